/*
 * Supplies banner images: displayImage requests a URL sized to 70% of the screen width and loads
 * it with the floor-image placeholder, while createImageView returns a corner-rounded RCImageView
 * only when at least one radius is non-zero.
 */
package com.lanvozo.module_common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.gcssloop.widget.RCImageView;
import com.youth.banner.loader.ImageLoader;

public class RoundedImageLoader extends ImageLoader {
    private float topLeft;
    private float topRight;
    private float bottomLeft;
    private float bottomRight;

    public RoundedImageLoader() {
    }

    public RoundedImageLoader(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    /**
     * path must be a String, as the cast throws otherwise; on a 1080-pixel-wide screen the
     * requested width is (int)(1080 * 0.7) = 756.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片
        int width = (int) (ScreenUtils.getScreenWidth(context) * 0.7);
        //根据需求加工图片进行加载
        String url = ImageUrlUtils.getSizedUrl((String) path, width);
        GlideUtils.loadFloorImage(context, url, imageView);
    }

    //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
    @Override
    public ImageView createImageView(Context context) {
        if (topLeft == 0 && topRight == 0 && bottomLeft == 0 && bottomRight == 0) {
            return super.createImageView(context);
        }
        //圆角
        RCImageView imageView = new RCImageView(context);
        // Radii are truncated to whole pixels, so 12.8 becomes 12.
        imageView.setTopLeftRadius((int) topLeft);
        imageView.setTopRightRadius((int) topRight);
        imageView.setBottomLeftRadius((int) bottomLeft);
        imageView.setBottomRightRadius((int) bottomRight);
        return imageView;
    }
}
