/*
 * Shows each discount as a row with its label as the title and its amount preceded by a minus sign
 * and formatted with the currency by DisplayUtils.makeSmallSuffix, for the per-store breakdown
 * built in SubmitOrderAdapter.
 */
package com.lanvozo.module_order.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.SimpleKV;
import com.lanvozo.module_common.utils.DisplayUtils;

import com.lanvozo.module_order.R;

import java.util.List;

public class SubmitOrderDiscountAdapter extends BaseQuickAdapter<SimpleKV, BaseViewHolder> {

    public SubmitOrderDiscountAdapter(List<SimpleKV> data) {
        super(R.layout.item_submit_order_simple_discount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleKV item) {
        helper.setText(R.id.tv_title, item.getKey());
        helper.setText(R.id.tv_price, TextUtils.concat("-", DisplayUtils.makeSmallSuffix(BaseApplication.getCurrency(), item.getValue())));
    }
}
