/*
 * Fills CommentCenterActivity's injected fields. The "order_id" string extra goes into orderId,
 * which keeps its current value when the intent has no extras or lacks that key. orderService is
 * looked up by the "/order/orderService" route path, and onDestroy later releases it.
 */
package com.lanvozo.module_order.ui.activity.comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IOrderService;

public class CommentCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentCenterActivity substitute = (CommentCenterActivity)target;
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("order_id", substitute.orderId);
    substitute.orderService = (IOrderService) ARouter.getInstance().build("/order/orderService").navigation();
  }
}
