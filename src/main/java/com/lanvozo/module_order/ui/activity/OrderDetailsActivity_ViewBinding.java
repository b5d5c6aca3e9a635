/*
 * Connects an OrderDetailsActivity to its layout. The constructor finds the status bar, status
 * text, left text, right button, finish icon and details list by id and assigns them to the
 * activity's fields. It also makes a click on the finish icon call finishClick. unbind clears all
 * six fields and the icon's listener, and throws if it is called again.
 */
package com.lanvozo.module_order.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_order.R;

/**
 * Description:订单详情
 */

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    private OrderDetailsActivity target;

    private View finishView;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'llStatusBar'", LinearLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
        View view;
        // The finish icon is both a field and a click target, so it is found once as a plain View,
        // then cast to ImageView for the field and kept as finishView for unbind.
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'finishClick'");
        target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        finishView = view;
        // The debouncing listener keeps rapid repeated taps from each reaching finishClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishClick();
            }
        });
        target.rvOrderDetails = Utils.findRequiredViewAsType(source, R.id.rv_order_details, "field 'rvOrderDetails'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw instead of touching the fields again.
        this.target = null;

        target.llStatusBar = null;
        target.tvStatus = null;
        target.tvLeft = null;
        target.btnRight = null;
        target.ivFinish = null;
        target.rvOrderDetails = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
