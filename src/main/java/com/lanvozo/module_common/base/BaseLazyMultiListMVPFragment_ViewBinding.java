/*
 * Finds the multi-type list fragment's RecyclerView and SwipeRefreshLayout by id in its inflated
 * view and stores them in its fields, and unbind() nulls them. findRequiredViewAsType throws when
 * an id is missing or the view has another type, so both views must be in the layout.
 */
package com.lanvozo.module_common.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_common.R;

public class BaseLazyMultiListMVPFragment_ViewBinding implements Unbinder {
  private BaseLazyMultiListMVPFragment target;

  @UiThread
  public BaseLazyMultiListMVPFragment_ViewBinding(BaseLazyMultiListMVPFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLazyMultiListMVPFragment target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind() throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
