/*
 * Connects VerificationCodeRegisterFragment to its layout. The constructor looks up each required
 * view in source and assigns it to the matching fragment field. It also routes clicks on the
 * area-code text and the next button, through debouncing listeners, to areaCodeClick and
 * nextClick. unbind reverses all of this. A missing view or a wrong view type makes the Utils
 * lookups throw while the constructor is running.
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

public class VerificationCodeRegisterFragment_ViewBinding implements Unbinder {
  private VerificationCodeRegisterFragment target;

  /**
   * The clickable views are held here so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View viewAreaCode;

  private View viewNext;

  @UiThread
  public VerificationCodeRegisterFragment_ViewBinding(
      final VerificationCodeRegisterFragment target, View source) {
    this.target = target;

    View view;
    target.getCodeButton = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'getCodeButton'", GetCodeButton.class);
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'areaCodeClick'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    viewAreaCode = view;
    // The debouncing listener ignores rapid repeat taps, so areaCodeClick does not stack several
    // pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.areaCodeClick();
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPromoteCode = Utils.findRequiredViewAsType(source, R.id.et_promote_code, "field 'etPromoteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'nextClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewNext = view;
    // The same debouncing applies here, which keeps a double tap from sending checkPhoneCode
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeRegisterFragment target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getCodeButton = null;
    target.tvAreaCode = null;
    target.etVerifyCode = null;
    target.etPhone = null;
    target.etPromoteCode = null;
    target.btnNext = null;

    // Listeners are detached so the views no longer hold a reference back to the fragment.
    viewAreaCode.setOnClickListener(null);
    viewAreaCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
