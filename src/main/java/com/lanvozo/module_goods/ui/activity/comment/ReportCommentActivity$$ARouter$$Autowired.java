/*
 * Fills ReportCommentActivity's basicService and commentId when ARouter injects the activity.
 */
package com.lanvozo.module_goods.ui.activity.comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvozo.module_common.api.ext.IBasicService;

import com.alibaba.android.arouter.launcher.ARouter;

public class ReportCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportCommentActivity substitute = (ReportCommentActivity)target;
    // basicService is found through its route path "/basic/basicService" and cast to
    // IBasicService.
    substitute.basicService = (IBasicService) ARouter.getInstance().build("/basic/basicService").navigation();
    // commentId keeps its current value when the intent has no extras or no "comment_id" key;
    // submit sends it as the reported comment's id.
    substitute.commentId = substitute.getIntent().getExtras() == null ? substitute.commentId : substitute.getIntent().getExtras().getString("comment_id", substitute.commentId);
  }
}
