/*
 * Shows a shop's home page from data that ShopPresenter loads. initView reads shop_id and
 * seller_id, calls loadShop, then builds the RecyclerView with an adapter that is given the
 * components list. showShopData refills that list with type-2 components, posts the type-7 header
 * image over EventBus and notifies the adapter. Scrolling posts events that show or hide the
 * coupon button, and firstLoad limits the full loading view to the first request.
 */
package com.lanvozo.module_shop.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_shop.adapter.ShopHomeAdapter;
import com.lanvozo.module_shop.entity.ShopData;
import com.lanvozo.module_shop.entity.ShopInfo;

import com.lanvozo.module_shop.R;
import shop.contract.ShopContract;
import shop.presenter.ShopPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopHomeFragment extends PresenterFragment<ShopPresenter> implements ShopContract.View {
  @Autowired(name = "/goods/goodsService")
  IGoodsService goodsService;
  @BindView(R.id.rv_shop_home)
  RecyclerView rvShopHome;

  /**
   * This list object is handed to ShopHomeAdapter; showShopData refills the same object in place
   * and then notifies the adapter.
   */
  private final List<ShopData.ComponentsBean> components = new ArrayList<>();
  private ShopHomeAdapter homeAdapter; // 首页适配器
  /**
   * headerImageUrl is never reset, so a later load with no type-7 component reposts the earlier
   * image.
   */
  private String shopId, sellerId, headerImageUrl;
  private boolean firstLoad = true;

  @Override
  protected void onRetry() {
    // onRetry triggers the shop data load.
    loadShop();
  }

  @Override
  public ShopPresenter createPresenter() {
    return new ShopPresenter();
  }

  @Override
  public void showShopData(ShopData shopData) {
    // Null or empty data returns without clearing, so the list keeps the previous page.
    if (shopData != null && shopData.getComponents() != null && !shopData.getComponents().isEmpty()) {
      components.clear();

      for (ShopData.ComponentsBean component : shopData.getComponents()) {
        int type = DecimalUtils.toInt(component.getType());

        // The item type is set on each component, including those that are not added to the list.
        component.setItemType(type);

        if (type == 2) {
          components.add(component);
        } else if (type == 7) { // 7. 店铺头部背景图
          headerImageUrl = component.getImageUrl();
        }
      }

      homeAdapter.notifyDataSetChanged();
      if (!TextUtils.isEmpty(headerImageUrl)) {
        EventBus.getDefault().post(new MessageEvent("set_shop_header_bg", headerImageUrl));
      }
    }
  }

  @Override
  public void showShopInfo(ShopInfo shopInfo) {

  }

  @Override
  public boolean isImmersionBarEnabled() {
    return false;
  }

  @Override
  public void onSuccessWithoutData() {

  }

  @Override
  public void showNetworkError() {
    dismissLoadingDialog();
  }

  @Override
  public void onStoreUnfollowed() {
  }

  @Override
  public void onDestroy() {
    // Releases goodsService, which this class only passes to the adapter, before the base
    // teardown.
    goodsService.release();
    super.onDestroy();
  }

  public static ShopHomeFragment newInstance(String shopId, String sellerId) {
    ShopHomeFragment fragment = new ShopHomeFragment();
    Bundle bundle = new Bundle();
    bundle.putString("shop_id", shopId);
    bundle.putString("seller_id", sellerId);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void loadShop() { // 获取店铺数据
    // There is no swipe layout here, so the empty-id branch only shows the toast.
    if (!TextUtils.isEmpty(shopId))
      presenter.loadShopData(shopId);
    else
      ToastUtils.showShortToast(getString(R.string.t_shop_does_not_exist));
  }

  private void setupRecycler() { // 设置列表
    homeAdapter = new ShopHomeAdapter(components, goodsService);
    rvShopHome.setLayoutManager(new LinearLayoutManager(context));
    rvShopHome.setAdapter(homeAdapter);
    rvShopHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) { // 停止滚动时显示优惠券按钮，滚动时隐藏
        // The event is posted on every state change, so dragging and settling both send
        // hide_coupon_btn.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          EventBus.getDefault().post(new MessageEvent("show_coupon_btn"));
        } else {
          EventBus.getDefault().post(new MessageEvent("hide_coupon_btn"));
        }
      }
    });
  }


  @Override
  public int getLayoutId() {
    return R.layout.fragment_shop_home;
  }

  @Override
  public void initView() {
    // Loading starts before setupRecycler, and showShopData later depends on homeAdapter having
    // been created.
    if (getArguments() != null) {
      shopId = getArguments().getString("shop_id");
      sellerId = getArguments().getString("seller_id");
      loadShop();
    }

// 设置列表
    setupRecycler();
  }

  @Override
  public void showRequestLoading() {
    if (firstLoad) showLoadingView();
  }

  @Override
  public void onStoreFollowed() {

  }

  @Override
  public void hideLoading() {
    // Clears firstLoad, so showRequestLoading skips the full loading view on later loads.
    hideLoadingView();
    firstLoad = false;
  }
}
