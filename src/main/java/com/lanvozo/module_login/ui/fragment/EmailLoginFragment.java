/*
 * Runs the e-mail login form. initView reads the from argument, binds the login button's enabled
 * state to both fields, and wires the eye toggle, the login button and the forgot-password link. A
 * login click checks the e-mail format and the password length locally, then hands the built
 * request map to LoginPresenter. The presenter answers through LoginViewContract, and on this
 * screen only the loading, error and password-login callbacks do anything. inputStateBinder is
 * created in initView and released in onDestroyView.
 */
package com.lanvozo.module_login.ui.fragment;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_common.utils.RegexUtils;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_common.utils.ToastUtils;

import com.lanvozo.module_login.R;
import app.login.contract.LoginContract;
import app.login.presenter.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * E-mail and password login: the e-mail is the user name of the password login and the password
 * is sent AES-encrypted, as the success screens log e-mail users in.
 */
public class EmailLoginFragment extends PresenterFragment<LoginPresenter> implements LoginContract.LoginViewContract {

    private EditText etEmail;
    private EditText etPassword;
    private TextEnableWatcher inputStateBinder;
    /**
     * Stays 0 when the fragment was created without arguments; only the value 2 changes what
     * happens after login.
     */
    private int fromSource;

    /**
     * A from value of 2 makes a successful login finish the host activity instead of opening the
     * main page.
     */
    public static EmailLoginFragment newInstance(int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        EmailLoginFragment loginFragment = new EmailLoginFragment();
        loginFragment.setArguments(bundle);
        return loginFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.email_login_layout;
    }

    @Override
    public void initView() {
        if (getArguments() != null)
            fromSource = getArguments().getInt("from");

        etEmail = rootView.findViewById(R.id.et_email);
        etPassword = rootView.findViewById(R.id.et_password);
        Button btnLogin = rootView.findViewById(R.id.btn_login);
        CheckBox cbEyes = rootView.findViewById(R.id.cb_eyes);

        inputStateBinder = new TextEnableWatcher();
        inputStateBinder.bind(btnLogin, etEmail, etPassword);

        /* 显隐密码 */
        cbEyes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked shows the password as plain text; unchecked masks it again.
            etPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // Puts the cursor back at the end of the text after the switch.
            etPassword.setSelection(etPassword.getText().length());
        });
        btnLogin.setOnClickListener(v -> loginClick());
        rootView.findViewById(R.id.tv_forget).setOnClickListener(v -> AppRouter.openForgotPassword());
    }

    private void loginClick() {
        String email = etEmail.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces count toward its length and
        // are sent as typed.
        String password = etPassword.getText().toString();
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showShortToast(getString(R.string.t_illegal_email_address));
            return;
        }
        // Accepts 6 to 20 characters inclusive: a 5-character password is refused, and a
        // 20-character one goes on.
        if (password.length() < 6 || password.length() > 20) {
            ToastUtils.showShortToast(getString(R.string.enter_password_6_20));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "password");
        params.put("password", AesCipher.encrypt(password));
        params.put("username", email);
        presenter.loginByPassword(params);
    }

    @Override
    public void onPasswordLoginSuccess() {
        // Tells other screens that the user info, cart and login state changed, before this screen
        // leaves.
        EventBus.getDefault().post(new MessageEvent("refresh_user_info"));
        EventBus.getDefault().post(new MessageEvent("update_cart_info"));
        EventBus.getDefault().post(new MessageEvent("login_change"));
        // With no attached activity, or with any from value other than 2, the main page opens
        // instead.
        if (getActivity() != null && fromSource == 2) {
            getActivity().finish();
        } else {
            AppRouter.openMainPageDefault();
        }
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
     * This and the following empty callbacks serve other flows of the shared login contract and do
     * nothing on this screen.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onVerifySuccess() {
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
    public void onEmailCodeSent() {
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
        // Detaches the watchers added in initView from the two fields.
        inputStateBinder.removeWatchers();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }
}
