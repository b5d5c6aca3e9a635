/*
 * Stand-in for the shop's HTTP API server, not the real server: paths of UserApi (the signed-in buyer: addresses,
 * wallet and bills, favourites, browsing records, invitations, messages) and the area, area-code, share and
 * invitation-reward paths of CommonApi and LoginApi that the user module's screens call.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(ShopServer server) {
        // UserInfo of the token's user.
        server.get("admin/ums/buyer/findCurrentUserinfo", call -> userInfo(server, call.requireUser()));
        // The number of the user's unread messages, as text.
        server.get("sock/message/buyer/queryUnreadMessages", call -> {
            long userId = call.requireUser().get("id").getAsLong();
            int unread = 0;
            for (JsonObject message : server.state.messages) {
                if (message.get("userId").getAsLong() == userId && !message.get("read").getAsBoolean()) {
                    unread++;
                }
            }
            return String.valueOf(unread);
        });

        // --- Shipping addresses (Address) and the area tree ---
        // List<Address>: the token's user's addresses, the default first, then the latest added first.
        server.post("admin/ums/buyer/deliveryAddress/findCurrent", call -> {
            JsonObject user = call.requireUser();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject address : server.state.addresses) {
                if (address.get("userId").equals(user.get("id"))) {
                    mine.add(0, address);
                }
            }
            mine.sort((a, b) -> ShopState.text(b, "isDefault").compareTo(ShopState.text(a, "isDefault")));
            JsonArray list = new JsonArray();
            for (JsonObject address : mine) {
                list.add(addressAnswer(server, address));
            }
            return list;
        });
        // The token's user's default Address, or no data without one.
        server.post("admin/ums/buyer/deliveryAddress/findCurrentDefault", call -> {
            JsonObject user = call.requireUser();
            for (JsonObject address : server.state.addresses) {
                if (address.get("userId").equals(user.get("id")) && "1".equals(ShopState.text(address, "isDefault"))) {
                    return addressAnswer(server, address);
                }
            }
            return null;
        });
        server.get("admin/ums/buyer/deliveryAddress/findById/{id}", call ->
                addressAnswer(server, addressOf(server, call.requireUser(), call.path.get("id"))));
        // A new address from the query parameters; isDefault "1" makes it the only default.
        server.post("admin/ums/buyer/deliveryAddress/save", call -> {
            JsonObject user = call.requireUser();
            JsonObject address = new JsonObject();
            address.addProperty("id", server.state.newId("address-"));
            address.add("userId", user.get("id"));
            address.addProperty("createTime", ShopState.now());
            address.addProperty("status", "0");
            fillAddress(server, address, call);
            server.state.addresses.add(address);
            return addressAnswer(server, address);
        });
        // Replaces the fields of the address of the id parameter with the query parameters.
        server.put("admin/ums/buyer/deliveryAddress/updateById", call -> {
            JsonObject address = addressOf(server, call.requireUser(), call.param("id"));
            fillAddress(server, address, call);
            return addressAnswer(server, address);
        });
        server.put("admin/ums/buyer/deliveryAddress/updateIsDefault/{id}", call -> {
            JsonObject address = addressOf(server, call.requireUser(), call.path.get("id"));
            makeDefault(server, address);
            return addressAnswer(server, address);
        });
        server.delete("admin/ums/buyer/deliveryAddress/deleteById/{id}", call -> {
            JsonObject address = addressOf(server, call.requireUser(), call.path.get("id"));
            server.state.addresses.remove(address);
            return addressAnswer(server, address);
        });
        // List<Area>: the children of one area (parentId "0": the countries); no data for an area without children.
        server.get("basics/base/area/findByParentId", call -> {
            JsonArray children = new JsonArray();
            for (JsonObject area : server.state.areas) {
                if (ShopState.text(area, "parentId").equals(call.param("parentId"))) {
                    children.add(areaAnswer(server, area));
                }
            }
            return children.size() == 0 ? null : children;
        });
        // List<Area>: the region of a place, as a tree country > province > city (aresChilds), for the city nearest
        // to it within half a degree; empty when none is that near. The app sends the longitude as gradation and
        // the latitude as parentId.
        server.get("basics/base/area/findByGradation", call -> {
            double lon = Double.parseDouble(call.param("gradation"));
            double lat = Double.parseDouble(call.param("parentId"));
            JsonObject nearest = null;
            double best = 0.5;
            for (JsonObject area : server.state.areas) {
                if (area.has("lon")) {
                    double distance = Math.hypot(Double.parseDouble(ShopState.text(area, "lon")) - lon,
                            Double.parseDouble(ShopState.text(area, "lat")) - lat);
                    if (distance <= best) {
                        best = distance;
                        nearest = area;
                    }
                }
            }
            JsonArray tree = new JsonArray();
            JsonObject child = null;
            for (JsonObject area = nearest; area != null; area = areaBy(server, "id", ShopState.text(area, "parentId"))) {
                JsonObject node = areaAnswer(server, area);
                if (child != null) {
                    JsonArray children = new JsonArray();
                    children.add(child);
                    node.add("aresChilds", children);
                }
                child = node;
            }
            if (child != null) {
                tree.add(child);
            }
            return tree;
        });
        // List<AreaCode>: the phone prefixes of the countries the shop serves.
        server.get("basics/base/phonePrefix/find/0", call -> server.state.areaCodes);

        // --- Wallet: balance, top-up cards, bills ---
        // RechargeCard: the offered top-up cards with the token's user's balance.
        server.get("basics/baseRechargeCard/buyer/findMmsBaseRechargeCardList", call -> {
            JsonObject card = server.state.rechargeCard.deepCopy();
            card.add("balance", call.requireUser().get("balance"));
            return card;
        });
        // Bill: one page (pageNum from 1, pageSize days) of the token's user's bills grouped by day, the latest first,
        // each day with the totals of its successful bills; title keeps the bills whose title holds it, a type other
        // than "0" the bills of that type.
        server.get("finance/buyerExpensesDetail/buyer/findIncomeExpenditurePage", call -> {
            JsonObject user = call.requireUser();
            String title = call.param("title") == null ? "" : call.param("title").toLowerCase();
            String type = call.param("type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject bill : server.state.bills) {
                if (bill.get("userId").equals(user.get("id"))
                        && ShopState.text(bill, "title").toLowerCase().contains(title)
                        && (type == null || "0".equals(type) || type.equals(ShopState.text(bill, "type")))) {
                    found.add(bill);
                }
            }
            found.sort((a, b) -> ShopState.text(b, "createTime").compareTo(ShopState.text(a, "createTime")));
            Map<String, List<JsonObject>> days = new LinkedHashMap<>();
            for (JsonObject bill : found) {
                days.computeIfAbsent(ShopState.text(bill, "createTime").substring(0, 10), day -> new ArrayList<>()).add(bill);
            }
            List<JsonObject> records = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> day : days.entrySet()) {
                BigDecimal income = BigDecimal.ZERO;
                BigDecimal expenditure = BigDecimal.ZERO;
                JsonArray infos = new JsonArray();
                for (JsonObject bill : day.getValue()) {
                    if ("1".equals(ShopState.text(bill, "status"))) {
                        BigDecimal amount = new BigDecimal(ShopState.text(bill, "realAmount"));
                        if ("1".equals(ShopState.text(bill, "collectPaymentType"))) {
                            income = income.add(amount);
                        } else {
                            expenditure = expenditure.add(amount);
                        }
                    }
                    infos.add(bill);
                }
                JsonObject record = new JsonObject();
                record.addProperty("dateTime", day.getKey());
                record.addProperty("incomeAmount", income.toPlainString());
                record.addProperty("expenditureAmount", expenditure.toPlainString());
                record.add("infos", infos);
                records.add(record);
            }
            return page(records, call.intParam("pageNum", 1), call.intParam("pageSize", 10));
        });
        // BillDetails of one of the token's user's bills.
        server.get("finance/buyerExpensesDetail/buyer/findById", call -> {
            JsonObject user = call.requireUser();
            for (JsonObject bill : server.state.bills) {
                if (bill.get("userId").equals(user.get("id")) && ShopState.text(bill, "id").equals(call.param("id"))) {
                    return bill;
                }
            }
            throw new ShopServer.ApiError(ShopServer.FAILED, "The bill does not exist");
        });
        // RechargeResult of a RechargeInfo body (amount, payType 3 Tingg, 4 Brij or 8 Redde, type "1" a top-up card):
        // a pending top-up bill (status 2) and an unpaid payment at the gateway under the bill's trade number; once the
        // gateway reports it paid, the bill succeeds and the balance gets the amount and the card's gift.
        server.post("finance/buyerExpensesDetail/buyer/rechargeBalance", call -> {
            JsonObject user = call.requireUser();
            JsonObject request = call.json();
            String payType = ShopState.text(request, "payType");
            if (!"3".equals(payType) && !"4".equals(payType) && !"8".equals(payType)) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "Please choose the payment method");
            }
            BigDecimal amount = new BigDecimal(ShopState.text(request, "amount"));
            BigDecimal gift = BigDecimal.ZERO;
            for (JsonElement item : server.state.rechargeCard.getAsJsonObject("fixedRechargeCard").getAsJsonArray("cardItems")) {
                if ("1".equals(ShopState.text(request, "type"))
                        && new BigDecimal(ShopState.text(item.getAsJsonObject(), "rechargeAmount")).compareTo(amount) == 0) {
                    gift = new BigDecimal(ShopState.text(item.getAsJsonObject(), "giftAmount"));
                }
            }
            String ref = server.state.newId("MM");
            JsonObject bill = server.state.addBill(user, "Balance top-up", "1", "2", payType, DetailsRoutes.money(amount), new JsonPrimitive(ref));
            BigDecimal credit = amount.add(gift);
            server.state.mobileMoney.start(ref, DetailsRoutes.money(amount), () -> {
                bill.addProperty("status", "1");
                user.addProperty("balance", DetailsRoutes.money(new BigDecimal(ShopState.text(user, "balance")).add(credit)));
            });
            JsonObject result = new JsonObject();
            result.addProperty("refNo", ref);
            result.add("account", user.get("account"));
            result.addProperty("MSISDN", ShopState.text(request, "phonePrefix") + ShopState.text(request, "phone"));
            result.addProperty("dueDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 30 * 60 * 1000)));
            return result;
        });
        // The status of the token's user's top-up of refNo, as its bill's: 0 failed, 1 paid, 2 waiting, 3 cancelled.
        server.get("finance/buyerExpensesDetail/buyer/isSuccess", call ->
                ShopState.text(rechargeBill(server, call.requireUser(), call.param("refNo")), "status"));
        // The buyer gives up a waiting top-up of refNo: its bill is cancelled and the gateway's payment closed.
        server.post("finance/buyerExpensesDetail/buyer/cancelRecharge", call -> {
            JsonObject bill = rechargeBill(server, call.requireUser(), call.param("refNo"));
            if (!"2".equals(ShopState.text(bill, "status"))) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "The top-up is no longer waiting for payment");
            }
            bill.addProperty("status", "3");
            server.state.mobileMoney.find(call.param("refNo")).cancelled = true;
            return true;
        });

        // --- Favourite goods, pinned shops, browsing records ---
        // CollectionGoods: one page (pageNum from 1, 10 a page) of the token's user's favourite goods, pinned first,
        // then the latest added first.
        server.get("admin/buyerAttention/query/page", call -> {
            JsonObject user = call.requireUser();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject favourite : server.state.favourites) {
                if (favourite.get("userId").equals(user.get("id"))) {
                    mine.add(favourite);
                }
            }
            mine.sort((a, b) -> ShopState.text(b, "isTop").equals(ShopState.text(a, "isTop"))
                    ? ShopState.text(b, "createTime").compareTo(ShopState.text(a, "createTime"))
                    : ShopState.text(b, "isTop").compareTo(ShopState.text(a, "isTop")));
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject favourite : mine) {
                JsonObject goods = goodsOf(server, ShopState.text(favourite, "productId"));
                JsonObject record = new JsonObject();
                record.add("productId", favourite.get("productId"));
                record.add("isTop", favourite.get("isTop"));
                record.addProperty("isValid", goods == null ? "0" : "1");
                if (goods != null) {
                    record.add("productName", goods.get("productTitle"));
                    record.add("productPrice", goods.get("minPrice"));
                    record.add("productImg", goods.get("mainPictureUrl"));
                }
                records.add(record);
            }
            return page(records, call.intParam("pageNum", 1), 10);
        });
        // Pins (status 1) or unpins (0) one of the token's user's favourite goods.
        server.get("admin/buyerAttention/top/good", call -> {
            JsonObject user = call.requireUser();
            for (JsonObject favourite : server.state.favourites) {
                if (favourite.get("userId").equals(user.get("id")) && ShopState.text(favourite, "productId").equals(call.param("id"))) {
                    favourite.addProperty("isTop", call.param("status"));
                    return true;
                }
            }
            throw new ShopServer.ApiError(ShopServer.FAILED, "The goods is not in your favourites");
        });
        // Removes the goods of the body's JSON list of product ids from the token's user's favourites.
        server.post("admin/buyerAttention/cancel/attention/good", call -> {
            JsonObject user = call.requireUser();
            List<String> productIds = new ArrayList<>();
            for (JsonElement id : JsonParser.parseString(call.body).getAsJsonArray()) {
                productIds.add(id.getAsString());
            }
            server.state.favourites.removeIf(favourite -> favourite.get("userId").equals(user.get("id"))
                    && productIds.contains(ShopState.text(favourite, "productId")));
            return true;
        });
        // Pins (status 1) or unpins (0) one of the shops the token's user follows.
        server.get("admin/attention/store/top", call -> {
            JsonObject user = call.requireUser();
            for (JsonObject follow : server.state.follows) {
                if (follow.get("userId").equals(user.get("id")) && ShopState.text(follow, "storeId").equals(call.param("id"))) {
                    follow.addProperty("isTop", call.param("status"));
                    return true;
                }
            }
            throw new ShopServer.ApiError(ShopServer.FAILED, "You do not follow this shop");
        });
        // RecentlyViewed: one page (pageNum from 1, 10 a page) of the token's user's browsing records, the latest first.
        server.get("product/goods/buyer/browse/record", call -> {
            JsonObject user = call.requireUser();
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject browse : server.state.browseRecords) {
                if (browse.get("userId").equals(user.get("id"))) {
                    JsonObject goods = goodsOf(server, ShopState.text(browse, "goodId"));
                    JsonObject record = new JsonObject();
                    record.addProperty("id", ShopState.text(browse, "goodId") + "-" + ShopState.text(browse, "second"));
                    record.add("goodId", browse.get("goodId"));
                    record.add("second", browse.get("second"));
                    record.addProperty("isValid", goods == null ? "0" : "1");
                    if (goods != null) {
                        record.add("goodTitle", goods.get("productTitle"));
                        record.add("price", goods.get("minPrice"));
                        record.add("img", goods.get("mainPictureUrl"));
                    }
                    records.add(record);
                }
            }
            records.sort((a, b) -> Long.compare(b.get("second").getAsLong(), a.get("second").getAsLong()));
            return page(records, call.intParam("pageNum", 1), 10);
        });
        // Deletes the token's user's browsing records of the body's JSON list of {goodId, second}.
        server.post("product/goods/buyer/delete/browse/record", call -> {
            JsonObject user = call.requireUser();
            for (JsonElement element : JsonParser.parseString(call.body).getAsJsonArray()) {
                JsonObject delete = element.getAsJsonObject();
                server.state.browseRecords.removeIf(browse -> browse.get("userId").equals(user.get("id"))
                        && ShopState.text(browse, "goodId").equals(ShopState.text(delete, "goodId"))
                        && ShopState.text(browse, "second").equals(ShopState.text(delete, "second")));
            }
            return true;
        });

        // --- Invitations ---
        // MyPromoteInfo: the token's user's promote code, made on the first request.
        server.get("admin/ums/buyer/promote/relation/findOrAdd", call -> {
            JsonObject user = call.requireUser();
            if (ShopState.text(user, "promoteCode").isEmpty()) {
                user.addProperty("promoteCode", "P" + user.get("id").getAsString());
            }
            JsonObject info = new JsonObject();
            info.add("promoteCode", user.get("promoteCode"));
            return info;
        });
        // MyPromoteUserInfo: one page (pageNum from 1, pageSize) of the users invited with a promote code.
        server.get("admin/ums/buyer/promote/selectCustomizePage", call -> {
            call.requireUser();
            JsonObject inviter = promoter(server, call.param("promoteCode"));
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject invitation : server.state.invitations) {
                if (invitation.get("inviterId").equals(inviter.get("id"))) {
                    JsonObject record = new JsonObject();
                    record.add("account", server.state.userById(invitation.get("inviteeId").getAsLong()).get("account"));
                    records.add(record);
                }
            }
            return page(records, call.intParam("pageNum", 1), call.intParam("pageSize", 10));
        });
        // RewardAmount: the rewards an inviter has earned.
        server.get("discount/buyer/invite/rewards/findAmount", call -> {
            call.requireUser();
            JsonObject amount = new JsonObject();
            amount.addProperty("amount", rewards(server, call.param("inviterId")).toPlainString());
            return amount;
        });
        // RewardPage: one page (pageNum from 1, pageSize) of an inviter's rewards, the latest first, with their
        // total in customMap.
        server.get("discount/buyer/invite/rewards/page", call -> {
            call.requireUser();
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject invitation : server.state.invitations) {
                if (invitation.get("inviterId").getAsString().equals(call.param("inviterId"))) {
                    JsonObject invitee = server.state.userById(invitation.get("inviteeId").getAsLong());
                    JsonObject inviteeInfo = new JsonObject();
                    for (String field : new String[]{"account", "nickname", "username", "email", "phonePrefix", "phone"}) {
                        inviteeInfo.add(field, invitee.get(field));
                    }
                    JsonObject record = invitation.deepCopy();
                    record.add("inviteeInfo", inviteeInfo);
                    records.add(record);
                }
            }
            records.sort((a, b) -> ShopState.text(b, "registerTime").compareTo(ShopState.text(a, "registerTime")));
            JsonObject page = page(records, call.intParam("pageNum", 1), call.intParam("pageSize", 10));
            JsonObject customMap = new JsonObject();
            customMap.addProperty("amount", rewards(server, call.param("inviterId")).toPlainString());
            page.add("customMap", customMap);
            return page;
        });
        // ShareInfo of a promote code: the invitation text with the sign-up link.
        server.get("basics/app/api/share/findByCode/{code}", call -> {
            JsonObject inviter = promoter(server, call.path.get("code"));
            String url = server.getBaseUrl() + "register?promoteCode=" + inviter.get("promoteCode").getAsString();
            JsonObject share = new JsonObject();
            share.addProperty("url", url);
            share.addProperty("textContent", ShopState.text(inviter, "nickname") + " invites you to the shop: sign up with the code "
                    + inviter.get("promoteCode").getAsString() + " at " + url);
            return share;
        });

        // --- Messages ---
        // List<MsgCategory>: each category with the token's user's unread count and latest message.
        server.get("sock/message/buyer/msgCategory", call -> {
            JsonObject user = call.requireUser();
            JsonArray list = new JsonArray();
            for (JsonObject category : server.state.msgCategories) {
                JsonObject answer = category.deepCopy();
                int unread = 0;
                JsonObject latest = null;
                for (JsonObject message : server.state.messages) {
                    if (message.get("userId").equals(user.get("id")) && ShopState.text(message, "categoryId").equals(ShopState.text(category, "id"))) {
                        unread += message.get("read").getAsBoolean() ? 0 : 1;
                        if (latest == null || ShopState.text(message, "sendTime").compareTo(ShopState.text(latest, "sendTime")) > 0) {
                            latest = message;
                        }
                    }
                }
                answer.addProperty("msgCount", String.valueOf(unread));
                if (latest != null) {
                    answer.add("title", latest.get("title"));
                    answer.add("sendTime", latest.get("sendTime"));
                }
                list.add(answer);
            }
            return list;
        });
        // MsgList: one page (pageNum from 1, pageSize) of the token's user's messages, of one category when
        // categoryId is given, the latest first.
        server.get("sock/message/buyer/findMsgPage", call -> {
            JsonObject user = call.requireUser();
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject message : server.state.messages) {
                if (message.get("userId").equals(user.get("id"))
                        && (call.param("categoryId") == null || call.param("categoryId").equals(ShopState.text(message, "categoryId")))) {
                    records.add(message);
                }
            }
            records.sort((a, b) -> ShopState.text(b, "sendTime").compareTo(ShopState.text(a, "sendTime")));
            return page(records, call.intParam("pageNum", 1), call.intParam("pageSize", 10));
        });
        // Marks the token's user's messages of one category read.
        server.post("sock/message/buyer/markedAsRead", call -> markRead(server, call.requireUser(), call.param("categoryId")));
        server.post("sock/message/buyer/markedAsReadAll", call -> markRead(server, call.requireUser(), null));
    }

    /** The UserInfo of a user: without the password, with the number of its favourite goods. */
    static JsonObject userInfo(ShopServer server, JsonObject user) {
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        if (!ShopState.text(answer, "payPassword").isEmpty()) {
            // The app only learns that a pay password is set.
            answer.addProperty("payPassword", "******");
        }
        int favourites = 0;
        for (JsonObject favourite : server.state.favourites) {
            favourites += favourite.get("userId").equals(user.get("id")) ? 1 : 0;
        }
        answer.addProperty("attentionProductNum", String.valueOf(favourites));
        return answer;
    }

    /** One page (from 1) of a list: {current, size, total, pages, records}. */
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

    /** The user's top-up bill of this trade number. */
    private static JsonObject rechargeBill(ShopServer server, JsonObject user, String refNo) {
        for (JsonObject bill : server.state.bills) {
            if (bill.get("userId").equals(user.get("id")) && "1".equals(ShopState.text(bill, "type")) && ShopState.text(bill, "tradeNo").equals(refNo)) {
                return bill;
            }
        }
        throw new ShopServer.ApiError(ShopServer.FAILED, "No such top-up: " + refNo);
    }

    private static JsonObject addressOf(ShopServer server, JsonObject user, String id) {
        for (JsonObject address : server.state.addresses) {
            if (address.get("userId").equals(user.get("id")) && ShopState.text(address, "id").equals(id)) {
                return address;
            }
        }
        throw new ShopServer.ApiError(ShopServer.FAILED, "The address does not exist");
    }

    /**
     * Sets an address's fields from the query parameters (a field not sent is cleared): the consignee, the
     * phone, the region codes and the street address are required; the phone and the spare phone are digits;
     * the region text is made from the areas of the codes.
     */
    private static void fillAddress(ShopServer server, JsonObject address, ShopServer.Call call) {
        for (String field : new String[]{"name", "phonePrefix", "phone", "countryCode", "provinceCode", "cityCode", "address"}) {
            if (call.param(field) == null) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "Please fill in the consignee, the phone number, the region and the address");
            }
        }
        if (!call.param("phone").matches("\\d{6,15}") || (call.param("sparePhone") != null && !call.param("sparePhone").matches("\\d{6,15}"))) {
            throw new ShopServer.ApiError(ShopServer.FAILED, "Please enter a valid phone number");
        }
        List<String> names = new ArrayList<>();
        for (String field : new String[]{"countryCode", "provinceCode", "cityCode", "districtCode"}) {
            if (call.param(field) != null) {
                JsonObject area = areaBy(server, "code", call.param(field));
                if (area == null) {
                    throw new ShopServer.ApiError(ShopServer.FAILED, "Please choose the region again");
                }
                if (!"countryCode".equals(field)) {
                    names.add(ShopState.text(area, "name"));
                }
            }
        }
        for (String field : new String[]{"name", "phonePrefix", "phone", "sparePhonePrefix", "sparePhone", "countryCode", "provinceCode",
                "cityCode", "districtCode", "address", "tag", "tagEditor", "doorplateInfo"}) {
            address.addProperty(field, call.param(field) == null ? "" : call.param(field));
        }
        address.addProperty("completeAddress", String.join(", ", names));
        address.addProperty("completeAddressDetail", String.join(", ", names) + ", " + call.param("address"));
        address.addProperty("updateTime", ShopState.now());
        if ("1".equals(call.param("isDefault"))) {
            makeDefault(server, address);
        } else {
            address.addProperty("isDefault", "0");
        }
    }

    /** The address becomes its user's only default. */
    private static void makeDefault(ShopServer server, JsonObject address) {
        for (JsonObject other : server.state.addresses) {
            if (other.get("userId").equals(address.get("userId"))) {
                other.addProperty("isDefault", "0");
            }
        }
        address.addProperty("isDefault", "1");
    }

    /** The Address as the app reads it: with areaList, the areas of its region codes. */
    private static JsonObject addressAnswer(ShopServer server, JsonObject address) {
        JsonObject answer = address.deepCopy();
        JsonArray areaList = new JsonArray();
        for (String field : new String[]{"countryCode", "provinceCode", "cityCode", "districtCode"}) {
            JsonObject area = areaBy(server, "code", ShopState.text(address, field));
            if (area != null) {
                areaList.add(areaAnswer(server, area));
            }
        }
        answer.add("areaList", areaList);
        return answer;
    }

    private static JsonObject areaBy(ShopServer server, String field, String value) {
        for (JsonObject area : server.state.areas) {
            if (ShopState.text(area, field).equals(value)) {
                return area;
            }
        }
        return null;
    }

    /** The Area as the app reads it: hasChild "1" when other areas have it as parent. */
    private static JsonObject areaAnswer(ShopServer server, JsonObject area) {
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"id", "parentId", "name", "code", "level"}) {
            answer.add(field, area.get(field));
        }
        answer.addProperty("hasChild", areaBy(server, "parentId", ShopState.text(area, "id")) != null ? "1" : "0");
        return answer;
    }

    private static JsonObject goodsOf(ShopServer server, String productId) {
        for (JsonObject goods : server.state.goods) {
            if (ShopState.text(goods, "productId").equals(productId)) {
                return goods;
            }
        }
        return null;
    }

    /** The user who holds this promote code. */
    static JsonObject promoter(ShopServer server, String promoteCode) {
        for (JsonObject user : server.state.users) {
            if (ShopState.text(user, "promoteCode").equals(promoteCode)) {
                return user;
            }
        }
        throw new ShopServer.ApiError(ShopServer.FAILED, "The invitation code does not exist");
    }

    /** The sum of an inviter's rewards. */
    private static BigDecimal rewards(ShopServer server, String inviterId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject invitation : server.state.invitations) {
            if (invitation.get("inviterId").getAsString().equals(inviterId)) {
                sum = sum.add(new BigDecimal(ShopState.text(invitation, "amount")));
            }
        }
        return sum;
    }

    /** Marks the user's messages read, of one category or (null) all. */
    private static boolean markRead(ShopServer server, JsonObject user, String categoryId) {
        for (JsonObject message : server.state.messages) {
            if (message.get("userId").equals(user.get("id"))
                    && (categoryId == null || categoryId.equals(ShopState.text(message, "categoryId")))) {
                message.addProperty("read", true);
            }
        }
        return true;
    }
}
