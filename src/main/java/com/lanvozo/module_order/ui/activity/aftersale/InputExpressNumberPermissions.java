/*
 * Drives the storage and media permission requests for InputExpressNumberActivity through the
 * PermissionsDispatcher helpers. Each request method does one of three things. If the permissions
 * are already held, it calls the activity back at once. If an explanation is due, it hands the
 * activity a rationale object. Otherwise it asks the system. The activity must pass the system's
 * answer to onRequestPermissionsResult, which picks the matching callback by request code. The
 * rationale objects hold the activity weakly and either repeat the system request or report a
 * denial.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * This file contains helper methods to handle permissions.
 */
final class InputExpressNumberPermissions {
  /**
   * Request codes let onRequestPermissionsResult tell the two requests apart. They must differ
   * from each other and from any other code the activity passes to the system, or a result would
   * be sent to the wrong branch.
   */
  private static final int STORAGE_REQUEST_CODE = 2;

  private static final String[] STORAGE_PERMISSIONS = {
      "android.permission.WRITE_EXTERNAL_STORAGE"
  };

  private static final int MEDIA_REQUEST_CODE = 3;

  private static final String[] MEDIA_PERMISSIONS = {
      "android.permission.READ_MEDIA_IMAGES",
      "android.permission.READ_MEDIA_VIDEO"
  };

  private InputExpressNumberPermissions() {
  }

  static void requestStoragePermissions(@NonNull InputExpressNumberActivity activity) {
    // hasSelfPermissions is true only when every listed permission is already granted. In that
    // case no dialog is shown and onStoragePermissionRequested runs straight away, inside this
    // call.
    if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
      activity.onStoragePermissionRequested();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
      activity.showStorageRationale(new StoragePermissionRequest(activity));
    } else {
      ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
    }
  }

  static void requestMediaPermissions(@NonNull InputExpressNumberActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, MEDIA_PERMISSIONS)) {
      activity.onMediaPermissionRequested();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, MEDIA_PERMISSIONS)) {
      activity.showMediaRationale(new MediaPermissionRequest(activity));
    } else {
      ActivityCompat.requestPermissions(activity, MEDIA_PERMISSIONS, MEDIA_REQUEST_CODE);
    }
  }

  /**
   * The activity must forward its own permission result here. Any request code other than the two
   * above falls through to default and is ignored.
   */
  static void onRequestPermissionsResult(@NonNull InputExpressNumberActivity activity,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case STORAGE_REQUEST_CODE: {
        if (PermissionUtils.verifyPermissions(grantResults)) {
          activity.onStoragePermissionRequested();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
          activity.onStorageNeverAskAgain();
        } else {
          activity.onStoragePermissionDenied();
        }
        break;
      }
      case MEDIA_REQUEST_CODE: {
        if (PermissionUtils.verifyPermissions(grantResults)) {
          activity.onMediaPermissionRequested();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, MEDIA_PERMISSIONS)) {
          activity.onMediaNeverAskAgain();
        } else {
          activity.onMediaPermissionDenied();
        }
        break;
      }
      default:
        break;
    }
  }

  private static final class StoragePermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the activity alive. If the activity has
     * already been collected, proceed and cancel do nothing.
     */
    private final WeakReference<InputExpressNumberActivity> weakTarget;

    private StoragePermissionRequest(@NonNull InputExpressNumberActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      InputExpressNumberActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
    }

    @Override
    public void cancel() {
      InputExpressNumberActivity target = weakTarget.get();
      if (target == null) return;
      // Cancelling the rationale counts as an ordinary denial, not as never-ask-again.
      target.onStoragePermissionDenied();
    }
  }

  private static final class MediaPermissionRequest implements PermissionRequest {
    private final WeakReference<InputExpressNumberActivity> weakTarget;

    private MediaPermissionRequest(@NonNull InputExpressNumberActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      InputExpressNumberActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, MEDIA_PERMISSIONS, MEDIA_REQUEST_CODE);
    }

    @Override
    public void cancel() {
      InputExpressNumberActivity target = weakTarget.get();
      if (target == null) return;
      target.onMediaPermissionDenied();
    }
  }
}
