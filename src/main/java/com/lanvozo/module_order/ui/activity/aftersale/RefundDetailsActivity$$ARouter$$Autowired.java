/*
 * Implements ARouter's ISyringe injector for RefundDetailsActivity, which copies launch-intent
 * extras into its annotated fields.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RefundDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RefundDetailsActivity substitute = (RefundDetailsActivity)target;
    // If the intent has no extras, or the extras lack "order_return_id", the field keeps its
    // current value.
    substitute.orderReturnId = substitute.getIntent().getExtras() == null ? substitute.orderReturnId : substitute.getIntent().getExtras().getString("order_return_id", substitute.orderReturnId);
  }
}
