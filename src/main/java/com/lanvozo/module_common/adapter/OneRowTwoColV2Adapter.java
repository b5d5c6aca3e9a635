/*
 * Binds one goods item into a cell of a two-column grid: picture, name, sold count, optional star
 * rating, and a price block that prefers the activity's lowest price over the item's own. Every
 * bind sets each view's text and visibility again, so a recycled cell keeps nothing from its
 * previous item. The visibility of the discount label, the struck-out original price and the sold
 * count depends on the item's activity info and on the two flags given at construction.
 */
package com.lanvozo.module_common.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_common.R;

import java.util.List;

/**
 * 版本2，一行两列商品列表布局 - 适配器
 */
public class OneRowTwoColV2Adapter extends BaseQuickAdapter<GoodsList.ItemsBean, BaseViewHolder> {

    /**
     * 是否显示销量（销量大于10时才显示）
     */
    private final boolean hideSaleCountIfHot;
    /**
     * 是否显示星级评分
     */
    private final boolean showStarRating;

    /**
     * 图片宽高（参照系，实际显示的是 imageSize / 2）
     */
    private final int imageSize;

    public OneRowTwoColV2Adapter(int imageSize, @Nullable List<GoodsList.ItemsBean> data, boolean hideSaleCountIfHot,
                                 boolean showStarRating) {
        super(R.layout.item_goods_one_row_two_col_v2, data);

        this.hideSaleCountIfHot = hideSaleCountIfHot;
        this.showStarRating = showStarRating;

        this.imageSize = imageSize;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsList.ItemsBean item) {
        // 销量是否显示？
        int viewId = R.id.tv_sale_count;
        // setGone takes a visible flag here. The sold label shows only when hideSaleCountIfHot is
        // true and the parsed count is above 10, so a count of exactly 10 or a false flag hides
        // it.
        boolean visibility = hideSaleCountIfHot && (DecimalUtils.toInt(item.getSaleCount()) > 10);
        holder.setGone(viewId, visibility);

        // 活动信息
        GoodsList.ActivityInfo activityInfo = item.getActivityInfo();

        // 现价（优先活动最低价）
        String realPrice = !TextUtils.isEmpty(activityInfo.getMinPrice()) ? activityInfo.getMinPrice()
                : item.getMinPrice();

        // When the activity price is empty, realPrice falls back to item.getMinPrice(), and the
        // current and original prices then show the same figure.
        holder.setText(R.id.tv_real_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(realPrice));
        // 原价
        holder.setText(R.id.tv_original_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(item.getMinPrice()));
        holder.setText(R.id.tv_name, item.getProductTitle());

        holder.setText(R.id.tv_sale_count, String.format(mContext.getString(R.string.sold), item.getSaleCount()));

        ImageView ivPic = holder.getView(R.id.iv_goods);
        // With imageSize 400, the sized URL is built for 200. Integer division drops any half, so
        // 401 also gives 200.
        GlideUtils.loadGoodsImage(mContext,
                ImageUrlUtils.getSizedUrl(item.getMainPictureUrl(), imageSize / 2), ivPic);

        // 星级
        SimpleRatingBar ratingBar = holder.getView(R.id.star_view);
        float starLevel = DecimalUtils.toFloat(item.getStarLevel());
        // The rating is set even when the bar ends up hidden. The bar shows only when
        // showStarRating is on and the parsed level is above zero.
        ratingBar.setRating(starLevel);
        ratingBar.setVisibility((showStarRating && starLevel > 0) ? View.VISIBLE : View.GONE);

        // 折扣率
        holder.setText(R.id.tv_reduction_ratio, activityInfo.getDiscountRate());
        holder.setGone(R.id.tv_reduction_ratio, !TextUtils.isEmpty(activityInfo.getDiscountRate()));

        TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
        // OR-ing in the strike-through bit keeps the paint's other flags, and repeating it on a
        // recycled view changes nothing.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price appears only when the discount rate is non-empty, which matches the
        // discount label's visibility above.
        tvOriginalPrice.setVisibility(TextUtils.isEmpty(activityInfo.getDiscountRate()) ? View.GONE : View.VISIBLE);
    }

}
