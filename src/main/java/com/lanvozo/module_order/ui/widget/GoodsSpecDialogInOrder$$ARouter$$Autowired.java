/*
 * Fills the @Autowired fields of a GoodsSpecDialogInOrder when ARouter.inject runs on it:
 * goodsService is looked up through the router path "/goods/goodsService" and cast to
 * IGoodsService.
 */
package com.lanvozo.module_order.ui.widget;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IGoodsService;

public class GoodsSpecDialogInOrder$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a GoodsSpecDialogInOrder, or the cast fails.
    GoodsSpecDialogInOrder substitute = (GoodsSpecDialogInOrder)target;
    substitute.goodsService = (IGoodsService)ARouter.getInstance().build("/goods/goodsService").navigation();
  }
}
