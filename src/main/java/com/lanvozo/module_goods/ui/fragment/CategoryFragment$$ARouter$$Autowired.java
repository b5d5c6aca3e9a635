/*
 * Fills CategoryFragment's goodsService field by looking up the service registered at the
 * "/goods/goodsService" route through ARouter, so inject has to run on the fragment before any
 * code there touches goodsService.
 */
package com.lanvozo.module_goods.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IGoodsService;

public class CategoryFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CategoryFragment substitute = (CategoryFragment)target;
    substitute.goodsService = (IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
  }
}
