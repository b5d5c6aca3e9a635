/*
 * Copies the shop_id and seller_id extras of ShopInfoActivity's intent into shopId and sellerId.
 * With no extras bundle, or with a key missing, each field keeps its current value, which is null
 * unless it was set before injection.
 */
package com.lanvozo.module_shop.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ShopInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopInfoActivity substitute = (ShopInfoActivity)target;
    substitute.shopId = substitute.getIntent().getExtras() == null ? substitute.shopId : substitute.getIntent().getExtras().getString("shop_id", substitute.shopId);
    substitute.sellerId = substitute.getIntent().getExtras() == null ? substitute.sellerId : substitute.getIntent().getExtras().getString("seller_id", substitute.sellerId);
  }
}
