/*
 * Fills PicturePreviewActivity's pictureList and currentPosition fields from its launching
 * intent's extras when ARouter injects it.
 */
package com.lanvozo.module_common.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class PicturePreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PicturePreviewActivity substitute = (PicturePreviewActivity)target;
    // A missing extra leaves pictureList null.
    substitute.pictureList = (ArrayList) substitute.getIntent().getSerializableExtra("picture_list");
    // The field's current value is used as the default, so a missing extra leaves currentPosition
    // at 0.
    substitute.currentPosition = substitute.getIntent().getIntExtra("picture_list_current_position", substitute.currentPosition);
  }
}
