/*
 * Checks and requests the READ_CONTACTS runtime permission for an activity. A caller checks
 * hasContactsPermission first and requests only when it is false; the user's answer arrives later
 * in that activity's onRequestPermissionsResult under REQUEST_CONTACTS.
 */
package com.lanvozo.module_common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    /**
     * Request code of the contacts permission request; the activity's onRequestPermissionsResult
     * checks it.
     */
    private static final int REQUEST_CONTACTS = 10000;

    public static boolean hasContactsPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestContactsPermission(Activity activity) {
        // Returns at once; granting or refusing is reported only through the activity callback.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
    }
}
