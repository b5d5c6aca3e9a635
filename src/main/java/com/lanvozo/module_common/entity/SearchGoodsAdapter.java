/*
 * Binds one search result product into an item_search_goods row, once per row the list shows. It
 * sets up the image, then stock, rating and transport tag, then the displayed price. The order
 * matters because the last price check reads the visibility that the discount branches have just
 * given the reduction tag. Rows are recycled, so each optional view is shown or hidden on every
 * bind, never only when needed.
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

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SearchGoodsAdapter extends BaseQuickAdapter<GoodsList.ItemsBean, BaseViewHolder> {
    /**
     * Fixed at construction. The store strip can appear only when this is true and the item also
     * has a non-empty shop name.
     */
    private final boolean showStoreName;

    public SearchGoodsAdapter(@Nullable List<GoodsList.ItemsBean> data) {
            this(data, false);
    }

    public SearchGoodsAdapter(@Nullable List<GoodsList.ItemsBean> data, boolean showStoreName) {
        super(R.layout.item_search_goods, data);
        this.showStoreName = showStoreName;
    }

    /**
     * Dims a view to 70% opacity when stock is zero or negative and restores full opacity
     * otherwise. The restore matters because a recycled row may still be dimmed from an earlier
     * item.
     */
    private void changeAlphaByStock(BaseViewHolder helper, int res, int stock) {
        helper.setAlpha(res, stock <= 0 ? 0.7f : 1f);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsList.ItemsBean item) {
        // The image URL asks for a size of 270 AutoSize units, converted to pixels for this
        // context.
        ImageView imgGoods = helper.getView(R.id.iv_goods);
        //加载图片
        GlideUtils.loadImage(mContext, ImageUrlUtils.getSizedUrl(item.getMainPictureUrl(), AutoSizeUtils.mm2px(mContext, 270f)), imgGoods);
        //商品名称
        helper.setText(R.id.tv_goods_name, item.getProductTitle());
        //销量数字
        helper.setText(R.id.tv_sale_count, String.format(mContext.getString(R.string.sold), item.getSaleCount()));
        // The sold count is shown only when it is above 10. With 10 or fewer sales the text is
        // still set, but the view is gone.
        helper.setGone(R.id.tv_sale_count, DecimalUtils.toInt(item.getSaleCount()) > 10);
        GoodsList.ActivityInfo activityInfo = item.getActivityInfo();
        // Uses the activity's current stock only when the item is flagged as in an activity and
        // that activity has a non-empty id; otherwise it uses the item's own stock. The same
        // three-part test later picks the activity price.
        int stock = DecimalUtils.toInt((item.isActivity() && activityInfo != null && !TextUtils.isEmpty(activityInfo.getActivityId())) ? item.getActivityInfo().getNowStockNum() : item.getStock());
        helper.setGone(R.id.tv_sold_out, stock <= 0);
        changeAlphaByStock(helper, R.id.iv_goods, stock);
        changeAlphaByStock(helper, R.id.tv_goods_name, stock);
        changeAlphaByStock(helper, R.id.tv_real_price, stock);
        changeAlphaByStock(helper, R.id.tv_sale_count, stock);
        changeAlphaByStock(helper, R.id.tv_tran_mode, stock);
        changeAlphaByStock(helper, R.id.ll_fbt, stock);
        changeAlphaByStock(helper, R.id.ll_store_name, stock);
        //评分
        SimpleRatingBar ratingBar = helper.getView(R.id.star_view);
        float level = DecimalUtils.toFloat(item.getStarLevel());
        ratingBar.setRating(level);
        // A level of 0 or below hides the rating bar instead of drawing empty stars.
        ratingBar.setVisibility(level > 0 ? View.VISIBLE : View.GONE);
        //国家名
        item.getSupplyCountryName();
        //运输方式
        String transportMode = item.getTransportMode();
        // The tag appears only for delivery type "1" with a non-empty transport mode. In every
        // other case it is hidden, so a recycled row never keeps the previous item's tag.
        if ("1".equals(item.getDeliveryType()) && !TextUtils.isEmpty(transportMode)) {
            helper.setGone(R.id.tv_tran_mode_v2, true);
            //transportMode=1 空运, 2 海运, 其他 陆运
            helper.setText(R.id.tv_tran_mode_v2, DisplayUtils.getStringFromContext(mContext, "1".equals(transportMode) ? R.string.by_air :
                    ("2".equals(transportMode) ? R.string.by_sea : R.string.by_land)));
        } else {
            helper.setGone(R.id.tv_tran_mode_v2, false);
        }
        //原价
        helper.setGone(R.id.tv_ori_price, false);
        // Both optional views start hidden; only the discount logic below can show them again.
        helper.setGone(R.id.ll_activity_progress, false);
        // Starts as the item's minimum price and is replaced only when a discounted price applies.
        String realPrice = item.getMinPrice();
        GoodsDiscountInfo goodsDiscountInfo = item.getGoodsDiscountInfo();
        String discountRate = null;
        // Goods discount info that has a goods id wins over any activity, so the activity progress
        // stays hidden in that case. The ratio and the price are picked independently, each
        // preferring the group value over the post-coupon value. For example, an empty group price
        // with a post-coupon price of 8.50 gives 8.50.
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
            // Shown only if one of the two ratios was non-empty, with a minus sign added in front.
            helper.setGone(R.id.tv_reduction_ratio, !TextUtils.isEmpty(discountRate));
            if (!TextUtils.isEmpty(discountRate)) {
                helper.setText(R.id.tv_reduction_ratio, "-" + discountRate);
            }
        } else {
            // Activity pricing applies only when no goods discount info does. The activity's rate
            // is shown as given, with no minus prefix.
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
                //求百分比
                try {
                    // Used share truncated to whole percent. Example: used 37 of 120 gives 0.30
                    // after two-decimal truncation, then 30.00, then "30%". Zero or unparsable
                    // totals throw here, so percent stays null and the label is cleared.
                    percent = new BigDecimal(activityInfo.getUseStockNum())
                            .divide(new BigDecimal(activityInfo.getSumStockNum()), 2, RoundingMode.DOWN)
                            .multiply(new BigDecimal("100"))
                            .setScale(0, RoundingMode.DOWN);
                } catch (Exception e) {}
                // Clearing the text on failure stops a recycled row from keeping an old
                // percentage.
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
        // Registers the store strip as a child click, so taps on it reach the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.ll_store_name);
        helper.setGone(R.id.ll_store_name, showStoreName && !TextUtils.isEmpty(item.getShopName()));
        helper.setText(R.id.tv_store_name, item.getShopName());
    }

}
