/*
 * Shows payment choices as header rows (item_payment) and sub-payment rows (item_sub_payment).
 * Only one row is checked at a time, and phone numbers and verification codes typed into
 * sub-payment rows are stored in their SubPayment. selectItem moves the checked flag and records
 * the row in selectedSection, which updateAreaCode later edits. A checked sub-payment row reveals
 * a phone field. When the section's Dict value maps to code 4, 3 or 8, it also reveals a
 * verification-code field whose GetCodeButton gets the shared callback. A pending countdown flag
 * on the SubPayment is consumed on bind, so the button starts counting only once.
 */
package com.lanvozo.module_order.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_common.entity.SubPayment;
import com.lanvozo.module_common.ui.widget.GetCodeButton;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_order.entity.PaymentSection;

import com.lanvozo.module_order.R;

import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class PaymentSectionAdapter extends BaseSectionQuickAdapter<PaymentSection, BaseViewHolder> {
    /**
     * Passed to every GetCodeButton at bind time; set it with setCallback before rows bind,
     * because buttons already bound keep the old value until they are rebound.
     */
    private GetCodeButton.Callback2 callback;
    /**
     * The single checked row, or null before any selection; only selectItem changes it.
     */
    private PaymentSection selectedSection;

    public PaymentSectionAdapter(List<PaymentSection> data) {
        super(R.layout.item_sub_payment, R.layout.item_payment, data);
    }

    /**
     * Maps the Dict value to an integer code by comparing it with three resource strings; any
     * other value, including null, gives -1.
     */
    private int getPaymentTypeCode(Dict payment) {
        String value = payment.getValue();
        if (mContext.getString(R.string.brij).equals(value)) {
            return 4;
        } else if (mContext.getString(R.string.tingg).equals(value)) {
            return 3;
        } else if (mContext.getString(R.string.redde).equals(value)) {
            return 8;
        } else {
            return -1;
        }
    }

    /**
     * True only for codes 4, 3 and 8, so an unmatched value (-1) never asks for a code.
     */
    private boolean isVerificationRequired(PaymentSection section) {
        int paymentType = getPaymentTypeCode(section.getDict());
        return 4 == paymentType || 3 == paymentType || 8 == paymentType;
    }

    /**
     * A tap on an already checked row changes nothing, and header rows are accepted only when
     * their value is the balance string. Example: tapping sub-payment row 2 while row 0 is
     * selected unchecks row 0, checks row 2 and stores it as selectedSection.
     */
    public void selectItem(int position) {
        PaymentSection item = getItem(position);
        if (item != null) {
            if (item.isChecked()) return;
            if (item.isHeader && !mContext.getString(R.string.value_balance).equals(item.getDict().getValue())) {
                return;
            }

            if (selectedSection != null) {
                selectedSection.setChecked(false);
            }
            item.setChecked(true);
            selectedSection = item;
        }

        // Runs even when position has no item, in which case only the redraw happens.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PaymentSection item) {
        // For a sub-payment row the SubPayment sits in the section's t field; header rows are
        // bound by convertHead instead.
        SubPayment subPayment = item.t;
        helper.setText(R.id.tv_title, subPayment.getName());
        helper.setText(R.id.tv_desc, subPayment.getDescription());
        helper.setGone(R.id.checkbox, true);

        ImageView ivPaymentImage = helper.getView(R.id.iv_logo);
        GlideUtils.loadImage(mContext, subPayment.getIconUrl(), ivPaymentImage);

        EditText etPhone = helper.getView(R.id.et_phone);
        // The watcher from a previous bind is kept as a view tag and removed before setText, so
        // filling the recycled field does not write into the previously bound SubPayment.
        Object oldPhoneWatcher = etPhone.getTag(R.id.et_phone);
        if (oldPhoneWatcher instanceof TextWatcher) {
            etPhone.removeTextChangedListener((TextWatcher) oldPhoneWatcher);
        }
        etPhone.setText(subPayment.getPhone());
        TextWatcher phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the section by the current adapter position, so typing updates the
                // SubPayment the row shows now.
                getData().get(helper.getAdapterPosition()).t.setPhone(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etPhone.addTextChangedListener(phoneWatcher);
        etPhone.setTag(R.id.et_phone, phoneWatcher);

        EditText etVerificationCode = helper.getView(R.id.et_verify_code);
        // Uses its own tag key, so the code watcher is tracked apart from the phone watcher on the
        // same row.
        Object oldCodeWatcher = etVerificationCode.getTag(R.id.et_verify_code);
        if (oldCodeWatcher instanceof TextWatcher) {
            etVerificationCode.removeTextChangedListener((TextWatcher) oldCodeWatcher);
        }
        etVerificationCode.setText(subPayment.getVerifyCode());
        TextWatcher codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getData().get(helper.getAdapterPosition()).t.setVerifyCode(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etVerificationCode.addTextChangedListener(codeWatcher);
        etVerificationCode.setTag(R.id.et_verify_code, codeWatcher);

        GetCodeButton getCodeButton = helper.getView(R.id.btn_get_code);
        getCodeButton.setCallback(callback);
        // The flag is cleared before starting, so later rebinds (such as those from
        // notifyDataSetChanged) do not restart the countdown; the code field then takes focus for
        // input.
        if (subPayment.isCodeStart()) {
            subPayment.setCodeStart(false);
            getCodeButton.startCountDown();
            etVerificationCode.requestFocus();
        }

        helper.setText(R.id.tv_area_code, item.getAreaCode());
        helper.setChecked(R.id.checkbox, item.isChecked());
        // The phone input appears only on the checked row; the code input also requires
        // isVerificationRequired.
        helper.setGone(R.id.ll_phone, item.isChecked());
        helper.setGone(R.id.ll_verification_code, isVerificationRequired(item) && item.isChecked());

        // Taps on the area code reach the adapter's child click listener, where the caller can
        // pass the chosen code to updateAreaCode.
        helper.addOnClickListener(R.id.tv_area_code);
    }

    public void setCallback(GetCodeButton.Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Changes only the selected section's area code and redraws; with no selection nothing
     * happens.
     */
    public void updateAreaCode(String areaCode) {
        PaymentSection selected = getSelectedSection();
        if (selected != null) {
            selected.setAreaCode(areaCode);
            notifyDataSetChanged();
        }
    }

    public PaymentSection getSelectedSection() {
        return selectedSection;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PaymentSection item) {
        Dict payment = item.getDict();
        helper.setText(R.id.tv_title, payment.getValue());
        helper.setText(R.id.tv_desc, payment.getLabel());
        // Balance text and checkbox are hidden first and shown again only for the balance header,
        // which is the only header selectItem accepts.
        helper.setGone(R.id.tv_balance, false);
        helper.setGone(R.id.checkbox, false);
        if (mContext.getResources().getString(R.string.value_balance).equals(payment.getValue())) {
            helper.setGone(R.id.tv_balance, true);
            helper.setGone(R.id.checkbox, true);
            helper.setImageResource(R.id.iv_logo, R.drawable.ic_pay_balance);
            helper.setText(R.id.tv_balance, BaseApplication.prefixCurrency(payment.getBalance()));
        }else{
            ImageView ivPaymentImage = helper.getView(R.id.iv_logo);
            // Headers other than balance load their icon from a URL, while the balance header uses
            // a local drawable.
            GlideUtils.loadImage(mContext, payment.getIconUrl(), ivPaymentImage);
        }
        helper.setChecked(R.id.checkbox, item.isChecked());
    }
}
