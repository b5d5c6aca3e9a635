/*
 * Fills `AreaCodeActivity.loginService` by asking ARouter for the service registered at
 * "/login/loginService". `inject` casts its argument, so it must receive an `AreaCodeActivity` or
 * it throws `ClassCastException`.
 */
package com.lanvozo.module_user.ui.activity.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.ILoginService;

public class AreaCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AreaCodeActivity substitute = (AreaCodeActivity)target;
    substitute.loginService = (ILoginService)ARouter.getInstance().build("/login/loginService").navigation();
  }
}
