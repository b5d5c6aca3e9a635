package com.lanvozo.module_settings.ui.feedback;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvozo.module_common.api.ext.IUserService;

import d.a.a.a.e.a;

public class FeedbackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a.f().a(SerializationService.class);
    FeedbackActivity substitute = (FeedbackActivity)target;
    // The cast requires the route to provide an IUserService, otherwise injection throws.
    substitute.userService = (IUserService) a.f().a("/user/userService").navigation();
  }
}
