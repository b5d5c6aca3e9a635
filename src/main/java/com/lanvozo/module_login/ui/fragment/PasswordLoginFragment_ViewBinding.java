/*
 * Binds PasswordLoginFragment's five view fields to the views in a given root, and wires three
 * click targets: the login button to loginClick, the area-code label to areaCodeClick and the
 * forget link to forgotClick. The forget link has no field on the fragment, so its view is held
 * only here. unbind clears the same fields and listeners, and may run only once.
 */
package com.lanvozo.module_login.ui.fragment;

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

public class PasswordLoginFragment_ViewBinding implements Unbinder {
  private PasswordLoginFragment target;

  /**
   * Click views are kept here so unbind can detach their listeners after the fragment's fields are
   * nulled.
   */
  private View btnLoginView;

  private View tvAreaCodeView;

  private View tvForgetView;

  @UiThread
  public PasswordLoginFragment_ViewBinding(final PasswordLoginFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of the wrong type fails right away, and the message
    // names the field.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'loginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // Debounced, so rapid repeated taps call loginClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'areaCodeClick'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    tvAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.areaCodeClick();
      }
    });
    target.cbEyes = Utils.findRequiredViewAsType(source, R.id.cb_eyes, "field 'cbEyes'", CheckBox.class);
    // tv_forget is looked up only for its click; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'forgotClick'");
    tvForgetView = view;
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
    PasswordLoginFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvAreaCode = null;
    target.cbEyes = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
