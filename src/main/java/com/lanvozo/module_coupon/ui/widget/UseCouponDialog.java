/*
 * Bottom-sheet dialog with two tabs over a ViewPager, each page a CouponListFragment. onCreateView
 * inflates the layout and then runs setupTabs before setupPager. That order matters, because the
 * pager's offscreen limit is read from the tab count. Tab taps move the pager through
 * tabSelectedListener. Registration with EventBus in onCreate is undone in onDestroyView, together
 * with removing the listener.
 */
package com.lanvozo.module_coupon.ui.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_coupon.R;
import com.lanvozo.module_coupon.adapter.CouponPagerAdapter;
import com.lanvozo.module_coupon.ui.fragment.CouponListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UseCouponDialog extends BottomSheetDialogFragment {

    public ViewPager viewPager;
    private View rootView;
    private TabLayout tabLayout;
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * The same titles feed both the tabs and the pager adapter; their order must match the order
     * of fragments.
     */
    private String[] titles = new String[]{"可用优惠券", "不可用优惠券"};

    /**
     * Only onTabSelected acts; it moves the pager to the tab's position with a smooth scroll.
     */
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition(), true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
    };

    private void initViews() {
        setupTabs();
        setupPager();
    }

    public static UseCouponDialog newInstance() {
        UseCouponDialog fragment = new UseCouponDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupTabs() {
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Links the two so a swipe in the pager also changes the selected tab.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupPager() {
        // One list fragment per title, in the same order as titles.
        fragments.add(CouponListFragment.newInstance(1));
        fragments.add(CouponListFragment.newInstance(2));

        // With the two tabs added, the limit is 2, so both pages stay alive when switching.
        viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
        // The child fragment manager is used because the pages are nested inside this dialog
        // fragment.
        viewPager.setAdapter(new CouponPagerAdapter(getChildFragmentManager(), titles, fragments));
    }

    /**
     * Empty, but its presence lets EventBus.register succeed for this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, com.lanvozo.module_common.R.style.BottomSheetDialog);

        EventBus.getDefault().register(this);

        ARouter.getInstance().inject(this);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the views are wired before the view is
        // returned.
        rootView = View.inflate(getContext(), R.layout.dialog_use_coupon, null);

        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        initViews();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // tabLayout is assigned only in onCreateView, so the guard covers teardown without a
        // created view.
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        EventBus.getDefault().unregister(this);
    }
}
