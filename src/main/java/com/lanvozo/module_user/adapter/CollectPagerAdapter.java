/*
 * Feeds a view pager from a title array: the page count and tab labels come from the array,
 * position 0 shows collected goods and every other position shows collected shops.
 */
package com.lanvozo.module_user.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvozo.module_user.ui.fragment.CollectGoodsFragment;
import com.lanvozo.module_user.ui.fragment.CollectShopFragment;

public class CollectPagerAdapter extends FragmentStatePagerAdapter {
    private final String[] titles;

    public CollectPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position above 0 gives a shop page, so a three-title array would show two shop
        // pages.
        return position == 0 ? CollectGoodsFragment.newInstance() : CollectShopFragment.newInstance();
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
