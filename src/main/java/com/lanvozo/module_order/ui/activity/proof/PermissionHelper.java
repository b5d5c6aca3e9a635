/*
 * Routes the proof screen's runtime permission requests and their results to the matching picker
 * or denial handler on ProvideProofActivity. Each request method opens its picker at once when the
 * permissions are already granted. Otherwise it either hands the activity a PermissionRequest
 * callback so a rationale can be shown, or asks the system directly. The request code sent to the
 * system is the only link between a request and its outcome: onPermissionResult switches on that
 * code, so the activity must pass in the code and grant results it receives. The callback classes
 * hold the activity weakly and issue the same system request when the user proceeds.
 */
package com.lanvozo.module_order.ui.activity.proof;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * 提供相关图的权限申请
 */

final class PermissionHelper {
  /**
   * Each code pairs one permission array with one picker. Codes 4, 6 and 7 all ask for storage but
   * lead to different pickers, so a grant under code 7 opens openScreenshotPickerAfterPermission
   * rather than openRequireProofPicker.
   */
  private static final int REQUEST_CODE_STORAGE = 4;
  private static final int REQUEST_CODE_MEDIA = 5;
  private static final int REQUEST_CODE_STORAGE_6 = 6; //存储，以下基本都是存储权限 为了理解，区分一波
  private static final int REQUEST_CODE_STORAGE_7 = 7; //存储，以下基本都是存储权限 为了理解，区分一波

  private static final String[] STORAGE_PERMISSIONS = new String[]{
      "android.permission.WRITE_EXTERNAL_STORAGE",
  };

  private static final String[] MEDIA_PERMISSIONS = new String[]{
      "android.permission.READ_MEDIA_IMAGES", // 读取图片
      "android.permission.READ_MEDIA_VIDEO",  // 读取视频
  };

  private static final String[] STORAGE_PERMISSIONS_6 = new String[]{
          "android.permission.WRITE_EXTERNAL_STORAGE",
  };

  private static final String[] STORAGE_PERMISSIONS_7 = new String[]{
          "android.permission.WRITE_EXTERNAL_STORAGE",
  };


  private PermissionHelper() {
  }

  /**
   * There are three outcomes. If access is already granted, the media picker opens at once. If a
   * rationale is wanted, the activity explains and resumes through MediaPermissionCallback.
   * Otherwise the system is asked with code 5 and the answer arrives later in onPermissionResult.
   */
  static void requestMedia(@NonNull ProvideProofActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, MEDIA_PERMISSIONS)) {
      target.openRequireProofPickerMedia();
      return;
    }

    // This branch requests nothing itself. The system prompt appears only if the activity later
    // calls proceed() on the callback; cancel() reports a denial instead.
    if (PermissionUtils.shouldShowRequestPermissionRationale(target, MEDIA_PERMISSIONS)) {
      target.requestMediaPermission(new MediaPermissionCallback(target));
      return;
    }

    ActivityCompat.requestPermissions(target, MEDIA_PERMISSIONS, REQUEST_CODE_MEDIA);
  }

  /**
   * Dispatches one permission result by request code, and codes not issued by this class fall to
   * the default branch and are ignored. For each code, a full grant opens that code's picker. A
   * refusal for which the system no longer wants a rationale is treated as never-ask-again. Any
   * other refusal is a plain denial.
   */
  static void onPermissionResult(@NonNull ProvideProofActivity target, int requestCode,
                                 int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE_STORAGE: {
        // verifyPermissions passes only when every entry of grantResults is granted, so a partial
        // grant counts as a refusal.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openRequireProofPicker();
          return;
        }

        // After a refusal, a false rationale check means the user chose not to be asked again. The
        // never-ask-again handler then runs instead of the plain denial handler.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
          target.onStoragePermissionNeverAskAgain();
          return;
        }
        target.onStoragePermissionDenied();
      }
      break;

      case REQUEST_CODE_MEDIA: {
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openRequireProofPickerMedia();
          return;
        }
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, MEDIA_PERMISSIONS)) {
          target.onMediaPermissionNeverAskAgain();
          return;
        }
        target.onMediaPermissionDenied();
      }
      break;

      // Codes 6 and 7 ask for the same storage permission as code 4 but reopen the screenshot
      // pickers. Their denials go to the same storage handlers as code 4.
      case REQUEST_CODE_STORAGE_6: {
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openScreenshotPicker();
          return;
        }
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS_6)) {
          target.onStoragePermissionNeverAskAgain();
          return;
        }
        target.onStoragePermissionDenied();
      }
      break;

      case REQUEST_CODE_STORAGE_7: {
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openScreenshotPickerAfterPermission();
          return;
        }
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS_7)) {
          target.onStoragePermissionNeverAskAgain();
          return;
        }
        target.onStoragePermissionDenied();
      }
      break;

      default:
        break;
    }
  }

  /**
   * Same three-way flow as requestMedia, applied to storage and ending in openRequireProofPicker.
   * The result comes back under code 4.
   */
  static void requestWriteStorage(@NonNull ProvideProofActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
      target.openRequireProofPicker();
      return;
    }

    if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
      target.requestStoragePermission(new StoragePermissionCallback(target));
      return;
    }

    ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
  }

    /**
     * Storage request for openScreenshotPickerAfterPermission, paired with code 7 and
     * WriteStorageCallback7 so a retry after the rationale reports to the same case.
     */
    static void requestWriteStorageSecond(@NonNull ProvideProofActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS_7)) {
            target.openScreenshotPickerAfterPermission();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS_7)) {
            target.requestStoragePermission(new WriteStorageCallback7(target));
            return;
        }

        ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS_7, REQUEST_CODE_STORAGE_7);
    }

  /**
   * Storage request for openScreenshotPicker, paired with code 6 and WriteStorageCallback6.
   */
  static void requestWriteStorageThird(@NonNull ProvideProofActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS_6)) {
      target.openScreenshotPicker();
      return;
    }

    if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS_6)) {
      target.requestStoragePermission(new WriteStorageCallback6(target));
      return;
    }

    ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS_6, REQUEST_CODE_STORAGE_6);
  }

  /**
   * Handed to the activity while it shows the storage rationale. proceed() issues the code 4
   * request, and cancel() reports a denial without asking the system.
   */
  private static final class StoragePermissionCallback implements PermissionRequest {
    /**
     * Held weakly so a callback kept by a dialog does not keep a destroyed activity alive. Once
     * the activity has been collected, proceed and cancel do nothing.
     */
    private final WeakReference<ProvideProofActivity> activityRef;

    private StoragePermissionCallback(@NonNull ProvideProofActivity target) {
      this.activityRef = new WeakReference<>(target);
    }

    @Override public void proceed() {
      ProvideProofActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
    }

    @Override public void cancel() {
      ProvideProofActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      target.onStoragePermissionDenied();
    }
  }

  /**
   * Media counterpart: proceed() requests both media permissions under code 5, and cancel() calls
   * onMediaPermissionDenied.
   */
  private static final class MediaPermissionCallback implements PermissionRequest {
    private final WeakReference<ProvideProofActivity> activityRef;

    private MediaPermissionCallback(@NonNull ProvideProofActivity target) {
      this.activityRef = new WeakReference<>(target);
    }

    @Override public void proceed() {
      ProvideProofActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, MEDIA_PERMISSIONS, REQUEST_CODE_MEDIA);
    }

    @Override public void cancel() {
      ProvideProofActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      target.onMediaPermissionDenied();
    }
  }

  /**
   * proceed() must use code 7 so the result returns to openScreenshotPickerAfterPermission and not
   * to another picker.
   */
  private static final class WriteStorageCallback7 implements PermissionRequest {
    private final WeakReference<ProvideProofActivity> activityRef;

    private WriteStorageCallback7(@NonNull ProvideProofActivity target) {
      this.activityRef = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      ProvideProofActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS_7, REQUEST_CODE_STORAGE_7);
    }

    @Override public void cancel() {
      ProvideProofActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      target.onStoragePermissionDenied();
    }
  }

  /**
   * Same as WriteStorageCallback7 but with code 6, whose grant opens openScreenshotPicker.
   */
  private static final class WriteStorageCallback6 implements PermissionRequest {
    private final WeakReference<ProvideProofActivity> activityRef;

    private WriteStorageCallback6(@NonNull ProvideProofActivity target) {
      this.activityRef = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      ProvideProofActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS_6, REQUEST_CODE_STORAGE_6);
    }

    @Override public void cancel() {
      ProvideProofActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      target.onStoragePermissionDenied();
    }
  }
}
