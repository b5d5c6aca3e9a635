/*
 * Connects a ForgotSetPasswordActivity to its layout. The constructor looks up two password
 * fields, two eye check boxes, the next button and the error text by id, and stores them on the
 * activity. It also routes debounced clicks on the next button to registerClick. unbind reverses
 * all of this by clearing the activity's view fields and the button listener, and it may run only
 * once after construction, because a second call throws.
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

public class ForgotSetPasswordActivity_ViewBinding implements Unbinder {
  private ForgotSetPasswordActivity target;

  /**
   * Kept apart from target.btnNext so that unbind can still detach the click listener after the
   * activity's fields are nulled.
   */
  private View btnNextView;

  @UiThread
  public ForgotSetPasswordActivity_ViewBinding(ForgotSetPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotSetPasswordActivity_ViewBinding(final ForgotSetPasswordActivity target,
                                               View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.et_password_repeat, "field 'etPasswordRepeat'", EditText.class);
    target.cbEyesRepeat = Utils.findRequiredViewAsType(source, R.id.cb_eyes_repeat, "field 'cbEyesRepeat'", CheckBox.class);
    target.cbEyes = Utils.findRequiredViewAsType(source, R.id.cb_eyes, "field 'cbEyes'", CheckBox.class);
    // One lookup serves both the field and the click binding, and the message names both, so a
    // missing id reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'registerClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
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
    ForgotSetPasswordActivity target = this.target;
    // A null target marks bindings that were already cleared, so a repeated unbind fails at once
    // instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etPassword = null;
    target.etPasswordRepeat = null;
    target.cbEyesRepeat = null;
    target.cbEyes = null;
    target.btnNext = null;
    target.tvError = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
