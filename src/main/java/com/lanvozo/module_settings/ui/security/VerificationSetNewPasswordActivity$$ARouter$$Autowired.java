/*
 * Fills a VerificationSetNewPasswordActivity's routed fields from the Intent that started it, and
 * looks up the login service by its route path. For each string key, a missing extras bundle or a
 * missing key leaves the field at its current value.
 */
package com.lanvozo.module_settings.ui.security;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.ILoginService;

public class VerificationSetNewPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerificationSetNewPasswordActivity substitute = (VerificationSetNewPasswordActivity)target;
    substitute.oldPassword = substitute.getIntent().getExtras() == null ? substitute.oldPassword : substitute.getIntent().getExtras().getString("old_password", substitute.oldPassword);
    substitute.newPassword = substitute.getIntent().getExtras() == null ? substitute.newPassword : substitute.getIntent().getExtras().getString("new_password", substitute.newPassword);
    // getIntExtra already falls back to the current field value when the bundle or the key is
    // absent, so this line needs no null check on extras.
    substitute.verificationMethod = substitute.getIntent().getIntExtra("verification_method", substitute.verificationMethod);
    substitute.verifyCode = substitute.getIntent().getExtras() == null ? substitute.verifyCode : substitute.getIntent().getExtras().getString("verify_code", substitute.verifyCode);
    substitute.loginService = (ILoginService) ARouter.getInstance().build("/login/loginService").navigation();
  }
}
