/*
 * Connects PaymentSectionListActivity to its layout. The price text and payment list are looked up
 * by id, failing if either is missing or of the wrong type. Taps on the pay button call
 * prePayClick. The pay button is not stored on the activity; it is kept here only so unbind can
 * clear its listener.
 */
package com.lanvozo.module_order.ui.activity.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_order.R;

public class PaymentSectionListActivity_ViewBinding implements Unbinder {
  private PaymentSectionListActivity target;

  private View payView;

  @UiThread
  public PaymentSectionListActivity_ViewBinding(PaymentSectionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSectionListActivity_ViewBinding(final PaymentSectionListActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rvPayment = Utils.findRequiredViewAsType(source, R.id.rv_payment, "field 'rvPayment'", RecyclerView.class);
    // The message names only the method, since tv_pay has no matching field.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'prePayClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.prePayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSectionListActivity target = this.target;
    // unbind may run only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.rvPayment = null;

    payView.setOnClickListener(null);
    payView = null;
  }
}
