/*
 * Gives a BindNewEmailActivity the IUserService that ARouter resolves for "/user/userService". No
 * Intent extras are read.
 */
package com.lanvozo.module_settings.ui.security;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IUserService;

public class BindNewEmailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindNewEmailActivity substitute = (BindNewEmailActivity)target;
    substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();

  }
}
