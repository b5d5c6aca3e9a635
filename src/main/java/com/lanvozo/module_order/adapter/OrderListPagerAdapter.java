/*
 * Supplies a view pager with order list fragments, one page per title, through a state pager
 * adapter that can destroy pages off screen and restore their saved state. The titles array sets
 * the page count and the fragment list supplies the pages, so both must hold the same number of
 * entries.
 */
package com.lanvozo.module_order.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvozo.module_order.ui.fragment.OrderListFragment;

import java.util.List;

public class OrderListPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    private List<OrderListFragment> fragments;

    public OrderListPagerAdapter(FragmentManager fm, String[] titles, List<OrderListFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
