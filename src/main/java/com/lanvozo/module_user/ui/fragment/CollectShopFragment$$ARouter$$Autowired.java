/*
 * Fills the fragment's shop service field when inject is called with a CollectShopFragment, by
 * asking ARouter to resolve the "/shop/shopService" route and casting the result to IShopService.
 */
package com.lanvozo.module_user.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IShopService;

public class CollectShopFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollectShopFragment substitute = (CollectShopFragment)target;
    substitute.shopService = (IShopService) ARouter.getInstance().build("/shop/shopService").navigation();
  }
}
