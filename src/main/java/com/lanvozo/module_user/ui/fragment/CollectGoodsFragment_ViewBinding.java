/*
 * Binds five views of the collected-goods layout into CollectGoodsFragment's fields and routes
 * clicks on tv_delete to deleteClick. unbind reverses both. There is only a two-argument
 * constructor, so the caller must supply the fragment's root view. Each lookup fails if its id is
 * missing or the view has the wrong type.
 */
package com.lanvozo.module_user.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_user.R;

public class CollectGoodsFragment_ViewBinding implements Unbinder {
    private CollectGoodsFragment target;
    /**
     * Kept so unbind can detach the delete click listener, since the fragment has no field for
     * this view.
     */
    private View deleteView;

    @UiThread
    public CollectGoodsFragment_ViewBinding(CollectGoodsFragment target, View source) {
        this.target = target;

        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        View view;
        // The delete view only triggers deleteClick, so the description mentions the method and no
        // field.
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'deleteClick'");
        deleteView = view;
        // Debouncing filters rapid repeated taps, so only one confirmation dialog opens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectGoodsFragment target = this.target;
        if (target == null) {
            // A second unbind fails here because the first one already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.rvGoods = null;
            target.refreshLayout = null;
            target.rlEdit = null;
            target.cbAll = null;
            target.llRoot = null;

            // Detaching the listener drops the view's reference to the fragment captured by the
            // anonymous listener.
            deleteView.setOnClickListener(null);
            deleteView = null;
        }
    }
}
