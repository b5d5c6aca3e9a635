/*
 * Stand-in for the shop's HTTP API server, not the real server: start-up paths of LoginApi.queryInitData and
 * CommonApi (BasicServiceImpl).
 */
package server;

final class CommonRoutes {

    private CommonRoutes() {
    }

    static void register(ShopServer server) {
        // AppInitData: start image, agreement links, currency, register modes, platform settings.
        server.get("basics/app/api/index/queryInitData", call -> server.state.initData);
        // AppVersion: the latest release; the app compares its versionCode with its own.
        server.get("basics/app/api/index/findAppVersion", call -> server.state.appVersion);
    }
}
