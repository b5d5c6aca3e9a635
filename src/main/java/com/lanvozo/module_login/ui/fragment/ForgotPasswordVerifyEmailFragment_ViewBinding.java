/*
 * Connects ForgotPasswordVerifyEmailFragment's view fields to the views in a given root by id, and
 * routes clicks on the next button to its next() method; unbind reverses this. Each lookup is
 * required, so a layout that lacks any of the four ids fails when the binding is built, and the
 * message names the field.
 */
package com.lanvozo.module_login.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.GetCodeButton;

import com.lanvozo.module_login.R;

public class ForgotPasswordVerifyEmailFragment_ViewBinding implements Unbinder {
  private ForgotPasswordVerifyEmailFragment target;

  /**
   * Held here so unbind can still detach the click listener after the fragment's btnNext field has
   * been nulled.
   */
  private View btnNextView;

  @UiThread
  public ForgotPasswordVerifyEmailFragment_ViewBinding(final ForgotPasswordVerifyEmailFragment target,
      View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.getCodeButton = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'getCodeButton'", GetCodeButton.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls next() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordVerifyEmailFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etCode = null;
    target.getCodeButton = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
