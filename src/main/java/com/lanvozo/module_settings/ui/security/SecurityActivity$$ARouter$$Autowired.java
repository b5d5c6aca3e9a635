/*
 * Fills SecurityActivity.userService by building the "/user/userService" route and casting the
 * navigation result to IUserService. Nothing is read from the launching intent's extras.
 */
package com.lanvozo.module_settings.ui.security;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IUserService;

public class SecurityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SecurityActivity substitute = (SecurityActivity)target;
    substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
  }
}
