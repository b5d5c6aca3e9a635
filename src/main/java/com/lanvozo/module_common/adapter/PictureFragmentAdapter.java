/*
 * Supplies PictureFragment pages to a ViewPager, reading both the page count and each position's
 * fragment from the list passed in.
 */
package com.lanvozo.module_common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanvozo.module_common.ui.fragment.PictureFragment;

import java.util.List;

public class PictureFragmentAdapter extends FragmentPagerAdapter {
    private List<PictureFragment> fragments;

    public PictureFragmentAdapter(@NonNull FragmentManager fm, List<PictureFragment> fragments) {
        // 1 is the resume-only-current-fragment behavior: only the page on screen is resumed, and
        // the others stay at STARTED.
        super(fm, 1);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
