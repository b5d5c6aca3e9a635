/*
 * Binds the search screen's input box and history containers to SearchOrderActivity's fields. It
 * routes taps on the search text and the delete icon to search() and delete(). unbind() clears the
 * fields and detaches both listeners, and a second call throws.
 */
package com.lanvozo.module_order.ui.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import com.lanvozo.module_order.R;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  private SearchOrderActivity target;

  private View searchView;
  private View deleteView;

  /**
   * Looks views up from the window's decor view, so the activity's layout must already be set.
   */
  @UiThread public SearchOrderActivity_ViewBinding(SearchOrderActivity activity) {
    this(activity, activity.getWindow()
        .getDecorView());
  }

  @UiThread public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View view) {
    this.target = target;

    target.etWord = Utils.findRequiredViewAsType(view, R.id.et_word, "field 'etWord'", EditText.class);
    target.fblHistory = Utils.findRequiredViewAsType(view, R.id.fbl_history, "field 'fblHistory'",
        FlexboxLayout.class);
    target.rlHistory =
        Utils.findRequiredViewAsType(view, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    // Only a listener is attached here; the view is kept solely so unbind() can remove it.
    View view2 = Utils.findRequiredView(view, R.id.tv_search, "method 'search'");
    searchView = view2;
    // Debounced so a quick double tap does not start two searches and save the keyword twice.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.iv_delete, "method 'delete'");
    deleteView = view2;
    // delete() only opens a confirmation dialog, so nothing is removed until the user confirms.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    SearchOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWord = null;
    target.fblHistory = null;
    target.rlHistory = null;

    searchView.setOnClickListener(null);
    searchView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
