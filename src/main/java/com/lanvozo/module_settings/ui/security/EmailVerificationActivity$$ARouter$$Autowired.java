/*
 * Copies the security_type string from the launching intent's extras into
 * EmailVerificationActivity.securityType.
 */
package com.lanvozo.module_settings.ui.security;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EmailVerificationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EmailVerificationActivity substitute = (EmailVerificationActivity)target;
    // When there are no extras, or the key is missing, the field keeps its current value, which is
    // null by default. The activity then takes its bind-new-email branch.
    substitute.securityType = substitute.getIntent().getExtras() == null ? substitute.securityType : substitute.getIntent().getExtras().getString("security_type", substitute.securityType);
  }
}
