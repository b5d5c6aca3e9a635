/*
 * Builds the app's Retrofit services: Gson conversion with a custom adapter for Map<String,
 * Object>, RxJava2 call types, and an OkHttp client whose interceptors shape each request and
 * response. On the way out, a request gets common headers and Authorization, can have its host
 * switched to the sso server by a base_url header, and is forced to the cache when offline. On the
 * way back, failed payloads lose data, the request URL and cache directives are written into the
 * JSON, and Cache-Control is rewritten so the shared disk cache can serve later offline requests.
 * baseUrl and ssoBaseUrl are static and shared by all of this.
 */
package com.lanvozo.module_common.api;

import android.text.TextUtils;

import com.lanvozo.module_common.api.cache.PostCacheInterceptor;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_common.utils.LocaleUtils;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import com.lanvozo.module_common.BuildConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static String baseUrl = "https://api-test.store.example/";
    public static String ssoBaseUrl = "https://oauth-test.store.example/";

    /**
     * Created lazily by getInstance. Instances hold no state of their own, since the URLs and the
     * cache are static.
     */
    private static RetrofitClient instance;

    /**
     * Each call builds a new OkHttp client with its own cookie jar and the shared cache, and captures baseUrl
     * as it is now. updateBaseUrl therefore does not affect clients already built. ssoBaseUrl is
     * read on every request, so a change to it applies at once.
     */
    public Retrofit createRetrofit() {
        // Only Map<String, Object> goes through MapTypeAdapter; all other types use Gson's default
        // handling.
        Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {
        }.getType(), new MapTypeAdapter()).create();
        return new Retrofit.Builder()
                .client(buildOkHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 更新接口地址和 sso 地址
     */
    public void updateBaseUrl(String baseUrl, String ssoBaseUrl) {
        RetrofitClient.baseUrl = baseUrl;
        RetrofitClient.ssoBaseUrl = ssoBaseUrl;
    }

    /*连接超时、读取超时、写入超时（60s）*/
    public static final int CONNECT_TIMEOUT = 60;
    public static final int WRITE_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 60;

    /**
     * oauth认证api访问地址
     *
     * @see RetrofitClient#baseUrl
     */
    public static final String OAUTH_TOKEN_PATH = "/auth/oauth/token";
    /**
     * 短信 token 接口路径
     */
    public static final String SMS_TOKEN_PATH = "/auth/mobile/token/sms";
    /**
     * refresh_token
     */
    public static final String REFRESH_TOKEN_PATH = OAUTH_TOKEN_PATH + "?grant_type=refresh_token";

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (RetrofitClient.class) {
                if (null == instance) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private static Cache httpCache;

    private static synchronized Cache getHttpCache() {
        // Synchronized so that two clients built at the same time cannot open two Cache objects on
        // one directory.
        if (httpCache == null) {
            httpCache = new Cache(new File(BaseApplication.getInstance().getFilesDir(), "http_cache"), 100 * 1024 * 1024);
        }
        return httpCache;
    }

    private static OkHttpClient buildOkHttpClient() {
        // The jar keeps cookies in memory for this client and persists them through
        // SharedPreferences.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(BaseApplication.getInstance()));

        // Bodies are logged only in debug mode. The cache below holds up to 100 × 1024 × 1024 =
        // 104,857,600 bytes in its own subdirectory of filesDir and is shared by every client.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
                .setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        //设置缓存
        Cache cache = getHttpCache();

        // Application interceptors wrap one another in the order they are added. On the response
        // path, requestUrlInterceptor therefore runs last, with stripErrorDataInterceptor just
        // before it. requestUrlInterceptor also sees the original request, so the URL it records
        // keeps the baseUrl host even for sso calls. baseUrlCacheInterceptor runs twice: as an
        // application interceptor it swaps the host and forces a cache read when offline, and as a
        // network interceptor, with base_url already removed, it only rewrites the Cache-Control
        // that OkHttp's cache stores.
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(requestUrlInterceptor)
                .addInterceptor(stripErrorDataInterceptor)
                .addInterceptor(new HeaderInterceptor())
                .cache(cache)
                .addInterceptor(baseUrlCacheInterceptor)
                .addInterceptor(new PostCacheInterceptor(BaseApplication.getInstance()))
                .addInterceptor(logging)
                .addNetworkInterceptor(baseUrlCacheInterceptor)
                .cookieJar(cookieJar)
                .build();
    }

    private static class HeaderInterceptor implements Interceptor {
        @NotNull
        @Override
        public Response intercept(@NotNull Chain chain) throws IOException {
            /*
                所有的请求都添加公共 header（语言、来源、站点等）
                header 添加 Authorization 参数：token_type + " " + access_token
             */

            String accessToken = AesCipher.decrypt(MMKV.defaultMMKV().decodeString("access_token", ""));

            String tokenType = MMKV.defaultMMKV().decodeString("token_type", "");

            String url = chain.request().url().encodedPath();

            //获取不到access_token以及requester是授权、刷新token、获取验证码的时候使用 basic
            String token = (TextUtils.isEmpty(accessToken)
                    || OAUTH_TOKEN_PATH.equals(url)
                    || REFRESH_TOKEN_PATH.equals(url)
                    || SMS_TOKEN_PATH.equals(url))
                    //basic 认证
                    ? "Basic CLIENT_CREDENTIALS_PLACEHOLDER" : (tokenType + " " + accessToken);

            // A stored token_type of Bearer with token abc yields "Bearer abc". addHeader appends
            // rather than replaces, so a value already set on the request stays alongside the new
            // one.
            Request.Builder requestBuilder = chain.request().newBuilder()
                    .addHeader("Authorization", token)
                    .addHeader("clientType", "android")
                    .addHeader("language", LocaleUtils.getLanguageTag())
                    .addHeader("version", ScreenUtils.getVersionName(BaseApplication.getInstance()))
                    .addHeader("versionCode", ScreenUtils.getVersionCode(BaseApplication.getInstance()) + "")
                    .addHeader("site", "ghana")
                    .addHeader("termId", BaseApplication.getTermId());

            return chain.proceed(requestBuilder.build());
        }
    }

    /**
     * 将请求地址和缓存策略写入返回的JSON
     */
    private static final Interceptor requestUrlInterceptor = chain -> {
        Request request = chain.request();
        Response response = chain.proceed(request);


        ResponseBody responseBody = response.body();
        String cacheControl = request.cacheControl().toString();
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Buffering the whole body and reading from a clone leaves the original source unread.
            // That lets the untouched response still be returned when the body is not a JSON
            // object.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            String jsonString = buffer.clone().readString(StandardCharsets.UTF_8);
            try {
                JSONObject object = new JSONObject(jsonString);
                // Example: {"code":200} comes back with requestUrl set to the request's URL and
                // cacheControl set to its directives, letting response models see where they came
                // from.
                object.put("requestUrl", request.url().toString());
                object.put("cacheControl", cacheControl);

                ResponseBody newResponseBody = ResponseBody.create(
                        object.toString(),
                        responseBody.contentType()
                );
                return response.newBuilder().body(newResponseBody).build();
            } catch (Exception e) {
                e.printStackTrace();
                return response;
            }
        }
        return response;
    };

    /**
     * 替换 baseUrl，将统一接口baseUrl变成两个不同的
     */
    private static final Interceptor baseUrlCacheInterceptor = chain -> {
        Request request = chain.request();
        // 没网强制从缓存读取
        if (!ScreenUtils.isNetworkConnected(BaseApplication.getInstance())) {
            // OkHttp answers a FORCE_CACHE request from the disk cache, or with a 504 when nothing
            // is cached.
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }

        Request.Builder requestBuilder = request.newBuilder();
        List<String> headerValues = request.headers("base_url");
        Response response;

        if (headerValues.size() > 0) {
            requestBuilder.removeHeader("base_url");
            HttpUrl httpUrl;
            // Only the value sso redirects: scheme, host and port come from ssoBaseUrl while the
            // path and query stay, so /auth/oauth/token goes to the sso server. Any other value
            // only has the header removed.
            if ("sso".equals(headerValues.get(0))) {
                HttpUrl newBaseUrl = HttpUrl.parse(ssoBaseUrl);
                httpUrl = request
                        .url()
                        .newBuilder()
                        .scheme(newBaseUrl.scheme())
                        .host(newBaseUrl.host())
                        .port(newBaseUrl.port())
                        .build();
            } else {
                httpUrl = request.url();
            }
            response = chain.proceed(requestBuilder.url(httpUrl).build());
        } else {
            response = chain.proceed(request);
        }

        if (ScreenUtils.isNetworkConnected(BaseApplication.getInstance())) {
            //有网络时，使用请求上的缓存策略
            String cacheControl = request.cacheControl().toString();
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            //无网络时，设置超时为4周
            String cacheControl = "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28;
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        }
    };


    // code 不是 0 或 200 时，删除返回数据中的 data 字段
    private static final Interceptor stripErrorDataInterceptor= chain -> {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            String jsonString = buffer.clone().readString(StandardCharsets.UTF_8);
            try {
                JSONObject object = new JSONObject(jsonString);
                if (object.has("code")) {
                    // If code is not a JSON int, this cast throws, and the catch below leaves the
                    // response as it was. Example: {"code":500,"msg":"x","data":{}} loses data,
                    // while code 0, code 200 or a body without code passes through unchanged.
                    int code = (int)  object.get("code");
                    if (code != 0 && code != 200 && object.has("data")) {
                        object.remove("data");
                        ResponseBody newResponseBody = ResponseBody.create(
                                object.toString(),
                                responseBody.contentType()
                        );
                        return response.newBuilder().body(newResponseBody).build();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    };

}
