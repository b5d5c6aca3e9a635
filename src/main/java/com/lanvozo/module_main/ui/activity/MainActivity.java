/*
 * Hosts four tab fragments that are added once and then shown or hidden as the navigation bar
 * changes tab. On creation it opens a websocket, checks the app version and account status, and
 * after one second loads up to three coupons for a dialog or a floating icon. Link events arrive
 * as sticky EventBus messages stored in schemeType and schemeValue, which handleScheme reads and
 * clears 600 ms later. onNewIntent switches tabs and replays the link and coupon steps, and
 * onDestroy cancels pending coupon work before releasing the injected services.
 */
package com.lanvozo.module_main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.api.ext.ILoginService;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.app.ActivityStack;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.AppVersion;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.AppUpdateDialog;
import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_common.ui.widget.CouponDialog;
import com.lanvozo.module_common.ui.widget.NavigationBar;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_main.ui.fragment.HomeFragment3;
import com.lanvozo.module_main.ui.fragment.MyFragment;

import com.lanvozo.module_main.R;
import com.lanvozo.module_main.R2;
import app.main.websocket.WebSocketController;
import com.lanvozo.module_main.BuildConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/main_page")
public class MainActivity extends BaseActivity {
    @BindView(R2.id.navigation_bar)
    NavigationBar navigationBar;
    @BindView(R2.id.iv_coupon)
    ImageView ivCoupon;

    private FragmentManager fragmentManager;
    /**
     * Indexed by tab as 0 home, 1 category, 2 cart and 3 my; switchToFragment and main_page_index
     * rely on this order.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Set by evenSticky and cleared by handleScheme's delayed task; only a non-empty schemeValue
     * triggers navigation.
     */
    private String schemeType, schemeValue;
    /**
     * Only the values 0 to 3 change the tab in onNewIntent.
     */
    private int mainPageIndex;
    private WebSocketController webSocketController;
    private CommonDialog accountDisabledDialog;
    private CouponDialog couponDialog;
    /**
     * Null until loadCoupons succeeds; it decides whether the coupon icon may show on the home
     * tab.
     */
    private List<CouponInfo.RecordsBean> coupons;
    /**
     * Kept as one Runnable instance so that onDestroy's removeCallbacks can match and cancel the
     * posted task.
     */
    private final Runnable loadCouponsTask = this::loadCoupons;
    /**
     * Starts at 0, so the first back press always shows the exit hint.
     */
    private long lastBackPressTime;
    /**
     * Filled from these route paths by the matching ARouter injector; onDestroy releases all four.
     */
    @Autowired(name = "/login/loginService")
    ILoginService loginService;
    @Autowired(name = "/basic/basicService")
    IBasicService basicService;
    @Autowired(name = "/user/userService")
    IUserService userService;
    @Autowired(name = "/coupon/CouponService")
    ICouponService couponService;
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Order matters: the event bus is registered first so a sticky link event is stored before
     * handleScheme's task reads it, and the fragments list is filled before switchToFragment(0)
     * reads index 0.
     */
    @Override
    public void inflateContent() {
        registerEventBus();

        getTitleContainer().setVisibility(View.GONE);

        fragmentManager = getSupportFragmentManager();
        webSocketController = new WebSocketController();
        webSocketController.connect();

        initFragments();
        switchToFragment(0);
        initNavigationBar();

        checkAppVersion();

        // The account check queries the current user, so it runs only when logged in.
        if (isLoggedIn()) {
            checkUserStatus();
        }
        navigationBar.postDelayed(loadCouponsTask, 1000);
        handleScheme();
    }

    /**
     * Main-thread handler: one event selects the home tab, and the other two carry a Boolean
     * payload that toggles the home or cart back-to-top state; any other payload type throws on
     * the cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void even(MessageEvent messageEvent) {
        if ("switch_home_switch".equals(messageEvent.getType())) {
            if (navigationBar != null) {
                navigationBar.clickHome();
            }
        } else if ("switch_home_list_back".equals(messageEvent.getType())) {
            Boolean show = (Boolean) messageEvent.getObject();
            navigationBar.setHomeBackTopShown(show);
        } else if ("switch_cart_list_back".equals(messageEvent.getType())) {
            Boolean show = (Boolean) messageEvent.getObject();
            navigationBar.setCartBackTopShown(show);
        }
    }

    /**
     * Being sticky, this also receives the latest link event posted before the page subscribed;
     * only the four link types are kept, and their payload must be a String.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void evenSticky(MessageEvent messageEvent) {
        if ("scheme_product_id".equals(messageEvent.getType())
                || "scheme_switch_page".equals(messageEvent.getType())
                || "scheme_topic_id".equals(messageEvent.getType())
                || "scheme_activity_id".equals(messageEvent.getType())) {
            schemeType = messageEvent.getType();
            schemeValue = (String) messageEvent.getObject();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from any other tab returns to home; only on the home tab does it count toward
        // exiting.
        if (fragments.get(0).isHidden()) {
            navigationBar.clickHome();
        } else {
            handleBackPress();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus();
        webSocketController.disconnect();
        // The coupon load still waiting would use the services released below.
        if (navigationBar != null) {
            navigationBar.removeCallbacks(loadCouponsTask);
        }
        // Open dialogs are dismissed so they do not outlive the activity's window.
        if (couponDialog != null) {
            couponDialog.dismiss();
        }
        if (accountDisabledDialog != null) {
            accountDisabledDialog.dismiss();
        }

        loginService.release();
        basicService.release();
        userService.release();
        couponService.release();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Example: main_page_index 2 clicks the cart tab, which opens login for a guest; a
            // missing extra gives 0, the home tab, and values outside 0 to 3 leave the tab
            // unchanged.
            mainPageIndex = intent.getIntExtra("main_page_index", 0);
        } else {
            mainPageIndex = 0;
        }
        if (navigationBar != null) {
            if (mainPageIndex == 0) {
                navigationBar.clickHome();
            } else if (mainPageIndex == 1) {
                navigationBar.clickCategories();
            } else if (mainPageIndex == 2) {
                navigationBar.clickCart();
            } else if (mainPageIndex == 3) {
                navigationBar.clickMe();
            }
            // Each new intent schedules another coupon load, and the icon stays hidden until that
            // load or a dialog dismissal shows it again.
            navigationBar.postDelayed(loadCouponsTask, 1000);
        }
        ivCoupon.setVisibility(View.GONE);
        handleScheme();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Reopens the dialog with the last loaded coupons; a null or empty list only hides the icon.
     */
    @OnClick(R2.id.iv_coupon)
    public void showCouponClick() {
        showCouponDialog(coupons);
    }

    private void initFragments() {
        fragments.add(HomeFragment3.newInstance());
        fragments.add(AppRouter.getCategoryFragment());
        fragments.add(AppRouter.getCartFragment());
        fragments.add(MyFragment.newInstance());
    }

    private void initNavigationBar() {
        navigationBar.setLabelsVisible(false);
        navigationBar.setOnItemSelectedListener(new NavigationBar.OnTabSelectedListener() {
            @Override
            public boolean canSelectHome() {
                if (BaseApplication.isLoggedIn()) {
                    checkUserStatus();
                }
                switchToFragment(0);
                // The icon shows only for a guest with at least one loaded coupon: logged out with
                // 3 coupons gives VISIBLE, while logged in or no coupons gives GONE.
                ivCoupon.setVisibility(isLoggedIn() || coupons == null || coupons.isEmpty() ? View.GONE : View.VISIBLE);
                return true;
            }

            @Override
            public void onHomeBackTopClick() {
                EventBus.getDefault().post(new MessageEvent("home_list_back_click"));
                EventBus.getDefault().post(new MessageEvent("switch_home_list_back", false));
            }

            @Override
            public boolean canSelectCategories() {
                if (BaseApplication.isLoggedIn()) {
                    checkUserStatus();
                }
                switchToFragment(1);
                ivCoupon.setVisibility(View.GONE);
                return true;
            }

            @Override
            public boolean canSelectCart() {
                // The cart tab is only reachable once logged in
                if (BaseApplication.isLoggedIn()) {
                    checkUserStatus();
                    switchToFragment(2);
                    ivCoupon.setVisibility(View.GONE);
                    return true;
                } else {
                    // A guest is sent to login and no fragment switch happens.
                    AppRouter.openLoginDefault();
                }
                return false;
            }

            @Override
            public void onCartBackTopClick() {
                EventBus.getDefault().post(new MessageEvent("cart_list_back_click"));
            }

            @Override
            public boolean canSelectMe() {
                if (BaseApplication.isLoggedIn()) {
                    checkUserStatus();
                }
                switchToFragment(3);
                ivCoupon.setVisibility(View.GONE);
                return true;
            }
        });
    }

    private void checkAppVersion() {
        // Debug builds never check for updates.
        if (BuildConfig.DEBUG) {
            return;
        }
        basicService.getAppVersion(new IBasicService.BasicCallback<AppVersion>() {
            @Override
            public void onSuccess(AppVersion appVersion) {
                // Example: a server version code of 12 against an installed 11 shows the update
                // dialog, while equal or lower does nothing; errors are ignored.
                if (appVersion.getVersionCode() > ScreenUtils.getVersionCode(activity)) {
                    showUpdateDialog(appVersion);
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    private void showUpdateDialog(AppVersion version) {
        new AppUpdateDialog(MainActivity.this, version).show();
    }

    /**
     * showFragment runs first so that a fragment being added for the first time is attached before
     * the show and hide transactions refer to it.
     */
    private void switchToFragment(int id) {
        showFragment(fragments.get(id));
        updateFragmentVisibility(id);
    }

    private void handleScheme() {
        // The fields are read when the task runs, 600 ms later, so a link stored after this call
        // but before then is still handled.
        navigationBar.postDelayed(() -> {
            if (!TextUtils.isEmpty(schemeValue)) {
                // Example: type scheme_topic_id with value 42 opens the topic page with template
                // ID 42 and template type 2; activity links use type 5 instead.
                if ("scheme_product_id".equals(schemeType)) {
                    AppRouter.openGoodsDetailsById(schemeValue);
                } else if ("scheme_switch_page".equals(schemeType)) {
                    if ("scheme_page_coupon_center".equals(schemeValue)) {
                        AppRouter.openCouponCenter();
                    } else if ("scheme_page_my_coupon".equals(schemeValue)) {
                        // Coupon-list and invite links need a logged-in user; otherwise
                        // openLoginFrom(2) is called instead.
                        if (BaseApplication.isLoggedIn()) {
                            AppRouter.openMyCoupon();
                        } else {
                            AppRouter.openLoginFrom(2);
                        }
                    } else if ("scheme_page_invite_friends".equals(schemeValue)) {
                        if (BaseApplication.isLoggedIn()) {
                            AppRouter.openInviteFriends();
                        } else {
                            AppRouter.openLoginFrom(2);
                        }
                    } else if ("scheme_page_register".equals(schemeValue)) {
                        AppRouter.openRegister(2);
                    }
                } else if ("scheme_activity_id".equals(schemeType)) {
                    SearchInfo searchInfo = new SearchInfo();
                    searchInfo.setTemplateID(schemeValue);
                    searchInfo.setTemplateType("5");
                    AppRouter.openEventPromotionResult(searchInfo);
                } else if ("scheme_topic_id".equals(schemeType)) {
                    SearchInfo topicSearchInfo = new SearchInfo();
                    topicSearchInfo.setTemplateID(schemeValue);
                    topicSearchInfo.setTemplateType("2");
                    AppRouter.openTopicActivity(topicSearchInfo);
                }
            }
            // The link's sticky event is taken off the bus too, so a main page made later does not
            // open it again.
            MessageEvent link = EventBus.getDefault().getStickyEvent(MessageEvent.class);
            if (link != null && schemeType != null && schemeType.equals(link.getType())) {
                EventBus.getDefault().removeStickyEvent(link);
            }
            // Cleared even when nothing matched, so each stored link is acted on at most once.
            schemeValue = null;
            schemeType = null;
        }, 600);
    }

    // A second back press within two seconds exits the app
    private void handleBackPress() {
        // Example: a press at 10,000 ms with a last press of 0 shows the hint and records 10,000;
        // a press at 11,500 gives a gap of 1,500, not over 2,000, and exits. A gap of exactly
        // 2,000 also exits.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            String name = getResources().getString(R.string.app_name);
            ToastUtils.showShortToast(String.format(getString(R.string.return_to_exit_app_again), name));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ActivityStack.getInstance().exitApp();
        }
    }

    private void updateFragmentVisibility(int id) {
        for (int i = 0; i < fragments.size(); i++) {
            // Each fragment gets its own transaction; commitAllowingStateLoss lets this run even
            // after state has been saved, though the change is then missing from that saved state.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (id == i) {
                transaction.show(fragments.get(id));
            } else {
                transaction.hide(fragments.get(i));
            }

            transaction.commitAllowingStateLoss();
        }
    }

    private void showFragment(Fragment fragment) {
        // Fragments are added only once; executePendingTransactions applies the add at once, so
        // the show and hide that follow see the fragment as added.
        if (!fragment.isAdded()) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();

            fragmentManager.executePendingTransactions();
        }
    }

    private void checkUserStatus() {
        userService.getCurrentUser(new IUserService.UserCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo, int walletNum) {
                // A status of "1" brings up the blocking disabled-account dialog; errors are
                // ignored.
                if ("1".equals(userInfo.getStatus())) {
                    showAccountDisabledDialog();
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    private void showAccountDisabledDialog() {
        // Built once and reused, so repeated status checks show the same dialog; it cannot be
        // cancelled, and confirm opens login.
        if (accountDisabledDialog == null) {
            accountDisabledDialog = new CommonDialog(this);
            accountDisabledDialog.setContent(getString(R.string.accout_disabled));
            accountDisabledDialog.setCancelable(false);
            accountDisabledDialog.setCanceledOnTouchOutside(false);
            accountDisabledDialog.setConfirmText(getString(R.string.confirm));
            accountDisabledDialog.setSingleButton(true);
            accountDisabledDialog.setConfirmListener(AppRouter::openLoginDefault);
        }

        accountDisabledDialog.show();
    }

    private void fetchCouponNotice(List<CouponInfo.RecordsBean> coupons) {
        // On the logged-in path, no coupons means no request; otherwise the dialog opens with the
        // given records once the coupon text request succeeds, and nothing opens on error.
        if (coupons == null || coupons.isEmpty()) {
            return;
        }
        couponService.getCouponText(new ICouponService.CouponCallback<String>() {
            @Override
            public void onSuccess(String data) {
                showCouponDialog(coupons);
            }

            @Override
            public void onError(Throwable t) {
            }
        }, "0", null);
    }

    private void showCouponDialog(List<CouponInfo.RecordsBean> couponList) {
        // The icon is hidden and any previous dialog dropped first, so at most one coupon dialog
        // exists; for a null or empty list the icon stays hidden.
        ivCoupon.setVisibility(View.GONE);
        if (couponDialog != null) {
            couponDialog.dismiss();
            couponDialog = null;
        }
        if (couponList == null || couponList.isEmpty()) {
            return;
        }
        couponDialog = new CouponDialog(activity, couponList, false);
        couponDialog.setOnGoClickListener(() -> {
            if (!isLoggedIn()) {
                AppRouter.openLoginDefault();
            }
        });
        // After the dialog is dismissed, the icon returns only for a guest, who can then reopen it
        // through showCouponClick.
        couponDialog.setOnDismissListener((dialog) -> ivCoupon.setVisibility(isLoggedIn() ? View.GONE : View.VISIBLE));
        couponDialog.show();
    }

    private void loadCoupons() {
        // A logged-in user whose info is not yet loaded gets no request, since no buyerId could be
        // set; guests query without a buyerId.
        if (isLoggedIn() && BaseApplication.getUserInfo() == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Asks for the first page of three coupons with offerDimension 0.
        params.put("offerDimension", "0");
        params.put("pageNum", "1");
        params.put("pageSize", "3");
        if (isLoggedIn() && BaseApplication.getUserInfo() != null) {
            params.put("buyerId", BaseApplication.getUserInfo().getId() + "");
        }
        couponService.getCouponInfo(new ICouponService.CouponCallback<CouponInfo>() {
            @Override
            public void onSuccess(CouponInfo data) {
                // Stored before branching so the icon click and the home tab can reuse the list;
                // guests see the dialog directly.
                coupons = data.getRecords();
                if (isLoggedIn()) {
                    fetchCouponNotice(data.getRecords());
                } else {
                    showCouponDialog(data.getRecords());
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        }, params);
    }
}
