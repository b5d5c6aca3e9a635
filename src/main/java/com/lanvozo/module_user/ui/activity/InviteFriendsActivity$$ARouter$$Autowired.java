/*
 * Fills InviteFriendsActivity's injected fields: inject casts the target and assigns basicService
 * by navigating to the route path "/basic/basicService".
 */
package com.lanvozo.module_user.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IBasicService;

public class InviteFriendsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives anything other than an
    // InviteFriendsActivity.
    InviteFriendsActivity substitute = (InviteFriendsActivity)target;
    substitute.basicService = (IBasicService) ARouter.getInstance().build("/basic/basicService").navigation();
  }
}
