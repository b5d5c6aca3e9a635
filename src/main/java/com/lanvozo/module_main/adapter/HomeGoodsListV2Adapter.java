/*
 * Binds product cards like the first goods list, plus optional sales and rating display, a
 * transport-mode label and flash-activity pricing. Stock and price come from the activity when the
 * item is an activity with an activityId. Otherwise they come from the item itself, with discount
 * info taking precedence over activity pricing for the price. The display flags set by
 * setDisplayOptions are read on every bind, so changing them affects rows bound afterwards.
 */
package com.lanvozo.module_main.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.GoodsDiscountInfo;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_main.R;

import java.math.BigDecimal;
import java.util.List;

public class HomeGoodsListV2Adapter extends BaseQuickAdapter<GoodsList.ItemsBean, BaseViewHolder> {
    private final int imageSize;
    /**
     * Sales and rating start hidden, because these fields default to false, while the discount
     * ratio starts shown.
     */
    private boolean showSales;
    private boolean showRating;
    private boolean showDiscountRatio;

    public HomeGoodsListV2Adapter(@Nullable List<GoodsList.ItemsBean> data, int imageSize) {
        super(R.layout.item_home_goods_list_v2, data);
        this.imageSize = imageSize;
        showDiscountRatio = true;
    }

    /**
     * 根据库存改变控件透明度
     */
    private void changeAlphaByStock(BaseViewHolder helper, int viewId, int stock) {
        helper.setAlpha(viewId, stock > 0 ? 1.0f : 0.7f);
    }

    public void setDisplayOptions(boolean showSales, boolean showRating, boolean showDiscountRatio) {
        this.showSales = showSales;
        this.showRating = showRating;
        this.showDiscountRatio = showDiscountRatio;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsList.ItemsBean item) {
        // The sales text shows only when enabled and the count is above 10. For example, 10 stays
        // hidden and 11 shows.
        helper.setGone(R.id.tv_sale, showSales && DecimalUtils.toInt(item.getSaleCount()) > 10);
        helper.setText(R.id.tv_sale, String.format(mContext.getString(R.string.sold), item.getSaleCount()));
        helper.setText(R.id.tv_name, item.getProductTitle());

        ImageView ivGoods = helper.getView(R.id.iv_goods);
        GlideUtils.loadGoodsImage(mContext, ImageUrlUtils.getSizedUrl(item.getMainPictureUrl(), imageSize), ivGoods);

        //评分
        SimpleRatingBar ratingBar = helper.getView(R.id.star_view);
        float star = DecimalUtils.toFloat(item.getStarLevel());
        ratingBar.setRating(star);
        ratingBar.setVisibility(showRating && star > 0 ? View.VISIBLE : View.GONE);

        // 处理售罄样式
        GoodsList.ActivityInfo activityInfo = item.getActivityInfo();
        // Activity items with a non-empty activityId use the activity's current stock, so the
        // sold-out badge and fading follow the activity's own stock and not the item's stock.
        int stock = DecimalUtils.toInt(item.isActivity() && activityInfo != null && !TextUtils.isEmpty(activityInfo.getActivityId()) ? item.getActivityInfo().getNowStockNum() : item.getStock());
        helper.setGone(R.id.tv_sold_out, stock <= 0);
        //设置库存透明度
        changeAlphaByStock(helper, R.id.iv_goods, stock);
        changeAlphaByStock(helper, R.id.tv_name, stock);
        changeAlphaByStock(helper, R.id.star_view, stock);
        changeAlphaByStock(helper, R.id.tv_real_price, stock);
        changeAlphaByStock(helper, R.id.tv_sale, stock);
        changeAlphaByStock(helper, R.id.ll_fbt, stock);

        //transport mode
        String supplyCountryName = item.getSupplyCountryName();
        String transportMode = item.getTransportMode();
        //设置运输方式
        if ("1".equals(item.getDeliveryType()) && !TextUtils.isEmpty(transportMode)) {
            helper.setGone(R.id.tv_tran_mode_v2, true);
            // Transport mode "1" means air and "2" means sea, and any other non-empty value falls
            // back to land. The label appears only for delivery type "1".
            helper.setText(R.id.tv_tran_mode_v2, DisplayUtils.getStringFromContext(mContext, "1".equals(transportMode) ? R.string.by_air : "2".equals(transportMode) ? R.string.by_sea : R.string.by_land));
        } else {
            helper.setGone(R.id.tv_tran_mode_v2, false);
        }

        // Hidden first so that a recycled card from an activity item doesn't keep its progress
        // row. Only the activity branch below turns it back on.
        helper.setGone(R.id.ll_activity_progress, false);

        //设置折扣
        String finalPriceStr = "";
        String realPrice = item.getMinPrice();
        GoodsDiscountInfo goodsDiscountInfo = item.getGoodsDiscountInfo();
        if (goodsDiscountInfo != null && goodsDiscountInfo.getGoodsId() != null) {
            String discountRatio = null;
            //设置优惠比例
            if (!TextUtils.isEmpty(goodsDiscountInfo.getGroupPriceReductionRatio())) {
                discountRatio = goodsDiscountInfo.getGroupPriceReductionRatio();
            } else if (!TextUtils.isEmpty(goodsDiscountInfo.getPostCouponPriceReductionRatio())) {
                discountRatio = goodsDiscountInfo.getPostCouponPriceReductionRatio();
            }
            // 设置优惠差价
            if (!TextUtils.isEmpty(goodsDiscountInfo.getGroupPrice())) {
                realPrice = goodsDiscountInfo.getGroupPrice();
                finalPriceStr = mContext.getString(R.string.group_price) + " ";
            } else if (!TextUtils.isEmpty(goodsDiscountInfo.getPostCouponPrice())) {
                realPrice = goodsDiscountInfo.getPostCouponPrice();
                finalPriceStr = mContext.getString(R.string.after_discount) + " ";
            }


            if (TextUtils.isEmpty(discountRatio)) {
                helper.setGone(R.id.tv_reduction_ratio, false);
            } else {
                helper.setGone(R.id.tv_reduction_ratio, true);
                helper.setText(R.id.tv_reduction_ratio, "-" + discountRatio);
            }

        } else if (item.isActivity() && activityInfo != null && !TextUtils.isEmpty(activityInfo.getActivityId())) {
            realPrice = activityInfo.getMinPrice();
            helper.setGone(R.id.tv_reduction_ratio, showDiscountRatio);
            helper.setText(R.id.tv_reduction_ratio, activityInfo.getDiscountRate());
            //活动进度
            helper.setGone(R.id.ll_activity_progress, true);
            ProgressBar progressBar = helper.getView(R.id.activity_progress_bar);
            // Total activity stock sets the bar's maximum and used stock its progress. For
            // example, 100 total and 40 used fills 40% of the bar.
            progressBar.setMax(DecimalUtils.toInt(activityInfo.getSumStockNum()));
            progressBar.setProgress(DecimalUtils.toInt(activityInfo.getUseStockNum()));
            helper.setText(R.id.tv_remaining_count, String.format(mContext.getString(R.string.items_left), activityInfo.getNowStockNum()));

        } else {
            helper.setGone(R.id.tv_reduction_ratio, false);
        }

        helper.setText(R.id.tv_real_price, finalPriceStr + BaseApplication.getCurrency() + DecimalUtils.toDecimalString(realPrice));

        helper.setGone(R.id.tv_ori_price, false);
        if (helper.getView(R.id.tv_reduction_ratio).getVisibility() == View.VISIBLE) {
            // DecimalUtils.toBigDecimal is used here instead of the BigDecimal constructor, so the
            // list price shows struck through only when minPrice is strictly greater than the deal
            // price.
            BigDecimal oriPrice = DecimalUtils.toBigDecimal(item.getMinPrice());
            BigDecimal dealPrice = DecimalUtils.toBigDecimal(realPrice);
            if (oriPrice.compareTo(dealPrice) > 0) {
                TextView oriTextView = helper.getView(R.id.tv_ori_price);
                oriTextView.getPaint().setFlags(oriTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                oriTextView.getPaint().setAntiAlias(true);
                helper.setGone(R.id.tv_ori_price, true);
                helper.setText(R.id.tv_ori_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(item.getMinPrice()));
            }
        }


    }
}
