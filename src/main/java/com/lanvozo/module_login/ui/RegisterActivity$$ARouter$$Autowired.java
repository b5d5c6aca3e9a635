/*
 * Fills RegisterActivity's loginService through the router path "/login/loginService" and its from
 * field from the "from" extra.
 */
package com.lanvozo.module_login.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.ILoginService;

public class RegisterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterActivity substitute = (RegisterActivity)target;
    substitute.loginService = (ILoginService) ARouter.getInstance().build("/login/loginService").navigation();
    // When the extra is absent, the field keeps its current value, 0 on a fresh instance.
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
  }
}
