/*
 * Shows search filter options as checkboxes and keeps each option's checked flag on the
 * GlobalSearchScreen item itself. A user tap updates that flag, rebinds the list and notifies an
 * optional listener. getCheckedValues and clearChecked then read or reset the flags across all
 * items.
 */
package com.lanvozo.module_main.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.GlobalSearchScreen;

import com.lanvozo.module_main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :搜索筛选框
 */
public class GlobalScreenAdapter extends BaseQuickAdapter<GlobalSearchScreen, BaseViewHolder> {
    /**
     * There is at most one listener, and it may be null. It is told only about user taps, not
     * about clearChecked.
     */
    private GlobalScreenAdapter.OnScreenCheckedListener listener;

    public GlobalScreenAdapter(@Nullable List<GlobalSearchScreen> data) {
        super(R.layout.item_screen, data);
    }

    private void setItemChecked(int position, boolean checked) {
        getData().get(position).setChecked(checked);
        // Rebinding the whole list makes every row's checkbox redraw from its item's flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GlobalSearchScreen item) {
        helper.setText(R.id.cb_date, item.getValue());
        // setChecked runs while a recycled row may still carry its previous listener. The
        // isPressed check below therefore ignores this programmatic change, so only real taps
        // update the data.
        CheckBox ttCat = helper.getView(R.id.cb_date);
        ttCat.setChecked(item.isChecked());
        ttCat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            // The position is read when the tap happens rather than when the row is bound, so it
            // matches the row's current place after recycling.
            setItemChecked(helper.getAdapterPosition(), isChecked);
            if (listener != null)
                listener.onScreenChecked(isChecked);
        });
    }

    public void setOnScreenCheckedListener(GlobalScreenAdapter.OnScreenCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the values of checked items in data order. The list is empty when nothing is
     * checked.
     */
    public List<String> getCheckedValues() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isChecked()) {
                list.add(getData().get(i).getValue());
            }
        }
        return list;
    }

    public void clearChecked() {
        // Resets every item's flag and rebinds the list, but does not call the listener.
        for (GlobalSearchScreen data : getData()) {
            data.setChecked(false);
        }
        notifyDataSetChanged();
    }

    public interface OnScreenCheckedListener {
        void onScreenChecked(boolean checked);
    }
}
