/*
 * Lists selectable areas by name and shows a check mark beside those whose checked flag is set.
 */
package com.lanvozo.module_user.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.Area;

import com.lanvozo.module_user.R;

import java.util.List;

/**
 * ================================================
 * 功    能：选择地区适配器
 * ================================================
 */

public class ChooseAreaAdapter  extends BaseQuickAdapter<Area, BaseViewHolder> {
    public ChooseAreaAdapter(@Nullable List<Area> data) {
        super(R.layout.item_choose_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Area item) {
        helper.setText(R.id.tv_area, item.getName());
        // setGone with true shows the view and with false hides it, so an unchecked area has no
        // mark.
        helper.setGone(R.id.iv_checked,item.isChecked());
    }
}
