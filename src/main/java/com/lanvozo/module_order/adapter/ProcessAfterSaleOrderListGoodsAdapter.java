/*
 * Binds each return item of an after-sale record into an item_order_list_goods cell that shows
 * only its product image, loaded through GlideUtils. ProcessAfterSaleOrderAdapter uses it for the
 * nested horizontal goods list when a record has more than one item.
 */
package com.lanvozo.module_order.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;

import com.lanvozo.module_order.R;

import java.util.List;

public class ProcessAfterSaleOrderListGoodsAdapter extends BaseQuickAdapter<ProcessAfterSaleOrder.RecordsBean.OrderReturnItemsBean, BaseViewHolder> {

    public ProcessAfterSaleOrderListGoodsAdapter(@Nullable List<ProcessAfterSaleOrder.RecordsBean.OrderReturnItemsBean> data) {
        super(R.layout.item_order_list_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessAfterSaleOrder.RecordsBean.OrderReturnItemsBean item) {
        ImageView goodsImage = helper.getView(R.id.iv_goods);

        GlideUtils.loadImage(mContext, item.getProductImage(), goodsImage);
    }
}
