/*
 * Copies the "bill_id" extra from the launching intent into BillDetailsActivity.billId when
 * ARouter injects the activity, so that the activity can request the details for that bill.
 */
package com.lanvozo.module_user.ui.activity.wallet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BillDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BillDetailsActivity substitute = (BillDetailsActivity)target;
    // With no extras, or with extras that lack "bill_id", billId keeps its current value.
    substitute.billId = substitute.getIntent().getExtras() == null ? substitute.billId : substitute.getIntent().getExtras().getString("bill_id", substitute.billId);
  }
}
