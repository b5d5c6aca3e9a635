package app.config.keys;

/**
 * Build switches. DEBUG_MODE turns on HTTP body logging, LogUtils output and the debug-only
 * shortcuts; it is off in this build.
 */
public final class IntentExtras {
    public static final boolean DEBUG_MODE = false;
}
