/*
 * When inject() is called with a ShopGoodsFragment, it sets shopId from the "shop_id" string in
 * the fragment's arguments bundle. The fragment must have been created with an arguments bundle,
 * because inject() reads from it directly.
 */
package com.lanvozo.module_shop.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopGoodsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a ShopGoodsFragment.
    ShopGoodsFragment substitute = (ShopGoodsFragment)target;
    substitute.shopId = substitute.getArguments().getString("shop_id");
  }
}
