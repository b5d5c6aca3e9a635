/*
 * Fills ProvideProofActivity's injected fields. The user and basic services are looked up by route
 * path, and the append flag and three ids are read from the launching intent.
 */
package com.lanvozo.module_order.ui.activity.proof;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.api.ext.IUserService;

import com.alibaba.android.arouter.launcher.ARouter;

public class ProvideProofActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProvideProofActivity substitute = (ProvideProofActivity)target;
    // Navigating to a route built from a service path returns the service instance, which is cast
    // to its interface.
    substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
    // Without the extra, the flag keeps its current value; getBooleanExtra handles an intent with
    // no extras by itself.
    substitute.isAppend = substitute.getIntent().getBooleanExtra("is_append", substitute.isAppend);
    // With no extras or a missing key, each string field keeps its current value, which is null
    // unless it was set earlier.
    substitute.orderReturnId = substitute.getIntent().getExtras() == null ? substitute.orderReturnId : substitute.getIntent().getExtras().getString("order_return_id", substitute.orderReturnId);
    substitute.workId = substitute.getIntent().getExtras() == null ? substitute.workId : substitute.getIntent().getExtras().getString("work_id", substitute.workId);
    substitute.returnType = substitute.getIntent().getExtras() == null ? substitute.returnType : substitute.getIntent().getExtras().getString("after_sale_type", substitute.returnType);
    substitute.basicService = (IBasicService) ARouter.getInstance().build("/basic/basicService").navigation();
  }
}
