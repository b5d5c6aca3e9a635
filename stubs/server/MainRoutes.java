/*
 * Stand-in for the shop's HTTP API server, not the real server: paths of MainApi (search words, suggestions),
 * GoodsApi.getMarketingActivityGoods (the goods of a marketing activity), the Me tab's invite-reward state, the share
 * texts of the topic and promotion pages, and the search filters and sort orders that the goods searches share.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class MainRoutes {

    private MainRoutes() {
    }

    static void register(ShopServer server) {
        // MainApi.getFoundWords: List<String>, an entry may hold several words, comma-separated.
        server.get("basics/app/api/index/findSearchFoundList", call -> server.state.foundWords);
        // MainApi.getHotResult: HotSearchResult, the hot search words, most searched first.
        server.get("search/productsearch/getHotResult/{hit}", call -> {
            JsonObject result = new JsonObject();
            result.addProperty("requestId", server.state.newId("hot-"));
            result.add("result", server.state.hotWords);
            result.addProperty("searchtime", ShopState.now());
            return result;
        });
        // UserApi.getInviteRewardStatus (the Me tab's reward tag): InviteRewardStatus, the invite-reward activity
        // offered to the signed-in inviter.
        server.get("discount/buyer/invite/rewards/findByStatus", call -> {
            call.requireUser();
            return server.state.inviteReward;
        });
        // CommonApi.getShareInfoByPair (the topic page sends its template id, then its template type) and getShareInfo
        // (the promotion page sends its activity's template id): ShareInfo, the page's title and the link that opens it.
        server.get("basics/app/api/share/findByTypeAndId/{shareType}/{id}", call ->
                pageShare(server, call.path.get("shareType"), call.path.get("id"), "app/home/topicPage?topicId="));
        server.get("basics/app/api/share/findShareInfo/{id}", call ->
                pageShare(server, call.path.get("id"), "5", "app/home/activity?discountID="));
        // MainApi.getSuggestions: AssociationResult, up to "hits" goods titles that hold the words typed (queryName).
        server.post("search/productsearch/getSuggestionResult", call -> {
            JsonObject query = call.json();
            String typed = ShopState.text(query, "queryName").toLowerCase();
            int hits = ShopState.text(query, "hits").isEmpty() ? 10 : query.get("hits").getAsInt();
            JsonArray suggestions = new JsonArray();
            for (JsonObject goods : server.state.goods) {
                String title = ShopState.text(goods, "productTitle");
                if (suggestions.size() < hits && !typed.isEmpty() && title.toLowerCase().contains(typed)) {
                    JsonObject suggestion = new JsonObject();
                    suggestion.addProperty("suggestion", title);
                    suggestions.add(suggestion);
                }
            }
            JsonObject result = new JsonObject();
            result.add("suggestions", suggestions);
            return result;
        });
        // GoodsApi.getMarketingActivityGoods: ActivityGoods of the activity named by activityId or activityCode:
        // the activity, whether it runs now (isShow), and a page (pageIndex from 0, all without pageSize) of its
        // goods that pass the search filters, in the asked order.
        server.post("search/productsearch/getMarketingActivityGoods", call -> {
            JsonObject query = call.json();
            JsonObject activity = null;
            for (JsonObject candidate : server.state.activities) {
                if (ShopState.text(candidate, "activityId").equals(ShopState.text(query, "activityId"))
                        || ShopState.text(candidate, "activityCode").equals(ShopState.text(query, "activityCode"))) {
                    activity = candidate;
                }
            }
            if (activity == null) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "No such activity");
            }
            List<String> productIds = new ArrayList<>();
            for (JsonElement id : activity.getAsJsonArray("productIds")) {
                productIds.add(id.getAsString());
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : server.state.goods) {
                if (productIds.contains(ShopState.text(goods, "productId")) && matches(server, goods, query)) {
                    found.add(goods);
                }
            }
            sort(found, query);
            JsonObject page = query.deepCopy();
            page.addProperty("pageNum", ShopState.text(query, "pageIndex"));
            if (ShopState.text(query, "pageSize").isEmpty()) {
                page.addProperty("pageSize", Math.max(1, found.size()));
            }
            JsonObject goodsPage = GoodsRoutes.goodsPage(server, page, found);
            JsonObject result = new JsonObject();
            JsonObject details = activity.deepCopy();
            details.remove("productIds");
            result.add("dmsCountsActivityDTO", details);
            result.add("queryResultDTO", goodsPage);
            result.addProperty("isShow", runsNow(activity));
            return result;
        });
    }

    /**
     * The filters of a SearchInfo that the goods searches share: brand and category names, delivery type, in stock
     * only (available "1"), from abroad only (overseas "1": supplied from another country than the shop's),
     * a price range (on the price shown), the goods of front categories (navCategoryIds) and of one activity.
     */
    static boolean matches(ShopServer server, JsonObject goods, JsonObject query) {
        List<String> brandNames = GoodsRoutes.strings(query, "brandNameList");
        List<String> categoryNames = GoodsRoutes.strings(query, "categoryNameList");
        String deliveryType = ShopState.text(query, "deliveryType");
        String siteCountry = ShopState.text(server.state.initData.getAsJsonObject("baseRate").getAsJsonObject("payParamObj"),
                "countryCode");
        BigDecimal price = price(goods);
        String min = ShopState.text(query, "queryMinPrice");
        String max = ShopState.text(query, "queryMaxPrice");
        List<String> navCategoryIds = GoodsRoutes.strings(query, "navCategoryIds");
        return (brandNames.isEmpty() || brandNames.contains(ShopState.text(goods, "brandName")))
                && (categoryNames.isEmpty() || categoryNames.contains(ShopState.text(goods, "categoryName")))
                && (deliveryType.isEmpty() || deliveryType.equals(ShopState.text(goods, "deliveryType")))
                && (!"1".equals(ShopState.text(query, "available")) || goods.get("stock").getAsInt() > 0)
                && (!"1".equals(ShopState.text(query, "overseas")) || !siteCountry.equals(ShopState.text(goods, "supplyCountryCode")))
                && (min.isEmpty() || price.compareTo(new BigDecimal(min)) >= 0)
                && (max.isEmpty() || price.compareTo(new BigDecimal(max)) <= 0)
                && (navCategoryIds.isEmpty() || backCategories(server.state.categories, navCategoryIds)
                        .contains(ShopState.text(goods, "categoryId")))
                && (ShopState.text(query, "activityId").isEmpty() || inActivity(server, goods, ShopState.text(query, "activityId")));
    }

    /** Orders the found goods by sortMap {key: sale_count | promotion_price, value: "1" ascending, "0" descending}. */
    static void sort(List<JsonObject> found, JsonObject query) {
        if (!query.has("sortMap") || !query.get("sortMap").isJsonObject()) {
            return;
        }
        JsonObject sortMap = query.getAsJsonObject("sortMap");
        Comparator<JsonObject> order;
        if ("sale_count".equals(ShopState.text(sortMap, "key"))) {
            order = Comparator.comparing(goods -> new BigDecimal(ShopState.text(goods, "saleCount")));
        } else if ("promotion_price".equals(ShopState.text(sortMap, "key"))) {
            order = Comparator.comparing(MainRoutes::price);
        } else {
            return;
        }
        found.sort("1".equals(ShopState.text(sortMap, "value")) ? order : order.reversed());
    }

    /** The price the goods is sold at: its activity price while in an activity, else its lowest price. */
    private static BigDecimal price(JsonObject goods) {
        if (goods.has("isActivity") && goods.get("isActivity").getAsBoolean()) {
            return new BigDecimal(ShopState.text(goods.getAsJsonObject("activityInfo"), "minPrice"));
        }
        return new BigDecimal(ShopState.text(goods, "minPrice"));
    }

    private static boolean inActivity(ShopServer server, JsonObject goods, String activityId) {
        for (JsonObject activity : server.state.activities) {
            if (activityId.equals(ShopState.text(activity, "activityId"))
                    && GoodsRoutes.strings(activity, "productIds").contains(ShopState.text(goods, "productId"))) {
                return true;
            }
        }
        return false;
    }

    /** The back categories of the front categories with these ids, at any depth of the tree. */
    private static List<String> backCategories(JsonArray tree, List<String> frontIds) {
        List<String> back = new ArrayList<>();
        for (JsonElement element : tree) {
            JsonObject category = element.getAsJsonObject();
            if (frontIds.contains(ShopState.text(category, "id"))) {
                back.addAll(GoodsRoutes.strings(category, "frontCategoryIdsToBackCategoryIds"));
            }
            if (category.has("children")) {
                back.addAll(backCategories(category.getAsJsonArray("children"), frontIds));
            }
        }
        return back;
    }

    /**
     * ShareInfo of a decorated page: its title (the name of its title bar) and its link, in the text too; the link is
     * https, as the app's link filter takes it.
     */
    private static JsonObject pageShare(ShopServer server, String templateID, String templateType, String path) {
        String link = server.getBaseUrl().replaceFirst("^http:", "https:") + path + templateID;
        for (JsonObject decoration : server.state.decorations) {
            if (ShopState.text(decoration, "templateID").equals(templateID) && ShopState.text(decoration, "templateType").equals(templateType)) {
                for (JsonElement component : decoration.getAsJsonArray("componentList")) {
                    if ("1".equals(ShopState.text(component.getAsJsonObject(), "type"))) {
                        JsonObject share = new JsonObject();
                        share.addProperty("url", link);
                        share.addProperty("textContent", ShopState.text(component.getAsJsonObject(), "name") + ": " + link);
                        return share;
                    }
                }
            }
        }
        throw new ShopServer.ApiError(ShopServer.FAILED, "Nothing to share");
    }

    private static boolean runsNow(JsonObject activity) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date now = new Date();
            return !now.before(format.parse(ShopState.text(activity, "startActivityTime")))
                    && now.before(format.parse(ShopState.text(activity, "endActivityTime")));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
