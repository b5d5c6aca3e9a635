/*
 * Fills the routed fields of AfterSaleOrderActivity: inject looks up the order service by its
 * route path and reads the order id from the launching intent's extras.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IOrderService;

public class AfterSaleOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AfterSaleOrderActivity substitute = (AfterSaleOrderActivity)target;
    substitute.orderService = (IOrderService) ARouter.getInstance().build("/order/orderService").navigation();
    // When there are no extras, or no "order_id" key, orderId keeps the value it already had.
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("order_id", substitute.orderId);
  }
}
