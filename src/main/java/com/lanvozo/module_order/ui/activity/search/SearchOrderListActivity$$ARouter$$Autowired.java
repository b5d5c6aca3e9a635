/*
 * Copies the "keyword" intent extra into SearchOrderListActivity.keyword. The field keeps its
 * current value when there are no extras or no such key.
 */
package com.lanvozo.module_order.ui.activity.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchOrderListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Must run before inflateContent reads keyword. The cast throws ClassCastException for any
    // other target type.
    SearchOrderListActivity substitute = (SearchOrderListActivity)target;
    substitute.keyword = substitute.getIntent().getExtras() == null ? substitute.keyword : substitute.getIntent().getExtras().getString("keyword", substitute.keyword);
  }
}
