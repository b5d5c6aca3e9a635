/*
 * Fills CouponCenterActivity's autowired field through ARouter. inject first looks up the router's
 * SerializationService, then resolves the provider registered at "/coupon/CouponService" and casts
 * it to ICouponService. Until inject runs, couponService stays null, and both inflateContent and
 * onDestroy dereference it.
 */
package com.lanvozo.module_coupon.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.ICouponService;

public class CouponCenterActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CouponCenterActivity substitute = (CouponCenterActivity)target;
        // The path must match the @Autowired name on the field. The cast throws ClassCastException
        // if the provider at that path is not an ICouponService.
        substitute.couponService = (ICouponService) ARouter.getInstance().build("/coupon/CouponService").navigation();

    }
}
