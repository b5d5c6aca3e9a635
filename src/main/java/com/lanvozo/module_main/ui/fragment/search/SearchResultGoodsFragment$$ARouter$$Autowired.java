/*
 * Fills the fragment's autowired fields when ARouter's inject is called with a
 * SearchResultGoodsFragment. The goods and ads services are looked up by their route paths, and
 * searchInfo is read from the fragment's arguments under the key search_info.
 */
package com.lanvozo.module_main.ui.fragment.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvozo.module_common.api.ext.IAdService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.entity.SearchInfo;

import com.alibaba.android.arouter.launcher.ARouter;

public class SearchResultGoodsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchResultGoodsFragment substitute = (SearchResultGoodsFragment)target;
    substitute.goodsService = (IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
    substitute.adsService = (IAdService) ARouter.getInstance().build("/ads/adsService").navigation();
    // The fragment must have an arguments bundle here; a missing key leaves searchInfo null, which
    // loadData later replaces with an empty SearchInfo.
    substitute.searchInfo = (SearchInfo) substitute.getArguments().getSerializable("search_info");
  }
}
