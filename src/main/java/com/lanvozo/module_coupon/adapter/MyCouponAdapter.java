/*
 * Binds coupon records to list rows that show a title, number, price, validity, use condition and
 * description. The coupon group derived from the discount type is computed once per row. It drives
 * both the styled title from buildTitle and which of the store logo, product picture or platform
 * badge is visible. A separate status group, derived from the same discount type, picks the
 * use-condition text. The expand flag on each record controls whether the extra details block is
 * shown.
 */
package com.lanvozo.module_coupon.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.coupon.MyCouponInfo;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.OrderTextHelper;
import com.lanvozo.module_coupon.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponInfo.RecordsBean, BaseViewHolder> {

    public MyCouponAdapter(@Nullable List<MyCouponInfo.RecordsBean> data, Context context) {
        super(R.layout.item_my_coupon, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MyCouponInfo.RecordsBean item) {
        // Registers both children for item-child clicks, so the hosting screen receives taps on
        // the more arrow and the collect button through the adapter's child-click listener.
        holder.addOnClickListener(R.id.iv_more, R.id.tv_collect);
        // Computed once here and passed to buildTitle, so the title text and the image switch
        // below always agree on the group.
        int couponGroup = OrderTextHelper.getCouponGroup(item.getDiscountType());
        SpannableString title = buildTitle(item, couponGroup);
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_coupon_number, String.format(mContext.getString(R.string.coupon_no), item.getDiscountCode()));
        holder.setText(R.id.tv_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(item.getSubtractAmount()));
        // In this library, setGone(id, true) makes the view VISIBLE and false makes it GONE, so
        // the newcomer mark appears only when isPaidStatus returns true.
        holder.setGone(R.id.newcomer, OrderTextHelper.isPaidStatus(item.getDiscountType()));
        // Group 2 shows the store logo with a shop placeholder, and group 3 shows the product's
        // main picture. Every other group hides the image and shows the platform badge instead;
        // each branch sets both views because rows are recycled.
        switch (couponGroup) {
            case 2:
                holder.setGone(R.id.platform_coupon, false);
                holder.setGone(R.id.image_cover, true);
                GlideUtils.loadImageWithPlaceholder(mContext, item.getStoreLogoUrl(), holder.getView(R.id.image_cover), R.drawable.ic_default_shop);
                break;
            case 3:
                holder.setGone(R.id.platform_coupon, false);
                holder.setGone(R.id.image_cover, true);
                GlideUtils.loadImage(mContext, item.getMainPictureUrl(), holder.getView(R.id.image_cover));
                break;
            default:
                holder.setGone(R.id.platform_coupon, true);
                holder.setGone(R.id.image_cover, false);
                break;
        }

        // The details block is visible only while the record's expand flag is set, so flipping the
        // flag and rebinding the row opens or closes it.
        holder.setGone(R.id.ll_more, item.isExpand());
        String discountDescription = item.getDiscountDescription();
        if (!TextUtils.isEmpty(discountDescription)) {
            // The parsed HTML is concatenated into a String, so tags are removed and only the
            // plain text follows the label.
            holder.setText(R.id.tv_desc, mContext.getString(R.string.instruction_for_use) + "：" + Html.fromHtml(discountDescription));
        } else {
            holder.setText(R.id.tv_desc, mContext.getString(R.string.instruction_for_use) + "：" + mContext.getString(R.string.no_coupon_desc));
        }

        // A single validity string wins. Otherwise a start–end range is shown on two lines, and if
        // either end is missing the text is cleared so a recycled row does not keep another
        // coupon's dates.
        String discountValidDate = item.getDiscountValidDate();
        if (!TextUtils.isEmpty(discountValidDate)) {
            holder.setText(R.id.tv_validate, String.format(mContext.getString(R.string.get_coupon_expired_date), discountValidDate));
        } else {
            if (TextUtils.isEmpty(item.getDiscountValidStartDate()) || TextUtils.isEmpty(item.getDiscountValidEndDate())) {
                holder.setText(R.id.tv_validate, null);
            } else {
                holder.setText(R.id.tv_validate, item.getDiscountValidStartDate() + "-\n" + item.getDiscountValidEndDate());
            }

        }


        // Status group 2 means the coupon has no spending threshold. Any other group shows the
        // threshold built from the satisfy amount.
        int statusGroup = OrderTextHelper.getStatusGroup(item.getDiscountType());
        String condition = null;
        if (statusGroup == 2) {
            condition = mContext.getString(R.string.coupon_no_limit);
        } else {
            condition = String.format(mContext.getString(R.string.coupon_use_limit_full), DecimalUtils.toDecimalString(item.getSatisfyAmount()));
        }
        holder.setText(R.id.tv_condition, condition);


    }

    /**
     * Builds the row title from the coupon group. Groups 2 and 3 prepend a localized label and
     * style only that label (price colour, 12dp, normal weight). For example, with a
     * five-character label the spans cover indices 0–5, leaving the space and the name unstyled.
     * Group 1 uses the fixed platform name, and any other group gets an empty title.
     */
    private SpannableString buildTitle(MyCouponInfo.RecordsBean item, int couponGroup) {
        Resources resources = BaseApplication.getInstance().getResources();
        SpannableString string;
        String storeName;

        switch (couponGroup) {
            case 2:
                storeName = mContext.getString(R.string.store_coupon_other);
                string = new SpannableString(storeName + " " + item.getStoreName());
                int length = storeName.length();
                string.setSpan(new ForegroundColorSpan(resources.getColor(R.color.priceColor)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(new AbsoluteSizeSpan(12, true), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(new StyleSpan(Typeface.NORMAL), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                break;
            case 3:
                storeName = mContext.getString(R.string.product_coupon_other);
                // Uses the goods title when present, otherwise falls back to the store name.
                string = new SpannableString(storeName + " " + (TextUtils.isEmpty(item.getGoodTitle()) ? item.getStoreName() : item.getGoodTitle()));
                length = storeName.length();
                string.setSpan(new ForegroundColorSpan(resources.getColor(R.color.priceColor)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(new AbsoluteSizeSpan(12, true), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(new StyleSpan(Typeface.NORMAL), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                break;
            case 1:
                string = new SpannableString(mContext.getString(R.string.platform_conpon_name));
                break;
            default:
                string = new SpannableString("");
                break;
        }
        return string;
    }


}
