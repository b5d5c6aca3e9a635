/*
 * Fills the service field of GroupBuyCenterActivity through ARouter: inject casts the target to
 * that activity and assigns the provider registered at the /coupon/groupBuyService path.
 */
package com.lanvozo.module_coupon.ui.group;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupBuyCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up again on each inject call; the result only replaces the field's earlier value.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupBuyCenterActivity substitute = (GroupBuyCenterActivity)target;
    substitute.groupBuyService = (com.lanvozo.module_common.api.ext.IGroupBuyService)ARouter.getInstance().build("/coupon/groupBuyService").navigation();
  }
}
