/*
 * Small UI helpers: unit conversions and screen size from the system display metrics, string and
 * color lookups through the application's Resources, a relative-size span, and opening a web chat
 * page. Conversions and screen size read a static snapshot of the system metrics. The string and
 * color helpers go through getAppContext and so depend on the BaseApplication instance.
 */
package com.lanvozo.module_common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.router.AppRouter;

public class DisplayUtils {
    /**
     * Taken once from the system Resources when the class loads, not from an Activity or the app's
     * configuration, and never refreshed afterwards.
     */
    private static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static int pxToSp(float pxValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest whole number. With
        // a null snapshot the factor falls back to 1.
        return (int) (pxValue / (displayMetrics != null ? displayMetrics.scaledDensity : 1) + 0.5f);
    }

    public static int pxToDp(float pxValue) {
        return (int) (pxValue / (displayMetrics != null ? displayMetrics.density : 1.0f) + 0.5f);
    }

    public static int spToPx(float spValue) {
        return (int) (spValue * (displayMetrics != null ? displayMetrics.scaledDensity : 1.0f) + 0.5f);
    }

    public static int dpToPx(float dpValue) {
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which is cast to 28 px.
        return (int) (dpValue * (displayMetrics != null ? displayMetrics.density : 1.0f) + 0.5f);
    }

    public static int getScreenHeight() {
        return displayMetrics != null ? displayMetrics.heightPixels : 0;
    }

    public static int getScreenWidth() {
        return displayMetrics != null ? displayMetrics.widthPixels : 0;
    }

    public static boolean isTrue(String value) {
        if (TextUtils.isEmpty(value)) return false;
        // Matches "true" in any letter case, or exactly "1". Values with spaces, such as " 1", are
        // false.
        return "true".equals(value.toLowerCase()) || "1".equals(value);
    }

    public static Context getAppContext() {
        return BaseApplication.getInstance();
    }

    public static String getStringById(int resId) {
        return getResources().getString(resId);
    }

    public static String getStringFromContext(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static int parseColor(String color) {
        // 0 is a fully transparent color and is returned when the string cannot be parsed.
        return parseColorOrDefault(color, 0);
    }

    public static int parseColorOrRes(String color, @ColorRes int defRes) {
        int defaultColor = getResources().getColor(defRes);
        return parseColorOrDefault(color, defaultColor);
    }

    public static int parseColorOrDefault(String color, @ColorInt int defaultColor) {
        try {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB and named colors. A null or unrecognized
            // string throws, and the catch turns that into the default.
            return Color.parseColor(color);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    public static Resources getResources() {
        return getAppContext().getResources();
    }

    public static SpannableString makeSmallSuffix(String base, String suffix) {
        SpannableString s = new SpannableString(base + suffix);
        // The 0.7 size span covers only the base part, from index 0 up to base.length(). Base is
        // therefore drawn at 70% while suffix keeps the full size.
        s.setSpan(new RelativeSizeSpan(0.7f), 0, base.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static void openWebChat(){
        String vendorId = "YOUR_ACCESS_ID";
        // 判断是中文还是英文
        String language = "zh-CN".equals(LocaleUtils.getLanguageTag()) ? "ZHCN" : "EN";
        String url = "https://webchat.7moor.com/wapchat.html?accessId=" + vendorId + "&autoShow=true&language=" + language;
        AppRouter.openMoorWeb(url);
    }
}
