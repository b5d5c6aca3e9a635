/*
 * Registers the coupon group's seven routes in the caller's map: two service providers, one dialog
 * registered as a fragment route, and four activities. Each put uses the route path as its key, so
 * a later put with the same key would replace the earlier entry. Only the dialog route declares
 * extras; every other route passes null for its parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvozo.module_coupon.api.CouponServiceImpl;
import com.lanvozo.module_coupon.api.GroupBuyServiceImpl;
import com.lanvozo.module_coupon.ui.CouponCenterActivity;
import com.lanvozo.module_coupon.ui.CouponHistoryActivity;
import com.lanvozo.module_coupon.ui.MyCouponActivity;
import com.lanvozo.module_coupon.ui.group.GroupBuyCenterActivity;
import com.lanvozo.module_coupon.ui.widget.GoodsDetailsCouponDialog;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$coupon implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The provider key is CouponService in camel case, while the path argument is lower-cased, so
    // callers must use the key's spelling to find this entry in the map.
    atlas.put("/coupon/CouponService", RouteMeta.build(RouteType.PROVIDER, CouponServiceImpl.class, "/coupon/couponservice", "coupon", null, -1, -2147483648));
    // goods_id and goods_ids differ by one letter but carry different type codes (8 and 9), so
    // mixing them up would register the wrong type for an argument.
    atlas.put("/coupon/coupon_bottom_dialog", RouteMeta.build(RouteType.FRAGMENT, GoodsDetailsCouponDialog.class, "/coupon/coupon_bottom_dialog", "coupon", new HashMap<String, Integer>() {{put("list_type", 8); put("shop_id", 8); put("goods_id", 8); put("goods_ids", 9); }}, -1, -2147483648));
    atlas.put("/coupon/coupon_center", RouteMeta.build(RouteType.ACTIVITY, CouponCenterActivity.class, "/coupon/coupon_center", "coupon", null, -1, -2147483648));
    atlas.put("/coupon/coupon_history", RouteMeta.build(RouteType.ACTIVITY, CouponHistoryActivity.class, "/coupon/coupon_history", "coupon", null, -1, -2147483648));
    // This second provider has the same split as CouponService: a camel-case key and a lower-case
    // path.
    atlas.put("/coupon/groupBuyService", RouteMeta.build(RouteType.PROVIDER, GroupBuyServiceImpl.class, "/coupon/groupbuyservice", "coupon", null, -1, -2147483648));
    atlas.put("/coupon/group_center", RouteMeta.build(RouteType.ACTIVITY, GroupBuyCenterActivity.class, "/coupon/group_center", "coupon", null, -1, -2147483648));
    atlas.put("/coupon/my_coupon", RouteMeta.build(RouteType.ACTIVITY, MyCouponActivity.class, "/coupon/my_coupon", "coupon", null, -1, -2147483648));
  }
}
