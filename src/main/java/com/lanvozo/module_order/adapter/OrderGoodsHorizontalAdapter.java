/*
 * Binds order lines to item_after_sale_goods_horizontal cells that show the goods image and the
 * line total.
 */
package com.lanvozo.module_order.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_order.entity.OrderItem;

import com.lanvozo.module_order.R;

import java.util.List;

public class OrderGoodsHorizontalAdapter extends BaseQuickAdapter<OrderItem.OrderItemListBean, BaseViewHolder> {

    public OrderGoodsHorizontalAdapter(@NonNull List<OrderItem.OrderItemListBean> data) {
        super(R.layout.item_after_sale_goods_horizontal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem.OrderItemListBean item) {
        ImageView goodsImg = helper.getView(R.id.iv_goods);
        GlideUtils.loadImage(mContext, item.getGoodImg(), goodsImg);

        // The line total is unit price times quantity, with quantity parsed as an int. For
        // example, price "12.5" and quantity "3" give 37.5, which becomes the string "37.5" before
        // formatFixedTwo formats it.
        String doubleValue = (DecimalUtils.toDouble(item.getGoodPrice()) * DecimalUtils.toInt(item.getGoodQuantity()))+ "";
        helper.setText(R.id.tv_price, BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(doubleValue));
    }
}
