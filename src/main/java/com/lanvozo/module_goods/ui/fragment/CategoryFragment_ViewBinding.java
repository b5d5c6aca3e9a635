/*
 * Binds CategoryFragment's views with ButterKnife: the constructor looks up both RecyclerViews and
 * the search row in the inflated layout, and it routes clicks on the row to search(). unbind may
 * run only once; it nulls the fragment fields and drops the click listener so the views can be
 * released.
 */
package com.lanvozo.module_goods.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_goods.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  private View view2130;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.rvTopCategory = Utils.findRequiredViewAsType(source, R.id.rv_top_category, "field 'rvTopCategory'", RecyclerView.class);
    target.rvChildCategory = Utils.findRequiredViewAsType(source, R.id.rv_child_category, "field 'rvChildCategory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'search'");
    view2130 = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession, so a burst of
    // taps opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopCategory = null;
    target.rvChildCategory = null;

    view2130.setOnClickListener(null);
    view2130 = null;
  }
}
