/*
 * Shows each coupon offered on the goods details page as a price tag built from the app-wide
 * currency and the coupon's subtract amount.
 */
package com.lanvozo.module_goods.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.utils.DecimalUtils;

import com.lanvozo.module_goods.R;

import java.util.List;

public class GoodsDetailCouponsAdapter extends BaseQuickAdapter<CouponInfo.RecordsBean, BaseViewHolder> {

    public GoodsDetailCouponsAdapter(@Nullable List<CouponInfo.RecordsBean> data) {
        super(R.layout.item_goods_detail_coupons, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponInfo.RecordsBean item) {
        // The currency symbol comes first and is read from BaseApplication on every bind, followed
        // by the amount as DecimalUtils formats it.
        helper.setText(R.id.tv_coupon_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(item.getSubtractAmount()));
    }
}
