/*
 * Shows date-filter options as checkboxes, at most one of them checked. Pressing a box checks its
 * own entry and unchecks the rest, while unchecking it clears them all. getCheckedItem returns the
 * first checked entry or null, and clearChecked resets every entry.
 */
package com.lanvozo.module_order.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_order.entity.DateScreen;

import com.lanvozo.module_order.R;

import java.util.List;

public class ScreenAdapter extends BaseQuickAdapter<DateScreen, BaseViewHolder> {

    public ScreenAdapter(@Nullable List<DateScreen> data) {
        super(R.layout.item_screen, data);
    }

    /**
     * With isChecked true only position stays checked; with false every entry is cleared, so
     * tapping the checked box leaves nothing selected.
     */
    private void setCheckedPosition(int position, boolean isChecked) {
        for (int i = 0; i < getData().size(); i++) {
            if (isChecked) {
                getData().get(i).setChecked(i == position);
            } else {
                getData().get(i).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DateScreen item) {
        helper.setText(R.id.cb_date, item.getText());
        CheckBox checkBox = helper.getView(R.id.cb_date);
        // The previous listener is still attached when setChecked runs here, and the isPressed
        // check below makes it ignore such programmatic changes, so rebinding a row does not alter
        // the selection.
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    setCheckedPosition(helper.getAdapterPosition(), isChecked);
                }
            }
        });
    }

    public DateScreen getCheckedItem() {
        List<DateScreen> screens = getData();
        for (int i = 0; i < screens.size(); i++) {
            if (screens.get(i).isChecked()) {
                return screens.get(i);
            }
        }
        return null;
    }

    /**
     * Unchecks every entry and redraws, after which getCheckedItem returns null.
     */
    public void clearChecked() {
        for (DateScreen data : getData()) {
            data.setChecked(false);
        }
        notifyDataSetChanged();
    }
}
