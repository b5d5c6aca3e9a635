/*
 * Binds one row per store group of an order being submitted: the store name, a nested goods list,
 * the checked delivery type and its estimate, a buyer message field, a coupon summary, an
 * expandable discount breakdown, and the freight, goods and payable totals. convert sets up the
 * goods list, delivery text and message field, then delegates to bindCoupons and bindDiscounts
 * before writing the totals. The isGroupBuy flag is fixed at construction. It is passed to the
 * goods adapter and chooses the group price over the product amount for the goods total. Taps are
 * only reported as child clicks; the rows reflect item state such as isExpand and the coupons'
 * selected flags.
 */
package com.lanvozo.module_order.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.SimpleKV;
import com.lanvozo.module_common.entity.StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.InputLimitWatcher;
import com.lanvozo.module_common.utils.OrderTextHelper;

import com.lanvozo.module_order.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrderAdapter extends BaseQuickAdapter<DeliveryTypeSkuItemMapBean, BaseViewHolder> {

    private boolean isGroupBuy;

    public SubmitOrderAdapter(List<DeliveryTypeSkuItemMapBean> data, boolean isGroupBuy) {
        super(R.layout.item_submit_order, data);
        this.isGroupBuy = isGroupBuy;
    }

    /**
     * Returns the first send type with its checked flag set, or null when none is; the list must
     * be non-null, which convert ensures before calling.
     */
    private DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean getCheckedSendType(List<DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean sendType = list.get(i);
            if (sendType.isChecked()) {
                return sendType;
            }
        }

        return null;
    }

    private void bindCoupons(BaseViewHolder helper, DeliveryTypeSkuItemMapBean item) {

        List<DeliveryTypeSkuItemMapBean.OrderCouponsListBean> coupons = item.getOrderCouponsList();
        // 当没有优惠券时隐藏
        helper.setGone(R.id.coupon, coupons != null && !coupons.isEmpty());

        // The three amounts are summed as doubles. For example, platform 2.5 + store 1 + goods 0
        // gives 3.5, shown as "-" plus the currency-prefixed 3.5. A total of zero is shown without
        // the minus sign.
        double platDiscount = DecimalUtils.toDouble(item.getPlatformDisAmount());
        double storeDiscount = DecimalUtils.toDouble(item.getStoreDisAmount());
        double goodsDiscount = DecimalUtils.toDouble(item.getGoodsDisAmount());
        double discount = platDiscount + storeDiscount + goodsDiscount;

        String text = discount > 0 ? "-" : "";
        text += BaseApplication.prefixCurrency(DecimalUtils.toDecimalString(String.valueOf(discount)));
        helper.setText(R.id.tv_coupon_price, text);

        // The description line stays hidden both when there are no coupons and, below, when none
        // of them is selected.
        if (coupons == null || coupons.isEmpty()) {
            helper.setGone(R.id.tv_coupons_desc, false);
            return;
        }

        // s counts the selected coupons. More than one uses the formatted count text, and exactly
        // one uses the "selected" label plus that coupon's type text.
        int s = 0;
        for (DeliveryTypeSkuItemMapBean.OrderCouponsListBean coupon : coupons) {
            if (DisplayUtils.isTrue(coupon.getIsSelected())) s++;
        }
        if (s == 0) {
            helper.setGone(R.id.tv_coupons_desc, false);
            return;
        }

        helper.setGone(R.id.tv_coupons_desc, true);
        if (s > 1) {
            // The x_selected string is used as a format pattern and receives the count, for
            // example 2.
            String x_sel = DisplayUtils.getStringFromContext(mContext, R.string.x_selected);
            text = String.format(x_sel, s);
            helper.setText(R.id.tv_coupons_desc, text);
        } else {

            for (DeliveryTypeSkuItemMapBean.OrderCouponsListBean coupon : coupons) {
                if (DisplayUtils.isTrue(coupon.getIsSelected())) {

                    String coupon_desc = OrderTextHelper.getCouponText(mContext, DecimalUtils.toInt(coupon.getDiscountType()));

                    String selected = DisplayUtils.getStringFromContext(mContext, R.string.selected_);
                    text = selected + " " + coupon_desc;

                    helper.setText(R.id.tv_coupons_desc, text);
                    break;
                }
            }
        }
    }

    private void bindDiscounts(BaseViewHolder helper, DeliveryTypeSkuItemMapBean item) {

        // The whole discount section shows only when the order discount amount is non-empty and
        // greater than zero.
        boolean visibleDiscounts = !TextUtils.isEmpty(item.getOrderDisAmount())
                && new BigDecimal(item.getOrderDisAmount()).compareTo(BigDecimal.ZERO) > 0;
        helper.setGone(R.id.layout_discount, visibleDiscounts);

        // Breakdown rows are added only for amounts above zero, in a fixed order: activity,
        // marketing subsidy, freight subsidy. Each keeps its raw amount string as the value.
        List<SimpleKV> discounts = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getActivityDisAmount()) && DecimalUtils.toBigDecimal(item.getActivityDisAmount()).compareTo(BigDecimal.ZERO) > 0) {
            discounts.add(new SimpleKV(DisplayUtils.getStringFromContext(mContext, R.string.activity_discount), item.getActivityDisAmount()));
        }

        if (!TextUtils.isEmpty(item.getMarketingSubsidyActivityPrice()) && DecimalUtils.toBigDecimal(item.getMarketingSubsidyActivityPrice()).compareTo(BigDecimal.ZERO) > 0) {
            discounts.add(new SimpleKV(DisplayUtils.getStringFromContext(mContext, R.string.marketing_subsidy), item.getMarketingSubsidyActivityPrice()));
        }

        if (!TextUtils.isEmpty(item.getOrderFreightDisAmount()) && DecimalUtils.toBigDecimal(item.getOrderFreightDisAmount()).compareTo(BigDecimal.ZERO) > 0) {
            discounts.add(new SimpleKV(DisplayUtils.getStringFromContext(mContext, R.string.order_freight_subsidy), item.getOrderFreightDisAmount()));
        }

        // The breakdown list shows only when the item is expanded and at least one row was
        // collected.
        helper.setGone(R.id.rv_discount, item.isExpand() && !discounts.isEmpty());

        RecyclerView rv = helper.getView(R.id.rv_discount);
        // Checking the decoration count keeps a recycled RecyclerView from gaining another divider
        // on each bind.
        if (rv.getItemDecorationCount() == 0) {
            int color = mContext.getResources().getColor(R.color.lineTint);
            rv.addItemDecoration(new DividerItemDecoration(RecyclerView.VERTICAL, color, DisplayUtils.dpToPx(0.5f)));
        }

        // The layout manager is set only on the first bind of this view; the nested adapter on
        // every bind, so a reused row shows this store's discounts.
        if (rv.getLayoutManager() == null) {

            // Disabling vertical scrolling lets the nested list lay out at full height inside the
            // outer list instead of scrolling on its own.
            rv.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        rv.setAdapter(new SubmitOrderDiscountAdapter(discounts));

        helper.setText(R.id.tv_discount_amount, TextUtils.concat("-", DisplayUtils.makeSmallSuffix(BaseApplication.getCurrency(), item.getOrderDisAmount())));
        ImageView iconView = helper.getView(R.id.iv_icon);
        // Posting waits until the icon has been laid out so width and height are known. It then
        // rotates the icon around its center: 270 degrees when expanded, 90 when collapsed.
        iconView.post(() -> {
            iconView.setPivotX(iconView.getWidth() / 2.0f);
            iconView.setPivotY(iconView.getHeight() / 2.0f);
            iconView.setRotation(item.isExpand() ? 270 : 90);
        });
    }

    // 配送方式,优惠券,商家级折扣
    @Override
    protected void convert(BaseViewHolder helper, DeliveryTypeSkuItemMapBean item) {

        // Taps on the delivery, coupon and discount areas go to the item-child click listener.
        helper.addOnClickListener(R.id.distribution, R.id.coupon, R.id.layout_discount);

        helper.setText(R.id.tv_shop, item.getStoreName());

        RecyclerView rv = helper.getView(R.id.rv_goods);
        // Unlike the discount list, the goods list gets a new layout manager and adapter on every
        // bind.
        rv.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        SubmitOrderGoodsAdapter goodsAdapter = new SubmitOrderGoodsAdapter(item.getSkuItemVoList(), isGroupBuy);
        rv.setAdapter(goodsAdapter);

        List<DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean> sendTypes = item.getSendTypeEstimateVoList();
        // When the send type list is null, it is treated as empty, so no send type is checked.
        if (sendTypes == null) sendTypes = new ArrayList<>();

        DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean sendType = getCheckedSendType(sendTypes);
        // With no checked send type, the transport text is looked up with an empty string and the
        // estimate line is blank.
        helper.setText(R.id.tv_type, OrderTextHelper.getTransportText(mContext, sendType == null ? "" : sendType.getSendType()));
        helper.setText(R.id.tv_time, sendType != null ? sendType.getEstimeate() : "");

        EditText editText = helper.getView(R.id.et_msg);
        // The message watcher from the previous bind is removed and its tag cleared before any
        // setText, so refilling the field does not write into the item the recycled view showed
        // before.
        Object oldWatcher = editText.getTag(R.id.et_msg);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
            editText.setTag(R.id.et_msg, null);
        }

        // When the message is null, the field's current text is left as it is and no message
        // watcher is attached, so edits are not copied into the item.
        String leaveMessage = item.getLeaveMessage();
        if (leaveMessage != null) {
            editText.setText(leaveMessage);
            TextWatcher messageWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The watcher captures this bound item directly instead of looking it up by
                    // position.
                    item.setLeaveMessage(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            editText.addTextChangedListener(messageWatcher);
            editText.setTag(R.id.et_msg, messageWatcher);
        }
        // Added once per field, whether or not a message exists.
        if (!(editText.getTag() instanceof InputLimitWatcher)) {
            InputLimitWatcher limitWatcher = new InputLimitWatcher();
            editText.addTextChangedListener(limitWatcher);
            editText.setTag(limitWatcher);
        }

        bindCoupons(helper, item);
        bindDiscounts(helper, item);

        // Each total is the item's amount string formatted as a decimal with the currency prefix.
        helper.setText(R.id.tv_total_freight, BaseApplication.prefixCurrency(DecimalUtils.toDecimalString(item.getActualBuyerFreightAmount())));
        helper.setText(R.id.tv_total_goods_amount, BaseApplication.prefixCurrency(DecimalUtils.toDecimalString(isGroupBuy ? item.getGroupPrice() : item.getProductAmount())));
        helper.setText(R.id.tv_total_price, BaseApplication.prefixCurrency(DecimalUtils.toDecimalString(item.getPayAmount())));
    }
}
