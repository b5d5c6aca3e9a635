/*
 * Fills a SubPaymentListFragment from its arguments Bundle and the router. Five extras are read by
 * key and two services are looked up by route path. The target must already have an arguments
 * Bundle, because getArguments() is dereferenced for every key. Missing string keys give null.
 */
package com.lanvozo.module_order.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.api.ext.IUserService;

import java.util.ArrayList;

public class SubPaymentListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubPaymentListFragment substitute = (SubPaymentListFragment)target;
    substitute.price = substitute.getArguments().getString("price");
    substitute.orderId = substitute.getArguments().getString("order_id");
    substitute.orderIdList = (ArrayList<java.lang.String>) substitute.getArguments().getSerializable("order_id_list");
    substitute.type = substitute.getArguments().getString("type");
    // A missing pay_type gives 0, which matches neither 3 nor 4, so the fragment's pay-type
    // branches all fall through.
    substitute.payType = substitute.getArguments().getInt("pay_type");
    substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
    substitute.basicService = (IBasicService) ARouter.getInstance().build("/basic/basicService").navigation();
  }
}
