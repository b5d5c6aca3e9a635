/*
 * Connects PaymentResultActivity2 to its layout. The constructor looks up the list, top bar,
 * recommend title and back arrow by id, failing when any is missing or of the wrong type. It
 * routes taps on the back arrow to back(). unbind undoes this once.
 */
package com.lanvozo.module_order.ui.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_order.R;

public class PaymentResultActivity2_ViewBinding implements Unbinder {
  private PaymentResultActivity2 target;

  private View ivFinishView;

  @UiThread
  public PaymentResultActivity2_ViewBinding(PaymentResultActivity2 target) {
    // Without an explicit root, the activity's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentResultActivity2_ViewBinding(final PaymentResultActivity2 target, View source) {
    this.target = target;

    View view;
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvRecommendGoods'", RecyclerView.class);
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_finish, "field 'ivBack'", ImageView.class);
    ivFinishView = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a double tap does not run
    // back(), and with it navigateToOrderList, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentResultActivity2 target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommendGoods = null;
    target.llTopBar = null;
    target.tvRecommendTitle = null;
    target.ivBack = null;

    // The listener holds the activity, so removing it and dropping ivFinishView releases that
    // reference.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}
