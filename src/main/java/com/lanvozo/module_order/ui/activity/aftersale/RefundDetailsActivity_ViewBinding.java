/*
 * Binds the views of a refund-details screen to RefundDetailsActivity fields and routes nine
 * clickable views to its handler methods. The two-argument constructor looks up each id under a
 * root view and stores the result in the matching activity field. For each clickable view it also
 * keeps the view in a private field and attaches a debounced listener that calls the matching
 * activity method. unbind reverses all of this: it clears every activity field, detaches each
 * listener and drops the retained views, and it may run only once per binding.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.SettingsOptionView;
import com.lanvozo.module_order.ui.widget.RefundProcessLayout;

import com.lanvozo.module_order.R;

/**
 * Holds the bound activity plus one retained reference per click target, so that unbind can later
 * detach exactly the listeners the constructor attached.
 */
public class RefundDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and treats a null here as a sign that it was
   * already called.
   */
  private RefundDetailsActivity activity;

  /**
   * The nine View fields below keep each clicked view. Two of them, history and copy, have no
   * activity field at all, so these fields are the only way unbind can reach their listeners.
   */
  private View expressNumberView;

  private View customServiceView;

  private View proofView;

  private View cancelView;

  private View modifyView;

  private View proofDetailsView;

  private View cancelWorkView;

  private View historyView;

  private View copyView;

  @UiThread
  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity activity) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window. The activity's content view must already be set, or the first required lookup throws
    // IllegalStateException.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailsActivity_ViewBinding(final RefundDetailsActivity target, View source) {
    this.activity = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, naming the field in its message,
    // when the id is absent or the view has a different class. A layout missing any of these ids
    // therefore fails at bind time instead of with a later NullPointerException.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvApplyReason = Utils.findRequiredViewAsType(source, R.id.tv_apply_reason, "field 'tvApplyReason'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvRefundNumber = Utils.findRequiredViewAsType(source, R.id.tv_refund_number, "field 'tvRefundNumber'", TextView.class);
    target.tvRealRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_real_refund_amount, "field 'tvRealRefundAmount'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvReturnWay = Utils.findRequiredViewAsType(source, R.id.tv_return_way, "field 'tvReturnWay'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlContacts = Utils.findRequiredViewAsType(source, R.id.rl_contacts, "field 'rlContacts'", RelativeLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvMainStatus = Utils.findRequiredViewAsType(source, R.id.tv_main_status, "field 'tvMainStatus'", TextView.class);
    target.refundProcessLayout = Utils.findRequiredViewAsType(source, R.id.refund_process_layout, "field 'refundProcessLayout'", RefundProcessLayout.class);
    target.llRefundProcess = Utils.findRequiredViewAsType(source, R.id.ll_refund_process, "field 'llRefundProcess'", LinearLayout.class);
    target.refundResultLayout = Utils.findRequiredViewAsType(source, R.id.refund_result_layout, "field 'refundResultLayout'", LinearLayout.class);
    target.ivRefundResult = Utils.findRequiredViewAsType(source, R.id.iv_refund_result, "field 'ivRefundResult'", ImageView.class);
    target.tvRefundResult = Utils.findRequiredViewAsType(source, R.id.tv_refund_result, "field 'tvRefundResult'", TextView.class);
    target.tvSubStatus = Utils.findRequiredViewAsType(source, R.id.tv_sub_status, "field 'tvSubStatus'", TextView.class);
    target.tvSubStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_sub_status_desc, "field 'tvSubStatusDesc'", TextView.class);
    target.rlTotalRefund = Utils.findRequiredViewAsType(source, R.id.rl_total_refund, "field 'rlTotalRefund'", RelativeLayout.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvAfterType = Utils.findRequiredViewAsType(source, R.id.tv_after_type, "field 'tvAfterType'", TextView.class);
    target.tvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'tvGoodsStatus'", TextView.class);
    // A view that is both a field and a click target is looked up once without a type, then cast
    // for the field and retained for unbinding. Its description string names both the field and
    // the method, so a lookup error points at both.
    view = Utils.findRequiredView(source, R.id.btn_express_number, "field 'btnExpressNumber' and method 'expressNumber'");
    target.btnExpressNumber = Utils.castView(view, R.id.btn_express_number, "field 'btnExpressNumber'", Button.class);
    expressNumberView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it after the
    // current one, so a rapid double tap calls expressNumber only once. The anonymous listener
    // captures target, which ties the view to the activity until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expressNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_custom_service, "field 'btnCustomService' and method 'customService'");
    target.btnCustomService = Utils.castView(view, R.id.btn_custom_service, "field 'btnCustomService'", Button.class);
    customServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customService();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_proof, "field 'btnProof' and method 'appendProof'");
    target.btnProof = Utils.castView(view, R.id.btn_proof, "field 'btnProof'", Button.class);
    proofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appendProof();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'cancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'modify'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modify();
      }
    });
    target.llReturnWay = Utils.findRequiredViewAsType(source, R.id.ll_return_way, "field 'llReturnWay'", LinearLayout.class);
    // Requested without a type, so lineReturnWay is stored as a plain View and no cast can fail.
    target.lineReturnWay = Utils.findRequiredView(source, R.id.line_return_way, "field 'lineReturnWay'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The proof-details row is a SettingsOptionView rather than a Button, but it is wired the same
    // way: cast for the field, retained, and routed to proofDetails.
    view = Utils.findRequiredView(source, R.id.sov_proof_details, "field 'sovProofDetail' and method 'proofDetails'");
    target.sovProofDetail = Utils.castView(view, R.id.sov_proof_details, "field 'sovProofDetail'", SettingsOptionView.class);
    proofDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proofDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_work, "field 'btnCancelWork' and method 'cancelWork'");
    target.btnCancelWork = Utils.castView(view, R.id.btn_cancel_work, "field 'btnCancelWork'", Button.class);
    cancelWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelWork();
      }
    });
    target.llPickUp = Utils.findRequiredViewAsType(source, R.id.ll_pick_up, "field 'llPickUp'", LinearLayout.class);
    target.tvPickUpContacts = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_contacts, "field 'tvPickUpContacts'", TextView.class);
    target.tvPickUpAddress = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_address, "field 'tvPickUpAddress'", TextView.class);
    // sov_history and iv_copy are click targets only. Their description names just the method, and
    // no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.sov_history, "method 'historyClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'copy'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is read and nulled before any clearing, so a second unbind call throws instead
    // of silently running on a released binding.
    RefundDetailsActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Leaves every bound activity field null, so activity code that runs after unbind must
    // null-check these views before touching them.
    target.scrollView = null;
    target.tvApplyReason = null;
    target.tvRefundAmount = null;
    target.tvApplyTime = null;
    target.tvRefundNumber = null;
    target.tvRealRefundAmount = null;
    target.rvGoods = null;
    target.tvReturnWay = null;
    target.tvContacts = null;
    target.tvAddress = null;
    target.rlContacts = null;
    target.tvCountDown = null;
    target.tvMainStatus = null;
    target.refundProcessLayout = null;
    target.llRefundProcess = null;
    target.refundResultLayout = null;
    target.ivRefundResult = null;
    target.tvRefundResult = null;
    target.tvSubStatus = null;
    target.tvSubStatusDesc = null;
    target.rlTotalRefund = null;
    target.tvShop = null;
    target.tvAfterType = null;
    target.tvGoodsStatus = null;
    target.btnExpressNumber = null;
    target.btnCustomService = null;
    target.btnProof = null;
    target.btnCancel = null;
    target.btnModify = null;
    target.llReturnWay = null;
    target.lineReturnWay = null;
    target.tvDate = null;
    target.sovProofDetail = null;
    target.btnCancelWork = null;
    target.llPickUp = null;
    target.tvPickUpContacts = null;
    target.tvPickUpAddress = null;

    // Each listener is detached before its retained view is dropped. The anonymous listeners hold
    // target, so a view that outlived the binding would otherwise keep the activity reachable.
    expressNumberView.setOnClickListener(null);
    expressNumberView = null;
    customServiceView.setOnClickListener(null);
    customServiceView = null;
    proofView.setOnClickListener(null);
    proofView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
    proofDetailsView.setOnClickListener(null);
    proofDetailsView = null;
    cancelWorkView.setOnClickListener(null);
    cancelWorkView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
