/*
 * Renders each coupon applied to an order being submitted as a title naming the discount kind and
 * a negative amount.
 */
package com.lanvozo.module_order.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.StoreSaleInfoListBean;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.OrderTextHelper;

import com.lanvozo.module_order.R;

import java.util.List;

public class SubmitOrderSimpleCouponAdapter extends BaseQuickAdapter<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.OrderCouponsListBean,BaseViewHolder> {

    public SubmitOrderSimpleCouponAdapter(List<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.OrderCouponsListBean> data) {
        super(R.layout.item_submit_order_simple_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.OrderCouponsListBean item) {
        // The discount type arrives as text. DecimalUtils converts it to an int, and
        // OrderTextHelper maps that int to a label.
        helper.setText(R.id.tv_title, OrderTextHelper.getCouponText(mContext, DecimalUtils.toInt(item.getDiscountType())));
        // TextUtils.concat keeps any styling spans returned by makeSmallSuffix while placing a
        // minus sign before the currency and subtract amount.
        helper.setText(R.id.tv_price, TextUtils.concat("-", DisplayUtils.makeSmallSuffix(BaseApplication.getCurrency(), item.getSubtractAmount())));
    }
}
