/*
 * Copies the "name" and "is_nickname" extras from the launching intent into
 * ModifyUserNameActivity's fields. When an extra is absent, the field keeps its current value.
 */
package com.lanvozo.module_settings.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyUserNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyUserNameActivity substitute = (ModifyUserNameActivity)target;
    // Checks for null extras first, because reading from a null Bundle would throw. The field's
    // own value serves as the default for a missing key.
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
    substitute.isNickname = substitute.getIntent().getBooleanExtra("is_nickname", substitute.isNickname);
  }
}
