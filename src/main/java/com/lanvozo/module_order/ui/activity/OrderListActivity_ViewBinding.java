/*
 * Connects an OrderListActivity to its layout and resources. The constructor finds the tab layout,
 * pager, search text, filter icon, search bar, header views, drawer and filter list by id and
 * assigns them to the activity's fields. It wires five click targets to filterClick, searchClick,
 * back, determineClick and resetClick, then loads the order_types string array into orderTypes.
 * unbind clears those ten fields, detaches each of the five listeners, and throws if called twice.
 */
package com.lanvozo.module_order.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import com.lanvozo.module_order.R;

/**
 * Description:我的订单列表
 */

public class OrderListActivity_ViewBinding implements Unbinder {
    private OrderListActivity target;

    /**
     * Each click target is kept so that unbind can remove its listener; the back, confirm and
     * reset views have no field in the activity.
     */
    private View filterView;
    private View searchView;
    private View finishView;
    private View determineView;
    private View resetView;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        // The window's decor view serves as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is missing from the
        // layout or the view has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
        target.etWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'etWord'", TextView.class);
        View view;
        // The filter icon and the search bar are both fields and click targets: each is found once
        // as a View, cast for the field, then kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'filterClick'");
        target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'searchClick'");
        target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchClick();
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.rvScreen = Utils.findRequiredViewAsType(source, R.id.rv_screen, "field 'rvScreen'", RecyclerView.class);
        // iv_finish, tv_determine and tv_reset only need click handling, so they are found without
        // a type cast.
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'back'");
        finishView = view;
        // Debounced, so rapid repeated taps do not each call the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_determine, "method 'determineClick'");
        determineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.determineClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'resetClick'");
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetClick();
            }
        });

        // orderTypes is a resource array rather than a view, so it is read through the root view's
        // context after the views are bound.
        Context context = source.getContext();
        target.orderTypes = context.getResources().getStringArray(R.array.order_types);  }

    @Override
    @CallSuper
    public void unbind() {
        OrderListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw before any field or listener is
        // touched.
        this.target = null;

        target.tabLayout = null;
        target.vpOrder = null;
        target.etWord = null;
        target.ivFilter = null;
        target.rlSearch = null;
        target.tvContent = null;
        target.llContent = null;
        target.llOrder = null;
        target.drawerLayout = null;
        target.rvScreen = null;
        // Detaching each listener drops the reference that its anonymous class holds to the
        // activity.
        filterView.setOnClickListener(null);
        filterView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        determineView.setOnClickListener(null);
        determineView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
