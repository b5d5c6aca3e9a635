package com.lanvozo.module_common.utils;

import android.content.Context;
import android.net.Uri;

/**
 * The ScreenUtils2 helpers under this name too, plus the screen size as one array.
 */
public class ScreenUtils extends ScreenUtils2 {

    /**
     * Returns {width, height} in pixels.
     */
    public static int[] getScreenSize(Context context) {
        return new int[]{getScreenWidth(context), getScreenHeight(context)};
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return FileUtils.getPathFromUri(context, uri);
    }
}
