/*
 * Fills CommentListActivity's goodsId from the launching intent's "goods_id" extra when ARouter
 * injects the activity.
 */
package com.lanvozo.module_goods.ui.activity.comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CommentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentListActivity substitute = (CommentListActivity)target;
    // With no extras bundle, or no "goods_id" key in it, goodsId keeps whatever value it already
    // held.
    substitute.goodsId = substitute.getIntent().getExtras() == null ? substitute.goodsId : substitute.getIntent().getExtras().getString("goods_id", substitute.goodsId);
  }
}
