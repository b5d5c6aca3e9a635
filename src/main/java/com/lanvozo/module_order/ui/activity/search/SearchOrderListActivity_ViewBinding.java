/*
 * Binds the keyword label to SearchOrderListActivity.tvWord and makes the search bar call
 * searchClick(). unbind() undoes both and throws if called twice.
 */
package com.lanvozo.module_order.ui.activity.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_order.R;

public class SearchOrderListActivity_ViewBinding implements Unbinder {
  private SearchOrderListActivity target;

  private View searchView;

  /**
   * Searches the decor view, so it must run after the layout has been set.
   */
  @UiThread public SearchOrderListActivity_ViewBinding(SearchOrderListActivity activity) {
    this(activity, activity.getWindow()
        .getDecorView());
  }

  @UiThread public SearchOrderListActivity_ViewBinding(final SearchOrderListActivity target,
      View view) {
    this.target = target;

    target.tvWord =
        Utils.findRequiredViewAsType(view, R.id.tv_word, "field 'tvWord'", TextView.class);
    // rl_search fills no field; it is kept in searchView so unbind() can clear its listener.
    View view2 = Utils.findRequiredView(view, R.id.rl_search, "method 'searchClick'");
    searchView = view2;
    // Debounced so a quick double tap calls finish() only once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    SearchOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field ends the activity's hold on the view after unbinding.
    target.tvWord = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
