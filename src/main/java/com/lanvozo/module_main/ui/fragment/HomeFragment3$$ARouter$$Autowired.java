/*
 * Fills HomeFragment3's two service fields by looking up their ARouter route paths, which must
 * match the paths in the fragment's @Autowired annotations. inject casts its argument, so it must
 * be given a HomeFragment3.
 */
package com.lanvozo.module_main.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.ext.IUserService;

import com.alibaba.android.arouter.launcher.ARouter;

public class HomeFragment3$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeFragment3 substitute = (HomeFragment3)target;
    substitute.goodsService = (IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
    substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
  }
}
