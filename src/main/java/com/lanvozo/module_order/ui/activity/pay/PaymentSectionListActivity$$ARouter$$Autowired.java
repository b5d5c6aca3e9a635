/*
 * Fills the payment screen's fields from the launch intent and the router. The price, order id and
 * type strings come from the extras bundle and keep their current values as defaults. The order id
 * list and ads info are cast from serializable extras, and the two services are looked up by route
 * path.
 */
package com.lanvozo.module_order.ui.activity.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PaymentSectionListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PaymentSectionListActivity substitute = (PaymentSectionListActivity)target;
    // When the intent has no extras bundle, the field keeps its value; getString with a default
    // also keeps it when the key is absent.
    substitute.price = substitute.getIntent().getExtras() == null ? substitute.price : substitute.getIntent().getExtras().getString("price", substitute.price);
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("order_id", substitute.orderId);
    // There is no extras check here, so an absent extra sets the field to null instead of keeping
    // a default.
    substitute.orderIdList = (java.util.ArrayList<java.lang.String>) substitute.getIntent().getSerializableExtra("order_id_list");
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
    substitute.adsInfo = (com.lanvozo.module_common.entity.AdsInfo) substitute.getIntent().getSerializableExtra("ads_info");
    // These route paths match the names given in the activity's @Autowired annotations.
    substitute.userService = (com.lanvozo.module_common.api.ext.IUserService) ARouter.getInstance().build("/user/userService").navigation();
    substitute.basicService = (com.lanvozo.module_common.api.ext.IBasicService) ARouter.getInstance().build("/basic/basicService").navigation();
  }
}
