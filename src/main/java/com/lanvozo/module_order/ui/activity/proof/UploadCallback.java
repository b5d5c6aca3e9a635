package com.lanvozo.module_order.ui.activity.proof;

import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.utils.LogUtils;

import java.util.List;

/**
 * Result handler for one PhotoUploadTask, which places its URL into the activity's list of the
 * matching type.
 */
class UploadCallback implements IUserService.UserCallback<String> {
  final PhotoUploadTask task;

  UploadCallback(PhotoUploadTask task) {
    this.task = task;
  }

  @Override
  public void onSuccess(String result, int index) {
    // Type 1 is the required proof list, anything else the optional screenshots.
    List<String> paths = (task.type == 1 ? task.activity.requireProofPaths : task.activity.screenshotPaths);
    // index is the image index passed to uploadFile, so the URL fills that image's slot. The list was
    // sized for the selection before uploading.
    paths.set(index, result);
    LogUtils.error("oss_url:" + index + "--" + result);
    onFinished();
  }

  @Override
  public void onError(Throwable error) {
    // The image's slot stays empty; the upload service has already shown the error.
    onFinished();
  }

  /**
   * Counts one finished upload of the task's batch. Once every upload has finished, the dialog
   * closes and one empty entry is added while there are fewer than 5 entries, e.g. 3 images give 4
   * entries.
   */
  private void onFinished() {
    task.file.delete();
    if (++task.finished[0] == task.paths.size()) {
      task.activity.dismissLoadingDialog();
      if (task.type == 1) {
        if (task.activity.requireProofPaths.size() < 5) {
          task.activity.requireProofPaths.add("");
        }
      } else {
        if (task.activity.screenshotPaths.size() < 5) {
          task.activity.screenshotPaths.add("");
        }
      }
    }
    (task.type == 1 ? task.activity.requireProofAdapter
        : task.activity.screenshotAdapter)
        .setNewData((task.type == 1 ? task.activity.requireProofPaths
            : task.activity.screenshotPaths));
  }
}
