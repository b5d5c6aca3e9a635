/*
 * Finds VerificationMethodActivity's password, phone and email rows and stores them in the
 * activity's fields. Each row's clicks go to passwordClick, phoneClick or emailClick. The three
 * views are kept in view3441, view3443 and view3432 so unbind can strip their listeners after
 * nulling the fields.
 */
package com.lanvozo.module_settings.ui.security;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.SettingsOptionView;
import com.lanvozo.module_settings.R;

public class VerificationMethodActivity_ViewBinding implements Unbinder {
  private VerificationMethodActivity target;

  private View view3441;

  private View view3443;

  private View view3432;

  @UiThread
  public VerificationMethodActivity_ViewBinding(VerificationMethodActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationMethodActivity_ViewBinding(final VerificationMethodActivity target, View source) {
    this.target = target;

    View view;
    // Each row is looked up once and cast to SettingsOptionView. A missing id or wrong type throws
    // IllegalStateException with the description that names the field and method.
    view = Utils.findRequiredView(source, R.id.sov_password, "field 'sovPassword' and method 'passwordClick'");
    target.sovPassword = Utils.castView(view, R.id.sov_password, "field 'sovPassword'", SettingsOptionView.class);
    view3441 = view;
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sov_phone, "field 'sovPhone' and method 'phoneClick'");
    target.sovPhone = Utils.castView(view, R.id.sov_phone, "field 'sovPhone'", SettingsOptionView.class);
    view3443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneClick();
      }
    });
    // Rows that inflateContent later hides with GONE still have their listeners attached here.
    view = Utils.findRequiredView(source, R.id.sov_email, "field 'sovEmail' and method 'emailClick'");
    target.sovEmail = Utils.castView(view, R.id.sov_email, "field 'sovEmail'", SettingsOptionView.class);
    view3432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationMethodActivity target = this.target;
    // target doubles as the bound flag: once it is cleared, a repeated unbind throws instead of
    // touching the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sovPassword = null;
    target.sovPhone = null;
    target.sovEmail = null;

    view3441.setOnClickListener(null);
    view3441 = null;
    view3443.setOnClickListener(null);
    view3443 = null;
    view3432.setOnClickListener(null);
    view3432 = null;
  }
}
