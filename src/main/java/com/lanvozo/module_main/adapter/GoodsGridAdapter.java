/*
 * Binds one page of a shared goods list to a grid, showing at most columns items that start at
 * offset page * columns in goodsList. getCount, getItem, getItemId and getView all apply that same
 * offset, so grid position p maps to goodsList index page * columns + p. getView picks its layout
 * from columns and reuses rows through a ViewHolder tag. It takes the shown price and reduction
 * label from the item's discount info, and passes taps to an optional OnItemClickListener.
 */
package com.lanvozo.module_main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.GoodsDiscountInfo;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_main.R;
import com.lanvozo.module_main.entity.HomeData;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.List;

public class GoodsGridAdapter extends BaseAdapter {


    /**
     * Full list shared by every page; this adapter only reads the slice for its own page and never
     * changes the list.
     */
    private final List<HomeData.ComponentsBean.ComponentDetailsBean> goodsList;
    /**
     * Items per page, which also picks the layout: exactly 2 selects the two-column layout, and
     * any other value selects the three-column one.
     */
    private final int columns;
    /**
     * Divided by the column count (2 or 3) to give the image size requested for each cell.
     */
    private final int width;
    /**
     * Zero-based page index; page * columns is the first goodsList index shown on this page.
     */
    private final int page;
    private Context context;
    private OnItemClickListener itemClickListener;

    public GoodsGridAdapter(Context context, List<HomeData.ComponentsBean.ComponentDetailsBean> goodsList, int page, int columns, int width) {
        this.context = context;
        this.goodsList = goodsList;
        this.page = page;
        this.columns = columns;
        this.width = width;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A full page returns columns and the last, partial page returns the rest. Example with 7
        // items and 3 columns: page 0 gives 3 because 7 > 3, and page 2 gives 7 - 6 = 1 because 7
        // <= 9.
        return (goodsList.size() <= (page + 1) * columns) ? goodsList.size() - (page * columns) : columns;
    }

    @Override
    public HomeData.ComponentsBean.ComponentDetailsBean getItem(int i) {
        return goodsList.get(i + page * columns);
    }

    @Override
    public long getItemId(int i) {
        // Returns the absolute index into goodsList, so ids differ across the pages of one list.
        return i + page * columns;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Same page offset as getItem, so position 0 on page 1 with 3 columns reads goodsList
        // index 3.
        int index = page * columns + position;
        HomeData.ComponentsBean.ComponentDetailsBean bean = goodsList.get(index);
        if (convertView == null) {
            holder = new ViewHolder();
            // Only the two-column layout has sales, real-price and rating views, and only the
            // other layout has priceView, so the unused holder fields stay null. columns is final,
            // so a recycled convertView always comes from the same layout.
            if (columns == 2) {
                convertView = View.inflate(context, R.layout.item_goods_one_row_two_col, null);
                holder.salesView = (TextView) convertView.findViewById(R.id.tv_sale);
                holder.realPriceView = (TextView) convertView.findViewById(R.id.tv_real_price);
                holder.ratingBar = (SimpleRatingBar) convertView.findViewById(R.id.star_view);
            } else {
                convertView = View.inflate(context, R.layout.item_goods_one_row_three_col, null);
                holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            }
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.reductionView = (TextView) convertView.findViewById(R.id.tv_reduction_ratio);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String price = bean.getPrice();
        String ratio = null;
        GoodsDiscountInfo discountInfo = bean.getGoodsDiscountInfo();
        // A missing discount, or one without a goods id, hides the label, and the price stays
        // bean.getPrice().
        if (discountInfo == null || discountInfo.getGoodsId() == null) {
            holder.reductionView.setVisibility(View.GONE);
        } else {
            // GroupPrice values win over PostCouponPrice values. The ratio and the price are
            // checked separately, so the label and the price can come from different sources.
            if (!TextUtils.isEmpty(discountInfo.getGroupPriceReductionRatio())) {
                ratio = discountInfo.getGroupPriceReductionRatio();
            } else if (!TextUtils.isEmpty(discountInfo.getPostCouponPriceReductionRatio())) {
                ratio = discountInfo.getPostCouponPriceReductionRatio();
            }
            if (!TextUtils.isEmpty(discountInfo.getGroupPrice())) {
                price = discountInfo.getGroupPrice();
            } else if (!TextUtils.isEmpty(discountInfo.getPostCouponPrice())) {
                price = discountInfo.getPostCouponPrice();
            }
            // The label is hidden when neither ratio is set, even if a discount price replaced the
            // base price above. A ratio text "x" is shown as "-x".
            if (!TextUtils.isEmpty(ratio)) {
                holder.reductionView.setVisibility(View.VISIBLE);
                holder.reductionView.setText("-" + ratio);
            } else {
                holder.reductionView.setVisibility(View.GONE);
            }
        }

        if (columns == 2) {//1x2
            holder.salesView.setText(bean.getSalesVolume());
            holder.ratingBar.setRating(DecimalUtils.toFloat(bean.getStarLevel()));
            holder.realPriceView.setText(BaseApplication.getCurrency() + DecimalUtils.toDecimalString(price));
            // Requests an image sized to half the width in two-column mode and to a third of it
            // otherwise.
            GlideUtils.loadImage(context, ImageUrlUtils.getSizedUrl(bean.getMainPictureUrl(), width / 2), holder.goodsImage);
        } else {//1x3
            holder.priceView.setText(BaseApplication.getCurrency() + DecimalUtils.toDecimalString(price));
            GlideUtils.loadImage(context, ImageUrlUtils.getSizedUrl(bean.getMainPictureUrl(), width / 3), holder.goodsImage);
        }

        holder.titleView.setText(bean.getGoodTitle());
        // The listener is read at tap time, so setting it after binding still works. It receives
        // the page-relative position, not the goodsList index.
        convertView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        return convertView;
    }

    public static interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Views looked up once per inflated row and stored as the row's tag, so recycled rows skip
     * findViewById.
     */
    static class ViewHolder {
        private TextView salesView, titleView;
        private ImageView goodsImage;
        private TextView reductionView;
        private TextView priceView;
        private TextView realPriceView;
        private SimpleRatingBar ratingBar;
    }


}
