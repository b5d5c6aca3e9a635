/*
 * Finds the presenter list fragment's RecyclerView and SwipeRefreshLayout by id in the inflated
 * view and stores them in its fields; unbind() sets them back to null. A missing id or a view of
 * the wrong type makes the constructor throw, so the layout must contain both.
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

public class BaseLazyListMVPFragment_ViewBinding implements Unbinder {
  private BaseLazyListMVPFragment target;

  @UiThread
  public BaseLazyListMVPFragment_ViewBinding(BaseLazyListMVPFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLazyListMVPFragment target = this.target;
    // target is cleared before the fields, so only the first unbind() succeeds; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
