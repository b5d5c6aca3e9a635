/*
 * Shows each picture of an additional review as a rounded image, requesting a URL sized to the
 * value passed in.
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

public class AdditionalCommentPictureAdapter extends BaseQuickAdapter<Comment.RecordsBean.AdditionalEvaluatesBeanX.PicturesBean, BaseViewHolder> {

    /**
     * Size handed to ImageUrlUtils.getSizedUrl for every row; only the constructor sets it.
     */
    private int imageSize;

    public AdditionalCommentPictureAdapter(@Nullable List<Comment.RecordsBean.AdditionalEvaluatesBeanX.PicturesBean> data, int imageSize) {
        super(R.layout.item_comment_picture, data);
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment.RecordsBean.AdditionalEvaluatesBeanX.PicturesBean item) {
        // Uses the same item_comment_picture layout as the main review pictures but, unlike them,
        // never touches the play icon.
        GlideUtils.loadRoundedImage(mContext, ImageUrlUtils.getSizedUrl(
                item.getImgUrl(), imageSize),
                helper.getView(R.id.iv_picture));
    }
}
