/*
 * Shows a single-choice list of titled options, each with an optional description and a checkbox
 * reflecting the item's checked and enabled flags.
 */
package com.lanvozo.module_common.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.BottomListItem;

import com.lanvozo.module_common.R;

import java.util.List;

public class BottomListAdapter extends BaseQuickAdapter<BottomListItem, BaseViewHolder> {
    public BottomListAdapter(@Nullable List<BottomListItem> data) {
        super(R.layout.item_bottom_list, data);
    }

    /**
     * Marks only the item at position as checked and clears the rest, then rebinds the whole list;
     * a position outside the list, such as -1, leaves nothing checked.
     */
    public void selectPosition(int position) {
        List<BottomListItem> data = getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, BottomListItem item) {

        holder.setText(R.id.tv_title, item.getTitle());

        String desc = item.getDesc();
        // An empty or null description hides the text view so it takes no space.
        if (TextUtils.isEmpty(desc)) {
            holder.setGone(R.id.tv_desc, false);
        } else {
            holder.setGone(R.id.tv_desc, true);
            holder.setText(R.id.tv_desc, desc);
        }

        CheckBox checkBox = holder.getView(R.id.checkbox);
        checkBox.setChecked(item.isChecked());
        checkBox.setEnabled(item.isEnabled());

    }
}
