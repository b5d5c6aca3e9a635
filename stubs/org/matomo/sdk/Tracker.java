/*
 * Stand-in for the Matomo Android SDK (org.matomo.sdk), written from the app's callers: not the real
 * library. This tracker sends nothing: it only writes each tracked hit to the debug log.
 */
package org.matomo.sdk;

import android.util.Log;

public class Tracker {
    private static final String TAG = "Matomo";
    private final String apiUrl;
    private final int siteId;

    Tracker(String apiUrl, int siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    /** Takes one hit (what kind, and its value); nothing leaves the device. */
    public void track(String kind, String value) {
        Log.d(TAG, "site " + siteId + " at " + apiUrl + ": " + kind + " " + value);
    }
}
