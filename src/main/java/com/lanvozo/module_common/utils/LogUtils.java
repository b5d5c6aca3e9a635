package com.lanvozo.module_common.utils;

import android.util.Log;

import com.lanvozo.module_common.BuildConfig;

/**
 * Log 日志工具类
 */
public class LogUtils {
    /**
     * Static-only class. The constructor throws, so instantiating it by reflection fails too.
     */
    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * debug
     */
    public static boolean enabled = BuildConfig.DEBUG;

    /**
     * TAG
     */
    private static final String TAG = "AppLog";

    /**
     * Every method does nothing while enabled is false. enabled starts as BuildConfig.DEBUG
     * but is public and non-final, so it can be switched at runtime. Single-argument overloads log
     * under "AppLog".
     */
    public static void verbose(String msg) {
        if (enabled) {
            Log.v(TAG, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
