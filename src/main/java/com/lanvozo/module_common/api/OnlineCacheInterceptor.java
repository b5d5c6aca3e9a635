package com.lanvozo.module_common.api;

import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.utils.ScreenUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class OnlineCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        if (ScreenUtils.isNetworkConnected(BaseApplication.getInstance())) {
            // 60 × 60 × 24 × 30 = 2,592,000 seconds, so the header reads max-age=2592000.
            int maxAge = 60 * 60 * 24 * 30;  //缓存有效期30天
            String cacheControl = "public ,max-age=" + maxAge;
            //根据缓存策略配置Header的Cache-Control
            return response.newBuilder().removeHeader("Pragma")
                    .header("Cache-Control", cacheControl)
                    .build();
        }
        return response;
    }

}
