/*
 * Fills BindSuccessActivity's @Autowired fields. It looks up the login service by its router path
 * and reads bind_type from the launching intent.
 */
package com.lanvozo.module_settings.ui.security;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.ILoginService;

public class BindSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindSuccessActivity substitute = (BindSuccessActivity)target;
    // The service is found by the path "/login/loginService" and cast to ILoginService, so the
    // object registered at that path must implement it.
    substitute.loginService = (ILoginService)ARouter.getInstance().build("/login/loginService").navigation();
    // The current field value is passed as the default. If bind_type is missing, bindType stays 0,
    // which the activity treats as a phone binding.
    substitute.bindType = substitute.getIntent().getIntExtra("bind_type", substitute.bindType);
  }
}
