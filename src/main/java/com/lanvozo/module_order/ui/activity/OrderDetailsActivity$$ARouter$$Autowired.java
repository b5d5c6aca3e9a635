/*
 * Fills the activity's ARouter-injected fields when ARouter's inject is called on it: the order id
 * comes from the launching intent's extras, and three module services are looked up by their route
 * paths and cast to their interfaces.
 */
package com.lanvozo.module_order.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.ext.IGroupBuyService;

public class OrderDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailsActivity substitute = (OrderDetailsActivity)target;
    // If the intent has no extras, or the extras lack "order_id", orderId keeps the value it
    // already held. Because onNewIntent calls inject again, a new intent without an id leaves the
    // earlier order in place.
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("order_id", substitute.orderId);
    substitute.goodsService = (IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
    substitute.couponService = (ICouponService) ARouter.getInstance().build("/coupon/CouponService").navigation();
    substitute.groupBuyService = (IGroupBuyService) ARouter.getInstance().build("/coupon/groupBuyService").navigation();
  }
}
