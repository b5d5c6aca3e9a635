/*
 * Registers the main group's ten routes in the caller's map: six activities and four fragments
 * covering search, home content, and web or HTML text views. Seven of the ten take a single extra.
 * search_info appears on five routes with code 9 every time, and it should keep that code on all
 * of them. HomeGoodsListFragment2 is registered under the path home_goods_list_fragment, so the
 * path does not match the class name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvozo.module_main.ui.activity.EventPromotionResultActivity;
import com.lanvozo.module_main.ui.activity.HtmlTextActivity;
import com.lanvozo.module_main.ui.activity.TopicActivityActivity;
import com.lanvozo.module_main.ui.activity.WebViewActivity;
import com.lanvozo.module_main.ui.activity.search.GlobalSearchActivity;
import com.lanvozo.module_main.ui.activity.search.GlobalSearchResultActivity;
import com.lanvozo.module_main.ui.fragment.HomeGoodsListFragment2;
import com.lanvozo.module_main.ui.fragment.HomePageFragment;
import com.lanvozo.module_main.ui.fragment.search.SearchResultGoodsFragment;
import com.lanvozo.module_main.ui.fragment.search.SearchResultShopFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/event_promotion_result", RouteMeta.build(RouteType.ACTIVITY, EventPromotionResultActivity.class, "/main/event_promotion_result", "main", new HashMap<String, Integer>() {{put("search_info", 9); }}, -1, -2147483648));
    atlas.put("/main/fragment_search_result_goods", RouteMeta.build(RouteType.FRAGMENT, SearchResultGoodsFragment.class, "/main/fragment_search_result_goods", "main", new HashMap<String, Integer>() {{put("search_info", 9); }}, -1, -2147483648));
    // The shop-results fragment takes no extras, unlike the goods-results fragment above, which
    // takes search_info.
    atlas.put("/main/fragment_search_result_shop", RouteMeta.build(RouteType.FRAGMENT, SearchResultShopFragment.class, "/main/fragment_search_result_shop", "main", null, -1, -2147483648));
    atlas.put("/main/global_search", RouteMeta.build(RouteType.ACTIVITY, GlobalSearchActivity.class, "/main/global_search", "main", new HashMap<String, Integer>() {{put("search_info", 9); }}, -1, -2147483648));
    atlas.put("/main/global_search_result", RouteMeta.build(RouteType.ACTIVITY, GlobalSearchResultActivity.class, "/main/global_search_result", "main", new HashMap<String, Integer>() {{put("search_info", 9); }}, -1, -2147483648));
    // category_id is the only extra, with code 8.
    atlas.put("/main/home_goods_list_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeGoodsListFragment2.class, "/main/home_goods_list_fragment", "main", new HashMap<String, Integer>() {{put("category_id", 8); }}, -1, -2147483648));
    // home_multi_page and home_data carry different type codes. home_multi_page uses code 0, the
    // same as is_email_login in the login group.
    atlas.put("/main/home_page_fragment", RouteMeta.build(RouteType.FRAGMENT, HomePageFragment.class, "/main/home_page_fragment", "main", new HashMap<String, Integer>() {{put("home_multi_page", 0); put("home_data", 9); }}, -1, -2147483648));
    // html_text and title share code 8.
    atlas.put("/main/html_text", RouteMeta.build(RouteType.ACTIVITY, HtmlTextActivity.class, "/main/html_text", "main", new HashMap<String, Integer>() {{put("html_text", 8); put("title", 8); }}, -1, -2147483648));
    atlas.put("/main/topic_activity", RouteMeta.build(RouteType.ACTIVITY, TopicActivityActivity.class, "/main/topic_activity", "main", new HashMap<String, Integer>() {{put("search_info", 9); }}, -1, -2147483648));
    // web_info is the only extra and uses code 9, the same code as search_info.
    atlas.put("/main/web_view", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/main/web_view", "main", new HashMap<String, Integer>() {{put("web_info", 9); }}, -1, -2147483648));
  }
}
