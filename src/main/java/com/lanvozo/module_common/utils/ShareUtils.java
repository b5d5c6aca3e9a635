/*
 * Wraps a plain-text ACTION_SEND intent in a system chooser and starts it from the given activity;
 * shareText only forwards to share.
 */
package com.lanvozo.module_common.utils;

import android.app.Activity;
import android.content.Intent;

public class ShareUtils {

    /**
     * Opens the system share sheet for a plain-text message, titled title.
     */
    public static void share(Activity activity, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the target app each time, instead of a saved default.
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static void shareText(Activity activity, String text, String title) {
        share(activity, text, title);
    }
}
