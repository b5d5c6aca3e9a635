/*
 * Copies the extras of the Intent that started an OperateSuccessActivity into its fields and looks
 * up the login service by its router path, so inject has to run before any of those fields are
 * read.
 */
package com.lanvozo.module_login.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.ILoginService;

public class OperateSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OperateSuccessActivity substitute = (OperateSuccessActivity)target;
    // getParcelableExtra has no fallback, so userInfo becomes null when "login_info" is absent.
    substitute.userInfo = substitute.getIntent().getParcelableExtra("login_info");
    // The primitive extras fall back to the field's current value, which is false or 0 on a fresh
    // instance.
    substitute.isEmailLogin = substitute.getIntent().getBooleanExtra("is_email_login", substitute.isEmailLogin);
    substitute.operateType = substitute.getIntent().getIntExtra("operate_type", substitute.operateType);
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
    substitute.loginService = (ILoginService) ARouter.getInstance().build("/login/loginService").navigation();
  }
}
