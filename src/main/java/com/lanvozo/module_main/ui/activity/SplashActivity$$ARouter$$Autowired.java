/*
 * Fills SplashActivity's loginService by building the "/login/loginService" route through ARouter
 * and casting the navigation() result to ILoginService. It also looks up a SerializationService
 * and keeps it in a field. inject must run before the activity calls loginService.
 */
package com.lanvozo.module_main.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.ILoginService;

public class SplashActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SplashActivity substitute = (SplashActivity)target;
    substitute.loginService = (ILoginService)ARouter.getInstance().build("/login/loginService").navigation();
  }
}
