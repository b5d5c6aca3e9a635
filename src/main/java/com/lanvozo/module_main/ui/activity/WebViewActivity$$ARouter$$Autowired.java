/*
 * Fills the web activity's web info field from the launching intent's serializable extra under the
 * "web_info" key, casting it to the info type; when the extra is absent the field is left null.
 */
package com.lanvozo.module_main.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.entity.WebInfo;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    substitute.webInfo = (WebInfo) substitute.getIntent().getSerializableExtra("web_info");
  }
}
