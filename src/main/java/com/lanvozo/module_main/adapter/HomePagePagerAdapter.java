/*
 * Supplies HomePageFragment pages and their titles to a ViewPager from two parallel collections
 * read by position. The behavior flag goes straight to FragmentStatePagerAdapter, which uses it to
 * tie page lifecycles to visibility.
 */
package com.lanvozo.module_main.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvozo.module_main.ui.fragment.HomePageFragment;

import java.util.List;

public class HomePagePagerAdapter extends FragmentStatePagerAdapter {
    private final List<HomePageFragment> fragments;
    private final String[] titles;


    public HomePagePagerAdapter(FragmentManager fm, String[] titles, List<HomePageFragment> fragments, int behavior) {
        super(fm,behavior);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public HomePageFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The number of pages follows titles, so fragments must be at least as long.
        return titles.length;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
