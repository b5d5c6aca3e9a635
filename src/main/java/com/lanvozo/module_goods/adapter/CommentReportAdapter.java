/*
 * Lists report reasons as single-choice checkboxes, each row showing a Dict's description and its
 * checked flag. The checked state lives in the Dict objects themselves, so setCheckedPosition
 * rewrites those flags and redraws, and getCheckedItem later reads them back to find the chosen
 * reason.
 */
package com.lanvozo.module_goods.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.Dict;

import com.lanvozo.module_goods.R;

import java.util.List;

public class CommentReportAdapter extends BaseQuickAdapter<Dict, BaseViewHolder> {

    public CommentReportAdapter(@Nullable List<Dict> data) {
        super(R.layout.item_comment_report, data);
    }

    // Single choice: only the item at pos stays checked
    public void setCheckedPosition(int pos) {
        // A pos outside the list, such as -1, clears every flag and leaves no reason chosen.
        List<Dict> data = getData();
        for (int i = 0; i < data.size(); i++) {
            Dict bean = data.get(i);
            bean.setChecked(i == pos);
        }
        // A full refresh is used because both the newly checked row and the previously checked row
        // change.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Dict item) {
        CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setChecked(item.isChecked());
        helper.setText(R.id.tv_title, item.getDescription());
    }

    public Dict getCheckedItem() {
        List<Dict> data = getData();
        for (Dict item : data) {
            if (item.isChecked()) {
                return item;
            }
        }
        // Returns null when no item is checked; if several were checked, the first one in list
        // order wins.
        return null;
    }
}
