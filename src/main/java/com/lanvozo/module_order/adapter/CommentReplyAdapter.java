/*
 * Binds each reply under a comment into a row with avatar, replier name, creation time and reply
 * text, copied straight from the reply bean.
 */
package com.lanvozo.module_order.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.CommentDetails;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_order.R;

import java.util.List;

public class CommentReplyAdapter extends BaseQuickAdapter<CommentDetails.ReplyListBeanX, BaseViewHolder> {

    public CommentReplyAdapter(@Nullable List<CommentDetails.ReplyListBeanX> data) {
        super(R.layout.item_comment_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDetails.ReplyListBeanX item) {

        // loadAvatar is used for the picture, so avatar handling stays in GlideUtils rather than
        // this adapter.
        GlideUtils.loadAvatar(mContext, item.getReplyPicture(), (ImageView) helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_name, item.getReplyName());
        helper.setText(R.id.tv_date, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getReplyContent());

    }

}
