/*
 * Connects VerificationSetNewPasswordActivity's view fields to its layout and sends clicks on the
 * next button to nextClick; unbind undoes both. The one-argument constructor looks views up under
 * the window's decor view, so the content view must already be set.
 */
package com.lanvozo.module_settings.ui.security;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_settings.R;

public class VerificationSetNewPasswordActivity_ViewBinding implements Unbinder {
  private VerificationSetNewPasswordActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View nextButtonView;

  @UiThread
  public VerificationSetNewPasswordActivity_ViewBinding(VerificationSetNewPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationSetNewPasswordActivity_ViewBinding(final VerificationSetNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cbEyes = Utils.findRequiredViewAsType(source, R.id.cb_eyes, "field 'cbEyes'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'nextClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextButtonView = view;
    // The debouncing listener ignores a tap that comes while an earlier one is still pending, so a
    // quick double tap runs nextClick once.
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
    VerificationSetNewPasswordActivity target = this.target;
    // A second unbind fails at once, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.cbEyes = null;
    target.btnNext = null;

    // Clearing the listener drops the click handler's reference to the activity.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
