package com.lanvozo.module_common.api.cache;

/**
 * Cache-Control values for the requests that take one (sent as their Cache-Control header).
 * RetrofitClient's network interceptor stores each response with the Cache-Control of its request,
 * so a response loaded with a max-age stays usable from OkHttp's cache that long.
 */
public class ApiCacheSetup {

    /**
     * A copy from the cache up to five minutes old is used as it is; an older one is fetched again.
     * Responses report the Cache-Control of their request (BaseResponse.getCacheControl()), so a
     * response compares equal to this when it was loaded with it.
     */
    public static final String DEFAULT_CACHE = "max-age=" + 5 * 60;

    /**
     * A cache-control allowing copies up to maxAge seconds old; of(0) always asks the server.
     */
    public static String of(int maxAge) {
        return "max-age=" + maxAge;
    }
}
