/*
 * Finds RegisterActivity's views in its layout and wires the verify-type icon to verifyTypeClick,
 * and unbind nulls every bound field and removes the click listener. Each lookup throws when its
 * id is missing, so the layout must contain all five ids. The one-argument constructor searches
 * from the window's decor view.
 */
package com.lanvozo.module_login.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_login.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View verifyTypeView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The icon is both a field and a click target, so it is found once, cast for the field and
    // kept raw for unbind.
    view = Utils.findRequiredView(source, R.id.iv_verify_type, "field 'ivVerifyType' and method 'verifyTypeClick'");
    target.ivVerifyType = Utils.castView(view, R.id.iv_verify_type, "field 'ivVerifyType'", ImageView.class);
    verifyTypeView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyTypeClick();
      }
    });
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Kept as a plain View because only its visibility is changed.
    target.llEmailRegister = Utils.findRequiredView(source, R.id.ll_email_register, "field 'llEmailRegister'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVerifyType = null;
    target.tvPrivacy = null;
    target.checkBox = null;
    target.progressBar = null;
    target.llEmailRegister = null;

    // Removing the listener drops the icon's reference back to the activity.
    verifyTypeView.setOnClickListener(null);
    verifyTypeView = null;
  }
}
