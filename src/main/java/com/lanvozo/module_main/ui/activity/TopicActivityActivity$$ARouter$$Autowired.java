/*
 * Fills a TopicActivityActivity's dependencies when ARouter injects it. The three service fields
 * are looked up by their route paths through ARouter navigation, and searchInfo is read as a
 * Serializable from the launching intent's "search_info" extra. It works on the instance passed as
 * target, so that activity must already hold its intent.
 */
package com.lanvozo.module_main.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.entity.SearchInfo;

public class TopicActivityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicActivityActivity substitute = (TopicActivityActivity)target;
    substitute.basicService = (IBasicService) ARouter.getInstance().build("/basic/basicService").navigation();
    substitute.goodsService = (IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
    substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
    substitute.searchInfo = (SearchInfo) substitute.getIntent().getSerializableExtra("search_info");
  }
}
