/*
 * Injects RecommendGoodsFragment's dependencies through ARouter: goodsService comes from the
 * "/goods/goodsService" route, and type is read as an int from the fragment arguments, giving 0
 * when the key is absent. The fragment must have arguments set before inject runs.
 */
package com.lanvozo.module_goods.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IGoodsService;

public class RecommendGoodsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecommendGoodsFragment substitute = (RecommendGoodsFragment)target;
    substitute.goodsService = (IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
    substitute.type = substitute.getArguments().getInt("type");
  }
}
