/*
 * Hosts the shop's goods list as a child fragment. initView() puts the routed shopId into a new
 * SearchInfo and adds the list fragment that AppRouter builds into fragment_container. shopId is
 * filled from the "shop_id" argument by the ARouter injector and has to be set before initView()
 * runs.
 */
package com.lanvozo.module_shop.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseFragment;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.router.AppRouter;

import com.lanvozo.module_shop.R;

/**
 * 店铺商品tab: the shop's goods, listed by ShopGoodsListFragment with a search limited to this shop.
 */
@Route(path = "/shop/fragment_shop_goods")
public class ShopGoodsFragment extends BaseFragment {
  @Autowired(name = "shop_id")
  String shopId;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_shop_goods;
  }

  @Override
  public boolean isImmersionBarEnabled() {
    return false;
  }

  @Override
  public void initView() {
    SearchInfo searchInfo = new SearchInfo();
    searchInfo.setShopId(shopId);
    // The child fragment manager ties the nested list's lifecycle to this fragment.
    getChildFragmentManager().beginTransaction()
        .add(R.id.fragment_container, AppRouter.getShopGoodsListFragment(searchInfo))
        .commit();
  }
}
