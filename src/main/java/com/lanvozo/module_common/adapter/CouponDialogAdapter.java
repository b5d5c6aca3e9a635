/*
 * Lists coupons in a dialog, showing each coupon's deduction amount with the currency prefix and a
 * usage line chosen by the discount type's group.
 */
package com.lanvozo.module_common.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.utils.OrderTextHelper;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.ScreenUtils;

import com.lanvozo.module_common.R;

import java.util.List;

public class CouponDialogAdapter extends BaseQuickAdapter<CouponInfo.RecordsBean, BaseViewHolder> {

    private int screenWidth;


    /**
     * The screen width is read once from the passed context at construction.
     */
    public CouponDialogAdapter(@Nullable List<CouponInfo.RecordsBean> data, Context context) {
        super(R.layout.item_dialog_coupon, data);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    private int resolveColor(int colorId) {
        return mContext.getResources().getColor(colorId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfo.RecordsBean item) {
        // The deduction amount is formatted by DecimalUtils before the currency is added.
        String price = BaseApplication.prefixCurrency(DecimalUtils.toDecimalString(item.getSubtractAmount()));
        helper.setText(R.id.tv_price, price);

        // Group 2 from OrderTextHelper shows the no-limit text; every other group fills the
        // use-limit format with the threshold amount first and the deduction second.
        if (OrderTextHelper.getStatusGroup(item.getDiscountType()) == 2) {
            helper.setText(R.id.tv_desc, R.string.coupon_no_limit);
        } else {
            helper.setText(R.id.tv_desc, String.format(
                    mContext.getString(R.string.coupon_use_limit),
                    DecimalUtils.toDecimalString(item.getSatisfyAmount()),
                    DecimalUtils.toDecimalString(item.getSubtractAmount())
            ));
        }
    }

}
