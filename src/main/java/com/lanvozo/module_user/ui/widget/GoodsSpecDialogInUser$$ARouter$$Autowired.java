/*
 * Fills GoodsSpecDialogInUser's dependencies when ARouter's inject is called on it, as its
 * onCreate does. It looks up the provider registered at path /goods/goodsService and stores it,
 * cast to IGoodsService, in the dialog's goodsService field.
 */
package com.lanvozo.module_user.ui.widget;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IGoodsService;

public class GoodsSpecDialogInUser$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsSpecDialogInUser substitute = (GoodsSpecDialogInUser)target;
    substitute.goodsService = (IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
  }
}
