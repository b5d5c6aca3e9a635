/*
 * Drives the e-mail registration form. initView wires the Next button and the get-code button.
 * Asking for a code validates the e-mail and sends it through LoginPresenter, and onEmailCodeSent
 * then starts the button's countdown. Next checks the agreement on the host RegisterActivity and
 * requires a non-empty code, then asks the presenter to check that code. onVerifySuccess opens the
 * set-password route with the values read from the fields at that moment. The promote code never
 * blocks any step.
 */
package com.lanvozo.module_login.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GetCodeButton;
import com.lanvozo.module_common.utils.RegexUtils;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_login.ui.RegisterActivity;

import com.lanvozo.module_login.R;
import app.login.contract.LoginContract;
import app.login.presenter.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * First registration step by e-mail: the user enters an e-mail, the e-mail code and an optional
 * promote code; once the code checks out the set-password screen opens with the e-mail.
 */
public class EmailRegisterFragment extends PresenterFragment<LoginPresenter> implements LoginContract.LoginViewContract {

    private EditText etEmail;
    private EditText etVerifyCode;
    private EditText etPromoteCode;
    private GetCodeButton getCodeButton;
    /**
     * Keeps btnNext enabled only while both the e-mail and the code fields hold text; the promote
     * code field is not watched.
     */
    private TextEnableWatcher inputValidator;
    /**
     * Stays 0 when there are no arguments, and is passed unchanged to the set-password route.
     */
    private int fromType;

    /**
     * The "from" value is passed on to the set-password route.
     */
    public static EmailRegisterFragment newInstance(int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        EmailRegisterFragment fragment = new EmailRegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.email_register_layout;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            fromType = getArguments().getInt("from");
        }
        etEmail = rootView.findViewById(R.id.et_email);
        etVerifyCode = rootView.findViewById(R.id.et_verify_code);
        etPromoteCode = rootView.findViewById(R.id.et_promote_code);
        getCodeButton = rootView.findViewById(R.id.btn_get_code);
        Button btnNext = rootView.findViewById(R.id.btn_next);

        inputValidator = new TextEnableWatcher();
        inputValidator.bind(btnNext, etEmail, etVerifyCode);
        getCodeButton.setCallback(new GetCodeButton.Callback2() {
            @Override
            public void onRequestCode() {
                String email = etEmail.getText().toString().trim();
                // The empty check comes first, so an empty field gets its own message instead of
                // the invalid-address one.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showShortToast(getString(R.string.t_please_enter_the_email));
                    return;
                }
                if (!RegexUtils.isEmail(email)) {
                    ToastUtils.showShortToast(getString(R.string.t_illegal_email_address));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("userType", "buyer");
                params.put("type", "1");
                // The countdown starts in onEmailCodeSent, once the code was sent.
                presenter.sendEmailCode(params);
            }

            @Override
            public void onCountDownFinished() {
            }
        });
        btnNext.setOnClickListener(v -> nextClick());
    }

    private void nextClick() {
        // The host must be a RegisterActivity, since both the cast and the agreement check need
        // it.
        RegisterActivity activity = (RegisterActivity) getActivity();
        // A missing activity is handled like an unticked agreement and gets the same message.
        if (activity != null && activity.isAgreementChecked()) {
            String code = etVerifyCode.getText().toString().trim();
            // The e-mail is not validated again here; the code check sends whatever the field
            // holds.
            String email = etEmail.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShortToast(getString(R.string.t_please_enter_verification_code));
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("code", code);
            params.put("email", email);
            params.put("userType", "buyer");
            params.put("isDelCode", "0");
            // On success the presenter calls onVerifySuccess, which moves on to the password step.
            presenter.checkEmailCode(params);
        } else
            ToastUtils.showShortToast(getString(R.string.please_read_and_tick_the_agreement));
    }

    @Override
    public void onEmailCodeSent() {
        getCodeButton.startCountDown();
    }

    @Override
    public void onVerifySuccess() {
        // Reads the fields when the answer arrives, so the values passed on are the ones in the
        // fields at that moment.
        String email = etEmail.getText().toString().trim();
        String code = etVerifyCode.getText().toString().trim();
        String promoteCode = etPromoteCode.getText().toString().trim();
        // fromType goes first; the promote code may be empty.
        AppRouter.openRegisterSetPassword(fromType, email, "", "", code, promoteCode);
    }

    @Override
    public void showRequestLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showNetworkError() {
        // Only closes the dialog; no message is shown here.
        dismissLoadingDialog();
    }

    /**
     * This and the following empty callbacks belong to other flows of the shared login contract
     * and do nothing here.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onTokenLoginSuccess() {
    }

    @Override
    public void onPhoneCodeChecked() {
    }

    @Override
    public void onMobileLoginSuccess() {
    }

    @Override
    public void onPhoneCodeSent() {
    }

    @Override
    public void onPasswordLoginSuccess() {
    }

    @Override
    public void onPasswordResetSuccess() {
    }

    @Override
    public void onLogoutSuccess() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the watchers bound in initView from the e-mail and code fields.
        inputValidator.removeWatchers();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }
}
