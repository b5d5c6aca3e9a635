/*
 * Runs the comment screen's picture-access request through Android runtime permissions:
 * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO from API 33 on, WRITE_EXTERNAL_STORAGE below. Each
 * request method reports success at once when the set is already held. Otherwise it hands
 * CommentActivity a PermissionRequest so a rationale can be shown first, or it asks the system
 * directly. handlePermissionResult maps the system's answer for either request code to a granted,
 * denied or never-ask-again callback on the activity. The rationale requests hold the activity
 * weakly, so acting on one after the activity is gone does nothing.
 */
package com.lanvozo.module_order.ui.activity.comment;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * Static helpers only; every method takes the activity whose callbacks receive the outcome.
 */
final class CommentActivityPermissions {

    /**
     * Both entries must be granted; hasSelfPermissions and verifyPermissions check every entry of
     * the set.
     */
    private static final String[] MEDIA_PERMISSIONS = new String[]{
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"
    };

    /**
     * Request codes route the system result back to the right branch of handlePermissionResult:
     * media uses 1 and storage uses 0.
     */
    private static final int REQUEST_CODE_MEDIA = 1;

    private static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    private static final int REQUEST_CODE_STORAGE = 0;

    /**
     * Not instantiable.
     */
    private CommentActivityPermissions() {
    }

    /**
     * Asks for access to pictures: the media permissions from Android 13 on, storage before.
     */
    static void requestGalleryWithPermissionCheck(@NonNull CommentActivity activity) {
        // READ_MEDIA_* exist only from TIRAMISU (API 33), so older devices fall back to the
        // storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestMediaPermission(activity);
        } else {
            requestStoragePermission(activity);
        }
    }

    /**
     * Picks one of three outcomes in order: already granted, show a rationale, or ask the system
     * with code 1.
     */
    static void requestMediaPermission(@NonNull CommentActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, MEDIA_PERMISSIONS)) {
            activity.onMediaImagesGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, MEDIA_PERMISSIONS)) {
            activity.onMediaImagesPermission(new MediaPermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, MEDIA_PERMISSIONS, REQUEST_CODE_MEDIA);
        }
    }

    /**
     * Request codes other than 0 and 1 match no case and trigger no callback.
     */
    static void handlePermissionResult(@NonNull CommentActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onWriteStorageGranted();
                } else {
                    // After a denial, a false rationale flag means the system will no longer show
                    // the dialog, so the user is sent down the never-ask-again path instead of
                    // plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                        activity.onWriteStorageNeverAskAgain();
                    } else {
                        activity.onWriteStoragePermissionDenied();
                    }
                }
                break;
            case REQUEST_CODE_MEDIA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onMediaImagesGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, MEDIA_PERMISSIONS)) {
                        activity.onMediaImagesNeverAskAgain();
                    } else {
                        activity.onMediaImagesPermissionDenied();
                    }
                }
                break;
        }
    }

    static void requestStoragePermission(@NonNull CommentActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.onWriteStorageGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
            activity.onWriteStoragePermission(new StoragePermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
        }
    }

    /**
     * Rationale handle for the media set; proceed re-asks the system with code 1, cancel reports a
     * plain denial.
     */
    private static final class MediaPermissionRequest implements PermissionRequest {
        private final WeakReference<CommentActivity> activityRef;

        private MediaPermissionRequest(@NonNull CommentActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            // The weak reference may be cleared if the activity was destroyed while the rationale
            // was shown; then the call is dropped.
            CommentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, MEDIA_PERMISSIONS, REQUEST_CODE_MEDIA);
        }

        @Override
        public void cancel() {
            CommentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Cancelling a rationale counts as a denial, never as never-ask-again.
            activity.onMediaImagesPermissionDenied();
        }
    }

    /**
     * Same as the media handle but for the storage set and code 0.
     */
    private static final class StoragePermissionRequest implements PermissionRequest {
        private final WeakReference<CommentActivity> activityRef;

        private StoragePermissionRequest(@NonNull CommentActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            CommentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
        }

        @Override
        public void cancel() {
            CommentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Mirrors the media cancel: reported as a plain storage denial.
            activity.onWriteStoragePermissionDenied();
        }
    }
}
