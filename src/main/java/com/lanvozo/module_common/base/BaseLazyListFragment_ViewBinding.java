/*
 * Finds the list fragment's RecyclerView, SwipeRefreshLayout and root LinearLayout by id in the
 * inflated view and stores them in the fragment's fields; unbind() clears them again.
 * findRequiredViewAsType fails with an exception when an id is absent or the view has another
 * type, so the layout must contain all three.
 */
package com.lanvozo.module_common.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_common.R;

public class BaseLazyListFragment_ViewBinding implements Unbinder {
  private BaseLazyListFragment target;

  @UiThread
  public BaseLazyListFragment_ViewBinding(BaseLazyListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLazyListFragment target = this.target;
    // target is cleared before the fields, so a second unbind() finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.llRoot = null;
  }
}
