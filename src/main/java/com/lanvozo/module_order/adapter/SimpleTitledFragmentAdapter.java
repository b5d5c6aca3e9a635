/*
 * Backs a view pager with any fragments and their tab titles, and lets a title be replaced after
 * creation. The list and array are the caller's own, stored without copying, so a change on either
 * side shows up here.
 */
package com.lanvozo.module_order.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class SimpleTitledFragmentAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;

    public SimpleTitledFragmentAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Positions outside the titles array are ignored. A valid change writes into the shared array
     * and calls notifyDataSetChanged so the pager refreshes.
     */
    public void setTitle(int position, String title){
        if (position >= 0 && position < titles.length){
            titles[position] = title;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // The count follows titles, and getItem(position) indexes fragments, so both lengths must agree.
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
