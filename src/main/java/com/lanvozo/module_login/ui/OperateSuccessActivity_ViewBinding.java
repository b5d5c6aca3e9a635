/*
 * Connects OperateSuccessActivity to its layout. The constructor finds tvDesc and the button and
 * routes button clicks to login, and unbind reverses both. The one-argument constructor searches
 * from the window's decor view.
 */
package com.lanvozo.module_login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_login.R;

public class OperateSuccessActivity_ViewBinding implements Unbinder {
  private OperateSuccessActivity target;

  private View loginView;

  @UiThread
  public OperateSuccessActivity_ViewBinding(OperateSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperateSuccessActivity_ViewBinding(final OperateSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Throws when R.id.button is missing, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.button, "method 'login'");
    loginView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperateSuccessActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;

    // Removing the listener drops the only reference from the button back to the activity.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
