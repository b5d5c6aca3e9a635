/*
 * Binds activity-priced goods to item_activity_goods_one_row_two_col rows and routes row taps to a
 * goods detail page, as ActivityGoodsAdapter does. Each bind restyles the row from the shared
 * config, then writes the title, image, sold count, prices, discount text, rating and stock
 * progress. Images are requested at a size fixed by the caller instead of one computed here. The
 * discount tag is rounded on the opposite pair of corners.
 */
package com.lanvozo.module_main.adapter;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.HomeDataV2;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.ImageLoadUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_common.utils.NumberUtils;
import com.lanvozo.module_common.utils.ViewStyleUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_main.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ActivityGoodsOneRowTwoColAdapter extends ActivityGoodsBaseAdapter {
    /**
     * Size argument passed to ImageUrlUtils.getSizedUrl for every goods image in this adapter; set
     * once by the constructor.
     */
    private final int imageSize;

    public ActivityGoodsOneRowTwoColAdapter(int imageSize, @Nullable List<GoodsList.ItemsBean> data) {
        super(R.layout.item_activity_goods_one_row_two_col, data);
        this.imageSize = imageSize;

        // The position is resolved through getItem, and a null result leaves the tap without
        // effect.
        setOnItemClickListener((adapter, view, position) -> {
            GoodsList.ItemsBean item = getItem(position);

            if (item != null) {
                // Activity items must carry non-null activity info, because its activity id is
                // part of the route.
                if (item.isActivity()) {
                    AppRouter.openGoodsDetails(
                            item.getProductId(),
                            item.getActivityInfo().getActivityId()
                    );
                } else {
                    AppRouter.openGoodsDetailsById(item.getProductId());
                }
            }
        });
    }

    private void applyStyle(BaseViewHolder helper) {
        HomeDataV2.HomeDataConfig config = getConfig();
        // Without a config nothing is restyled, so a recycled row keeps whatever colors and
        // visibility it had before.
        if (config == null) {
            return;
        }

//        销量
        helper.setGone(
                R.id.tv_sale,
                ViewStyleUtils.isDisplay(config.getSalesLabel().getDisplay())
        );
        helper.setTextColor(
                R.id.tv_sale,
                ViewStyleUtils.parseColor(config.getSalesLabel().getFontColor(), R.color.content)
        );

//        评分
        SimpleRatingBar ratingBar = helper.getView(R.id.star_view);
        ratingBar.setVisibility(ViewStyleUtils.isDisplay(config.getEvaluationLabel().getDisplay())
                ? View.VISIBLE : View.GONE);
        ratingBar.setFillColor(ViewStyleUtils.parseColor(config.getEvaluationLabel().getIconColor(), R.color.starFillBg));

//        商品名称
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setTextColor(ViewStyleUtils.parseColor(config.getGoodsTitle().getFontColor(), R.color.content));

//        折扣率
        helper.setGone(
                R.id.tv_reduction_ratio,
                ViewStyleUtils.isDisplay(config.getDiscountPercentage().getDisplay())
        );

//        活动价格
        TextView tvRealPrice = helper.getView(R.id.tv_real_price);
        tvRealPrice.setTextColor(ViewStyleUtils.parseColor(
                config.getDiscountPrice().getFontColor(),
                R.color.priceRed));

//        商品原价
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        tvOriginalPrice.setVisibility(ViewStyleUtils.isDisplay(config.getUnderlinedPrice().getDisplay())
                ? View.VISIBLE : View.GONE);
        tvOriginalPrice.setTextColor(ViewStyleUtils.parseColor(
                config.getUnderlinedPrice().getFontColor(), R.color.tint_BFBFBF));
        // The strike-through bit is OR-ed in, keeping the other paint flags; setting it again on a
        // rebind has no further effect.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //        折扣背景
        TextView tvReductionRatio = helper.getView(R.id.tv_reduction_ratio);
        tvReductionRatio.setTextColor(ViewStyleUtils.parseColor(
                config.getDiscountPercentage().getFontColor(),
                R.color.white
        ));
        float radiusDp = 6.0F;
        int radius = ViewStyleUtils.dp2px(radiusDp);
        // Radii pairs run top-left, top-right, bottom-right, bottom-left, so here only the
        // top-right and bottom-left corners are rounded.
        float[] radiusArr = new float[]{0, 0, radius, radius, 0, 0, radius, radius};
        RoundRectShape roundRectShape = new RoundRectShape(radiusArr, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(ViewStyleUtils.parseColor(
                config.getDiscountPercentage().getIconColor(),
                R.color.tag_ratio
        ));
        shapeDrawable.getPaint().setAntiAlias(true);
        // Each bind gets its own ShapeDrawable, so one row's tag color never leaks into another
        // row.
        tvReductionRatio.setBackground(shapeDrawable);

//        进度条
        helper.setGone(
                R.id.ll_progress,
                ViewStyleUtils.isDisplay(config.getProgressBar().getDisplay())
        );

        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        // Requires a LayerDrawable whose android.R.id.progress layer is a ScaleDrawable wrapping a
        // GradientDrawable; a differently built progress drawable makes these casts throw.
        LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        ScaleDrawable scaleDrawable = (ScaleDrawable) progressDrawable
                .findDrawableByLayerId(android.R.id.progress);

        GradientDrawable drawable = (GradientDrawable) scaleDrawable.getDrawable();
        drawable.setColor(ViewStyleUtils.parseColor(config.getProgressBar().getIconColor(), R.color.theme));
        helper.setTextColor(
                R.id.tv_progress_value,
                ViewStyleUtils.parseColor(config.getProgressBar().getFontColor(), R.color.tint_BFBFBF));
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsList.ItemsBean item) {
        // Styles are applied first so that visibility and colors always match the current config
        // before data is written.
        applyStyle(helper);

        helper.setText(R.id.tv_name, item.getProductTitle());
        ImageLoadUtils.load(mContext,
                ImageUrlUtils.getSizedUrl(item.getMainPictureUrl(),
                        imageSize),
                helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_sale,
                String.format(mContext.getString(R.string.sold), item.getSaleCount()));

        // Activity info is read without a null check, so each bound item must have it.
        GoodsList.ActivityInfo activityInfo = item.getActivityInfo();
        String activityPrice = activityInfo.getMinPrice();
        String originalPrice = item.getProductPrice();
        // Each price is the app currency string followed by NumberUtils.formatPrice of the raw
        // price string.
        helper.setText(R.id.tv_real_price,
                BaseApplication.getCurrency() + NumberUtils.formatPrice(activityPrice));
        helper.setText(R.id.tv_original_price,
                BaseApplication.getCurrency() + NumberUtils.formatPrice(originalPrice));
        helper.setText(R.id.tv_reduction_ratio,
                activityInfo.getDiscountRate());
        SimpleRatingBar ratingBar = helper.getView(R.id.star_view);
        ratingBar.setRating(NumberUtils.toFloat(item.getStarLevel()));

        int total = NumberUtils.toInt(activityInfo.getSumStockNum());
        int saleCount = NumberUtils.toInt(activityInfo.getUseStockNum());

        // Guards BigDecimal.divide against a zero divisor and the bar against max 0; the row then
        // shows an empty bar and 0%.
        if (total == 0) {
            saleCount = 0;
            total = 1;
        }

        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        // Setting max first matters because ProgressBar clamps progress to the existing max, which
        // a recycled row may carry from a smaller total.
        progressBar.setMax(total);
        progressBar.setProgress(saleCount);
        BigDecimal salePercentDecimal = new BigDecimal(saleCount);
        BigDecimal totalDecimal = new BigDecimal(total);
        // Two decimals are kept and the rest is truncated: 5 sold of 8 gives 0.625, then 0.62,
        // then 62.00, and 1 of 3 gives 33.
        BigDecimal progress = salePercentDecimal.divide(totalDecimal,
                2, RoundingMode.DOWN)
                .multiply(new BigDecimal("100"));
        // The label is the whole-number percent, such as "62%". Sales beyond the total are not
        // capped, so the label can exceed 100% while the bar stops at full.
        helper.setText(R.id.tv_progress_value,
                progress.setScale(0, RoundingMode.DOWN) + "%");
    }
}
