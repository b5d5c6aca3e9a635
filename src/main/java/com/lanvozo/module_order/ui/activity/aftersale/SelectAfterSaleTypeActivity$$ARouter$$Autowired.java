/*
 * Copies the "order_item_id" string and "editable" boolean intent extras into a
 * SelectAfterSaleTypeActivity. When an extra is absent, each field keeps the value it already
 * held.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectAfterSaleTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectAfterSaleTypeActivity substitute = (SelectAfterSaleTypeActivity)target;
    // The string is read only when the intent carries an extras bundle; otherwise orderItemId is
    // left as it was.
    substitute.orderItemId = substitute.getIntent().getExtras() == null ? substitute.orderItemId : substitute.getIntent().getExtras().getString("order_item_id",substitute.orderItemId);
    substitute.editable = substitute.getIntent().getBooleanExtra("editable", substitute.editable);
  }
}
