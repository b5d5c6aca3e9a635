/*
 * Fills AboutActivity's injected field through ARouter: inject looks up the serialization service,
 * then resolves the "/basic/basicService" route and casts the result to IBasicService.
 */
package com.lanvozo.module_main.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IBasicService;

public class AboutActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AboutActivity substitute = (AboutActivity)target;
        // This must run before the activity touches basicService, because inflateContent and
        // onDestroy both call it without a null check.
        substitute.basicService = (IBasicService) ARouter.getInstance().build("/basic/basicService").navigation();
    }
}
