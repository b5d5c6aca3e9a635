/*
 * Records each ARouter navigation as a Matomo screen view and then lets the navigation continue
 * unchanged. The screen is the route path, and the title is the destination class's simple name or
 * "unknown". init caches the application, which supplies the tracker, so it must run before
 * process.
 */
package com.lanvozo.module_common.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.lanvozo.module_common.app.BaseApplication;

import org.matomo.sdk.extra.TrackHelper;

/**
 * 跳转页面打点拦截器
 */
@Interceptor(name = "打点拦截器", priority = 1)
public class PagePathInterceptor implements IInterceptor {

    BaseApplication application;

    @Override
    public void init(Context context) {
        // Throws ClassCastException if the application class is not a BaseApplication.
        application = (BaseApplication) context.getApplicationContext();

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        String className = postcard.getDestination() != null ? postcard.getDestination().getSimpleName() : "unknown";
        TrackHelper.track()
                .screen(postcard.getPath())
                .title(className)
                .with(application.getMatomoTracker());

        // Called unconditionally, so tracking never blocks a route; without it ARouter would not
        // proceed to the destination.
        callback.onContinue(postcard);
    }
}
