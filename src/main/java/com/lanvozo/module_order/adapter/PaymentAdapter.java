/*
 * Renders payment-method Dict entries in item_payment rows, keeps one entry checked, and writes
 * phone numbers typed into a row back into that row's Dict. How a row looks depends on which
 * resource string the entry's value matches. Three of the matches show a forward arrow, and the
 * balance entry shows its balance and a checkbox. Callers set the choice with selectPosition and
 * read it back with getCheckedItem. The area code is kept through its setter and getter, but
 * convert does not read it.
 */
package com.lanvozo.module_order.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_common.utils.DisplayUtils;

import com.lanvozo.module_order.R;

import java.util.List;

public class PaymentAdapter extends BaseQuickAdapter<Dict, BaseViewHolder> {

    /**
     * 区号
     */
    private String areaCode = "+233";

    public PaymentAdapter(@Nullable List<Dict> data) {
        super(R.layout.item_payment, data);
    }

    /**
     * Makes position the only checked entry by setting every other entry to false, then redraws
     * all rows; an out-of-range position such as -1 unchecks every entry.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setChecked(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Dict item) {
        helper.setText(R.id.tv_title, item.getValue());
        helper.setText(R.id.tv_desc, item.getLabel());

        // Each branch compares the entry's value with a resource string; a value that matches none
        // of the four branches leaves the logo, balance text, checkbox and arrow as they were.
        if (DisplayUtils.getStringFromContext(mContext, R.string.tingg).equals(item.getValue())) {
            helper.setImageResource(R.id.iv_logo, R.drawable.ic_pay_tingg);
            helper.setGone(R.id.tv_balance, false);
            helper.setGone(R.id.checkbox, false);
            helper.setGone(R.id.iv_next, true);
        } else if (DisplayUtils.getStringFromContext(mContext, R.string.brij).equals(item.getValue())) {
            helper.setImageResource(R.id.iv_logo, R.drawable.ic_pay_brij);
            helper.setGone(R.id.tv_balance, false);
            helper.setGone(R.id.checkbox, false);
            helper.setGone(R.id.iv_next, true);
        } else if (DisplayUtils.getStringFromContext(mContext, R.string.payswitch).equals(item.getValue())) {
            helper.setImageResource(R.id.iv_logo, R.drawable.ic_pay_switch);
            helper.setGone(R.id.tv_balance, false);
            helper.setGone(R.id.checkbox, false);
            helper.setGone(R.id.iv_next, true);
        } else if (mContext.getResources().getString(R.string.value_balance).equals(item.getValue())) {
            helper.setImageResource(R.id.iv_logo, R.drawable.ic_pay_balance);
            helper.setGone(R.id.tv_balance, true);
            helper.setGone(R.id.checkbox, true);
            helper.setGone(R.id.iv_next, false);
            helper.setText(R.id.tv_balance, BaseApplication.prefixCurrency(item.getBalance()));
        }

        EditText etPhone = helper.getView(R.id.et_phone);
        // Rows are recycled, so the watcher added on an earlier bind is kept as a view tag and
        // removed first; otherwise the setText below would fire it and write this text into the
        // previously bound Dict, and watchers would pile up on the field.
        Object oldWatcher = etPhone.getTag(R.id.et_phone);
        if (oldWatcher instanceof TextWatcher) {
            etPhone.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etPhone.setText(item.getPhone());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Looks up the entry by the holder's current adapter position at typing time
                // instead of capturing item, so the edit goes to whichever entry the row shows
                // now.
                getData().get(helper.getAdapterPosition()).setPhone(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etPhone.addTextChangedListener(watcher);
        etPhone.setTag(R.id.et_phone, watcher);

        helper.setChecked(R.id.checkbox, item.isChecked());
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        // Redraws every row after storing the new code.
        notifyDataSetChanged();
    }

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * Returns the first checked entry, or null when none is checked, for example before any
     * selectPosition call.
     */
    public Dict getCheckedItem() {
        for (Dict pay : getData()) {
            if (pay.isChecked()) {
                return pay;
            }
        }
        return null;
    }
}
