/*
 * Fills FacebookBindEmailActivity's injected fields when inject is called with that activity.
 * userService is resolved through the router path /user/userService. originParams is read from the
 * intent's serializable extra facebook_origin_params and is null when that extra is absent. The
 * target must be that activity type or the cast fails.
 */
package com.lanvozo.module_login.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvozo.module_common.api.ext.IUserService;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

public class FacebookBindEmailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FacebookBindEmailActivity substitute = (FacebookBindEmailActivity) target;
    substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
    substitute.originParams = (HashMap<String,String>)substitute.getIntent().getSerializableExtra("facebook_origin_params");
  }
}
