/*
 * Binds the two view fields of AfterOrderSaleFragment to the refresh layout and the order list
 * found in the inflated view, and clears them again on unbind.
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

public class AfterOrderSaleFragment_ViewBinding implements Unbinder {
    private AfterOrderSaleFragment target;

    @UiThread
    public AfterOrderSaleFragment_ViewBinding(AfterOrderSaleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or has the wrong type, and names
        // the field in its message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterOrderSaleFragment target = this.target;
        // A second unbind throws, because target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvOrder = null;
    }
}
