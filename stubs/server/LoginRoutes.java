/*
 * Stand-in for the shop's HTTP API server (its SSO host), not the real server: sign-in, register and reset-password
 * paths of LoginApi.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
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
        // loginBySms (query grant_type=mobile, code, mobile = phone prefix + number): the code sent to that phone.
        server.post("auth/mobile/token/sms", call -> {
            String mobile = String.valueOf(call.param("mobile"));
            JsonObject user = server.state.userBySignInName(mobile);
            if (user == null) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "This phone number is not registered");
            }
            server.state.checkCode(mobile, call.param("code"), true);
            return loginInfo(server, server.state.signIn(user));
        });
        // loginByThirdParty / loginBySocial (query grant_type=facebook|google, mobile = the ThirdUserInfo JSON):
        // signs in the buyer the identity is bound to; an unbound one is answered 11001 (bind an e-mail). With
        // the headers email and code (the code sent to that e-mail) it is bound to the buyer of that e-mail, a new
        // buyer if there is none, and signed in.
        server.post("auth/mobile/token/social", call -> {
            JsonObject third = call.param("mobile") == null ? new JsonObject() : JsonParser.parseString(call.param("mobile")).getAsJsonObject();
            String identity = call.param("grant_type") + ":" + ShopState.text(third, "userId");
            String email = call.headers.getFirst("email");
            if (email != null && !email.isEmpty()) {
                server.state.checkCode(email, call.headers.getFirst("code"), true);
                JsonObject user = server.state.userBySignInName(email);
                if (user == null) {
                    user = newUser(server, ShopState.text(third, "name"), "", "", email, "");
                }
                server.state.socialAccounts.put(identity, user.get("id").getAsLong());
            }
            Long userId = server.state.socialAccounts.get(identity);
            if (userId == null) {
                throw new ShopServer.ApiError(BIND_EMAIL, "Please bind an e-mail address to this account");
            }
            return loginInfo(server, server.state.signIn(server.state.userById(userId)));
        });
        // registerBuyer (form fields code, the e-mail or phonePrefix and phone, password and repeatPassword, encrypted;
        // headers promoteCode, termId): a new buyer with the code that was sent there; answers its UserInfo. With a
        // promote code, the buyer of that code has invited the new one and earns the invite reward's amount.
        server.post("admin/ums/buyer/register", call -> {
            String email = call.param("email");
            String to = email != null ? email : call.param("phonePrefix") + call.param("phone");
            if (server.state.userBySignInName(to) != null) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "This account is already registered");
            }
            String promoteCode = call.headers.getFirst("promoteCode");
            JsonObject inviter = promoteCode == null || promoteCode.isEmpty() ? null : UserRoutes.promoter(server, promoteCode);
            String password = newPassword(call);
            server.state.checkCode(to, call.param("code"), true);
            JsonObject user = email != null ? newUser(server, "", "", "", email, password)
                    : newUser(server, "", call.param("phonePrefix"), call.param("phone"), "", password);
            if (inviter != null) {
                JsonObject invitation = new JsonObject();
                invitation.add("inviterId", inviter.get("id"));
                invitation.add("inviteeId", user.get("id"));
                invitation.addProperty("amount", DetailsRoutes.money(new BigDecimal(ShopState.text(server.state.inviteReward, "amount"))));
                invitation.addProperty("registerTime", ShopState.now());
                server.state.invitations.add(invitation);
            }
            JsonObject answer = user.deepCopy();
            answer.remove("password");
            return answer;
        });
        // forgetPassword (form fields code, the e-mail or phonePrefix and phone, password and repeatPassword, encrypted):
        // the buyer's new login password, with the code that was sent to that e-mail or phone.
        server.post("admin/ums/buyer/forgetPassword", call -> {
            String to = call.param("email") != null ? call.param("email") : call.param("phonePrefix") + call.param("phone");
            JsonObject user = server.state.userBySignInName(to);
            if (user == null) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "This account is not registered");
            }
            String password = newPassword(call);
            server.state.checkCode(to, call.param("code"), true);
            user.addProperty("password", password);
            user.addProperty("pwdLastUpdateTime", ShopState.now());
            return true;
        });
    }

    /** The code of an answer to a third-party sign-in whose identity is bound to no buyer yet. */
    private static final int BIND_EMAIL = 11001;

    /** The new login password of the query: password and repeatPassword (encrypted) alike and not empty. */
    private static String newPassword(ShopServer.Call call) {
        String password = call.param("password") == null ? null : decryptPassword(call.param("password"));
        if (password == null || password.isEmpty()) {
            throw new ShopServer.ApiError(ShopServer.FAILED, "Please enter the password");
        }
        if (call.param("repeatPassword") == null || !password.equals(decryptPassword(call.param("repeatPassword")))) {
            throw new ShopServer.ApiError(ShopServer.FAILED, "The two passwords are inconsistent");
        }
        return password;
    }

    /** A new buyer in the seed users' shape, signed in by its phone (prefix + number) or e-mail. */
    private static JsonObject newUser(ShopServer server, String nickname, String phonePrefix, String phone, String email, String password) {
        long id = 0;
        for (JsonObject user : server.state.users) {
            id = Math.max(id, user.get("id").getAsLong());
        }
        String account = email.isEmpty() ? phonePrefix + phone : email;
        JsonObject user = new JsonObject();
        user.addProperty("id", id + 1);
        user.addProperty("account", account);
        user.addProperty("username", account);
        user.addProperty("nickname", nickname);
        user.addProperty("password", password);
        user.addProperty("phonePrefix", phonePrefix);
        user.addProperty("phone", phone);
        user.addProperty("email", email);
        user.addProperty("sex", "");
        user.addProperty("birthday", "");
        user.addProperty("headPictureUrl", "");
        user.addProperty("balance", "0.00");
        user.addProperty("status", "0");
        server.state.users.add(user);
        return user;
    }

    private static JsonObject loginInfo(ShopServer server, ShopState.Session session) {
        JsonObject user = server.state.userById(session.userId);
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("id", String.valueOf(session.userId));
        userInfo.addProperty("phonePrefix", ShopState.text(user, "phonePrefix"));
        userInfo.addProperty("phone", ShopState.text(user, "phone"));
        userInfo.addProperty("email", ShopState.text(user, "email"));
        // The push (STOMP) address and topics of this user: the server's PushSocket.
        JsonObject passUrl = new JsonObject();
        passUrl.addProperty("address", server.push.address());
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
    static String decryptPassword(String sent) {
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
