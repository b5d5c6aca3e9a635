/*
 * Shows a shop's home page as a list of decorated components fetched through goodsService, with
 * inline video playback. initView reads shop_id and seller_id from the arguments that newInstance
 * sets, starts loadShop, then builds the list, and pull-to-refresh reruns loadShop. A successful
 * fetch passes the first root's component list to showHomeData. That method applies page-level
 * style entries to the RecyclerView, sends header settings over EventBus and keeps only
 * whitelisted types in the adapter. Lifecycle callbacks pause, resume and stop Jzvd playback, and
 * firstLoad limits the full loading view to the first request.
 */
package com.lanvozo.module_shop.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvozo.module_common.adapter.HomeAdapter3;
import com.lanvozo.module_common.api.cache.ApiCacheSetup;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.HomeDataV2;
import com.lanvozo.module_common.entity.HomeDataV2Root;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_shop.entity.ShopData;
import com.lanvozo.module_shop.entity.ShopInfo;

import com.lanvozo.module_shop.R;
import shop.contract.ShopContract;
import shop.presenter.ShopPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopHome2Fragment extends PresenterFragment<ShopPresenter> implements ShopContract.View {
  /**
   * Filled by the ARouter injector from this route; each load and the adapter use it, and
   * onDestroy releases it.
   */
  @Autowired(name = "/goods/goodsService")
  IGoodsService goodsService;
  @BindView(R.id.refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.rv_shop_home)
  RecyclerView rvShopHome;

  private final List<ShopData.ComponentsBean> components = new ArrayList<>();
  private HomeAdapter3 homeAdapter; // 首页适配器
  private String shopId, sellerId;
  /**
   * Becomes false once any request has finished, so later loads show only the swipe spinner.
   */
  private boolean firstLoad = true;
  private String headerImageUrl;

  @Override
  protected void onRetry() {
    // onRetry starts the same shop load as pull-to-refresh.
    loadShop();
  }

  @Override
  public ShopPresenter createPresenter() {
    return new ShopPresenter();
  }

  /**
   * The ShopContract callbacks here do nothing, because this class never calls the presenter; its
   * data arrives through goodsService.
   */
  @Override
  public void showShopData(ShopData shopData) {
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

  /**
   * Releases goodsService and stops adapter videos before the base teardown; homeAdapter is not
   * null-checked, so setupRecycler must already have run.
   */
  @Override
  public void onDestroy() {
    goodsService.release();
    homeAdapter.stopVideos();
    super.onDestroy();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    // A hidden fragment pauses playback here, and onPause and onResume below skip hidden
    // fragments, so a hidden page does not resume video when the activity resumes.
    super.onHiddenChanged(hidden);
    if (hidden) Jzvd.goOnPlayOnPause();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (!this.isHidden()) {
      // 暂停播放
      Jzvd.goOnPlayOnPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!this.isHidden()) {
      // 恢复播放
      Jzvd.goOnPlayOnResume();
    }
  }

  /**
   * initView reads these two keys; a null or empty shopId makes every load end in the
   * shop-does-not-exist toast.
   */
  public static ShopHome2Fragment newInstance(String shopId, String sellerId) {
    ShopHome2Fragment fragment = new ShopHome2Fragment();
    Bundle bundle = new Bundle();
    bundle.putString("shop_id", shopId);
    bundle.putString("seller_id", sellerId);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void loadShop() { // 获取店铺数据
    if (!TextUtils.isEmpty(shopId)) {
      showRequestLoading();
      // Requests the "shop" home data for shopId with ApiCacheSetup.of(0) as the cache setting;
      // both callbacks stop the swipe spinner and call hideLoading, which clears firstLoad.
      goodsService.getHomeData("shop", shopId, null, ApiCacheSetup.of(0), new IGoodsService.GoodsCallback<List<HomeDataV2Root>>() {
        @Override
        public void onError(Throwable throwable) {
          hideLoading();
          swipeRefreshLayout.setRefreshing(false);
          dismissLoadingDialog();
        }

        @Override
        public void onSuccess(List<HomeDataV2Root> data) {
          hideLoading();
          swipeRefreshLayout.setRefreshing(false);

          // Only the first root is used; an empty list passes null, which clears the adapter and
          // leaves an empty list on screen.
          showHomeData(data.isEmpty() ? null : data.get(0).getComponentList());
        }
      });
    } else {
      // Without a shop id no request is made, so the spinner started by a pull is stopped here.
      swipeRefreshLayout.setRefreshing(false);
      ToastUtils.showShortToast(getString(R.string.t_shop_does_not_exist));
    }
  }

  private void setupRecycler() { // 设置列表
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
    rvShopHome.setLayoutManager(mLayoutManager);
    // The adapter starts with an empty list, and showHomeData fills it through getData().
    homeAdapter = new HomeAdapter3((BaseActivity) parentActivity, new ArrayList<>(), goodsService);
    homeAdapter.openLoadAnimation();
    rvShopHome.setAdapter(homeAdapter);
    rvShopHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) { // 停止滚动时显示优惠券按钮，滚动时隐藏
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          EventBus.getDefault().post(new MessageEvent("show_coupon_btn"));
        } else {
          EventBus.getDefault().post(new MessageEvent("hide_coupon_btn"));
        }
      }
    });
    rvShopHome.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
      @Override public void onChildViewAttachedToWindow(@NonNull View view) {
        // Any attaching row tagged with a HomeDataV2 releases all videos; a tag of another type
        // makes this cast throw ClassCastException.
        HomeDataV2 tag = (HomeDataV2) view.getTag();
        if (tag != null) Jzvd.releaseAllVideos();
      }

      @Override public void onChildViewDetachedFromWindow(@NonNull View view) {}
    });
  }


  @Override
  public int getLayoutId() {
    return R.layout.fragment_shop_home2;
  }

  @Override
  public void initView() {
    // Loading starts before setupRecycler; without arguments shopId stays null, and a later
    // refresh ends in loadShop's toast branch.
    if (getArguments() != null) {
      shopId = getArguments().getString("shop_id");
      sellerId = getArguments().getString("seller_id");
      loadShop();
    }
    swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
    swipeRefreshLayout.setOnRefreshListener(this::loadShop);

// 设置列表
    setupRecycler();
  }

  private boolean isShowableType(int type) { // 只显示这些类型
    // These are the only component types kept in the list; for example, type 4 or 10 is dropped
    // without notice.
    return type == 5 || type == 3 || type == 6 || type == 7 || type == 8 || type == 9 || type == 11 || type == 12 || type == 22;
  }

  /** 展示数据 */
  @SuppressLint("NotifyDataSetChanged") private void showHomeData(List<HomeDataV2> data) {
    // Old rows and adapter caches are cleared first, so each load replaces the list instead of
    // appending to it.
    homeAdapter.clearCaches();
    homeAdapter.getData().clear();
    if (data != null) {
      for (Iterator<HomeDataV2> iterator = data.iterator(); iterator.hasNext(); ) {
        HomeDataV2 homeData = iterator.next();
        int type = DecimalUtils.toInt(homeData.getType());

        if (type == 0) { // 0. 整页背景属性
          // bgColor_F8F8F8 is given to parseColorOrRes as the fallback resource for the page's
          // base color.
          int color = DisplayUtils.parseColorOrRes(homeData.getStyle().getBaseColor(), R.color.bgColor_F8F8F8);
          rvShopHome.setBackgroundColor(color);
          // Removing through the iterator avoids ConcurrentModificationException, and it also
          // removes the entry from the caller's list.
          iterator.remove();
        } else if (1 == type) { // 1. 店铺头部背景与顶部间距
          HomeDataV2.HomeDataConfig.ConfigValue value = homeData.getConfig().getBackgroundImage();
          // The header background link goes out over EventBus; type 1 entries never reach the
          // adapter.
          EventBus.getDefault().post(new MessageEvent("set_shop_header_bg", value.getImageLink()));
          // The lower gap is multiplied by 3 to give the top padding in pixels; for example, a gap
          // of "10" gives 30 px.
          int padding = DecimalUtils.toInt(homeData.getStyle().getLowerGap()) * 3;
          rvShopHome.setPadding(0, padding, 0, 0);
        } else if (isShowableType(type)) {
          homeAdapter.getData().add(homeData);
        }
      }
    }

    if (homeAdapter != null) {
      homeAdapter.notifyDataSetChanged();
      // The adapter's force-refresh flag is turned off 200 ms after this rebind, through a
      // runnable posted on the RecyclerView.
      rvShopHome.postDelayed(() -> homeAdapter.setForceRefresh(false), 200);
    }
  }

  @Override
  public void showRequestLoading() {
    // showLoadingView runs only until the first hideLoading clears firstLoad.
    if (firstLoad) showLoadingView();
  }

  @Override
  public void onStoreFollowed() {

  }

  @Override
  public void hideLoading() {
    // Each finished request, whether it succeeded or failed, ends here.
    hideLoadingView();
    firstLoad = false;
  }
}
