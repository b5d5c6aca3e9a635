/*
 * Wires PaymentPasswordActivity's modify and forgot rows to its click handlers. Only the modify
 * row is also stored into an activity field, because the activity changes its text. unbind clears
 * the field and both listeners, and throws if called twice.
 */
package com.lanvozo.module_settings.ui.payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.SettingsOptionView;

import com.lanvozo.module_settings.R;

public class PaymentPasswordActivity_ViewBinding implements Unbinder {
  private PaymentPasswordActivity target;

  private View viewSovModify;

  /**
   * The forgot row has no activity field and is retained here only so unbind can remove its
   * listener.
   */
  private View viewSovForgot;

  @UiThread
  public PaymentPasswordActivity_ViewBinding(PaymentPasswordActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentPasswordActivity_ViewBinding(final PaymentPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sov_modify, "field 'sovModify' and method 'modifyClick'");
    target.sovModify = Utils.castView(view, R.id.sov_modify, "field 'sovModify'", SettingsOptionView.class);
    viewSovModify = view;
    // The debouncing listener ignores rapid repeat taps, preventing duplicate navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyClick();
      }
    });
    // Bound for its click only, since the activity never reads or changes this view.
    view = Utils.findRequiredView(source, R.id.sov_forgot, "method 'forgotClick'");
    viewSovForgot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPasswordActivity target = this.target;
    // target is nulled below, so this guard turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sovModify = null;

    viewSovModify.setOnClickListener(null);
    viewSovModify = null;
    viewSovForgot.setOnClickListener(null);
    viewSovForgot = null;
  }
}
