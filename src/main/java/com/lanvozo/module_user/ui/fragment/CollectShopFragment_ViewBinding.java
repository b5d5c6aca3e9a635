/*
 * Connects CollectShopFragment's view fields to views looked up by id in the given source view,
 * and routes taps on the delete view to deleteClick. unbind reverses this by clearing the fields
 * and the listener, and can run only once.
 */
package com.lanvozo.module_user.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_user.R;

public class CollectShopFragment_ViewBinding implements Unbinder {
  private CollectShopFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View deleteView;

  @UiThread
  public CollectShopFragment_ViewBinding(final CollectShopFragment target, View source) {
    this.target = target;

    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'deleteClick'");
    deleteView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling deleteClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.deleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectShopFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.rvShop = null;
    target.refreshLayout = null;
    target.rlEdit = null;
    target.cbAll = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
