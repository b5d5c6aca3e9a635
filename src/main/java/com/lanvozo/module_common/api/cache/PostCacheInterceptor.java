package com.lanvozo.module_common.api.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.jetbrains.annotations.NotNull;

/**
 * OkHttp's cache keeps no POST responses. A POST request that carries the header "cache" is cached
 * here instead, one file per URL and body: with "normal" a stored answer is returned without going
 * to the network, with "force_refresh" the request is always sent. Either way a successful answer
 * is stored. The header itself is not sent to the server.
 */
public class PostCacheInterceptor implements Interceptor {

    private static final String HEADER_CACHE = "cache";
    private static final String CACHE_NORMAL = "normal";

    private final File cacheDir;

    public PostCacheInterceptor(Context context) {
        cacheDir = new File(context.getCacheDir(), "post_cache");
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        String cacheMode = request.header(HEADER_CACHE);
        if (!"POST".equals(request.method()) || cacheMode == null) {
            return chain.proceed(request);
        }
        request = request.newBuilder().removeHeader(HEADER_CACHE).build();

        // 以地址和请求体作为缓存的键
        Buffer key = new Buffer().writeUtf8(request.url().toString());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            requestBody.writeTo(key);
        }
        File file = new File(cacheDir, key.md5().hex());

        if (CACHE_NORMAL.equals(cacheMode) && file.exists()) {
            byte[] cached;
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                cached = source.readByteArray();
            }
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(ResponseBody.create(cached, MediaType.parse("application/json; charset=utf-8")))
                    .build();
        }

        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if (!response.isSuccessful() || responseBody == null) {
            return response;
        }
        byte[] bytes = responseBody.bytes();
        if (cacheDir.exists() || cacheDir.mkdirs()) {
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.write(bytes);
            }
        }
        return response.newBuilder()
                .body(ResponseBody.create(bytes, responseBody.contentType()))
                .build();
    }
}
