package com.lanvozo.module_common.utils;

/**
 * RoundedImageLoader under the name the module_main home adapter uses.
 */
public class RoundedCornerBannerLoader extends RoundedImageLoader {

    public RoundedCornerBannerLoader(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        super(topLeft, topRight, bottomLeft, bottomRight);
    }
}
