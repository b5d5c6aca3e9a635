/*
 * Binds BillListActivity's list and search field to its layout and routes taps on the search
 * button to search(). The tap listener is a DebouncingOnClickListener, so rapid repeated taps do
 * not start repeated searches. The button is kept in searchButton so unbind can detach its
 * listener. unbind also clears the fields and throws if it is called a second time.
 */
package com.lanvozo.module_user.ui.activity.wallet;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_user.R;

public class BillListActivity_ViewBinding implements Unbinder {
  private BillListActivity target;

  private View searchButton;

  @UiThread
  public BillListActivity_ViewBinding(BillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillListActivity_ViewBinding(final BillListActivity target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.etWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'etWord'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    searchButton = view;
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
    BillListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.etWord = null;

    // Removing the listener drops its reference to the activity.
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
