/*
 * Binds one product card per goods item: name, sales text, sized image, star rating, a sold-out
 * badge and the price. When the item carries discount info, the price switches to the group or
 * after-coupon price. A reduction badge then shows, and the list price is shown struck through
 * only if it is higher. Cards for items that are out of stock are faded.
 */
package com.lanvozo.module_main.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.GoodsDiscountInfo;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_main.R;

import java.math.BigDecimal;
import java.util.List;

public class HomeGoodsListAdapter extends BaseQuickAdapter<GoodsList.ItemsBean, BaseViewHolder> {
    /**
     * Passed to ImageUrlUtils.getSizedUrl so that each card asks for an image of this size.
     */
    private final int imageSize;

    public HomeGoodsListAdapter(@Nullable List<GoodsList.ItemsBean> data, int imageSize) {
        super(R.layout.item_home_goods_list, data);
        this.imageSize = imageSize;
    }

    /**
     * 根据库存改变控件透明度
     */
    private void changeAlphaByStock(BaseViewHolder helper, int viewId, int stock) {
        // A stock of zero or less drops the view to 70% opacity. Any positive stock restores full
        // opacity on a recycled card.
        helper.setAlpha(viewId, stock > 0 ? 1.0f : 0.7f);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsList.ItemsBean item) {
        helper.setText(R.id.tv_sale, item.getSaleCount() + mContext.getResources().getString(R.string._sales));
        helper.setText(R.id.tv_name, item.getProductTitle());

        ImageView ivGoods = helper.getView(R.id.iv_goods);
        GlideUtils.loadImage(mContext, ImageUrlUtils.getSizedUrl(item.getMainPictureUrl(), imageSize), ivGoods);

        //评分
        SimpleRatingBar ratingBar = helper.getView(R.id.star_view);
        float star = DecimalUtils.toFloat(item.getStarLevel());
        ratingBar.setRating(star);
        // A rating of 0, which includes a value DecimalUtils turns into 0, hides the star bar.
        ratingBar.setVisibility(star > 0 ? View.VISIBLE : View.GONE);

        // 处理售罄样式
        int stock = DecimalUtils.toInt(item.getStock());
        helper.setGone(R.id.tv_sold_out, stock <= 0);
        //设置库存透明度
        changeAlphaByStock(helper, R.id.iv_goods, stock);
        changeAlphaByStock(helper, R.id.tv_name, stock);
        changeAlphaByStock(helper, R.id.star_view, stock);
        changeAlphaByStock(helper, R.id.tv_real_price, stock);
        changeAlphaByStock(helper, R.id.tv_sale, stock);
        changeAlphaByStock(helper, R.id.ll_fbt, stock);
        //FBT Flag
        String supplyCountryName = item.getSupplyCountryName();
        String transportMode = item.getTransportMode();
        // The flag row shows only when the transport mode and supply country are both non-empty
        // and the delivery type is exactly "2".
        helper.setGone(R.id.ll_fbt, !TextUtils.isEmpty(transportMode) && !TextUtils.isEmpty(supplyCountryName) && "2".equals(item.getDeliveryType()));

        //设置折扣
        String finalPriceStr = "";
        String realPrice = item.getMinPrice();
        GoodsDiscountInfo goodsDiscountInfo = item.getGoodsDiscountInfo();
        // Discounts apply only when the info object exists and has a goodsId. Otherwise the card
        // shows the plain minimum price with no badge.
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


            if (!TextUtils.isEmpty(discountRatio)) {
                helper.setGone(R.id.tv_reduction_ratio, true);
                helper.setText(R.id.tv_reduction_ratio, "-" + discountRatio);
            } else {
                helper.setGone(R.id.tv_reduction_ratio, false);
            }

        } else {
            helper.setGone(R.id.tv_reduction_ratio, false);
        }

        // For example, minPrice "20" with groupPrice "15" shows the group-price label, then the
        // currency, then 15 formatted by DecimalUtils.
        helper.setText(R.id.tv_real_price, finalPriceStr + BaseApplication.getCurrency() + DecimalUtils.toDecimalString(realPrice));

        helper.setGone(R.id.tv_ori_price, false);
        // The badge's visibility, set just above, decides whether a struck-through list price is
        // considered. Both prices must parse as plain decimals, because the BigDecimal constructor
        // throws otherwise.
        if (helper.getView(R.id.tv_reduction_ratio).getVisibility() == View.VISIBLE) {
            BigDecimal oriPrice = new BigDecimal(item.getMinPrice());
            BigDecimal dealPrice = new BigDecimal(realPrice);
            if (oriPrice.compareTo(dealPrice) > 0) {
                TextView oriTextView = helper.getView(R.id.tv_ori_price);
                // Adds strike-through while keeping the paint's other flags. It is shown only when
                // minPrice is strictly greater than the deal price, so with 20 against 15 the list
                // price of 20 appears crossed out.
                oriTextView.getPaint().setFlags(oriTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                oriTextView.getPaint().setAntiAlias(true);
                helper.setGone(R.id.tv_ori_price, true);
                helper.setText(R.id.tv_ori_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(item.getMinPrice()));
            }
        }


    }
}
