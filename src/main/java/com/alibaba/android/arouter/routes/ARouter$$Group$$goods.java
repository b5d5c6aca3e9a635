/*
 * Registers the goods group's eight routes in the caller's map: three fragments, four activities
 * and one provider. Each entry carries the destination class, its path, the group name goods and,
 * where the screen takes arguments, a map from each extra's name to its type code. goods_id
 * appears on three of these routes with code 8 each time, so it should keep that code if one of
 * those routes changes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvozo.module_goods.api.GoodsServiceImpl;
import com.lanvozo.module_goods.ui.SimilarGoodsActivity;
import com.lanvozo.module_goods.ui.activity.GoodsDetailsActivity;
import com.lanvozo.module_goods.ui.activity.comment.CommentListActivity;
import com.lanvozo.module_goods.ui.activity.comment.ReportCommentActivity;
import com.lanvozo.module_goods.ui.fragment.CategoryFragment;
import com.lanvozo.module_goods.ui.fragment.RecommendGoodsFragment;
import com.lanvozo.module_goods.ui.fragment.cart.CartFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$goods implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Fragment routes with no extras pass null, not an empty map.
    atlas.put("/goods/cart", RouteMeta.build(RouteType.FRAGMENT, CartFragment.class, "/goods/cart", "goods", null, -1, -2147483648));
    atlas.put("/goods/category_fragment", RouteMeta.build(RouteType.FRAGMENT, CategoryFragment.class, "/goods/category_fragment", "goods", null, -1, -2147483648));
    atlas.put("/goods/comment_list", RouteMeta.build(RouteType.ACTIVITY, CommentListActivity.class, "/goods/comment_list", "goods", new HashMap<String, Integer>() {{put("goods_id", 8); }}, -1, -2147483648));
    atlas.put("/goods/comment_report", RouteMeta.build(RouteType.ACTIVITY, ReportCommentActivity.class, "/goods/comment_report", "goods", new HashMap<String, Integer>() {{put("comment_id", 8); }}, -1, -2147483648));
    // The key is goodsService, but the path argument is goodsservice, and only the key is used to
    // look up this map.
    atlas.put("/goods/goodsService", RouteMeta.build(RouteType.PROVIDER, GoodsServiceImpl.class, "/goods/goodsservice", "goods", null, -1, -2147483648));
    // Takes three extras: ads_info with code 9, and activity_id and goods_id with code 8.
    atlas.put("/goods/goods_details", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailsActivity.class, "/goods/goods_details", "goods", new HashMap<String, Integer>() {{put("ads_info", 9); put("activity_id", 8); put("goods_id", 8); }}, -1, -2147483648));
    // type is the only extra here. It uses code 3, the same code as from and operate_type in the
    // login group.
    atlas.put("/goods/recommend_goods_fragment", RouteMeta.build(RouteType.FRAGMENT, RecommendGoodsFragment.class, "/goods/recommend_goods_fragment", "goods", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    atlas.put("/goods/similar_goods", RouteMeta.build(RouteType.ACTIVITY, SimilarGoodsActivity.class, "/goods/similar_goods", "goods", new HashMap<String, Integer>() {{put("goods_id", 8); }}, -1, -2147483648));
  }
}
