/*
 * Fills the search activity's search info field from the intent's serializable "search_info"
 * extra; when the extra is absent the field stays null, and the activity checks for that case
 * before using it.
 */
package com.lanvozo.module_main.ui.activity.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.entity.SearchInfo;

public class GlobalSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GlobalSearchActivity substitute = (GlobalSearchActivity)target;
    substitute.searchInfo = (SearchInfo) substitute.getIntent().getSerializableExtra("search_info");
  }
}
