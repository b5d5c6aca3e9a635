/*
 * Lets the user choose between online payment and payment on delivery in a bottom sheet, and
 * reports the choice on confirm. newInstance stores the initial choice in the arguments, onCreate
 * copies it into selectedPayBy, and onCreateDialog inflates the layout and runs initViews, which
 * checks the matching radio button. User taps on the radio group update selectedPayBy, and the
 * confirm button hands it to the OnPayByListener.
 */
package com.lanvozo.module_common.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanvozo.module_common.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 支付方式 使用 BottomSheetDialog
 */
public class PayByBottomSheetDialog extends BottomSheetDialogFragment {

    public static final int PAY_ONLINE = 1;
    public static final int PAY_DELIVERY = 2;

    private ImageView closeView;

    private RadioGroup payByGroup;

    private RadioButton onlineRadio;
    private RadioButton deliveryRadio;

    private Button confirmButton;

    private int selectedPayBy = PAY_ONLINE;

    private View contentView;

    private PayByBottomSheetDialog.OnPayByListener payByListener;

    /**
     * payBy is expected to be PAY_ONLINE or PAY_DELIVERY; any other value leaves both radio
     * buttons unchecked.
     */
    public static PayByBottomSheetDialog newInstance(int payBy) {
        PayByBottomSheetDialog dialog = new PayByBottomSheetDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("pay_by", payBy);
        dialog.setArguments(bundle);

        return dialog;
    }

    private void initViews() {
        payByGroup = contentView.findViewById(R.id.rg_pay_by);
        onlineRadio = contentView.findViewById(R.id.rb_online);
        deliveryRadio = contentView.findViewById(R.id.rb_delivery);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        closeView = contentView.findViewById(R.id.iv_close);

        closeView.setOnClickListener((v) -> dismiss());

        // The selection is reported, and dismiss() runs, only when a listener is set.
        confirmButton.setOnClickListener((v) -> {
            if(payByListener != null) {
                payByListener.onPayBySelected(selectedPayBy);
                dismiss();
            }
        });

        payByGroup.setOnCheckedChangeListener((g, checkedId) -> {

            // 只处理用户点击引起的切换
            if(!(onlineRadio.isPressed() || deliveryRadio.isPressed())) return;

            // Any checked id other than rb_online counts as PAY_DELIVERY.
            if(checkedId == R.id.rb_online) {
                selectedPayBy = PAY_ONLINE;
            }
            else {
                selectedPayBy = PAY_DELIVERY;
            }

        });

        // These programmatic checks fire the change listener, but neither button is pressed, so
        // selectedPayBy keeps the value read from the arguments.
        onlineRadio.setChecked(selectedPayBy == PAY_ONLINE);
        deliveryRadio.setChecked(selectedPayBy == PAY_DELIVERY);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        contentView = View.inflate(getContext(), R.layout.pay_by_dialog, null);

        initViews();

        dialog.setContentView(contentView);
        return dialog;
    }

    public void setOnPayByListener(OnPayByListener payByListener) {
        this.payByListener = payByListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);

        Bundle bundle = getArguments();

        if(bundle != null) {
            // onCreate runs before onCreateDialog in the fragment lifecycle, so initViews sees
            // this value. A missing key yields 0, which matches neither constant.
            selectedPayBy = bundle.getInt("pay_by");
        }
    }

    public interface OnPayByListener {
        void onPayBySelected(int payBy);
    }
}
