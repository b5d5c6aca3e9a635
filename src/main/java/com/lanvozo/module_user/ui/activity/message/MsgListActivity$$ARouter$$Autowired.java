/*
 * Fills MsgListActivity's id from the "id" string extra of the intent that started it. When the
 * intent has no extras, or the extras hold no "id", the field keeps the value it already had.
 */
package com.lanvozo.module_user.ui.activity.message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MsgListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MsgListActivity substitute = (MsgListActivity)target;
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
  }
}
