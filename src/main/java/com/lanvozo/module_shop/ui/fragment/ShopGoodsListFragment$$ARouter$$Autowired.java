/*
 * When inject() runs, it fills the two routed fields of a ShopGoodsListFragment. goodsService is
 * the provider registered at the ARouter path "/goods/goodsService". searchInfo is the
 * serializable "search_info" entry of the fragment's arguments, and it is null when the bundle has
 * no such entry.
 */
package com.lanvozo.module_shop.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.entity.SearchInfo;

public class ShopGoodsListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopGoodsListFragment substitute = (ShopGoodsListFragment)target;
    // The cast throws if the object at that path does not implement IGoodsService.
    substitute.goodsService = (IGoodsService)ARouter.getInstance().build("/goods/goodsService").navigation();
    substitute.searchInfo = (SearchInfo) substitute.getArguments().getSerializable("search_info");
  }
}
