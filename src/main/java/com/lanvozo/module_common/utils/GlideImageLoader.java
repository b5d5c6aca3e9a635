package com.lanvozo.module_common.utils;

import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.lanvozo.module_common.app.BaseApplication;

import app.config.res.DrawableRes;

import d.e.a.w.h_2;

public class GlideImageLoader implements d.q.a.a.j.b {

    /**
     * Both option sets are built once here and reused by every load. PREFER_RGB_565 stores 2 bytes
     * per pixel instead of 4, halving bitmap memory where the decoder honours it.
     */
    private final h_2 mOptions;
    private final h_2 mPreOptions;

    public GlideImageLoader() {
        // 加载图片用的Options
        mOptions = new h_2()
                .b()
                // 设置图片解码格式
                .a(DecodeFormat.PREFER_RGB_565)
                // 设置加载过程中的图片
                .e(DrawableRes.icon_default_goods)
                // 设置加载失败的图片
                .b(DrawableRes.icon_default_goods);

        // 预览图用的Options
        mPreOptions = new h_2()
                .b(true)
                .b(DrawableRes.icon_default_goods);
    }

    /**
     * Uses the application context, so this does not depend on any screen still being alive.
     */
    @Override
    public void C() {
        // 清除图片内存缓存
        d.e.a.f_2.b(BaseApplication.getInstance())
                .b();
    }

    @Override
    public void a(ImageView imageView, String url) {
        d.e.a.f_2.f(imageView.getContext()).a(url).a(mOptions).a(imageView);
    }

    @Override
    public void b(ImageView imageView, String url) {
        d.e.a.f_2.f(imageView.getContext()).a(url).a(mPreOptions).a(imageView);
    }
}
