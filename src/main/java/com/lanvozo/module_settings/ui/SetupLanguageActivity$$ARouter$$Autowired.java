/*
 * Sets SetupLanguageActivity.basicService to the provider registered in ARouter at
 * "/basic/basicService". It must run before loadData or onDestroy, both of which call the service
 * without a null check.
 */
package com.lanvozo.module_settings.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IBasicService;

public class SetupLanguageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SetupLanguageActivity substitute = (SetupLanguageActivity)target;
    substitute.basicService = (IBasicService) ARouter.getInstance().build("/basic/basicService").navigation();
  }
}
