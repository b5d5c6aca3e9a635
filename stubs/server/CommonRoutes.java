/*
 * Stand-in for the shop's HTTP API server, not the real server: start-up paths of LoginApi.queryInitData and
 * CommonApi (BasicServiceImpl), the verification codes sent by SMS or e-mail, and the web pages of the agreement links.
 */
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;

final class CommonRoutes {

    private CommonRoutes() {
    }

    static void register(ShopServer server) {
        // AppInitData: start image, agreement links, currency, register modes, platform settings.
        server.get("basics/app/api/index/queryInitData", call -> server.state.initData);
        // The web pages the init data's agreement links name (pages/*.html): plain HTML pages kept with the stand-in.
        server.get("pages/{name}", call -> {
            byte[] page;
            try {
                page = call.path.get("name").matches("[a-z-]+\\.html") ? ShopState.read("pages/" + call.path.get("name")) : null;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (page == null) {
                throw new ShopServer.ApiError(404, "No such page");
            }
            return new ShopServer.Raw("text/html;charset=UTF-8", page);
        });
        // AppVersion: the latest release; the app compares its versionCode with its own.
        server.get("basics/app/api/index/findAppVersion", call -> server.state.appVersion);
        // AdsActionApi: the ad events (createAd = impressions, reportAdClick = clicks, reportAd = goods-page visits,
        // uploadAdsConversion = paid orders) are kept; each answers that it was recorded.
        server.post("ads/adsAction/{action}", call -> {
            JsonObject event = new JsonObject();
            event.addProperty("action", call.path.get("action"));
            event.addProperty("body", call.body);
            server.state.adActions.add(event);
            return true;
        });
        // Verification codes (LoginApi, SettingsApi, CommonApi): getPhoneCode (query phone, phonePrefix, type) and
        // getEmailCode (query email, type) send a new code there; type 2 (forgot password) and 3 (sign-in) need a
        // registered buyer. checkPhone / checkEmailCode (query code, the phone or e-mail, isDelCode "1" uses it up).
        server.get("admin/ums/checkcode/getPhoneCode", call -> {
            if (call.param("phone") == null) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "Please enter the phone number");
            }
            sendCode(server, call, call.param("phonePrefix") + call.param("phone"), "This phone number is not registered");
            return null;
        });
        server.get("admin/ums/checkcode/getEmailCode", call -> {
            if (call.param("email") == null) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "Please enter the e-mail address");
            }
            sendCode(server, call, call.param("email"), "This e-mail address is not registered");
            return null;
        });
        server.post("admin/ums/checkcode/checkPhone", call -> {
            server.state.checkCode(call.param("phonePrefix") + call.param("phone"), call.param("code"), "1".equals(call.param("isDelCode")));
            return null;
        });
        server.post("admin/ums/checkcode/checkEmailCode", call -> {
            server.state.checkCode(call.param("email"), call.param("code"), "1".equals(call.param("isDelCode")));
            return true;
        });
    }

    private static void sendCode(ShopServer server, ShopServer.Call call, String to, String unknown) {
        String type = call.param("type");
        if (("2".equals(type) || "3".equals(type)) && server.state.userBySignInName(to) == null) {
            throw new ShopServer.ApiError(ShopServer.FAILED, unknown);
        }
        server.state.sendCode(to);
    }
}
