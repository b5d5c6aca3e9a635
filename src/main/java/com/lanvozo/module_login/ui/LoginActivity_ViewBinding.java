/*
 * Wires a LoginActivity to its layout. The constructor stores the privacy and register text views
 * on the activity and attaches debounced click listeners for register, Facebook, Google,
 * verification code, email and the back icon, each forwarding to the matching activity method.
 * Each clickable view is also kept here so that unbind can remove its listener after nulling the
 * activity's fields. The binding is single-use: a second unbind throws IllegalStateException.
 */
package com.lanvozo.module_login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_login.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These references exist only for unbind; apart from the register view, none of these clickable
   * views is also a field on the activity.
   */
  private View registerView;

  private View facebookView;

  private View googleView;

  private View verificationCodeView;

  private View emailView;

  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up under the decor view, so the activity's content must already be set when this
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvServicePrivacy = Utils.findRequiredViewAsType(source, R.id.tv_service_privacy, "field 'tvServicePrivacy'", TextView.class);
    // tvRegister is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'registerClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerView = view;
    // The debouncing listener drops clicks that come too close together, so a quick double tap
    // does not start, for example, two sign-in flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "method 'facebookClick'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google, "method 'googleClick'");
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_verification_code, "method 'verificationCodeClick'");
    verificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verificationCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_email, "method 'emailClick'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvServicePrivacy = null;
    target.tvRegister = null;

    // Clearing the listeners means the views no longer reach the activity through the anonymous
    // listener objects.
    registerView.setOnClickListener(null);
    registerView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
