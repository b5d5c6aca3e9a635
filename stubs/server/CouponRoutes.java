/*
 * Stand-in for the shop's HTTP API server, not the real server: paths of CouponApi and GroupBuyApi.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CouponRoutes {

    private CouponRoutes() {
    }

    static void register(ShopServer server) {
        // CouponInfo: one page (pageNum from 1) of the coupon centre: coupons still valid, of one dimension
        // (offerDimension or selectType: 0 platform, 1 store) and store when asked, usable on the goods when
        // asked (platform coupons and its shop's); isReceive "1" when the token's user has taken it.
        server.get("discount/activity/buyer/collection/center/page", call -> {
            JsonObject user = call.user();
            String dimension = call.param("offerDimension") != null ? call.param("offerDimension") : call.param("selectType");
            List<JsonObject> offered = new ArrayList<>();
            for (JsonObject coupon : centreCoupons(server, dimension, call.param("storeId"))) {
                if (call.param("goodsId") == null || "0".equals(ShopState.text(coupon, "offerDimension"))
                        || ShopState.text(DetailsRoutes.goods(server, call.param("goodsId")), "shopId").equals(ShopState.text(coupon, "storeId"))) {
                    JsonObject record = coupon.deepCopy();
                    record.addProperty("isReceive", user != null && claimOf(server, user, record) != null ? "1" : "0");
                    offered.add(record);
                }
            }
            return page(offered, call.intParam("pageNum", 1), call.intParam("pageSize", 10));
        });
        // CouponCenterCount of the coupon centre: the coupons on offer now, platform, store and all.
        server.get("discount/activity/buyer/collection/center/count", call -> {
            int platform = 0;
            int store = 0;
            for (JsonObject coupon : centreCoupons(server, null, null)) {
                if ("1".equals(ShopState.text(coupon, "offerDimension"))) {
                    store++;
                } else {
                    platform++;
                }
            }
            return count(platform, store);
        });
        // Takes one centre coupon for the token's user: refused when it is not on offer, already taken by
        // him or all taken; answers his coupon (MyCouponInfo.RecordsBean).
        server.get("discount/activity/coupons/receive/{discountId}", call -> {
            JsonObject user = call.requireUser();
            for (JsonObject coupon : centreCoupons(server, null, null)) {
                if (ShopState.text(coupon, "id").equals(call.path.get("discountId"))) {
                    if (claimOf(server, user, coupon) != null) {
                        throw new ShopServer.ApiError(ShopServer.FAILED, "You have already received this coupon");
                    }
                    if (coupon.get("stock").getAsInt() <= 0) {
                        throw new ShopServer.ApiError(ShopServer.FAILED, "This coupon has all been taken");
                    }
                    return mine(coupon, take(server, user, coupon));
                }
            }
            throw new ShopServer.ApiError(ShopServer.FAILED, "This coupon is not on offer");
        });
        // Takes, for the token's user, every centre coupon of this dimension (and store) not yet taken and
        // still in stock; answers how many were taken ("0" when none was left to take).
        server.get("discount/activity/coupons/receive/all/{offerDimension}", call -> {
            JsonObject user = call.requireUser();
            int taken = 0;
            for (JsonObject coupon : centreCoupons(server, call.path.get("offerDimension"), call.param("storeId"))) {
                if (claimOf(server, user, coupon) == null && coupon.get("stock").getAsInt() > 0) {
                    take(server, user, coupon);
                    taken++;
                }
            }
            return String.valueOf(taken);
        });
        // CouponCenterCount of the token's user's coupons in one state (couponsStatus: 0 unused, 1 used,
        // 2 expired; all when absent): platform, store and all.
        server.get("discount/activity/coupons/buyer/count", call -> {
            JsonObject user = call.requireUser();
            int platform = 0;
            int store = 0;
            for (JsonObject claim : server.state.claims) {
                if (!claim.get("userId").equals(user.get("id"))) {
                    continue;
                }
                JsonObject coupon = couponById(server, claim.get("couponId").getAsString());
                if (call.param("couponsStatus") == null || call.param("couponsStatus").equals(statusOf(claim, coupon))) {
                    if ("1".equals(ShopState.text(coupon, "offerDimension"))) {
                        store++;
                    } else {
                        platform++;
                    }
                }
            }
            return count(platform, store);
        });
        // MyCouponInfo: one page of the token's user's coupons, last taken first, in one state (couponsStatus)
        // and of one dimension (selectType: 0 platform, 1 store, -1 all).
        server.get("discount/activity/coupons/buyer/page", call -> {
            JsonObject user = call.requireUser();
            String dimension = "-1".equals(call.param("selectType")) ? null : call.param("selectType");
            List<JsonObject> mine = new ArrayList<>();
            for (int i = server.state.claims.size() - 1; i >= 0; i--) {
                JsonObject claim = server.state.claims.get(i);
                JsonObject coupon = couponById(server, claim.get("couponId").getAsString());
                if (claim.get("userId").equals(user.get("id"))
                        && (call.param("couponsStatus") == null || call.param("couponsStatus").equals(statusOf(claim, coupon)))
                        && (dimension == null || dimension.equals(ShopState.text(coupon, "offerDimension")))) {
                    mine.add(mine(coupon, claim));
                }
            }
            return page(mine, call.intParam("pageNum", 1), call.intParam("pageSize", 10));
        });
        // List<CouponInfo.RecordsBean>: the coupons used on one of the token's user's orders.
        server.get("discount/activity/coupons/find/{orderId}", call -> {
            JsonObject user = call.requireUser();
            JsonArray used = new JsonArray();
            for (JsonObject order : server.state.orders) {
                if (order.get("buyerId").equals(user.get("id")) && ShopState.text(order, "id").equals(call.path.get("orderId"))
                        && order.has("couponIds")) {
                    for (JsonElement id : order.getAsJsonArray("couponIds")) {
                        used.add(couponById(server, id.getAsString()).deepCopy());
                    }
                }
            }
            return used;
        });
        // CouponDescription: the usage instructions of a discount type ("-1": of coupons in general); none known: null.
        server.get("discount/activity/description/findByDiscountType/{discountType}", call -> {
            for (JsonObject description : server.state.couponDescriptions) {
                if (ShopState.text(description, "discountType").equals(call.path.get("discountType"))) {
                    return description;
                }
            }
            return null;
        });
        // BasePage<GroupBuyCenterInfo>: one page of the group buys still running, sold out (soldOutMark 1) when
        // groups have bought all the pieces offered to them.
        server.get("discount/group/activity/buyerPage", call -> {
            List<JsonObject> running = new ArrayList<>();
            for (JsonObject details : server.state.goodsDetails) {
                JsonObject group = details.getAsJsonObject("group");
                if (group == null || ShopState.text(group, "endTime").compareTo(ShopState.now()) < 0) {
                    continue;
                }
                JsonObject goods = DetailsRoutes.goods(server, ShopState.text(details, "productId"));
                JsonObject row = new JsonObject();
                row.add("goodsId", goods.get("productId"));
                row.add("goodTitle", goods.get("productTitle"));
                row.add("mainPictureUrl", goods.get("mainPictureUrl"));
                row.add("storeId", goods.get("shopId"));
                row.add("storeName", goods.get("shopName"));
                row.add("deliveryType", goods.get("deliveryType"));
                for (String name : new String[]{"groupId", "groupMode", "price", "endTime", "stock", "groupStock", "soldOutTime"}) {
                    row.add(name, group.get(name));
                }
                row.add("groupPriceMin", group.get("groupPrice"));
                row.add("headcount", group.get("groupHeadcount"));
                row.addProperty("soldOutMark", group.get("groupStock").getAsInt() >= group.get("stock").getAsInt() ? 1 : 0);
                running.add(row);
            }
            return page(running, call.intParam("pageNum", 1), call.intParam("pageSize", 10));
        });
        // GroupHead: a group opened by a buyer (one of a group buy's heads).
        server.get("discount/group/activity/head/findByGroupHeadId/{groupHeadId}", call -> {
            JsonObject[] found = groupHead(server, call.path.get("groupHeadId"));
            JsonObject head = found[1].deepCopy();
            head.add("id", head.get("groupHeadId"));
            head.add("groupId", found[0].get("groupId"));
            return head;
        });
        // GroupShareInfo: what a buyer shares to fill a group: its state, the group price and a link to the goods.
        server.get("discount/group/activity/head/findShareByGroupHeadId/{buyerId}/{groupHeadId}", call -> {
            JsonObject[] found = groupHead(server, call.path.get("groupHeadId"));
            JsonObject share = new JsonObject();
            for (String name : new String[]{"groupHeadId", "diffHeadcount", "endTime", "status"}) {
                share.add(name, found[1].get(name));
            }
            share.add("groupStatus", found[1].get("status"));
            share.add("payAmount", found[0].get("groupPrice"));
            share.addProperty("shareTitle", "Join my group buy: " + ShopState.text(found[2], "productTitle"));
            share.add("shareIntroduction", found[0].get("groupDescription"));
            share.addProperty("url", ShopState.text(found[0], "shareUrl") + "&groupHeadId=" + call.path.get("groupHeadId"));
            return share;
        });
    }

    /** One page (pageNum from 1) of a list: CouponInfo / MyCouponInfo / BasePage fields. */
    private static JsonObject page(List<JsonObject> all, int pageNum, int pageSize) {
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            records.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("current", String.valueOf(pageNum));
        page.addProperty("size", String.valueOf(pageSize));
        page.addProperty("total", String.valueOf(all.size()));
        page.addProperty("pages", String.valueOf((all.size() + pageSize - 1) / pageSize));
        page.add("records", records);
        return page;
    }

    private static JsonObject count(int platform, int store) {
        JsonObject count = new JsonObject();
        count.addProperty("platformCount", String.valueOf(platform));
        count.addProperty("storeCount", String.valueOf(store));
        count.addProperty("allCount", String.valueOf(platform + store));
        return count;
    }

    /** The user takes one of the coupon's stock: his new unused coupon. */
    private static JsonObject take(ShopServer server, JsonObject user, JsonObject coupon) {
        coupon.addProperty("stock", coupon.get("stock").getAsInt() - 1);
        JsonObject claim = new JsonObject();
        claim.addProperty("couponId", coupon.get("id").getAsString());
        claim.add("userId", user.get("id"));
        claim.addProperty("couponsStatus", "0");
        server.state.claims.add(claim);
        return claim;
    }

    /** A taken coupon's state: "0" unused, "1" used, "2" expired (unused past its end date). */
    private static String statusOf(JsonObject claim, JsonObject coupon) {
        return "0".equals(ShopState.text(claim, "couponsStatus"))
                && ShopState.text(coupon, "discountValidEndDate").compareTo(ShopState.now()) < 0
                ? "2" : ShopState.text(claim, "couponsStatus");
    }

    /** MyCouponInfo.RecordsBean: the coupon with the state of the user's one. */
    private static JsonObject mine(JsonObject coupon, JsonObject claim) {
        JsonObject record = coupon.deepCopy();
        record.add("couponId", coupon.get("id"));
        record.addProperty("couponsStatus", statusOf(claim, coupon));
        return record;
    }

    /** {group, head, goods} of a group head id. */
    private static JsonObject[] groupHead(ShopServer server, String groupHeadId) {
        for (JsonObject details : server.state.goodsDetails) {
            JsonObject group = details.getAsJsonObject("group");
            for (JsonElement head : group == null ? new JsonArray() : group.getAsJsonArray("heads")) {
                if (ShopState.text(head.getAsJsonObject(), "groupHeadId").equals(groupHeadId)) {
                    return new JsonObject[]{group, head.getAsJsonObject(), DetailsRoutes.goods(server, ShopState.text(details, "productId"))};
                }
            }
        }
        throw new ShopServer.ApiError(ShopServer.FAILED, "No such group");
    }

    /** Coupons on offer now: started, not ended, of the dimension and store when given. */
    private static List<JsonObject> centreCoupons(ShopServer server, String dimension, String storeId) {
        String now = ShopState.now();
        List<JsonObject> offered = new ArrayList<>();
        for (JsonObject coupon : server.state.coupons) {
            if (ShopState.text(coupon, "discountValidStartDate").compareTo(now) <= 0
                    && ShopState.text(coupon, "discountValidEndDate").compareTo(now) >= 0
                    && (dimension == null || dimension.equals(ShopState.text(coupon, "offerDimension")))
                    && (storeId == null || storeId.equals(ShopState.text(coupon, "storeId")))) {
                offered.add(coupon);
            }
        }
        return offered;
    }

    private static JsonObject claimOf(ShopServer server, JsonObject user, JsonObject coupon) {
        for (JsonObject claim : server.state.claims) {
            if (claim.get("userId").equals(user.get("id")) && claim.get("couponId").getAsString().equals(coupon.get("id").getAsString())) {
                return claim;
            }
        }
        return null;
    }

    private static JsonObject couponById(ShopServer server, String id) {
        for (JsonObject coupon : server.state.coupons) {
            if (coupon.get("id").getAsString().equals(id)) {
                return coupon;
            }
        }
        return null;
    }
}
