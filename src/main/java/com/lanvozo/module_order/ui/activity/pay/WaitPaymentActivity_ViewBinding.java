/*
 * Binds WaitPaymentActivity's view fields and click handlers to the layout, and undoes that in
 * unbind. The constructor looks up each view by id under the given root. It stores the three
 * clickable views so unbind can detach their listeners. unbind may be called only once.
 */
package com.lanvozo.module_order.ui.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_order.R;

public class WaitPaymentActivity_ViewBinding implements Unbinder {
  private WaitPaymentActivity target;

  private View viewCompleted;

  private View viewChange;

  private View viewCancel;

  @UiThread
  public WaitPaymentActivity_ViewBinding(WaitPaymentActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitPaymentActivity_ViewBinding(final WaitPaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the view is missing or has another type, so the layout must
    // provide all five ids.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'llCountDown'", LinearLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountDown'", TextView.class);
    target.ivPayment = Utils.findRequiredViewAsType(source, R.id.iv_payment, "field 'ivPayment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_completed, "method 'completed'");
    viewCompleted = view;
    // Quick repeated taps are debounced, so one tap sends a single completed() request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'change'");
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.change();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPaymentActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvPrompt = null;
    target.llCountDown = null;
    target.tvCountDown = null;
    target.ivPayment = null;

    // Detaching the listeners keeps taps from reaching an activity whose bindings were cleared.
    viewCompleted.setOnClickListener(null);
    viewCompleted = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
