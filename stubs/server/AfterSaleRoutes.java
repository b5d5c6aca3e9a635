/*
 * Stand-in for the shop's HTTP API server, not the real server: the after-sale and review paths of OrderApi
 * (after-sale records with their negotiation history, work orders and proofs; reviews with replies and likes).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * After-sale status: 1 waiting for the merchant, 2 approved (return the goods), 3 goods sent back, 4 refunding,
 * 5 refunded, 6 closed (closeType 1: the buyer cancelled), 7 rejected, 8 return refused. involvedStatus: 0 no
 * platform work order, 1 intervention asked (waiting for proof), 3 the buyer cancelled the work order.
 * Negotiation history status (NegotiationHistoryAdapter): 1 applied, 4 goods sent back, 7 modified, 8 cancelled,
 * 9 intervention asked, 17 tracking number changed, 21 work order cancelled. Review isComment on an order item:
 * 0 not reviewed, 1 reviewed, 2 reviewed and followed up.
 */
final class AfterSaleRoutes {

    private static final int PAGE_SIZE = 10;
    /** Seconds the merchant has to answer a new or changed application, and the buyer a rejection. */
    private static final String ANSWER_TIME = "172800";

    private AfterSaleRoutes() {
    }

    static void register(ShopServer server) {
        // Page 1 (status 1) of the after-sale centre: the buyer's paid orders (status 1..4), newest first, each
        // item with showAfterSale "1" while some of it can still be applied for.
        server.get("order/omsorder/buyer/findAfterSalesPage", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : afterSaleOrders(server, call.requireUser(), call.param("orderId"))) {
                JsonObject row = order.deepCopy();
                for (JsonElement item : row.getAsJsonArray("items")) {
                    setAvailable(item.getAsJsonObject(), (int) num(item.getAsJsonObject(), "canAfterApplyNum"));
                }
                found.add(row);
            }
            return page(found, call.intParam("pageNum", 1));
        });
        // Tab 2 (status 2): the buyer's records still being dealt with (1..4, 7, 8); tab 3: all the buyer's records.
        server.get("order/orderReturn/buyer/findAfterSalesPage", call -> {
            boolean processing = "2".equals(call.param("status"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject record : records(server, call.requireUser(), call.param("orderId"))) {
                if (!processing || isOpen(record)) {
                    found.add(view(server, record));
                }
            }
            return page(found, call.intParam("pageNum", 1));
        });
        // AfterSaleCount: items that can still be applied for, records being dealt with, all records.
        server.get("order/orderReturn/buyer/findAfterSalesCount", call -> {
            JsonObject user = call.requireUser();
            int applicable = 0;
            for (JsonObject order : afterSaleOrders(server, user, call.param("orderId"))) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    if (num(item.getAsJsonObject(), "canAfterApplyNum") > 0) {
                        applicable++;
                    }
                }
            }
            int open = 0;
            List<JsonObject> records = records(server, user, call.param("orderId"));
            for (JsonObject record : records) {
                if (isOpen(record)) {
                    open++;
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("afterSalesCount", String.valueOf(applicable));
            count.addProperty("untreatedCount", String.valueOf(open));
            count.addProperty("recordCount", String.valueOf(records.size()));
            return count;
        });
        // OrderItem: the item's order (without its item list) and the item.
        server.get("order/omsorder/buyer/afterSale/orderItem/{itemId}", call -> {
            JsonObject item = item(server, call.requireUser(), call.path.get("itemId"));
            JsonObject order = orderOf(server, item).deepCopy();
            order.remove("items");
            JsonObject orderItem = new JsonObject();
            orderItem.add("order", order);
            JsonArray list = new JsonArray();
            list.add(item.deepCopy());
            orderItem.add("orderItemList", list);
            return orderItem;
        });
        // OrderDetails.ItemsBean with its order (without the item list), for the review page.
        server.get("order/omsorder/buyer/getItemById/{itemId}", call -> {
            JsonObject item = item(server, call.requireUser(), call.path.get("itemId")).deepCopy();
            JsonObject order = orderOf(server, item).deepCopy();
            order.remove("items");
            item.add("order", order);
            return item;
        });
        // List<CancelOrderReason> for orderType, applyType and goodsStatus (each when given), in their order.
        server.get("basics/base/trade/orderReason/findReasonByApplyTypeAndGoodsStatus", call -> {
            JsonArray found = new JsonArray();
            for (JsonObject reason : server.state.orderReasons) {
                boolean matches = true;
                for (String name : new String[]{"orderType", "applyType", "goodsStatus"}) {
                    matches &= call.param(name) == null || call.param(name).equals(ShopState.text(reason, name));
                }
                if (matches) {
                    found.add(reason);
                }
            }
            return found;
        });
        // AfterSale body -> SubmitAfterSale {orderReturnId}.
        server.post("order/orderReturn/buyer/applyAfterSale", call -> {
            JsonObject user = call.requireUser();
            JsonObject apply = call.json();
            JsonObject item = item(server, user, ShopState.text(apply, "orderItemId"));
            JsonObject order = orderOf(server, item);
            int status = (int) num(order, "status");
            if (status < 1 || status > 4) {
                throw refused("This order can't be applied for after-sale service");
            }
            List<JsonObject> items = new ArrayList<>();
            if ("1".equals(ShopState.text(apply, "isBatchReturn"))) {
                for (JsonElement each : order.getAsJsonArray("items")) {
                    items.add(each.getAsJsonObject());
                }
            } else {
                items.add(item);
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", server.state.newId("r"));
            record.addProperty("returnSn", "RS" + System.currentTimeMillis());
            record.addProperty("buyerId", user.get("id").getAsLong());
            record.addProperty("orderId", ShopState.text(order, "id"));
            record.addProperty("orderItemId", ShopState.text(item, "id"));
            record.addProperty("orderSn", ShopState.text(order, "orderSn"));
            record.addProperty("orderStatus", ShopState.text(order, "status"));
            record.addProperty("orderType", "1");
            record.addProperty("traderType", ShopState.text(order, "traderType"));
            record.addProperty("storeId", ShopState.text(order, "storeId"));
            record.addProperty("storeName", ShopState.text(order, "storeName"));
            record.addProperty("sellerId", ShopState.text(order, "sellerId"));
            record.addProperty("status", "1");
            record.addProperty("involvedStatus", "0");
            record.addProperty("workId", "");
            record.addProperty("createTime", ShopState.now());
            JsonArray returnItems = new JsonArray();
            int quantity = 0;
            for (JsonObject each : items) {
                int wanted = each == item && !"1".equals(ShopState.text(apply, "isBatchReturn"))
                        ? (int) num(apply, "productQuantity") : (int) num(each, "canAfterApplyNum");
                if (wanted < 1 || wanted > num(each, "canAfterApplyNum")) {
                    throw refused("The quantity can't be more than " + ShopState.text(each, "canAfterApplyNum"));
                }
                quantity += wanted;
                returnItems.add(returnItem(each, wanted));
            }
            record.add("orderReturnItems", returnItems);
            record.addProperty("returnQuantity", String.valueOf(quantity));
            record.addProperty("realPrice", ShopState.text(item, "realPrice"));
            record.add("history", new JsonArray());
            record.add("alleges", new JsonArray());
            fill(server, user, record, apply, quantity);
            for (int i = 0; i < items.size(); i++) {
                JsonObject each = items.get(i);
                setAvailable(each, (int) num(each, "canAfterApplyNum")
                        - (int) num(returnItems.get(i).getAsJsonObject(), "returnQuantity"));
            }
            history(record, "1", user, "");
            server.state.returns.add(record);
            JsonObject result = new JsonObject();
            result.addProperty("orderReturnId", ShopState.text(record, "id"));
            return result;
        });
        // ReturnDetails of one of the buyer's records; the "update" form is the same, read for changing it.
        server.get("order/orderReturn/buyer/returnDetail/{id}", call ->
                view(server, record(server, call.requireUser(), call.path.get("id"))));
        server.get("order/orderReturn/buyer/returnDetail/update/{id}", call ->
                view(server, record(server, call.requireUser(), call.path.get("id"))));
        // A changed application (AfterSale with id): only while waiting for the merchant or rejected without
        // intervention; it waits for the merchant again.
        server.post("order/orderReturn/buyer/updateApply", call -> {
            JsonObject user = call.requireUser();
            JsonObject apply = call.json();
            JsonObject record = record(server, user, ShopState.text(apply, "id"));
            int status = (int) num(record, "status");
            if (!((status == 1 || status == 7) && num(record, "involvedStatus") == 0)) {
                throw refused("This application can no longer be changed");
            }
            JsonObject returnItem = record.getAsJsonArray("orderReturnItems").get(0).getAsJsonObject();
            JsonObject item = item(server, user, ShopState.text(record, "orderItemId"));
            int before = (int) num(returnItem, "returnQuantity");
            int quantity = apply.has("productQuantity") ? (int) num(apply, "productQuantity") : before;
            if (quantity < 1 || quantity > before + num(item, "canAfterApplyNum")) {
                throw refused("The quantity can't be more than " + (before + (int) num(item, "canAfterApplyNum")));
            }
            fill(server, user, record, apply, quantity);
            returnItem.addProperty("returnQuantity", String.valueOf(quantity));
            record.addProperty("returnQuantity", String.valueOf(quantity));
            setAvailable(item, (int) num(item, "canAfterApplyNum") + before - quantity);
            record.addProperty("status", "1");
            record.addProperty("reason", "");
            history(record, "7", user, "");
            JsonObject result = new JsonObject();
            result.addProperty("orderReturnId", ShopState.text(record, "id"));
            return result;
        });
        // Cancelling an application (before a work order): it is closed and the goods can be applied for again.
        server.post("order/orderReturn/buyer/revokeApply", call -> {
            JsonObject user = call.requireUser();
            JsonObject record = record(server, user, call.param("orderReturnId"));
            int status = (int) num(record, "status");
            if (!(status == 1 || status == 2 || ((status == 7 || status == 8) && num(record, "involvedStatus") == 0))) {
                throw refused("This application can no longer be cancelled");
            }
            close(server, user, record);
            return true;
        });
        // Deleting a finished record (refunded or closed).
        server.post("order/orderReturn/buyer/removeOrder", call -> {
            JsonObject record = record(server, call.requireUser(), call.param("id"));
            int status = (int) num(record, "status");
            if (status != 5 && status != 6) {
                throw refused("Only finished records can be deleted");
            }
            server.state.returns.remove(record);
            return true;
        });
        // The return's tracking number (ReturnExpress), once approved; changing it while the goods are on their way.
        server.post("order/orderReturn/buyer/writeRefundOrder", call -> express(server, call, 2, "4"));
        server.post("order/orderReturn/buyer/updateLogisticsOrder", call -> express(server, call, 3, "17"));
        // List<NegotiationHistory>, newest first, each with the record's order and return facts.
        server.get("order/orderReturn/buyer/findNegotiationHistory/{orderReturnId}", call -> {
            JsonObject record = record(server, call.requireUser(), call.path.get("orderReturnId"));
            JsonObject orderReturn = new JsonObject();
            for (String name : new String[]{"orderId", "orderSn", "returnType", "applyReason", "deliveryType", "deliverySn"}) {
                orderReturn.addProperty(name, ShopState.text(record, name));
            }
            JsonArray list = new JsonArray();
            JsonArray history = record.getAsJsonArray("history");
            for (int i = history.size() - 1; i >= 0; i--) {
                JsonObject entry = history.get(i).getAsJsonObject().deepCopy();
                entry.add("orderReturn", orderReturn);
                list.add(entry);
            }
            return list;
        });
        // Asking the platform to step in on a rejected application, with the first proof.
        server.post("order/order/return/work/buyer/applyMallIntervene", call -> {
            JsonObject user = call.requireUser();
            JsonObject record = record(server, user, call.param("returnApplyId"));
            int status = (int) num(record, "status");
            if (!((status == 7 || status == 8) && num(record, "involvedStatus") == 0 && num(record, "surplusTime") > 0)) {
                throw refused("The platform can't be asked to step in on this application");
            }
            record.addProperty("workId", server.state.newId("w"));
            record.addProperty("workName", call.param("workName"));
            record.addProperty("involvedStatus", "1");
            allege(record, call.params, user);
            history(record, "9", user, call.param("workName"));
            return true;
        });
        // More proof for an open work order.
        server.get("order/order/return/work/buyer/addto/proof", call -> {
            JsonObject user = call.requireUser();
            JsonObject record = work(server, user, call.param("orderWorkId"));
            if (num(record, "involvedStatus") != 1) {
                throw refused("This work order is closed");
            }
            allege(record, call.params, user);
            return true;
        });
        // Cancelling the work order: the platform no longer steps in.
        server.get("order/order/return/work/buyer/cancel/apply", call -> {
            JsonObject user = call.requireUser();
            JsonObject record = work(server, user, call.param("workId"));
            if (num(record, "involvedStatus") != 1 && num(record, "involvedStatus") != 2) {
                throw refused("This work order is closed");
            }
            record.addProperty("involvedStatus", "3");
            history(record, "21", user, "");
            return true;
        });
        // ProofDetails of a work order: its reason and the proofs given, oldest first.
        server.get("order/order/return/work/info/findReturnWorkAllegeList", call -> {
            JsonObject record = work(server, call.requireUser(), call.param("workId"));
            JsonObject details = new JsonObject();
            details.addProperty("id", ShopState.text(record, "workId"));
            details.addProperty("workName", ShopState.text(record, "workName"));
            details.addProperty("returnApplyId", ShopState.text(record, "id"));
            details.addProperty("returnApplySn", ShopState.text(record, "returnSn"));
            details.addProperty("orderSn", ShopState.text(record, "orderSn"));
            details.addProperty("storeId", ShopState.text(record, "storeId"));
            details.addProperty("storeName", ShopState.text(record, "storeName"));
            details.addProperty("status", ShopState.text(record, "involvedStatus"));
            details.add("omsOrderReturnWorkAlleges", record.getAsJsonArray("alleges").deepCopy());
            return details;
        });
        // Freight of a pick-up (FreightRequest): 10.00 for the first kilo, 2.00 for each kilo more.
        server.post("basics/base/logistics/buyer/calculteFreightPrice", call -> {
            JsonObject request = call.json();
            double kilos = num(request, "goodsWeight") * Math.max(1, num(request, "pieceCount"));
            if ("g".equalsIgnoreCase(ShopState.text(request, "goodsWeightUnit"))) {
                kilos /= 1000;
            }
            JsonObject freight = new JsonObject();
            freight.addProperty("freightPrice", String.format("%.2f", 10 + 2 * Math.max(0, Math.ceil(kilos) - 1)));
            return freight;
        });

        // CommentCount of the buyer's received orders (status 3, 4), or of one order.
        server.get("order/omsorder/buyer/orderItem/commentCount", call -> {
            int notComment = 0;
            int commented = 0;
            for (JsonObject row : commentRows(server, call.requireUser(), call.param("orderId"))) {
                if (num(row, "isComment") == 0) {
                    notComment++;
                } else {
                    commented++;
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("notComment", String.valueOf(notComment));
            count.addProperty("hasCommentOrReview", String.valueOf(commented));
            return count;
        });
        // CommentOrder page: status 0 the items to review, 1 the reviewed ones.
        server.get("order/omsorder/buyer/orderItem/commentCenter", call -> {
            boolean reviewed = "1".equals(call.param("status"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : commentRows(server, call.requireUser(), call.param("orderId"))) {
                if ((num(row, "isComment") > 0) == reviewed) {
                    found.add(row);
                }
            }
            return page(found, call.intParam("pageNum", 1));
        });
        // SubmitComment: a review of a received order item, or (parentEvaluateId) its one follow-up.
        server.post("product/evaluate/save", call -> {
            JsonObject user = call.requireUser();
            JsonObject comment = call.json();
            JsonObject item = item(server, user, ShopState.text(comment, "orderItemId"));
            JsonObject order = orderOf(server, item);
            String parentId = ShopState.text(comment, "parentEvaluateId");
            if (parentId.isEmpty()) {
                if (num(order, "status") != 3 && num(order, "status") != 4) {
                    throw refused("Only received goods can be reviewed");
                }
                if (num(item, "isComment") != 0) {
                    throw refused("These goods have been reviewed");
                }
                int scores = (int) num(comment, "goodsScores");
                if (scores < 1 || scores > 5) {
                    throw refused("Please rate the goods");
                }
                JsonObject review = new JsonObject();
                review.addProperty("id", server.state.newId("e"));
                review.addProperty("goodsId", ShopState.text(item, "goodId"));
                review.addProperty("skuId", ShopState.text(item, "skuId"));
                review.addProperty("orderItemId", ShopState.text(item, "id"));
                review.addProperty("buyerId", user.get("id").getAsLong());
                boolean anonymous = "1".equals(ShopState.text(comment, "isAnonymous"));
                review.addProperty("isAnonymous", anonymous ? "1" : "0");
                review.addProperty("buyerName", anonymous ? masked(ShopState.text(user, "nickname")) : ShopState.text(user, "nickname"));
                review.addProperty("buyerPortrait", anonymous ? "" : ShopState.text(user, "headPictureUrl"));
                review.addProperty("createTime", ShopState.now());
                review.addProperty("saleAttr", ShopState.text(item, "goodAttr"));
                review.addProperty("content", ShopState.text(comment, "content"));
                for (String name : new String[]{"goodsScores", "distServiceScores", "expressPackingScores", "logisticsScores"}) {
                    review.addProperty(name, ShopState.text(comment, name));
                }
                review.add("pictures", pictures(comment));
                review.add("additionalEvaluates", new JsonArray());
                review.add("replyList", new JsonArray());
                review.add("likers", new JsonArray());
                server.state.reviews.add(review);
                item.addProperty("isComment", "1");
                item.addProperty("evaluateId", ShopState.text(review, "id"));
                boolean allReviewed = true;
                for (JsonElement each : order.getAsJsonArray("items")) {
                    allReviewed &= num(each.getAsJsonObject(), "isComment") > 0;
                }
                if (allReviewed && num(order, "status") == 3) {
                    order.addProperty("status", "4");
                    order.addProperty("commentTime", ShopState.now());
                }
            } else {
                JsonObject review = review(server, parentId);
                if (!parentId.equals(ShopState.text(item, "evaluateId"))) {
                    throw refused("No such review");
                }
                if (review.getAsJsonArray("additionalEvaluates").size() > 0) {
                    throw refused("These goods have been followed up");
                }
                JsonObject additional = new JsonObject();
                additional.addProperty("content", ShopState.text(comment, "content"));
                additional.addProperty("createTime", ShopState.now());
                additional.add("pictures", pictures(comment));
                review.getAsJsonArray("additionalEvaluates").add(additional);
                item.addProperty("isComment", "2");
            }
            return true;
        });
        // CommentDetails of a review (id), with the goods' picture and title; isGiveLike for userId.
        server.get("product/evaluate/info/app", call -> {
            JsonObject review = review(server, call.param("id"));
            JsonObject details = review.deepCopy();
            details.remove("likers");
            details.remove("buyerId");
            for (JsonObject goods : server.state.goods) {
                if (ShopState.text(goods, "productId").equals(ShopState.text(review, "goodsId"))) {
                    details.add("goodPicture", goods.get("mainPictureUrl"));
                    details.add("goodTitle", goods.get("productTitle"));
                }
            }
            details.addProperty("replyCount", String.valueOf(review.getAsJsonArray("replyList").size()));
            details.addProperty("glike", String.valueOf(review.getAsJsonArray("likers").size()));
            String userId = call.param("userId");
            details.addProperty("isGiveLike", userId != null && likedBy(review, userId) ? "1" : "0");
            return details;
        });
        // ReplyRequest: a reply to a review by the signed-in user.
        server.post("product/evaluate/reply", call -> {
            JsonObject user = call.requireUser();
            JsonObject request = call.json();
            JsonObject review = review(server, ShopState.text(request, "evaluateId"));
            if (ShopState.text(request, "replyContent").trim().isEmpty()) {
                throw refused("Please enter a reply");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("replyName", ShopState.text(user, "nickname"));
            reply.addProperty("replyPicture", ShopState.text(user, "headPictureUrl"));
            reply.addProperty("replyContent", ShopState.text(request, "replyContent"));
            reply.addProperty("utype", ShopState.text(request, "utype"));
            reply.addProperty("createTime", ShopState.now());
            review.getAsJsonArray("replyList").add(reply);
            return true;
        });
        // A like of a review by the signed-in user, or taking it back when already given.
        server.get("product/evaluate/give", call -> {
            JsonObject user = call.requireUser();
            JsonArray likers = review(server, call.param("id")).getAsJsonArray("likers");
            String userId = ShopState.text(user, "id");
            if (likedBy(review(server, call.param("id")), userId)) {
                for (int i = 0; i < likers.size(); i++) {
                    if (likers.get(i).getAsString().equals(userId)) {
                        likers.remove(i);
                        break;
                    }
                }
            } else {
                likers.add(userId);
            }
            return true;
        });
    }

    /** A refused request with the server's message. */
    private static ShopServer.ApiError refused(String msg) {
        return new ShopServer.ApiError(ShopServer.FAILED, msg);
    }

    private static double num(JsonObject object, String name) {
        String text = ShopState.text(object, name);
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    /** One page (from 1) of PAGE_SIZE rows, in the app's page form. */
    private static JsonObject page(List<JsonObject> all, int pageNum) {
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(all.size(), pageNum * PAGE_SIZE); i++) {
            records.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("current", String.valueOf(pageNum));
        page.addProperty("size", String.valueOf(PAGE_SIZE));
        page.addProperty("total", String.valueOf(all.size()));
        page.addProperty("pages", String.valueOf((all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        page.add("records", records);
        return page;
    }

    private static boolean mine(JsonObject user, JsonObject object) {
        return user.get("id").getAsLong() == object.get("buyerId").getAsLong();
    }

    /** The buyer's paid orders (status 1..4), of one order when orderId is given, newest first. */
    private static List<JsonObject> afterSaleOrders(ShopServer server, JsonObject user, String orderId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : server.state.orders) {
            int status = (int) num(order, "status");
            if (mine(user, order) && status >= 1 && status <= 4
                    && (orderId == null || orderId.equals(ShopState.text(order, "id")))) {
                found.add(order);
            }
        }
        found.sort((a, b) -> ShopState.text(b, "createTime").compareTo(ShopState.text(a, "createTime")));
        return found;
    }

    /** The buyer's after-sale records, of one order when orderId is given, newest first. */
    private static List<JsonObject> records(ShopServer server, JsonObject user, String orderId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : server.state.returns) {
            if (mine(user, record) && (orderId == null || orderId.equals(ShopState.text(record, "orderId")))) {
                found.add(record);
            }
        }
        found.sort((a, b) -> ShopState.text(b, "createTime").compareTo(ShopState.text(a, "createTime")));
        return found;
    }

    /** Still being dealt with: waiting, approved, sent back, refunding, or rejected. */
    private static boolean isOpen(JsonObject record) {
        int status = (int) num(record, "status");
        return (status >= 1 && status <= 4) || status == 7 || status == 8;
    }

    private static JsonObject record(ShopServer server, JsonObject user, String id) {
        for (JsonObject record : server.state.returns) {
            if (ShopState.text(record, "id").equals(id) && mine(user, record)) {
                return record;
            }
        }
        throw refused("No such after-sale record");
    }

    private static JsonObject work(ShopServer server, JsonObject user, String workId) {
        for (JsonObject record : server.state.returns) {
            if (workId != null && workId.equals(ShopState.text(record, "workId")) && mine(user, record)) {
                return record;
            }
        }
        throw refused("No such work order");
    }

    /** One of the buyer's order items. */
    private static JsonObject item(ShopServer server, JsonObject user, String itemId) {
        for (JsonObject order : server.state.orders) {
            if (!mine(user, order) || !order.has("items")) {
                continue;
            }
            for (JsonElement item : order.getAsJsonArray("items")) {
                if (ShopState.text(item.getAsJsonObject(), "id").equals(itemId)) {
                    return item.getAsJsonObject();
                }
            }
        }
        throw refused("No such order item");
    }

    private static JsonObject orderOf(ShopServer server, JsonObject item) {
        for (JsonObject order : server.state.orders) {
            if (ShopState.text(order, "id").equals(ShopState.text(item, "orderId"))) {
                return order;
            }
        }
        throw refused("No such order");
    }

    /** How much of the item can still be applied for; the apply button shows while some can. */
    static void setAvailable(JsonObject item, int count) {
        item.addProperty("canAfterApplyNum", String.valueOf(count));
        item.addProperty("showAfterSale", count > 0 ? "1" : "0");
    }

    private static JsonObject returnItem(JsonObject item, int quantity) {
        JsonObject returnItem = new JsonObject();
        returnItem.addProperty("id", "ri" + ShopState.text(item, "id"));
        returnItem.addProperty("orderItemId", ShopState.text(item, "id"));
        returnItem.addProperty("productId", ShopState.text(item, "goodId"));
        returnItem.addProperty("productName", ShopState.text(item, "goodName"));
        returnItem.addProperty("productImage", ShopState.text(item, "goodImg"));
        returnItem.addProperty("productAttr", ShopState.text(item, "goodAttr"));
        returnItem.addProperty("productPrice", ShopState.text(item, "goodPrice"));
        returnItem.addProperty("productRealAmount", String.format("%.2f", num(item, "realPrice") * quantity));
        returnItem.addProperty("returnQuantity", String.valueOf(quantity));
        for (String name : new String[]{"weight", "weightUnit", "volume", "volumeUnit"}) {
            returnItem.addProperty(name, ShopState.text(item, name));
        }
        return returnItem;
    }

    /**
     * The buyer's part of an application (AfterSale): type, goods state, reason, description, pictures, amount (not
     * more than the goods' real price for the quantity), and for a return its way back (pick-up from an address of
     * the buyer, or sent by the buyer with a contact).
     */
    private static void fill(ShopServer server, JsonObject user, JsonObject record, JsonObject apply, int quantity) {
        String returnType = ShopState.text(apply, "returnType");
        if (!"0".equals(returnType) && !"1".equals(returnType)) {
            throw refused("Please select the application type");
        }
        if (ShopState.text(apply, "applyReason").isEmpty()) {
            throw refused("Please select a reason");
        }
        double most = num(record, "realPrice") * quantity;
        double amount = num(apply, "returnAmount");
        if (amount <= 0 || amount > most + 0.001) {
            throw refused(String.format("The refund must be more than 0 and not more than %.2f", most));
        }
        record.addProperty("returnType", returnType);
        record.addProperty("goodState", ShopState.text(apply, "goodState"));
        record.addProperty("applyReason", ShopState.text(apply, "applyReason"));
        record.addProperty("applyDesc", ShopState.text(apply, "applyDesc"));
        record.addProperty("proofPics", ShopState.text(apply, "proofPics"));
        record.addProperty("returnAmount", String.format("%.2f", amount));
        record.addProperty("realAmount", String.format("%.2f", amount));
        record.addProperty("surplusTime", ANSWER_TIME);
        record.addProperty("updateTime", ShopState.now());
        String deliveryType = "1".equals(returnType) ? ShopState.text(apply, "deliveryType") : "";
        record.addProperty("deliveryType", deliveryType);
        record.addProperty("contactPerson", ShopState.text(apply, "contactPerson"));
        record.addProperty("contactPhone", ShopState.text(apply, "contactPhone"));
        JsonObject address = null;
        if ("2".equals(deliveryType)) {
            for (JsonObject each : server.state.addresses) {
                if (ShopState.text(each, "id").equals(ShopState.text(apply, "sendAddressId"))
                        && ShopState.text(each, "userId").equals(ShopState.text(user, "id"))) {
                    address = each;
                }
            }
            if (address == null) {
                throw refused("Please choose the pick-up address");
            }
        }
        record.addProperty("sendAddressId", address == null ? "" : ShopState.text(address, "id"));
        record.addProperty("sendName", address == null ? "" : ShopState.text(address, "name"));
        record.addProperty("sendPhone", address == null ? "" : ShopState.text(address, "phonePrefix") + "-" + ShopState.text(address, "phone"));
        record.addProperty("sendCompleteAddress", address == null ? "" : ShopState.text(address, "completeAddressDetail"));
        record.addProperty("sendCountryCode", address == null ? "" : ShopState.text(address, "countryCode"));
        record.addProperty("sendProvinceCode", address == null ? "" : ShopState.text(address, "provinceCode"));
        record.addProperty("sendCityCode", address == null ? "" : ShopState.text(address, "cityCode"));
        record.addProperty("sendDistrictCode", address == null ? "" : ShopState.text(address, "districtCode"));
    }

    /** The record as the app reads it (ReturnDetails / a ProcessAfterSaleOrder row), with what is left to apply for. */
    private static JsonObject view(ShopServer server, JsonObject record) {
        JsonObject view = record.deepCopy();
        view.remove("history");
        view.remove("alleges");
        for (JsonObject order : server.state.orders) {
            for (JsonElement item : order.getAsJsonArray("items")) {
                if (ShopState.text(item.getAsJsonObject(), "id").equals(ShopState.text(record, "orderItemId"))) {
                    view.add("canAfterApplyNum", item.getAsJsonObject().get("canAfterApplyNum"));
                }
            }
        }
        return view;
    }

    /** Closed by the buyer: what it held can be applied for again. */
    private static void close(ShopServer server, JsonObject user, JsonObject record) {
        for (JsonElement returned : record.getAsJsonArray("orderReturnItems")) {
            JsonObject item = item(server, user, ShopState.text(returned.getAsJsonObject(), "orderItemId"));
            setAvailable(item, (int) num(item, "canAfterApplyNum") + (int) num(returned.getAsJsonObject(), "returnQuantity"));
        }
        record.addProperty("status", "6");
        record.addProperty("closeType", "1");
        record.addProperty("surplusTime", "0");
        record.addProperty("updateTime", ShopState.now());
        history(record, "8", user, "");
    }

    /** ReturnExpress: the tracking number of goods sent back, in the given status; the next is 3. */
    private static Object express(ShopServer server, ShopServer.Call call, int status, String historyStatus) {
        JsonObject user = call.requireUser();
        JsonObject express = call.json();
        JsonObject record = record(server, user, ShopState.text(express, "orderReturnId"));
        if (num(record, "status") != status || !"1".equals(ShopState.text(record, "deliveryType"))) {
            throw refused("The tracking number can't be entered now");
        }
        if (ShopState.text(express, "deliverySn").trim().isEmpty()) {
            throw refused("Please enter the tracking number");
        }
        for (String name : new String[]{"deliveryCompany", "deliverySn", "deliveryNote", "deliveryPics"}) {
            record.addProperty(name, ShopState.text(express, name));
        }
        record.addProperty("status", "3");
        record.addProperty("updateTime", ShopState.now());
        history(record, historyStatus, user, "");
        return true;
    }

    /** A proof of the work order from the query (workDesc, workMustVoucher, workOptionalVoucher). */
    private static void allege(JsonObject record, Map<String, String> params, JsonObject user) {
        if (params.getOrDefault("workMustVoucher", "").isEmpty()) {
            throw refused("Please upload the proof");
        }
        JsonObject allege = new JsonObject();
        JsonArray alleges = record.getAsJsonArray("alleges");
        allege.addProperty("id", ShopState.text(record, "workId") + "-" + (alleges.size() + 1));
        allege.addProperty("orderReturnId", ShopState.text(record, "id"));
        allege.addProperty("orderWorkId", ShopState.text(record, "workId"));
        allege.addProperty("uid", ShopState.text(user, "id"));
        allege.addProperty("utype", "1");
        allege.addProperty("workDesc", params.getOrDefault("workDesc", ""));
        allege.addProperty("workMustVoucher", params.get("workMustVoucher"));
        allege.addProperty("workOptionalVoucher", params.getOrDefault("workOptionalVoucher", ""));
        allege.addProperty("createTime", ShopState.now());
        alleges.add(allege);
    }

    /** A buyer's step in the record's negotiation history. */
    private static void history(JsonObject record, String status, JsonObject user, String reason) {
        JsonObject entry = new JsonObject();
        entry.addProperty("status", status);
        entry.addProperty("userType", "1");
        entry.addProperty("name", ShopState.text(user, "nickname"));
        entry.addProperty("headPortrait", ShopState.text(user, "headPictureUrl"));
        entry.addProperty("reason", reason);
        entry.addProperty("createTime", ShopState.now());
        record.getAsJsonArray("history").add(entry);
    }

    /** CommentOrder rows: the items of the buyer's received orders (status 3, 4), of one order when given. */
    private static List<JsonObject> commentRows(ShopServer server, JsonObject user, String orderId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : server.state.orders) {
            int status = (int) num(order, "status");
            if (!mine(user, order) || (status != 3 && status != 4)
                    || (orderId != null && !orderId.equals(ShopState.text(order, "id")))) {
                continue;
            }
            for (JsonElement each : order.getAsJsonArray("items")) {
                JsonObject item = each.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String name : new String[]{"id", "goodId", "evaluateId", "goodName", "goodImg", "goodAttr",
                        "goodQuantity", "productAmount", "isComment"}) {
                    row.addProperty(name, ShopState.text(item, name));
                }
                for (String name : new String[]{"storeId", "sellerId", "storeName"}) {
                    row.addProperty(name, ShopState.text(order, name));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject review(ShopServer server, String id) {
        for (JsonObject review : server.state.reviews) {
            if (ShopState.text(review, "id").equals(id)) {
                return review;
            }
        }
        throw refused("No such review");
    }

    private static boolean likedBy(JsonObject review, String userId) {
        for (JsonElement liker : review.getAsJsonArray("likers")) {
            if (liker.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray pictures(JsonObject comment) {
        JsonArray pictures = new JsonArray();
        if (comment.has("pictures")) {
            for (JsonElement picture : comment.getAsJsonArray("pictures")) {
                JsonObject each = new JsonObject();
                each.addProperty("fileType", ShopState.text(picture.getAsJsonObject(), "fileType"));
                each.addProperty("imgUrl", ShopState.text(picture.getAsJsonObject(), "imgUrl"));
                pictures.add(each);
            }
        }
        return pictures;
    }

    /** An anonymous buyer's name: its first and last letter, e.g. "A***h". */
    private static String masked(String name) {
        return name.isEmpty() ? "***" : name.charAt(0) + "***" + name.charAt(name.length() - 1);
    }
}
