/*
 * Shows the goods detail pictures stacked one per row, each stretched to the screen width with a
 * height that keeps the picture's proportions. Each bind starts two Glide requests for the same
 * sized URL. The first draws into the view with a placeholder. The second decodes a bitmap to
 * learn its size, then resizes the view and sets the bitmap.
 */
package com.lanvozo.module_goods.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.glide.GlideApp;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvozo.module_goods.R;

import java.util.List;

public class GoodsProduceAdapter extends BaseQuickAdapter<GoodsDetails.DetailsPicsBean, BaseViewHolder> {

    /**
     * The width passed to ImageUrlUtils.getSizedUrl when building each picture URL.
     */
    private final int width;

    public GoodsProduceAdapter(@Nullable List<GoodsDetails.DetailsPicsBean> data, int width) {
        super(R.layout.item_produce, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetails.DetailsPicsBean item) {
        final ImageView imageView = helper.getView(R.id.image_view);
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the bitmap keeps its full size and true
        // aspect ratio; RGB_565 uses 2 bytes per pixel instead of 4.
        RequestOptions options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
            .format(DecodeFormat.PREFER_RGB_565);
        final String imageUrl = ImageUrlUtils.getSizedUrl(item.getImgUrl(), this.width);
        // Tags the view with this bind's URL so the bitmap callback can tell whether the view was
        // rebound in the meantime.
        imageView.setTag(R.id.image_view, imageUrl);
        GlideApp.with(mContext).setDefaultRequestOptions(options).load(imageUrl)
            .placeholder(R.drawable.icon_default_goods).into(imageView);
        GlideApp.with(mContext).setDefaultRequestOptions(options).asBitmap().load(imageUrl)
            .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@androidx.annotation.NonNull Bitmap resource,
                    @Nullable Transition<? super Bitmap> transition) {
                    // A reference check: a view rebound to another item holds a different URL
                    // string, so a late bitmap for the old item is dropped and does not resize the
                    // wrong row.
                    if (imageView.getTag(R.id.image_view) != imageUrl) {
                        return;
                    }
                    // Fit the view to the screen width, keeping the bitmap's aspect ratio
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    // Here width is the bitmap's width, not the field; multiplying first avoids
                    // truncation, e.g. a 750 x 1500 bitmap on a 1080-wide screen gives 1080 * 1500
                    // / 750 = 2160.
                    int newHeight = DisplayUtils.getScreenWidth() * height / width;
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = newHeight;
                    params.width = DisplayUtils.getScreenWidth();

                    // The changed layout params take effect only after a layout pass, which this
                    // call requests.
                    imageView.requestLayout();
                    imageView.setImageBitmap(resource);
                }
            });
    }
}
