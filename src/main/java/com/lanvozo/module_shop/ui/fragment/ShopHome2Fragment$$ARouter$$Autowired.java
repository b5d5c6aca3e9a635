/*
 * Fills ShopHome2Fragment's goodsService field by building the "/goods/goodsService" route through
 * ARouter when inject is called.
 */
package com.lanvozo.module_shop.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IGoodsService;

public class ShopHome2Fragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ShopHome2Fragment, or this cast throws ClassCastException.
    ShopHome2Fragment substitute = (ShopHome2Fragment)target;
    substitute.goodsService = (IGoodsService)ARouter.getInstance().build("/goods/goodsService").navigation();
  }
}
