/*
 * Copies the "work_id" string from the launching intent into a ProofDetailsActivity's workId field
 * through ARouter's injection hook.
 */
package com.lanvozo.module_order.ui.activity.proof;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ProofDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProofDetailsActivity substitute = (ProofDetailsActivity)target;
    // If the intent has no extras or no "work_id" key, workId keeps its current value.
    substitute.workId = substitute.getIntent().getExtras() == null ? substitute.workId : substitute.getIntent().getExtras().getString("work_id", substitute.workId);
  }
}
