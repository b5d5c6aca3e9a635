/*
 * Binds the activity's view fields by resource id from a given root view and wires the SMS-auth
 * text to smsAuth through a debouncing click listener. unbind reverses each binding and may run
 * only once.
 */
package com.lanvozo.module_settings.ui.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.PasswordInputView;

import com.lanvozo.module_settings.R;

public class SetPaymentPasswordActivity_ViewBinding implements Unbinder {
  private SetPaymentPasswordActivity target;

  private View msgAuthView;

  @UiThread
  public SetPaymentPasswordActivity_ViewBinding(SetPaymentPasswordActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPaymentPasswordActivity_ViewBinding(final SetPaymentPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception that names the field if the view is absent or of another type.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg_auth, "field 'tvMsgAuth' and method 'smsAuth'");
    target.tvMsgAuth = Utils.castView(view, R.id.tv_msg_auth, "field 'tvMsgAuth'", TextView.class);
    // Kept so unbind can detach the click listener.
    msgAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smsAuth();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.pivPassword = Utils.findRequiredViewAsType(source, R.id.piv_password, "field 'pivPassword'", PasswordInputView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SetPaymentPasswordActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvMsgAuth = null;
    target.tvTips = null;
    target.pivPassword = null;
    target.tvError = null;

    msgAuthView.setOnClickListener(null);
    msgAuthView = null;
  }
}
