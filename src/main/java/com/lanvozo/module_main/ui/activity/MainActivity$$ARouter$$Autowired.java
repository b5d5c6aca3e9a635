/*
 * Fills the four service fields of a MainActivity by asking ARouter for each route path named in
 * that activity's @Autowired annotations, so inject must run before any of those services is used.
 */
package com.lanvozo.module_main.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.api.ext.ILoginService;
import com.lanvozo.module_common.api.ext.IUserService;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MainActivity; any other object makes this cast throw
    // ClassCastException.
    MainActivity substitute = (MainActivity)target;
    // Each path must match the route the service is registered under, and the result is cast to
    // the field's interface type.
    substitute.loginService = (ILoginService) ARouter.getInstance().build("/login/loginService").navigation();
    substitute.basicService = (IBasicService) ARouter.getInstance().build("/basic/basicService").navigation();
    substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
    substitute.couponService = (ICouponService) ARouter.getInstance().build("/coupon/CouponService").navigation();
  }
}
