/*
 * Fills a ChooseAreaDialog's myAreaList from the "area_list" serializable entry of its arguments
 * Bundle, after fetching a SerializationService through ARouter.
 */
package com.lanvozo.module_user.ui.widget;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChooseAreaDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseAreaDialog substitute = (ChooseAreaDialog)target;
    // A missing key leaves myAreaList null; a dialog with no arguments Bundle makes getArguments()
    // return null here.
    substitute.myAreaList = (java.util.ArrayList<com.lanvozo.module_common.entity.Area>)substitute.getArguments().getSerializable("area_list");
  }
}
