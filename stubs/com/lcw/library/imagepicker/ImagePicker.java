/*
 * Stand-in for ImagePicker (com.lcw.library.imagepicker), written from the app's callers: not the real
 * library. Its picker is the system's content picker (ImagePickerActivity), which has no camera entry,
 * so showCamera is accepted and has no effect; the result is the earlier selection (setImagePaths)
 * followed by the pictures picked now, at most setMaxCount in all, as file paths in the result extra
 * "selectItems".
 */
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.ArrayList;

public class ImagePicker {
    private static ImagePicker instance;

    private String title;
    private boolean showImage = true;
    private boolean showVideo = true;
    private boolean filterGif;
    private int maxCount = 1;
    private ArrayList<String> imagePaths = new ArrayList<>();

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker filterGif(boolean filterGif) {
        this.filterGif = filterGif;
        return this;
    }

    /** Whether images and videos may not be mixed; the system picker offers one kind or both, so nothing to do. */
    public ImagePicker setSingleType(boolean singleType) {
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** The earlier selection, which the result starts with. */
    public ImagePicker setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        return this;
    }

    /** How the picker would show pictures; the system picker shows its own, so the loader is not needed. */
    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        return this;
    }

    /** Opens the picker; activity gets the result in onActivityResult under requestCode. */
    public void start(Activity activity, int requestCode) {
        String mimeType = showImage && showVideo ? "*/*" : showVideo ? "video/*" : "image/*";
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_TITLE, title)
                .putExtra(ImagePickerActivity.EXTRA_MIME_TYPE, mimeType)
                .putExtra(ImagePickerActivity.EXTRA_FILTER_GIF, filterGif)
                .putExtra(ImagePickerActivity.EXTRA_MAX_COUNT, maxCount)
                .putStringArrayListExtra(ImagePickerActivity.EXTRA_IMAGE_PATHS,
                        imagePaths == null ? new ArrayList<>() : imagePaths);
        activity.startActivityForResult(intent, requestCode);
    }
}
