/*
 * Binds after-sale return records into item_process_after_sale_layout rows: the store, return
 * amount and quantity, the returned goods, a status text and which action buttons appear. A record
 * with a single return item shows it as one large item, and a record with more shows a horizontal
 * nested list. Numeric fields go through DecimalUtils before comparison. The button rules depend
 * on status, involved status, order type and remaining time. listType is fixed at construction and
 * only decides whether the details view shows.
 */
package com.lanvozo.module_order.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.OrderTextHelper;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;

import com.lanvozo.module_order.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ProcessAfterSaleOrderAdapter extends BaseQuickAdapter<ProcessAfterSaleOrder.RecordsBean, BaseViewHolder> {

    /**
     * Only the value 3 shows the details view.
     */
    private int listType;

    public ProcessAfterSaleOrderAdapter(@Nullable List<ProcessAfterSaleOrder.RecordsBean> data,
                                        int listType) {
        super(R.layout.item_process_after_sale_layout, data);
        this.listType = listType;
    }


    @Override
    protected void convert(BaseViewHolder helper, ProcessAfterSaleOrder.RecordsBean item) {
        helper.setText(R.id.tv_shop, item.getStoreName());
        helper.setGone(R.id.line, false);
        helper.setGone(R.id.tv_apply, false);
        helper.setText(R.id.tv_amount,
                BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(item.getReturnAmount()));
        // Uses total_pieces as a format pattern with the return quantity as its argument.
        helper.setText(R.id.tv_goods_count, String.format(DisplayUtils.getStringFromContext(mContext, R.string.total_pieces),
                item.getReturnQuantity()));

        List<ProcessAfterSaleOrder.RecordsBean.OrderReturnItemsBean> orderReturnItems = item.getOrderReturnItems();

        // A null or empty item list changes neither goods view on this row.
        if (orderReturnItems != null && !orderReturnItems.isEmpty()) {
            if (orderReturnItems.size() > 1) {
                helper.setGone(R.id.rl_single_goods, false);
                helper.setGone(R.id.rv_goods, true);
                RecyclerView rvGoods = helper.getView(R.id.rv_goods);
                rvGoods.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL,
                        false));
                // The nested RecyclerView is reused across binds, so the divider is added only
                // when none exists yet; adding it every bind would stack the spacing.
                if (rvGoods.getItemDecorationCount() < 1) {
                    rvGoods.addItemDecoration(new DividerItemDecoration(
                            RecyclerView.HORIZONTAL,
                            mContext.getResources().getColor(R.color.white),
                            AutoSizeUtils.mm2px(mContext, 18)));
                }

                // A new header view and goods adapter are built on each bind, with the header
                // placed at index 0 of the horizontal list.
                View headerView = View.inflate(mContext, R.layout.item_header_order_goods, null);
                ProcessAfterSaleOrderListGoodsAdapter goodsAdapter = new ProcessAfterSaleOrderListGoodsAdapter(orderReturnItems);
                goodsAdapter.setHeaderView(headerView, 0, 0); //添加头布局

                rvGoods.setAdapter(goodsAdapter);

                // Tapping any goods image opens the refund details of the whole record, not of the
                // tapped item.
                goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
                    AppRouter.openRefundDetails(item.getId());
                });
            } else {
                helper.setGone(R.id.rl_single_goods, true);
                helper.setGone(R.id.rv_goods, false);
                // With exactly one item, its image, name and attributes fill the single-goods
                // layout.
                ProcessAfterSaleOrder.RecordsBean.OrderReturnItemsBean goods = orderReturnItems.get(0);
                ImageView goodsThumbnails = helper.getView(R.id.iv_goods);
                GlideUtils.loadImage(mContext, goods.getProductImage(), goodsThumbnails);

                helper.setText(R.id.tv_goods_name, goods.getProductName());
                helper.setText(R.id.tv_spec, goods.getProductAttr());
            }
        }

        // Example: status 7 with involved status 0 shows cancel, and also customer service if
        // order type is 1 and surplus time is above 0; status 7 with involved status 1 or 2 shows
        // cancel-work instead.
        int status = DecimalUtils.toInt(item.getStatus());
        int isInvolvedRefund = DecimalUtils.toInt(item.getInvolvedStatus());
        int refundType = DecimalUtils.toInt(item.getReturnType());
        int orderType = DecimalUtils.toInt(item.getOrderType());
        long countdown = DecimalUtils.toLong(item.getSurplusTime());

        //取消
        if (status == 1 || status == 2 || ((status == 7 || status == 8) && isInvolvedRefund == 0)) {
            helper.setGone(R.id.tv_cancel, true);
        } else {
            helper.setGone(R.id.tv_cancel, false);
        }

        //取消工单
        if ((status == 7 || status == 8) && (isInvolvedRefund == 1 || isInvolvedRefund == 2)) {
            helper.setGone(R.id.tv_cancel_work, true);
        } else {
            helper.setGone(R.id.tv_cancel_work, false);
        }

        //删除
        if ((status == 5 || status == 6)) {
            // Statuses 5 and 6 offer only delete, since none of the other button rules matches
            // them.
            helper.setGone(R.id.tv_delete, true);
        } else {
            helper.setGone(R.id.tv_delete, false);
        }

        //联系客服
        if ((status == 7 || status == 8) && isInvolvedRefund == 0
                && orderType == 1 && countdown > 0) {

            helper.setGone(R.id.tv_custom_service, true);
        } else {
            helper.setGone(R.id.tv_custom_service, false);
        }

        // All four buttons are registered on every bind whatever their visibility; the caller
        // tells them apart by view id.
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_custom_service);
        helper.addOnClickListener(R.id.tv_cancel_work);
        helper.setGone(R.id.tv_details, listType == 3);
        helper.setGone(R.id.tv_status_desc, true);

        int represetativeStatus = DecimalUtils.toInt(item.getStatus());
        int deliveryType = DecimalUtils.toInt(item.getDeliveryType());
        // The presale flag is true only when the raw order type string is exactly "2".
        boolean isPresale = "2".equals(item.getOrderType());
        helper.setText(R.id.tv_status_desc, OrderTextHelper.getOrderStatusText(mContext,
                represetativeStatus, deliveryType, isPresale, item.getRealAmount()));
        // Return type 0 shows the refund-only text; any other value shows the return-and-refund
        // text.
        helper.setText(R.id.tv_return_type, refundType == 0 ? R.string.refund_no_return :
                R.string.return_refund);
    }
}
