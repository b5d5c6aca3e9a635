/*
 * Copies the launching intent's boolean extra "address_editable" into
 * `ShippingAddressActivity.editable`. When the extra is absent, the field keeps its current value,
 * which is `false` unless set earlier. The target must be a `ShippingAddressActivity`, or the cast
 * throws.
 */
package com.lanvozo.module_user.ui.activity.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShippingAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShippingAddressActivity substitute = (ShippingAddressActivity)target;
    substitute.editable = substitute.getIntent().getBooleanExtra("address_editable", substitute.editable);
  }
}
