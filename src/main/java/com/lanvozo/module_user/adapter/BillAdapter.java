/*
 * Renders bill records grouped into sections. Each header row shows a group label and a statistics
 * string taken from its section. Each record row shows a title, creation time, status label,
 * signed amount and payment-method icon. Status, direction and payment type arrive as values
 * converted with DecimalUtils.toInt and are mapped to string and drawable resources. Taps on the
 * row container are registered as child clicks for the hosting screen to handle.
 */
package com.lanvozo.module_user.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_user.entity.Bill;
import com.lanvozo.module_user.entity.BillSection;

import com.lanvozo.module_user.R;

import java.util.List;

/**
 * ================================================
 * 功    能：账单记录
 * ================================================
 */
public class BillAdapter extends BaseSectionQuickAdapter<BillSection, BaseViewHolder> {
    public BillAdapter(List<BillSection> data) {
        super(R.layout.item_bill, R.layout.item_header_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillSection item) {
        Bill.RecordsBean.InfosBean infosBean = item.t;
        helper.setText(R.id.tv_title, infosBean.getTitle());
        helper.setText(R.id.tv_date, infosBean.getCreateTime());
        // The raw status is written first, so a value outside 0 to 3 still appears as received;
        // known codes then overwrite it with a localized label.
        helper.setText(R.id.tv_status, infosBean.getStatus());
        switch (DecimalUtils.toInt(infosBean.getStatus())) {
            case 0:
                //交易失败
                helper.setText(R.id.tv_status, R.string.transaction_failed);
                break;
            case 1:
                //成功交易
                helper.setText(R.id.tv_status, R.string.successful_transaction);
                break;
            case 2:
                //待支付
                helper.setText(R.id.tv_status, R.string.to_pay);
                break;
            case 3:
                //已取消
                helper.setText(R.id.tv_status, R.string.cancelled);
                break;
        }
        int collectPaymentType = DecimalUtils.toInt(infosBean.getCollectPaymentType());
        // Collect type 1 means money received and gets a plus sign, and any other type gets a
        // minus. For example, type 1 with currency "$" gives "+$" followed by the formatted real
        // amount.
        helper.setText(R.id.tv_price, (collectPaymentType == 1 ? "+" : "-")+ BaseApplication.getCurrency()+DecimalUtils.formatDecimalString(infosBean.getRealAmount()));
        int avatar;
        int payType = DecimalUtils.toInt(infosBean.getPayType());
        switch (payType) {
            case 0:
                //系统
                avatar = R.drawable.ic_pay_system;
                break;
            case 1:
                //平台余额支付
                avatar = R.drawable.ic_pay_balance;
                break;
            case 3:
                //tingg
                avatar = R.drawable.ic_pay_tingg;
                break;
            case 4:
                //brij
                avatar = R.drawable.ic_pay_brij;
                break;
            case 6:
                //switch
                avatar = R.drawable.ic_pay_switch;
                break;
            // Unlisted types, including 2 and 5, fall back to the balance icon, so avatar always
            // holds a drawable before loading.
            default:
                avatar = R.drawable.ic_pay_balance;
        }
        GlideUtils.loadCircleImage(mContext, avatar, helper.getView(R.id.iv_avatar));
        // Registers ll_bill as a child-click target, so taps on it reach the adapter's item child
        // click listener.
        helper.addOnClickListener(R.id.ll_bill);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BillSection item) {
        helper.setText(R.id.tv_year, item.header);
        // The statistics text comes from the section object itself, not from any bill record.
        helper.setText(R.id.tv_statistics, item.getStatistics());
    }
}
