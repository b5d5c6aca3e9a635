package com.lanvozo.module_common.utils;

/**
 * DecimalUtils under the name the home-page adapters use (toInt, toFloat, toDouble, ...).
 */
public class NumberUtils extends DecimalUtils {

    public static String formatPrice(String price) {
        return toDecimalString(price);
    }

    public static float parseStarLevel(String starLevel) {
        return toFloat(starLevel);
    }

    public static int parseStock(String stock) {
        return toInt(stock);
    }
}
