/*
 * Binds each returned goods line of an after-sale record into a row. The row shows image, name,
 * attribute text, unit price with the app currency, and returned quantity.
 */
package com.lanvozo.module_order.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_order.R;

import java.util.List;

public class AfterSaleGoodsAdapter extends BaseQuickAdapter<ReturnDetails.OrderReturnItemsBean, BaseViewHolder> {


    public AfterSaleGoodsAdapter(@Nullable List<ReturnDetails.OrderReturnItemsBean> data) {
        super(R.layout.after_sale_goods_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnDetails.OrderReturnItemsBean item) {

        ImageView ivGoods = (ImageView) helper.getView(R.id.iv_goods);
        GlideUtils.loadImage(mContext, item.getProductImage(), ivGoods);
        helper.setText(R.id.tv_goods_name, item.getProductName());
        helper.setText(R.id.tv_spec, item.getProductAttr());
        // The currency prefix comes from BaseApplication and is joined to the price formatted by
        // DecimalUtils.formatFixedTwo. The price is the unit price, not a line total.
        helper.setText(R.id.tv_goods_amount, BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(item.getProductPrice()));
        // The quantity is prefixed with the mul string resource rather than a hard-coded sign, so
        // the marker can vary by locale.
        helper.setText(R.id.tv_goods_count, mContext.getResources().getString(R.string.mul) + item.getReturnQuantity());

    }


}
