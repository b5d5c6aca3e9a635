/*
 * Looks up SelectAfterSaleTypeActivity's view fields by id inside a root view, wires four click
 * targets to the activity's handlers, and undoes both on unbind. Construction fails fast if any
 * view is missing or has the wrong type. The rules text calls rules(), while the three option rows
 * share returnRefundClick and pass it the tapped view. The clickable views are also kept in this
 * object only so unbind can detach their listeners, and unbind may be called a single time.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.SettingsOptionView;

import com.lanvozo.module_order.R;

public class SelectAfterSaleTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SelectAfterSaleTypeActivity target;

  private View rulesView;

  private View returnRefundView;

  private View exchangeView;

  private View refundView;

  @UiThread
  public SelectAfterSaleTypeActivity_ViewBinding(SelectAfterSaleTypeActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAfterSaleTypeActivity_ViewBinding(final SelectAfterSaleTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field description, when the
    // id is absent from source or the view is of another class.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    // Looked up untyped first so the same view can be cast into the field and also given a
    // listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tvRules' and method 'rules'");
    target.tvRules = Utils.castView(view, R.id.tv_rules, "field 'tvRules'", TextView.class);
    rulesView = view;
    // The debouncing listener drops rapid repeat taps before doClick. The anonymous class captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.rules();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_refund, "field 'tvReturnRefund' and method 'returnRefundClick'");
    target.tvReturnRefund = Utils.castView(view, R.id.tv_return_refund, "field 'tvReturnRefund'", SettingsOptionView.class);
    returnRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          // The clicked view is passed through because three rows share this handler, and only the
          // view tells them apart.
          target.returnRefundClick(p0);
      }
    });
    // Same handler as the return-and-refund row; only the view passed in differs.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'returnRefundClick'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", SettingsOptionView.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.returnRefundClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'returnRefundClick'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", SettingsOptionView.class);
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.returnRefundClick(p0);
      }
    });
    target.rlSingleGoods = Utils.findRequiredViewAsType(source, R.id.rl_single_goods, "field 'rlSingleGoods'", RelativeLayout.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAfterSaleTypeActivity target = this.target;
    // Reads the field into a local and then clears it, so a second call finds null and throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvSpec = null;
    target.tvGoodsAmount = null;
    target.tvGoodsCount = null;
    target.tvRules = null;
    target.tvReturnRefund = null;
    target.tvExchange = null;
    target.tvRefund = null;
    target.rlSingleGoods = null;
    target.llTotal = null;
    target.rvGoods = null;

    // Removing each listener breaks the reference its anonymous class holds on the activity. The
    // stored view is nulled only afterwards, since it is the only handle to the listener.
    rulesView.setOnClickListener(null);
    rulesView = null;
    returnRefundView.setOnClickListener(null);
    returnRefundView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    refundView.setOnClickListener(null);
    refundView = null;
  }
}
