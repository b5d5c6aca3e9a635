/*
 * Fills AddAddressActivity's autowired fields from the launching intent and the router: the
 * Address extra "old_address" and the service registered at route "/basic/basicService".
 */
package com.lanvozo.module_user.ui.activity.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.entity.Address;

public class AddAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddAddressActivity substitute = (AddAddressActivity)target;
    // With no "old_address" extra this field stays null, which the activity treats as add mode
    // rather than edit mode.
    substitute.address = (Address)substitute.getIntent().getSerializableExtra("old_address");
    substitute.basicService = (IBasicService) ARouter.getInstance().build("/basic/basicService").navigation();
  }
}
