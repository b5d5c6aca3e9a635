/*
 * Stand-in for the shop's HTTP API server, not the real server: paths of CouponApi.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CouponRoutes {

    private CouponRoutes() {
    }

    static void register(ShopServer server) {
        // CouponInfo: one page (pageNum from 1) of the coupon centre: coupons still valid, of one dimension
        // (offerDimension or selectType: 0 platform, 1 store) and store when asked; isReceive "1" when the
        // token's user has taken it.
        server.get("discount/activity/buyer/collection/center/page", call -> {
            JsonObject user = call.user();
            String dimension = call.param("offerDimension") != null ? call.param("offerDimension") : call.param("selectType");
            List<JsonObject> offered = centreCoupons(server, dimension, call.param("storeId"));
            int pageNum = call.intParam("pageNum", 1);
            int pageSize = call.intParam("pageSize", 10);
            JsonArray records = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(offered.size(), pageNum * pageSize); i++) {
                JsonObject record = offered.get(i).deepCopy();
                record.addProperty("isReceive", user != null && claimOf(server, user, record) != null ? "1" : "0");
                records.add(record);
            }
            JsonObject page = new JsonObject();
            page.addProperty("current", String.valueOf(pageNum));
            page.addProperty("size", String.valueOf(pageSize));
            page.addProperty("total", String.valueOf(offered.size()));
            page.addProperty("pages", String.valueOf((offered.size() + pageSize - 1) / pageSize));
            page.add("records", records);
            return page;
        });
        // Takes, for the token's user, every centre coupon of this dimension (and store) not yet taken and
        // still in stock; answers how many were taken ("0" when none was left to take).
        server.get("discount/activity/coupons/receive/all/{offerDimension}", call -> {
            JsonObject user = call.requireUser();
            int taken = 0;
            for (JsonObject coupon : centreCoupons(server, call.path.get("offerDimension"), call.param("storeId"))) {
                if (claimOf(server, user, coupon) == null && coupon.get("stock").getAsInt() > 0) {
                    coupon.addProperty("stock", coupon.get("stock").getAsInt() - 1);
                    JsonObject claim = new JsonObject();
                    claim.addProperty("couponId", coupon.get("id").getAsString());
                    claim.add("userId", user.get("id"));
                    claim.addProperty("couponsStatus", "0");
                    server.state.claims.add(claim);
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
                String status = "0".equals(ShopState.text(claim, "couponsStatus"))
                        && ShopState.text(coupon, "discountValidEndDate").compareTo(ShopState.now()) < 0
                        ? "2" : ShopState.text(claim, "couponsStatus");
                if (call.param("couponsStatus") == null || call.param("couponsStatus").equals(status)) {
                    if ("1".equals(ShopState.text(coupon, "offerDimension"))) {
                        store++;
                    } else {
                        platform++;
                    }
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("platformCount", String.valueOf(platform));
            count.addProperty("storeCount", String.valueOf(store));
            count.addProperty("allCount", String.valueOf(platform + store));
            return count;
        });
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
