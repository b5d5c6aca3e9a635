/*
 * Copies launch extras from the intent into WaitPaymentActivity's fields when inject is called
 * with that activity. String and boolean fields keep their current value when the extra is absent.
 * The serializable payment result and order id list are read straight from the intent, so they
 * become null when absent.
 */
package com.lanvozo.module_order.ui.activity.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.entity.BrijPaymentResult;

import java.util.ArrayList;

public class WaitPaymentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetches the serialization service through the router before any field is filled.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WaitPaymentActivity substitute = (WaitPaymentActivity)target;
    // With no extras bundle the field is left unchanged; otherwise the current value is the
    // fallback for a missing key.
    substitute.account = substitute.getIntent().getExtras() == null ? substitute.account : substitute.getIntent().getExtras().getString("account", substitute.account);
    substitute.price = substitute.getIntent().getExtras() == null ? substitute.price : substitute.getIntent().getExtras().getString("price", substitute.price);
    substitute.payType = substitute.getIntent().getExtras() == null ? substitute.payType : substitute.getIntent().getExtras().getString("pay_type", substitute.payType);
    substitute.paymentResult = (BrijPaymentResult) substitute.getIntent().getSerializableExtra("payment_result");
    substitute.isRecharge = substitute.getIntent().getBooleanExtra("is_recharge", substitute.isRecharge);
    substitute.logoUrl = substitute.getIntent().getExtras() == null ? substitute.logoUrl : substitute.getIntent().getExtras().getString("url", substitute.logoUrl);
    substitute.orderIdList = (ArrayList<String>) substitute.getIntent().getSerializableExtra("order_id_list");
  }
}
