/*
 * Binds each NegotiationHistory entry of an after-sale negotiation log to an
 * item_negotiation_history row. convert fills the avatar, name, time and logistics link, then
 * calls setContentText. setContentText turns the entry's numeric status, its user type and its
 * linked order return record into one localized sentence. Both methods read the same item and
 * write only into that row's views, so a row holds no state beyond what each bind sets.
 */
package com.lanvozo.module_order.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.NegotiationHistory;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_order.R;

import java.util.List;

public class NegotiationHistoryAdapter extends BaseQuickAdapter<NegotiationHistory, BaseViewHolder> {

    public NegotiationHistoryAdapter(@NonNull List<NegotiationHistory> data) {
        super(R.layout.item_negotiation_history, data);
    }

    /**
     * Chooses the tv_content message by status first, and for statuses 2 and 6 also by userType 2
     * or 3. Some messages are format strings. Status 1 is filled with the return type text and the
     * apply reason, statuses 3, 9 and 13 with the entry's reason, and statuses 4 and 17 with the
     * return's delivery number. Any other status, or status 2 or 6 with another user type, leaves
     * the text empty. That empty text still overwrites whatever a recycled row showed.
     */
    private void setContentText(BaseViewHolder helper, NegotiationHistory item) {
        String strContent = "", strReturnType = "";
        // Status and user type arrive as strings and are compared as ints here, while convert
        // compares them as strings.
        int status = DecimalUtils.toInt(item.getStatus());
        int userType = DecimalUtils.toInt(item.getUserType());
        // The order return record is dereferenced for every entry, whatever its status. A
        // returnType other than 0 or 1 leaves strReturnType empty, so the status 1 message is
        // formatted with an empty type.
        int returnType = DecimalUtils.toInt(item.getOrderReturn().getReturnType()); // 售后类型 0退款 1退货退款
        if (returnType == 0) {
            strReturnType = mContext.getString(R.string.refund);
        } else if (returnType == 1) {
            strReturnType = mContext.getString(R.string.return_refund);
        }

        if (status == 1) {
            // Example: status 1 with returnType 1 formats negotiation_status_1 with the
            // return_refund text as the first argument and the apply reason as the second.
            strContent = String.format(mContext.getResources().getString(R.string.negotiation_status_1), strReturnType, item.getOrderReturn().getApplyReason());
        } else if (status == 2 && userType == 2) {
            strContent = mContext.getResources().getString(R.string.negotiation_status_2_user_type_2);
        } else if (status == 2 && userType == 3) {
            strContent = mContext.getResources().getString(R.string.negotiation_status_2_user_type_3);
        } else if (status == 3) {
            strContent = String.format(mContext.getResources().getString(R.string.negotiation_status_3), item.getReason());
        } else if (status == 4) {
            strContent = String.format(mContext.getResources().getString(R.string.negotiation_status_4), item.getOrderReturn().getDeliverySn());
        } else if (status == 5) {
            strContent = mContext.getResources().getString(R.string.negotiation_status_5);
        } else if (status == 6 && userType == 2) {
            strContent = mContext.getResources().getString(R.string.negotiation_status_6_user_type_2);
        } else if (status == 6 && userType == 3) {
            strContent = mContext.getResources().getString(R.string.negotiation_status_6_user_type_3);
        } else if (status == 7) {
            strContent = mContext.getResources().getString(R.string.negotiation_status_7);
        } else if (status == 8) {
            strContent = mContext.getResources().getString(R.string.negotiation_status_8);
        } else if (status == 9) {
            strContent = String.format(mContext.getResources().getString(R.string.negotiation_status_9), item.getReason());
        } else if (status == 10) {
            strContent = mContext.getResources().getString(R.string.negotiation_status_10);
        } else if (status == 11) {
            strContent = mContext.getResources().getString(R.string.negotiation_status_11);
        } else if (status == 12) {
            strContent = mContext.getResources().getString(R.string.negotiation_status_12);
        } else if (status == 13) {
            strContent = String.format(mContext.getResources().getString(R.string.negotiation_status_13), item.getReason());
        } else if (status == 14) {
            strContent = mContext.getResources().getString(R.string.negotiation_status_14);
        } else if (status == 15) {
            strContent = mContext.getResources().getString(R.string.negotiation_status_15);
        } else if (status == 16) {
            strContent = mContext.getResources().getString(R.string.negotiation_status_16);
        } else if (status == 17) {
            strContent = String.format(mContext.getResources().getString(R.string.negotiation_status_17), item.getOrderReturn().getDeliverySn());
        } else if (status == 18) {
            strContent = mContext.getResources().getString(R.string.negotiation_status_18);
        } else if (status == 19) {
            strContent = mContext.getResources().getString(R.string.negotiation_status_19);
        } else if (status == 20) {
            strContent = mContext.getResources().getString(R.string.buyer_cancels_pick_up);
        } else if (status == 21) {
            strContent = mContext.getResources().getString(R.string.you_cancel_the_work_order);
        } else if (status == 22) {
            strContent = mContext.getResources().getString(R.string.the_work_order_is_closed);
        }
        helper.setText(R.id.tv_content, strContent);

    }

    /**
     * Uses the entry's own head portrait when one is present. Otherwise it falls back by user
     * type: the shop icon for "2" and the platform icon for "3". Any other type loads no image.
     */
    @Override
    protected void convert(BaseViewHolder helper, NegotiationHistory item) {
        if (!TextUtils.isEmpty(item.getHeadPortrait())) {
            GlideUtils.loadAvatar(mContext, item.getHeadPortrait(), helper.getView(R.id.iv_avatar));
        } else {
            if ("2".equals(item.getUserType())) { // 卖家
                GlideUtils.loadAvatar(mContext, R.drawable.ic_default_shop, helper.getView(R.id.iv_avatar));
            } else if ("3".equals(item.getUserType())) {
                GlideUtils.loadAvatar(mContext, R.drawable.ic_platform_avatar, helper.getView(R.id.iv_avatar));
            }
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_date, item.getCreateTime());

        // 是否显示查看物流
        boolean isDelivery = ("5".equals(item.getStatus()) && "2".equals(item.getOrderReturn().getDeliveryType()));
        // The link shows only when the entry's status is "5" and the return's delivery type is
        // "2". For example, status "5" with delivery type "1" hides it.
        helper.setGone(R.id.tv_logistics, isDelivery);
        // The click listener is registered for every row, but a gone view can't be tapped, so the
        // host's child-click listener only hears from rows where the link is visible.
        helper.addOnClickListener(R.id.tv_logistics);

        setContentText(helper, item);


    }
}
