package com.lanvozo.module_common.utils;

import android.content.Context;

import androidx.annotation.ColorRes;

/**
 * DisplayUtils under the name the home-page adapters use, with their names for its helpers.
 */
public class ViewStyleUtils extends DisplayUtils {

    /**
     * A template "display" flag: "true" in any case or "1".
     */
    public static boolean isDisplay(String display) {
        return isTrue(display);
    }

    public static boolean isDisplayed(String display) {
        return isTrue(display);
    }

    public static int parseColor(String color, @ColorRes int defRes) {
        return parseColorOrRes(color, defRes);
    }

    public static int getColor(String color, @ColorRes int defRes) {
        return parseColorOrRes(color, defRes);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static String getString(Context context, int resId) {
        return getStringFromContext(context, resId);
    }
}
