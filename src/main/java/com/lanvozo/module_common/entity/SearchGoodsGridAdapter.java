/*
 * Binds one search result product into an item_search_grid_goods cell, with the image sized to the
 * pixel width the caller supplies. Each bind first hides the country strip, the original price,
 * the activity progress and the reduction tag. It then fills rating, title, sales, stock,
 * transport and price. Only the discount logic can show the reduction tag again, and the
 * struck-through original price depends on that tag's final visibility. The store strip needs both
 * the constructor flag and a non-empty shop name.
 */
package com.lanvozo.module_common.entity;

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
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_common.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class SearchGoodsGridAdapter extends BaseQuickAdapter<GoodsList.ItemsBean, BaseViewHolder> {
    /**
     * Pixel width put into the sized image URL for every cell.
     */
    private final int width;
    private final boolean showStoreName;

    /**
     * Passes false, so no cell ever shows the store strip.
     */
    public SearchGoodsGridAdapter(@Nullable List<GoodsList.ItemsBean> data, int width) {
        this(data, width, false);
    }

    public SearchGoodsGridAdapter(@Nullable List<GoodsList.ItemsBean> data, int width, boolean showStoreName) {
        super(R.layout.item_search_grid_goods, data);
        this.width = width;
        this.showStoreName = showStoreName;
    }

    /**
     * Dims to 0.7 when stock is zero or negative and resets to 1 otherwise, so recycled cells do
     * not stay faded.
     */
    private void changeAlphaByStock(BaseViewHolder helper, int res, int stock) {
        helper.setAlpha(res, stock <= 0 ? 0.7f : 1f);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsList.ItemsBean item) {
        ImageView imgGoods = helper.getView(R.id.iv_goods);
        GlideUtils.loadImage(mContext, ImageUrlUtils.getSizedUrl(item.getMainPictureUrl(), width), imgGoods);
        //评分
        SimpleRatingBar ratingBar = helper.getView(R.id.star_view);
        float level = DecimalUtils.toFloat(item.getStarLevel());
        ratingBar.setRating(level);
        ratingBar.setVisibility(level > 0 ? View.VISIBLE : View.GONE);
        //国家名
        item.getSupplyCountryName();
        // Always hidden in this layout, though it is still dimmed below along with the other
        // views.
        helper.setGone(R.id.ll_country, false);
        //原价
        helper.setGone(R.id.tv_ori_price, false);
        helper.setGone(R.id.ll_activity_progress, false);
        // Reset here because the goods-discount branch below can only show this tag, never hide
        // it.
        helper.setGone(R.id.tv_reduction_ratio, false);
        helper.setText(R.id.tv_title, item.getProductTitle());
        // Always shown, with the sales suffix appended straight after the raw count.
        helper.setText(R.id.tv_sale_count, item.getSaleCount() + DisplayUtils.getStringFromContext(mContext, R.string._sales));
        GoodsList.ActivityInfo activityInfo = item.getActivityInfo();
        // Stock comes from the activity only for a flagged item whose activity has a non-empty id;
        // otherwise it is the item's own stock. Zero or less shows the sold-out tag and fades the
        // views listed below.
        int stock = DecimalUtils.toInt((item.isActivity() && activityInfo != null && !TextUtils.isEmpty(activityInfo.getActivityId())) ? item.getActivityInfo().getNowStockNum() : item.getStock());
        helper.setGone(R.id.tv_sold_out, stock <= 0);
        changeAlphaByStock(helper, R.id.iv_goods, stock);
        changeAlphaByStock(helper, R.id.tv_title, stock);
        changeAlphaByStock(helper, R.id.star_view, stock);
        changeAlphaByStock(helper, R.id.tv_real_price, stock);
        changeAlphaByStock(helper, R.id.tv_sale_count, stock);
        changeAlphaByStock(helper, R.id.ll_country, stock);
        changeAlphaByStock(helper, R.id.tv_tran_mode, stock);
        changeAlphaByStock(helper, R.id.ll_fbt, stock);
        changeAlphaByStock(helper, R.id.ll_store_name, stock);
        //运输方式
        String transportMode = item.getTransportMode();
        // Delivery type "1" with a non-empty mode shows the tag; anything else hides it.
        if ("1".equals(item.getDeliveryType()) && !TextUtils.isEmpty(transportMode)) {
            helper.setGone(R.id.tv_tran_mode_v2, true);
            //transportMode=1 空运, 2 海运, 其他 陆运
            helper.setText(R.id.tv_tran_mode_v2, DisplayUtils.getStringFromContext(mContext, "1".equals(transportMode) ? R.string.by_air :
                    ("2".equals(transportMode) ? R.string.by_sea : R.string.by_land)));
        } else {
            helper.setGone(R.id.tv_tran_mode_v2, false);
        }
        // The minimum price stays as the shown price unless a discount or activity price replaces
        // it.
        String realPrice = item.getMinPrice();
        GoodsDiscountInfo goodsDiscountInfo = item.getGoodsDiscountInfo();
        String discountRate = null;
        // Discount info with a goods id takes priority over an activity. The group ratio and group
        // price are each preferred, and the post-coupon value is used only when the group one is
        // empty.
        if (goodsDiscountInfo != null && goodsDiscountInfo.getGoodsId() != null) {
            if (!TextUtils.isEmpty(goodsDiscountInfo.getGroupPriceReductionRatio())) {
                discountRate = goodsDiscountInfo.getGroupPriceReductionRatio();
            } else if (!TextUtils.isEmpty(goodsDiscountInfo.getPostCouponPriceReductionRatio())) {
                discountRate = goodsDiscountInfo.getPostCouponPriceReductionRatio();
            }
            //计算优惠后的价格
            if (!TextUtils.isEmpty(goodsDiscountInfo.getGroupPrice())) {
                realPrice = goodsDiscountInfo.getGroupPrice();
            } else if (!TextUtils.isEmpty(goodsDiscountInfo.getPostCouponPrice())) {
                realPrice = goodsDiscountInfo.getPostCouponPrice();
            }
            // With no ratio the tag stays hidden from the reset above, so no original price is
            // shown either.
            if (!TextUtils.isEmpty(discountRate)) {
                helper.setGone(R.id.tv_reduction_ratio, true);
                helper.setText(R.id.tv_reduction_ratio, "-" + discountRate);
            }
        } else {
            // Activity path: activity price, the rate as given, and a progress bar. The bar's
            // maximum is the total stock and its progress the used stock.
            if (item.isActivity() && activityInfo != null && !TextUtils.isEmpty(activityInfo.getActivityId())) {
                realPrice = activityInfo.getMinPrice();
                //活动折扣
                helper.setGone(R.id.tv_reduction_ratio, true);
                helper.setText(R.id.tv_reduction_ratio, activityInfo.getDiscountRate());
                //活动进度
                helper.setGone(R.id.ll_activity_progress, true);
                ProgressBar progressBar = helper.getView(R.id.activity_progress_bar);
                progressBar.setMax(DecimalUtils.toInt(activityInfo.getSumStockNum()));
                progressBar.setProgress(DecimalUtils.toInt(activityInfo.getUseStockNum()));
                BigDecimal percent = null;
                try {
                    // Used share truncated to whole percent. Example: used 37 of 120 gives 0.30,
                    // then 30.00, then "30%". A zero or unparsable total throws, leaving percent
                    // null and the label cleared.
                    percent = new BigDecimal(activityInfo.getUseStockNum())
                            .divide(new BigDecimal(activityInfo.getSumStockNum()), 2, RoundingMode.DOWN)
                            .multiply(new BigDecimal("100"))
                            .setScale(0, RoundingMode.DOWN);
                } catch (Exception e) {}
                // Shows a whole percentage such as 30%, or clears the text when the division
                // failed.
                if(percent!=null){
                    helper.setText(R.id.tv_remaining_count, percent + "%");
                } else {
                    helper.setText(R.id.tv_remaining_count, "");
                }
            } else {
                helper.setGone(R.id.tv_reduction_ratio, false);
            }
        }
        //实际售价
        helper.setText(R.id.tv_real_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(realPrice));
        //如果有折扣才显示原价
        if (helper.getView(R.id.tv_reduction_ratio).getVisibility() == View.VISIBLE && new BigDecimal(item.getMinPrice()).compareTo(new BigDecimal(realPrice)) > 0) {
            TextView tvOriPrice = helper.getView(R.id.tv_ori_price);
            tvOriPrice.getPaint().setFlags(tvOriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tvOriPrice.getPaint().setAntiAlias(true);//抗锯齿
            helper.setGone(R.id.tv_ori_price, true);
            helper.setText(R.id.tv_ori_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(item.getMinPrice()));
        }
        AdsInfo adsInfo = item.getAdsInfo();
        helper.setGone(R.id.tv_ad_tag, adsInfo != null && adsInfo.isIsAds());
        // Taps on the store strip go to the item-child click listener instead of the cell click.
        helper.addOnClickListener(R.id.ll_store_name);
        helper.setGone(R.id.ll_store_name, showStoreName && !TextUtils.isEmpty(item.getShopName()));
        helper.setText(R.id.tv_store_name, item.getShopName());
    }
}
