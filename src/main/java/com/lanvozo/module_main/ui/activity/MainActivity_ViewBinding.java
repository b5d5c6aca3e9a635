/*
 * Binds MainActivity's navigationBar and ivCoupon fields to views with ButterKnife and routes
 * coupon-icon clicks to showCouponClick; unbind undoes both and may be called only once.
 */
package com.lanvozo.module_main.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.NavigationBar;

import com.lanvozo.module_main.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View couponView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so both views must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw here, not at first use.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
    view = Utils.findRequiredView(source, R.id.iv_coupon, "field 'ivCoupon' and method 'showCouponClick'");
    target.ivCoupon = Utils.castView(view, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    // Kept so unbind can remove the click listener from this exact view.
    couponView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCouponClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.ivCoupon = null;

    couponView.setOnClickListener(null);
    couponView = null;
  }
}
