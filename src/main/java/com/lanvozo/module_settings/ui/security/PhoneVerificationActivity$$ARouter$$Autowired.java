/*
 * When inject runs, the "security_type" intent extra is copied into
 * PhoneVerificationActivity.securityType. If there is no extras bundle, or the bundle lacks that
 * key, the field keeps its current value, because getString falls back to it.
 */
package com.lanvozo.module_settings.ui.security;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneVerificationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneVerificationActivity substitute = (PhoneVerificationActivity)target;
    substitute.securityType = substitute.getIntent().getExtras() == null ? substitute.securityType : substitute.getIntent().getExtras().getString("security_type", substitute.securityType);
  }
}
