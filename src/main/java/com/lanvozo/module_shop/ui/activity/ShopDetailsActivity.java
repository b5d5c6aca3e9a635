/*
 * Shows one shop: a header with logo, name, follower count and follow button, a tab area holding a
 * shop home fragment and a shop goods fragment, and a coupon icon with a popup. initView wires the
 * navigation bar and starts the goods-component and coupon loads. Every onResume re-registers the
 * event bus and reloads shop info through the presenter, which answers through the View callbacks.
 * The fragments list is shared by setupTabs, switchTab and selectFragment, and its order decides
 * which index means which tab. Following and claiming coupons need a logged-in user and otherwise
 * open the login screen.
 */
package com.lanvozo.module_shop.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.cache.ApiCacheSetup;
import com.lanvozo.module_common.api.ext.IAdService;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.AdsInfo;
import com.lanvozo.module_common.entity.AdsRequest;
import com.lanvozo.module_common.entity.HomeDataV2;
import com.lanvozo.module_common.entity.HomeDataV2Root;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.glide.GlideApp;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.CouponDialog;
import com.lanvozo.module_common.ui.widget.ShopNavigationBar;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.TimeUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_shop.entity.ShopData;
import com.lanvozo.module_shop.entity.ShopInfo;
import com.lanvozo.module_shop.ui.fragment.ShopHome2Fragment;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.lanvozo.module_shop.R;
import com.lanvozo.module_shop.R2;
import shop.contract.ShopContract;
import shop.presenter.ShopPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺详情
 */
@Route(path = "/shop/shop_details")
public class ShopDetailsActivity extends BaseMVPActivity<ShopPresenter> implements ShopContract.View {
    /**
     * 跳转到商品tab
     */
    @Autowired(name = "show_goods")
    boolean showGoods;
    @Autowired(name = "shop_id")
    String shopId;
    @Autowired(name = "seller_id")
    String sellerId;
    @Autowired(name = "ads_info")
    AdsInfo adsInfo;

    /**
     * Holds the most recently created coupon popup so receiveCoupon can dismiss it after a
     * successful claim.
     */
    private CouponDialog couponPopup;//优惠券弹窗
    /**
     * Coupon records from the last successful loadCoupons; null until then, and the icon click
     * hands it to showCouponDialog, which does nothing for null or empty.
     */
    private List<CouponInfo.RecordsBean> coupons;

    @Autowired(name = "/coupon/CouponService")
    ICouponService couponService;
    @Autowired(name = "/ads/adsService")
    IAdService adsService;
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;
    @BindView(R2.id.navigation_bar)
    ShopNavigationBar navigationBar;
    @BindView(R2.id.iv_shop)
    ImageView ivShop;
    @BindView(R2.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R2.id.tv_follower)
    TextView tvFollower;
    @BindView(R2.id.tv_follow)
    TextView tvFollow;
    @BindView(R2.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R2.id.tv_word)
    TextView tvWord;
    @BindView(R2.id.container)
    CoordinatorLayout container;
    @BindView(R2.id.ll_search)
    LinearLayout llSearch;
    @BindView(R2.id.iv_coupon)
    ImageView ivCoupon;

    /**
     * Set by showShopInfo and null until the first shop info response, which is why follow()
     * returns early while it is null and the follow callbacks can rely on it.
     */
    private ShopInfo shopInfo;

    //登录用户信息
    private final LoginInfo.UserInfoBean loginUser = BaseApplication.getLoginUserInfo();

    /**
     * Tab fragments in tab order: [home, goods] when the shop has components, or just [goods] when
     * it does not, so index 0 is home in the first case and goods in the second.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Components whose parsed type is 2, collected by showShopData to decide whether the home tab
     * exists.
     */
    private final List<ShopData.ComponentsBean> goodsComponents = new ArrayList<>();
    private FragmentManager fragmentManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_details;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .titleBar(appBarLayout)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(false).navigationBarDarkIcon(true).init();
        // The base title container is hidden; the app bar given to ImmersionBar as title bar takes
        // its place.
        getTitleContainer().setVisibility(View.GONE);
        tvWord.setText(R.string.search_our_products);
        fragmentManager = getSupportFragmentManager();
        // The navigation listener is set before the loads start, so it exists before any load
        // callback touches the navigation bar.
        initNavigation();
        loadShopGoods();
        loadCoupons();
    }

    @OnClick(R2.id.tv_follow)
    public void follow() {
        // Guests are sent to the login screen instead of changing the follow state.
        if (!BaseApplication.isLoggedIn()) {
            AppRouter.openLoginFrom(2);
            return;
        }
        if (shopInfo == null) {
            return;
        }
        // The current follow flag decides the action: a followed shop is unfollowed with a JSON
        // array holding only this shopId, e.g. ["s1"]; otherwise the shop is followed and, when
        // opened from an ad, an ad click is reported.
        if (DisplayUtils.isTrue(shopInfo.getIsAttention())) {
            List<String> ids = new ArrayList<>();
            ids.add(shopId);
            presenter.cancelStoreAttention(JsonUtils.toJson(ids));
        } else {
            //关注
            presenter.followStore(shopId, sellerId);
            reportAdsClick();
        }
    }

    /**
     * 广告点击上报
     */
    private void reportAdsClick() {
        // Reports only when shop info has loaded and adsInfo is present and flagged as an ad; the
        // request is a one-element JSON list with the current time, the ad's plan, unit, product
        // and keyword ids, and the user id, or null for a guest.
        if (shopInfo != null
                && adsInfo != null
                && adsInfo.isIsAds()) {
            UserInfo userInfo = BaseApplication.getUserInfo();
            List<AdsRequest> list = new ArrayList<>();
            AdsRequest request = new AdsRequest();
            request.setCreateTime(TimeUtils.formatDateTime(System.currentTimeMillis()));
            request.setPlanId(adsInfo.getPlanId());
            request.setUnitId(adsInfo.getUnitId());
            request.setUserNo(userInfo != null ? String.valueOf(userInfo.getId()) : null);
            request.setProductId(adsInfo.getProductId());
            request.setKeywordId(adsInfo.getKeywordId());
            list.add(request);
            // No callback is passed, so nothing here reacts to the report's result.
            adsService.reportAdClick(JsonUtils.toJson(list), null);
        }
    }

    @OnClick(R2.id.iv_coupon)
    public void showCouponClick() {
        showCouponDialog(coupons);
    }

    /**
     * 加载店铺商品
     */
    private void loadShopGoods() {
        // Without a shop id no goods data is requested, so this path builds no tabs.
        if (TextUtils.isEmpty(shopId)) {
            return;
        }
        goodsService.getHomeData("shop",
                shopId,
                null,
                ApiCacheSetup.of(0),
                new IGoodsService.GoodsCallback<List<HomeDataV2Root>>() {
                    @Override
                    public void onSuccess(List<HomeDataV2Root> list) {
                        // The shop counts as having components only if the first root in the
                        // response has a non-empty component list; a null or empty response gives
                        // false.
                        boolean hasComponents = false;
                        if (list != null && !list.isEmpty()) {
                            List<HomeDataV2> components = list.get(0).getComponentList();
                            hasComponents = components != null && !components.isEmpty();
                        }
                        setupTabs(hasComponents);
                        // Tab 0 is shown unless components exist and the show_goods extra asked
                        // for goods; with no components fragment 0 is the goods list, so goods
                        // still show.
                        if (!hasComponents || !showGoods) {
                            switchTab(0);
                        } else {
                            navigationBar.clickProduct();
                        }
                    }

                    // Failures are ignored and no tab is set up from this request.
                    @Override
                    public void onError(Throwable err) {

                    }
                });
    }

    /**
     * 是否显示商品tab
     */
    private void setupTabs(boolean hasComponents) {
        // The home fragment is added only with components and always before the goods fragment,
        // fixing home at index 0 and goods at 1; with the bar hidden, goods alone sits at index 0.
        if (hasComponents) {
            //有组件
            navigationBar.setVisibility(View.VISIBLE);
            //首页
            fragments.add(ShopHome2Fragment.newInstance(shopId, sellerId));
        } else {
            //没组件
            navigationBar.setVisibility(View.GONE);
        }
        //商品列表
        fragments.add(AppRouter.getShopGoodsFragment(shopId));
    }

    /**
     * True until the first hideLoading; while true a request shows the full-page loading state,
     * afterwards a loading dialog.
     */
    private boolean isInitialState = true;

    /**
     * 领取优惠券
     */
    private void receiveCoupon() {
        //领取
        showLoadingDialog();
        // On success the popup is closed and the coupon icon hidden; on failure only the loading
        // dialog is closed, posted to the UI thread.
        couponService.getCouponText(new ICouponService.CouponCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissLoadingDialog();
                ToastUtils.showShortToast(getString(R.string.coupons_received_successfully));
                if (couponPopup != null && couponPopup.isShowing()) {
                    couponPopup.dismiss();
                }
                //领取完成后隐藏图标
                ivCoupon.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable err) {
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                });
            }
        }, "1", shopId);
    }

    /**
     * 获取优惠券
     */
    private void loadCoupons() {
        // Requests the first page of this store's coupons; buyerId is added only for a logged-in
        // user, the user id turned into a string by concatenation.
        Map<String, String> params = new HashMap<>();
        params.put("storeId", shopId);
        params.put("offerDimension", "1");
        params.put("pageNum", String.valueOf(1));
        if (BaseApplication.isLoggedIn()) {
            params.put("buyerId", "" + BaseApplication.getUserInfo().getId());
        }
        couponService.getCouponInfo(new ICouponService.CouponCallback<CouponInfo>() {

            @Override
            public void onSuccess(CouponInfo info) {
                // The icon is shown only for a non-empty list, and the popup opens by itself after
                // each successful load.
                coupons = info.getRecords();
                ivCoupon.setVisibility(coupons != null && !coupons.isEmpty() ? View.VISIBLE : View.GONE);
                showCouponDialog(coupons);
            }

            // On failure nothing changes and coupons keeps its previous value.
            @Override
            public void onError(Throwable err) {

            }
        }, params);
    }

    @Override
    public ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @OnClick(R2.id.iv_close)
    public void back() {
        finish();
    }

    @OnClick(R2.id.rl_search)
    public void search() {
        SearchInfo searchInfo = new SearchInfo();
        //店铺商品
        searchInfo.setShopId(shopId);
        AppRouter.openGlobalSearch(searchInfo);
    }


    @OnClick(R2.id.rl_shop)
    public void shopClick() {
        AppRouter.openShopInfo(shopId, sellerId);
    }

    /**
     * Runs on the main thread and only while subscribed between onResume and onPause;
     * has_shop_decorate and unknown types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if ("shop_details_switch_goods_fragment".equals(event.getType())) {
            navigationBar.clickProduct();
        } else if ("set_shop_header_bg".equals(event.getType())) {
            // The event object is cast to String, so senders must post a String or null for this
            // type; empty or null falls back to the theme colour.
            String bg = (String) event.getObject();
            if (TextUtils.isEmpty(bg)) {
                appBarLayout.setBackgroundColor(getResources().getColor(R.color.theme));
            } else {
                // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the image
                // is decoded at full size, in RGB_565 at two bytes per pixel instead of four, with
                // both source and decoded forms cached on disk.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .format(DecodeFormat.PREFER_RGB_565);
                GlideApp.with(this)
                        .setDefaultRequestOptions(options)
                        .asBitmap()
                        .load(bg)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                appBarLayout.setBackground(applyBackground(new BitmapDrawable(resource)));
                            }
                        });
            }
        } else if ("has_shop_decorate".equals(event.getType())) {

        } else if ("show_coupon_btn".equals(event.getType())) {
            showCouponIcon();
        }
    }

    /**
     * Returns the drawable unchanged; the loaded header image passes through it before being set
     * on the app bar.
     */
    public Drawable applyBackground(Drawable bg) {
        return bg;
    }

    /**
     * 展示店铺数据
     */
    @Override
    public void showShopData(ShopData data) {
        if (data != null
                && data.getComponents() != null
                && !data.getComponents().isEmpty()) {
            // Each component's type string is parsed to an int and stored as its item type; only
            // type 2 components are kept, after clearing, so a repeated response does not
            // duplicate them.
            goodsComponents.clear();
            for (ShopData.ComponentsBean bean : data.getComponents()) {
                int type = DecimalUtils.toInt(bean.getType());
                bean.setItemType(type);
                if (type == 2) {
                    goodsComponents.add(bean);
                }
            }
        }
        // The home tab needs at least one type 2 component, not just any component: e.g.
        // components of types 1 and 3 give false and only the goods list is built.
        boolean hasComponents = data != null
                && data.getComponents() != null
                && !goodsComponents.isEmpty();
        setupTabs(hasComponents);
        // Same tab choice as in loadShopGoods.
        if (!hasComponents || !showGoods) {
            switchTab(0);
        } else {
            navigationBar.clickProduct();
        }
    }

    /**
     * 展示店铺信息
     */
    @Override
    public void showShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
        // shopInfo must be non-null here; the follower count is parsed to an int before
        // formatting, so "12" shows as 12 in the shop_follower text.
        GlideUtils.loadImageWithPlaceholder(this, shopInfo.getStoreLogoUrl(), ivShop, R.drawable.ic_default_shop);
        tvShopName.setText(shopInfo.getStoreName());
        tvFollower.setText(String.format(getString(R.string.shop_follower), DecimalUtils.toInt(shopInfo.getCollectNum()) + ""));
        updateFollowView(DisplayUtils.isTrue(shopInfo.getIsAttention()));
    }

    /**
     * 修改关注状态
     */
    private void updateFollowView(boolean isTrue) {
        // One flag drives text, background and text colour together, so all three always match the
        // follow state.
        tvFollow.setText(isTrue ? R.string.followed : R.string.add_subscribe);
        tvFollow.setBackgroundResource(isTrue ? R.drawable.shape_stroke_subscribe_bg : R.drawable.shape_unsubscribe_bg);
        tvFollow.setTextColor(isTrue ? getResources().getColor(R.color.textColor_FC2B31) : getResources().getColor(R.color.white));
    }

    @Override
    public void showRequestLoading() {
        if (isInitialState) {
            showLoading();
        } else {
            showLoadingDialog();
        }
    }

    @Override
    public void onSuccessWithoutData() {

    }

    @Override
    public void showNetworkError() {
        // Closes any loading dialog as well, since either loading style may be active.
        showError();
        dismissLoadingDialog();
    }

    @Override
    public void hideLoading() {
        showContent();
        dismissLoadingDialog();
        isInitialState = false;
    }

    @Override
    public void onStoreFollowed() {
        // Updates locally without refetching: the flag becomes "1" and the stored count rises by
        // one, e.g. "12" to "13".
        shopInfo.setIsAttention("1");
        updateFollowView(DisplayUtils.isTrue(shopInfo.getIsAttention()));
        shopInfo.setCollectNum(String.valueOf(DecimalUtils.toInt(shopInfo.getCollectNum()) + 1));
        tvFollower.setText(String.format(getString(R.string.shop_follower), DecimalUtils.toInt(shopInfo.getCollectNum()) + ""));
    }

    @Override
    public void onStoreUnfollowed() {
        // Mirror of onStoreFollowed: the flag becomes "0" and the count drops by one, e.g. "13" to
        // "12".
        shopInfo.setIsAttention("0");
        updateFollowView(DisplayUtils.isTrue(shopInfo.getIsAttention()));
        shopInfo.setCollectNum(String.valueOf(DecimalUtils.toInt(shopInfo.getCollectNum()) - 1));
        tvFollower.setText(String.format(getString(R.string.shop_follower), DecimalUtils.toInt(shopInfo.getCollectNum()) + ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each routed service is released when the activity is destroyed.
        couponService.release();
        adsService.release();
        goodsService.release();
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause and registering after super.onResume limit event
        // handling to the resumed state.
        unregisterEventBus();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerEventBus();
        // Shop info is reloaded on every resume, so follow state and follower count refresh after
        // returning from login or another screen.
        loadShopInfo();
    }

    private void loadShopInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", shopId);
        params.put("sellerId", sellerId);
        // The login user is read on each load, so a login during this activity's life is included
        // here.
        LoginInfo.UserInfoBean user = BaseApplication.getLoginUserInfo();
        if (user != null) {
            params.put("userId", user.getId());
        }
        presenter.loadShopInfo(params);
    }

    private void addFragment(Fragment fragment) {
        // Prevents adding the same fragment instance twice when a tab is switched to again.
        if (!fragment.isAdded()) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    private void selectFragment(int pos) {
        // Each fragment gets its own committed transaction: the one at pos is shown and all others
        // hidden.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (pos == i) {
                transaction.show(fragments.get(pos));
            } else {
                transaction.hide(fragments.get(i));
            }
            transaction.commit();
        }
    }

    /**
     * 显示优惠券icon
     */
    private void showCouponIcon() {
        // Slides the icon back to zero x offset and full opacity over 500 ms.
        ivCoupon.animate()
                .translationX(AutoSizeUtils.mm2px(context, 0))
                .alpha(1.0f)
                .setDuration(500)
                .start();
    }

    /**
     * 隐藏优惠券icon
     */
    private void hideCouponIcon() {
        // Moves the icon 150 mm-based units to the right and fades it to 30% opacity over 500 ms,
        // leaving it partly visible.
        ivCoupon.animate()
                .translationX(AutoSizeUtils.mm2px(context, 150))
                .alpha(0.3f)
                .setDuration(500)
                .start();
    }

    /**
     * 显示优惠券弹窗
     */
    private void showCouponDialog(List<CouponInfo.RecordsBean> coupons) {
        // No popup is built for null or empty coupons, so icon clicks before a successful load do
        // nothing.
        if (coupons == null || coupons.isEmpty()) {
            return;
        }
        // A new dialog is built on each call and replaces the reference kept in couponPopup.
        couponPopup = new CouponDialog(context, coupons, true);
        couponPopup.setOnGoClickListener(() -> {
            // Login is checked at tap time, so a user who logged in after the popup opened can
            // claim directly.
            if (!isLoggedIn()) {
                AppRouter.openLoginFrom(2);
            } else {
                receiveCoupon();
            }
        });
        couponPopup.show();
    }

    private void switchTab(int position) {
        // The fragment is added if needed before visibility changes; position must be within
        // fragments or get throws.
        addFragment(fragments.get(position));
        selectFragment(position);
    }

    private void initNavigation() {
        navigationBar.setOnItemSelectedListener(new ShopNavigationBar.OnTabSelectedListener() {
            @Override
            public boolean canSelectHome() {
                switchTab(0);
                return true;
            }

            @Override
            public boolean canSelectProduct() {
                switchTab(1);
                return true;
            }
        });

    }
}
