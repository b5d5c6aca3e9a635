/*
 * Fills the injectable fields of SubmitOrderActivity. It reads the sku info, the cart and group
 * flags and the ads info from the launching intent's extras under fixed keys, and looks up the
 * user service by its route path. The activity reads these fields, so they hold nothing until
 * inject has run.
 */
package com.lanvozo.module_order.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.entity.AdsInfo;
import com.lanvozo.module_common.entity.StoreSkuInfo;

public class SubmitOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubmitOrderActivity substitute = (SubmitOrderActivity)target;
    substitute.storeSkuInfo = (StoreSkuInfo) substitute.getIntent().getSerializableExtra("store_sku_info");
    // The user service comes from route lookup, not from the intent.
    substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
    // The default is the field's current value, so a missing extra leaves the flag as it was,
    // false unless set earlier.
    substitute.isFromCart = substitute.getIntent().getBooleanExtra("is_from_cart", substitute.isFromCart);
    substitute.isJoinGroup = substitute.getIntent().getBooleanExtra("is_join_group", substitute.isJoinGroup);
    substitute.adsInfo = (AdsInfo) substitute.getIntent().getSerializableExtra("ads_info");
  }
}
