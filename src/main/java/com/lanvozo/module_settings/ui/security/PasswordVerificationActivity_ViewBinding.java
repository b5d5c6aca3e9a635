/*
 * Connects PasswordVerificationActivity's two password inputs, two eye checkboxes and Next button
 * to fields. It routes clicks on Next and on tv_other to nextClick and otherClick. The
 * one-argument constructor searches the window decor view. The two stored click views let unbind
 * remove their listeners, and unbind works only once.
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

public class PasswordVerificationActivity_ViewBinding implements Unbinder {
  private PasswordVerificationActivity target;

  private View btnNextView;

  private View otherView;

  @UiThread
  public PasswordVerificationActivity_ViewBinding(PasswordVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordVerificationActivity_ViewBinding(final PasswordVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // These are field-only bindings. Each one fails with an exception if the id is missing or the
    // view has the wrong class. The checkbox listeners are set later by the activity itself.
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.et_current_password, "field 'etCurrentPassword'", EditText.class);
    target.cbEyes = Utils.findRequiredViewAsType(source, R.id.cb_eyes, "field 'cbEyes'", CheckBox.class);
    target.cbEyesCurrent = Utils.findRequiredViewAsType(source, R.id.cb_eyes_current, "field 'cbEyesCurrent'", CheckBox.class);
    // btn_next both fills btnNext and calls nextClick. The debouncing listener ignores extra taps
    // until the current one has been handled.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'nextClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    // tv_other has no field in the activity. It is kept in otherView only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'otherClick'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordVerificationActivity target = this.target;
    // Stops a second unbind, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPassword = null;
    target.etCurrentPassword = null;
    target.cbEyes = null;
    target.cbEyesCurrent = null;
    target.btnNext = null;

    // The listeners capture the activity, so they are detached before the stored view references
    // are cleared.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
