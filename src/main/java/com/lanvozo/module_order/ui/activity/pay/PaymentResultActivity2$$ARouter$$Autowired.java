/*
 * Fills a PaymentResultActivity2 from the ARouter router and from the Intent that launched it.
 * Each service field is looked up by its route path. The payment result, payment method, order id
 * list and ad info are read from Intent extras. This has to run before the activity uses those
 * fields, because until then they hold only their defaults.
 */
package com.lanvozo.module_order.ui.activity.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IAdService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.ext.IGroupBuyService;
import com.lanvozo.module_common.api.ext.IOrderService;
import com.lanvozo.module_common.entity.AdsInfo;

public class PaymentResultActivity2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PaymentResultActivity2 substitute = (PaymentResultActivity2)target;
    substitute.orderService = (IOrderService) ARouter.getInstance().build("/order/orderService").navigation();
    substitute.groupBuyService = (IGroupBuyService) ARouter.getInstance().build("/coupon/groupBuyService").navigation();
    substitute.goodsService = (IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
    substitute.adsService = (IAdService) ARouter.getInstance().build("/ads/adsService").navigation();
    // A missing int extra falls back to the field's current value, so the default 0 stays. A
    // missing serializable extra gives null.
    substitute.operateResult = substitute.getIntent().getIntExtra("payment_result", substitute.operateResult);
    substitute.payBy = substitute.getIntent().getIntExtra("pay_by", substitute.payBy);
    substitute.orderIdList = (java.util.ArrayList<java.lang.String>) substitute.getIntent().getSerializableExtra("order_id_list");
    substitute.adsInfo = (AdsInfo) substitute.getIntent().getSerializableExtra("ads_info");
  }
}
