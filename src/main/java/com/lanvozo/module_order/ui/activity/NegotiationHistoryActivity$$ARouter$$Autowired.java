/*
 * Fills the injected fields of a NegotiationHistoryActivity: the order service comes from the
 * router path /order/orderService, and the return id comes from the intent extra order_return_id.
 */
package com.lanvozo.module_order.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IOrderService;

public class NegotiationHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NegotiationHistoryActivity substitute = (NegotiationHistoryActivity)target;
    substitute.orderService = (IOrderService)ARouter.getInstance().build("/order/orderService").navigation();
    // When the intent has no extras, or no string under that key, orderReturnId keeps the value it
    // already had.
    substitute.orderReturnId = substitute.getIntent().getExtras() == null ? substitute.orderReturnId : substitute.getIntent().getExtras().getString("order_return_id", substitute.orderReturnId);
  }
}
