/*
 * Binds saved shipping addresses into list rows with contact details, an optional tag label and
 * the default-address state. getTagLabel maps stored tag codes to localized labels for convert.
 * The set-default area and the edit icon are registered as child clicks, so the host screen
 * handles them.
 */
package com.lanvozo.module_user.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.Address;
import com.lanvozo.module_common.utils.DisplayUtils;

import com.lanvozo.module_user.R;

import java.util.List;

public class ShippingAddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {
    public ShippingAddressAdapter(@Nullable List<Address> data) {
        super(R.layout.item_shipping_address, data);
    }

    /**
     * Maps tag codes 1, 2 and 3 to the home, company and school strings; any other code gives an
     * empty string.
     */
    private String getTagLabel(String tag) {
        if ("1".equals(tag)) {
            return DisplayUtils.getStringFromContext(mContext, R.string.home);
        } else if ("2".equals(tag)) {
            return DisplayUtils.getStringFromContext(mContext, R.string.company);
        } else if ("3".equals(tag)) {
            return DisplayUtils.getStringFromContext(mContext, R.string.school);
        }
        return "";
    }


    @Override
    protected void convert(BaseViewHolder helper, Address address) {
        helper.addOnClickListener(R.id.ll_set_default);
        helper.setGone(R.id.tv_default, DisplayUtils.isTrue(address.getIsDefault()));
        // The tag view hides only when both the tag and the custom tag text are empty.
        if (TextUtils.isEmpty(address.getTag()) && TextUtils.isEmpty(address.getTagEditor())) {
            helper.setGone(R.id.tv_address_tag, false);
        } else {
            helper.setGone(R.id.tv_address_tag, true);
            if (!TextUtils.isEmpty(address.getTag())) {
                helper.setText(R.id.tv_address_tag, getTagLabel(address.getTag()));
            }
            // This is set after the coded label, so custom tag text wins when both exist; a tag of
            // 2 with custom text shows only the custom text.
            if (!TextUtils.isEmpty(address.getTagEditor())) {
                helper.setText(R.id.tv_address_tag, address.getTagEditor());
            }
        }
        helper.addOnClickListener(R.id.iv_edit);
        helper.setText(R.id.tv_name, address.getName());
        helper.setText(R.id.tv_phone, address.getPhone());
        helper.setText(R.id.tv_address_details, address.getAddress());
        helper.setText(R.id.tv_area, address.getCompleteAddress());
        // The default flag drives the checked icon, the label text and the red versus content
        // colour together.
        helper.setImageResource(R.id.iv_select_status, DisplayUtils.isTrue(address.getIsDefault()) ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
        helper.setText(R.id.tv_set_default, DisplayUtils.isTrue(address.getIsDefault()) ? R.string.defaultText : R.string.set_as_default);
        helper.setTextColor(R.id.tv_set_default, DisplayUtils.isTrue(address.getIsDefault()) ? mContext.getResources().getColor(R.color.priceRed) : mContext.getResources().getColor(R.color.content));
    }
}
