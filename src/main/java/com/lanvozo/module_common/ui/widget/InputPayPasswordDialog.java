/*
 * Dialog anchored to the bottom of the screen for typing a payment password. The PasswordInputView
 * in its layout reports a completed password, which is forwarded to the PasswordCompleteListener.
 * The back icon dismisses the dialog, and the forgot-password link opens the payment
 * authentication route through AppRouter. Views are looked up in onCreate, which runs on the first
 * show.
 */
package com.lanvozo.module_common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvozo.module_common.router.AppRouter;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.lanvozo.module_common.R;

public class InputPayPasswordDialog extends Dialog {
    private View rootView;
    private ImageView backButton;
    private TextView forgotPasswordView;
    private PasswordInputView passwordInputView;

    private PasswordCompleteListener passwordListener;

    private Context context;

    public InputPayPasswordDialog(Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    private void bindListeners() {
        // The dialog stays open after a password is completed, so dismissing it is up to the
        // caller. passwordListener is read when the callback fires, so setPasswordListener works
        // whether it is called before or after show().
        passwordInputView.setInputCompletedListener(new PasswordInputView.OnInputCompletedListener() {
            @Override
            public void onInputCompleted(String psw) {
                if (passwordListener != null) {
                    passwordListener.onPasswordComplete(psw);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        forgotPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed, so it remains showing while that route opens.
                AppRouter.openPaymentAuthMethod(true);
            }
        });
    }

    private void findViews() {
        backButton = rootView.findViewById(R.id.iv_back);
        forgotPasswordView = rootView.findViewById(R.id.tv_forgot_password);
        passwordInputView = rootView.findViewById(R.id.piv_password);
    }

    /**
     * passwordInputView is assigned in onCreate, so this throws a NullPointerException before the
     * first show().
     */
    public EditText getEditText() {
        return passwordInputView.getEditText();
    }

    public void setPasswordListener(PasswordCompleteListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed width of 1125 AutoSize mm units converted to pixels, with a wrap-content height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AutoSizeUtils.mm2px(context, 1125), LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView = View.inflate(context, R.layout.dialog_input_pay_password, null);
        setContentView(rootView, params);
        // Both the back key and a touch outside the dialog cancel it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // 清空自带的背景
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        findViews();
        bindListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the context is dropped; the password listener and the view listeners remain.
        // onCreate does not run again on a later show, so the context is not needed after this
        // point.
        context = null;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface PasswordCompleteListener {
        void onPasswordComplete(String password);
    }

}
