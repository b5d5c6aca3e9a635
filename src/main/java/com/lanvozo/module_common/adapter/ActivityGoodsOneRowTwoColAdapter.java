/*
 * Binds activity goods in a row-of-two layout: each bind restyles the row from the base adapter's
 * shared config, then fills title, image, prices, discount text, transport label, star rating and
 * a stock-progress bar. Tapping a row opens goods details, with the activity id added for activity
 * items. Image size comes from the caller instead of a fixed value.
 */
package com.lanvozo.module_common.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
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
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_common.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 活动商品适配器
 */
public class ActivityGoodsOneRowTwoColAdapter extends ActivityGoodsBaseAdapter {
    /**
     * Size passed to ImageUrlUtils.getSizedUrl for each goods image, fixed at construction.
     */
    private final int imageSize;

    public ActivityGoodsOneRowTwoColAdapter(int imageSize, @Nullable List<GoodsList.ItemsBean> data) {
        super(R.layout.item_activity_goods_one_row_two_col, data);
        this.imageSize = imageSize;
        // Only a whole-row click listener is set; this layout registers no child clicks.
        setOnItemClickListener((adapter, view, position) -> {
            GoodsList.ItemsBean item = getItem(position);
            if (null == item) {
                // A null item, as getItem gives for an out-of-range position, ends the click.
                return;
            }
            // Activity items pass their activity id along with the product id; others route by
            // product id only.
            if (item.isActivity()) {
                AppRouter.openGoodsDetails(item.getProductId(), item.getActivityInfo().getActivityId());
            } else {
                AppRouter.openGoodsDetailsById(item.getProductId());
            }
        });
    }

    /**
     * Copies the config's display flags and colors onto the row; the sales text needs its display
     * flag plus a parsed sale count over 10, so 12 shows and 10 hides.
     */
    private void applyConfigStyles(BaseViewHolder holder, GoodsList.ItemsBean item) {
        HomeDataV2.HomeDataConfig config = getConfig();
        // No config means no styling at all here; the views keep their layout or earlier-bind
        // state.
        if (null == config) {
            return;
        }
        // 销量显示
        holder.setGone(R.id.tv_sale, DisplayUtils.isTrue(config.getSalesLabel().getDisplay())
                && DecimalUtils.toInt(item.getSaleCount()) > 10);
        // 销量字体颜色
        holder.setTextColor(R.id.tv_sale, DisplayUtils.parseColorOrRes(config.getSalesLabel().getFontColor(), R.color.tint_BFBFBF));
        // 评分显示
        SimpleRatingBar ratingBar = holder.getView(R.id.star_view);
        // This visibility is replaced later in convert, which also requires a positive star level.
        ratingBar.setVisibility(
                DisplayUtils.isTrue(config.getEvaluationLabel().getDisplay())
                        ? View.VISIBLE : View.GONE);
        // 评分颜色
        ratingBar.setFillColor(DisplayUtils.parseColorOrRes(config.getEvaluationLabel().getIconColor(), R.color.starFillBg));
        // 商品名称字体颜色
        TextView tvGoodsTitle = holder.getView(R.id.tv_name);
        tvGoodsTitle.setTextColor(DisplayUtils.parseColorOrRes(config.getGoodsTitle().getFontColor(), R.color.content));
        // 折扣率显示
        holder.setGone(R.id.tv_reduction_ratio, DisplayUtils.isTrue(config.getDiscountPercentage().getDisplay()));
        // 活动价字体颜色
        TextView tvRealPrice = holder.getView(R.id.tv_real_price);
        tvRealPrice.setTextColor(DisplayUtils.parseColorOrRes(config.getDiscountPrice().getFontColor(), R.color.content));
        // 原商品价格显示、样式
        TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
        tvOriginalPrice.setVisibility(DisplayUtils.isTrue(config.getUnderlinedPrice().getDisplay()) ? View.VISIBLE : View.GONE);
        tvOriginalPrice.setTextColor(DisplayUtils.parseColorOrRes(config.getUnderlinedPrice().getFontColor(), R.color.tint_BFBFBF));
        // Strike-through is OR-ed onto the existing paint flags, so other paint flags stay and
        // repeat binds change nothing.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 折扣率字体颜色、背景
        TextView tvReductionRatio = holder.getView(R.id.tv_reduction_ratio);
        tvReductionRatio.setTextColor(DisplayUtils.parseColorOrRes(config.getDiscountPercentage().getFontColor(), R.color.white));
        // 圆角处理
        int radius = DisplayUtils.dpToPx(6.0F);
        // Radius pairs run top-left, top-right, bottom-right, bottom-left, so this badge rounds
        // only its top-right and bottom-left corners, the mirror of the single-column layout.
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{
                0, 0,
                radius, radius,
                0, 0,
                radius, radius
        }, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(DisplayUtils.parseColorOrRes(config.getDiscountPercentage().getIconColor(), R.color.tag_ratio));
        shapeDrawable.getPaint().setAntiAlias(true);
        tvReductionRatio.setBackground(shapeDrawable);

        // 进度条显示
        holder.setGone(R.id.ll_progress, DisplayUtils.isTrue(config.getProgressBar().getDisplay()));
        // 进度条颜色
        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        // These casts assume a layer-list progress drawable with a ScaleDrawable over a
        // GradientDrawable at android.R.id.progress, else ClassCastException is thrown.
        Drawable drawable = progressBar.getProgressDrawable();
        LayerDrawable layerDrawable = (LayerDrawable) drawable;
        ScaleDrawable progressDrawable = (ScaleDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);
        GradientDrawable gradientDrawable = (GradientDrawable) progressDrawable.getDrawable();
        int color = DisplayUtils.parseColorOrRes(config.getProgressBar().getIconColor(), R.color.tag_ratio);
        gradientDrawable.setColor(color);
        // 进度文字颜色
        holder.setTextColor(R.id.tv_progress_value, DisplayUtils.parseColorOrRes(config.getProgressBar().getFontColor(), R.color.tint_BFBFBF));

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GoodsList.ItemsBean item) {

        // 样式
        applyConfigStyles(holder, item);

        // 文字
        holder.setText(R.id.tv_name, item.getProductTitle());
        // The URL is sized by the constructor's imageSize rather than a fixed value.
        GlideUtils.loadGoodsImage(mContext, ImageUrlUtils.getSizedUrl(
                item.getMainPictureUrl(), imageSize),
                holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_sale, String.format(mContext.getString(R.string.sold), item.getSaleCount()));
        GoodsList.ActivityInfo activityInfo = item.getActivityInfo();
        String realPrice = activityInfo.getMinPrice();
        String originalPrice = item.getProductPrice();
        // Activity minimum price and product price are each shown as currency plus DecimalUtils'
        // decimal string.
        holder.setText(R.id.tv_real_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(realPrice));
        holder.setText(R.id.tv_original_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(originalPrice));
        holder.setText(R.id.tv_reduction_ratio, activityInfo.getDiscountRate());

        // 运输方式
        String transportMode = item.getTransportMode();
        // Delivery type "1" with a non-empty mode shows the label, choosing air for "1", sea for
        // "2" and land for anything else; otherwise the label is hidden.
        if ("1".equals(item.getDeliveryType()) && !TextUtils.isEmpty(transportMode)) {
            holder.setGone(R.id.tv_tran_mode_v2, true);
            holder.setText(R.id.tv_tran_mode_v2,
                    DisplayUtils.getStringFromContext(mContext,
                            "1".equals(transportMode) ? R.string.by_air :
                                    ("2".equals(transportMode) ? R.string.by_sea : R.string.by_land)
                    ));
        } else {
            holder.setGone(R.id.tv_tran_mode_v2, false);
        }

        // 评分
        SimpleRatingBar ratingBar = holder.getView(R.id.star_view);

        float starLevel = DecimalUtils.toFloat(item.getStarLevel());
        ratingBar.setRating(starLevel);
        // The rating is hidden whenever the star level is 0 or below, or when the config turns it off.
        HomeDataV2.HomeDataConfig config = getConfig();
        // Without a config, only the star level decides, so a level of 4.5 shows the bar and 0
        // hides it.
        ratingBar.setVisibility(starLevel > 0
                && (null == config || DisplayUtils.isTrue(config.getEvaluationLabel().getDisplay()))
                ? View.VISIBLE : View.GONE);


        // 进度
        int sumStockNum = DecimalUtils.toInt(activityInfo.getSumStockNum()); // 总数量
        int useStockNum = DecimalUtils.toInt(activityInfo.getUseStockNum()); // 消耗数量
        // A zero total is replaced by 1 with 0 used, keeping setMax positive and stopping
        // BigDecimal.divide from throwing ArithmeticException; the row then reads 0%.
        if (sumStockNum == 0) {
            sumStockNum = 1;
            useStockNum = 0;
        }
        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        progressBar.setMax(sumStockNum);
        progressBar.setProgress(useStockNum);

        BigDecimal sold = new BigDecimal(useStockNum);
        BigDecimal max = new BigDecimal(sumStockNum);

        // Truncating twice yields a floored whole percent: 199 used of 200 is 0.995, cut to 0.99,
        // times 100 gives 99%, never rounded up to 100.
        BigDecimal percent = sold
                .divide(max, 2, RoundingMode.DOWN)
                .multiply(new BigDecimal("100"))
                .setScale(0, RoundingMode.DOWN);
        holder.setText(R.id.tv_progress_value, percent + "%");

    }
}
