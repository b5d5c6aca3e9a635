/*
 * Stand-in for the shop's HTTP API server, not the real server: its in-memory state, seeded from seed.json
 * (users, goods, categories, home decoration, coupons, messages), and the signed-in sessions (token -> user).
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
import java.util.UUID;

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
    final List<JsonObject> users;
    final List<JsonObject> goods;
    final JsonArray categories;
    final List<JsonObject> decorations;
    final JsonArray recommendWords;
    final List<JsonObject> coupons;
    final List<JsonObject> messages;
    /** Coupons taken by buyers: {couponId, userId, couponsStatus ("0" unused, "1" used)}. */
    final List<JsonObject> claims = new ArrayList<>();
    /** Orders of buyers: {buyerId, status, ...}; none at the start. */
    final List<JsonObject> orders = new ArrayList<>();
    /** After-sale requests of buyers: {buyerId, status, ...}; none at the start. */
    final List<JsonObject> returns = new ArrayList<>();

    private final Map<String, Session> byAccessToken = new HashMap<>();
    private final Map<String, Session> byRefreshToken = new HashMap<>();
    private int nextId = 1;

    ShopState(String baseUrl) throws IOException {
        // "${base}" in the seed (image links, the push address) becomes this server's base URL.
        JsonObject seed = JsonParser.parseString(readSeed().replace("${base}", baseUrl)).getAsJsonObject();
        initData = seed.getAsJsonObject("initData");
        appVersion = seed.getAsJsonObject("appVersion");
        users = objects(seed.getAsJsonArray("users"));
        goods = objects(seed.getAsJsonArray("goods"));
        categories = seed.getAsJsonArray("categories");
        decorations = objects(seed.getAsJsonArray("decorations"));
        recommendWords = seed.getAsJsonArray("recommendWords");
        coupons = objects(seed.getAsJsonArray("coupons"));
        messages = objects(seed.getAsJsonArray("messages"));
    }

    /** seed.json as a class path resource (server/seed.json), else from stubs/server/ under the working directory. */
    private static String readSeed() throws IOException {
        try (InputStream in = ShopState.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return new String(Files.readAllBytes(Paths.get("stubs", "server", "seed.json")), StandardCharsets.UTF_8);
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    String newId(String prefix) {
        return prefix + (nextId++);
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

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Now in the seed's date form, "yyyy-MM-dd HH:mm:ss", which sorts as text. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
