/*
 * Binds one buyer review per row of a goods review list: avatar, name, date, spec, text, star
 * score, reply and like counts, a picture grid, the first follow-up review with its own picture
 * grid, and the first seller reply. The picture grids are nested RecyclerViews whose cell width
 * comes from the containerWidth passed in. Tapping a picture opens a preview of the whole set,
 * starting at the tapped index. Report and like taps are registered as child clicks for a child
 * click listener set on this adapter to handle.
 */
package com.lanvozo.module_goods.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.adapter.AdditionalCommentPictureAdapter;
import com.lanvozo.module_common.adapter.CommentPictureAdapter;
import com.lanvozo.module_common.entity.Comment;
import com.lanvozo.module_common.entity.UrlInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_goods.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsCommentAdapter extends BaseQuickAdapter<Comment.RecordsBean, BaseViewHolder> {

    private CommentPictureAdapter pictureAdapter;
    /**
     * Width in pixels available to a row's pictures: a single picture gets all of it, and each
     * grid cell gets a third.
     */
    private int containerWidth;

    public GoodsCommentAdapter(@Nullable List<Comment.RecordsBean> data, int width) {
        super(R.layout.item_goods_comment, data);
        this.containerWidth = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment.RecordsBean item) {
        GlideUtils.loadAvatar(mContext, item.getBuyerPortrait(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getBuyerName());
        helper.setText(R.id.tv_date, item.getCreateTime());
        helper.setText(R.id.tv_spec, item.getSaleAttr());
        helper.setText(R.id.tv_content, item.getContent());
        SimpleRatingBar starView = helper.getView(R.id.star_view);
        float star = DecimalUtils.toFloat(item.getGoodsScores());
        starView.setRating(star);
        helper.setText(R.id.tv_comment_count, item.getReplyCount());
        helper.setText(R.id.tv_like_count, item.getGlike());
        // Uses the highlighted like icon when DisplayUtils.isTrue accepts isGiveLike, and the
        // plain icon otherwise.
        helper.setImageResource(R.id.iv_like, DisplayUtils.isTrue(item.getIsGiveLike()) ? R.drawable.ic_comment_like_light : R.drawable.ic_comment_like);
        RecyclerView pictureView = helper.getView(R.id.rv_picture);
        List<Comment.RecordsBean.PicturesBeanX> pictures = item.getPictures();
        if (!pictures.isEmpty()) {
            pictureView.setVisibility(View.VISIBLE);
            // One picture gets a single full-width column, and two or more switch to a 3-column
            // grid, e.g. 5 pictures fill one row of 3 and one row of 2.
            int column = 1;
            if (pictures.size() > 1) {
                column = 3;
            }
            // Vertical scrolling is turned off so the grid lays out at full height inside the
            // outer list and does not scroll on its own.
            pictureView.setLayoutManager(new GridLayoutManager(mContext, column) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            int pictureWidth = containerWidth;
            if (column > 1) {
                // Integer division, e.g. a containerWidth of 1080 gives each grid cell 360 px.
                pictureWidth = containerWidth / 3;
            }
            pictureAdapter = new CommentPictureAdapter(pictures, pictureWidth);
            pictureView.setAdapter(pictureAdapter);
            // The preview receives every picture of this review, plus the tapped position to start
            // from.
            pictureAdapter.setOnItemClickListener((adapter, view, position) ->
                    AppRouter.openPicturePreview(getUrlInfos(pictures), position));
            if (column > 1) {
                // Row views are recycled and keep their decorations, so the spacing is added only
                // once; adding it on every bind would stack the gaps.
                if (pictureView.getItemDecorationCount() < 1) {
                    int spacing = AutoSizeUtils.mm2px(mContext, 24);
                    GridItemSpacingDecoration spacingDecoration = new GridItemSpacingDecoration(
                        column, spacing, false
                    );
                    pictureView.addItemDecoration(spacingDecoration);
                }
            } else {
                // A recycled row that last showed a grid still carries the grid spacing, which a
                // single full-width picture must not get.
                clearItemDecorations(pictureView);
            }
        } else {
            pictureView.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_report);
        helper.addOnClickListener(R.id.ll_like);
        List<Comment.RecordsBean.AdditionalEvaluatesBeanX> additionalEvaluates = item.getAdditionalEvaluates();
        if (additionalEvaluates != null && !additionalEvaluates.isEmpty()) {
            // Only the first follow-up review is shown; setGone with true makes the block visible
            // and with false hides it.
            helper.setGone(R.id.ll_additional_comment, true);
            helper.setText(R.id.tv_additional_comment, additionalEvaluates.get(0).getContent());
            RecyclerView additionalView = helper.getView(R.id.rv_additional_comment);
            final List<Comment.RecordsBean.AdditionalEvaluatesBeanX.PicturesBean> additionalPictures = additionalEvaluates.get(0).getPictures();
            if (additionalPictures == null || additionalPictures.isEmpty()) {
                additionalView.setVisibility(View.GONE);
            } else {
                additionalView.setVisibility(View.VISIBLE);
                additionalView.setLayoutManager(new GridLayoutManager(mContext, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // Follow-up pictures always use 3 columns, even when there is only one, so each
                // picture takes a third of containerWidth.
                int pictureWidth = containerWidth / 3;
                AdditionalCommentPictureAdapter pictureAdapter = new AdditionalCommentPictureAdapter(additionalPictures, pictureWidth);
                additionalView.setAdapter(pictureAdapter);
                if (additionalView.getItemDecorationCount() < 1) {
                    int spacing = AutoSizeUtils.mm2px(mContext, 24);
                    GridItemSpacingDecoration spacingDecoration = new GridItemSpacingDecoration(
                        3, spacing, false
                    );
                    additionalView.addItemDecoration(spacingDecoration);
                }
                // As with the main pictures, the preview gets the full follow-up picture list and
                // the tapped index.
                pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        AppRouter.openPicturePreview(getAdditionalUrlInfos(additionalPictures), position);
                    }
                });
            }
        } else {
            helper.setGone(R.id.ll_additional_comment, false);
        }
        List<Comment.RecordsBean.SellerReplyListBeanX> sellerReplyList = item.getSellerReplyList();
        if (sellerReplyList != null && !sellerReplyList.isEmpty()) {
            helper.setGone(R.id.tv_merchant_reply, true);
            // Only the first seller reply is shown, even when there are several.
            Comment.RecordsBean.SellerReplyListBeanX relyItem = sellerReplyList.get(0);
            String prefix = relyItem.getReplyName() + ":";
            String reply = prefix + relyItem.getReplyContent();
            SpannableString spannableString = new SpannableString(reply);
            int color = mContext.getResources().getColor(R.color.priceRed);
            // Colors only the name and colon, e.g. "Shop:Thanks" colors indices 0 to 5; with
            // INCLUSIVE_EXCLUSIVE, text inserted at the start would take the color but text after
            // the colon would not.
            spannableString.setSpan(new ForegroundColorSpan(color), 0,
                prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_merchant_reply, spannableString);
        } else {
            helper.setGone(R.id.tv_merchant_reply, false);
        }
    }

    /**
     * Removes only the decoration at index 0, which is the single one the grid branch adds.
     */
    private void clearItemDecorations(RecyclerView view) {
        if (view.getItemDecorationCount() > 0) {
            view.removeItemDecorationAt(0);
        }
    }

    /**
     * Turns review pictures into preview entries and marks those whose fileType is "2" as video;
     * the order matches the grid, so the tapped position points to the same item.
     */
    private ArrayList<UrlInfo> getUrlInfos(List<Comment.RecordsBean.PicturesBeanX> pictures) {
        ArrayList<UrlInfo> urlInfos = new ArrayList<>();
        for (Comment.RecordsBean.PicturesBeanX item : pictures) {
            boolean isVideo = "2".equals(item.getFileType());
            UrlInfo urlInfo = new UrlInfo(item.getImgUrl(), isVideo);
            urlInfos.add(urlInfo);
        }
        return urlInfos;
    }

    /**
     * Does the same mapping for follow-up review pictures, which use a separate bean type.
     */
    private ArrayList<UrlInfo> getAdditionalUrlInfos(List<Comment.RecordsBean.AdditionalEvaluatesBeanX.PicturesBean> pictures) {
        ArrayList<UrlInfo> urlInfos = new ArrayList<>();
        for (Comment.RecordsBean.AdditionalEvaluatesBeanX.PicturesBean item : pictures) {
            boolean isVideo = "2".equals(item.getFileType());
            UrlInfo urlInfo = new UrlInfo(item.getImgUrl(), isVideo);
            urlInfos.add(urlInfo);
        }
        return urlInfos;
    }
}
