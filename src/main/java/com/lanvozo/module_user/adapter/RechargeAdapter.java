/*
 * Binds fixed recharge card items into a price grid, showing the recharge amount with the app
 * currency and, when present, a gift line.
 */
package com.lanvozo.module_user.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_user.entity.RechargeCard;

import com.lanvozo.module_user.R;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeCard.FixedRechargeCardBean.CardItemsBean, BaseViewHolder> {
    public RechargeAdapter(@Nullable List<RechargeCard.FixedRechargeCardBean.CardItemsBean> data) {
        super(R.layout.item_recharge_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeCard.FixedRechargeCardBean.CardItemsBean item) {
        helper.setText(R.id.tv_price, BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(item.getRechargeAmount()));
        // The gift view shows only when the gift amount is non-empty and parses above zero; for
        // example "5" shows it and "0" hides it.
        helper.setGone(R.id.tv_gift, !TextUtils.isEmpty(item.getGiftAmount()) && DecimalUtils.toDouble(item.getGiftAmount()) > 0);
        // The gift text is set even when the view is hidden, prefixed by the give string and the
        // currency.
        helper.setText(R.id.tv_gift, mContext.getResources().getString(R.string.give) + BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(item.getGiftAmount()));
    }
}
