/*
 * When inject() runs, it sets a CollectActivity's position from the int extra "position" of its
 * launch intent. Without that extra the field keeps its current value, which is 0 for a new
 * activity and opens the first tab.
 */
package com.lanvozo.module_user.ui.activity.collect;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CollectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollectActivity substitute = (CollectActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
