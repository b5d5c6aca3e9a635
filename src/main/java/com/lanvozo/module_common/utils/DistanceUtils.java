/*
 * Number-format and geometry helpers: a money formatter, two great-circle distance functions that
 * repeat the same haversine steps, and density conversions that read the metrics of a given
 * Context. All of them are static, and the lazily created singleton holds no state.
 */
package com.lanvozo.module_common.utils;

import android.content.Context;

public class DistanceUtils {

    public static DistanceUtils instance;
    /**
     * Radius in metres, so both distance methods work in metres before any formatting.
     */
    private static final double EARTH_RADIUS = 6378137L;

    private static double toRadians(double degree) {
        return degree * Math.PI / 180.0;
    }

    public static String  formatMoney(String money){
        // money must be non-null. "0" short-cuts to "0.00", and any other value must parse as a
        // BigDecimal.
        if (!money.equals("0")) {
            StringBuffer stringBuffer=new StringBuffer();
            // The input is read as hundredths and shifted two places left, e.g. "123456" becomes
            // "1234.56" and splits into "1234" and "56".
            String[] split = new java.math.BigDecimal(money).movePointLeft(2).toPlainString().split("\\.");
            stringBuffer.append(""+split[0]);
            // Inserts a comma every three digits counting from the right. For "1234" the loop runs
            // once with i=1, giving "1,234", so the result is "1,234.56".
            for (int i = stringBuffer.length()-3; i >0; i = i-3) {
                stringBuffer.insert(i,",");
            }
            String s = split[1].length() >= 2 ? split[1] : split[1] + "0";
            return ""+stringBuffer+"."+s;
        }else {
            return "0.00";
        }
    }

    public static synchronized DistanceUtils getInstance() {
        if (instance == null) {
            instance = new DistanceUtils();
        }
        return instance;
    }

    public static double calculateDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        //纬度
        double lat1 = toRadians(latitude1);
        double lat2 = toRadians(latitude2);

        //经度
        double lng1 = toRadians(longitude1);
        double lng2 = toRadians(longitude2);
        //用haversine公式计算球面两点间的距离。
        //A,B两点的纬度差值
        double diffLat = lat1 - lat2;
        //A,B两点的经度差值
        double diffLng = lng1 - lng2;
        double dist = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(diffLat / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(diffLng / 2), 2)));

        //获取到的当前位置与目标地址的直线距离
        return Math.round(dist * EARTH_RADIUS * 10000) / 10000.0;
    }

    public static String formatDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        //纬度
        double lat1 = toRadians(latitude1);
        double lat2 = toRadians(latitude2);

        //经度
        double lng1 = toRadians(longitude1);
        double lng2 = toRadians(longitude2);

        //用haversine公式计算球面两点间的距离。
        //A,B两点的纬度差值
        double diffLat = lat1 - lat2;
        //A,B两点的经度差值
        double diffLng = lng1 - lng2;
        double dist = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(diffLat / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(diffLng / 2), 2)));

        double mDistance = Math.round(dist * EARTH_RADIUS * 10000) / 10000;
        String distance = "";
        // Above 1000 m the distance is shown as whole kilometres in double form, e.g. 2500 m gives
        // "2.0km", and above 500 km the text is capped at ">500km". Up to 1000 m it is shown in
        // metres, e.g. "850.0m".
        if (mDistance > 1000) {
            distance = Math.floor(mDistance / 1000) + "km";
            if (Math.floor(mDistance / 1000) > 500) {
                distance = ">500km";
            }
        } else {
            distance = mDistance + "m";
        }
        return distance;
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as in DisplayUtils, but with the density of the given Context rather than
        // the system snapshot.
        return (int) (dp * scale + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int spToPx(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static int pxToSp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }

}
