/*
 * Draws each seller reply to a review as one text line: the replier's name and a colon in
 * priceRed, followed by the reply content. GoodsDetailsCommentAdapter uses it for its nested reply
 * list.
 */
package com.lanvozo.module_goods.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.HotEvaluates;

import com.lanvozo.module_goods.R;

import java.util.List;

public class GoodsReplyAdapter extends BaseQuickAdapter<HotEvaluates.ReplyBean, BaseViewHolder> {

    public GoodsReplyAdapter(@Nullable List<HotEvaluates.ReplyBean> data) {
        super(R.layout.item_goods_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotEvaluates.ReplyBean item) {
        String prefix = item.getReplyName() + ":";
        String content = item.getReplyContent();
        SpannableString spannableString = new SpannableString(prefix + content);
        // The span covers only the name and colon, e.g. "Shop:Thanks" colors indices 0 to 5, and
        // the content keeps the default color.
        spannableString.setSpan(new ForegroundColorSpan(
                mContext.getResources().getColor(R.color.priceRed)
            ), 0, prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        helper.setText(R.id.tv_reply, spannableString);
    }
}
