/*
 * Binds SecurityActivity's three option rows and avatar image. Clicks on the phone, email,
 * password and account-cancellation views go to their handler methods through debouncing
 * listeners. unbind clears the fields, removes all four listeners and drops the view references,
 * and may run only once.
 */
package com.lanvozo.module_settings.ui.security;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.SettingsOptionView;
import com.lanvozo.module_settings.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  /**
   * view3428, view3427, view3429 and view3425 hold the sov_bind_phone, sov_bind_email,
   * sov_change_password and sov_account_cancellation views, so unbind can clear their listeners.
   */
  private View view3428;

  private View view3427;

  private View view3429;

  private View view3425;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with this description if the id is not in
    // the layout. castView throws the same way if the view is not a SettingsOptionView.
    view = Utils.findRequiredView(source, R.id.sov_bind_phone, "field 'sovBindPhone' and method 'bindPhoneClick'");
    target.sovBindPhone = Utils.castView(view, R.id.sov_bind_phone, "field 'sovBindPhone'", SettingsOptionView.class);
    view3428 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a quick double tap calls bindPhoneClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sov_bind_email, "field 'sovBindEmail' and method 'bindEmailClick'");
    target.sovBindEmail = Utils.castView(view, R.id.sov_bind_email, "field 'sovBindEmail'", SettingsOptionView.class);
    view3427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sov_change_password, "field 'sovChangePassword' and method 'passwordClick'");
    target.sovChangePassword = Utils.castView(view, R.id.sov_change_password, "field 'sovChangePassword'", SettingsOptionView.class);
    view3429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordClick();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // Only a listener is bound for the cancellation view; SecurityActivity declares no field for
    // it.
    view = Utils.findRequiredView(source, R.id.sov_account_cancellation, "method 'accountCancellationClick'");
    view3425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountCancellationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sovBindPhone = null;
    target.sovBindEmail = null;
    target.sovChangePassword = null;
    target.ivAvatar = null;

    view3428.setOnClickListener(null);
    view3428 = null;
    view3427.setOnClickListener(null);
    view3427 = null;
    view3429.setOnClickListener(null);
    view3429 = null;
    view3425.setOnClickListener(null);
    view3425 = null;
  }
}
