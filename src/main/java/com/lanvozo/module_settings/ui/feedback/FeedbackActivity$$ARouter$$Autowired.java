/*
 * Injects FeedbackActivity's userService by navigating to the "/user/userService" route and
 * casting the result to IUserService. Before that, it also looks up the serialization service and
 * stores it in a field.
 */
package com.lanvozo.module_settings.ui.feedback;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvozo.module_common.api.ext.IUserService;

import com.alibaba.android.arouter.launcher.ARouter;

public class FeedbackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeedbackActivity substitute = (FeedbackActivity)target;
    // The cast assumes the route resolves to an IUserService implementation.
    substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
  }
}
