/*
 * Works like GlobalScreenAdapter, with its own listener type and a different result shape.
 * Checkbox rows mirror each GlobalSearchScreen's checked flag. A user tap stores the new flag,
 * rebinds the list and notifies the listener. getCheckedScreens returns the checked items
 * themselves instead of their values.
 */
package com.lanvozo.module_main.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.GlobalSearchScreen;

import com.lanvozo.module_main.R;

import java.util.ArrayList;
import java.util.List;

public class GlobalScreenAdapterAlgolia extends BaseQuickAdapter<GlobalSearchScreen, BaseViewHolder> {
    /**
     * There is at most one listener, and it may be null. It fires only for user taps.
     */
    private OnAlgoliaScreenCheckedListener listener;

    public GlobalScreenAdapterAlgolia(@Nullable List<GlobalSearchScreen> data) {
        super(R.layout.item_screen, data);
    }

    private void setItemChecked(int position, boolean checked) {
        getData().get(position).setChecked(checked);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GlobalSearchScreen item) {
        helper.setText(R.id.cb_date, item.getValue());
        CheckBox ttCat = helper.getView(R.id.cb_date);
        // The checkbox is set from the item before the new listener is attached. The isPressed
        // test then keeps this programmatic change, and any firing of a recycled row's old
        // listener, from rewriting the data.
        ttCat.setChecked(item.isChecked());
        ttCat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                // getAdapterPosition is evaluated at tap time, so the flag lands on the row's
                // current item even after recycling.
                setItemChecked(helper.getAdapterPosition(), isChecked);
                if (listener != null)
                    listener.onAlgoliaScreenChecked(isChecked);
            }
        });
    }

    public void setOnAlgoliaScreenCheckedListener(OnAlgoliaScreenCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * The list holds the same objects as the adapter's data, so changing their checked flag also
     * changes the adapter's state. The result is in data order and is empty if nothing is checked.
     */
    public List<GlobalSearchScreen> getCheckedScreens() {
        List<GlobalSearchScreen> list = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isChecked()) {
                list.add(getData().get(i));
            }
        }
        return list;
    }

    /**
     * Clears every flag and rebinds the list without notifying the listener.
     */
    public void clearChecked() {
        for (GlobalSearchScreen data : getData()) {
            data.setChecked(false);
        }
        notifyDataSetChanged();
    }

    public interface OnAlgoliaScreenCheckedListener {
        void onAlgoliaScreenChecked(boolean checked);
    }
}
