/*
 * Fills the same horizontal after-sale cell layout as OrderGoodsHorizontalAdapter, but from
 * return-detail items. The total therefore reflects the quantity being returned rather than the
 * quantity ordered.
 */
package com.lanvozo.module_order.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_order.R;

import java.util.List;

public class OrderGoodsModifyHorizontalAdapter extends BaseQuickAdapter<ReturnDetails.OrderReturnItemsBean, BaseViewHolder> {

    public OrderGoodsModifyHorizontalAdapter(@NonNull List<ReturnDetails.OrderReturnItemsBean> data) {
        super(R.layout.item_after_sale_goods_horizontal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnDetails.OrderReturnItemsBean item) {
        ImageView goodsImg = helper.getView(R.id.iv_goods);
        GlideUtils.loadImage(mContext, item.getProductImage(), goodsImg);

        // Example: product price "20" and return quantity "2" give 40.0. Concatenating it with an
        // empty string yields the text "40.0", which formatFixedTwo then formats.
        String doubleValue = (DecimalUtils.toDouble(item.getProductPrice()) * DecimalUtils.toInt(item.getReturnQuantity())) + "";
        helper.setText(R.id.tv_price, BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(doubleValue));
    }
}
