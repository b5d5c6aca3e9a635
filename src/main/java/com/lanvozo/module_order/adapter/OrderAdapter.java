/*
 * Binds order summaries to item_order rows of an order list. convert fills the shop, status text
 * and price, then picks either a single-goods row or a horizontal thumbnail list built on
 * OrderListGoodsAdapter. It then decides which action buttons show from payment type, order
 * status, pay state and the after-sale and comment flags. Button taps go to the adapter's
 * child-click listener. The optional checkbox reports through CheckedChangeListener and also
 * writes the checked flag back onto the order record, which keeps that state when rows are
 * recycled.
 */
package com.lanvozo.module_order.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
import com.lanvozo.module_order.entity.Order;

import com.lanvozo.module_order.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderAdapter extends BaseQuickAdapter<Order.RecordsBean, BaseViewHolder> {

    //多选模式
    private int checkMode;
    /**
     * Receives checkbox changes made by touch; while it is null, none are reported.
     */
    private CheckedChangeListener listener;

    /**
     * checkMode is fixed for the adapter's life, and convert shows the row checkbox only when it
     * is 0.
     */
    public OrderAdapter(@NonNull List<Order.RecordsBean> data, int checkMode) {
        super(R.layout.item_order, data);
        this.checkMode = checkMode;
    }

    private boolean hasAfterSale(List<Order.RecordsBean.ItemsBean> data) {
        for (Order.RecordsBean.ItemsBean bean : data) {
            if (DisplayUtils.isTrue(bean.getShowAfterSale())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, Order.RecordsBean item) {
        helper.setText(R.id.tv_shop, item.getStoreName());
        helper.setText(R.id.tv_status, OrderTextHelper.getDeliveryStatusText(mContext, false, item.getStatus(), item.getDeliveryType(), item.getFbtDeliveryStatus()));
        helper.setText(R.id.tv_amount, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(item.isGroupOrder() ? item.getGroupPrice() : item.getPayAmount()));
        helper.setText(R.id.tv_goods_count, "x" + item.getTotalQuantity());

        // The same amount and count also go into the second pair of views used by the multi-goods
        // layout, so whichever layout becomes visible already holds them.
        helper.setText(R.id.tv_amount2, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(item.isGroupOrder() ? item.getGroupPrice() : item.getPayAmount()));
        helper.setText(R.id.tv_goods_count2, "x" + item.getTotalQuantity());
        List<Order.RecordsBean.ItemsBean> goods = item.getItems();
        // More than one item switches to the horizontal list. For example, 3 items hide
        // rl_single_goods and show ll_multi_price and rv_goods, while exactly 1 item uses the
        // single row.
        if (goods.size() > 1) {
            helper.setGone(R.id.rl_single_goods, false);
            helper.setGone(R.id.ll_multi_price, true);
            helper.setGone(R.id.rv_goods, true);
            //多条商品
            //RecyclerView设置适配器
            RecyclerView rvGoods = (RecyclerView) helper.getView(R.id.rv_goods);
            // The layout manager, header view and goods adapter are created anew on every bind, so
            // a recycled row never keeps the previous order's goods.
            rvGoods.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            // Unlike the layout manager and adapter, item decorations accumulate. This check stops
            // a recycled row from adding another white divider each time it is rebound.
            if (rvGoods.getItemDecorationCount() < 1) {
                rvGoods.addItemDecoration(new DividerItemDecoration(RecyclerView.HORIZONTAL,
                        mContext.getResources().getColor(R.color.white),
                        AutoSizeUtils.mm2px(mContext, 18f)));
            }
            View headView = View.inflate(mContext, R.layout.item_header_order_goods, null);
            BaseQuickAdapter orderListGoodsAdapter = new OrderListGoodsAdapter(goods);
            orderListGoodsAdapter.setHeaderView(headView, 0, 0);
            rvGoods.setAdapter(orderListGoodsAdapter);
            // Tapping any thumbnail opens the details of the whole order, using the order id
            // captured in this bind.
            orderListGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
                //商品跳转
                AppRouter.openOrderDetails(item.getId());
            });

        } else {
            helper.setGone(R.id.rl_single_goods, true);
            helper.setGone(R.id.ll_multi_price, false);
            helper.setGone(R.id.rv_goods, false);
            //单条商品
            Order.RecordsBean.ItemsBean singleGoods = goods.get(0);
            ImageView ivGoodsImg = helper.getView(R.id.iv_goods);
            GlideUtils.loadImage(mContext, singleGoods.getGoodImg(), ivGoodsImg);
            helper.setText(R.id.tv_goods_name, singleGoods.getGoodName());
            helper.setText(R.id.tv_spec, singleGoods.getGoodAttr());
        }

        //按钮事件
        helper.addOnClickListener(R.id.rl_shop);
        // All action buttons and the delete icon are registered on every bind. The visibility
        // settings below decide which ones can actually be tapped, and the host tells them apart
        // by view id.
        helper.addOnClickListener(R.id.tv_pay);
        helper.addOnClickListener(R.id.tv_cancel_order);
        helper.addOnClickListener(R.id.tv_refund_after_sale);
        helper.addOnClickListener(R.id.tv_confirm_receipt);
        helper.addOnClickListener(R.id.tv_evaluation);
        helper.addOnClickListener(R.id.tv_buy);
        helper.addOnClickListener(R.id.iv_delete);

        int status = DecimalUtils.toInt(item.getStatus());
        int paymentType = DecimalUtils.toInt(item.getPaymentType());
        int payState = DecimalUtils.toInt(item.getPayState());
        // setGone(id, true) shows a view and false removes it from the layout. Example: status 6
        // gives true, so the line and iv_delete are visible, while status 2 gives false and both
        // are gone.
        boolean hideRight = status == 4 || status == 5 || status == 6 || status == 7 || status == 8;
        // 状态为 4~8 时显示分隔线和删除按钮
        helper.setGone(R.id.ll_right, true);
        helper.setGone(R.id.line, hideRight);
        helper.setGone(R.id.iv_delete, hideRight);

        helper.setGone(R.id.checkbox, this.checkMode == 0);
        CheckBox checkBox = helper.getView(R.id.checkbox);
        // The box is set from the stored flag before the new listener is attached. This change
        // therefore reaches only the listener left over from the view's previous bind.
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener((view, isChecked) -> {
            // Only touch-driven changes pass this check. Programmatic setChecked calls, including
            // the one above that reaches an old listener, leave isPressed false and so never write
            // a stale value onto another order.
            if (view.isPressed()) {
                item.setChecked(isChecked);
                CheckedChangeListener listener = OrderAdapter.this.listener;
                if (listener != null) {
                    // getAdapterPosition is read when the box is tapped, so it reflects the row's
                    // current position rather than its position at bind time.
                    listener.onItemChecked(isChecked, helper.getAdapterPosition());
                }
            }
        });


        // Payment type 1 and the other payment types set the same buttons for statuses 3 to 8.
        // They differ only in statuses 0 to 2.
        if (paymentType == 1) {
            // Status 0 is the only state that shows tv_pay, together with tv_cancel_order. tv_buy
            // is hidden here and shown in every other listed status.
            if (status == 0) {
                helper.setGone(R.id.tv_pay, true);
                helper.setGone(R.id.tv_cancel_order, true);
                helper.setGone(R.id.tv_refund_after_sale, DisplayUtils.isTrue(item.getShowAfterSale()));
                helper.setGone(R.id.tv_confirm_receipt, false);
                helper.setGone(R.id.tv_evaluation, false);
                helper.setGone(R.id.tv_buy, false);
            } else if (status == 1) {
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_cancel_order, false);
                helper.setGone(R.id.tv_refund_after_sale, DisplayUtils.isTrue(item.getShowAfterSale()));
                helper.setGone(R.id.tv_confirm_receipt, false);
                helper.setGone(R.id.tv_evaluation, false);
                helper.setGone(R.id.tv_buy, true);
            } else if (status == 2) {
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_cancel_order, false);
                helper.setGone(R.id.tv_refund_after_sale, DisplayUtils.isTrue(item.getShowAfterSale()));
                // Confirm receipt needs payState 1 here. For example, status 2 with payState 0
                // shows only tv_buy and, if flagged, the after-sale button.
                helper.setGone(R.id.tv_confirm_receipt, payState == 1);
                helper.setGone(R.id.tv_evaluation, false);
                helper.setGone(R.id.tv_buy, true);
            } else if (status == 3 || status == 4) {
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_cancel_order, false);
                helper.setGone(R.id.tv_confirm_receipt, false);
                // Evaluation shows while hasComment is not true, so it disappears once a comment
                // exists.
                helper.setGone(R.id.tv_evaluation, !DisplayUtils.isTrue(item.getHasComment()));
                helper.setGone(R.id.tv_refund_after_sale, DisplayUtils.isTrue(item.getShowAfterSale()));
                helper.setGone(R.id.tv_buy, true);
            } else if (status == 5 || status == 6 || status == 7 || status == 8) {
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_cancel_order, false);
                helper.setGone(R.id.tv_refund_after_sale, DisplayUtils.isTrue(item.getShowAfterSale()));
                helper.setGone(R.id.tv_confirm_receipt, false);
                helper.setGone(R.id.tv_evaluation, false);
                helper.setGone(R.id.tv_buy, true);
            }
        } else {
            if (status == 1) {
                helper.setGone(R.id.tv_pay, false);
                // Under the other payment types, status 1 offers cancel only while payState is 0,
                // and never offers pay.
                helper.setGone(R.id.tv_cancel_order, payState == 0);
                helper.setGone(R.id.tv_refund_after_sale, DisplayUtils.isTrue(item.getShowAfterSale()));
                helper.setGone(R.id.tv_confirm_receipt, false);
                helper.setGone(R.id.tv_evaluation, false);
                helper.setGone(R.id.tv_buy, true);
            } else if (status == 2) {
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_cancel_order, false);
                helper.setGone(R.id.tv_refund_after_sale, DisplayUtils.isTrue(item.getShowAfterSale()));
                // Here confirm receipt shows at status 2 whatever the payState, unlike the payment
                // type 1 branch.
                helper.setGone(R.id.tv_confirm_receipt, true);
                helper.setGone(R.id.tv_evaluation, false);
                helper.setGone(R.id.tv_buy, true);
            } else if (status == 3 || status == 4) {
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_cancel_order, false);
                helper.setGone(R.id.tv_confirm_receipt, false);
                helper.setGone(R.id.tv_evaluation, !DisplayUtils.isTrue(item.getHasComment()));
                helper.setGone(R.id.tv_refund_after_sale, DisplayUtils.isTrue(item.getShowAfterSale()));
                helper.setGone(R.id.tv_buy, true);
            } else if (status == 5 || status == 6 || status == 7 || status == 8) {
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_cancel_order, false);
                helper.setGone(R.id.tv_refund_after_sale, DisplayUtils.isTrue(item.getShowAfterSale()));
                helper.setGone(R.id.tv_confirm_receipt, false);
                helper.setGone(R.id.tv_evaluation, false);
                helper.setGone(R.id.tv_buy, true);
            }
        }


    }

    public interface CheckedChangeListener {
        void onItemChecked(boolean isChecked, int position);
    }

    /**
     * Can be called before or after binding, because the checkbox callback reads the field each
     * time it fires.
     */
    public void setListener(CheckedChangeListener listener) {
        this.listener = listener;
    }
}
