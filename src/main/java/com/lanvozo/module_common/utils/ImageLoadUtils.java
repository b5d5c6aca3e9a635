package com.lanvozo.module_common.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * GlideUtils under the name the home-page adapters use.
 */
public class ImageLoadUtils extends GlideUtils {

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }
}
