/*
 * Shows picked comment images as a grid of cells. An empty string in the last position is drawn as
 * a take-photo button instead of an image.
 */
package com.lanvozo.module_order.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.utils.GlideUtils;

import android.text.TextUtils;
import com.lanvozo.module_order.R;

import java.util.List;

public class CommentPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentPictureAdapter(@Nullable List<String> data) {
        super(R.layout.item_comment_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // an empty last entry is the "add photo" slot
        if (TextUtils.isEmpty((CharSequence) item)&&helper.getAdapterPosition()==getData().size()-1) {
            // The placeholder is a local drawable resource, loaded through the same GlideUtils
            // helper as remote images.
            GlideUtils.loadImage(mContext, R.drawable.ic_take_photo, (ImageView) helper.getView(R.id.iv_picture));
        }else{
            GlideUtils.loadImage(mContext, item, (ImageView) helper.getView(R.id.iv_picture));
        }

    }

}
