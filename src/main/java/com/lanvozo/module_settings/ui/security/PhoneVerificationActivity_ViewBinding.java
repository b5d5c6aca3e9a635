/*
 * Looks up PhoneVerificationActivity's views by id and stores them in the activity's fields. It
 * routes clicks on btn_next and on the "other" view to nextClick and otherClick through debouncing
 * listeners. unbind reverses all of this and may be called once.
 */
package com.lanvozo.module_settings.ui.security;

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
import com.lanvozo.module_settings.R;

public class PhoneVerificationActivity_ViewBinding implements Unbinder {
  private PhoneVerificationActivity target;

  /**
   * view2903 holds the btn_next view and view3304 holds the "other" view, so unbind can remove the
   * listeners they were given.
   */
  private View view2903;

  private View view3304;

  @UiThread
  public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneVerificationActivity_ViewBinding(final PhoneVerificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // or the view is not a GetCodeButton.
    target.getCodeButton = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'getCodeButton'", GetCodeButton.class);
    // A single lookup serves both the btnNext field and its click handler, which is why the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'nextClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    // Only a listener is bound here. The activity has no field for the "other" view.
    view = Utils.findRequiredView(source, R.id.other, "method 'otherClick'");
    view3304 = view;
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
    PhoneVerificationActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind throws instead of
    // touching views it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getCodeButton = null;
    target.btnNext = null;
    target.etCode = null;
    target.tvTip = null;
    target.tvHeader = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through the views.
    view2903.setOnClickListener(null);
    view2903 = null;
    view3304.setOnClickListener(null);
    view3304 = null;
  }
}
