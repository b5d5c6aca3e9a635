/*
 * Binds a sectioned list of area codes to rows. Header entries show their header text, and data
 * entries show the country name, a space, and the phone prefix. Both layouts write into a view
 * with the same id.
 */
package com.lanvozo.module_user.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_user.entity.AreaCodeSection;

import com.lanvozo.module_user.R;

import java.util.List;

/**
 * ================================================
 * 功    能：国家代码
 * ================================================
 */
public class AreaCodeAdapter extends BaseSectionQuickAdapter<AreaCodeSection, BaseViewHolder> {
    public AreaCodeAdapter(@Nullable List<AreaCodeSection> data) {
        // The first layout is for data rows and the second for section headers; the base class
        // picks one for each item.
        super(R.layout.item_area_code, R.layout.item_header_area_code, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AreaCodeSection item) {
        // For example, a country "Kenya" with prefix "+254" renders as "Kenya +254".
        helper.setText(R.id.tv_area_code, item.t.getCountry() + " " + item.t.getPhonePrefix());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AreaCodeSection item) {
        helper.setText(R.id.tv_area_code, item.header);
    }
}
