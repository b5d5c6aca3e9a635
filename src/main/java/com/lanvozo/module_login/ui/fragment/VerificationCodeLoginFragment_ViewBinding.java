/*
 * Binds VerificationCodeLoginFragment's five view fields to views in a given root by id, and
 * routes clicks on the login button and the area-code label to loginClick and areaCodeClick. The
 * get-code button gets no click listener here; its behaviour comes from the callback set in
 * initView. unbind nulls the fields and detaches both listeners, and throws if called again.
 */
package com.lanvozo.module_login.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.GetCodeButton;

import com.lanvozo.module_login.R;

public class VerificationCodeLoginFragment_ViewBinding implements Unbinder {
  private VerificationCodeLoginFragment target;

  /**
   * Held so unbind can detach the listeners after the fragment's fields are cleared.
   */
  private View btnLoginView;

  private View tvAreaCodeView;

  @UiThread
  public VerificationCodeLoginFragment_ViewBinding(final VerificationCodeLoginFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent or the view is not of the given
    // type.
    target.getCodeButton = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'getCodeButton'", GetCodeButton.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'loginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // A debounced listener, so a burst of taps runs loginClick only once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeLoginFragment target = this.target;
    // Guards against a second unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getCodeButton = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnLogin = null;
    target.tvAreaCode = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;
  }
}
