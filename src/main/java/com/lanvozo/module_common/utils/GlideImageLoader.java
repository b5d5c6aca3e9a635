/*
 * Adapts Glide to the image picker's ImageLoader interface, building two fixed RequestOptions once
 * in the constructor and applying them per call: thumbnails get the cropped, low-memory options
 * and previews get options that bypass the memory cache.
 */
package com.lanvozo.module_common.utils;

import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.lanvozo.module_common.app.BaseApplication;

import com.lanvozo.module_common.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    /**
     * Center-crops and prefers RGB_565 decoding, two bytes per pixel instead of four, so grid
     * thumbnails take about half the memory.
     */
    private final RequestOptions mOptions;
    /**
     * Skips the memory cache and sets no crop or placeholder, so previews keep their full frame.
     */
    private final RequestOptions mPreOptions;

    public GlideImageLoader() {
        // 加载图片用的Options
        mOptions = new RequestOptions()
                .centerCrop()
                // 设置图片解码格式
                .format(DecodeFormat.PREFER_RGB_565)
                // 设置加载过程中的图片
                .placeholder(R.drawable.icon_default_goods)
                // 设置加载失败的图片
                .error(R.drawable.icon_default_goods);

        // 预览图用的Options
        mPreOptions = new RequestOptions()
                .skipMemoryCache(true)
                .error(R.drawable.icon_default_goods);
    }

    @Override
    public void clearMemoryCache() {
        // 清除图片内存缓存
        Glide.get(BaseApplication.getInstance())
                .clearMemory();
    }

    @Override
    public void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).apply(mOptions).into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).apply(mPreOptions).into(imageView);
    }
}
