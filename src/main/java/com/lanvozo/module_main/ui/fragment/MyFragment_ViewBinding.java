/*
 * Binds MyFragment's views from an inflated layout and connects each clickable view to a fragment
 * method, then undoes both when unbind is called. The constructor looks up every view by resource
 * id and assigns the typed ones to the fragment's fields. It also keeps its own reference to every
 * view that gets a click listener. unbind relies on those kept references to detach the listeners,
 * so it must run after construction and only once. A view can be both a field and a click source,
 * as the avatar, login and invite views are, or only a click source.
 */
package com.lanvozo.module_main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.MeOptionView;
import com.lanvozo.module_main.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MyFragment target;

  /**
   * Each view field below holds a view that was given a click listener, kept only so unbind can
   * clear that listener without looking the view up again.
   */
  private View viewAvatar;

  private View viewLogin;

  private View viewInviteMyFriends;

  private View viewCoupon;

  private View viewToPay;

  private View viewToShip;

  private View viewToReceive;

  private View viewSettings;

  private View viewAbout;

  private View viewAddress;

  private View viewViewAll;

  private View viewFeedback;

  private View viewWalletOption;

  private View viewMyCoupon;

  private View viewMsg;

  private View viewRecentlyViewed;

  private View viewToRate;

  private View viewRefund;

  private View viewCollection;

  private View viewWallet;

  private View viewLike;

  private View viewMyShop;

  private View viewCustomerService;

  /**
   * Must run on the UI thread, as the annotation states. source is the root the ids are searched
   * under, and every lookup is required, so a layout missing any of these ids makes construction
   * throw instead of leaving a null field.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each click source: the view is looked up, cast, stored and given
    // its listener before the next lookup overwrites it.
    View view;
    // The quoted text only describes this binding in the exception thrown when the id is absent or
    // the view has the wrong type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneEmail = Utils.findRequiredViewAsType(source, R.id.tv_phone_email, "field 'tvPhoneEmail'", TextView.class);
    // The avatar is looked up once as a plain View, so one instance serves as the typed field, the
    // kept listener reference and the click source.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'avatarClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewAvatar = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main thread,
    // so a quick double tap calls the fragment method once; the clicked view p0 is never passed
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'login'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // These views are only stored as fields and get no listener, so they have no kept reference
    // and unbind just nulls the fields.
    target.llNickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    target.tvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tvPayCount'", TextView.class);
    target.tvReceiveCount = Utils.findRequiredViewAsType(source, R.id.tv_receive_count, "field 'tvReceiveCount'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    // msgDot is bound as a plain View with no type check, so any view class at this id is
    // accepted.
    target.msgDot = Utils.findRequiredView(source, R.id.msg_dot, "field 'msgDot'");
    target.tvRateCount = Utils.findRequiredViewAsType(source, R.id.tv_rate_count, "field 'tvRateCount'", TextView.class);
    target.tvRefundCount = Utils.findRequiredViewAsType(source, R.id.tv_refund_count, "field 'tvRefundCount'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // The invite option must be a MeOptionView; castView throws if the view at this id is of
    // another class.
    view = Utils.findRequiredView(source, R.id.mov_invite_my_friends, "field 'movInviteMyFriends' and method 'inviteClick'");
    target.movInviteMyFriends = Utils.castView(view, R.id.mov_invite_my_friends, "field 'movInviteMyFriends'", MeOptionView.class);
    viewInviteMyFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteClick();
      }
    });
    // From here on the views are only click sources: the fragment has no field for them, so the
    // kept reference is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'coupon'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coupon();
      }
    });
    // The order-status entries (to pay, to ship, to receive, and further down to rate and refund)
    // each call their own no-argument fragment method.
    view = Utils.findRequiredView(source, R.id.ll_to_pay, "method 'toPay'");
    viewToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_ship, "method 'toShip'");
    viewToShip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShip();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_receive, "method 'toReceive'");
    viewToReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReceive();
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_settings, "method 'settingsClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_about, "method 'aboutClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_address, "method 'addressClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_view_all, "method 'viewAllClick'");
    viewViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_feedback, "method 'feedbackClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackClick();
      }
    });
    // The wallet menu option is kept in viewWalletOption, separate from the ll_wallet entry bound
    // below to a different method, so each listener is released on its own.
    view = Utils.findRequiredView(source, R.id.mov_wallet, "method 'walletClick'");
    viewWalletOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_my_coupon, "method 'myCouponClick'");
    viewMyCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCouponClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'msgClick'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.msgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_recently_viewed, "method 'viewedClick'");
    viewRecentlyViewed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_rate, "method 'toRateClick'");
    viewToRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund, "method 'refundClick'");
    viewRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'collectionClick'");
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectionClick();
      }
    });
    // Second wallet entry point: ll_wallet calls wallet(), not walletClick(), so the two taps
    // reach different fragment methods.
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'wallet'");
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_like, "method 'likeClick'");
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeClick();
      }
    });
    // Like the other click-only views, this one is looked up as a plain View, so its class does
    // not matter to the binding.
    view = Utils.findRequiredView(source, R.id.sov_my_shop, "method 'shopClick'");
    viewMyShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopClick();
      }
    });
    // Last binding; a clickable view added to this list also needs a kept field and a matching
    // release in unbind, or its listener outlives the binding.
    view = Utils.findRequiredView(source, R.id.mov_customer_service, "method 'customService'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so a repeated call is rejected even if a later step
    // throws.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy; fragment
    // code that reads these fields afterwards gets null.
    target.tvName = null;
    target.tvPhoneEmail = null;
    target.ivAvatar = null;
    target.tvLogin = null;
    target.llNickname = null;
    target.tvPayCount = null;
    target.tvReceiveCount = null;
    target.tvBalance = null;
    target.tvCollectCount = null;
    target.msgDot = null;
    target.tvRateCount = null;
    target.tvRefundCount = null;
    target.tvCoupon = null;
    target.movInviteMyFriends = null;

    // Each kept view loses its listener before its reference is dropped, because the anonymous
    // listener captures the fragment and would otherwise keep it reachable through the view.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewInviteMyFriends.setOnClickListener(null);
    viewInviteMyFriends = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewToPay.setOnClickListener(null);
    viewToPay = null;
    viewToShip.setOnClickListener(null);
    viewToShip = null;
    viewToReceive.setOnClickListener(null);
    viewToReceive = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewViewAll.setOnClickListener(null);
    viewViewAll = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewWalletOption.setOnClickListener(null);
    viewWalletOption = null;
    viewMyCoupon.setOnClickListener(null);
    viewMyCoupon = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewRecentlyViewed.setOnClickListener(null);
    viewRecentlyViewed = null;
    viewToRate.setOnClickListener(null);
    viewToRate = null;
    viewRefund.setOnClickListener(null);
    viewRefund = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewWallet.setOnClickListener(null);
    viewWallet = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewMyShop.setOnClickListener(null);
    viewMyShop = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
  }
}
