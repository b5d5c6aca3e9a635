/*
 * Binds PaymentPasswordCodeAuthActivity's code input and its two text links to fields and click
 * handlers. The input view is only assigned to a field. The get-code link is both assigned and
 * clickable, and the can't-get-code link is click-only. unbind nulls the two fields, detaches both
 * listeners and rejects a repeated call.
 */
package com.lanvozo.module_settings.ui.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.CodeInputView;

import com.lanvozo.module_settings.R;

public class PaymentPasswordCodeAuthActivity_ViewBinding implements Unbinder {
  private PaymentPasswordCodeAuthActivity target;

  /**
   * Kept so unbind can detach the listener without relying on the activity's field, which unbind
   * nulls.
   */
  private View viewTvGetCode;

  private View viewTvCantGetCode;

  @UiThread
  public PaymentPasswordCodeAuthActivity_ViewBinding(PaymentPasswordCodeAuthActivity target) {
    // Looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentPasswordCodeAuthActivity_ViewBinding(final PaymentPasswordCodeAuthActivity target,
      View source) {
    this.target = target;

    View view;
    // The code input has no click binding, so it is looked up and cast in a single call that fails
    // if the id is missing or of the wrong type.
    target.inputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'inputView'", CodeInputView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    // The debouncing listener drops rapid repeat taps, so one tap cannot trigger two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    // Bound for its click only, since the activity never keeps a reference to this link.
    view = Utils.findRequiredView(source, R.id.tv_cant_get_code, "method 'cantGetCode'");
    viewTvCantGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cantGetCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPasswordCodeAuthActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputView = null;
    target.tvGetCode = null;

    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvCantGetCode.setOnClickListener(null);
    viewTvCantGetCode = null;
  }
}
