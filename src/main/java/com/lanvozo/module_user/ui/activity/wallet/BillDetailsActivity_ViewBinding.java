/*
 * Connects BillDetailsActivity's view fields to the views in its layout and disconnects them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root view. Each lookup uses findRequiredViewAsType, which throws with the
 * field name in the message if the id is missing or the view has a different type. unbind clears
 * every field, so the activity no longer holds the views, and a second call throws.
 */
package com.lanvozo.module_user.ui.activity.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_user.R;

public class BillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private BillDetailsActivity target;

  @UiThread
  public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailsActivity_ViewBinding(BillDetailsActivity target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvTransactionDate = Utils.findRequiredViewAsType(source, R.id.tv_transaction_date, "field 'tvTransactionDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvMerchantNo = Utils.findRequiredViewAsType(source, R.id.tv_merchant_no, "field 'tvMerchantNo'", TextView.class);
    // The layout's rl_refund_reason RelativeLayout goes into the field named llRefundReason; this
    // is the row that the activity shows or hides for voucher explanations.
    target.llRefundReason = Utils.findRequiredViewAsType(source, R.id.rl_refund_reason, "field 'llRefundReason'", RelativeLayout.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
    target.rlOrderNumber = Utils.findRequiredViewAsType(source, R.id.rl_order_number, "field 'rlOrderNumber'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailsActivity target = this.target;
    // Unbinding twice is rejected here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvTitleType = null;
    target.tvPayMethod = null;
    target.tvTransactionDate = null;
    target.tvOrderNumber = null;
    target.tvMerchantNo = null;
    target.llRefundReason = null;
    target.tvRefundReason = null;
    target.llPicture = null;
    target.rvGoods = null;
    target.tvPaymentType = null;
    target.rlOrderNumber = null;
  }
}
