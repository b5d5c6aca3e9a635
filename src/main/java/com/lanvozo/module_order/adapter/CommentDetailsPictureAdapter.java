/*
 * Binds each picture of a comment's detail into a rounded image cell. A play marker shows only for
 * file type "2".
 */
package com.lanvozo.module_order.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.CommentDetails;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_order.R;

import java.util.List;

public class CommentDetailsPictureAdapter extends BaseQuickAdapter<CommentDetails.PicturesBeanX, BaseViewHolder> {

    public CommentDetailsPictureAdapter(@Nullable List<CommentDetails.PicturesBeanX> data) {
        super(R.layout.item_comment_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDetails.PicturesBeanX item) {

        // setGone with false removes the marker. A null or other file type leaves it hidden.
        helper.setGone(R.id.iv_play,"2".equals(item.getFileType()));

        GlideUtils.loadRoundedImage(mContext, item.getImgUrl(), helper.getView(R.id.iv_picture));

    }

}
