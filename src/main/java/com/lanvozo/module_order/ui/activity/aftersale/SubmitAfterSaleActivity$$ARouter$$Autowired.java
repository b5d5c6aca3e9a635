/*
 * Copies a SubmitAfterSaleActivity's routed fields from the Intent that opened it and looks up its
 * two services by route path. Each extra falls back to the field's current value when it is
 * absent. title and order_item_id are read through getExtras(), so they are only read when the
 * extras bundle exists. The int and boolean getters take the current value as their default
 * directly.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IOrderService;
import com.lanvozo.module_common.api.ext.IUserService;

public class SubmitAfterSaleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SubmitAfterSaleActivity; any other type throws ClassCastException here.
    SubmitAfterSaleActivity substitute = (SubmitAfterSaleActivity)target;
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.afterSaleType = substitute.getIntent().getIntExtra("after_sale_type", substitute.afterSaleType);
    substitute.orderItemId = substitute.getIntent().getExtras() == null ? substitute.orderItemId : substitute.getIntent().getExtras().getString("order_item_id", substitute.orderItemId);
    substitute.editable = substitute.getIntent().getBooleanExtra("editable", substitute.editable);
    // The services are looked up on every inject call, and the activity's onDestroy releases both.
    substitute.userService = (IUserService)ARouter.getInstance().build("/user/userService").navigation();
    substitute.orderService = (IOrderService)ARouter.getInstance().build("/order/orderService").navigation();
  }
}
