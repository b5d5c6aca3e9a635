/*
 * Binds OrderListFragment's views from a root view: it finds the RecyclerView, the
 * SwipeRefreshLayout and the pay bar by id, and connects the pay button to mergeToPay. unbind
 * undoes this by setting the fragment's fields to null and removing the click listener; a second
 * unbind throws, because target is already null by then.
 */
package com.lanvozo.module_order.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_order.R;

public class OrderListFragment_ViewBinding implements Unbinder {
    private OrderListFragment target;

    private View view2632;

    @UiThread
    public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
        this.target = target;

        View view;
        target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'mergeToPay'");
        view2632 = view;
        // ButterKnife's debouncing listener filters out rapid repeated taps, so one tap starts one
        // merged payment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mergeToPay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.rvOrder = null;
        target.refreshLayout = null;
        target.rlPay = null;

        view2632.setOnClickListener(null);
        view2632 = null;
    }
}
