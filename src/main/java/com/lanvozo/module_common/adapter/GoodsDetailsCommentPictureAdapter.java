/*
 * Binds comment pictures into a list, loading each image with rounded corners through GlideUtils
 * and showing the play marker only for items whose file type is "2".
 */
package com.lanvozo.module_common.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.HotEvaluates;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_common.R;

import java.util.List;

/**
 * 商品详情中评论图片的adapter
 * */
public class GoodsDetailsCommentPictureAdapter extends BaseQuickAdapter<HotEvaluates.PicturesBean, BaseViewHolder> {

    public GoodsDetailsCommentPictureAdapter(@Nullable List<HotEvaluates.PicturesBean> data) {
        super(R.layout.item_goods_details_comment_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HotEvaluates.PicturesBean item) {
        // Calling equals on the literal keeps a null file type from throwing. A null type counts
        // as not "2", so the marker is hidden.
        helper.setGone(R.id.iv_play, "2".equals(item.getFileType()));
        GlideUtils.loadRoundedImage(mContext, item.getImgUrl(), helper.getView(R.id.iv_picture));
    }

}
