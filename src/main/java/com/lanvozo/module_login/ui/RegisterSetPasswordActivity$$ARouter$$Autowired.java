/*
 * Copies the email, verify_code, phone, area_code and promote_code extras and the from flag into
 * RegisterSetPasswordActivity. Each string is read from the Intent's extras bundle. When there is
 * no bundle, or a key is missing, the field keeps the value it already has.
 */
package com.lanvozo.module_login.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterSetPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterSetPasswordActivity substitute = (RegisterSetPasswordActivity)target;
    // Bundle.getString with a default also returns that default when the stored value is null.
    substitute.email = substitute.getIntent().getExtras() == null ? substitute.email : substitute.getIntent().getExtras().getString("email", substitute.email);
    substitute.code = substitute.getIntent().getExtras() == null ? substitute.code : substitute.getIntent().getExtras().getString("verify_code", substitute.code);
    substitute.phone = substitute.getIntent().getExtras() == null ? substitute.phone : substitute.getIntent().getExtras().getString("phone", substitute.phone);
    substitute.areaCode = substitute.getIntent().getExtras() == null ? substitute.areaCode : substitute.getIntent().getExtras().getString("area_code", substitute.areaCode);
    substitute.promoteCode = substitute.getIntent().getExtras() == null ? substitute.promoteCode : substitute.getIntent().getExtras().getString("promote_code", substitute.promoteCode);
    // Reads from without the bundle check, because getIntExtra returns the default when the Intent
    // has no extras.
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
  }
}
