package com.lanvozo.module_order.ui.activity.proof;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvozo.module_common.utils.ImageUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * Runs on the upload executor. It decodes one selected file, compresses it, saves it as a
 * temporary JPEG and uploads it under its index.
 */
class PhotoUploadTask implements Runnable {
  final ProvideProofActivity activity;
  final List paths;
  final int index;
  final int type;
  /** Uploads of this task's batch that have finished, shared by all its tasks. */
  final int[] finished;
  /** The temporary JPEG being uploaded; UploadCallback deletes it once the upload ends. */
  File file;

  PhotoUploadTask(ProvideProofActivity activity, List paths, int index, int type, int[] finished) {
    this.activity = activity;
    this.paths = paths;
    this.index = index;
    this.type = type;
    this.finished = finished;
  }

  @Override
  public void run() {
    Bitmap bitmap = BitmapFactory.decodeFile((String) paths.get(index));
    Bitmap compressBitmap = ImageUtils.compressBitmap(bitmap, 1024);
    // A random UUID file name keeps parallel tasks from writing to the same temporary file.
    String tempFilePath = ImageUtils.saveBitmap("temp_" + UUID.randomUUID() + ".jpg", compressBitmap, activity);
    // The index goes with the upload so UploadCallback can fill the matching slot.
    file = new File(tempFilePath);
    activity.userService.uploadFile(index, "user_pic", file,new UploadCallback(this));
  }
}
