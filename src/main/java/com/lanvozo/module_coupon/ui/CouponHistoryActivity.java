/*
 * Shows coupon usage history as two tabs of MyCouponHistoryFragment pages. The tabs are titled
 * from the coupon_history_types array. Unlike the other coupon screens, this one makes no service
 * call and keeps no adapter reference.
 */
package com.lanvozo.module_coupon.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindArray;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseTabActivity;
import com.lanvozo.module_coupon.adapter.CouponPagerAdapter;
import com.lanvozo.module_coupon.ui.fragment.MyCouponHistoryFragment;

import com.lanvozo.module_coupon.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/coupon/coupon_history")
public class CouponHistoryActivity extends BaseTabActivity {
    @BindArray(R.array.coupon_history_types)
    String[] couponTypes;
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void inflateContent() {
        super.inflateContent();
        setTitleText(getString(R.string.coupon_usage_history));
        // Arguments 1 and 2 belong to tabs 0 and 1 in this order, matching the entries of
        // coupon_history_types.
        fragments.add(MyCouponHistoryFragment.newInstance(1));
        fragments.add(MyCouponHistoryFragment.newInstance(2));
    }

    @Override
    public FragmentStatePagerAdapter getPagerAdapter() {
        // A fresh adapter is built on each call and not stored, since no tab title is changed
        // afterwards.
        return new CouponPagerAdapter(getSupportFragmentManager(), couponTypes, fragments);
    }

    @Override
    public String[] getTitles() {
        return couponTypes;
    }
}
