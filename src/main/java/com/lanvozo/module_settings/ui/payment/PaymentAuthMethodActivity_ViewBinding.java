/*
 * Binds the three option rows of PaymentAuthMethodActivity to its fields and routes their clicks
 * to its password, phone and email methods. unbind reverses every binding: it nulls the activity
 * fields, detaches the listeners and drops the retained views.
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

public class PaymentAuthMethodActivity_ViewBinding implements Unbinder {
  private PaymentAuthMethodActivity target;

  /**
   * Kept only so unbind can detach the click listener. The activity's own field is nulled
   * separately.
   */
  private View viewSovPassword;

  private View viewSovPhone;

  private View viewSovEmail;

  @UiThread
  public PaymentAuthMethodActivity_ViewBinding(PaymentAuthMethodActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentAuthMethodActivity_ViewBinding(final PaymentAuthMethodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing row fails at bind time
    // rather than as a later null dereference.
    view = Utils.findRequiredView(source, R.id.sov_password, "field 'sovPassword' and method 'password'");
    target.sovPassword = Utils.castView(view, R.id.sov_password, "field 'sovPassword'", SettingsOptionView.class);
    viewSovPassword = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the next
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.password();
      }
    });
    view = Utils.findRequiredView(source, R.id.sov_phone, "field 'sovPhone' and method 'phone'");
    target.sovPhone = Utils.castView(view, R.id.sov_phone, "field 'sovPhone'", SettingsOptionView.class);
    viewSovPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.sov_email, "field 'sovEmail' and method 'email'");
    target.sovEmail = Utils.castView(view, R.id.sov_email, "field 'sovEmail'", SettingsOptionView.class);
    viewSovEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.email();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAuthMethodActivity target = this.target;
    // A second unbind call fails loudly, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sovPassword = null;
    target.sovPhone = null;
    target.sovEmail = null;

    // Detaching listeners matters because each anonymous listener captures the activity. If a view
    // outlived the unbind, it would keep the activity reachable.
    viewSovPassword.setOnClickListener(null);
    viewSovPassword = null;
    viewSovPhone.setOnClickListener(null);
    viewSovPhone = null;
    viewSovEmail.setOnClickListener(null);
    viewSovEmail = null;
  }
}
