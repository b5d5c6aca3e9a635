/*
 * Fills an EventPromotionResultActivity's injected fields. It looks up the basic and goods
 * services by their route paths through ARouter, and it reads the "search_info" Serializable extra
 * from the activity's launching Intent.
 */
package com.lanvozo.module_main.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.entity.SearchInfo;

public class EventPromotionResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EventPromotionResultActivity substitute = (EventPromotionResultActivity)target;
    substitute.basicService = (IBasicService) ARouter.getInstance().build("/basic/basicService").navigation();
    substitute.goodsService = (IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
    // If the Intent carries no "search_info" extra, this cast yields null, so searchInfo can be
    // null after injection.
    substitute.searchInfo = (SearchInfo) substitute.getIntent().getSerializableExtra("search_info");
  }
}
