/*
 * Stand-in for the shop's HTTP API server, not the real server: paths of the account settings (SettingsApi, the
 * profile update and picture upload of UserApi, the uploaded pictures, the dictionaries of CommonApi, the sign-out of
 * LoginApi and its log).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;

final class SettingsRoutes {

    /** The profile fields a buyer may change through updateUserinfo. */
    private static final String[] PROFILE_FIELDS = {"nickname", "username", "sex", "birthday", "maritalStatus", "headPictureUrl"};

    private SettingsRoutes() {
    }

    static void register(ShopServer server) {
        // updateUserInfo (query): profile fields, or a new phone (phonePrefix, phone) or e-mail to bind with the code
        // that was sent there; answers the changed UserInfo.
        server.post("admin/ums/buyer/updateUserinfo", call -> {
            JsonObject user = call.requireUser();
            if (call.param("code") != null) {
                String to = call.param("email") != null ? call.param("email") : call.param("phonePrefix") + call.param("phone");
                JsonObject holder = server.state.userBySignInName(to);
                if (holder != null && holder != user) {
                    throw new ShopServer.ApiError(ShopServer.FAILED, "This account is already bound to another user");
                }
                server.state.checkCode(to, call.param("code"), true);
                if (call.param("email") != null) {
                    user.addProperty("email", call.param("email"));
                } else {
                    user.addProperty("phonePrefix", call.param("phonePrefix"));
                    user.addProperty("phone", call.param("phone"));
                }
            }
            for (String field : PROFILE_FIELDS) {
                if (call.param(field) != null) {
                    user.addProperty(field, call.param(field));
                }
            }
            return UserRoutes.userInfo(server, user);
        });
        // checkPassword (form field password, encrypted as the app's AesCipher does): the login password is right.
        server.post("admin/ums/buyer/checkPassword", call -> {
            requirePassword(call.requireUser(), "password", call.param("password"), "Wrong password");
            return true;
        });
        // updatePassword (form fields oldPassword, newPassword, both encrypted).
        server.post("admin/ums/buyer/updatePassword", call -> {
            JsonObject user = call.requireUser();
            requirePassword(user, "password", call.param("oldPassword"), "Wrong password");
            String password = decrypt(call.param("newPassword"));
            if (password == null || password.isEmpty()) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "Please enter the new password");
            }
            user.addProperty("password", password);
            user.addProperty("pwdLastUpdateTime", ShopState.now());
            return true;
        });
        // firstSetPayPassword (form fields payPassword, repeatPayPassword, encrypted): only while none is set.
        server.post("admin/ums/buyer/firstSetPayPassword", call -> {
            JsonObject user = call.requireUser();
            if (!ShopState.text(user, "payPassword").isEmpty()) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "The payment password is already set");
            }
            user.addProperty("payPassword", newPayPassword(decrypt(call.param("payPassword")), decrypt(call.param("repeatPayPassword"))));
            return true;
        });
        // checkPayPassword (form field payPassword, encrypted).
        server.post("admin/ums/buyer/checkPayPassword", call -> {
            requirePassword(call.requireUser(), "payPassword", call.param("payPassword"), "Wrong payment password");
            return true;
        });
        // updatePayPassword (form fields newPayPassword, encrypted, and either oldPayPassword or the code that was sent to
        // the buyer's phone (type 1) or e-mail (type 2)).
        server.post("admin/ums/buyer/updatePayPassword", call -> {
            JsonObject user = call.requireUser();
            if (call.param("oldPayPassword") != null) {
                requirePassword(user, "payPassword", call.param("oldPayPassword"), "Wrong payment password");
            } else if ("1".equals(call.param("type")) || "2".equals(call.param("type"))) {
                String to = "2".equals(call.param("type")) ? ShopState.text(user, "email")
                        : ShopState.text(user, "phonePrefix") + ShopState.text(user, "phone");
                server.state.checkCode(to, call.param("code"), true);
            } else {
                throw new ShopServer.ApiError(ShopServer.FAILED, "Please verify your identity");
            }
            String password = decrypt(call.param("newPayPassword"));
            user.addProperty("payPassword", newPayPassword(password, password));
            return true;
        });
        // findFeedbackTypes: the feedback categories.
        server.get("basics/operateFeedbackCategory/findList", call -> server.state.feedbackTypes);
        // saveFeedback (JSON body: FeedbackInfo).
        server.post("basics/operateFeedbackMsg/buyer/save", call -> {
            JsonObject user = call.requireUser();
            JsonObject feedback = call.json();
            if (ShopState.text(feedback, "content").isEmpty() || ShopState.text(feedback, "feedbackCategoryId").isEmpty()) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "Please choose a type and describe the problem");
            }
            feedback.addProperty("id", server.state.newId("fb-msg-"));
            feedback.addProperty("userId", user.get("id").getAsLong());
            feedback.addProperty("createTime", ShopState.now());
            server.state.feedbacks.add(feedback);
            return true;
        });
        // getDicts (query dictType): the dictionary's entries, none for an unknown type.
        server.get("basics/base/dict/findByType", call -> {
            JsonElement dict = call.param("dictType") == null ? null : server.state.dicts.get(call.param("dictType"));
            return dict == null ? new JsonArray() : dict;
        });
        // logout: the bearer token's session ends.
        server.delete("auth/token/logout", call -> {
            call.requireUser();
            server.state.signOut(call.headers.getFirst("Authorization").substring(7).trim());
            return true;
        });
        // The app's logout log (JSON body: UserLogoutLog), posted after the sign-out.
        server.post("admin/user/logout/log", call -> {
            server.state.logoutLogs.add(call.json());
            return true;
        });
        // uploadProductPic (multipart, part "object"): the picture is kept; answers the address it is served at.
        server.post("admin/oss/create/object/product-pic-bucket/{category}", call -> {
            call.requireUser();
            byte[] picture = call.part("object");
            if (picture == null) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "Please choose a picture");
            }
            String path = "oss/" + call.path.get("category") + "/" + server.state.newId("pic") + ".jpg";
            server.state.uploads.put(path, picture);
            return server.getBaseUrl() + path;
        });
        // An uploaded picture, as it was sent.
        server.get("oss/{category}/{name}", call -> {
            byte[] picture = server.state.uploads.get("oss/" + call.path.get("category") + "/" + call.path.get("name"));
            if (picture == null) {
                throw new ShopServer.ApiError(404, "No such picture");
            }
            try {
                String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(picture));
                return new ShopServer.Raw(type == null ? "application/octet-stream" : type, picture);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private static String decrypt(String sent) {
        return sent == null ? null : LoginRoutes.decryptPassword(sent);
    }

    /** Refuses with message unless the encrypted value is the user's password of this field. */
    private static void requirePassword(JsonObject user, String field, String sent, String message) {
        String password = decrypt(sent);
        if (password == null || !password.equals(ShopState.text(user, field))) {
            throw new ShopServer.ApiError(ShopServer.FAILED, message);
        }
    }

    /** A pay password is six digits, entered twice alike. */
    private static String newPayPassword(String password, String repeat) {
        if (password == null || !password.matches("[0-9]{6}")) {
            throw new ShopServer.ApiError(ShopServer.FAILED, "The payment password must be 6 digits");
        }
        if (!password.equals(repeat)) {
            throw new ShopServer.ApiError(ShopServer.FAILED, "The two passwords are inconsistent");
        }
        return password;
    }
}
