/*
 * Fills the routed fields of InputExpressNumberActivity: inject looks up the user service by its
 * route path and reads the editable flag and the return express record from the launching intent.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.entity.ReturnExpress;

public class InputExpressNumberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InputExpressNumberActivity substitute = (InputExpressNumberActivity)target;
    substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
    // Without an "editable" extra the field keeps its current value; a missing "return_express"
    // extra leaves returnExpress null.
    substitute.editable = substitute.getIntent().getBooleanExtra("editable", substitute.editable);
    substitute.returnExpress = (ReturnExpress) substitute.getIntent().getSerializableExtra("return_express");
  }
}
