/*
 * Binds the hot reviews previewed on the goods details page: buyer info, spec label, star score, a
 * horizontal strip of review pictures and a nested list of seller replies. Each row's picture
 * strip and reply list are nested RecyclerViews that get a new adapter on every bind, and the
 * replies are drawn by GoodsReplyAdapter. This adapter registers no click handling.
 */
package com.lanvozo.module_goods.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.adapter.GoodsDetailsCommentPictureAdapter;
import com.lanvozo.module_common.entity.HotEvaluates;
import com.lanvozo.module_common.ui.widget.ColorDividerDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_goods.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsDetailsCommentAdapter extends BaseQuickAdapter<HotEvaluates, BaseViewHolder> {

    /**
     * Starts without data, so items must be set through the base adapter's data methods.
     */
    public GoodsDetailsCommentAdapter() {
        super(R.layout.item_goods_details_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotEvaluates item) {
        GlideUtils.loadAvatar(mContext, item.getBuyerPortrait(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getBuyerName());
        helper.setText(R.id.tv_date, item.getCreateTime());
        // Puts the localized specification label in front of the sale attributes.
        helper.setText(R.id.tv_spec, mContext.getResources().getString(R.string.specification) + item.getSaleAttr());
        helper.setText(R.id.tv_content, item.getContent());
        SimpleRatingBar starView = helper.getView(R.id.star_view);
        float star = DecimalUtils.toFloat(item.getGoodsScores());
        starView.setRating(star);
        RecyclerView pictureView = helper.getView(R.id.rv_picture);
        List<HotEvaluates.PicturesBean> pictures = item.getPictures();
        if (!pictures.isEmpty()) {
            pictureView.setVisibility(View.VISIBLE);
            // A horizontal strip keeps any number of pictures in one scrollable line.
            pictureView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            GoodsDetailsCommentPictureAdapter pictureAdapter = new GoodsDetailsCommentPictureAdapter(pictures);
            pictureView.setAdapter(pictureAdapter);
            // Guarded by the decoration count because recycled rows keep their decorations, and a
            // second one would double the 24-unit gap; the divider color is transparent, so it
            // only adds spacing.
            if (pictureView.getItemDecorationCount() == 0) {
                int spacing = AutoSizeUtils.mm2px(mContext, 24);
                ColorDividerDecoration itemDecoration = new ColorDividerDecoration(
                   0, mContext.getResources().getColor(R.color.transparent), spacing
                );
                pictureView.addItemDecoration(itemDecoration);
            }
        } else {
            pictureView.setVisibility(View.GONE);
        }
        RelativeLayout commentLayout = helper.getView(R.id.rl_comment);
        List<HotEvaluates.ReplyBean> sellerReplyList = item.getSellerReplyList();
        RecyclerView replyView = helper.getView(R.id.rv_reply);
        // The whole reply block hides when there are no seller replies, not just the list inside
        // it.
        if (sellerReplyList == null || sellerReplyList.isEmpty()) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            replyView.setLayoutManager(new LinearLayoutManager(mContext));
            replyView.setAdapter(new GoodsReplyAdapter(sellerReplyList));
            // The same once-only guard applies to the lineTint divider between replies.
            if (replyView.getItemDecorationCount() == 0) {
                int padding = AutoSizeUtils.mm2px(mContext, 3);
                ColorDividerDecoration itemDecoration = new ColorDividerDecoration(
                    1, mContext.getResources().getColor(R.color.lineTint), padding
                );
                replyView.addItemDecoration(itemDecoration);
            }
        }
    }
}
