/*
 * Reads the int extra payment_result into operateResult of a PaymentResultActivity. With no such
 * extra, the field keeps its current value, which is 0 for a fresh activity, and that activity
 * shows 0 as a successful payment.
 */
package com.lanvozo.module_order.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PaymentResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PaymentResultActivity substitute = (PaymentResultActivity)target;
    substitute.operateResult = substitute.getIntent().getIntExtra("payment_result", substitute.operateResult);
  }
}
