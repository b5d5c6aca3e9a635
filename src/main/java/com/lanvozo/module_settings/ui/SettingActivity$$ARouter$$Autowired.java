/*
 * Fills SettingActivity's loginService and userService with the providers registered in ARouter at
 * the paths named in its @Autowired annotations. inject must run before any activity method uses
 * those fields, since they are read without null checks.
 */
package com.lanvozo.module_settings.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.ILoginService;
import com.lanvozo.module_common.api.ext.IUserService;

public class SettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingActivity substitute = (SettingActivity)target;
    substitute.loginService = (ILoginService) ARouter.getInstance().build("/login/loginService").navigation();
    substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
  }
}
