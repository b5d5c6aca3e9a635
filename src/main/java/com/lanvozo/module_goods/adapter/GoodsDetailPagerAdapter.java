/*
 * Backs a view pager with a list of image fragments passed in by the caller, one page per
 * fragment, in list order.
 */
package com.lanvozo.module_goods.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanvozo.module_goods.ui.fragment.GoodsDetailImgFragment;

import java.util.List;

public class GoodsDetailPagerAdapter extends FragmentPagerAdapter {

    private List<GoodsDetailImgFragment> fragments;

    public GoodsDetailPagerAdapter(@NonNull FragmentManager fm, List<GoodsDetailImgFragment> fragments) {
        // behavior 1: only the current fragment is resumed
        super(fm, 1);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The list is held by reference, not copied, and the pager only asks for positions 0 to
        // getCount() - 1, so the position indexes it directly.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
