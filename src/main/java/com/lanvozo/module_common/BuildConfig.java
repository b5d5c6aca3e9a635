package com.lanvozo.module_common;

/**
 * Build switches. DEBUG turns on HTTP body logging, LogUtils output and the debug-only
 * shortcuts; it is off in this build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
