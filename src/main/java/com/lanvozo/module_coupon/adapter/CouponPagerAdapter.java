/*
 * Supplies a fixed list of fragments to a ViewPager together with editable tab titles. The page
 * count comes from the titles array, so titles and fragments must have the same length; otherwise
 * getItem can be asked for a missing index.
 */
package com.lanvozo.module_coupon.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CouponPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;

    public CouponPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Ignores out-of-range positions, then calls notifyDataSetChanged so the tab strip re-reads
     * getPageTitle and shows the new text.
     */
    public void setPageTitle(int pos, String title) {
        if (pos < 0 || pos >= titles.length) return;
        titles[pos] = title;
        notifyDataSetChanged();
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
