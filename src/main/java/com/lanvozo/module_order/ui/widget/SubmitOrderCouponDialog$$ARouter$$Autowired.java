/*
 * Fills the couponService field of a SubmitOrderCouponDialog by navigating ARouter to
 * "/coupon/CouponService"; ARouter runs it when the dialog calls
 * ARouter.getInstance().inject(this) in onCreate.
 */
package com.lanvozo.module_order.ui.widget;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.ICouponService;

public class SubmitOrderCouponDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SubmitOrderCouponDialog; any other object makes the cast throw
    // ClassCastException.
    SubmitOrderCouponDialog substitute = (SubmitOrderCouponDialog)target;
    substitute.couponService = (ICouponService) ARouter.getInstance().build("/coupon/CouponService").navigation();
  }
}
