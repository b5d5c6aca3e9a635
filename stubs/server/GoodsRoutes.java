/*
 * Stand-in for the shop's HTTP API server, not the real server: paths of GoodsApi and MainApi (home
 * decoration, goods lists, hot words, categories).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GoodsRoutes {

    private GoodsRoutes() {
    }

    static void register(ShopServer server) {
        // MainApi.getDecorationMall: the home pages (decorations of template type 1), List<HomeDataV2Root>.
        server.get("cms/index/decoration/mall", call -> decorations(server, null, "1", null));
        // GoodsApi.getHomeDecoration: the decorations of one template (only the page styleID when given); status "1":
        // the page is still as published (a "0" makes the app reload the whole home on a pull to refresh).
        server.get("cms/index/decoration/{templateID}/{templateType}", call -> {
            call.status = "1";
            return decorations(server, call.path.get("templateID"), call.path.get("templateType"), call.param("styleID"));
        });
        // GoodsApi.getRecommendWords: List<HomeRecommend>.
        server.get("basics/base/operator/indexRecommendWords/findAll", call -> {
            JsonArray words = new JsonArray();
            for (JsonElement word : server.state.recommendWords) {
                JsonObject recommend = new JsonObject();
                recommend.add("name", word);
                words.add(recommend);
            }
            return words;
        });
        // GoodsApi.getCategoryTree: List<Category> (front categories, two levels of children).
        server.get("product/nav/category/list/tree/1", call -> server.state.categories);
        // GoodsApi.getNewRecommend: GoodsList, a page (pageNum from 0) of the goods chosen by a SearchInfo body.
        server.post("search/productsearch/newRecommend", call -> {
            JsonObject query = call.json();
            List<String> productIds = strings(query, "productIds");
            List<String> categoryIds = strings(query, "categoryIds");
            List<String> brandIds = strings(query, "brandIds");
            List<String> countryCodes = strings(query, "countryCodes");
            String deliveryType = ShopState.text(query, "deliveryType");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : server.state.goods) {
                if (((productIds.isEmpty() && categoryIds.isEmpty())
                        || productIds.contains(ShopState.text(goods, "productId"))
                        || categoryIds.contains(ShopState.text(goods, "categoryId")))
                        && (brandIds.isEmpty() || brandIds.contains(ShopState.text(goods, "brandId")))
                        && (countryCodes.isEmpty() || countryCodes.contains(ShopState.text(goods, "supplyCountryCode")))
                        && (deliveryType.isEmpty() || deliveryType.equals(ShopState.text(goods, "deliveryType")))
                        && (!"1".equals(ShopState.text(query, "available")) || goods.get("stock").getAsInt() > 0)) {
                    found.add(goods);
                }
            }
            return goodsPage(server, query, found);
        });
        // GoodsApi.searchGoods: GoodsList, a page (pageIndex from 0) of the goods whose title holds searchKeyword,
        // of the shop shopId, the productIds, categoryIds and brandIds when given, filtered and ordered as
        // MainRoutes.matches and MainRoutes.sort do.
        server.post("search/productsearch/query", call -> {
            JsonObject query = call.json();
            String keyword = ShopState.text(query, "searchKeyword").toLowerCase();
            String shopId = ShopState.text(query, "shopId");
            List<String> productIds = strings(query, "productIds");
            List<String> categoryIds = strings(query, "categoryIds");
            List<String> brandIds = strings(query, "brandIds");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : server.state.goods) {
                if (ShopState.text(goods, "productTitle").toLowerCase().contains(keyword)
                        && (shopId.isEmpty() || shopId.equals(ShopState.text(goods, "shopId")))
                        && (productIds.isEmpty() || productIds.contains(ShopState.text(goods, "productId")))
                        && (categoryIds.isEmpty() || categoryIds.contains(ShopState.text(goods, "categoryId")))
                        && (brandIds.isEmpty() || brandIds.contains(ShopState.text(goods, "brandId")))
                        && MainRoutes.matches(server, goods, query)) {
                    found.add(goods);
                }
            }
            MainRoutes.sort(found, query);
            JsonObject page = query.deepCopy();
            page.addProperty("pageNum", ShopState.text(query, "pageIndex"));
            return goodsPage(server, page, found);
        });
    }

    private static JsonArray decorations(ShopServer server, String templateID, String templateType, String styleID) {
        JsonArray roots = new JsonArray();
        for (JsonObject root : server.state.decorations) {
            if ((templateID == null || templateID.equals(ShopState.text(root, "templateID")))
                    && templateType.equals(ShopState.text(root, "templateType"))
                    && (styleID == null || styleID.equals(ShopState.text(root, "id")))) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** GoodsList: the page's items, the total, brand and category counts of all found, and the query id. */
    static JsonObject goodsPage(ShopServer server, JsonObject query, List<JsonObject> found) {
        int pageNum = ShopState.text(query, "pageNum").isEmpty() ? 0 : query.get("pageNum").getAsInt();
        int pageSize = ShopState.text(query, "pageSize").isEmpty() ? 10 : query.get("pageSize").getAsInt();
        JsonArray items = new JsonArray();
        for (int i = pageNum * pageSize; i < Math.min(found.size(), (pageNum + 1) * pageSize); i++) {
            items.add(found.get(i));
        }
        Map<String, Integer> brands = new LinkedHashMap<>();
        Map<String, Integer> categories = new LinkedHashMap<>();
        for (JsonObject goods : found) {
            brands.merge(ShopState.text(goods, "brandName"), 1, Integer::sum);
            categories.merge(ShopState.text(goods, "categoryName"), 1, Integer::sum);
        }
        JsonObject page = new JsonObject();
        // A follow-up page carries the query id it was given; a new query gets a new one.
        page.addProperty("queryId", ShopState.text(query, "queryId").isEmpty()
                ? server.state.newId("query-") : ShopState.text(query, "queryId"));
        page.addProperty("total", String.valueOf(found.size()));
        page.add("items", items);
        page.add("brandList", counts(brands));
        page.add("categoryList", counts(categories));
        return page;
    }

    private static JsonArray counts(Map<String, Integer> counts) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            JsonObject count = new JsonObject();
            count.addProperty("value", entry.getKey());
            count.addProperty("count", String.valueOf(entry.getValue()));
            list.add(count);
        }
        return list;
    }

    static List<String> strings(JsonObject object, String name) {
        List<String> list = new ArrayList<>();
        if (object.has(name) && object.get(name).isJsonArray()) {
            for (JsonElement element : object.getAsJsonArray(name)) {
                list.add(element.getAsString());
            }
        }
        return list;
    }
}
