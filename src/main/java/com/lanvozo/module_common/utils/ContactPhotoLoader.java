package com.lanvozo.module_common.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads contact photos (by the photo row id of ContactsContract) into image views off the main
 * thread, with a memory cache. Views show the placeholder until their photo arrives; a recycled
 * view only takes the photo it asked for last. While paused no new query starts; resume() loads
 * what was asked for meanwhile. Must be used from the main thread.
 */
public class ContactPhotoLoader {
    private final Context context;
    private final int placeholder;
    private final LruCache<Long, Bitmap> cache = new LruCache<>(100);
    private final Map<ImageView, Long> requests = new WeakHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean paused;

    public ContactPhotoLoader(Context context, int placeholder) {
        this.context = context.getApplicationContext();
        this.placeholder = placeholder;
    }

    public void loadPhoto(ImageView imageView, long photoId) {
        Bitmap cached = cache.get(photoId);
        if (cached != null) {
            requests.remove(imageView);
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageResource(placeholder);
        // A contact without a photo has photo id 0.
        if (photoId <= 0) {
            requests.remove(imageView);
            return;
        }
        requests.put(imageView, photoId);
        if (!paused) {
            query(imageView, photoId);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        for (Map.Entry<ImageView, Long> entry : new ArrayList<>(requests.entrySet())) {
            query(entry.getKey(), entry.getValue());
        }
    }

    public void release() {
        executor.shutdownNow();
        requests.clear();
        cache.evictAll();
    }

    private void query(ImageView imageView, long photoId) {
        if (executor.isShutdown()) return;
        executor.execute(() -> {
            Bitmap bitmap = readPhoto(photoId);
            if (bitmap == null) return;
            handler.post(() -> {
                cache.put(photoId, bitmap);
                Long wanted = requests.get(imageView);
                if (wanted != null && wanted == photoId) {
                    requests.remove(imageView);
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    private Bitmap readPhoto(long photoId) {
        Uri uri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, photoId);
        String[] projection = {ContactsContract.CommonDataKinds.Photo.PHOTO};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                byte[] data = cursor.getBlob(0);
                if (data != null) {
                    return BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
