/*
 * Binds goods items into a three-column row cell, styling its labels from a home-page display
 * config and filling in the name, image, sales, prices, stars and, optionally, a stock progress
 * bar. convert first calls applyLabelStyles to set visibility and colours, then writes the item's
 * data into those views. showProgress picks between two modes. With it, each label's display flag
 * and colours come from homeConfig and the progress bar is filled from activity stock counts.
 * Without it, the discount ratio and the struck-through price appear only for activity items that
 * carry a discount rate. Tapping a cell opens the goods detail page, adding the activity id for
 * activity items.
 */
package com.lanvozo.module_main.adapter;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.lanvozo.module_common.utils.ImageLoadUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_common.utils.NumberUtils;
import com.lanvozo.module_common.utils.ViewStyleUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_main.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class OneRowThreeColV2Adapter extends BaseQuickAdapter<GoodsList.ItemsBean, BaseViewHolder> {

    private final HomeDataV2.HomeDataConfig homeConfig;
    private final boolean activityMode;
    private final boolean showProgress;
    /**
     * Width the picture URL is sized from; convert requests a third of it for each goods image.
     */
    private final int imageSize;

    /**
     * Delegates with activityMode set to false.
     */
    public OneRowThreeColV2Adapter(int imageSize, @Nullable List<GoodsList.ItemsBean> data, HomeDataV2.HomeDataConfig homeConfig, boolean showProgress) {
        this(imageSize, data, homeConfig, showProgress, false);
    }

    public OneRowThreeColV2Adapter(int imageSize, @Nullable List<GoodsList.ItemsBean> data, HomeDataV2.HomeDataConfig homeConfig, boolean showProgress, boolean activityMode) {
        super(R.layout.item_goods_one_row_three_col_v2, data);
        this.homeConfig = homeConfig;
        this.activityMode = activityMode;
        this.showProgress = showProgress;
        this.imageSize = imageSize;

        // Registered once per adapter instance. A null item from getItem does nothing. Items whose
        // isActivity() is true open details with both product id and activity id; the rest open
        // with the product id alone.
        setOnItemClickListener((adapter, view, position) -> {
            GoodsList.ItemsBean item = getItem(position);
            if (item != null) {
                if (item.isActivity()) {
                    AppRouter.openGoodsDetails(item.getProductId(), item.getActivityInfo().getActivityId());
                } else {
                    AppRouter.openGoodsDetailsById(item.getProductId());
                }
            }
        });
    }

    /**
     * Decides which labels of a cell show and in what colour, so it has to run before convert
     * writes texts and values. The three flags start as ratio hidden, real price shown and
     * original price hidden. One of the two branches below overrides them, and they are applied
     * together at the end.
     */
    private void applyLabelStyles(BaseViewHolder helper, GoodsList.ItemsBean item, boolean isActivity) {
        //销量
        helper.setGone(R.id.tv_sale, ViewStyleUtils.isDisplayed(this.homeConfig.getSalesLabel().getDisplay()));
        helper.setTextColor(R.id.tv_sale, ViewStyleUtils.getColor(this.homeConfig.getSalesLabel().getFontColor(), R.color.content));
        //星级
        SimpleRatingBar ratingBar = helper.getView(R.id.star_view);
        boolean isStarDisplayed = ViewStyleUtils.isDisplayed(this.homeConfig.getEvaluationLabel().getDisplay());
        ratingBar.setVisibility(isStarDisplayed ? View.VISIBLE : View.GONE);
        ratingBar.setFillColor(ViewStyleUtils.getColor(this.homeConfig.getEvaluationLabel().getIconColor(), R.color.starFillBg));
        boolean mShowRatio = false;
        boolean mShowRealPrice = true;
        boolean mShowOriginalPrice = false;
        //价格
        TextView realPrice = helper.getView(R.id.tv_real_price);
        TextView orgPrice = helper.getView(R.id.tv_original_price);
        // ORs the strike-through bit into the existing paint flags so other flags survive;
        // repeating it on every rebind changes nothing further.
        orgPrice.getPaint().setFlags(orgPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Config-driven mode: each visible label's display flag and colour are read from
        // homeConfig, and each getColor call is paired with a resource colour.
        if (showProgress) {
            //商品名称
            TextView nameText = helper.getView(R.id.tv_name);
            nameText.setTextColor(ViewStyleUtils.getColor(homeConfig.getGoodsTitle().getFontColor(), R.color.content));
            nameText.setVisibility(ViewStyleUtils.isDisplayed(homeConfig.getGoodsTitle().getDisplay()) ? View.VISIBLE : View.GONE);
            //优惠比例
            mShowRatio = ViewStyleUtils.isDisplayed(homeConfig.getDiscountPercentage().getDisplay());
            //标签/划线价/秒杀价
            mShowRealPrice = ViewStyleUtils.isDisplayed(homeConfig.getDiscountPrice().getDisplay());
            realPrice.setTextColor(ViewStyleUtils.getColor(homeConfig.getDiscountPrice().getFontColor(), R.color.priceRed));
            mShowOriginalPrice = ViewStyleUtils.isDisplayed(homeConfig.getUnderlinedPrice().getDisplay());
            orgPrice.setTextColor(ViewStyleUtils.getColor(homeConfig.getUnderlinedPrice().getFontColor(), R.color.tint_BFBFBF));
            //优惠比例
            TextView ratioText = helper.getView(R.id.tv_reduction_ratio);
            ratioText.setTextColor(ViewStyleUtils.getColor(homeConfig.getDiscountPercentage().getFontColor(), R.color.white));
            int radius = ViewStyleUtils.dpToPx(6.0F);
            // Outer radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the top-right and bottom-left corners get the 6dp curve and the other two
            // stay square.
            float[] rids = new float[8];
            rids[0] = 0;
            rids[1] = 0;
            rids[2] = radius;
            rids[3] = radius;
            rids[4] = 0;
            rids[5] = 0;
            rids[6] = radius;
            rids[7] = radius;
            // Null inset and null inner radii make this a solid filled rounded rectangle rather
            // than a ring.
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(rids, null, null));
            shapeDrawable.getPaint().setColor(ViewStyleUtils.getColor(homeConfig.getDiscountPercentage().getIconColor(), R.color.tag_ratio));
            shapeDrawable.getPaint().setAntiAlias(true);// 设置是否抗锯齿
            ratioText.setBackground(shapeDrawable);
            //进度条
            helper.setGone(R.id.ll_progress, ViewStyleUtils.isDisplayed(homeConfig.getProgressBar().getDisplay()));
            ProgressBar progressBar = helper.getView(R.id.progress_bar);
            // Expects the bar's progress drawable to be a layer list whose progress layer is a
            // ScaleDrawable wrapping a GradientDrawable; any other structure throws
            // ClassCastException on these casts. Recolouring the inner gradient tints only the
            // filled part of the bar.
            LayerDrawable drawable = (LayerDrawable) progressBar.getProgressDrawable();
            ScaleDrawable scaleDrawable = (ScaleDrawable) drawable.findDrawableByLayerId(android.R.id.progress);
            GradientDrawable progressDrawable = (GradientDrawable) scaleDrawable.getDrawable();
            progressDrawable.setColor(ViewStyleUtils.getColor(homeConfig.getProgressBar().getIconColor(), R.color.theme));
            helper.setTextColor(R.id.tv_progress_value, ViewStyleUtils.getColor(homeConfig.getProgressBar().getFontColor(), R.color.tint_BFBFBF));
        } else {
            // Without the progress bar, the ratio and the struck price show only for activity
            // items with a non-empty discount rate, and always together; plain items show the real
            // price alone.
            if (isActivity) {
                mShowRatio = !TextUtils.isEmpty(item.getActivityInfo().getDiscountRate());
                mShowOriginalPrice = mShowRatio;
            } else {
                mShowOriginalPrice = false;
                mShowRatio = false;
            }
        }
        // Visibility is applied here once for both branches, so a recycled view does not keep the
        // previous item's label state.
        helper.setGone(R.id.tv_reduction_ratio, mShowRatio);
        realPrice.setVisibility(mShowRealPrice ? View.VISIBLE : View.GONE);
        orgPrice.setVisibility(mShowOriginalPrice ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsList.ItemsBean item) {
        GoodsList.ActivityInfo activityInfo = item.getActivityInfo();
        // An item counts as an activity here when its activity info has a non-empty minimum price,
        // which is a separate test from item.isActivity() in the click handler.
        boolean isActivity = !TextUtils.isEmpty(activityInfo.getMinPrice());
        //applyLabelStyles根据配置初始化展示的标签
        applyLabelStyles(helper, item, isActivity);
        helper.setText(R.id.tv_name, item.getProductTitle());
        ImageLoadUtils.load(mContext, ImageUrlUtils.getSizedUrl(item.getMainPictureUrl(), imageSize / 3), (ImageView) helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_sale, String.format(mContext.getString(R.string.sold), item.getSaleCount()));
        // The real price is the item's own minimum price only when neither showProgress nor
        // isActivity holds; otherwise it is the activity minimum price. The original price is
        // always the item's own minimum price.
        String realPrice = !(showProgress || isActivity) ? item.getMinPrice() : activityInfo.getMinPrice();
        String orgPrice = item.getMinPrice();
        helper.setText(R.id.tv_real_price, BaseApplication.getCurrency() + NumberUtils.formatPrice(realPrice));
        helper.setText(R.id.tv_original_price, BaseApplication.getCurrency() + NumberUtils.formatPrice(orgPrice));
        // Set even when the ratio view is hidden, so the text is already in place whenever
        // applyLabelStyles shows it.
        helper.setText(R.id.tv_reduction_ratio, activityInfo.getDiscountRate());
        SimpleRatingBar starView = helper.getView(R.id.star_view);
        starView.setRating(NumberUtils.parseStarLevel(item.getStarLevel()));
        if (showProgress) {
            int sumNum = NumberUtils.parseStock(activityInfo.getSumStockNum());
            int useNum = NumberUtils.parseStock(activityInfo.getUseStockNum());
            // A zero total is replaced by 0 used of 1. This gives an empty bar and "0%" and keeps
            // the BigDecimal division below from dividing by zero.
            if (sumNum == 0) {
                useNum = 0;
                sumNum = 1;
            }
            // Max and progress are the raw stock counts, so the fill equals used over total.
            // Example: 37 used of 120 gives about 0.3083, which is cut to 0.30 at two decimals,
            // times 100 is 30.00, and is scaled down to 30, so the cell shows "30%".
            ProgressBar progressBar = helper.getView(R.id.progress_bar);
            progressBar.setMax(sumNum);
            progressBar.setProgress(useNum);
            // used share of the stock as a whole percentage, rounded down
            helper.setText(R.id.tv_progress_value, new BigDecimal(useNum).divide(new BigDecimal(sumNum), 2, RoundingMode.DOWN)
                    .multiply(new BigDecimal("100")).setScale(0, RoundingMode.DOWN) + "%");
        }
    }
}
