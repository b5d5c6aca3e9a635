/*
 * Binds returned goods into compact horizontal cells that show only the product image and a line
 * total. The total is computed here from unit price and returned quantity.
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

public class AfterSaleGoodsHorizontalAdapter extends BaseQuickAdapter<ReturnDetails.OrderReturnItemsBean, BaseViewHolder> {



    public AfterSaleGoodsHorizontalAdapter(@Nullable List<ReturnDetails.OrderReturnItemsBean> data) {
        super(R.layout.item_after_sale_goods_horizontal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnDetails.OrderReturnItemsBean item) {

        ImageView ivGoods = (ImageView) helper.getView(R.id.iv_goods);
        GlideUtils.loadImage(mContext, item.getProductImage(), ivGoods);
        // The line total is unit price times returned quantity. For example, price "12.5" and
        // quantity "3" give 37.5. DecimalUtils converts both values, so string fields are
        // accepted.
        double price = DecimalUtils.toDouble(item.getProductPrice()) * DecimalUtils.toInt(item.getReturnQuantity());
        // The double is turned back into a string with + "" because formatFixedTwo is fed string
        // values elsewhere in these adapters.
        helper.setText(R.id.tv_price, BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(price + ""));

    }





}
