/*
 * Copies the "is_forgot" boolean extra from the launching intent into the activity's isForgot
 * field. When the extra is absent, the field keeps whatever value it already held, which is false
 * by default.
 */
package com.lanvozo.module_settings.ui.payment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PaymentAuthMethodActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PaymentAuthMethodActivity substitute = (PaymentAuthMethodActivity)target;
    substitute.isForgot = substitute.getIntent().getBooleanExtra("is_forgot", substitute.isForgot);
  }
}
