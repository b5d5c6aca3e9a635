/*
 * Fills the fragment's autowired fields when ARouter injects it: the goods service is looked up by
 * its route path, and the home data and multi-page flag are read from the fragment's arguments
 * under "home_data" and "home_multi_page".
 */
package com.lanvozo.module_main.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.entity.HomeDataV2Root;

public class HomePageFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HomePageFragment substitute = (HomePageFragment)target;
        substitute.goodsService = (IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
        // getArguments() must be non-null here; a missing key leaves homeDataV2Root null.
        substitute.homeDataV2Root = (HomeDataV2Root)substitute.getArguments().getSerializable("home_data");
        // getBoolean gives false for an absent key, so single-page mode is the default.
        substitute.homeMultiPage = substitute.getArguments().getBoolean("home_multi_page");

    }
}
