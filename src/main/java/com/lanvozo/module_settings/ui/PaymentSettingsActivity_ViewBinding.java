/*
 * ButterKnife binding that finds the password row in the activity's views and forwards debounced
 * clicks to passwordClick. unbind removes the listener and drops both references, and it may run
 * only once for each binding.
 */
package com.lanvozo.module_settings.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_settings.R;

public class PaymentSettingsActivity_ViewBinding implements Unbinder {
  private PaymentSettingsActivity target;

  private View passwordView;

  @UiThread
  public PaymentSettingsActivity_ViewBinding(PaymentSettingsActivity target) {
    // Binds against the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSettingsActivity_ViewBinding(final PaymentSettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_password, "method 'passwordClick'");
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared on the first call, so a second unbind throws instead of failing on a null
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    passwordView.setOnClickListener(null);
    passwordView = null;
  }
}
