/*
 * Draws the areas chosen so far as a vertical step list. Each row has a dot, connector lines above
 * and below, and the area name. The row in the last position is styled as the current step, with
 * an outlined dot and theme-colored text. Earlier rows get a filled dot and the content color.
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
 * 功    能：选择地区 头部适配器
 * ================================================
 */
public class ChooseAreaHeaderAdapter extends BaseQuickAdapter<Area, BaseViewHolder> {

    public ChooseAreaHeaderAdapter(@Nullable List<Area> data) {
        super(R.layout.item_choose_area_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Area item) {
        // The position is compared with the data size, so the outline follows whichever area is
        // last; with three areas, only position 2 gets it.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.setBackgroundRes(R.id.checked_view, R.drawable.shape_stroke_theme_dot);
        } else {
            helper.setBackgroundRes(R.id.checked_view, R.drawable.shape_theme_dot);
        }
        // Hiding the bottom line on the last row and the top line on the first keeps the connector
        // from running past the ends; a single area hides both.
        boolean isLast = helper.getAdapterPosition() == getData().size() - 1;
        boolean isFirst = helper.getAdapterPosition() == 0;
        helper.setVisible(R.id.bottom_line, !isLast);
        helper.setVisible(R.id.top_line, !isFirst);
        helper.setText(R.id.tv_status, item.getName());
        // Uses the same last-position test as the dot, so the colored text and the outlined dot
        // always mark the same row.
        helper.setTextColor(R.id.tv_status, helper.getAdapterPosition() == mData.size() - 1 ? mContext.getResources().getColor(R.color.theme) : mContext.getResources().getColor(R.color.content));
    }
}
