/*
 * Fills the orderService field of a CouponListFragment by looking up the service registered under
 * the route "/order/orderService". On each inject call it also fetches the SerializationService
 * into its own field.
 */
package com.lanvozo.module_coupon.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IOrderService;

public class CouponListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponListFragment substitute = (CouponListFragment)target;
    substitute.orderService = (com.lanvozo.module_common.api.ext.IOrderService) ARouter.getInstance().build("/order/orderService").navigation();
  }
}
