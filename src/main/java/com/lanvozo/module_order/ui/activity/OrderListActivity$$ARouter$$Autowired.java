/*
 * Reads the extra order_list_position into the position field of an OrderListActivity; when the
 * intent has no such int, the field keeps its current value, which is 0 for a fresh activity.
 */
package com.lanvozo.module_order.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderListActivity substitute = (OrderListActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("order_list_position", substitute.position);
  }
}
