package com.lanvozo.module_common.api;

import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.utils.ScreenUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OfflineCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Connectivity is checked after the response arrives, so the check reflects the network at
        // that moment.
        Response response = chain.proceed(request);

        //读取接口上的Head
        if (!ScreenUtils.isNetworkConnected(BaseApplication.getInstance())) {
            //无网络时，使用请求上的缓存策略
            String cacheControl = request.cacheControl().toString();
            response = response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", cacheControl)
                    .build();
        }

        return response;
    }

}
