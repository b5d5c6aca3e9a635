/*
 * Fills three service fields of a MyFragment instance by looking each one up through ARouter by
 * route path. Each result is cast to its service interface.
 */
package com.lanvozo.module_main.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.api.ext.IOrderService;
import com.lanvozo.module_common.api.ext.IUserService;

public class MyFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target other than a MyFragment makes this cast throw ClassCastException before any field
    // is set.
    MyFragment substitute = (MyFragment)target;
    // Each path must match the route under which the implementing service is registered, and the
    // cast assumes that whatever navigation returns implements this interface.
    substitute.orderService = (IOrderService) ARouter.getInstance().build("/order/orderService").navigation();
    substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
    substitute.couponService = (ICouponService) ARouter.getInstance().build("/coupon/CouponService").navigation();
  }
}
