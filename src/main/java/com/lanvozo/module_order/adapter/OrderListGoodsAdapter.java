/*
 * Shows only the goods image for each item of an order. OrderAdapter uses it for the horizontal
 * thumbnail strip when an order has more than one item, and handles taps there by opening the
 * order's details.
 */
package com.lanvozo.module_order.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_order.entity.Order;

import com.lanvozo.module_order.R;

import java.util.List;

public class OrderListGoodsAdapter extends BaseQuickAdapter<Order.RecordsBean.ItemsBean, BaseViewHolder> {

    public OrderListGoodsAdapter(@NonNull List<Order.RecordsBean.ItemsBean> data) {
        super(R.layout.item_order_list_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order.RecordsBean.ItemsBean item) {
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        GlideUtils.loadImage(mContext, item.getGoodImg(), ivGoods);
    }
}
