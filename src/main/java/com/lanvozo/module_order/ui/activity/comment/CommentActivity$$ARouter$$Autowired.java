/*
 * Fills CommentActivity's injected fields when the router injects it. The "order_item_id" and
 * "evaluate_id" string extras are copied into orderItemId and evaluateId, and the user service is
 * fetched by its route path. If the intent has no extras, or a key is absent, the field keeps the
 * value it already held.
 */
package com.lanvozo.module_order.ui.activity.comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IUserService;

public class CommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentActivity substitute = (CommentActivity)target;
    substitute.orderItemId = substitute.getIntent().getExtras() == null ? substitute.orderItemId : substitute.getIntent().getExtras().getString("order_item_id", substitute.orderItemId);
    substitute.evaluateId = substitute.getIntent().getExtras() == null ? substitute.evaluateId : substitute.getIntent().getExtras().getString("evaluate_id", substitute.evaluateId);
    substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
  }
}
