/*
 * Stand-in for the Matomo Android SDK (org.matomo.sdk), written from the app's callers: not the real
 * library. Analytics are not sent anywhere here.
 */
package org.matomo.sdk;

import android.content.Context;

/** The SDK's entry point, one per application. */
public class Matomo {
    private static Matomo instance;

    private Matomo() {
    }

    public static synchronized Matomo getInstance(Context context) {
        if (instance == null) {
            instance = new Matomo();
        }
        return instance;
    }
}
