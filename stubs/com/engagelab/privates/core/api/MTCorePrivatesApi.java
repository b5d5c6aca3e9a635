/*
 * Stand-in for the EngageLab MTPush SDK (com.engagelab.privates), written from the app's callers: not the
 * real library. Without a push service this device is never registered.
 */
package com.engagelab.privates.core.api;

import android.content.Context;

public class MTCorePrivatesApi {
    private MTCorePrivatesApi() {
    }

    /** The push registration id of this device: empty, as it is never registered here. */
    public static String getRegistrationId(Context context) {
        return "";
    }
}
