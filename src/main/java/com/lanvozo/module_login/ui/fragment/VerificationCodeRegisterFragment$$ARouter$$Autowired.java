/*
 * Injects the fragment's ARouter-autowired fields: inject resolves the ILoginService registered
 * under the route path and stores it on the fragment.
 */
package com.lanvozo.module_login.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.ILoginService;

public class VerificationCodeRegisterFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerificationCodeRegisterFragment substitute = (VerificationCodeRegisterFragment)target;
    // The cast above throws ClassCastException if target is any other type. commonService must be
    // set before the fragment's initView takes the fetch branch of loadAreaCodes, and before
    // onDestroy, because both dereference it.
    substitute.commonService = (ILoginService) ARouter.getInstance().build("/login/loginService").navigation();
  }
}
