package com.lanvozo.module_common.utils;

public class ClickUtils {

    /**
     * False for a click within one second of the last accepted one (see ScreenUtils.isFastClick).
     */
    public static boolean isValidClick() {
        return ScreenUtils.isFastClick(1000);
    }
}
