/*
 * Shows a store's logo, name and follower count. The store and seller ids arrive as intent extras
 * injected into shopId and sellerId. initData sends them to ShopPresenter.loadShopInfo, and the
 * presenter answers through showRequestLoading, showNetworkError or showShopInfo. onRetry repeats
 * the same request. The other ShopContract callbacks, for store data and following, do nothing
 * here.
 */
package com.lanvozo.module_shop.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_shop.entity.ShopData;
import com.lanvozo.module_shop.entity.ShopInfo;

import com.lanvozo.module_shop.R;
import com.lanvozo.module_shop.R2;
import shop.contract.ShopContract;
import shop.presenter.ShopPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺信息
 */
@Route(path = "/shop/shop_info")
public class ShopInfoActivity extends BaseMVPActivity<ShopPresenter> implements ShopContract.View {
    /**
     * Package-private so the injector in this package can assign it; if the extra was absent it
     * stays null and goes into the request as null.
     */
    @Autowired(name = "shop_id")
    String shopId;
    @Autowired(name = "seller_id")
    String sellerId;
    @BindView(R2.id.iv_shop)
    ImageView ivShop;
    @BindView(R2.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R2.id.tv_follower)
    TextView tvFollower;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_info;
    }

    @Override
    public ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.shop_info));
    }

    /**
     * Same query as the shop details header: the buyer's id is sent only when signed in.
     */
    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", shopId);
        params.put("sellerId", sellerId);
        LoginInfo.UserInfoBean loginUser = BaseApplication.getLoginUserInfo();
        if (loginUser != null) {
            params.put("userId", loginUser.getId());
        }
        presenter.loadShopInfo(params);
    }

    @Override
    protected void onRetry() {
        // Retry rebuilds the parameters, so it picks up a sign-in that happened after the first
        // attempt.
        initData();
    }

    @Override
    public void showRequestLoading() {
        showLoading();
    }

    @Override
    public void showNetworkError() {
        showError();
    }

    /**
     * 展示店铺信息
     */
    @Override
    public void showShopInfo(ShopInfo shopInfo) {
        // ic_default_shop is passed as the placeholder for the logo.
        GlideUtils.loadImageWithPlaceholder(this, shopInfo.getStoreLogoUrl(), ivShop, R.drawable.ic_default_shop);
        tvShopName.setText(shopInfo.getStoreName());
        // collectNum arrives as a String and is converted to an int and back to text before
        // formatting: "12" becomes 12, then "12" inside the shop_follower string.
        tvFollower.setText(String.format(getString(R.string.shop_follower), DecimalUtils.toInt(shopInfo.getCollectNum()) + ""));
    }

    @Override
    public void showShopData(ShopData data) {
    }

    @Override
    public void onStoreFollowed() {
    }

    @Override
    public void onStoreUnfollowed() {
    }
}
