package com.lanvozo.module_shop.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvozo.module_common.api.ext.IAdService;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.entity.AdsInfo;

import d.a.a.a.e.a;

public class ShopDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a.f().a(SerializationService.class);
    ShopDetailsActivity substitute = (ShopDetailsActivity)target;
    substitute.couponService = (ICouponService) a.f().a("/coupon/CouponService").navigation();
    substitute.adsService = (IAdService) a.f().a("/ads/adsService").navigation();
    substitute.goodsService = (IGoodsService) a.f().a("/goods/goodsService").navigation();
    // Without extras, or without the key, each field keeps its current value.
    substitute.shopId = substitute.getIntent().getExtras() == null ? substitute.shopId : substitute.getIntent().getExtras().getString("shop_id", substitute.shopId);
    substitute.sellerId = substitute.getIntent().getExtras() == null ? substitute.sellerId : substitute.getIntent().getExtras().getString("seller_id", substitute.sellerId);
    substitute.showGoods = substitute.getIntent().getBooleanExtra("show_goods", substitute.showGoods);
    // Always overwritten; null when the intent has no "ads_info" extra.
    substitute.adsInfo = (AdsInfo) substitute.getIntent().getSerializableExtra("ads_info");
  }
}
