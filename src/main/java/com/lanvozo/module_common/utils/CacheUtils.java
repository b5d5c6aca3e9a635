/*
 * Walks the internal and external cache directories recursively, both to add up their file sizes
 * and to delete their contents. A null external cache directory counts as 0 bytes and is skipped
 * when clearing.
 */
package com.lanvozo.module_common.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class CacheUtils {

    /**
     * Total size of the cache directories, formatted for display (e.g. "1.20 MB").
     */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        // A file adds its length, a directory adds its children's totals, and a null from
        // listFiles adds nothing.
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // A directory is emptied first because File.delete fails on a non-empty directory; the
            // two cache roots themselves are never deleted.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            // The result of delete is ignored, so any file that cannot be removed stays and
            // clearing just moves on.
            child.delete();
        }
    }
}
