/*
 * Shows a list of keyword suggestions, with each row displaying one suggestion's text.
 */
package com.lanvozo.module_main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_main.entity.AssociationResult;

import com.lanvozo.module_main.R;

import java.util.List;

/**
 * Description :联想关键字adapter
 */
public class AssociationAdapter extends BaseQuickAdapter<AssociationResult.SuggestionsBean, BaseViewHolder> {
    public AssociationAdapter(@Nullable List<AssociationResult.SuggestionsBean> data) {
        super(R.layout.item_association,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssociationResult.SuggestionsBean item) {
        // Each row's tv_key shows the item's getSuggestion value and nothing else.
        helper.setText(R.id.tv_key,item.getSuggestion());
    }
}
