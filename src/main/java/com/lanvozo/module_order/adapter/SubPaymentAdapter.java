/*
 * Binds a list of SubPayment options to rows that show a name, description, logo and checkbox,
 * with a phone field shown only for the checked option and a verification-code field shown only
 * when that option is checked and the payment type is 3 or 4. Text typed into either field is
 * written back into the SubPayment at the row's current adapter position, so the data list itself
 * holds what the user entered. getCheckedPayment later reads that list. selectPayment and
 * setAreaCode change shared state and then rebind every row. The single area code is shared by all
 * rows.
 */
package com.lanvozo.module_order.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.SubPayment;
import com.lanvozo.module_common.ui.widget.GetCodeButton;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_order.R;

import java.util.List;

public class SubPaymentAdapter extends BaseQuickAdapter<SubPayment, BaseViewHolder> {

    /**
     * Default area code shown in every row until setAreaCode replaces it.
     */
    private String areaCode = "+233";
    /**
     * Handed to each row's code button at bind time, so setting it affects only rows bound
     * afterwards.
     */
    private GetCodeButton.Callback2 codeCallback;
    /**
     * Defaults to 0, so no verification field shows until setPaymentType passes 3 or 4;
     * setPaymentType does not rebind rows by itself.
     */
    private int paymentType;

    public SubPaymentAdapter(@Nullable List<SubPayment> data) {
        super(R.layout.item_payment, data);
    }

    // Payment types 3 and 4 need a verification code
    private boolean isVerificationRequired() {
        return 4 == paymentType || 3 == paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubPayment item) {

        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_desc, item.getDescription());
        // In this library setGone with true makes the view visible and false makes it GONE, so the
        // checkbox is always shown.
        helper.setGone(R.id.checkbox, true);

        ImageView imageView = helper.getView(R.id.iv_logo);
        GlideUtils.loadImage(mContext, item.getIconUrl(), imageView);

        GetCodeButton btn = helper.getView(R.id.btn_get_code);
        btn.setCallback(codeCallback);
        // The flag is cleared before the countdown starts, so a later rebind of the same item does
        // not start the countdown again.
        if (item.isCodeStart()) {
            item.setCodeStart(false);
            btn.startCountDown();
        }

        EditText editText = helper.getView(R.id.et_phone);
        // The watcher kept in the view's tag from an earlier bind is removed before setText;
        // otherwise setText would fire it and copy this item's phone into the item the recycled
        // view showed before, and watchers would pile up on the view.
        Object oldPhoneWatcher = editText.getTag(R.id.et_phone);
        if (oldPhoneWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldPhoneWatcher);
        }
        editText.setText(item.getPhone());
        TextWatcher phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The position is read when the text changes, not captured at bind, so the text
                // goes to whichever item the holder shows at that moment.
                getData().get(helper.getAdapterPosition()).setPhone(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editText.addTextChangedListener(phoneWatcher);
        editText.setTag(R.id.et_phone, phoneWatcher);

        EditText etVerifyCode = helper.getView(R.id.et_verify_code);
        // Same remove, setText, re-add order as the phone field, for the same reason.
        Object oldCodeWatcher = etVerifyCode.getTag(R.id.et_verify_code);
        if (oldCodeWatcher instanceof TextWatcher) {
            etVerifyCode.removeTextChangedListener((TextWatcher) oldCodeWatcher);
        }
        etVerifyCode.setText(item.getVerifyCode());
        TextWatcher codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getData().get(helper.getAdapterPosition()).setVerifyCode(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etVerifyCode.addTextChangedListener(codeWatcher);
        etVerifyCode.setTag(R.id.et_verify_code, codeWatcher);

        helper.setText(R.id.tv_area_code, areaCode);
        helper.setChecked(R.id.checkbox, item.isChecked());
        // Example: the checked item with payment type 4 shows both the phone and code rows; the
        // same item with type 1 shows only the phone row; unchecked items show neither.
        helper.setGone(R.id.ll_phone, item.isChecked());
        helper.setGone(R.id.ll_verification_code, isVerificationRequired() && item.isChecked());

        // Taps on the area code are reported through the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_area_code);
    }

    public void setCodeCallback(GetCodeButton.Callback2 codeCallback) {
        this.codeCallback = codeCallback;
    }

    /**
     * Rebinds every row because each row displays the shared code.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        notifyDataSetChanged();
    }

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * Checks only the item at index and unchecks all others, then rebinds all rows; an index
     * outside 0..size-1 leaves every item unchecked.
     */
    public void selectPayment(int index) {

        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setChecked(i == index);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the first checked item in list order, or null when none is checked, for example
     * before any selectPayment call.
     */
    public SubPayment getCheckedPayment() {

        for (SubPayment payment : getData()) {
            if (payment.isChecked()) {
                return payment;
            }
        }

        return null;
    }
}
