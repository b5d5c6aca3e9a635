/*
 * Binds activity goods rows: each bind first restyles the row from the shared config kept by the
 * base adapter, then fills title, image, prices, discount text, shop name, rating, transport label
 * and a stock-progress bar. Row taps open goods details, adding the activity id for activity
 * items, and taps on the store-name row open the shop page.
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

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 活动商品适配器
 */
public class ActivityGoodsAdapter extends ActivityGoodsBaseAdapter {

    /**
     * Both listeners are attached once here; the child listener only fires for views registered
     * through addOnClickListener in convert, which here is the store-name row.
     */
    public ActivityGoodsAdapter(@Nullable List<GoodsList.ItemsBean> data) {
        super(R.layout.item_activity_goods, data);

        setOnItemClickListener((adapter, view, position) -> {
            GoodsList.ItemsBean item = getItem(position);
            // getItem returns null for a position outside the data list, so a stale click does
            // nothing.
            if (null == item) {
                return;
            }
            // Activity items open details with both product id and activity id; any other item
            // opens by product id alone.
            if (item.isActivity()) {
                AppRouter.openGoodsDetails(item.getProductId(), item.getActivityInfo().getActivityId());
            } else {
                AppRouter.openGoodsDetailsById(item.getProductId());
            }
        });

        setOnItemChildClickListener((adapter, view, position) -> {
            GoodsList.ItemsBean item = getItem(position);
            if (null == item) {
                return;
            }
            // Opens the shop page for the item's shop id with an empty string as the second
            // argument.
            AppRouter.openShopDetails(item.getShopId(), "");
        });
    }

    /**
     * Applies display flags and colors from the config to the row's views, pairing each config
     * color with a color resource. The sales label shows only when its flag is true and the sale
     * count parses above 10, so 10 stays hidden and 11 shows.
     */
    private void applyConfigStyles(BaseViewHolder holder, GoodsList.ItemsBean item) {
        HomeDataV2.HomeDataConfig config = getConfig();
        // With no config this returns before touching any view, so the row keeps whatever the
        // layout or an earlier bind set.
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
        // convert sets this visibility again after this method, adding the star-level check, so
        // this value does not survive the bind.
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
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 折扣率字体颜色、背景
        TextView tvReductionRatio = holder.getView(R.id.tv_reduction_ratio);
        tvReductionRatio.setTextColor(DisplayUtils.parseColorOrRes(config.getDiscountPercentage().getFontColor(), R.color.white));
        // 圆角处理
        int radius = DisplayUtils.dpToPx(6.0F);
        // Outer radii come as x,y pairs for top-left, top-right, bottom-right, bottom-left, so
        // only the top-left and bottom-right corners are rounded, each by the dpToPx(6) radius.
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{
                radius, radius,
                0, 0,
                radius, radius,
                0, 0
        }, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(DisplayUtils.parseColorOrRes(config.getDiscountPercentage().getIconColor(), R.color.tag_ratio));
        shapeDrawable.getPaint().setAntiAlias(true);
        tvReductionRatio.setBackground(shapeDrawable);

        // 进度条显示
        holder.setGone(R.id.ll_progress, DisplayUtils.isTrue(config.getProgressBar().getDisplay()));
        // 进度条颜色
        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        // The progress drawable must be a layer list whose progress layer is a ScaleDrawable
        // wrapping a GradientDrawable; any other structure makes these casts throw
        // ClassCastException.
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
        // Requests an image URL sized to 400 AutoSize mm converted to pixels for the current
        // context.
        GlideUtils.loadGoodsImage(mContext, ImageUrlUtils.getSizedUrl(
                item.getMainPictureUrl(), AutoSizeUtils.mm2px(mContext, 400)),
                holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_sale, String.format(mContext.getString(R.string.sold), item.getSaleCount()));
        GoodsList.ActivityInfo activityInfo = item.getActivityInfo();
        String realPrice = activityInfo.getMinPrice();
        String originalPrice = item.getProductPrice();
        // The large price is the activity's minimum price and the struck-through one is the
        // product price, each prefixed with the app currency.
        holder.setText(R.id.tv_real_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(realPrice));
        holder.setText(R.id.tv_original_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(originalPrice));
        holder.setText(R.id.tv_reduction_ratio, activityInfo.getDiscountRate());

        // 店铺名称
        holder.addOnClickListener(R.id.ll_store_name);
        // The store row shows only when the shop name is non-empty; its click was registered just
        // above.
        holder.setGone(R.id.ll_store_name, !TextUtils.isEmpty(item.getShopName()));
        holder.setText(R.id.tv_store_name, item.getShopName());

        // 评分
        SimpleRatingBar ratingBar = holder.getView(R.id.star_view);

        float starLevel = DecimalUtils.toFloat(item.getStarLevel());
        ratingBar.setRating(starLevel);
        // The rating is hidden whenever the star level is 0 or below, or the config hides it.
        HomeDataV2.HomeDataConfig config = getConfig();
        // A missing config counts as showing the rating, unlike applyConfigStyles which does
        // nothing without one.
        boolean showRating = null == config || DisplayUtils.isTrue(config.getEvaluationLabel().getDisplay());
        ratingBar.setVisibility(starLevel > 0 && showRating ? View.VISIBLE : View.GONE);

        // 运输方式
        String transportMode = item.getTransportMode();
        // The label shows only for delivery type "1" with a non-empty transport mode: "1" maps to
        // air, "2" to sea, and any other value such as "3" to land.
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

        // 进度
        int sumStockNum = DecimalUtils.toInt(activityInfo.getSumStockNum()); // 总数量
        int useStockNum = DecimalUtils.toInt(activityInfo.getUseStockNum()); // 消耗数量
        // A zero total becomes 1 with 0 used, so the bar reads empty and the division below cannot
        // divide by zero, which BigDecimal would reject with ArithmeticException.
        if (sumStockNum == 0) {
            sumStockNum = 1;
            useStockNum = 0;
        }
        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        progressBar.setMax(sumStockNum);
        progressBar.setProgress(useStockNum);

        BigDecimal sold = new BigDecimal(useStockNum);
        BigDecimal max = new BigDecimal(sumStockNum);

        // Division truncates to two places before scaling, giving a floored whole percent: 37 used
        // of 120 is 0.3083, cut to 0.30, times 100 is 30, shown as 30%.
        BigDecimal percent = sold
                .divide(max, 2, RoundingMode.DOWN)
                .multiply(new BigDecimal("100"))
                .setScale(0, RoundingMode.DOWN);
        holder.setText(R.id.tv_progress_value, percent + "%");

    }
}
