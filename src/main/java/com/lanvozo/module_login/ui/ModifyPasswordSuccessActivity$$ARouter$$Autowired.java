/*
 * Fills ModifyPasswordSuccessActivity's routed fields from its intent when ARouter injects it.
 * type comes from the int extra "type" and isEmailLogin from the boolean "is_email_login", and
 * both keep their current value if the extra is absent. userInfo comes from the parcelable
 * "login_info".
 */
package com.lanvozo.module_login.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyPasswordSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyPasswordSuccessActivity substitute = (ModifyPasswordSuccessActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    // This extra has no fallback value, so a missing "login_info" leaves userInfo null.
    substitute.userInfo = substitute.getIntent().getParcelableExtra("login_info");
    substitute.isEmailLogin = substitute.getIntent().getBooleanExtra("is_email_login", substitute.isEmailLogin);
  }
}
