package com.lanvozo.module_main.ui.fragment.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvozo.module_common.api.ext.IAdService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.entity.SearchInfo;

import d.a.a.a.e.a;

public class SearchResultGoodsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a.f().a(SerializationService.class);
    SearchResultGoodsFragment substitute = (SearchResultGoodsFragment)target;
    substitute.goodsService = (IGoodsService) a.f().a("/goods/goodsService").navigation();
    substitute.adsService = (IAdService) a.f().a("/ads/adsService").navigation();
    // getArguments() must be non-null here. A missing key leaves searchInfo null, which loadData
    // replaces.
    substitute.searchInfo = (SearchInfo) substitute.getArguments().getSerializable("search_info");
  }
}
