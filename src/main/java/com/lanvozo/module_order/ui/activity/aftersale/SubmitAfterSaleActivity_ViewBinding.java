/*
 * Looks up SubmitAfterSaleActivity's view fields by id inside a root view and routes taps on eight
 * views to the activity's handler methods; unbind reverses all of it. Most fields are plain typed
 * lookups. Seven fields are also click targets: each is looked up untyped, cast into the activity
 * field, remembered here and given a debouncing listener. The contacts row is a click target only
 * and fills no activity field. unbind first clears every activity field, then detaches every
 * listener, and can run only once.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

import com.lanvozo.module_common.ui.widget.ModifyGoodsCountLayout;
import com.lanvozo.module_common.ui.widget.SettingsOptionView;

import com.lanvozo.module_order.R;

public class SubmitAfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  private SubmitAfterSaleActivity target;

  /**
   * Each of the eight stored views is kept only so unbind can remove its click listener. The
   * activity's own fields are cleared separately.
   */
  private View typeView;

  private View stateView;

  private View reasonView;

  private View returnMethodView;

  private View submitView;

  private View rulesView;

  private View pickUpAgreementView;

  private View contactsView;

  @UiThread
  public SubmitAfterSaleActivity_ViewBinding(SubmitAfterSaleActivity target) {
    // Searches the whole window's decor view, so this must run after the activity has set its
    // content view. Otherwise a required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitAfterSaleActivity_ViewBinding(final SubmitAfterSaleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from source or the view is not of the requested class. A layout change that drops or retypes
    // one of these views therefore fails here, at binding time.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.etRefund = Utils.findRequiredViewAsType(source, R.id.et_refund, "field 'etRefund'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'etContacts'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.rlSingleGoods = Utils.findRequiredViewAsType(source, R.id.rl_single_goods, "field 'rlSingleGoods'", RelativeLayout.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rvPictures = Utils.findRequiredViewAsType(source, R.id.rv_pictures, "field 'rvPictures'", RecyclerView.class);
    // Click-bound views are looked up untyped, cast separately with the field's own description,
    // then kept in typeView so unbind can reach the listener.
    view = Utils.findRequiredView(source, R.id.sov_type, "field 'sovType' and method 'typeClick'");
    target.sovType = Utils.castView(view, R.id.sov_type, "field 'sovType'", SettingsOptionView.class);
    typeView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick. This handler takes no
    // arguments, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.typeClick();
      }
    });
    // Same untyped-lookup, cast, store and listen sequence as the type row, routed to stateClick.
    view = Utils.findRequiredView(source, R.id.sov_state, "field 'sovState' and method 'stateClick'");
    target.sovState = Utils.castView(view, R.id.sov_state, "field 'sovState'", SettingsOptionView.class);
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.stateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sov_reason, "field 'sovReason' and method 'reasonClick'");
    target.sovReason = Utils.castView(view, R.id.sov_reason, "field 'sovReason'", SettingsOptionView.class);
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.reasonClick();
      }
    });
    // Sits among the click-bound rows but gets only a typed lookup and no listener from this
    // binding.
    target.sovReplacement = Utils.findRequiredViewAsType(source, R.id.sov_replacement, "field 'sovReplacement'", SettingsOptionView.class);
    view = Utils.findRequiredView(source, R.id.sov_return_method, "field 'sovReturnMethod' and method 'returnMethod'");
    target.sovReturnMethod = Utils.castView(view, R.id.sov_return_method, "field 'sovReturnMethod'", SettingsOptionView.class);
    returnMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.returnMethod();
      }
    });
    // Taps that the debouncer drops never reach submit, so a burst of taps on the button does not
    // call it once per tap.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.submit();
      }
    });
    // These views are looked up and cast by id but given no listener.
    target.etInstructions = Utils.findRequiredViewAsType(source, R.id.et_instructions, "field 'etInstructions'", EditText.class);
    target.llReturnLayout = Utils.findRequiredViewAsType(source, R.id.ll_return_layout, "field 'llReturnLayout'", LinearLayout.class);
    target.llReturnSelf = Utils.findRequiredViewAsType(source, R.id.ll_return_self, "field 'llReturnSelf'", LinearLayout.class);
    target.llPickUp = Utils.findRequiredViewAsType(source, R.id.ll_pick_up, "field 'llPickUp'", LinearLayout.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvRefundTip = Utils.findRequiredViewAsType(source, R.id.tv_refund_tip, "field 'tvRefundTip'", TextView.class);
    target.rlModifyCount = Utils.findRequiredViewAsType(source, R.id.rl_modify_count, "field 'rlModifyCount'", RelativeLayout.class);
    // countLayout is resolved as ModifyGoodsCountLayout. A layout that puts another view class at
    // count_layout throws here.
    target.countLayout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'countLayout'", ModifyGoodsCountLayout.class);
    // rules and pickUpAgreement are bound the same way as the rows above, with the text view cast
    // into its field and the view kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tvRules' and method 'rules'");
    target.tvRules = Utils.castView(view, R.id.tv_rules, "field 'tvRules'", TextView.class);
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.rules();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_up_agreement, "field 'tvPickUpAgreement' and method 'pickUpAgreement'");
    target.tvPickUpAgreement = Utils.castView(view, R.id.tv_pick_up_agreement, "field 'tvPickUpAgreement'", TextView.class);
    pickUpAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.pickUpAgreement();
      }
    });
    // Only the click is bound for rl_contacts. The description names just the method and no
    // activity field receives the view, so unbind has no field to clear for it but still detaches
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_contacts, "method 'contactsClick'");
    contactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.contactsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitAfterSaleActivity target = this.target;
    // Captures target and then nulls the field, so calling unbind twice throws at this check
    // instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, including the ones that also carry
    // listeners.
    target.scrollView = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvSpec = null;
    target.tvGoodsAmount = null;
    target.tvGoodsCount = null;
    target.etRefund = null;
    target.etPhone = null;
    target.etContacts = null;
    target.checkBox = null;
    target.rlSingleGoods = null;
    target.llTotal = null;
    target.rvGoods = null;
    target.rvPictures = null;
    target.sovType = null;
    target.sovState = null;
    target.sovReason = null;
    target.sovReplacement = null;
    target.sovReturnMethod = null;
    target.btnSubmit = null;
    target.etInstructions = null;
    target.llReturnLayout = null;
    target.llReturnSelf = null;
    target.llPickUp = null;
    target.tvContacts = null;
    target.tvAddress = null;
    target.tvFreight = null;
    target.tvRefundTip = null;
    target.rlModifyCount = null;
    target.countLayout = null;
    target.tvRules = null;
    target.tvPickUpAgreement = null;

    // Each listener is an anonymous class holding target, so it is removed before the stored view
    // is nulled. Nulling the field first would lose the only handle to remove the listener.
    typeView.setOnClickListener(null);
    typeView = null;
    stateView.setOnClickListener(null);
    stateView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
    returnMethodView.setOnClickListener(null);
    returnMethodView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
    pickUpAgreementView.setOnClickListener(null);
    pickUpAgreementView = null;
    contactsView.setOnClickListener(null);
    contactsView = null;
  }
}
