/*
 * Sends user actions to analytics backends. A login goes only to AppsFlyer as the af_login event,
 * while a search is recorded both as a Matomo site search and as the AppsFlyer af_search event.
 * Each call takes the application context from the given Context, so any Activity or Service can
 * be passed in.
 */
package com.lanvozo.module_common.utils;

import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import com.lanvozo.module_common.app.BaseApplication;

import org.matomo.sdk.extra.TrackHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * AppsFlyer 与 Matomo 统计工具类
 */
public class AnalyticsTracker {

    public static void trackLogin(Context context, String method) {
        Map<String, Object> eventValue = new HashMap<>();
        // 统计登录方式
        eventValue.put(AFInAppEventParameterName.SEARCH_STRING, method);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), "af_login", eventValue);
    }

    public static void trackSearch(Context context, String keyword) {
        // The cast requires the application object to be a BaseApplication; otherwise this throws
        // ClassCastException before either event is sent.
        TrackHelper.track().search(keyword).with(((BaseApplication) context.getApplicationContext()).getMatomoTracker());
        // 统计搜索
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(AFInAppEventParameterName.SEARCH_STRING, keyword);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), "af_search", eventValue);
    }

}
