/*
 * Binds the goods lines of an order details screen to order_details_goods_item_layout rows. Each
 * row shows the image, name, attributes, unit price and quantity. After-sale, add-to-cart and
 * whole-row taps go out through the child-click listener.
 */
package com.lanvozo.module_order.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.OrderDetails;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_order.R;

import java.util.List;

public class OrderDetailsGoodsAdapter extends BaseQuickAdapter<OrderDetails.ItemsBean, BaseViewHolder> {

    /**
     * Set once per adapter; when true, every row shows the group price instead of the goods price.
     */
    private boolean groupBuy;

    public OrderDetailsGoodsAdapter(@NonNull List<OrderDetails.ItemsBean> data, boolean groupBuy) {
        super(R.layout.order_details_goods_item_layout, data);
        this.groupBuy = groupBuy;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetails.ItemsBean item) {
        ImageView goodsImg = helper.getView(R.id.iv_goods);
        GlideUtils.loadImage(mContext, item.getGoodImg(), goodsImg);
        helper.setText(R.id.tv_goods_name, item.getGoodName());
        helper.setText(R.id.tv_spec, item.getGoodAttr());
        helper.setText(R.id.tv_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(groupBuy ? item.getGroupPrice() : item.getGoodPrice()));
        helper.setText(R.id.tv_goods_count, mContext.getResources().getString(R.string.mul) +item.getGoodQuantity());

        // The after-sale button is shown only for lines flagged showAfterSale. Its listener is
        // registered regardless, but a gone view receives no taps.
        helper.setGone(R.id.tv_after_sale, DisplayUtils.isTrue(item.getShowAfterSale()));
        helper.addOnClickListener(R.id.tv_after_sale);
        helper.addOnClickListener(R.id.tv_add_cart);
        helper.addOnClickListener(R.id.ll_goods);
    }
}
