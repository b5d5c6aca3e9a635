/*
 * Registers the "shop" group by putting path-to-RouteMeta entries into the caller's map: two
 * fragment routes, one provider route and two activity routes, each with priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvozo.module_shop.api.ShopServiceImpl;
import com.lanvozo.module_shop.ui.activity.ShopDetailsActivity;
import com.lanvozo.module_shop.ui.activity.ShopInfoActivity;
import com.lanvozo.module_shop.ui.fragment.ShopGoodsFragment;
import com.lanvozo.module_shop.ui.fragment.ShopGoodsListFragment;

import java.util.Map;

public class ARouter$$Group$$shop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/shop/fragment_shop_goods", RouteMeta.build(RouteType.FRAGMENT, ShopGoodsFragment.class, "/shop/fragment_shop_goods", "shop", new java.util.HashMap<String, Integer>(){{put("shop_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shop/fragment_shop_goods_list", RouteMeta.build(RouteType.FRAGMENT, ShopGoodsListFragment.class, "/shop/fragment_shop_goods_list", "shop", new java.util.HashMap<String, Integer>(){{put("search_info", 9); }}, -1, Integer.MIN_VALUE));
    // The map key is camel-case "shopService" while the stored path is lower-case "shopservice",
    // so a lookup in atlas needs the exact mixed-case key.
    atlas.put("/shop/shopService", RouteMeta.build(RouteType.PROVIDER, ShopServiceImpl.class, "/shop/shopservice", "shop", null, -1, Integer.MIN_VALUE));
    // "shop_id" and "seller_id" are both code 8 here and in the shop_info route, so the two routes
    // record these extras with the same types.
    atlas.put("/shop/shop_details", RouteMeta.build(RouteType.ACTIVITY, ShopDetailsActivity.class, "/shop/shop_details", "shop", new java.util.HashMap<String, Integer>(){{put("shop_id", 8); put("ads_info", 9); put("show_goods", 0); put("seller_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shop/shop_info", RouteMeta.build(RouteType.ACTIVITY, ShopInfoActivity.class, "/shop/shop_info", "shop", new java.util.HashMap<String, Integer>(){{put("shop_id", 8); put("seller_id", 8); }}, -1, Integer.MIN_VALUE));
  }
}
