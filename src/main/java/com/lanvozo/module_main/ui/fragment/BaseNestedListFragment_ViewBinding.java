/*
 * Looks up the list and the refresh layout in the fragment's root view and stores them in the
 * fragment's fields. unbind clears both fields and may be called only once.
 */
package com.lanvozo.module_main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_main.ui.widget.nestedrecyclerview.ChildRecyclerView;

import com.lanvozo.module_main.R;

public class BaseNestedListFragment_ViewBinding implements Unbinder {
  private BaseNestedListFragment target;

  /**
   * Butterknife's required lookups throw IllegalStateException if either id is missing or has the
   * wrong type. This happens before initView can use the fields.
   */
  @UiThread
  public BaseNestedListFragment_ViewBinding(BaseNestedListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", ChildRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNestedListFragment target = this.target;
    // A second unbind finds the target cleared and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view hierarchy is gone.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
