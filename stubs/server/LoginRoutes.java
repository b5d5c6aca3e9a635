/*
 * Stand-in for the shop's HTTP API server (its SSO host), not the real server: sign-in paths of LoginApi.
 */
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(ShopServer server) {
        // loginByPassword (form grant_type=password, username, password) and refreshToken (query
        // grant_type=refresh_token; form scope, refresh_token): both answer a LoginInfo.
        server.post("auth/oauth/token", call -> {
            ShopState.Session session;
            if ("refresh_token".equals(call.param("grant_type"))) {
                session = server.state.refresh(String.valueOf(call.param("refresh_token")));
                if (session == null) {
                    throw new ShopServer.ApiError(ShopServer.FAILED, "Invalid refresh token");
                }
            } else if ("password".equals(call.param("grant_type"))) {
                JsonObject user = call.param("username") == null ? null : server.state.userBySignInName(call.param("username"));
                if (user == null || call.param("password") == null
                        || !ShopState.text(user, "password").equals(decryptPassword(call.param("password")))) {
                    throw new ShopServer.ApiError(ShopServer.FAILED, "Bad credentials");
                }
                session = server.state.signIn(user);
            } else {
                throw new ShopServer.ApiError(ShopServer.FAILED, "Unsupported grant type: " + call.param("grant_type"));
            }
            return loginInfo(server, session);
        });
    }

    private static JsonObject loginInfo(ShopServer server, ShopState.Session session) {
        JsonObject user = server.state.userById(session.userId);
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("id", String.valueOf(session.userId));
        userInfo.addProperty("phonePrefix", ShopState.text(user, "phonePrefix"));
        userInfo.addProperty("phone", ShopState.text(user, "phone"));
        userInfo.addProperty("email", ShopState.text(user, "email"));
        // The push (STOMP) address and topics of this user; this stand-in serves no socket there.
        JsonObject passUrl = new JsonObject();
        passUrl.addProperty("address", server.getBaseUrl().replaceFirst("^http", "ws").replaceFirst("/$", ""));
        passUrl.addProperty("clientListenUrl", "/topic/broadcast");
        passUrl.addProperty("subscribeUrl", "/user/" + session.userId + "/message");
        userInfo.add("passUrl", passUrl);
        JsonObject info = new JsonObject();
        info.addProperty("access_token", session.accessToken);
        info.addProperty("token_type", "bearer");
        info.addProperty("refresh_token", session.refreshToken);
        info.add("user_info", userInfo);
        return info;
    }

    /**
     * The app sends the password encrypted as its AesCipher does (AES/CBC without padding, zero-filled to the
     * block, in Base64, with the app's key and IV); this is the reverse.
     */
    private static String decryptPassword(String sent) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec("AES_KEYPLACEHOLD".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("AES_IV_PLACEHOLD".getBytes(StandardCharsets.UTF_8)));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(sent));
            return new String(plain, StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return null;
        }
    }
}
