/*
 * Connects EmailVerificationActivity's code button, tip and header texts, Next button and code
 * input to fields. It routes clicks on Next and on the "other" view to nextClick and otherClick.
 * The one-argument constructor searches the window decor view. The stored click views let unbind
 * remove their listeners, and unbind may run only once.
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

import com.lanvozo.module_settings.R;

import com.lanvozo.module_common.ui.widget.GetCodeButton;

public class EmailVerificationActivity_ViewBinding implements Unbinder {
  private EmailVerificationActivity target;

  private View btnNextView;

  private View otherView;

  @UiThread
  public EmailVerificationActivity_ViewBinding(EmailVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailVerificationActivity_ViewBinding(final EmailVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // View-only bindings. Each one fails with an exception if the id is missing or the view is not
    // of the given class.
    target.getCodeButton = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'getCodeButton'", GetCodeButton.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    // btn_next fills the btnNext field and also calls nextClick. The ButterKnife debouncing
    // listener drops extra taps until the current one has been handled.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'nextClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The "other" view is bound only for its click and has no field in the activity. It is kept in
    // otherView for unbind.
    view = Utils.findRequiredView(source, R.id.other, "method 'otherClick'");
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
    EmailVerificationActivity target = this.target;
    // A repeat unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getCodeButton = null;
    target.tvTip = null;
    target.tvHeader = null;
    target.btnNext = null;
    target.etCode = null;

    // The listeners capture the target activity, so they are removed before the references to both
    // views are dropped.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
