package com.lanvozo.module_common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Server times are "yyyy-MM-dd HH:mm:ss" in the device time zone. A unit of 1 gives
 * spans in milliseconds, 1000 in seconds.
 */
public class TimeUtils {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date) {
        return format(date, DATE_FORMAT);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * Milliseconds since the epoch as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDateTime(long millis) {
        return format(new Date(millis), DATE_TIME_FORMAT);
    }

    public static String formatTime(long millis) {
        return formatDateTime(millis);
    }

    public static String formatTimestamp(long millis) {
        return formatDateTime(millis);
    }

    public static Date getCurrentTime() {
        return new Date();
    }

    public static Date getNowTime() {
        return getCurrentTime();
    }

    public static String getNowDateTime() {
        return formatDateTime(System.currentTimeMillis());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds since the epoch, -1 when the text does not parse.
     */
    public static long parseTime(String time) {
        try {
            return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * time minus now, in the given unit.
     */
    public static long getTimeSpan(String time, Date now, int unit) {
        return (parseTime(time) - now.getTime()) / unit;
    }

    public static long getTimeDiff(String time, Date now, int unit) {
        return getTimeSpan(time, now, unit);
    }

    public static long getTimeDifference(String time, Date now, int unit) {
        return getTimeSpan(time, now, unit);
    }

    /**
     * Time left until endTime, in the given unit; negative once it has passed.
     */
    public static long calcRemainingTime(String endTime, int unit) {
        return getTimeSpan(endTime, getCurrentTime(), unit);
    }

    public static long toMillis(String endTime, int unit) {
        return calcRemainingTime(endTime, unit);
    }

    public static int getYear(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR);
    }
}
