package com.lanvozo.module_login.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvozo.module_common.api.ext.IUserService;

import d.a.a.a.e.a;

import java.util.HashMap;

public class FacebookBindEmailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a.f().a(SerializationService.class);
    FacebookBindEmailActivity substitute = (FacebookBindEmailActivity) target;
    substitute.userService = (IUserService) a.f().a("/user/userService").navigation();
    // An absent extra yields null. The cast is unchecked, so a value that is not a HashMap fails
    // with ClassCastException here.
    substitute.originParams = (HashMap<String,String>)substitute.getIntent().getSerializableExtra("facebook_origin_params");
  }
}
