package com.lanvozo.module_main.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.api.ext.IOrderService;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.api.ext.UserServiceRouter;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseFragment;
import com.lanvozo.module_common.entity.InviteRewardStatus;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.OrderCount;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.entity.coupon.CouponCenterCount;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.MeOptionView;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_main.R;
import com.lanvozo.module_main.R2;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {

    @BindView(R2.id.tv_name)
    TextView tvName;

    @BindView(R2.id.tv_phone_email)
    TextView tvPhoneEmail;

    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R2.id.tv_login)
    TextView tvLogin;

    @BindView(R2.id.ll_nickname)
    LinearLayout llNickname;

    @BindView(R2.id.tv_pay_count)
    TextView tvPayCount;

    @BindView(R2.id.tv_receive_count)
    TextView tvReceiveCount;

    @BindView(R2.id.tv_balance)
    TextView tvBalance;

    @BindView(R2.id.tv_collect_count)
    TextView tvCollectCount;

    @BindView(R2.id.msg_dot)
    View msgDot;

    @BindView(R2.id.tv_rate_count)
    TextView tvRateCount;

    @BindView(R2.id.tv_refund_count)
    TextView tvRefundCount;

    @BindView(R2.id.tv_coupon)
    TextView tvCoupon;

    @BindView(R2.id.mov_invite_my_friends)
    MeOptionView movInviteMyFriends;

    @Autowired(name = "/order/orderService")
    IOrderService orderService;

    @Autowired(name = "/user/userService")
    IUserService userService;

    @Autowired(name = "/coupon/CouponService")
    ICouponService couponService;

    //当前登录用户信息
    private UserInfo userInfo;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView() {
        registerEventBus();
        userInfo = BaseApplication.getUserInfo();
        if (userInfo != null) {
            tvLogin.setVisibility(View.GONE);
            llNickname.setVisibility(View.VISIBLE);
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            llNickname.setVisibility(View.GONE);
        }
    }

    private void fetchUserInfo() {
        UserServiceRouter.requestUserInfo(new IUserService.UserCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user, int accountVersion) {
                dismissLoadingDialog();
                bindUserInfo(user);
                loadInviteRewardStatus();
            }

            @Override
            public void onError(Throwable t) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 加载订单信息
     */
    private void loadOrderCounts() {
        orderService.getOrderCount(new IOrderService.OrderCallback<OrderCount>() {
            @Override
            public void onSuccess(OrderCount orderCount) {
                int await_pay_count = orderCount.getAwait_pay_count();
                int await_take_good_count = orderCount.getAwait_take_good_count();
                int await_comment = orderCount.getAwait_comment();
                int order_refund_await_deal = orderCount.getOrder_refund_await_deal();
                if (await_pay_count > 0) {
                    tvPayCount.setVisibility(View.VISIBLE);
                    tvPayCount.setText(String.valueOf(await_pay_count));
                } else {
                    tvPayCount.setVisibility(View.GONE);
                }
                if (await_take_good_count > 0) {
                    tvReceiveCount.setVisibility(View.VISIBLE);
                    tvReceiveCount.setText(String.valueOf(await_take_good_count));
                } else {
                    tvReceiveCount.setVisibility(View.GONE);
                }
                if (await_comment > 0) {
                    tvRateCount.setVisibility(View.VISIBLE);
                    tvRateCount.setText(String.valueOf(await_comment));
                } else {
                    tvRateCount.setVisibility(View.GONE);
                }
                if (order_refund_await_deal > 0) {
                    tvRefundCount.setVisibility(View.VISIBLE);
                    tvRefundCount.setText(String.valueOf(order_refund_await_deal));
                } else {
                    tvRefundCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * 加载可用优惠券数量
     */
    private void loadCouponCount() {
        Map<String, String> map = new HashMap<>();
        map.put("couponsStatus", "0");
        couponService.getCouponCenterCount(new ICouponService.CouponCallback<CouponCenterCount>() {
            @Override
            public void onSuccess(CouponCenterCount data) {
                tvCoupon.setText(TextUtils.isEmpty(data.getAllCount()) ? "0" : data.getAllCount());
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }, map);
    }

    /**
     * 获取 未读消息数量
     */
    private void loadUnreadMessageCount() {
        userService.getUnreadMessages(new IUserService.UserCallback<String>() {

            @Override
            public void onSuccess(String data, int accountVersion) {
                if (data != null && Integer.parseInt(data) > 0) {
                    EventBus.getDefault().postSticky(new MessageEvent("msg_global_broadcast", true));
                } else {
                    EventBus.getDefault().postSticky(new MessageEvent("msg_global_broadcast", false));
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

        });
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @SuppressLint("SetTextI18n")
    private void bindUserInfo(UserInfo user) {
        if (user != null) {
            tvName.setText(TextUtils.isEmpty(user.getNickname()) ? "--" : user.getNickname());
            tvPhoneEmail.setText("ID:" + user.getId());
            String url = ImageUrlUtils.getSizedUrl(user.getHeadPictureUrl(), AutoSizeUtils.mm2px(parentActivity, 150));
            GlideUtils.loadAvatar(context, url, ivAvatar);
            tvLogin.setVisibility(View.GONE);
            llNickname.setVisibility(View.VISIBLE);
            tvBalance.setText(DecimalUtils.toDecimalString(user.getBalance()));
            tvCollectCount.setText(String.valueOf(DecimalUtils.toInt(user.getAttentionProductNum())));
        } else {
            if (!isLoggedIn()) {
                tvLogin.setVisibility(View.VISIBLE);
                llNickname.setVisibility(View.GONE);
                tvBalance.setText("0");
                tvCollectCount.setText("0");
                tvCoupon.setText("0");
                tvPayCount.setVisibility(View.GONE);
                tvReceiveCount.setVisibility(View.GONE);
                tvRateCount.setVisibility(View.GONE);
                tvRefundCount.setVisibility(View.GONE);
                movInviteMyFriends.setTagVisible(false);
                GlideUtils.loadAvatar(context, "", ivAvatar);
                EventBus.getDefault().post(new MessageEvent("msg_global_broadcast", false));
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoggedIn()) {
            fetchUserInfo();
            loadOrderCounts();
            loadUnreadMessageCount();
            loadCouponCount();
            loadInviteRewardStatus();
        } else {
            bindUserInfo(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isLoggedIn()) {
            loadOrderCounts();
            loadUnreadMessageCount();
            loadCouponCount();
            loadInviteRewardStatus();
        }
    }

    @OnClick(R2.id.tv_login)
    public void login() {
        if (!isLoggedIn()) {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.ll_coupon)
    public void coupon() {
        if (isLoggedIn()) {
            AppRouter.openMyCoupon();
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.mov_invite_my_friends)
    public void inviteClick() {
        if (isLoggedIn()) {
            AppRouter.openInviteFriends();
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.iv_avatar)
    public void avatarClick() {
        if (isLoggedIn()) {
            AppRouter.openPersonalInfo();
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.ll_to_pay)
    public void toPay() {
        if (isLoggedIn()) {
            AppRouter.openOrderListAt(1);
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.ll_to_ship)
    public void toShip() {
        if (isLoggedIn()) {
            AppRouter.openOrderListAt(2);
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.ll_to_receive)
    public void toReceive() {
        if (isLoggedIn()) {
            AppRouter.openOrderListAt(2);
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.mov_settings)
    public void settingsClick() {
        AppRouter.openSettings();
    }

    @OnClick(R2.id.mov_about)
    public void aboutClick() {
        AppRouter.openAbout();
    }

    @OnClick(R2.id.mov_address)
    public void addressClick() {
        if (isLoggedIn()) {
            AppRouter.openShippingAddress(true);
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.rl_view_all)
    public void viewAllClick() {
        if (isLoggedIn()) {
            AppRouter.openOrderList();
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.mov_feedback)
    public void feedbackClick() {
        if (isLoggedIn()) {
            AppRouter.openFeedback();
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.mov_wallet)
    public void walletClick() {
        if (isLoggedIn()) {
            AppRouter.openMyWallet();
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.ll_wallet)
    public void wallet() {
        if (isLoggedIn()) {
            AppRouter.openMyWallet();
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.mov_my_coupon)
    public void myCouponClick() {
        if (isLoggedIn()) {
            AppRouter.openMyCoupon();
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.rl_msg)
    public void msgClick() {
        if (isLoggedIn()) {
            AppRouter.openMsgPage();
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.mov_recently_viewed)
    public void viewedClick() {
        if (isLoggedIn()) {
            AppRouter.openRecentlyViewed();
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.ll_to_rate)
    public void toRateClick() {
        if (isLoggedIn()) {
            AppRouter.openCommentCenter();
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.ll_refund)
    public void refundClick() {
        if (isLoggedIn()) {
            AppRouter.openAfterSaleOrder(null);
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.ll_collection)
    public void collectionClick() {
        if (isLoggedIn()) {
            AppRouter.openCollection(0);
        } else {
            AppRouter.openLoginFrom(2);
        }

    }

    @OnClick(R2.id.mov_like)
    public void likeClick() {
        if (isLoggedIn()) {
            AppRouter.openCollection(0);
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.sov_my_shop)
    public void shopClick() {
        if (isLoggedIn()) {
            AppRouter.openCollection(1);
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    @OnClick(R2.id.mov_customer_service)
    public void customService() {
        AppRouter.openContact();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        orderService.release();
        couponService.release();

        unregisterEventBus();
        UserServiceRouter.logout();
    }

    @Override
    public void setupStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.my_status_view)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true) //状态栏字体是深色
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if ("refresh_user_info".equals(event.getType())) {
            if (isLoggedIn()) {
                fetchUserInfo();
            } else {
                bindUserInfo(null);
            }

        } else if ("msg_global_broadcast".equals(event.getType()) || "msg_one_on_one".equals(event.getType())) {
            //消息广播
            boolean unRead = (boolean) event.getObject();
            if (unRead) {
                //如果是true 红点显示
                msgDot.setVisibility(View.VISIBLE);
            } else {
                msgDot.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 加载邀请奖励状态
     */
    private void loadInviteRewardStatus() {
        if (!isLoggedIn()) {
            return;
        }
        UserInfo info = BaseApplication.getUserInfo();
        if (info == null) {
            return;
        }
        userService.getInviteRewardStatus(String.valueOf(info.getId()), new IUserService.UserCallback<InviteRewardStatus>() {
            @Override
            public void onSuccess(InviteRewardStatus status, int accountVersion) {
                if (status != null) {
                    movInviteMyFriends.setTagVisible(status.getStatus() == 4);
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
