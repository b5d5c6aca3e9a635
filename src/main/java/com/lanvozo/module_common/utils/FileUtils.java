package com.lanvozo.module_common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * Returns true at once when anything exists at dirPath, a regular file included; otherwise
     * mkdirs creates every missing parent and reports whether it succeeded.
     */
    public static boolean makeDirectory(String dirPath) {
        File file = new File(dirPath);
        if (file.exists()) {
            return true;
        } else {
            return file.mkdirs();
        }
    }

    /**
     * Replaces any earlier contents of dest; returns true once src is read to its end and false
     * when opening, reading or writing throws.
     */
    public static boolean copyFile(File src, File dest) {
        // 定义文件输入输出流
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(src);
            os = new FileOutputStream(dest);
            // 定义buffer, 准备接收数据
            byte b[] = new byte[1024];
            // 接收实际输入流的字节数
            int len = 0;
            // read returns -1 at end of stream, ending the loop; writing only len bytes keeps the
            // last partial chunk from being padded.
            while ((len = is.read(b)) > 0) {
                os.write(b, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * File path behind a file:// or content:// uri (media documents included), or null when the
     * provider does not expose one.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        String selection = null;
        String[] selectionArgs = null;
        // Only media-provider document Uris are rewritten: the type prefix picks the video, audio
        // or images table, defaulting to images, and the part after the colon becomes the _ID
        // argument; other content Uris are queried as given.
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // Document id "image:42" names row 42 of the images table.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("video".equals(split[0])) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            selection = MediaStore.MediaColumns._ID + "=?";
            selectionArgs = new String[]{split[1]};
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
