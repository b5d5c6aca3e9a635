/*
 * Decides, for PersonalInfoActivity, whether a permission group is already held, needs a rationale
 * first, or must be asked of the system, and routes the system's answer back to the activity's
 * callbacks. The request methods either call a grant callback at once or call
 * ActivityCompat.requestPermissions with a request code. The answer reaches the callbacks only
 * when handlePermissionResult is given that same code. In the rationale path, the activity
 * receives a PermissionRequest whose proceed or cancel finishes the flow.
 */
package com.lanvozo.module_settings.ui;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/*
 * Permissions manager for PersonalInfoActivity
 */
final class PersonalInfoPermissions {

    /**
     * The two request codes must differ, because handlePermissionResult tells the two flows apart
     * only by this number.
     */
    private static final int STORAGE_REQUEST_CODE = 2;
    private static final String[] STORAGE_PERMISSIONS = {""};

    private static final int CAMERA_REQUEST_CODE=3;
    private static final String[] CAMERA_PERMISSIONS = {"", "",
            ""};


    private PersonalInfoPermissions() {
    }


    /**
     * When all of CAMERA_PERMISSIONS are held, the system dialog is skipped and
     * onMediaPermissionGranted runs at once. No rationale step is offered for this group.
     */
    static void requestCameraPermission(@NonNull PersonalInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.onMediaPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Request codes other than the two defined here fall to the default branch and are ignored.
     */
    static void handlePermissionResult(@NonNull PersonalInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onStoragePermissionGranted();
                } else {
                    // After a denial, no rationale wanted means the system will not ask again, so
                    // the never-ask-again callback runs. A rationale still wanted means an
                    // ordinary denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStoragePermissionNeverAskAgain();
                    } else {
                        target.onStoragePermissionDenied();
                    }
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions( grantResults)) {
                    target.onMediaPermissionGranted();
                }
                break;
            default:
                break;
        }
    }

    /**
     * There are three outcomes. If the group is held, the grant callback runs. If a rationale is
     * wanted, the activity gets a PersonalInfoPermissionRequest so it can explain before asking.
     * Otherwise the system request is made directly.
     */
    static void requestStoragePermission(@NonNull PersonalInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.onStoragePermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            target.requestStoragePermission(new PersonalInfoPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Holds the activity weakly, so a pending rationale does not keep a destroyed activity alive.
     * proceed and cancel do nothing once the activity has been collected.
     */
    private static final class PersonalInfoPermissionRequest implements PermissionRequest {
        private final WeakReference<PersonalInfoActivity> activityRef;

        private PersonalInfoPermissionRequest(@NonNull PersonalInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            PersonalInfoActivity activity = activityRef.get();
            if (activity == null) return;
            // Reuses STORAGE_REQUEST_CODE, so the answer is handled by the storage branch of
            // handlePermissionResult.
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS,
                    STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            PersonalInfoActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onStoragePermissionDenied();
        }
    }
}
