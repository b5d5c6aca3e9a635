/*
 * Fetches ARouter's SerializationService, then looks up the service registered at
 * "/goods/goodsService" and assigns it to the goodsService field of the target, which inject
 * expects to be an OrderListFragment.
 */
package com.lanvozo.module_order.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IGoodsService;

public class OrderListFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OrderListFragment substitute = (OrderListFragment) target;
        substitute.goodsService = (IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
    }
}
