/*
 * Runs SubmitAfterSaleActivity's storage and media permission checks as a three-way choice. A set
 * that is already granted triggers the allowed callback at once, a set that needs explaining
 * yields a rationale object, and anything else goes to the system dialog. The activity must hand
 * the system's reply to onRequestPermissionsResult. That method splits the reply by request code
 * into allowed, never-ask-again and denied callbacks. Rationale objects keep only a weak link to
 * the activity and either re-ask or report a denial.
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
final class SubmitAfterSalePermissions {
  /**
   * Request codes 8 and 9 identify the two requests when the result comes back. They must stay
   * distinct from each other and from any other code this activity sends to the system.
   */
  private static final int STORAGE_REQUEST_CODE = 8;

  private static final String[] STORAGE_PERMISSIONS = {
      "android.permission.WRITE_EXTERNAL_STORAGE"
  };

  private static final int MEDIA_REQUEST_CODE = 9;

  /**
   * Both media permissions are requested together and count as granted only when both are.
   */
  private static final String[] MEDIA_PERMISSIONS = {
      "android.permission.READ_MEDIA_IMAGES",
      "android.permission.READ_MEDIA_VIDEO"
  };

  private SubmitAfterSalePermissions() {
  }

  static void requestStoragePermissions(@NonNull SubmitAfterSaleActivity activity) {
    // Skips any dialog when every permission is already held, and reports success synchronously,
    // inside this call.
    if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
      activity.onStoragePermissionAllowed();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
      activity.showStorageRationale(new StoragePermissionRequest(activity));
    } else {
      ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
    }
  }

  static void requestMediaPermissions(@NonNull SubmitAfterSaleActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, MEDIA_PERMISSIONS)) {
      activity.onMediaPermissionAllowed();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, MEDIA_PERMISSIONS)) {
      activity.showMediaRationale(new MediaPermissionRequest(activity));
    } else {
      ActivityCompat.requestPermissions(activity, MEDIA_PERMISSIONS, MEDIA_REQUEST_CODE);
    }
  }

  /**
   * Must be called from the activity's own permission-result callback, or no allowed, denied or
   * never-ask-again callback fires for a system request.
   */
  static void onRequestPermissionsResult(@NonNull SubmitAfterSaleActivity activity,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case STORAGE_REQUEST_CODE: {
        // verifyPermissions is true only when every entry in grantResults is granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          activity.onStoragePermissionAllowed();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
          activity.onStorageNeverAskAgain();
        } else {
          activity.onStoragePermissionDenied();
        }
        break;
      }
      case MEDIA_REQUEST_CODE: {
        if (PermissionUtils.verifyPermissions(grantResults)) {
          activity.onMediaPermissionAllowed();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, MEDIA_PERMISSIONS)) {
          activity.onMediaNeverAskAgain();
        } else {
          activity.onMediaPermissionDenied();
        }
        break;
      }
      // Results for any other request code are ignored here.
      default:
        break;
    }
  }

  private static final class StoragePermissionRequest implements PermissionRequest {
    private final WeakReference<SubmitAfterSaleActivity> weakTarget;

    private StoragePermissionRequest(@NonNull SubmitAfterSaleActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      SubmitAfterSaleActivity target = weakTarget.get();
      // If the activity was collected while the rationale was showing, the request is dropped
      // without a callback.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
    }

    @Override
    public void cancel() {
      SubmitAfterSaleActivity target = weakTarget.get();
      if (target == null) return;
      // Declining the rationale reports an ordinary denial, not never-ask-again.
      target.onStoragePermissionDenied();
    }
  }

  private static final class MediaPermissionRequest implements PermissionRequest {
    private final WeakReference<SubmitAfterSaleActivity> weakTarget;

    private MediaPermissionRequest(@NonNull SubmitAfterSaleActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      SubmitAfterSaleActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, MEDIA_PERMISSIONS, MEDIA_REQUEST_CODE);
    }

    @Override
    public void cancel() {
      SubmitAfterSaleActivity target = weakTarget.get();
      if (target == null) return;
      target.onMediaPermissionDenied();
    }
  }
}
