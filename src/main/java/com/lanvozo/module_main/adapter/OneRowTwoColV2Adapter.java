/*
 * Binds goods items into a two-column row cell, filling in the name, a sized image, the sales
 * count, the real and struck-through original prices, the star rating and the discount ratio. The
 * real price prefers the activity's minimum price and falls back to the item's own. The ratio and
 * the original price appear only when the activity carries a non-empty discount rate. Sales-count
 * and star visibility follow flags fixed at construction.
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
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.utils.ImageLoadUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_common.utils.NumberUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_main.R;

import java.util.List;

public class OneRowTwoColV2Adapter extends BaseQuickAdapter<GoodsList.ItemsBean, BaseViewHolder> {

    private final boolean hideSalesCount;
    private final boolean showStars;
    /**
     * Width the picture URL is sized from; convert requests half of it for each goods image.
     */
    private final int imageSize;

    public OneRowTwoColV2Adapter(int imageSize, @Nullable List<GoodsList.ItemsBean> data, boolean hideSalesCount, boolean showStars) {
        super(R.layout.item_goods_one_row_two_col_v2, data);
        this.hideSalesCount = hideSalesCount;
        this.showStars = showStars;
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsList.ItemsBean item) {
        helper.setGone(R.id.tv_sale_count, hideSalesCount);
        GoodsList.ActivityInfo activityInfo = item.getActivityInfo();
        // Example: with an activity minimum price of "9.90" and an item minimum price of "15.00",
        // the cell shows 9.90 as the real price and 15.00 as the original price. With an empty
        // activity price, it shows 15.00 as the real price.
        String realPrice = !TextUtils.isEmpty(activityInfo.getMinPrice()) ? activityInfo.getMinPrice() : item.getMinPrice();
        helper.setText(R.id.tv_real_price, BaseApplication.getCurrency() + NumberUtils.formatPrice(realPrice));
        helper.setText(R.id.tv_original_price, BaseApplication.getCurrency() + NumberUtils.formatPrice(item.getMinPrice()));
        helper.setText(R.id.tv_name, item.getProductTitle());
        helper.setText(R.id.tv_sale_count, String.format(mContext.getString(R.string.sold), item.getSaleCount()));
        ImageView iv_goods = helper.getView(R.id.iv_goods);
        ImageLoadUtils.load(mContext, ImageUrlUtils.getSizedUrl(item.getMainPictureUrl(), imageSize / 2), iv_goods);
        SimpleRatingBar star_view = helper.getView(R.id.star_view);
        star_view.setRating(NumberUtils.parseStarLevel(item.getStarLevel()));
        star_view.setVisibility(showStars ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_reduction_ratio, activityInfo.getDiscountRate());
        helper.setGone(R.id.tv_reduction_ratio, !TextUtils.isEmpty(activityInfo.getDiscountRate()));

        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        // The strike-through bit is ORed into the existing flags, so rebinding keeps the other
        // paint flags. The view shows only under the same non-empty discount-rate condition as the
        // ratio label.
        tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_original_price.setVisibility(TextUtils.isEmpty(activityInfo.getDiscountRate()) ? View.GONE : View.VISIBLE);
    }
}
