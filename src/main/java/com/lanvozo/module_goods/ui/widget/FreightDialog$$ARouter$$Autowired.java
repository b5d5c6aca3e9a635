/*
 * Injects FreightDialog's goods service by resolving the route path "/goods/goodsService" through
 * ARouter and casting the result to IGoodsService. FreightDialog.onCreate triggers this, so the
 * field is set before the first freight request.
 */
package com.lanvozo.module_goods.ui.widget;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreightDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreightDialog substitute = (FreightDialog)target;
    substitute.goodsService = (com.lanvozo.module_common.api.ext.IGoodsService)ARouter.getInstance().build("/goods/goodsService").navigation();
  }
}
