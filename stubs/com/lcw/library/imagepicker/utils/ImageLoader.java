/*
 * Stand-in for ImagePicker (com.lcw.library.imagepicker), written from the app's callers: not the real
 * library. How the picker loads pictures; the stand-in's picker is the system's, which shows its own.
 */
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {

    /** A picture in the picker's grid. */
    void loadImage(ImageView imageView, String imagePath);

    /** A picture in the picker's full-size preview. */
    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
