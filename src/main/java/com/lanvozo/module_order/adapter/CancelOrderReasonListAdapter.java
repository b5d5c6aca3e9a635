/*
 * Shows cancel-order reasons as a checkbox list with single selection. The checked state is kept
 * in each CancelOrderReason, and convert only mirrors it.
 */
package com.lanvozo.module_order.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_order.entity.CancelOrderReason;

import com.lanvozo.module_order.R;

import java.util.List;

public class CancelOrderReasonListAdapter extends BaseQuickAdapter<CancelOrderReason, BaseViewHolder> {

    public CancelOrderReasonListAdapter(@Nullable List<CancelOrderReason> data) {
        super(R.layout.item_bottom_list, data);
    }

    /**
     * Clears every other entry so that at most one is checked. An index outside the list leaves
     * none checked. The full refresh redraws every visible row.
     */
    public void setCheckedPosition(int checkedPosition) {
        List<CancelOrderReason> data=getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(i == checkedPosition);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CancelOrderReason item) {
        CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
        // The checkbox is set from the model on every bind. Otherwise a recycled row could keep
        // another reason's tick.
        checkBox.setChecked(item.isChecked());
        helper.setText(R.id.tv_title, item.getApplyReason());
    }
}
