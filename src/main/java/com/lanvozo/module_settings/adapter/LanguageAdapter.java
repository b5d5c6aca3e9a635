/*
 * Single-choice language list over Dict items. selectPosition rewrites every item's checked flag
 * and redraws, convert colours the checked label with the theme colour, and getCheckedItem reads
 * the flag back.
 */
package com.lanvozo.module_settings.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_settings.R;

import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<Dict, BaseViewHolder> {

    public LanguageAdapter(@Nullable List<Dict> data) {
        super(R.layout.item_language, data);
    }

    /**
     * Exactly the item at position ends up checked and all others are cleared. A position outside
     * 0..size-1, such as -1, leaves nothing checked.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setChecked(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Dict item) {
        helper.setText(R.id.tv_language, item.getLabel());
        helper.setTextColor(R.id.tv_language,
                item.isChecked() ? mContext.getResources().getColor(R.color.theme) :
                        mContext.getResources().getColor(R.color.content));
    }

    /**
     * Returns the first checked item, or null when none is checked or the list is empty.
     */
    public Dict getCheckedItem() {
        for (Dict dict : getData()) {
            if (dict.isChecked()) {
                return dict;
            }
        }
        return null;
    }
}
