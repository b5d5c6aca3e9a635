/*
 * Binds the search filter options, painting the selected one in the theme color with a check icon
 * and the others in the content color.
 */
package com.lanvozo.module_common.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.SearchFilter;

import com.lanvozo.module_common.R;

import java.util.List;

public class SearchFilterAdapter extends BaseQuickAdapter<SearchFilter, BaseViewHolder> {

    public SearchFilterAdapter(@Nullable List<SearchFilter> data) {
        super(R.layout.item_search_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFilter item) {
        helper.setText(R.id.tv_filter, item.getFilter());
        helper.setTextColor(R.id.tv_filter, item.isSelected() ? mContext.getResources().getColor(R.color.theme) :
                mContext.getResources().getColor(R.color.content));
        // setGone takes a visible flag here, so the check icon shows only on the selected option.
        helper.setGone(R.id.iv_selected, item.isSelected());
    }

}
