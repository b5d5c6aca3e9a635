/*
 * Handles runtime permission checks for FeedbackActivity's picker in two groups: storage write,
 * and media read for images and video. A request method either calls the activity's granted hook
 * at once, shows its rationale hook with a request object, or asks the system directly.
 * handlePermissionResult then routes the system's answer by request code to the matching granted,
 * denied or never-ask-again hook. The request objects feed the rationale choice back into the same
 * flow.
 */
package com.lanvozo.module_settings.ui.feedback;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class FeedbackPermissionHelper {

    /**
     * Codes 0 and 1 tell the two groups apart in handlePermissionResult, so they must stay
     * distinct.
     */
    private static final int STORAGE_REQUEST_CODE = 0;
    private static final int MEDIA_REQUEST_CODE = 1;
    private static final String[] STORAGE_PERMISSIONS = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] MEDIA_PERMISSIONS = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO};

    private FeedbackPermissionHelper() {
    }

    /**
     * If all storage permissions are held, the granted hook runs. Otherwise a rationale is shown
     * only when the system says one is due, and in every other case the prompt goes straight out.
     */
    static void requestStorageAccess(@NonNull FeedbackActivity activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity, STORAGE_PERMISSIONS)) {
            activity.onStoragePermissionGranted();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                activity.requestStoragePermission(new StoragePermissionRequest(activity));
            } else {
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
            }
        }
    }

    /**
     * Same flow as requestStorageAccess for the media pair, whose activity hooks require API 33.
     */
    static void requestMediaAccess(@NonNull FeedbackActivity activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity, MEDIA_PERMISSIONS)) {
            activity.onMediaPermissionGranted();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, MEDIA_PERMISSIONS)) {
                activity.requestMediaPermission(new MediaPermissionRequest(activity));
            } else {
                ActivityCompat.requestPermissions(activity, MEDIA_PERMISSIONS, MEDIA_REQUEST_CODE);
            }
        }
    }

    static void handlePermissionResult(@NonNull FeedbackActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // verifyPermissions requires every entry in grantResults to be granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onStoragePermissionGranted();
                } else {
                    // A denial with no rationale due is treated as never-ask-again; otherwise it
                    // is an ordinary denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                        activity.onStoragePermissionNeverAskAgain();
                    } else {
                        activity.onStoragePermissionDenied();
                    }
                }
                break;
            case MEDIA_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onMediaPermissionGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, MEDIA_PERMISSIONS)) {
                        activity.onMediaPermissionNeverAskAgain();
                    } else {
                        activity.onMediaPermissionDenied();
                    }
                }
                break;
            // Any other request code is ignored.
            default:
                break;
        }
    }

    /**
     * Passed to the rationale hook; it holds the activity weakly, so a dialog that outlives the
     * activity does not keep it alive.
     */
    private static final class StoragePermissionRequest implements PermissionRequest {
        private final WeakReference<FeedbackActivity> activityRef;

        private StoragePermissionRequest(@NonNull FeedbackActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            FeedbackActivity activity = activityRef.get();
            // Does nothing once the activity has been collected.
            if (activity == null) {
                return;
            }
            // Confirming the rationale issues the real system prompt; its answer comes back
            // through handlePermissionResult.
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            FeedbackActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Cancelling the rationale counts as an ordinary denial.
            activity.onStoragePermissionDenied();
        }
    }

    /**
     * Mirror of StoragePermissionRequest for the media group and its request code.
     */
    private static final class MediaPermissionRequest implements PermissionRequest {
        private final WeakReference<FeedbackActivity> activityRef;

        private MediaPermissionRequest(@NonNull FeedbackActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            FeedbackActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, MEDIA_PERMISSIONS, MEDIA_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            FeedbackActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onMediaPermissionDenied();
        }
    }
}
