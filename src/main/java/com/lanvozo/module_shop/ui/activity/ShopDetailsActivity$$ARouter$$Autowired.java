/*
 * Fills the shop details activity's routed fields when given it as target. Three service fields
 * are resolved by route path through ARouter, and the shop id, seller id, goods-tab flag and ad
 * info are read from the launching intent.
 */
package com.lanvozo.module_shop.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvozo.module_common.api.ext.IAdService;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.entity.AdsInfo;

import com.alibaba.android.arouter.launcher.ARouter;

public class ShopDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopDetailsActivity substitute = (ShopDetailsActivity)target;
    substitute.couponService = (ICouponService) ARouter.getInstance().build("/coupon/CouponService").navigation();
    substitute.adsService = (IAdService) ARouter.getInstance().build("/ads/adsService").navigation();
    substitute.goodsService = (IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
    // With no extras bundle at all the field keeps its current value, and a missing key also falls
    // back to it.
    substitute.shopId = substitute.getIntent().getExtras() == null ? substitute.shopId : substitute.getIntent().getExtras().getString("shop_id", substitute.shopId);
    substitute.sellerId = substitute.getIntent().getExtras() == null ? substitute.sellerId : substitute.getIntent().getExtras().getString("seller_id", substitute.sellerId);
    substitute.showGoods = substitute.getIntent().getBooleanExtra("show_goods", substitute.showGoods);
    // No default is given here, so without an ads_info extra the field becomes null.
    substitute.adsInfo = (AdsInfo) substitute.getIntent().getSerializableExtra("ads_info");
  }
}
