/*
 * Fills CollectGoodsFragment's goodsService by resolving the "/goods/goodsService" route through
 * ARouter and casting the result to IGoodsService. Each inject call also looks up the
 * serialization service before filling the field.
 */
package com.lanvozo.module_user.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IGoodsService;

public class CollectGoodsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollectGoodsFragment substitute = (CollectGoodsFragment)target;
    // The cast throws if the route resolves to an object that is not an IGoodsService.
    substitute.goodsService = (IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
  }
}
