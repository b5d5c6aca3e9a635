/*
 * Lists the coupons applied to an order being submitted, one row per coupon. Each row has a title
 * chosen by discount type and shows the subtracted amount as a negative currency value.
 */
package com.lanvozo.module_order.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.OrderTextHelper;

import com.lanvozo.module_order.R;

import java.util.List;

public class OrderSimpleCouponAdapter extends BaseQuickAdapter<CouponInfo.RecordsBean, BaseViewHolder> {


    public OrderSimpleCouponAdapter(List<CouponInfo.RecordsBean> listData) {
        super(R.layout.item_submit_order_simple_coupon, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfo.RecordsBean item) {
        helper.setText(R.id.tv_title, OrderTextHelper.getCouponText(mContext, item.getDiscountType()));
        // TextUtils.concat returns a CharSequence that keeps any spans in makeSmallSuffix's
        // result, which plain String concatenation would drop.
        helper.setText(R.id.tv_price, TextUtils.concat("-", DisplayUtils.makeSmallSuffix(BaseApplication.getCurrency(), DecimalUtils.toDecimalString(item.getSubtractAmount()))));
    }
}
