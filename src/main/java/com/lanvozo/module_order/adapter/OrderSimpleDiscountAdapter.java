/*
 * Lists order discounts as key and amount pairs in the same row layout as
 * OrderSimpleCouponAdapter, using the pair's key directly as the title.
 */
package com.lanvozo.module_order.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.SimpleKV;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;

import com.lanvozo.module_order.R;

import java.util.List;

public class OrderSimpleDiscountAdapter extends BaseQuickAdapter<SimpleKV, BaseViewHolder> {


    public OrderSimpleDiscountAdapter(List<SimpleKV> listData) {
        super(R.layout.item_submit_order_simple_coupon, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleKV item) {
        helper.setText(R.id.tv_title, item.getKey());
        // The value is rendered like a coupon amount: a minus sign, then the currency and decimal
        // string joined by makeSmallSuffix.
        helper.setText(R.id.tv_price, TextUtils.concat("-", DisplayUtils.makeSmallSuffix(BaseApplication.getCurrency(), DecimalUtils.toDecimalString(item.getValue()))));
    }
}
