/*
 * Fills a LoginActivity's routed fields when ARouter injects it. userService is looked up at the
 * "/user/userService" path, from is read from the int extra "from", and requestUrl from the "url"
 * string extra. Each extra keeps the field's current value when it is absent.
 */
package com.lanvozo.module_login.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IUserService;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
    // Checks getExtras for null first, because the string lookup needs the extras bundle.
    substitute.requestUrl = substitute.getIntent().getExtras() == null ? substitute.requestUrl : 
        substitute.getIntent().getExtras().getString("url", substitute.requestUrl);
  }
}
