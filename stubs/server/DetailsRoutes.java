/*
 * Stand-in for the shop's HTTP API server, not the real server: the goods details paths of GoodsApi (details with
 * specs, favourite, delivery for an area, the store's recommendations, similar and recommended goods) and the
 * share and platform-setting paths of CommonApi that the details page calls.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DetailsRoutes {

    private DetailsRoutes() {
    }

    static void register(ShopServer server) {
        // GoodsDetails of one goods (at the price of the marketing activity activityId when it holds the goods);
        // isAttention tells whether the token's user keeps it in the favourites. The view is the token's user's latest
        // browsing record of the goods.
        server.get("product/goods/client/detail/{goodId}", call -> {
            JsonObject details = details(server, call.path.get("goodId"), call.user(), call.param("activityId"));
            JsonObject user = call.user();
            if (user != null) {
                server.state.browseRecords.removeIf(browse -> browse.get("userId").equals(user.get("id"))
                        && ShopState.text(browse, "goodId").equals(call.path.get("goodId")));
                JsonObject browse = new JsonObject();
                browse.add("userId", user.get("id"));
                browse.addProperty("goodId", call.path.get("goodId"));
                browse.addProperty("second", String.valueOf(System.currentTimeMillis() / 1000));
                server.state.browseRecords.add(browse);
            }
            return details;
        });
        // The same details, read by the cart to change a line's spec.
        server.get("product/goods/get/attrGroup/{goodId}", call -> details(server, call.path.get("goodId"), call.user(), null));
        // Adds the goods to the token's user's favourites.
        server.get("admin/buyerAttention/attention/good/{goodId}", call -> {
            JsonObject user = call.requireUser();
            favourite(server, user, goods(server, call.path.get("goodId")));
            return true;
        });
        // List<DeliveryModule>: the send types of the sku's goods (of its transport mode when it has one) to the area of a
        // DeliveryRequest body, at the sku's own freight when it has one; local goods (delivery type "0") go only to
        // their own country (type "3" else).
        server.post("product/goods/client/get/delivery/info", call -> {
            JsonObject request = call.json();
            JsonObject[] found = sku(server, ShopState.text(request, "skuId"));
            String deliveryType = ShopState.text(found[0], "deliveryType");
            boolean served = !"0".equals(deliveryType)
                    || ShopState.text(found[0], "supplyCountryCode").equals(ShopState.text(request, "countryCode"));
            JsonArray modules = new JsonArray();
            JsonArray sendTypes = server.state.sendTypes.getAsJsonArray(deliveryType);
            for (JsonElement element : sendTypes == null ? new JsonArray() : sendTypes) {
                JsonObject sendType = element.getAsJsonObject();
                if (!sentBy(found[0], sendType)) {
                    continue;
                }
                String freight = ShopState.text(found[1].has("freightPrice") ? found[1] : sendType, "freightPrice");
                JsonObject module = new JsonObject();
                module.addProperty("type", !served ? "3" : new BigDecimal(freight).signum() == 0 ? "1" : "2");
                module.add("sendType", sendType.get("sendType"));
                module.add("estimeate", sendType.get("estimeate"));
                module.addProperty("freightPrice", freight);
                modules.add(module);
            }
            return modules;
        });
        // List<GoodsDetailsRecommend>: the other goods, those of the shop first, then those of the category.
        server.get("search/productsearch/goodDetail/store/recommended", call -> {
            List<JsonObject> others = others(server, call.param("productId"));
            others.sort(Comparator.comparing((JsonObject goods) -> !ShopState.text(goods, "shopId").equals(call.param("shopId")))
                    .thenComparing(goods -> !ShopState.text(goods, "categoryId").equals(call.param("categoryId"))));
            JsonArray list = new JsonArray();
            others.forEach(list::add);
            return list;
        });
        // GoodsList of the goods similar to productId: the other goods of its category.
        server.get("search/productsearch/similar/good", call -> {
            String categoryId = ShopState.text(goods(server, call.param("productId")), "categoryId");
            JsonArray items = new JsonArray();
            for (JsonObject goods : others(server, call.param("productId"))) {
                if (categoryId.equals(ShopState.text(goods, "categoryId"))) {
                    items.add(goods);
                }
            }
            JsonObject list = new JsonObject();
            list.add("items", items);
            list.addProperty("total", String.valueOf(items.size()));
            list.addProperty("queryId", server.state.newId("query-"));
            return list;
        });
        // RecommendGoods: a page (pageNum from 0, 10 a page) of the goods in stock, the best sold first.
        server.post("search/productsearch/recommend", call -> {
            JsonObject request = call.json();
            List<JsonObject> inStock = new ArrayList<>();
            for (JsonObject goods : server.state.goods) {
                if (Integer.parseInt(ShopState.text(goods, "stock")) > 0) {
                    inStock.add(goods);
                }
            }
            inStock.sort(Comparator.comparing((JsonObject goods) -> Integer.parseInt(ShopState.text(goods, "saleCount"))).reversed());
            int pageNum = ShopState.text(request, "pageNum").isEmpty() ? 0 : request.get("pageNum").getAsInt();
            JsonArray items = new JsonArray();
            for (int i = pageNum * 10; i < Math.min(inStock.size(), pageNum * 10 + 10); i++) {
                items.add(inStock.get(i));
            }
            JsonObject page = new JsonObject();
            page.addProperty("queryID", ShopState.text(request, "queryId").isEmpty()
                    ? server.state.newId("query-") : ShopState.text(request, "queryId"));
            page.addProperty("total", String.valueOf(inStock.size()));
            page.add("items", items);
            return page;
        });
        // ShareInfo of a goods: its title and its page's link.
        server.get("basics/app/api/share/findById/{id}", call -> {
            JsonObject share = new JsonObject();
            share.add("textContent", goods(server, call.path.get("id")).get("productTitle"));
            share.addProperty("url", server.getBaseUrl() + "store/goods/details?goodId=" + call.path.get("id"));
            return share;
        });
        // AppInitData.PlatformSet: hotlines and whether stock is shown.
        server.get("basics/app/api/index/findPlatformSet", call -> server.state.initData.get("platformSet"));
    }

    /** GoodsDetails: the list entry's goods with its skus as sale attributes, its details extras, shop, comments. */
    private static JsonObject details(ShopServer server, String goodId, JsonObject user, String activityId) {
        JsonObject goods = goods(server, goodId);
        JsonObject extra = new JsonObject();
        for (JsonObject candidate : server.state.goodsDetails) {
            if (goodId.equals(ShopState.text(candidate, "productId"))) {
                extra = candidate;
            }
        }
        JsonObject details = new JsonObject();
        JsonArray carousel = new JsonArray();
        if (extra.has("video")) {
            carousel.add(file(goodId, "2", ShopState.text(extra, "video")));
        }
        for (JsonElement picture : extra.has("pictures") ? extra.getAsJsonArray("pictures") : new JsonArray()) {
            carousel.add(file(goodId, "1", picture.getAsString()));
        }
        if (carousel.size() == 0) {
            carousel.add(file(goodId, "1", ShopState.text(goods, "mainPictureUrl")));
        }
        details.add("carouselMapUrls", carousel);
        JsonArray detailsPics = new JsonArray();
        for (JsonElement picture : extra.has("detailsPics") ? extra.getAsJsonArray("detailsPics") : new JsonArray()) {
            detailsPics.add(file(goodId, "1", picture.getAsString()));
        }
        details.add("detailsPics", detailsPics);

        JsonObject activity = extra.has("activity") ? extra.getAsJsonObject("activity") : activityOf(server, goods, activityId);
        JsonObject spu = new JsonObject();
        spu.addProperty("id", goodId);
        spu.addProperty("goodCode", goodId);
        spu.add("goodTitle", goods.get("productTitle"));
        spu.add("mainPictureUrl", goods.get("mainPictureUrl"));
        spu.add("minPrice", goods.get("minPrice"));
        spu.add("maxPrice", goods.get("productPrice"));
        spu.add("starLevel", goods.get("starLevel"));
        spu.add("categoryId", goods.get("categoryId"));
        spu.add("brandId", goods.get("brandId"));
        spu.add("deliveryType", goods.get("deliveryType"));
        JsonArray transportModes = new JsonArray();
        if (!ShopState.text(goods, "transportMode").isEmpty()) {
            transportModes.add(goods.get("transportMode"));
        }
        spu.add("transportModes", transportModes);
        spu.addProperty("description", extra.has("description")
                ? ShopState.text(extra, "description") : "<p>" + ShopState.text(goods, "productTitle") + "</p>");
        spu.addProperty("inSale", "1");
        spu.addProperty("isAttention", user != null && favouriteOf(server, user, goodId) != null ? "1" : "0");
        details.add("goodSpuVo", spu);

        // The sale attributes: each "Name: Value" of a sku's skuAttr is a value of the attribute Name holding the sku.
        Map<String, JsonObject> attrs = new LinkedHashMap<>();
        for (JsonElement element : skusOf(goods)) {
            JsonObject sku = element.getAsJsonObject();
            JsonObject skuBean = new JsonObject();
            skuBean.add("skuId", sku.get("skuId"));
            skuBean.add("skuPicture", sku.get("skuPicture"));
            skuBean.add("skuPrice", sku.get("skuPrice"));
            skuBean.add("stockNum", sku.get("stockNum"));
            if (activity != null) {
                // The sku at the activity's price, at most the activity's stock left and its limit a buyer.
                JsonObject marketing = new JsonObject();
                marketing.add("skuId", sku.get("skuId"));
                marketing.add("skuPrice", activity.get("minActivityPrice"));
                marketing.addProperty("stockNum", String.valueOf(Math.min(Integer.parseInt(ShopState.text(sku, "stockNum")),
                        Integer.parseInt(ShopState.text(activity, "nowStockNum")))));
                marketing.add("availableNum", activity.get("purchaseLimit"));
                skuBean.add("marketingActivitySku", marketing);
            }
            for (String[] attr : attrsOf(sku)) {
                JsonObject saleAttr = attrs.computeIfAbsent(attr[0], name -> {
                    JsonObject created = new JsonObject();
                    created.addProperty("attrId", name);
                    created.addProperty("attrName", name);
                    created.add("attrValues", new JsonArray());
                    return created;
                });
                JsonObject value = null;
                for (JsonElement candidate : saleAttr.getAsJsonArray("attrValues")) {
                    if (attr[2].equals(ShopState.text(candidate.getAsJsonObject(), "attrValueId"))) {
                        value = candidate.getAsJsonObject();
                    }
                }
                if (value == null) {
                    value = new JsonObject();
                    value.addProperty("attrValueId", attr[2]);
                    value.addProperty("attrValue", attr[1]);
                    value.add("attrPicture", sku.get("skuPicture"));
                    value.addProperty("stock", "0");
                    value.add("skuList", new JsonArray());
                    saleAttr.getAsJsonArray("attrValues").add(value);
                }
                value.getAsJsonArray("skuList").add(skuBean);
                value.addProperty("stock", String.valueOf(Integer.parseInt(ShopState.text(value, "stock"))
                        + Integer.parseInt(ShopState.text(sku, "stockNum"))));
            }
        }
        JsonArray saleAttr = new JsonArray();
        attrs.values().forEach(saleAttr::add);
        details.add("saleAttr", saleAttr);
        details.add("servicePromises", extra.has("servicePromises") ? extra.get("servicePromises") : new JsonArray());

        JsonObject shop = shop(server, ShopState.text(goods, "shopId"));
        JsonObject store = new JsonObject();
        store.add("storeId", shop.get("storeId"));
        store.add("sellerId", shop.get("sellerId"));
        store.add("storeName", shop.get("storeName"));
        store.add("storeImg", shop.get("storeLogoUrl"));
        store.add("deliveryCountryCode", goods.get("supplyCountryCode"));
        store.add("deliveryCountryName", goods.get("supplyCountryName"));
        store.add("deliveryAddress", goods.get("supplyCountryName"));
        details.add("storeInfo", store);

        // The two comments most liked, the latest first among equals.
        List<JsonObject> reviews = new ArrayList<>();
        for (JsonObject review : server.state.reviews) {
            if (goodId.equals(ShopState.text(review, "goodsId"))) {
                reviews.add(review);
            }
        }
        details.addProperty("totalEvaluateNum", String.valueOf(reviews.size()));
        reviews.sort(Comparator.comparing((JsonObject review) -> review.getAsJsonArray("likers").size())
                .thenComparing(review -> ShopState.text(review, "createTime")).reversed());
        JsonArray hot = new JsonArray();
        for (JsonObject review : reviews.subList(0, Math.min(2, reviews.size()))) {
            JsonObject evaluate = new JsonObject();
            for (String name : new String[]{"buyerName", "buyerPortrait", "createTime", "saleAttr", "content", "goodsScores", "pictures"}) {
                evaluate.add(name, review.get(name));
            }
            evaluate.add("sellerReplyList", review.get("replyList"));
            hot.add(evaluate);
        }
        details.add("hotEvaluates", hot);

        details.addProperty("isActivity", activity != null);
        if (activity != null) {
            details.add("activityGoodsVO", activity);
        }
        JsonObject group = extra.has("group") ? extra.getAsJsonObject("group") : null;
        if (group != null) {
            details.add("activitySpuVO", groupOf(goods, group));
        }
        details.add("goodsDiscountInfo", discountOf(server, goods, group));
        return details;
    }

    /** Whether the goods go by this send type: by any when they have no transport mode, else by theirs alone. */
    static boolean sentBy(JsonObject goods, JsonObject sendType) {
        String mode = ShopState.text(goods, "transportMode");
        return mode.isEmpty() || mode.equals(ShopState.text(sendType, "sendType"));
    }

    /**
     * ActivityDetails of the marketing activity activityId for the goods: its details extras' own activity of that id,
     * else, when the activity holds the goods, the activity's terms with the goods' activity price, discount and stock
     * (its activityInfo); else null.
     */
    static JsonObject activityOf(ShopServer server, JsonObject goods, String activityId) {
        for (JsonObject extra : server.state.goodsDetails) {
            if (extra.get("productId").equals(goods.get("productId")) && extra.has("activity")
                    && ShopState.text(extra.getAsJsonObject("activity"), "activityId").equals(activityId)) {
                return extra.getAsJsonObject("activity");
            }
        }
        for (JsonObject candidate : server.state.activities) {
            if (ShopState.text(candidate, "activityId").equals(activityId) && candidate.getAsJsonArray("productIds").contains(goods.get("productId"))) {
                JsonObject activity = candidate.deepCopy();
                activity.remove("productIds");
                JsonObject info = goods.getAsJsonObject("activityInfo");
                activity.add("minActivityPrice", info.get("minPrice"));
                for (String name : new String[]{"discountRate", "sumStockNum", "useStockNum", "nowStockNum"}) {
                    activity.add(name, info.get(name));
                }
                return activity;
            }
        }
        return null;
    }

    /** GroupSpuVo: the group's terms and heads, each sku with the group's ladders. */
    private static JsonObject groupOf(JsonObject goods, JsonObject group) {
        JsonObject spu = new JsonObject();
        for (String name : new String[]{"groupId", "groupMode", "status", "price", "groupPrice", "groupHeadcount", "groupDescription"}) {
            spu.add(name, group.get(name));
        }
        spu.add("goodsId", goods.get("productId"));
        spu.add("storeId", goods.get("shopId"));
        spu.add("headList", group.get("heads"));
        JsonArray skuList = new JsonArray();
        for (JsonElement element : skusOf(goods)) {
            JsonObject sku = element.getAsJsonObject();
            JsonObject groupSku = new JsonObject();
            groupSku.add("skuId", sku.get("skuId"));
            groupSku.add("price", sku.get("skuPrice"));
            groupSku.add("groupStock", sku.get("stockNum"));
            groupSku.add("joinGroupStock", sku.get("stockNum"));
            groupSku.add("availableGroupStock", sku.get("stockNum"));
            JsonArray ladders = group.getAsJsonArray("ladders").deepCopy();
            BigDecimal min = null;
            BigDecimal max = null;
            for (JsonElement ladder : ladders) {
                ladder.getAsJsonObject().add("price", sku.get("skuPrice"));
                BigDecimal price = new BigDecimal(ShopState.text(ladder.getAsJsonObject(), "groupPrice"));
                min = min == null ? price : min.min(price);
                max = max == null ? price : max.max(price);
            }
            groupSku.add("ladderList", ladders);
            groupSku.addProperty("groupPriceMin", String.valueOf(min));
            groupSku.addProperty("groupPriceMax", String.valueOf(max));
            skuList.add(groupSku);
        }
        spu.add("skuList", skuList);
        return spu;
    }

    /**
     * GoodsDiscountInfo: the group price when there is a group buy, and the price after the best coupon on offer
     * now (a platform one or one of the goods' shop) whose threshold the lowest price reaches; null without either.
     */
    private static JsonObject discountOf(ShopServer server, JsonObject goods, JsonObject group) {
        BigDecimal price = new BigDecimal(ShopState.text(goods, "minPrice"));
        BigDecimal best = BigDecimal.ZERO;
        String now = ShopState.now();
        for (JsonObject coupon : server.state.coupons) {
            if (ShopState.text(coupon, "discountValidStartDate").compareTo(now) <= 0
                    && ShopState.text(coupon, "discountValidEndDate").compareTo(now) >= 0
                    && ("0".equals(ShopState.text(coupon, "offerDimension"))
                    || ShopState.text(goods, "shopId").equals(ShopState.text(coupon, "storeId")))
                    && new BigDecimal(ShopState.text(coupon, "satisfyAmount")).compareTo(price) <= 0) {
                best = best.max(new BigDecimal(ShopState.text(coupon, "subtractAmount")));
            }
        }
        if (best.signum() == 0 && group == null) {
            return null;
        }
        JsonObject discount = new JsonObject();
        // GoodsDiscountInfo.goodsId is a number: the digits of the product id.
        discount.addProperty("goodsId", Long.parseLong(ShopState.text(goods, "productId").replaceAll("\\D", "")));
        if (best.signum() > 0) {
            discount.addProperty("postCouponPrice", money(price.subtract(best)));
            discount.addProperty("postCouponPriceReductionRatio", ratio(best, price));
        }
        if (group != null) {
            BigDecimal groupPrice = new BigDecimal(ShopState.text(group, "groupPrice"));
            discount.addProperty("groupPrice", money(groupPrice));
            discount.addProperty("groupPriceReductionRatio", ratio(price.subtract(groupPrice), price));
        }
        return discount;
    }

    private static String ratio(BigDecimal off, BigDecimal price) {
        return off.multiply(BigDecimal.valueOf(100)).divide(price, 0, RoundingMode.HALF_UP) + "%";
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject file(String goodId, String fileType, String url) {
        JsonObject file = new JsonObject();
        file.addProperty("goodsId", goodId);
        file.addProperty("fileType", fileType);
        file.addProperty("imgUrl", url);
        return file;
    }

    /** The goods but this one, in seed order. */
    private static List<JsonObject> others(ShopServer server, String productId) {
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject goods : server.state.goods) {
            if (!ShopState.text(goods, "productId").equals(productId)) {
                others.add(goods);
            }
        }
        return others;
    }

    static JsonObject goods(ShopServer server, String productId) {
        for (JsonObject goods : server.state.goods) {
            if (ShopState.text(goods, "productId").equals(productId)) {
                return goods;
            }
        }
        throw new ShopServer.ApiError(ShopServer.FAILED, "The goods does not exist");
    }

    /** The goods' skus (none for goods not for sale by sku). */
    static JsonArray skusOf(JsonObject goods) {
        return goods.has("skus") ? goods.getAsJsonArray("skus") : new JsonArray();
    }

    /** The goods of a sku id and the sku's entry in its "skus". */
    static JsonObject[] sku(ShopServer server, String skuId) {
        for (JsonObject goods : server.state.goods) {
            for (JsonElement sku : skusOf(goods)) {
                if (ShopState.text(sku.getAsJsonObject(), "skuId").equals(skuId)) {
                    return new JsonObject[]{goods, sku.getAsJsonObject()};
                }
            }
        }
        throw new ShopServer.ApiError(ShopServer.FAILED, "The goods does not exist");
    }

    /** The sku's attributes: {name, value, value id} of each "Name: Value" in its skuAttr. */
    static List<String[]> attrsOf(JsonObject sku) {
        List<String[]> attrs = new ArrayList<>();
        for (JsonElement element : sku.getAsJsonArray("skuAttr")) {
            String[] parts = element.getAsString().split(": ", 2);
            attrs.add(new String[]{parts[0], parts[1], element.getAsString()});
        }
        return attrs;
    }

    static JsonObject shop(ShopServer server, String storeId) {
        for (JsonObject shop : server.state.shops) {
            if (ShopState.text(shop, "storeId").equals(storeId)) {
                return shop;
            }
        }
        throw new ShopServer.ApiError(ShopServer.FAILED, "The shop does not exist");
    }

    static JsonObject favouriteOf(ShopServer server, JsonObject user, String productId) {
        for (JsonObject favourite : server.state.favourites) {
            if (favourite.get("userId").equals(user.get("id")) && ShopState.text(favourite, "productId").equals(productId)) {
                return favourite;
            }
        }
        return null;
    }

    /** Puts the goods in the user's favourites, unless it is there already. */
    static void favourite(ShopServer server, JsonObject user, JsonObject goods) {
        if (favouriteOf(server, user, ShopState.text(goods, "productId")) == null) {
            JsonObject favourite = new JsonObject();
            favourite.add("userId", user.get("id"));
            favourite.add("productId", goods.get("productId"));
            favourite.addProperty("isTop", "0");
            favourite.addProperty("createTime", ShopState.now());
            server.state.favourites.add(favourite);
        }
    }
}
