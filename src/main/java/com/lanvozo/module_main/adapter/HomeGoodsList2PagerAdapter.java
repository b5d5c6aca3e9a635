/*
 * Serves a fixed, caller-built list of HomeGoodsListFragment2 pages to a ViewPager, with each
 * page's tab title taken from a parallel array at the same index. FragmentStatePagerAdapter may
 * save and destroy pages that are off screen, but getItem always returns the caller's own fragment
 * instance for a position.
 */
package com.lanvozo.module_main.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvozo.module_main.ui.fragment.HomeGoodsListFragment2;

import java.util.List;

public class HomeGoodsList2PagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private List<HomeGoodsListFragment2> fragments;
    private FragmentManager fragmentManager;

    public HomeGoodsList2PagerAdapter(FragmentManager fm, String[] titles, List<HomeGoodsListFragment2> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, not fragments, so fragments needs at least
        // titles.length entries.
        return titles.length;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
