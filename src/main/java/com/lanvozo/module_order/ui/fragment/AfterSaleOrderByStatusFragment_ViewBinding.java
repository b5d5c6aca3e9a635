/*
 * Binds the two view fields of AfterSaleOrderByStatusFragment to the refresh layout and the order
 * list in the inflated view, and clears them on unbind.
 */
package com.lanvozo.module_order.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_order.R;

public class AfterSaleOrderByStatusFragment_ViewBinding implements Unbinder {
    private AfterSaleOrderByStatusFragment target;

    @UiThread
    public AfterSaleOrderByStatusFragment_ViewBinding(AfterSaleOrderByStatusFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or has the wrong type, and names
        // the field in its message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterSaleOrderByStatusFragment target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvOrder = null;
    }
}
