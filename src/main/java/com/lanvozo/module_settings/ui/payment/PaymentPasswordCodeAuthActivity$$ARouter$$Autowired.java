/*
 * Copies the "payment_auth_type" int extra into paymentAuthType. When the extra is missing, the
 * field keeps its existing value, 0 by default, which the activity treats as SMS.
 */
package com.lanvozo.module_settings.ui.payment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PaymentPasswordCodeAuthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PaymentPasswordCodeAuthActivity substitute = (PaymentPasswordCodeAuthActivity)target;
    substitute.paymentAuthType = substitute.getIntent().getIntExtra("payment_auth_type", substitute.paymentAuthType);
  }
}
