/*
 * Binds hot-search entries by writing each entry's name into a tag label.
 */
package com.lanvozo.module_main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.HomeRecommend;

import com.lanvozo.module_main.R;

import java.util.List;

public class HotSearchAdapter extends BaseQuickAdapter<HomeRecommend, BaseViewHolder> {
    public HotSearchAdapter(@Nullable List<HomeRecommend> data) {
        super(R.layout.item_hot_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommend item) {
        helper.setText(R.id.tv_tag, item.getName());
    }
}
