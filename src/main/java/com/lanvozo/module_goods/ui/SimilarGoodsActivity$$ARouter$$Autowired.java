/*
 * Fills SimilarGoodsActivity's @Autowired fields when ARouter injects it: goodsId from the
 * launching intent's extras, and goodsService from the service registered at /goods/goodsService.
 */
package com.lanvozo.module_goods.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IGoodsService;

public class SimilarGoodsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a SimilarGoodsActivity, or the cast fails.
    SimilarGoodsActivity substitute = (SimilarGoodsActivity)target;
    // goodsId comes from the "goods_id" extra. With no extras or no such key, the current value is
    // kept.
    substitute.goodsId = substitute.getIntent().getExtras() == null ? substitute.goodsId : substitute.getIntent().getExtras().getString("goods_id", substitute.goodsId);
    // Unlike goodsId, which keeps its value when the extra is missing, this field is replaced on
    // every inject.
    substitute.goodsService = (IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
  }
}
