/*
 * Stand-in for the shop's HTTP API server (and its SSO host), for tests and the start command: not the real server.
 * A small working replacement on a loopback port: in-memory state seeded from seed.json, answers in the app's
 * BaseResponse form ({"code":0,"msg":"success","data":...}; an error is another code with its msg). Only the
 * paths the app's Retrofit interfaces call are served, one small *Routes class per area.
 *
 * Use: ShopServer server = new ShopServer().start(0);
 *      RetrofitClient.getInstance().updateBaseUrl(server.getBaseUrl(), server.getBaseUrl());
 *      ... server.stop();
 * Or: java -cp <classes>:<gson.jar>:<okhttp.jar>:<okio.jar> server.ShopServer [port]   (prints the base URL)
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;

/**
 * The server core: routing by method and path pattern ("a/{name}/b"), request parsing, JSON answers and the
 * current user from the bearer token.
 */
public class ShopServer {

    /** Code of an answer to a request without a valid access token; the app opens its login on it. */
    static final int TOKEN_INVALID = 10401;
    /** Code of any other refused request. */
    static final int FAILED = 1;

    static final Gson GSON = new GsonBuilder().create();

    /** One path's work: returns the answer's data (a JsonElement, String, Number or null), a Raw answer, or throws ApiError. */
    interface Handler {
        Object handle(Call call);
    }

    /** An answer that is not JSON (a web page, an uploaded picture): its bytes as they are, with their content type. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A refused request: answered as {"code":code,"msg":msg}. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its path variables, query and form parameters, body (as text and as bytes) and headers. */
    final class Call {
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> params = new HashMap<>();
        final Headers headers;
        final byte[] bytes;
        final String body;
        /** The answer's "status" beside code and msg, when the route gives one. */
        String status;

        Call(Headers headers, byte[] bytes) {
            this.headers = headers;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        String param(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        int intParam(String name, int fallback) {
            String value = param(name);
            return value == null ? fallback : Integer.parseInt(value);
        }

        JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        /** The bytes of the multipart body's part of this name, or null. */
        byte[] part(String name) {
            MediaType type = MediaType.parse(String.valueOf(headers.getFirst("Content-Type")));
            if (type == null || type.parameter("boundary") == null) {
                return null;
            }
            try (MultipartReader reader = new MultipartReader(new Buffer().write(bytes), type.parameter("boundary"))) {
                for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                    if (String.valueOf(part.headers().get("Content-Disposition")).contains("name=\"" + name + "\"")) {
                        return part.body().readByteArray();
                    }
                }
                return null;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        /** The token's user, or null without a valid bearer token. */
        JsonObject user() {
            String auth = headers.getFirst("Authorization");
            if (auth == null || !auth.regionMatches(true, 0, "bearer ", 0, 7)) {
                return null;
            }
            return state.userByAccessToken(auth.substring(7).trim());
        }

        JsonObject requireUser() {
            JsonObject user = user();
            if (user == null) {
                throw new ApiError(TOKEN_INVALID, "Login has expired, please log in again");
            }
            return user;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(String method, String[] parts, Map<String, String> vars) {
            if (!this.method.equals(method) || parts.length != segments.length) {
                return false;
            }
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{")) {
                    vars.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    vars.clear();
                    return false;
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private String baseUrl;
    ShopState state;
    /** The push (STOMP web-socket) server beside this one. */
    PushSocket push;
    /** "METHOD path?query status" of the requests answered, oldest first: what a test that timed out shows. */
    private final List<String> served = java.util.Collections.synchronizedList(new ArrayList<>());

    public ShopServer() {
        LoginRoutes.register(this);
        CommonRoutes.register(this);
        UserRoutes.register(this);
        CouponRoutes.register(this);
        OrderRoutes.register(this);
        GoodsRoutes.register(this);
        DetailsRoutes.register(this);
        CartRoutes.register(this);
        CommentRoutes.register(this);
        MainRoutes.register(this);
        SettingsRoutes.register(this);
        ShopRoutes.register(this);
        AfterSaleRoutes.register(this);
    }

    void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    void delete(String pattern, Handler handler) {
        routes.add(new Route("DELETE", pattern, handler));
    }

    void put(String pattern, Handler handler) {
        routes.add(new Route("PUT", pattern, handler));
    }

    /** Binds 127.0.0.1:port (0 = any free port) and loads a fresh state from the seed. */
    public ShopServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state = new ShopState(baseUrl);
        http.createContext("/", this::serve);
        http.start();
        push = new PushSocket(state);
        return this;
    }

    /** The base URL with its trailing slash, e.g. "http://127.0.0.1:40123/". */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** The stand-in mobile-money gateways of the running state, for tests that set a payment paid. */
    public MobileMoney mobileMoney() {
        return state.mobileMoney;
    }

    /** The verification code last sent to this phone (prefix + number) or e-mail: what its owner would read there. */
    public String sentCode(String to) {
        return state.sentCode(to);
    }

    /** The feedback buyers have sent, oldest first, each as its JSON text: what the shop's staff would read. */
    public List<String> feedbacks() {
        List<String> texts = new ArrayList<>();
        for (JsonObject feedback : state.feedbacks) {
            texts.add(GSON.toJson(feedback));
        }
        return texts;
    }

    /**
     * Sends a text to the app's push subscribers of a topic, e.g. "/topic/broadcast" or "/user/10001/message"; it is
     * also an unread message (of the first message category) of the buyer it goes to, or of every buyer for a broadcast.
     */
    public void push(String destination, String text) {
        for (JsonObject user : state.users) {
            if (destination.startsWith("/topic/") || destination.startsWith("/user/" + user.get("id").getAsString() + "/")) {
                JsonObject message = new JsonObject();
                message.addProperty("id", state.newId("m"));
                message.add("userId", user.get("id"));
                message.addProperty("title", text);
                message.addProperty("content", text);
                message.addProperty("read", false);
                message.add("categoryId", state.msgCategories.get(0).get("id"));
                message.addProperty("sendTime", ShopState.now());
                state.messages.add(message);
            }
        }
        push.push(destination, text);
    }

    /** The last count requests answered, oldest first. */
    public List<String> lastServed(int count) {
        synchronized (served) {
            return new ArrayList<>(served.subList(Math.max(0, served.size() - count), served.size()));
        }
    }

    public void stop() {
        http.stop(0);
        push.stop();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange.getRequestHeaders(), exchange.getRequestBody().readAllBytes());
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(call.body, call.params);
        }
        String[] parts = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "").split("/");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
        }
        int status = 200;
        JsonObject answer = new JsonObject();
        Raw raw = null;
        Route route = null;
        for (Route candidate : routes) {
            if (candidate.matches(exchange.getRequestMethod(), parts, call.path)) {
                route = candidate;
                break;
            }
        }
        if (route == null) {
            status = 404;
            answer.addProperty("code", 404);
            answer.addProperty("msg", "No such path: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        } else {
            try {
                Object data = route.handler.handle(call);
                raw = data instanceof Raw ? (Raw) data : null;
                answer.addProperty("code", 0);
                answer.addProperty("msg", "success");
                answer.add("data", data instanceof JsonElement ? (JsonElement) data : raw != null ? null : GSON.toJsonTree(data));
                if (call.status != null) {
                    answer.addProperty("status", call.status);
                }
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("msg", e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                answer.addProperty("code", 500);
                answer.addProperty("msg", String.valueOf(e));
            }
        }
        served.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
        byte[] bytes = raw != null ? raw.bytes : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw != null ? raw.contentType : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getBaseUrl());
    }
}
