package com.lanvozo.module_goods.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.o.j_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.glide.GlideApp;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;

import d.e.a.w.h_2;
import d.e.a.w.l.n;
import d.e.a.w.m.f_2;
import app.res.goods.R;

import java.util.List;

/**
 * Detail pictures of the goods, each stretched to the screen width while keeping its own aspect
 * ratio.
 */
public class GoodsProduceAdapter extends BaseQuickAdapter<GoodsDetails.DetailsPicsBean, BaseViewHolder> {

    private final int width;

    public GoodsProduceAdapter(@Nullable List<GoodsDetails.DetailsPicsBean> data, int width) {
        super(R.layout.item_produce, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetails.DetailsPicsBean item) {
        final ImageView imageView = helper.getView(R.id.image_view);
        h_2 options = new h_2()
            .a(j_2.a_4)
            .a(Integer.MIN_VALUE, Integer.MIN_VALUE)
            .a(DecodeFormat.PREFER_RGB_565);
        // The URL is resized for the width passed to the constructor, not for the screen width.
        String imageUrl = ImageUrlUtils.resizeUrl(item.getImgUrl(), this.width);
        // The same URL and options are loaded twice: first straight into imageView, then as a
        // Bitmap whose size fixes the view's layout.
        GlideApp.with(mContext).b(options).a(imageUrl)
            .e(R.drawable.icon_default_goods).a(imageView);
        GlideApp.with(mContext).b(options).b().a(imageUrl)
            .b(new n<Bitmap>() {
                @Override
                public void a(@androidx.annotation.NonNull Bitmap resource,
                    @Nullable f_2<? super Bitmap> transition) {
                    // Fit the view to the screen width, keeping the bitmap's aspect ratio
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    // A 750x1500 bitmap on a 1080px screen gets 1080*1500/750 = 2160. Multiplying
                    // before dividing keeps integer precision.
                    int newHeight = DisplayUtils.getScreenWidth() * height / width;
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = newHeight;
                    params.width = DisplayUtils.getScreenWidth();

                    // Needed so the changed params take effect.
                    imageView.requestLayout();
                    imageView.setImageBitmap(resource);
                }
            });
    }
}
