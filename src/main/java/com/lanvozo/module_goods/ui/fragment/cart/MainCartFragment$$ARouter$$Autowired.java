/*
 * Fills MainCartFragment's goodsService field by asking ARouter for the object routed at
 * "/goods/goodsService", the same path named in that field's @Autowired annotation. inject casts
 * its target, so it must be handed a MainCartFragment.
 */
package com.lanvozo.module_goods.ui.fragment.cart;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IGoodsService;

public class MainCartFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainCartFragment substitute = (MainCartFragment)target;
    substitute.goodsService = (IGoodsService)ARouter.getInstance().build("/goods/goodsService").navigation();
  }
}
