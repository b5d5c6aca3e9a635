/*
 * Binds each coupon record into an item_coupon row, choosing a gray, green or red look and filling
 * in amount, usage condition, validity and description. convert first registers the two tappable
 * children, then bindCouponStyle sets the colors and collect-state views, and then the text fields
 * are filled. grayStyle is fixed at construction and overrides the group color everywhere except
 * the collected badge, the collect-button background and the collected text color. Taps on iv_more
 * and tv_collect go to whatever child click listener the host attaches to this adapter.
 */
package com.lanvozo.module_coupon.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.OrderTextHelper;
import com.lanvozo.module_coupon.R;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponInfo.RecordsBean, BaseViewHolder> {
    /**
     * When true, every themed view uses the gray drawables and tint_999999, and the collect button
     * stays hidden whatever the receive state.
     */
    private final boolean grayStyle;

    public CouponAdapter(@NonNull List<CouponInfo.RecordsBean> data, Context context, boolean grayStyleIn) {
        super(R.layout.item_coupon, data);
        grayStyle = grayStyleIn;
    }

    private int getColor(int id){
        // Resolves a color resource through the base adapter's mContext, so it is called only from
        // binding code.
        return mContext.getResources().getColor(id);
    }

    private void bindCouponStyle(BaseViewHolder helper, CouponInfo.RecordsBean item) {
        // getCouponGroup 1 selects the green drawables and theme color, and any other value falls
        // through to red, so each ternary below reads gray first, then green, then red.
        int couponGroup = OrderTextHelper.getCouponGroup(item.getDiscountType());
        ImageView iv_more = helper.getView(R.id.iv_more);
        ImageView iv_dash = helper.getView(R.id.iv_dash);
        iv_more.setImageResource(grayStyle ? R.drawable.ic_coupon_more_gray : couponGroup == 1 ? R.drawable.ic_coupon_more_green : R.drawable.ic_coupon_more_red);
        helper.setBackgroundRes(R.id.ll_bg, grayStyle ? R.drawable.shape_coupon_gray : couponGroup == 1 ? R.drawable.shape_coupon_green : R.drawable.shape_coupon_red);
        iv_dash.setImageResource(grayStyle ? R.drawable.ic_dashed_gray : couponGroup == 1 ? R.drawable.ic_dashed_green : R.drawable.ic_dashed_red);
        helper.setTextColor(R.id.tv_title, getColor(grayStyle ? R.color.tint_999999 : couponGroup == 1 ? R.color.theme : R.color.textColor_E53852));
        helper.setTextColor(R.id.tv_specific, getColor(grayStyle ? R.color.tint_999999 : couponGroup == 1 ? R.color.theme : R.color.textColor_E53852));
        helper.setTextColor(R.id.tv_validate, getColor(grayStyle ? R.color.tint_999999 : couponGroup == 1 ? R.color.theme : R.color.textColor_E53852));
        helper.setTextColor(R.id.tv_condition, getColor(grayStyle ? R.color.tint_999999 : couponGroup == 1 ? R.color.theme : R.color.textColor_E53852));
        helper.setTextColor(R.id.tv_price, getColor(grayStyle ? R.color.tint_999999 : couponGroup == 1 ? R.color.theme : R.color.textColor_E53852));

        ((ImageView)helper.getView(R.id.iv_collected)).setImageResource(couponGroup == 1 ? R.drawable.ic_collected_green : R.drawable.ic_collected_red);
        helper.setBackgroundRes(R.id.tv_collect, couponGroup == 1 ? R.drawable.shape_coupon_collect_bg : R.drawable.shape_coupon_collect_bg_red);
        helper.setTextColor(R.id.tv_collected, getColor(couponGroup == 1 ? R.color.theme_30 : R.color.textColor_87E53852));

        helper.setBackgroundColor(R.id.iv_dash, getColor(R.color.background));

        // setGone treats its flag as visible: the collected badge shows only for received coupons,
        // and the get button only for unreceived ones outside gray style.
        helper.setGone(R.id.rl_collected, DisplayUtils.isTrue(item.getIsReceive()));
        helper.setGone(R.id.tv_collect, !DisplayUtils.isTrue(item.getIsReceive()) && !grayStyle);
        // The label is always the get string, because this button is hidden once the coupon is
        // received.
        helper.setText(R.id.tv_collect, R.string.get);

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfo.RecordsBean item) {
        // Taps on these ids reach the adapter's child click listener rather than its row click
        // listener.
        helper.addOnClickListener(R.id.iv_more)
                .addOnClickListener(R.id.tv_collect);
        bindCouponStyle(helper, item);
        // The record's expand flag is read on every bind, so a recycled row shows or hides tv_desc
        // to match the item it now holds.
        if (item.isExpand()) {
            helper.setGone(R.id.tv_desc, true);
        } else {
            helper.setGone(R.id.tv_desc, false);
        }
        String desc = item.getDiscountDescription();
        // The description is parsed as HTML, and an empty or null description shows the
        // no_coupon_desc placeholder instead.
        if (!TextUtils.isEmpty(desc)) {
            helper.setText(R.id.tv_desc, Html.fromHtml(desc));
        } else {
            helper.setText(R.id.tv_desc, R.string.no_coupon_desc);
        }

        // The currency from BaseApplication and the amount formatted by toDecimalString are
        // combined by makeSmallSuffix.
        helper.setText(R.id.tv_price, DisplayUtils.makeSmallSuffix(BaseApplication.getCurrency(), DecimalUtils.toDecimalString(item.getSubtractAmount())));
        int status = OrderTextHelper.getStatusGroup(item.getDiscountType());
        // Status group 2 means no minimum spend. Otherwise coupon_use_limit receives the satisfy
        // amount and then the subtract amount as its two arguments.
        if (status == 2) {
            helper.setText(R.id.tv_condition, R.string.coupon_no_limit);
        } else {
            helper.setText(R.id.tv_condition, String.format(mContext.getString(R.string.coupon_use_limit), DecimalUtils.toDecimalString(item.getSatisfyAmount()), DecimalUtils.toDecimalString(item.getSubtractAmount())));
        }
        String expiredDay = item.getDiscountValidDate();
        // A single valid date takes precedence. Without it, the range is start, a hyphen, a line
        // break, then end, so start S and end E give "S-\nE". If either end is empty, the text is
        // set to null, which clears any value left from a recycled row.
        if (!TextUtils.isEmpty(expiredDay)) {
            helper.setText(R.id.tv_validate, String.format(mContext.getString(R.string.get_coupon_expired_date), expiredDay));
        } else {
            helper.setText(R.id.tv_validate,
                    !TextUtils.isEmpty(item.getDiscountValidStartDate()) && !TextUtils.isEmpty(item.getDiscountValidEndDate()) ?
                    (item.getDiscountValidStartDate() + "-\n" + item.getDiscountValidEndDate()) :
                                    null);
        }
        // The title comes from the discount type through OrderTextHelper, not from any title field
        // on the record.
        helper.setText(R.id.tv_title, OrderTextHelper.getCouponText(mContext, item.getDiscountType()));

    }
}
