/*
 * Stand-in for the shop's HTTP API server, not the real server: paths of UserApi (the signed-in buyer).
 */
package server;

import com.google.gson.JsonObject;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(ShopServer server) {
        // UserInfo of the token's user, without the password.
        server.get("admin/ums/buyer/findCurrentUserinfo", call -> {
            JsonObject user = call.requireUser().deepCopy();
            user.remove("password");
            return user;
        });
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
    }
}
