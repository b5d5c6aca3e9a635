package com.lanvozo.module_common.utils;

import android.text.TextUtils;

/**
 * Builds image addresses for the image service, which scales a picture to the width given in the
 * query, so lists download pictures at the size they are shown.
 */
public class ImageUrlUtils {

    /**
     * Returns url with a resize-to-width request appended, e.g. width 540 gives
     * "...jpg?x-oss-process=image/resize,w_540". An empty url, or a width of zero or less, is
     * returned unchanged.
     */
    public static String getSizedUrl(String url, int width) {
        if (TextUtils.isEmpty(url) || width <= 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + width;
    }
}
