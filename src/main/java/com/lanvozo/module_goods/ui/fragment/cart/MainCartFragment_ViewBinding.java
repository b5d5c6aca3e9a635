/*
 * Binds MainCartFragment's recommended-goods RecyclerView and SwipeRefreshLayout from an inflated
 * view, and clears both fields again on unbind. The constructor must run after the views exist.
 * unbind sets the fragment's fields back to null and can be called only once per binding.
 */
package com.lanvozo.module_goods.ui.fragment.cart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_goods.R;

public class MainCartFragment_ViewBinding implements Unbinder {
    private MainCartFragment target;

    @UiThread
    public MainCartFragment_ViewBinding(MainCartFragment target, View view) {
        this.target = target;

        // Each lookup is required, so a missing id or a wrong view type in the layout fails here
        // instead of leaving a null field.
        target.rvRecommendGoods = Utils.findRequiredViewAsType(view, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainCartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecommendGoods = null;
        target.refreshLayout = null;

    }
}
