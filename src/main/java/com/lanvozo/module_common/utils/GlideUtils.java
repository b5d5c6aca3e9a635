package com.lanvozo.module_common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.lanvozo.module_common.R;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lanvozo.module_common.glide.GlideApp;

import com.bumptech.glide.request.RequestOptions;

/**
 * Every loader starts from GlideApp.with(context), so the request follows that context's
 * lifecycle. It is dropped when the Activity or Fragment behind it is destroyed, while an
 * application context keeps it running.
 */
public class GlideUtils {

    /**
     * 加载指定尺寸的图片
     *
     * @param context   上下文
     * @param model     图片资源
     * @param imageView 要加载到的 ImageView
     */
    public static void loadImageWithSize(Context context, Object model, int width, int height, ImageView imageView) {
        GlideApp.with(context)
                .load(model)
                .override(width, height)
                .placeholder(R.drawable.icon_default_goods)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param model     图片资源
     * @param imageView 要加载到的 ImageView
     */
    public static void loadImage(Context context, Object model, ImageView imageView) {
        // loadImage, loadCircleImage and loadRoundedImage all use icon_default. The goods, floor
        // and avatar loaders each use their own default drawable.
        GlideApp.with(context)
                .load(model)
                .placeholder(R.drawable.icon_default)
                .into(imageView);
    }

    /**
     * 加载图片
     * @param context 上下文
     * @param model 图片资源
     * @param imageView 要加载到的 ImageView
     * @param placeRes 加载占位图
     */
    public static void loadImageWithPlaceholder(Context context, Object model, ImageView imageView, @androidx.annotation.DrawableRes int placeRes) {
        // placeRes must be a drawable resource id, as the annotation declares. The cross-fade
        // plays when the loaded image replaces what was shown.
        GlideApp.with(context)
                .load(model)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(placeRes)
                .into(imageView);
    }

    /**
     * 加载用户头像
     *
     * @param context   上下文
     * @param model     图片资源
     * @param imageView 要加载到的 ImageView
     */
    public static void loadAvatar(Context context, Object model, ImageView imageView) {
        // Same chain as loadCircleImage except for the default drawable, ic_default_avatar. Keep
        // the two in step when changing either.
        GlideApp.with(context)
                .load(model)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.ic_default_avatar)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param context   上下文
     * @param model     图片资源
     * @param imageView 要加载到的 ImageView
     */
    public static void loadCircleImage(Context context, Object model, ImageView imageView) {
        GlideApp.with(context)
                .load(model)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.icon_default)
                .into(imageView);
    }

    /**
     * 加载楼层背景
     *
     * @param context   上下文
     * @param model     图片资源
     * @param imageView 要加载到的 ImageView
     */
    public static void loadFloorImage(Context context, Object model, ImageView imageView) {
        // RoundedImageLoader routes every banner image through here, so changing this default
        // drawable changes the banners too.
        GlideApp.with(context)
                .load(model)
                .placeholder(R.drawable.icon_default_floor)
                .into(imageView);
    }

    /**
     * 加载商品图
     *
     * @param context   上下文
     * @param model     图片资源
     * @param imageView 要加载到的 ImageView
     */
    public static void loadGoodsImage(Context context, Object model, ImageView imageView) {
        GlideApp.with(context)
                .load(model)
                .placeholder(R.drawable.icon_default_goods)
                .into(imageView);
    }

    /**
     * 加载图片，带渐现渐隐动画
     *
     * @param context   上下文
     * @param model     图片资源
     * @param imageView 要加载到的 ImageView
     */
    public static void loadImageFade(Context context, Object model, ImageView imageView) {
        // The only loader here with no default drawable, so the view shows nothing from the
        // default-drawable chain while loading.
        GlideApp.with(context)
                .load(model)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param context   上下文
     * @param model     图片资源
     * @param imageView 要加载到的 ImageView
     */
    public static void loadRoundedImage(Context context, Object model, ImageView imageView) {
        GlideApp.with(context)
                .load(model)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.icon_default)
                .into(imageView);
    }
}
