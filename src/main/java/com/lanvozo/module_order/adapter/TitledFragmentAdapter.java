/*
 * Backs a view pager with a list of fragments and an array of titles. The array sets the page
 * count, and setTitle can replace its entries in place and refresh the pager.
 */
package com.lanvozo.module_order.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TitledFragmentAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;

    public TitledFragmentAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setTitle(int position, String title){
        // Out-of-range positions are ignored rather than throwing.
        if (position >= 0 && position < titles.length){
            titles[position] = title;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles this returns an empty string instead of indexing an empty array.
        // Otherwise the position indexes the array directly.
        if (titles.length == 0){
            return "";
        }
        return titles[position];
    }
}
