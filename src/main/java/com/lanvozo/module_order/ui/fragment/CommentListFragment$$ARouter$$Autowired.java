/*
 * Fills the orderService field of CommentListFragment through ARouter, by building the
 * "/order/orderService" route and navigating to it, after first looking up the
 * SerializationService.
 */
package com.lanvozo.module_order.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IOrderService;

public class CommentListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentListFragment substitute = (CommentListFragment)target;
    // The cast fails if the route resolves to something that is not an IOrderService.
    substitute.orderService = (IOrderService) ARouter.getInstance().build("/order/orderService").navigation();
  }
}
