/*
 * Lists the coupons available to an order in a dialog and enforces which of them may be selected
 * together when the user toggles a checkbox. Coupons are sorted by OrderTextHelper.getCouponGroup
 * into group 1, keyed "platform", and groups 2 and 3, keyed "shop" and "goods". On each toggle the
 * current selection is rebuilt from the items' isSelected flags into a map holding at most one id
 * per key. The toggle's exclusion rules are applied to that map, and the result is written back to
 * every item's flag before all rows rebind. Group 1 coupons get a green style; every other coupon
 * is drawn in red.
 */
package com.lanvozo.module_order.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.OrderTextHelper;
import com.lanvozo.module_common.utils.ScreenUtils;

import com.lanvozo.module_order.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitOrderCouponAdapter extends BaseQuickAdapter<
        DeliveryTypeSkuItemMapBean.OrderCouponsListBean, BaseViewHolder> {

    private int screenWidth;

    public SubmitOrderCouponAdapter(List<DeliveryTypeSkuItemMapBean.OrderCouponsListBean> data,
                                    Context context) {
        super(R.layout.item_dialog_submit_order_coupon, data);
        this.screenWidth = ScreenUtils.getScreenWidth(context);
    }

    private int getColor(int colorId) {
        return mContext.getResources().getColor(colorId);
    }

    /**
     * Rules: checking a platform coupon drops shop and goods. Checking a shop coupon drops
     * platform, and also goods when its discount type is 5 or 6. Checking a goods coupon drops
     * platform, and drops the selected shop coupon when that coupon's type is 5 or 6. Unchecking
     * removes only the coupon's own key.
     */
    private void updateSelection(DeliveryTypeSkuItemMapBean.OrderCouponsListBean coupon, boolean checked) {

        // Because the map holds one id per key, checking a coupon replaces any other selected
        // coupon of the same group.
        Map<String, String> selected = getSelectedCoupons();
        int discountType = DecimalUtils.toInt(coupon.getDiscountType());
        int group = OrderTextHelper.getCouponGroup(discountType);
        String couponsId = coupon.getCouponsId();

        if (group == 1) {
            if (checked) {
                selected.put("platform", couponsId);
                selected.remove("shop");
                selected.remove("goods");
            } else {
                selected.remove("platform");
            }
        }

        if (group == 2) {
            if (checked) {
                selected.put("shop", couponsId);
                selected.remove("platform");

                if (discountType == 5
                        || discountType == 6) {
                    selected.remove("goods");
                }

            } else {
                selected.remove("shop");
            }
        }

        if (group == 3) {
            if (checked) {
                selected.put("goods", couponsId);
                selected.remove("platform");

                // Example: with a type-5 shop coupon selected, checking a goods coupon finds that
                // shop coupon by id, sees type 5 and removes it, leaving only the goods coupon.
                String shopId = selected.get("shop");
                if (!TextUtils.isEmpty(shopId)) {
                    for (DeliveryTypeSkuItemMapBean.OrderCouponsListBean c : getData()) {
                        if (shopId.equals(c.getCouponsId())) {
                            int type = DecimalUtils.toInt(c.getDiscountType());
                            if (type == 5
                                    || type == 6) {
                                selected.remove("shop");
                            }
                            break;
                        }
                    }
                }
            } else {
                selected.remove("goods");
            }
        }

        // Every flag is reset to "0" and then set to "1" only for ids still in the map, so the
        // items and the map agree afterwards; each coupon needs a non-null id here.
        for (DeliveryTypeSkuItemMapBean.OrderCouponsListBean c : getData()) {

            c.setIsSelected("0");

            for (String id : selected.values()) {
                if (c.getCouponsId().equals(id)) {
                    c.setIsSelected("1");
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * If several selected coupons share a group, the last one in list order holds that key;
     * coupons whose group is not 1, 2 or 3 are left out.
     */
    private Map<String, String> getSelectedCoupons() {

        Map<String, String> coupons = new HashMap<>();
        for (DeliveryTypeSkuItemMapBean.OrderCouponsListBean item : getData()) {

            int couponType = DecimalUtils.toInt(item.getDiscountType());
            int group = OrderTextHelper.getCouponGroup(couponType);

            if (DisplayUtils.isTrue(item.getIsSelected()) && group == 1) {
                // 平台
                coupons.put("platform", item.getCouponsId());
            }
            if (DisplayUtils.isTrue(item.getIsSelected()) && group == 2) {
                // 商家
                coupons.put("shop", item.getCouponsId());
            }
            if (DisplayUtils.isTrue(item.getIsSelected()) && group == 3) {
                // 商品
                coupons.put("goods", item.getCouponsId());
            }
        }

        return coupons;
    }

    /**
     * Only group 1 gets the green drawables and the theme color; every other group value,
     * including unknown ones, gets the red set.
     */
    private void bindCouponStyle(BaseViewHolder helper, DeliveryTypeSkuItemMapBean.OrderCouponsListBean item) {

        int couponType = DecimalUtils.toInt(item.getDiscountType());
        int group = OrderTextHelper.getCouponGroup(couponType);
        boolean isPlatform = group == 1;

        ImageView iconView = helper.getView(R.id.iv_more);
        ImageView dashView = helper.getView(R.id.iv_dash);

        iconView.setImageResource(isPlatform ? R.drawable.ic_coupon_more_green : R.drawable.ic_coupon_more_red);
        helper.setBackgroundRes(R.id.ll_bg, isPlatform ? R.drawable.shape_coupon_green : R.drawable.shape_coupon_red);
        dashView.setImageResource(isPlatform ? R.drawable.ic_dashed_green : R.drawable.ic_dashed_red);

        CheckBox cb = helper.getView(R.id.check_box);
        cb.setButtonDrawable(isPlatform ? R.drawable.check_box_coupon_selector : R.drawable.check_box_red_selector);

        helper.setTextColor(R.id.tv_title, getColor(isPlatform ? R.color.theme : R.color.textColor_E53852));
        helper.setTextColor(R.id.tv_specific, getColor(isPlatform ? R.color.theme : R.color.textColor_E53852));
        helper.setTextColor(R.id.tv_validate, getColor(isPlatform ? R.color.theme : R.color.textColor_E53852));
        helper.setTextColor(R.id.tv_condition, getColor(isPlatform ? R.color.theme : R.color.textColor_E53852));
        helper.setTextColor(R.id.tv_price, getColor(isPlatform ? R.color.theme : R.color.textColor_E53852));
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryTypeSkuItemMapBean.OrderCouponsListBean item) {

        helper.addOnClickListener(R.id.iv_more, R.id.check_box);

        bindCouponStyle(helper, item);

        TextView textView = helper.getView(R.id.tv_desc);

        // The description shows only for an expanded item, but its text is parsed from HTML and
        // set in both cases.
        if (item.isExpand()) {
            helper.setGone(R.id.tv_desc, true);
        } else {
            helper.setGone(R.id.tv_desc, false);
        }

        String desc = item.getDiscountDescription();
        helper.setText(R.id.tv_desc, Html.fromHtml(desc));

        CharSequence price = DisplayUtils.makeSmallSuffix(BaseApplication.getCurrency(),
                DecimalUtils.toDecimalString(item.getSubtractAmount()));
        helper.setText(R.id.tv_price, price);

        // This uses getStatusGroup, a separate grouping from getCouponGroup. Status group 2 shows
        // the no-limit text. Any other value fills coupon_use_limit with the threshold and amount,
        // for example 100 and 10.
        int groupType = OrderTextHelper.getStatusGroup(
                DecimalUtils.toInt(item.getDiscountType()));

        if (groupType != 2) {

            String condition = String.format(mContext.getString(R.string.coupon_use_limit),
                    DecimalUtils.toDecimalString(item.getSatisfyAmount()),
                    DecimalUtils.toDecimalString(item.getSubtractAmount()));

            helper.setText(R.id.tv_condition, condition);

        } else {
            helper.setText(R.id.tv_condition, R.string.coupon_no_limit);
        }

        // The validity text is the start and end values joined by a hyphen, exactly as the item
        // holds them.
        helper.setText(R.id.tv_validate, item.getValidStartTime() + "-" + item.getValidEndTime());
        helper.setText(R.id.tv_title,
                OrderTextHelper.getCouponText(mContext, DecimalUtils.toInt(item.getDiscountType())));

        final CheckBox checkbox = helper.getView(R.id.check_box);
        // setChecked runs while the listener from a previous bind may still be attached to a
        // recycled checkbox; the pressed check below keeps that old listener from acting on its
        // stale item.
        checkbox.setChecked(DisplayUtils.isTrue(item.getIsSelected()));
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 避免setChecked(...)时出发该回调,导致死循环
            if (buttonView.isPressed()) {
                // Only a user's touch reaches updateSelection, which rewrites all flags and
                // rebinds every row.
                updateSelection(item, isChecked);
            }
        });
    }
}
