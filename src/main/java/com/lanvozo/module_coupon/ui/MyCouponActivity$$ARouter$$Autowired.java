/*
 * Fills MyCouponActivity's couponService field through ARouter. It resolves the provider at
 * "/coupon/CouponService" and casts it to ICouponService, after looking up the router's
 * SerializationService. The activity's count request, description request and onDestroy all use
 * the field, so it is null until this runs.
 */
package com.lanvozo.module_coupon.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.ICouponService;

public class MyCouponActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MyCouponActivity substitute = (MyCouponActivity)target;
        substitute.couponService = (ICouponService) ARouter.getInstance().build("/coupon/CouponService").navigation();

    }
}
