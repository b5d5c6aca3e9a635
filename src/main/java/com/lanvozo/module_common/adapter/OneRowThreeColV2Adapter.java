/*
 * Binds goods cards for a home floor with three products per row: picture, name, sales count,
 * current and struck-through prices, discount tag, star rating and, in progress mode, a stock
 * progress bar. convert fills texts and images, while bindPriceViews decides visibility and
 * colours. In progress mode these follow the floor config; otherwise they follow the item's
 * activity data. progressMode and the config are fixed per adapter, so every row follows the same
 * branch. A click opens goods details, passing the activity id for activity items.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.HomeDataV2;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_common.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 首页楼层V2 1行3列样式
 * */
public class OneRowThreeColV2Adapter extends BaseQuickAdapter<GoodsList.ItemsBean, BaseViewHolder> {

    /**
     * Full width of the floor; each card's picture is requested at a third of it.
     */
    private final int containerWidth;
    private final HomeDataV2.HomeDataConfig config;
    private final boolean progressMode;
    private final boolean isCompact;

    public OneRowThreeColV2Adapter(int containerWidth, @Nullable List<GoodsList.ItemsBean> list, HomeDataV2.HomeDataConfig config, boolean progressMode) {
        this(containerWidth,list,config,progressMode,false);
    }

    public OneRowThreeColV2Adapter(int containerWidth, @Nullable List<GoodsList.ItemsBean> list, HomeDataV2.HomeDataConfig config, boolean progressMode,boolean isCompact) {
        super(R.layout.item_goods_one_row_three_col_v2, list);
        this.config = config;
        this.isCompact = isCompact;
        this.progressMode = progressMode;
        this.containerWidth = containerWidth;
        setOnItemClickListener((adapter, view, position) -> {
            // getItem returns null for a position outside the data, hence the check. Activity
            // items must carry activity info, because its id is read without a null check.
            GoodsList.ItemsBean itemsBean = getItem(position);
            if (itemsBean != null) {
                if (itemsBean.isActivity())
                    AppRouter.openGoodsDetails(itemsBean.getProductId(), itemsBean.getActivityInfo().getActivityId());
                else
                    AppRouter.openGoodsDetailsById(itemsBean.getProductId());
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsList.ItemsBean item) {
        // true代表活动价的商品
        GoodsList.ActivityInfo activityInfo = item.getActivityInfo();
        // activityInfo is dereferenced unconditionally, so every item must carry one. A non-empty
        // activity min price marks the item as priced by its activity.
        boolean useActivityPrice = !TextUtils.isEmpty(activityInfo.getMinPrice());

        // 绑定价格
        bindPriceViews(helper, item, useActivityPrice);

        // 商品名称
        helper.setText(R.id.tv_name, item.getProductTitle());

        // 商品图片
        GlideUtils.loadGoodsImage(mContext,ImageUrlUtils.getSizedUrl(item.getMainPictureUrl(),containerWidth/3),helper.getView(R.id.iv_goods));

        // 销量
        helper.setText(R.id.tv_sale, String.format(mContext.getString(R.string.sold), item.getSaleCount()));

        // 现在的价格
        String currentPrice = (progressMode || useActivityPrice) ?
                activityInfo.getMinPrice() :
                item.getMinPrice();

        // 划掉的价格
        String underlinedPrice = item.getMinPrice();

        // 价格
        helper.setText(R.id.tv_real_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(currentPrice));
        // The struck price is always the item's own min price, while the shown price switches to
        // the activity min price in progress mode or for activity items. For example, an item
        // priced 20 with activity price 15 shows 15 over a struck 20. A plain item shows 20 in
        // both views, and bindPriceViews hides the struck one.
        helper.setText(R.id.tv_original_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(underlinedPrice));
        // The discount text is set even when empty; bindPriceViews decides whether the tag is
        // shown.
        helper.setText(R.id.tv_reduction_ratio, activityInfo.getDiscountRate());

        // 评价
        SimpleRatingBar ratingBar = helper.getView(R.id.star_view);
        ratingBar.setRating(DecimalUtils.toFloat(item.getStarLevel()));

        // 进度
        if (progressMode) {
            int sumStockNum = DecimalUtils.toInt(activityInfo.getSumStockNum());
            int useStockNum = DecimalUtils.toInt(activityInfo.getUseStockNum());
            // A zero total stock would make BigDecimal.divide throw, so it is treated as 1 with
            // nothing used, which gives 0%.
            if (sumStockNum == 0) {
                sumStockNum = 1;
                useStockNum = 0;
            }
            ProgressBar progressBar = helper.getView(R.id.progress_bar);
            progressBar.setMax(sumStockNum);
            progressBar.setProgress(useStockNum);
            // Used over total is cut to two decimals, then multiplied by 100 and cut to a whole
            // number, always rounding down. So 2 of 3 gives 0.66 and then 66%, and 1 of 3 gives
            // 33%.
            helper.setText(R.id.tv_progress_value,
                    new BigDecimal(useStockNum)
                            .divide(new BigDecimal(sumStockNum),2,RoundingMode.DOWN)
                            .multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_DOWN) +
                            "%"
            );
        }
    }

    /**
     * 绑定价格
     * */
    private void bindPriceViews(BaseViewHolder holder,GoodsList.ItemsBean itemsBean,boolean useActivityPrice) {
        // The defaults below cover a plain item outside progress mode: real price shown, struck
        // price and discount tag hidden.
        boolean showReductionRatio = false;

        // 销量
        boolean showSale = DisplayUtils.isTrue(config.getSalesLabel().getDisplay()) &&
                DecimalUtils.toInt(itemsBean.getSaleCount()) > 10;
        // Sales need both the config flag and a count above 10: a count of 11 shows, 10 hides.
        holder.setGone(R.id.tv_sale,showSale);
        holder.setTextColor(R.id.tv_sale,DisplayUtils.parseColorOrRes(config.getSalesLabel().getFontColor(), R.color.tint_BFBFBF));

        // 星星
        SimpleRatingBar ratingBar = holder.getView(R.id.star_view);
        ratingBar.setFillColor(DisplayUtils.parseColorOrRes(config.getEvaluationLabel().getIconColor(), R.color.starFillBg));

        // 价格视图
        TextView tvRealPrice = holder.getView(R.id.tv_real_price);
        TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
        // OR-ing keeps the paint's other flags, and repeating it on each bind changes nothing once
        // the flag is set.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        int realPriceVisibility = View.VISIBLE;
        int originPriceVisibility = View.GONE;

        // In progress mode, every element's visibility and colour comes from the config,
        // regardless of activity pricing.
        if (progressMode) {
            // 星星
            int starVisibility = View.GONE;
            if (DisplayUtils.isTrue(config.getEvaluationLabel().getDisplay())) {
                starVisibility = View.VISIBLE;
            }
            ratingBar.setVisibility(starVisibility);

            // 商品名字
            TextView tvName = holder.getView(R.id.tv_name);
            tvName.setTextColor(DisplayUtils.parseColorOrRes(config.getGoodsTitle().getFontColor(), R.color.content));
            int nameVisibility = View.GONE;
            if (DisplayUtils.isTrue(config.getGoodsTitle().getDisplay())) {
                nameVisibility = View.VISIBLE;
            }
            tvName.setVisibility(nameVisibility);

            // 显示折扣
            if (DisplayUtils.isTrue(config.getDiscountPercentage().getDisplay())) {
                showReductionRatio = true;
            }
            // 显示实际价格
            realPriceVisibility = View.GONE;
            if (DisplayUtils.isTrue(config.getDiscountPrice().getDisplay())) {
                realPriceVisibility = View.VISIBLE;
            }
            tvRealPrice.setTextColor(DisplayUtils.parseColorOrRes(config.getDiscountPrice().getFontColor(), R.color.content));

            // 显示横线价格
            if (DisplayUtils.isTrue(config.getUnderlinedPrice().getDisplay())) {
                originPriceVisibility = View.VISIBLE;
            }
            tvOriginalPrice.setTextColor(DisplayUtils.parseColorOrRes(config.getUnderlinedPrice().getFontColor(), R.color.tint_BFBFBF));

            // 折扣
            TextView tvReduction = holder.getView(R.id.tv_reduction_ratio);
            tvReduction.setTextColor(DisplayUtils.parseColorOrRes(config.getDiscountPercentage().getFontColor(), R.color.white));
            // 背景
            int cornerRadius = DisplayUtils.dpToPx(6);
            // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the top-right and bottom-left corners are rounded, by 6dp.
            float[] outerR = new float[]{0, 0, cornerRadius, cornerRadius, 0, 0, cornerRadius, cornerRadius};// 外圆角半径
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
            shapeDrawable.getPaint().setColor(DisplayUtils.parseColorOrRes(config.getDiscountPercentage().getIconColor(), R.color.tag_ratio));
            shapeDrawable.getPaint().setAntiAlias(true);
            tvReduction.setBackground(shapeDrawable);

            // 进度条是否显示
            holder.setGone(R.id.ll_progress,DisplayUtils.isTrue(config.getProgressBar().getDisplay()));
            // 进度条背景
            ProgressBar progressBar = holder.getView(R.id.progress_bar);
            // The casts require progress_bar's progress drawable to be a layer list whose progress
            // layer is a scale drawable wrapping a shape; any other drawable throws
            // ClassCastException.
            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            Drawable finalDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);
            ScaleDrawable scaleDrawable = (ScaleDrawable) finalDrawable;
            GradientDrawable gradientDrawable = (GradientDrawable) scaleDrawable.getDrawable();
            int color = DisplayUtils.parseColorOrRes(config.getProgressBar().getIconColor(), R.color.tag_ratio);
            gradientDrawable.setColor(color);
            holder.setTextColor(R.id.tv_progress_value,DisplayUtils.parseColorOrRes(config.getProgressBar().getFontColor(), R.color.tint_BFBFBF));
        } else {
            // 活动商品显示折扣率和星级
            if (useActivityPrice) {
                // Only activity items change the defaults here. Others keep no discount tag and no
                // struck price, and their star bar is shown.
                showReductionRatio = !TextUtils.isEmpty(itemsBean.getActivityInfo().getDiscountRate());
                // An empty discount rate hides both the tag and the struck price, since the struck
                // price copies this visibility.
                int reductionVisibility = View.GONE;
                if (showReductionRatio) {
                    reductionVisibility = View.VISIBLE;
                }

                // 星星
                int starVisibility = View.GONE;
                // Stars need the config flag and a positive star level; a level of 0 hides the bar
                // even when the config enables it.
                if (DisplayUtils.isTrue(config.getEvaluationLabel().getDisplay()) &&
                        DecimalUtils.toFloat(itemsBean.getStarLevel()) > 0) {
                    starVisibility = View.VISIBLE;
                }

                ratingBar.setVisibility(starVisibility);
                // 划线价与折扣率一同显示
                originPriceVisibility = reductionVisibility;
            } else {
                ratingBar.setVisibility(View.VISIBLE);
            }
        }

        // All branches meet here, and the three price views take their final visibility only now,
        // so the flags above must be settled first.
        holder.setGone(R.id.tv_reduction_ratio,showReductionRatio);
        tvRealPrice.setVisibility(realPriceVisibility);
        tvOriginalPrice.setVisibility(originPriceVisibility);

    }

}
