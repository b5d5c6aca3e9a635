/*
 * Fills the `@Autowired` fields of a HomeGoodsListFragment2: `inject` casts the target, resolves
 * the goods service through the router by its path, and reads `category_id` from the fragment's
 * arguments.
 */
package com.lanvozo.module_main.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvozo.module_common.api.ext.IGoodsService;

import com.alibaba.android.arouter.launcher.ARouter;

public class HomeGoodsListFragment2$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HomeGoodsListFragment2 substitute = (HomeGoodsListFragment2) target;
        substitute.goodsService = (com.lanvozo.module_common.api.ext.IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
        // The target needs an arguments Bundle, since `getString` is called on it without a check.
        substitute.categoryId = substitute.getArguments().getString("category_id");
    }
}
