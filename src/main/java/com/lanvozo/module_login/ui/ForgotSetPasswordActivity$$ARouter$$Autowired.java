/*
 * Copies the reset-password inputs from the target activity's intent extras into its fields:
 * verify_code to code, phone to phone, area_code to areaCode and email to email. When the intent
 * has no extras, every field keeps its current value. When one key is missing, getString returns
 * the field's current value as the default. The target must be a ForgotSetPasswordActivity or the
 * cast fails.
 */
package com.lanvozo.module_login.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ForgotSetPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgotSetPasswordActivity substitute = (ForgotSetPasswordActivity) target;
    substitute.code = substitute.getIntent().getExtras() == null ? substitute.code : substitute.getIntent().getExtras().getString("verify_code", substitute.code);
    substitute.phone = substitute.getIntent().getExtras() == null ? substitute.phone : substitute.getIntent().getExtras().getString("phone", substitute.phone);
    substitute.areaCode = substitute.getIntent().getExtras() == null ? substitute.areaCode : substitute.getIntent().getExtras().getString("area_code", substitute.areaCode);
    substitute.email = substitute.getIntent().getExtras() == null ? substitute.email : substitute.getIntent().getExtras().getString("email", substitute.email);
  }
}
