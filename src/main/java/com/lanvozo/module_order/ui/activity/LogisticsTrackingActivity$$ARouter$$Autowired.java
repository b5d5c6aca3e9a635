/*
 * Copies the four route parameters of LogisticsTrackingActivity from its Intent extras into its
 * fields, under the keys order_id, delivery_sn, delivery_type and order_sn that match its
 * @Autowired names.
 */
package com.lanvozo.module_order.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LogisticsTrackingActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if inject is called with any other object.
        LogisticsTrackingActivity substitute = (LogisticsTrackingActivity) target;
        // If the Intent has no extras, or the key is missing, the field keeps its current value,
        // because getString's default is that value; so a null field stays null.
        substitute.deliverySn = substitute.getIntent().getExtras() == null ? substitute.deliverySn : substitute.getIntent().getExtras().getString("delivery_sn", substitute.deliverySn);
        substitute.deliveryType = substitute.getIntent().getExtras() == null ? substitute.deliveryType : substitute.getIntent().getExtras().getString("delivery_type", substitute.deliveryType);
        substitute.orderSn = substitute.getIntent().getExtras() == null ? substitute.orderSn : substitute.getIntent().getExtras().getString("order_sn", substitute.orderSn);
        substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("order_id", substitute.orderId);
    }
}
