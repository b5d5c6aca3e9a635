/*
 * Binds a ModifyPasswordSuccessActivity's button and description text from its layout, and
 * forwards debounced button clicks to login. unbind clears both fields and the button listener,
 * and it throws if called a second time.
 */
package com.lanvozo.module_login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_login.R;

public class ModifyPasswordSuccessActivity_ViewBinding implements Unbinder {
  private ModifyPasswordSuccessActivity target;

  private View buttonView;

  @UiThread
  public ModifyPasswordSuccessActivity_ViewBinding(ModifyPasswordSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordSuccessActivity_ViewBinding(final ModifyPasswordSuccessActivity target,
                                                   View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding, so a missing button id fails
    // for both with one message.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'login'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordSuccessActivity target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.button = null;
    target.tvDesc = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
