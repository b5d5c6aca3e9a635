/*
 * Fills CommentDetailsActivity's @Autowired fields from the launching Intent and the router:
 * commentId and position keep their current values when their extras are missing, and goodsService
 * is looked up by the path "/goods/goodsService" on each inject call.
 */
package com.lanvozo.module_order.ui.activity.comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentDetailsActivity substitute = (CommentDetailsActivity)target;
    // getExtras() can be null when the Intent carries no extras, so commentId is read only when a
    // bundle exists.
    substitute.commentId = substitute.getIntent().getExtras() == null ? substitute.commentId : substitute.getIntent().getExtras().getString("comment_id", substitute.commentId);
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.goodsService = (com.lanvozo.module_common.api.ext.IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
  }
}
