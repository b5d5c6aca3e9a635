/*
 * Binds RegisterSetPasswordActivity's password field, eye checkbox, register button and error
 * text, and routes button clicks to registerClick. Each lookup throws when its id is missing, and
 * unbind clears all four fields and the listener. The one-argument constructor searches from the
 * window's decor view.
 */
package com.lanvozo.module_login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_login.R;

public class RegisterSetPasswordActivity_ViewBinding implements Unbinder {
  private RegisterSetPasswordActivity target;

  private View registerView;

  @UiThread
  public RegisterSetPasswordActivity_ViewBinding(RegisterSetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSetPasswordActivity_ViewBinding(final RegisterSetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cbEyes = Utils.findRequiredViewAsType(source, R.id.cb_eyes, "field 'cbEyes'", CheckBox.class);
    // The button is both a field and a click target, so it is found once, cast for the field and
    // kept raw for unbind.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'registerClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    registerView = view;
    // Debounced, so a quick second tap does not call registerClick again before the first tap is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSetPasswordActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.cbEyes = null;
    target.btnRegister = null;
    target.tvError = null;

    registerView.setOnClickListener(null);
    registerView = null;
  }
}
