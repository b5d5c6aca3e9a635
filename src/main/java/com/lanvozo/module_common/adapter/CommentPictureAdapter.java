/*
 * Binds review media thumbnails: each item loads a rounded image from a URL sized by the
 * constructor value and shows a play icon over entries of file type "2".
 */
package com.lanvozo.module_common.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.Comment;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_common.R;

import java.util.List;

public class CommentPictureAdapter extends BaseQuickAdapter<Comment.RecordsBean.PicturesBeanX, BaseViewHolder> {

    private int imageSize;

    public CommentPictureAdapter(@Nullable List<Comment.RecordsBean.PicturesBeanX> data, int imageSize) {
        super(R.layout.item_comment_picture, data);
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment.RecordsBean.PicturesBeanX item) {
        // setGone shows the icon when the condition holds, so any other or null file type hides
        // it.
        helper.setGone(R.id.iv_play, "2".equals(item.getFileType()));

        String imgUrl = item.getImgUrl();
        String sizedUrl = ImageUrlUtils.getSizedUrl(imgUrl, imageSize);
        GlideUtils.loadRoundedImage(mContext, sizedUrl, helper.getView(R.id.iv_picture));
    }
}
