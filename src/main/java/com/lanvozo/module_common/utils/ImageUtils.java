package com.lanvozo.module_common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks picked pictures before upload and writes them to the cache directory.
 */
public class ImageUtils {

    /**
     * Scales bitmap down so that its longer side is at most maxSize pixels, keeping the aspect
     * ratio; a smaller bitmap is returned as it is.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (Math.max(width, height) <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        return compressBitmap(bitmap, maxSize);
    }

    /**
     * Writes bitmap as a JPEG (quality 80) named fileName into the cache directory and returns its
     * path, or null when it cannot be written.
     */
    public static String saveBitmap(String fileName, Bitmap bitmap, Context context) {
        File file = new File(context.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
