/*
 * Binds each picture of an additional comment into a cell of item_comment_picture. It loads the
 * image with rounded corners and shows a play marker only for one file type.
 */
package com.lanvozo.module_order.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.CommentDetails;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_order.R;

import java.util.List;

public class AdditionalCommentDetailsPictureAdapter extends BaseQuickAdapter<CommentDetails.AdditionalEvaluatesBeanX.PicturesBean, BaseViewHolder> {

    public AdditionalCommentDetailsPictureAdapter(@Nullable List<CommentDetails.AdditionalEvaluatesBeanX.PicturesBean> data) {
        super(R.layout.item_comment_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDetails.AdditionalEvaluatesBeanX.PicturesBean item) {

        // setGone shows the view when its flag is true and removes it when false. The play marker
        // appears only when the file type is exactly "2", and a null type hides it.
        helper.setGone(R.id.iv_play, "2".equals(item.getFileType()));

        GlideUtils.loadRoundedImage(mContext, item.getImgUrl(), helper.getView(R.id.iv_picture));

    }

}
