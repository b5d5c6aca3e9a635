/*
 * Copies the launch Intent's extras into a SetPaymentPasswordActivity, using the key names its
 * @Autowired fields declare. Each field keeps its current value when its key is absent.
 */
package com.lanvozo.module_settings.ui.payment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SetPaymentPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SetPaymentPasswordActivity substitute = (SetPaymentPasswordActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("enter_payment_password_type", substitute.type);

    // getExtras() returns null when the Intent carries no extras at all, so the bundle is checked
    // before any string lookup. getIntExtra needs no such guard because it falls back to the given
    // default.
    substitute.firstInputPassword = substitute.getIntent().getExtras() == null ? substitute.firstInputPassword : substitute.getIntent().getExtras().getString("first_input_password", substitute.firstInputPassword);

    substitute.authType = substitute.getIntent().getIntExtra("auth_type", substitute.authType);

    substitute.code = substitute.getIntent().getExtras() == null ? substitute.code : substitute.getIntent().getExtras().getString("verify_code", substitute.code);

    substitute.oldPaymentPassword = substitute.getIntent().getExtras() == null ? substitute.oldPaymentPassword : substitute.getIntent().getExtras().getString("old_payment_password", substitute.oldPaymentPassword);

  }
}
