/*
 * Binds the email screen's inputs, code button and Next button by resource id, and sends Next and
 * tv_other clicks to nextClick and otherClick through debouncing listeners. tv_other is only given
 * a listener, not stored in a field. unbind nulls the four fields, detaches both listeners and
 * throws if called twice.
 */
package com.lanvozo.module_settings.ui.security;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.GetCodeButton;

import com.lanvozo.module_settings.R;

public class BindNewEmailActivity_ViewBinding implements Unbinder {
  private BindNewEmailActivity target;

  /**
   * Kept so unbind can remove the click listener from the Next button.
   */
  private View nextView;

  /**
   * tv_other has no field in the activity, so this reference is the only way unbind can reach it.
   */
  private View otherView;

  @UiThread
  public BindNewEmailActivity_ViewBinding(BindNewEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindNewEmailActivity_ViewBinding(final BindNewEmailActivity target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.getCodeButton = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'getCodeButton'", GetCodeButton.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'nextClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'otherClick'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BindNewEmailActivity target = this.target;
    // The target is cleared before the fields, so a repeated call fails fast rather than nulling
    // them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.getCodeButton = null;
    target.btnNext = null;
    target.etCode = null;

    nextView.setOnClickListener(null);
    nextView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
