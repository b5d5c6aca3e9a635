/*
 * Stand-in for the shop's HTTP API server, not the real server: paths of ShopApi (a shop as a buyer sees it,
 * following and unfollowing) and UserApi's page of followed shops.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(ShopServer server) {
        // ShopInfo of one store (storeId; sellerId is not checked: some pages send it empty); isAttention "1"
        // when the buyer userId follows it, collectNum its followers.
        server.get("admin/ums/seller/store/buyer/findByIdAndSellerId", call -> {
            JsonObject shop = DetailsRoutes.shop(server, call.param("storeId"));
            JsonObject info = new JsonObject();
            info.add("storeName", shop.get("storeName"));
            info.add("storeLogoUrl", shop.get("storeLogoUrl"));
            info.addProperty("collectNum", String.valueOf(followers(server, shop)));
            String userId = call.param("userId");
            info.addProperty("isAttention", userId != null && followOf(server, userId, shop) != null ? "1" : "0");
            return info;
        });
        // The token's user follows the store (once; following again changes nothing).
        server.get("admin/attention/store/follow", call -> {
            JsonObject user = call.requireUser();
            JsonObject shop = DetailsRoutes.shop(server, call.param("storeId"));
            if (followOf(server, user.get("id").getAsString(), shop) == null) {
                JsonObject follow = new JsonObject();
                follow.add("userId", user.get("id"));
                follow.add("storeId", shop.get("storeId"));
                follow.addProperty("isTop", "0");
                follow.addProperty("followTime", ShopState.now());
                server.state.follows.add(follow);
            }
            return true;
        });
        // The token's user stops following every store of the body's JSON list of store ids.
        server.post("admin/attention/store/cancel", call -> {
            JsonObject user = call.requireUser();
            List<String> storeIds = new ArrayList<>();
            for (JsonElement id : JsonParser.parseString(call.body).getAsJsonArray()) {
                storeIds.add(id.getAsString());
            }
            server.state.follows.removeIf(follow -> follow.get("userId").equals(user.get("id"))
                    && storeIds.contains(follow.get("storeId").getAsString()));
            return true;
        });
        // CollectShop: one page (pageNum from 1, 10 a page) of the token's user's followed stores, pinned first,
        // then the latest followed first.
        server.get("admin/attention/store/query/page", call -> {
            JsonObject user = call.requireUser();
            List<JsonObject> followed = new ArrayList<>();
            for (JsonObject follow : server.state.follows) {
                if (follow.get("userId").equals(user.get("id"))) {
                    followed.add(0, follow);
                }
            }
            followed.sort((a, b) -> ShopState.text(b, "isTop").compareTo(ShopState.text(a, "isTop")));
            int pageNum = call.intParam("pageNum", 1);
            int pageSize = 10;
            JsonArray records = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(followed.size(), pageNum * pageSize); i++) {
                JsonObject shop = DetailsRoutes.shop(server, followed.get(i).get("storeId").getAsString());
                JsonObject record = new JsonObject();
                record.add("storeId", shop.get("storeId"));
                record.add("sellerId", shop.get("sellerId"));
                record.add("storeName", shop.get("storeName"));
                record.add("storeLogoUrl", shop.get("storeLogoUrl"));
                record.addProperty("collectNum", String.valueOf(followers(server, shop)));
                record.add("isTop", followed.get(i).get("isTop"));
                records.add(record);
            }
            JsonObject page = new JsonObject();
            page.addProperty("pages", String.valueOf((followed.size() + pageSize - 1) / pageSize));
            page.add("records", records);
            return page;
        });
    }

    private static int followers(ShopServer server, JsonObject shop) {
        int count = 0;
        for (JsonObject follow : server.state.follows) {
            if (follow.get("storeId").equals(shop.get("storeId"))) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject followOf(ShopServer server, String userId, JsonObject shop) {
        for (JsonObject follow : server.state.follows) {
            if (follow.get("userId").getAsString().equals(userId) && follow.get("storeId").equals(shop.get("storeId"))) {
                return follow;
            }
        }
        return null;
    }
}
