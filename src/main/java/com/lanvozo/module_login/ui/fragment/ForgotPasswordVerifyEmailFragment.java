/*
 * Runs the email step of password recovery: the user enters an email, requests a code, types it,
 * and moves on to setting a new password. The get-code button's callback validates the email and
 * asks the presenter to send a code; the countdown starts only when the presenter calls back
 * onEmailCodeSent. Tapping next sends the code and email to the presenter for checking. On
 * onVerifySuccess the same trimmed email and code are forwarded to the set-password screen, while
 * the callbacks for the other login flows are empty here.
 */
package com.lanvozo.module_login.ui.fragment;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GetCodeButton;
import com.lanvozo.module_common.utils.RegexUtils;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_common.utils.ToastUtils;

import com.lanvozo.module_login.R;
import com.lanvozo.module_login.R2;
import app.login.contract.LoginContract;
import app.login.presenter.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordVerifyEmailFragment extends PresenterFragment<LoginPresenter> implements LoginContract.LoginViewContract {

    @BindView(R2.id.et_email)
    EditText etEmail;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.btn_get_code)
    GetCodeButton getCodeButton;
    @BindView(R2.id.btn_next)
    Button btnNext;

    /**
     * Ties btnNext to the email and code fields. It is created in initView, and onDestroy calls
     * removeWatchers on it, so initView must have run before the fragment is destroyed.
     */
    private TextEnableWatcher inputStateBinder;

    public static ForgotPasswordVerifyEmailFragment newInstance() {
        return new ForgotPasswordVerifyEmailFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        inputStateBinder.removeWatchers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_email;
    }

    @Override
    public void initView() {
        inputStateBinder = new TextEnableWatcher();
        // The button is passed first and the two inputs after it; onDestroy removes these watchers
        // again.
        inputStateBinder.bind(btnNext, etEmail, etCode);

        getCodeButton.setCallback(new GetCodeButton.Callback2() {
            @Override
            public void onRequestCode() {

                // Trimmed first, so input made only of spaces becomes empty and hits the empty
                // check below.
                String email = etEmail.getText().toString().trim();

                if(TextUtils.isEmpty(email)){
                    ToastUtils.showShortToast(getString(R.string.t_please_enter_the_email));
                    return;
                }
                // The empty check runs before this one, so a blank field shows the "enter email"
                // toast rather than the invalid-address toast.
                if(!RegexUtils.isEmail(email)){
                    ToastUtils.showShortToast(getString(R.string.t_illegal_email_address));
                    return;
                }

                // userType and type are fixed strings sent with every code request from this
                // screen.
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("userType", "buyer");
                params.put("type", "2");
                // No countdown starts here; the button counts down only once onEmailCodeSent is
                // called back.
                presenter.sendEmailCode(params);
            }

            @Override
            public void onCountDownFinished() {
            }
        });
    }

    @Override
    public void onPhoneCodeChecked() {

    }

    @Override
    public void onPasswordResetSuccess() {

    }

    @Override
    public void onVerifySuccess() {
        // The first two arguments are empty strings. The email and code are re-read and trimmed
        // from the fields at this moment, the same way next() read them.
        AppRouter.openForgotSetPassword("", "", etEmail.getText().toString().trim(), etCode.getText().toString().trim());
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public void onTokenLoginSuccess() {

    }

    @Override
    public void onMobileLoginSuccess() {

    }

    @Override
    public void onEmailCodeSent() {
        // Starting the countdown only after the presenter confirms means a rejected request leaves
        // the button ready to be pressed again.
        getCodeButton.startCountDown();
    }

    @Override
    public void onPasswordLoginSuccess() {

    }

    public boolean useEventBus() {
        return false;
    }

    public void onUnbindSuccess() {
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void onRequestComplete() {
        dismissLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void onPhoneCodeSent() {

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @OnClick(R2.id.btn_next)
    public void next(){
        // The code is not validated here; the button can only be enabled through the watcher bound
        // to both fields. isDelCode is always sent as "0".
        String code = etCode.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("email", email);
        params.put("userType", "buyer");
        params.put("isDelCode", "0");
        presenter.checkEmailCode(params);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }
}
