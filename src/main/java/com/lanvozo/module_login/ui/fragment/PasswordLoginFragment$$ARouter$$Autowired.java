/*
 * Fills PasswordLoginFragment's commonService with the service ARouter resolves for the
 * /login/loginService route. inject must run before the fragment uses commonService, which it does
 * in loadAreaCodes and onDestroy.
 */
package com.lanvozo.module_login.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.ILoginService;

public class PasswordLoginFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PasswordLoginFragment substitute = (PasswordLoginFragment)target;
    substitute.commonService = (ILoginService) ARouter.getInstance().build("/login/loginService").navigation();
  }
}
