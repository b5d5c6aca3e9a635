/*
 * Stand-in for the shop's HTTP API server, not the real server: its in-memory state, seeded from seed.json
 * (users, goods, categories, home decoration, coupons, messages, shops and their followers), and the signed-in
 * sessions (token -> user).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Everything the server knows. Seed lists are kept as JSON objects in the shape the app reads; what the server
 * adds (claimed coupons, orders, after-sale requests, sessions) is kept beside them.
 */
final class ShopState {

    /** A signed-in session: the pair of tokens given to one user by one sign-in or refresh. */
    static final class Session {
        final long userId;
        final String accessToken = UUID.randomUUID().toString();
        final String refreshToken = UUID.randomUUID().toString();

        Session(long userId) {
            this.userId = userId;
        }
    }

    final JsonObject initData;
    final JsonObject appVersion;
    /** Feedback categories: {id, title}. */
    final JsonArray feedbackTypes;
    /** Dictionaries by dictType: lists of {label, value, description}. */
    final JsonObject dicts;
    /** Feedback sent by buyers: the FeedbackInfo fields with id, userId and createTime; none at the start. */
    final List<JsonObject> feedbacks = new ArrayList<>();
    /** Logout logs the app posts after a sign-out: {userID, requestUrl}; none at the start. */
    final List<JsonObject> logoutLogs = new ArrayList<>();
    final List<JsonObject> users;
    final List<JsonObject> goods;
    final JsonArray categories;
    final List<JsonObject> decorations;
    final JsonArray recommendWords;
    /** Hot search words, most searched first: HotSearchResult.ResultBean ({name, hot, pv}). */
    final JsonArray hotWords;
    /** "Search found" words; one entry may hold several, comma-separated. */
    final JsonArray foundWords;
    /** The invite-reward activity offered to inviters: InviteRewardStatus (status 4 while it runs). */
    final JsonObject inviteReward;
    /**
     * Marketing activities: the ActivityGoods.ActivityDetails fields and productIds (the goods in it; those goods
     * carry isActivity and their activityInfo).
     */
    final List<JsonObject> activities;
    final List<JsonObject> coupons;
    /** Messages of buyers: {id, userId, title, content, read, categoryId, sendTime}; seeded, then added by pushes. */
    final List<JsonObject> messages;
    /** The shops: {storeId, sellerId, storeName, storeLogoUrl}. */
    final List<JsonObject> shops;
    /** Shops followed by buyers: {userId, storeId, isTop, followTime}; seeded, then changed by follow and cancel. */
    final List<JsonObject> follows;
    /** Shipping addresses of buyers: the Address fields and userId; seeded, then changed by save, update, delete. */
    final List<JsonObject> addresses;
    /** Phone prefixes of the countries served: List<AreaCode> ({country, phonePrefix}). */
    final JsonArray areaCodes;
    /** The area tree, flat: {id, parentId, name, code, level}; cities (level 3) also have lon and lat. */
    final List<JsonObject> areas;
    /** Goods in buyers' favourites: {userId, productId, isTop, createTime}. */
    final List<JsonObject> favourites;
    /** Buyers' browsing records: {userId, goodId, second (the time of the view, epoch seconds)}. */
    final List<JsonObject> browseRecords;
    /** Wallet bills of buyers: the BillDetails fields with id, userId and title. */
    final List<JsonObject> bills;
    /** The top-up cards the wallet offers: a RechargeCard without the balance. */
    final JsonObject rechargeCard;
    /** Reasons offered for cancelling and after-sale (orderType 1) and platform intervention (2): the CancelOrderReason fields. */
    final List<JsonObject> orderReasons;
    /** Message categories: {id, categoryName, icon}; a message names its own by categoryId. */
    final List<JsonObject> msgCategories;
    /** Invitations: {inviterId, inviteeId, amount (the inviter's reward), registerTime}. */
    final List<JsonObject> invitations;
    /** The send types offered per delivery type ("0" local, "1" cross-border): {sendType, freightPrice, estimeate}. */
    final JsonObject sendTypes;
    /** The payment providers and their channels (List<PaymentMultiList>). */
    final JsonArray paymentChannels;
    /** The mobile-money gateways' payment requests (stand-in: unpaid until a test sets them paid). */
    final MobileMoney mobileMoney = new MobileMoney();
    /** Coupons taken by buyers: {couponId, userId, couponsStatus ("0" unused, "1" used)}; seeded (seed "claims"). */
    final List<JsonObject> claims = new ArrayList<>();
    /** Usage instructions of coupons by discountType ("-1": of coupons in general): the CouponDescription fields. */
    final List<JsonObject> couponDescriptions;
    /**
     * Orders of buyers: {buyerId, status, ...}, the OrderDetails fields with items (OrderDetails.ItemsBean fields
     * plus realPrice and canAfterApplyNum); seeded with a few finished orders (seed "orders").
     */
    final List<JsonObject> orders = new ArrayList<>();
    /**
     * After-sale requests of buyers: {buyerId, status, ...}, the ReturnDetails fields with orderId, orderItemId,
     * its negotiation "history" and its work order's "alleges" (proofs); seeded from seed "returns" (AfterSaleRoutes).
     */
    final List<JsonObject> returns = new ArrayList<>();
    /**
     * Reviews of goods: {id, goodsId, orderItemId, buyerId, buyerName, buyerPortrait, createTime, saleAttr, content,
     * goodsScores, pictures [{fileType, imgUrl}], additionalEvaluates [{content, createTime, pictures}],
     * replyList [{replyName, replyPicture, replyContent, createTime}], likers [user ids]}; written by
     * AfterSaleRoutes (product/evaluate/save, reply, give); seeded from seed "reviews" (the goods' comments).
     */
    final List<JsonObject> reviews = new ArrayList<>();
    /**
     * What goods details show beyond a goods' list entry (its skus are in the entry), by productId: pictures, video,
     * detailsPics, description, servicePromises, a marketing "activity" (ActivityDetails fields and purchaseLimit)
     * or a group buy "group" (GroupSpuVo fields with ladders and heads; for the group-buy centre also endTime, stock
     * (pieces offered to groups), groupStock (pieces bought in groups), soldOutTime once all are bought, shareUrl).
     */
    final List<JsonObject> goodsDetails;
    /** Cart lines of buyers: {userId, skuId, quantity, addCartPrice, isOftenBuy, isSelect, createTime}; none at the start. */
    final List<JsonObject> cartLines = new ArrayList<>();
    /** Reports of goods comments: the ReportRequest fields with userId and createTime; none at the start. */
    final List<JsonObject> reports = new ArrayList<>();
    /** Pictures uploaded by buyers, by the path they are served at (oss/{category}/{name}); none at the start. */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Ad events the app reported (impressions, clicks, visits, conversions), as {action, body}. */
    final List<JsonObject> adActions = new ArrayList<>();

    /** Third-party sign-in identities ("facebook:<id>", "google:<sub>") bound to buyers' ids; none at the start. */
    final Map<String, Long> socialAccounts = new HashMap<>();

    /** Verification codes sent by SMS or e-mail, by where they went: phone prefix + number, or the e-mail. */
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, Session> byAccessToken = new HashMap<>();
    private final Map<String, Session> byRefreshToken = new HashMap<>();
    private int nextId = 1;
    /** The seed as read, so that new ids skip those it holds. */
    private final String seedText;

    ShopState(String baseUrl) throws IOException {
        // "${base}" in the seed (image links, the push address) becomes this server's base URL.
        seedText = new String(read("seed.json"), StandardCharsets.UTF_8).replace("${base}", baseUrl);
        JsonObject seed = JsonParser.parseString(seedText).getAsJsonObject();
        initData = seed.getAsJsonObject("initData");
        appVersion = seed.getAsJsonObject("appVersion");
        feedbackTypes = seed.getAsJsonArray("feedbackTypes");
        dicts = seed.getAsJsonObject("dicts");
        users = objects(seed.getAsJsonArray("users"));
        goods = objects(seed.getAsJsonArray("goods"));
        categories = seed.getAsJsonArray("categories");
        decorations = objects(seed.getAsJsonArray("decorations"));
        recommendWords = seed.getAsJsonArray("recommendWords");
        hotWords = seed.getAsJsonArray("hotWords");
        foundWords = seed.getAsJsonArray("foundWords");
        inviteReward = seed.getAsJsonObject("inviteReward");
        activities = objects(seed.getAsJsonArray("activities"));
        coupons = objects(seed.getAsJsonArray("coupons"));
        // Pushes add messages from the caller's thread while the server's thread reads them.
        messages = new CopyOnWriteArrayList<>(objects(seed.getAsJsonArray("messages")));
        sendTypes = seed.getAsJsonObject("sendTypes");
        paymentChannels = seed.getAsJsonArray("paymentChannels");
        shops = objects(seed.getAsJsonArray("shops"));
        follows = objects(seed.getAsJsonArray("follows"));
        addresses = objects(seed.getAsJsonArray("addresses"));
        areaCodes = seed.getAsJsonArray("areaCodes");
        areas = objects(seed.getAsJsonArray("areas"));
        favourites = objects(seed.getAsJsonArray("favourites"));
        browseRecords = objects(seed.getAsJsonArray("browseRecords"));
        bills = objects(seed.getAsJsonArray("bills"));
        rechargeCard = seed.getAsJsonObject("rechargeCard");
        orderReasons = objects(seed.getAsJsonArray("orderReasons"));
        msgCategories = objects(seed.getAsJsonArray("msgCategories"));
        invitations = objects(seed.getAsJsonArray("invitations"));
        orders.addAll(objects(seed.getAsJsonArray("orders")));
        returns.addAll(objects(seed.getAsJsonArray("returns")));
        reviews.addAll(objects(seed.getAsJsonArray("reviews")));
        goodsDetails = objects(seed.getAsJsonArray("goodsDetails"));
        claims.addAll(objects(seed.getAsJsonArray("claims")));
        couponDescriptions = objects(seed.getAsJsonArray("couponDescriptions"));
    }

    /**
     * A file kept with the stand-in (seed.json, pages/...) as a class path resource (server/...), else from stubs/server/
     * under the working directory; null when there is none.
     */
    static byte[] read(String name) throws IOException {
        try (InputStream in = ShopState.class.getResourceAsStream(name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        return Files.exists(Paths.get("stubs", "server", name)) ? Files.readAllBytes(Paths.get("stubs", "server", name)) : null;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    /** A new id: the prefix and the next number, never an id (a quoted value) of the seed. */
    String newId(String prefix) {
        String id = prefix + (nextId++);
        return seedText.contains("\"" + id + "\"") ? newId(prefix) : id;
    }

    /** A new wallet bill of the user (type and collectPaymentType: "1" in, "2" out; status 1 paid, 2 waiting). */
    JsonObject addBill(JsonObject user, String title, String type, String status, String payType, String amount, JsonElement tradeNo) {
        JsonObject bill = new JsonObject();
        bill.addProperty("id", newId("b"));
        bill.add("userId", user.get("id"));
        bill.addProperty("title", title);
        bill.addProperty("type", type);
        bill.addProperty("collectPaymentType", type);
        bill.addProperty("status", status);
        bill.addProperty("payType", payType);
        bill.addProperty("realAmount", amount);
        bill.addProperty("createTime", now());
        bill.add("tradeNo", tradeNo);
        bills.add(bill);
        return bill;
    }

    JsonObject userById(long id) {
        for (JsonObject user : users) {
            if (user.get("id").getAsLong() == id) {
                return user;
            }
        }
        return null;
    }

    /** The user whose phone (with its prefix), e-mail or account name is this sign-in name, or null. */
    JsonObject userBySignInName(String name) {
        for (JsonObject user : users) {
            if (name.equals(text(user, "phonePrefix") + text(user, "phone"))
                    || name.equals(text(user, "email"))
                    || name.equals(text(user, "account"))) {
                return user;
            }
        }
        return null;
    }

    Session signIn(JsonObject user) {
        Session session = new Session(user.get("id").getAsLong());
        byAccessToken.put(session.accessToken, session);
        byRefreshToken.put(session.refreshToken, session);
        return session;
    }

    /** Ends the session of this access token: neither of its tokens works afterwards. */
    void signOut(String accessToken) {
        Session session = byAccessToken.remove(accessToken);
        if (session != null) {
            byRefreshToken.remove(session.refreshToken);
        }
    }

    /** New tokens for the refresh token's user; the old pair stops working. Null for an unknown refresh token. */
    Session refresh(String refreshToken) {
        Session old = byRefreshToken.remove(refreshToken);
        if (old == null) {
            return null;
        }
        byAccessToken.remove(old.accessToken);
        return signIn(userById(old.userId));
    }

    JsonObject userByAccessToken(String accessToken) {
        Session session = byAccessToken.get(accessToken);
        return session == null ? null : userById(session.userId);
    }

    /** Sends a new six-digit code to the phone (prefix + number) or e-mail; the one sent there before stops working. */
    void sendCode(String to) {
        sentCodes.put(to, String.format("%06d", new Random().nextInt(1_000_000)));
    }

    /** The code last sent to the phone or e-mail, or null. */
    String sentCode(String to) {
        return sentCodes.get(to);
    }

    /** Refuses unless the code is the one last sent there; with consume, the code is used up. */
    void checkCode(String to, String code, boolean consume) {
        if (code == null || !code.equals(sentCodes.get(to))) {
            throw new ShopServer.ApiError(ShopServer.FAILED, "Verification code error");
        }
        if (consume) {
            sentCodes.remove(to);
        }
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Now in the seed's date form, "yyyy-MM-dd HH:mm:ss", which sorts as text. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
