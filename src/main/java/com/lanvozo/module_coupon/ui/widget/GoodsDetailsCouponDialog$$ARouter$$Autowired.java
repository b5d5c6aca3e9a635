/*
 * Fills GoodsDetailsCouponDialog's routed fields: four values come from the fragment's arguments
 * Bundle under their route keys, and the coupon service is resolved through ARouter by path.
 */
package com.lanvozo.module_coupon.ui.widget;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsDetailsCouponDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsDetailsCouponDialog substitute = (GoodsDetailsCouponDialog)target;
    // The dialog must already have an arguments Bundle; newInstance supplies an empty one, so any
    // key left unset makes its field null.
    substitute.listType = substitute.getArguments().getString("list_type");
    substitute.goodsId = substitute.getArguments().getString("goods_id");
    substitute.goodsIds = (java.util.ArrayList) substitute.getArguments().getSerializable("goods_ids");
    substitute.shopId = substitute.getArguments().getString("shop_id");
    substitute.couponService = (com.lanvozo.module_common.api.ext.ICouponService)ARouter.getInstance().build("/coupon/CouponService").navigation();
  }
}
