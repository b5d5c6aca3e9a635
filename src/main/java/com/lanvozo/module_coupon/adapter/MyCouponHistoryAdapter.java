/*
 * Binds coupon records to detail-style rows and recolours every row according to two constructor
 * flags. bindCouponStyle runs first on each bind and chooses a palette: gray when grayStyle is
 * set, green for coupon group 1, red otherwise. The collect button's label comes from the record's
 * status string. convert then fills in the description, price, use condition, validity and title.
 * As in the other list, the per-record expand flag decides whether the description is visible.
 */
package com.lanvozo.module_coupon.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.coupon.MyCouponInfo;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.OrderTextHelper;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_coupon.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyCouponHistoryAdapter extends BaseQuickAdapter<MyCouponInfo.RecordsBean, BaseViewHolder> {

    private final int itemWidth;
    /**
     * When true, every themed drawable and text colour uses its gray variant regardless of group,
     * and the collect button is forced visible.
     */
    private final boolean grayStyle;
    /**
     * Shows the collect button even when grayStyle is false.
     */
    private final boolean showCollect;

    public MyCouponHistoryAdapter(@Nullable List<MyCouponInfo.RecordsBean> data, Context context, boolean grayStyle, boolean showCollect) {
        super(R.layout.item_goods_detail_coupon, data);
        itemWidth = ScreenUtils.getScreenWidth(context);
        this.grayStyle = grayStyle;
        this.showCollect = showCollect;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MyCouponInfo.RecordsBean bean) {
        holder.addOnClickListener(R.id.iv_more, R.id.tv_collect);
        bindCouponStyle(holder, bean);
        // The description is visible only for expanded records; text is still set either way, so
        // expanding needs no extra bind work.
        if (bean.isExpand()) {
            holder.setGone(R.id.tv_desc, true);
        } else {
            holder.setGone(R.id.tv_desc, false);
        }
        String discountDescription = bean.getDiscountDescription();
        if (!TextUtils.isEmpty(discountDescription)) {
            holder.setText(R.id.tv_desc, Html.fromHtml(discountDescription));
        } else {
            holder.setText(R.id.tv_desc, R.string.no_coupon_desc);
        }

        // The currency symbol and formatted subtract amount are combined by
        // DisplayUtils.makeSmallSuffix before being set as the price.
        holder.setText(R.id.tv_price, DisplayUtils.makeSmallSuffix(BaseApplication.getCurrency(), DecimalUtils.toDecimalString(bean.getSubtractAmount())));
        int statusGroup = OrderTextHelper.getStatusGroup(bean.getDiscountType());
        if (statusGroup == 2) {
            holder.setText(R.id.tv_condition, R.string.coupon_no_limit);
        } else {
            // Non-group-2 coupons show both the threshold (satisfy amount) and the discount
            // (subtract amount) in one formatted sentence.
            holder.setText(R.id.tv_condition, String.format(mContext.getString(R.string.coupon_use_limit), DecimalUtils.toDecimalString(bean.getSatisfyAmount()), DecimalUtils.toDecimalString(bean.getSubtractAmount())));
        }

        String discountValidDate = bean.getDiscountValidDate();
        if (!TextUtils.isEmpty(discountValidDate)) {
            holder.setText(R.id.tv_validate, String.format(mContext.getString(R.string.get_coupon_expired_date), discountValidDate));
        } else {
            // Clears the text when either range end is missing, so a recycled row cannot show
            // stale dates.
            if (TextUtils.isEmpty(bean.getDiscountValidStartDate()) || TextUtils.isEmpty(bean.getDiscountValidEndDate())) {
                holder.setText(R.id.tv_validate, null);
            } else {
                holder.setText(R.id.tv_validate, bean.getDiscountValidStartDate() + "-\n" + bean.getDiscountValidEndDate());
            }

        }
        holder.setText(R.id.tv_title, OrderTextHelper.getCouponText(mContext, bean.getDiscountType()));
    }

    private void bindCouponStyle(BaseViewHolder holder, MyCouponInfo.RecordsBean item) {
        int couponGroup = OrderTextHelper.getCouponGroup(item.getDiscountType());
        ImageView iv_more = holder.getView(R.id.iv_more);
        ImageView iv_dashed = holder.getView(R.id.iv_dash);
        // Group 1 selects the green palette; every other group falls to red unless grayStyle
        // overrides both.
        boolean isGreen = couponGroup == 1;

        iv_more.setImageResource(grayStyle ? R.drawable.ic_coupon_more_gray : isGreen ? R.drawable.ic_coupon_more_green : R.drawable.ic_coupon_more_red);
        holder.setBackgroundRes(R.id.ll_bg, grayStyle ? R.drawable.shape_coupon_gray : isGreen ? R.drawable.shape_coupon_green : R.drawable.shape_coupon_red);
        iv_dashed.setImageResource(grayStyle ? R.drawable.ic_dashed_gray : isGreen ? R.drawable.ic_dashed_green : R.drawable.ic_dashed_red);

        holder.setTextColor(R.id.tv_title, resolveColor(grayStyle ? R.color.tint_999999 : isGreen ? R.color.theme : R.color.textColor_E53852));
        holder.setTextColor(R.id.tv_specific, resolveColor(grayStyle ? R.color.tint_999999 : isGreen ? R.color.theme : R.color.textColor_E53852));
        holder.setTextColor(R.id.tv_validate, resolveColor(grayStyle ? R.color.tint_999999 : isGreen ? R.color.theme : R.color.textColor_E53852));
        holder.setTextColor(R.id.tv_condition, resolveColor(grayStyle ? R.color.tint_999999 : isGreen ? R.color.theme : R.color.textColor_E53852));
        holder.setTextColor(R.id.tv_price, resolveColor(grayStyle ? R.color.tint_999999 : isGreen ? R.color.theme : R.color.textColor_E53852));


        // The collected marker, the collect button background and the collected text use only
        // green or red, ignoring grayStyle.
        ImageView iv_collected = holder.getView(R.id.iv_collected);
        iv_collected.setImageResource(isGreen ? R.drawable.ic_collected_green : R.drawable.ic_collected_red);
        holder.setBackgroundRes(R.id.tv_collect, isGreen ? R.drawable.shape_coupon_collect_bg : R.drawable.shape_coupon_collect_bg_red);
        holder.setTextColor(R.id.tv_collected, resolveColor(isGreen ? R.color.theme_30 : R.color.textColor_87E53852));
        holder.setBackgroundColor(R.id.iv_dash, resolveColor(R.color.background));

        // Shown when either flag is set and hidden (GONE) only when both are false.
        holder.setGone(R.id.tv_collect, showCollect || grayStyle);
        String couponsStatus = item.getCouponsStatus();
        // Status "1" labels the button as used and "2" as expired. Anything else, including null,
        // shows the use label, because equals is called on the literal.
        holder.setText(R.id.tv_collect, "1".equals(couponsStatus) ? R.string.used : "2".equals(couponsStatus) ? R.string.expired : R.string.use);

    }

    /**
     * Looks up a colour resource through the adapter's context so each palette choice above maps
     * to a concrete colour value.
     */
    private int resolveColor(int resId) {
        return mContext.getResources().getColor(resId);
    }
}
