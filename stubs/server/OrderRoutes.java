/*
 * Stand-in for the shop's HTTP API server, not the real server: paths of OrderApi (checkout, payment with the
 * mobile-money gateways' stand-in MobileMoney, orders).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(ShopServer server) {
        // OrderCount of the token's user. Order status: 0 unpaid, 1 to deliver, 2 to receive, 3 to review;
        // after-sale status 1..4 is still being dealt with (5 refunded, 6 closed, 7 and 8 refused).
        server.get("order/omsorder/buyer/get/count", call -> {
            long userId = call.requireUser().get("id").getAsLong();
            int awaitPay = 0;
            int awaitTake = 0;
            int awaitComment = 0;
            int refundAwaitDeal = 0;
            for (JsonObject order : server.state.orders) {
                if (order.get("buyerId").getAsLong() != userId) {
                    continue;
                }
                int status = order.get("status").getAsInt();
                if (status == 0) {
                    awaitPay++;
                } else if (status == 1 || status == 2) {
                    awaitTake++;
                } else if (status == 3) {
                    awaitComment++;
                }
            }
            for (JsonObject request : server.state.returns) {
                int status = request.get("status").getAsInt();
                if (request.get("buyerId").getAsLong() == userId && status >= 1 && status <= 4) {
                    refundAwaitDeal++;
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("await_pay_count", awaitPay);
            count.addProperty("await_take_good_count", awaitTake);
            count.addProperty("await_comment", awaitComment);
            count.addProperty("order_refund_await_deal", refundAwaitDeal);
            return count;
        });
        // Checkout. SaleInfo of a StoreSkuInfo body (skuItems; on a re-pricing also the storeSaleInfoList the app
        // was given, with the chosen send types, coupons and remarks): the lines by store and delivery type.
        server.post("product/goods/get/saleInfo", call -> saleInfo(server, call.requireUser(), call.json()));
        server.post("product/goods/order/count", call -> saleInfo(server, call.requireUser(), call.json()));
        // SubmitOrder: the priced lines become orders of the token's user, one per store and delivery type; online
        // payment (paymentType "1") leaves them unpaid (status 0), cash on delivery sends them to delivery (1).
        server.post("order/omsorder/submitOrder", call -> submitOrder(server, call.requireUser(), call.json()));
        // Payment. List<PaymentMultiList>: the mobile-money providers and their channels.
        server.get("order/pay/findPaymentList", call -> server.state.paymentChannels);
        // PaymentResult of a PayInfo body: the wallet balance (payType "1", with the encrypted pay password) pays
        // the unpaid orders at once; Brij (4), Tingg (3) and Redde (8) start a mobile-money payment.
        server.post("order/pay/order", call -> pay(server, call.requireUser(), call.json()));
        // Brij: the OTP goes to the phone; the payment (BrijPayInfo body) is handed to the gateway: BrijPaymentResult.
        server.get("order/brijPay/sendBrijMoMoOtp", call -> "OTP sent");
        server.post("order/brijPay/pay/v1.1", call -> {
            call.requireUser();
            JsonObject request = call.json();
            MobileMoney.Payment payment = openPayment(server, ShopState.text(request, "transactionId"));
            JsonObject result = new JsonObject();
            result.addProperty("transactionId", payment.ref);
            result.addProperty("amount", payment.amount);
            return result;
        });
        // Tingg: the charge request (TinggPayInfoRequest body) is handed to the gateway: TinggPaymentResult.
        server.post("order/tingg/pay/requests/charge", call -> {
            call.requireUser();
            JsonObject request = call.json();
            MobileMoney.Payment payment = openPayment(server, ShopState.text(request, "merchantTransactionID"));
            JsonObject results = new JsonObject();
            results.addProperty("merchantTransactionID", payment.ref);
            results.add("checkoutRequestID", request.get("checkoutRequestID"));
            results.addProperty("chargeAmount", payment.amount);
            results.add("chargeMsisdn", request.get("chargeMsisdn"));
            JsonObject result = new JsonObject();
            result.add("results", results);
            return result;
        });
        // Tingg: the checkout of a top-up (TinggRechargeRequest body) is opened at the gateway: TinggPaymentResult.
        server.post("order/tingg/pay/requests/initiate", call -> {
            call.requireUser();
            MobileMoney.Payment payment = openPayment(server, ShopState.text(call.json(), "merchantTransactionID"));
            JsonObject results = new JsonObject();
            results.addProperty("merchantTransactionID", payment.ref);
            results.addProperty("checkoutRequestID", Long.parseLong(server.state.newId("")));
            JsonObject result = new JsonObject();
            result.add("results", results);
            return result;
        });
        // "1" once the gateway reports the payment of refNo paid, else "0".
        server.get("order/pay/checkIsPay", call -> {
            call.requireUser();
            MobileMoney.Payment payment = server.state.mobileMoney.find(call.param("refNo"));
            return payment != null && payment.paid ? "1" : "0";
        });
        // The buyer gives up the mobile-money payment of refNo; its orders stay unpaid.
        server.get("finance/buyerExpensesDetail/order/cancel/pay", call -> {
            call.requireUser();
            openPayment(server, call.param("refNo")).cancelled = true;
            return true;
        });
        // Order: one page (pageNum from 1) of the token's user's orders, newest first: those of one status when
        // asked, created between beginTime and endTime when asked, and with the keyword in the order number,
        // store or goods names when asked; each offers after-sale (showAfterSale) while any of its items does.
        server.get("order/omsorder/buyer/list/page", call -> {
            JsonObject user = call.requireUser();
            String keyword = call.param("keyword") == null ? null : call.param("keyword").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : server.state.orders) {
                boolean named = keyword == null || ShopState.text(order, "orderSn").toLowerCase().contains(keyword)
                        || ShopState.text(order, "storeName").toLowerCase().contains(keyword);
                order.addProperty("showAfterSale", "0");
                for (JsonElement item : order.getAsJsonArray("items")) {
                    named |= keyword != null && ShopState.text(item.getAsJsonObject(), "goodName").toLowerCase().contains(keyword);
                    if ("1".equals(ShopState.text(item.getAsJsonObject(), "showAfterSale"))) {
                        order.addProperty("showAfterSale", "1");
                    }
                }
                if (order.get("buyerId").equals(user.get("id")) && named
                        && (call.param("status") == null || call.param("status").equals(ShopState.text(order, "status")))
                        && (call.param("beginTime") == null || ShopState.text(order, "createTime").compareTo(call.param("beginTime")) >= 0)
                        && (call.param("endTime") == null || ShopState.text(order, "createTime").compareTo(call.param("endTime")) <= 0)) {
                    found.add(order);
                }
            }
            // Newest first; of the same second, the later placed first.
            Collections.reverse(found);
            found.sort((a, b) -> ShopState.text(b, "createTime").compareTo(ShopState.text(a, "createTime")));
            int pageNum = call.intParam("pageNum", 1);
            int pageSize = call.intParam("pageSize", 10);
            JsonArray records = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
                records.add(found.get(i));
            }
            JsonObject page = new JsonObject();
            page.addProperty("current", String.valueOf(pageNum));
            page.addProperty("size", String.valueOf(pageSize));
            page.addProperty("total", String.valueOf(found.size()));
            page.addProperty("pages", String.valueOf((found.size() + pageSize - 1) / pageSize));
            page.add("records", records);
            return page;
        });
        // OrderDetails of one of the token's user's orders; an unpaid one says how long it stays open
        // (remainCloseMills, 30 minutes from its creation).
        server.get("order/omsorder/buyer/detail/{orderId}", call -> {
            JsonObject details = orderOf(server, call.requireUser(), call.path.get("orderId")).deepCopy();
            if ("0".equals(ShopState.text(details, "status"))) {
                long created = millis(ShopState.text(details, "createTime"));
                details.addProperty("remainCloseMills", String.valueOf(Math.max(0, created + 30 * 60 * 1000 - System.currentTimeMillis())));
            }
            // A shipped order shows its latest waybill event.
            if (!ShopState.text(details, "deliverySn").isEmpty()) {
                details.add("latestLogistics", events(details).get(0).getAsJsonObject().get("context"));
            }
            return details;
        });
        // Cancels (query orderId, reason) an order not yet paid, unpaid or to be paid on delivery: it is cancelled
        // (5), its coupons can be used again and its goods go back to stock.
        server.post("order/omsorder/buyer/cancel", call -> {
            JsonObject order = orderOf(server, call.requireUser(), call.param("orderId"));
            String status = ShopState.text(order, "status");
            if (!"0".equals(status) && !("1".equals(status) && "0".equals(ShopState.text(order, "payState")))) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "The order can no longer be cancelled");
            }
            order.addProperty("status", "5");
            order.addProperty("cancelReason", call.param("reason"));
            order.addProperty("cancelTime", ShopState.now());
            for (JsonElement couponId : order.has("couponIds") ? order.getAsJsonArray("couponIds") : new JsonArray()) {
                for (JsonObject claim : server.state.claims) {
                    if (claim.get("userId").equals(order.get("buyerId")) && ShopState.text(claim, "couponId").equals(couponId.getAsString())) {
                        claim.addProperty("couponsStatus", "0");
                    }
                }
            }
            for (JsonElement element : order.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject[] found = DetailsRoutes.sku(server, ShopState.text(item, "skuId"));
                int count = item.get("goodQuantity").getAsInt();
                found[0].addProperty("stock", String.valueOf(found[0].get("stock").getAsInt() + count));
                found[1].addProperty("stockNum", String.valueOf(found[1].get("stockNum").getAsInt() + count));
            }
            return true;
        });
        // Confirms the receipt of a shipped order (2): done (4), still to be reviewed.
        server.get("order/omsorder/buyer/take/{orderId}", call -> {
            JsonObject order = orderOf(server, call.requireUser(), call.path.get("orderId"));
            if (!"2".equals(ShopState.text(order, "status"))) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "The order has not been shipped");
            }
            order.addProperty("status", "4");
            order.addProperty("receiveTime", ShopState.now());
            return true;
        });
        // Deletes a finished, cancelled or closed order (4 to 8) from the buyer's orders.
        server.delete("order/omsorder/buyer/delete/{id}", call -> {
            JsonObject order = orderOf(server, call.requireUser(), call.path.get("id"));
            if (ShopState.text(order, "status").compareTo("4") < 0) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "The order is still under way");
            }
            server.state.orders.remove(order);
            return true;
        });
        // LogisticsTrack of a shipped order's waybill: its events, the latest first.
        server.get("order/omsorder/buyer/getLogisticsInfo/{orderId}/{no}", call -> {
            JsonObject order = orderOf(server, call.requireUser(), call.path.get("orderId"));
            if (!call.path.get("no").equals(ShopState.text(order, "deliverySn"))) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "No such waybill");
            }
            JsonObject track = new JsonObject();
            track.add("waybillNumber", order.get("deliverySn"));
            track.add("arriveName", order.get("receiverName"));
            track.add("senderName", order.get("storeName"));
            track.add("locusList", events(order));
            return track;
        });
    }

    private static final BigDecimal ZERO = BigDecimal.ZERO;

    /**
     * Prices a StoreSkuInfo: each line at its sku's price (DetailsRoutes.sku), or at the price of its activity
     * (DetailsRoutes.activityOf), grouped by store and by the goods' delivery type (the map key); each group gets the
     * send types of its delivery type that its goods' transport modes allow (the chosen one, else the first, gives the
     * freight), the buyer's coupons usable there (those the app sent back selected stay selected, a coupon counts
     * once) and the remark the app sent back.
     */
    private static JsonObject saleInfo(ShopServer server, JsonObject user, JsonObject request) {
        JsonArray skuItems = request.has("skuItems") && request.get("skuItems").isJsonArray()
                ? request.getAsJsonArray("skuItems") : new JsonArray();
        if (skuItems.size() == 0) {
            throw new ShopServer.ApiError(ShopServer.FAILED, "Please choose the goods");
        }
        // The groups as the app was given them before: storeId/key -> DeliveryTypeSkuItemMapBean.
        Map<String, JsonObject> before = new HashMap<>();
        if (request.has("storeSaleInfoList") && request.get("storeSaleInfoList").isJsonArray()) {
            for (JsonElement store : request.getAsJsonArray("storeSaleInfoList")) {
                JsonObject map = store.getAsJsonObject().getAsJsonObject("deliveryTypeSkuItemMap");
                for (Map.Entry<String, JsonElement> group : map == null ? new JsonObject().entrySet() : map.entrySet()) {
                    before.put(ShopState.text(store.getAsJsonObject(), "storeId") + "/" + group.getKey(), group.getValue().getAsJsonObject());
                }
            }
        }
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        boolean cashDelivery = true;
        for (JsonElement element : skuItems) {
            JsonObject line = element.getAsJsonObject();
            String skuId = ShopState.text(line, "skuId");
            JsonObject[] found = DetailsRoutes.sku(server, skuId);
            JsonObject goods = found[0];
            int count = ShopState.text(line, "count").isEmpty() ? 0 : line.get("count").getAsInt();
            if (count <= 0) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "Please choose the quantity");
            }
            if (found[1].get("stockNum").getAsInt() < count) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "Insufficient stock: " + ShopState.text(goods, "productTitle"));
            }
            String storeId = ShopState.text(goods, "shopId");
            JsonObject store = stores.computeIfAbsent(storeId, id -> {
                JsonObject created = new JsonObject();
                created.addProperty("storeId", id);
                created.addProperty("storeName", ShopState.text(goods, "shopName"));
                created.add("sellerId", DetailsRoutes.shop(server, id).get("sellerId"));
                created.add("deliveryTypeSkuItemMap", new JsonObject());
                return created;
            });
            String key = ShopState.text(goods, "deliveryType");
            cashDelivery &= "0".equals(key);
            JsonObject map = store.getAsJsonObject("deliveryTypeSkuItemMap");
            if (!map.has(key)) {
                JsonObject group = new JsonObject();
                group.addProperty("deliveryType", key);
                group.add("skuItemVoList", new JsonArray());
                map.add(key, group);
            }
            // A line of a marketing activity is priced as the goods page shows it (its sku's marketingActivitySku).
            JsonObject activity = DetailsRoutes.activityOf(server, goods, ShopState.text(line, "activityId"));
            BigDecimal price = new BigDecimal(activity != null ? ShopState.text(activity, "minActivityPrice") : ShopState.text(found[1], "skuPrice"));
            JsonObject vo = new JsonObject();
            vo.addProperty("skuId", skuId);
            vo.addProperty("spuId", ShopState.text(goods, "productId"));
            vo.addProperty("storeId", storeId);
            vo.addProperty("deliveryType", key);
            vo.addProperty("goodTitle", ShopState.text(goods, "productTitle"));
            vo.add("image", found[1].get("skuPicture"));
            vo.add("skuAttr", found[1].get("skuAttr"));
            vo.addProperty("price", money(price));
            vo.addProperty("count", String.valueOf(count));
            vo.addProperty("productAmount", money(price.multiply(BigDecimal.valueOf(count))));
            map.getAsJsonObject(key).getAsJsonArray("skuItemVoList").add(vo);
        }
        Set<String> couponsUsed = new HashSet<>();
        BigDecimal[] totals = {ZERO, ZERO, ZERO, ZERO, ZERO, ZERO};
        JsonArray storeList = new JsonArray();
        for (JsonObject store : stores.values()) {
            BigDecimal[] storeTotals = {ZERO, ZERO, ZERO, ZERO, ZERO, ZERO};
            JsonArray keys = new JsonArray();
            for (Map.Entry<String, JsonElement> entry : store.getAsJsonObject("deliveryTypeSkuItemMap").entrySet()) {
                keys.add(entry.getKey());
                JsonObject group = entry.getValue().getAsJsonObject();
                JsonObject old = before.getOrDefault(ShopState.text(store, "storeId") + "/" + entry.getKey(), new JsonObject());
                BigDecimal product = ZERO;
                int quantity = 0;
                for (JsonElement vo : group.getAsJsonArray("skuItemVoList")) {
                    product = product.add(new BigDecimal(ShopState.text(vo.getAsJsonObject(), "productAmount")));
                    quantity += vo.getAsJsonObject().get("count").getAsInt();
                }
                // The send types that a goods of the group is sent by (any, for goods with no transport mode).
                JsonArray sendTypes = new JsonArray();
                for (JsonElement option : server.state.sendTypes.getAsJsonArray(entry.getKey())) {
                    boolean sent = false;
                    for (JsonElement vo : group.getAsJsonArray("skuItemVoList")) {
                        sent |= DetailsRoutes.sentBy(DetailsRoutes.goods(server, ShopState.text(vo.getAsJsonObject(), "spuId")), option.getAsJsonObject());
                    }
                    if (sent) {
                        sendTypes.add(option.deepCopy());
                    }
                }
                JsonObject sendType = sendTypes.get(0).getAsJsonObject();
                for (JsonElement option : sendTypes) {
                    if (ShopState.text(option.getAsJsonObject(), "sendType").equals(ShopState.text(old, "choiceSendType"))) {
                        sendType = option.getAsJsonObject();
                    }
                }
                BigDecimal freight = new BigDecimal(ShopState.text(sendType, "freightPrice"));
                Set<String> wanted = new HashSet<>();
                if (old.has("orderCouponsList") && old.get("orderCouponsList").isJsonArray()) {
                    for (JsonElement coupon : old.getAsJsonArray("orderCouponsList")) {
                        if ("1".equals(ShopState.text(coupon.getAsJsonObject(), "isSelected"))) {
                            wanted.add(ShopState.text(coupon.getAsJsonObject(), "couponsId"));
                        }
                    }
                }
                // Discounts by coupon group: 1 platform, 2 store, 3 goods.
                BigDecimal[] discounts = {ZERO, ZERO, ZERO, ZERO};
                JsonArray coupons = new JsonArray();
                for (JsonObject coupon : usableCoupons(server, user, ShopState.text(store, "storeId"), product)) {
                    String id = ShopState.text(coupon, "id");
                    boolean selected = wanted.contains(id) && couponsUsed.add(id);
                    JsonObject offered = new JsonObject();
                    offered.addProperty("couponsId", id);
                    offered.add("discountName", coupon.get("discountName"));
                    offered.add("discountDescription", coupon.get("discountDescription"));
                    offered.addProperty("discountType", ShopState.text(coupon, "discountType"));
                    offered.add("satisfyAmount", coupon.get("satisfyAmount"));
                    offered.add("subtractAmount", coupon.get("subtractAmount"));
                    offered.addProperty("storeId", ShopState.text(coupon, "storeId"));
                    offered.add("validStartTime", coupon.get("discountValidStartDate"));
                    offered.add("validEndTime", coupon.get("discountValidEndDate"));
                    offered.addProperty("isSelected", selected ? "1" : "0");
                    coupons.add(offered);
                    if (selected) {
                        int type = coupon.get("discountType").getAsInt();
                        int couponGroup = type == 5 || type == 6 || type == 7 ? 2 : type == 8 || type == 9 ? 3 : 1;
                        discounts[couponGroup] = discounts[couponGroup].add(new BigDecimal(ShopState.text(coupon, "subtractAmount")));
                    }
                }
                BigDecimal pay = product.add(freight).subtract(discounts[1]).subtract(discounts[2]).subtract(discounts[3]).max(ZERO);
                group.addProperty("storeName", ShopState.text(store, "storeName"));
                group.addProperty("choiceSendType", ShopState.text(sendType, "sendType"));
                group.add("sendTypeEstimateVoList", sendTypes);
                group.add("orderCouponsList", coupons);
                group.addProperty("leaveMessage", ShopState.text(old, "leaveMessage"));
                group.addProperty("isCashDelivery", "0".equals(entry.getKey()) ? "1" : "0");
                group.addProperty("totalQuantity", String.valueOf(quantity));
                group.addProperty("productAmount", money(product));
                group.addProperty("buyerFreightAmount", money(freight));
                group.addProperty("actualBuyerFreightAmount", money(freight));
                group.addProperty("sellerFreightAmount", money(ZERO));
                group.addProperty("platformDisAmount", money(discounts[1]));
                group.addProperty("storeDisAmount", money(discounts[2]));
                group.addProperty("goodsDisAmount", money(discounts[3]));
                group.addProperty("orderDisAmount", money(ZERO));
                group.addProperty("payAmount", money(pay));
                BigDecimal[] amounts = {product, freight, discounts[1], discounts[2], discounts[3], pay};
                for (int i = 0; i < amounts.length; i++) {
                    storeTotals[i] = storeTotals[i].add(amounts[i]);
                    totals[i] = totals[i].add(amounts[i]);
                }
            }
            store.add("deliveryTypeSkuItemKeys", keys);
            store.addProperty("productAmount", money(storeTotals[0]));
            store.addProperty("buyerFreightAmount", money(storeTotals[1]));
            store.addProperty("platformDisAmount", money(storeTotals[2]));
            store.addProperty("storeDisAmount", money(storeTotals[3]));
            store.addProperty("goodsDisAmount", money(storeTotals[4]));
            store.addProperty("payAmount", money(storeTotals[5]));
            storeList.add(store);
        }
        JsonObject info = new JsonObject();
        info.addProperty("orderToken", ShopState.text(request, "orderToken").isEmpty()
                ? UUID.randomUUID().toString() : ShopState.text(request, "orderToken"));
        info.addProperty("type", "1");
        // Cash on delivery is offered when every line is delivered locally.
        info.addProperty("isCashDelivery", cashDelivery ? "1" : "0");
        info.addProperty("isRestraintDelayPayment", "0");
        info.addProperty("totalProductAmount", money(totals[0]));
        info.addProperty("totalBuyerFreightAmount", money(totals[1]));
        info.addProperty("totalSellerFreightAmount", money(ZERO));
        info.addProperty("totalPlatformDisAmount", money(totals[2]));
        info.addProperty("totalStoreDisAmount", money(totals[3]));
        info.addProperty("totalGoodsDisAmount", money(totals[4]));
        info.addProperty("totalPayAmount", money(totals[5]));
        info.add("storeSaleInfoList", storeList);
        return info;
    }

    /** The coupons the user has taken and not used that apply now to goods of this store worth product. */
    private static List<JsonObject> usableCoupons(ShopServer server, JsonObject user, String storeId, BigDecimal product) {
        String now = ShopState.now();
        List<JsonObject> usable = new ArrayList<>();
        for (JsonObject claim : server.state.claims) {
            if (!claim.get("userId").equals(user.get("id")) || !"0".equals(ShopState.text(claim, "couponsStatus"))) {
                continue;
            }
            for (JsonObject coupon : server.state.coupons) {
                if (ShopState.text(coupon, "id").equals(ShopState.text(claim, "couponId"))
                        && ShopState.text(coupon, "discountValidStartDate").compareTo(now) <= 0
                        && ShopState.text(coupon, "discountValidEndDate").compareTo(now) >= 0
                        && ("0".equals(ShopState.text(coupon, "offerDimension")) || storeId.equals(ShopState.text(coupon, "storeId")))
                        && new BigDecimal(ShopState.text(coupon, "satisfyAmount")).compareTo(product) <= 0) {
                    usable.add(coupon);
                }
            }
        }
        return usable;
    }

    /** Makes the priced lines orders of the user: one per store and delivery type, under one basic order id. */
    private static JsonObject submitOrder(ShopServer server, JsonObject user, JsonObject request) {
        JsonObject address = null;
        for (JsonObject candidate : server.state.addresses) {
            if (candidate.get("userId").equals(user.get("id")) && ShopState.text(candidate, "id").equals(ShopState.text(request, "addressId"))) {
                address = candidate;
            }
        }
        if (address == null) {
            throw new ShopServer.ApiError(ShopServer.FAILED, "Please choose a shipping address");
        }
        JsonObject info = saleInfo(server, user, request);
        boolean online = !"1".equals(ShopState.text(info, "isCashDelivery")) || !"2".equals(ShopState.text(request, "paymentType"));
        String basicOrderId = server.state.newId("B");
        String now = ShopState.now();
        JsonArray orderIds = new JsonArray();
        for (JsonElement storeElement : info.getAsJsonArray("storeSaleInfoList")) {
            JsonObject store = storeElement.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : store.getAsJsonObject("deliveryTypeSkuItemMap").entrySet()) {
                JsonObject group = entry.getValue().getAsJsonObject();
                String id = server.state.newId("O");
                JsonObject order = new JsonObject();
                order.addProperty("id", id);
                order.addProperty("basicOrderId", basicOrderId);
                order.addProperty("orderSn", "SN" + now.replaceAll("[^0-9]", "") + id.substring(1));
                order.add("buyerId", user.get("id"));
                order.addProperty("buyerAccount", ShopState.text(user, "account"));
                order.addProperty("storeId", ShopState.text(store, "storeId"));
                order.addProperty("storeName", ShopState.text(store, "storeName"));
                order.addProperty("sellerId", ShopState.text(store, "sellerId"));
                order.addProperty("status", online ? "0" : "1");
                order.addProperty("payState", "0");
                order.addProperty("paymentType", online ? "1" : "2");
                order.addProperty("deliveryType", entry.getKey());
                order.addProperty("transportModes", ShopState.text(group, "choiceSendType"));
                for (String amount : new String[]{"productAmount", "buyerFreightAmount", "actualBuyerFreightAmount",
                        "sellerFreightAmount", "platformDisAmount", "storeDisAmount", "goodsDisAmount", "orderDisAmount",
                        "payAmount", "totalQuantity"}) {
                    order.add(amount, group.get(amount));
                }
                order.addProperty("note", ShopState.text(group, "leaveMessage"));
                order.addProperty("createTime", now);
                order.addProperty("updateTime", now);
                order.addProperty("hasComment", "0");
                order.addProperty("showAfterSale", "0");
                order.addProperty("receiverAddressId", ShopState.text(address, "id"));
                order.addProperty("receiverName", ShopState.text(address, "name"));
                order.addProperty("receiverPhone", ShopState.text(address, "phonePrefix") + " " + ShopState.text(address, "phone"));
                order.addProperty("receiverCompleteAddress", ShopState.text(address, "completeAddressDetail"));
                order.addProperty("receiverDetailAddress", ShopState.text(address, "address"));
                JsonArray couponIds = new JsonArray();
                for (JsonElement coupon : group.getAsJsonArray("orderCouponsList")) {
                    if ("1".equals(ShopState.text(coupon.getAsJsonObject(), "isSelected"))) {
                        couponIds.add(coupon.getAsJsonObject().get("couponsId"));
                        for (JsonObject claim : server.state.claims) {
                            if (claim.get("userId").equals(user.get("id"))
                                    && ShopState.text(claim, "couponId").equals(ShopState.text(coupon.getAsJsonObject(), "couponsId"))) {
                                claim.addProperty("couponsStatus", "1");
                            }
                        }
                    }
                }
                order.add("couponIds", couponIds);
                JsonArray items = new JsonArray();
                for (JsonElement voElement : group.getAsJsonArray("skuItemVoList")) {
                    JsonObject vo = voElement.getAsJsonObject();
                    JsonObject[] found = DetailsRoutes.sku(server, ShopState.text(vo, "skuId"));
                    int count = vo.get("count").getAsInt();
                    found[0].addProperty("stock", String.valueOf(found[0].get("stock").getAsInt() - count));
                    found[1].addProperty("stockNum", String.valueOf(found[1].get("stockNum").getAsInt() - count));
                    // Bought from the cart: the line leaves the cart.
                    if ("1".equals(ShopState.text(request, "isCart"))) {
                        server.state.cartLines.removeIf(cartLine -> cartLine.get("userId").equals(user.get("id"))
                                && ShopState.text(cartLine, "skuId").equals(ShopState.text(vo, "skuId")));
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("id", server.state.newId("I"));
                    item.addProperty("orderId", id);
                    item.add("orderSn", order.get("orderSn"));
                    item.add("skuId", vo.get("skuId"));
                    item.add("goodId", vo.get("spuId"));
                    item.add("goodName", vo.get("goodTitle"));
                    item.add("goodImg", vo.get("image"));
                    item.addProperty("goodAttr", String.join(";", strings(vo.getAsJsonArray("skuAttr"))));
                    item.add("goodPrice", vo.get("price"));
                    item.add("realPrice", vo.get("price"));
                    item.add("goodQuantity", vo.get("count"));
                    item.add("canAfterApplyNum", vo.get("count"));
                    item.addProperty("returnStatus", "0");
                    item.add("productAmount", vo.get("productAmount"));
                    item.add("realAmount", vo.get("productAmount"));
                    item.addProperty("isComment", "0");
                    item.addProperty("showAfterSale", "0");
                    items.add(item);
                }
                order.add("items", items);
                server.state.orders.add(order);
                orderIds.add(id);
            }
        }
        JsonObject submitted = new JsonObject();
        submitted.addProperty("id", basicOrderId);
        submitted.add("orderIds", orderIds);
        submitted.add("buyerId", user.get("id"));
        submitted.addProperty("buyerAccount", ShopState.text(user, "account"));
        submitted.addProperty("payState", "0");
        submitted.addProperty("createTime", now);
        for (String amount : new String[]{"totalPayAmount", "totalPlatformDisAmount", "totalStoreDisAmount",
                "totalBuyerFreightAmount", "totalSellerFreightAmount"}) {
            submitted.add(amount, info.get(amount));
        }
        return submitted;
    }

    /** Pays the user's unpaid orders named in a PayInfo: from the wallet at once, or through a mobile-money gateway. */
    private static JsonObject pay(ShopServer server, JsonObject user, JsonObject request) {
        List<String> ids = request.has("orderIds") && request.get("orderIds").isJsonArray()
                ? strings(request.getAsJsonArray("orderIds")) : new ArrayList<>();
        BigDecimal amount = ZERO;
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : server.state.orders) {
            if (order.get("buyerId").equals(user.get("id")) && "0".equals(ShopState.text(order, "status"))
                    && (ids.isEmpty() ? ShopState.text(order, "basicOrderId").equals(ShopState.text(request, "basicOrderId"))
                    : ids.contains(ShopState.text(order, "id")))) {
                orders.add(order);
                amount = amount.add(new BigDecimal(ShopState.text(order, "payAmount")));
            }
        }
        if (orders.isEmpty()) {
            throw new ShopServer.ApiError(ShopServer.FAILED, "The order has been paid or closed");
        }
        String payType = ShopState.text(request, "payType");
        List<String> paid = new ArrayList<>();
        for (JsonObject order : orders) {
            paid.add(ShopState.text(order, "id"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("amount", money(amount));
        result.add("orderIds", ShopServer.GSON.toJsonTree(paid));
        if ("1".equals(payType)) {
            String password = ShopState.text(request, "pwd").isEmpty() ? null : LoginRoutes.decryptPassword(ShopState.text(request, "pwd"));
            if (password == null || ShopState.text(user, "payPassword").isEmpty() || !password.equals(ShopState.text(user, "payPassword"))) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "Wrong payment password");
            }
            BigDecimal balance = new BigDecimal(ShopState.text(user, "balance"));
            if (balance.compareTo(amount) < 0) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "Insufficient balance");
            }
            user.addProperty("balance", money(balance.subtract(amount)));
            settle(server, paid, payType);
            // The payment is a bill of the wallet.
            server.state.addBill(user, "Order payment", "2", "1", "1", money(amount), orders.get(0).get("orderSn"));
            result.addProperty("balance", ShopState.text(user, "balance"));
            result.addProperty("status", "1");
            return result;
        }
        if (!"3".equals(payType) && !"4".equals(payType) && !"8".equals(payType)) {
            throw new ShopServer.ApiError(ShopServer.FAILED, "Please choose the payment method");
        }
        String ref = server.state.newId("MM");
        server.state.mobileMoney.start(ref, money(amount), () -> settle(server, paid, payType));
        result.addProperty("refNo", ref);
        result.addProperty("status", "0");
        if ("4".equals(payType)) {
            JsonObject brij = new JsonObject();
            brij.addProperty("transactionId", ref);
            brij.addProperty("paymentMethodId", ShopState.text(request, "platformPayType"));
            brij.addProperty("amount", amount);
            result.add("brijPayInfo", brij);
        } else if ("3".equals(payType)) {
            JsonObject results = new JsonObject();
            results.addProperty("merchantTransactionID", ref);
            results.addProperty("checkoutRequestID", Long.parseLong(server.state.newId("")));
            JsonObject tingg = new JsonObject();
            tingg.add("results", results);
            result.add("tinggPayInfo", tingg);
            result.addProperty("mobileNumber", ShopState.text(request, "phonePrefix") + ShopState.text(request, "phone"));
        }
        return result;
    }

    /** The waybill events of a shipped order, the latest first: shipped, then delivered once received. */
    private static JsonArray events(JsonObject order) {
        JsonArray events = new JsonArray();
        if (!ShopState.text(order, "receiveTime").isEmpty()) {
            JsonObject delivered = new JsonObject();
            delivered.addProperty("locusId", ShopState.text(order, "deliverySn") + "-2");
            delivered.addProperty("eventName", "Delivered");
            delivered.addProperty("context", "Delivered to " + ShopState.text(order, "receiverName"));
            delivered.add("createTime", order.get("receiveTime"));
            events.add(delivered);
        }
        JsonObject shipped = new JsonObject();
        shipped.addProperty("locusId", ShopState.text(order, "deliverySn") + "-1");
        shipped.addProperty("eventName", "Shipped");
        shipped.addProperty("context", "Shipped by " + ShopState.text(order, "deliveryCompany") + " from " + ShopState.text(order, "storeName"));
        shipped.add("createTime", order.get("deliveryTime"));
        events.add(shipped);
        return events;
    }

    /** One of the user's orders. */
    private static JsonObject orderOf(ShopServer server, JsonObject user, String orderId) {
        for (JsonObject order : server.state.orders) {
            if (order.get("buyerId").equals(user.get("id")) && ShopState.text(order, "id").equals(orderId)) {
                return order;
            }
        }
        throw new ShopServer.ApiError(ShopServer.FAILED, "No such order");
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in milliseconds. */
    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The open (not given up) mobile-money payment of this reference. */
    private static MobileMoney.Payment openPayment(ShopServer server, String ref) {
        MobileMoney.Payment payment = server.state.mobileMoney.find(ref);
        if (payment == null || payment.cancelled) {
            throw new ShopServer.ApiError(ShopServer.FAILED, "No such payment: " + ref);
        }
        return payment;
    }

    /** The orders are paid: on to delivery, and their items open to after-sale. */
    private static void settle(ShopServer server, List<String> orderIds, String payType) {
        for (JsonObject order : server.state.orders) {
            if (orderIds.contains(ShopState.text(order, "id")) && "0".equals(ShopState.text(order, "status"))) {
                order.addProperty("status", "1");
                order.addProperty("payState", "1");
                order.addProperty("payType", payType);
                order.addProperty("paymentTime", ShopState.now());
                for (JsonElement item : order.getAsJsonArray("items")) {
                    AfterSaleRoutes.setAvailable(item.getAsJsonObject(), item.getAsJsonObject().get("canAfterApplyNum").getAsInt());
                }
            }
        }
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsString());
        }
        return list;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
