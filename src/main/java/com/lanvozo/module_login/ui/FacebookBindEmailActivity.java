/*
 * Screen that binds an email to a social login. The user requests an email code, enters it, and
 * the code is checked before the social login is completed. The flow runs through LoginPresenter:
 * the get-code button validates the email and calls sendEmailCode, and onEmailCodeSent starts the
 * button's countdown. Next sends the code for checking, and onVerifySuccess then calls
 * loginBySocial with the typed email and code, the term id and the router-supplied originParams.
 * onLoginSuccess opens the main page, and many other view callbacks are left empty.
 */
package com.lanvozo.module_login.ui;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GetCodeButton;
import com.lanvozo.module_common.utils.RegexUtils;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_common.utils.ToastUtils;

import com.lanvozo.module_login.R;
import app.login.contract.LoginContract;
import app.login.presenter.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/login/facebook_bind_email")
public class FacebookBindEmailActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.LoginViewContract {

    @Autowired(name = "/user/userService")
    IUserService userService;
    /**
     * Parameters from the earlier social login step, passed unchanged to loginBySocial; null if
     * the extra was not supplied.
     */
    @Autowired(name = "facebook_origin_params")
    HashMap<String,String> originParams;

    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_get_code)
    GetCodeButton getCodeButton;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_code)
    EditText etCode;

    private TextEnableWatcher formWatcher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_facebook_bind_email;
    }

    @Override
    public void onMobileLoginSuccess() {

    }

    @Override
    public void onLoginSuccess() {
        // Ends the flow by opening the main page; this activity is not finished here.
        AppRouter.openMainPageDefault();
    }

    public void onSubmitError() {

    }

    @Override
    public void onPasswordLoginSuccess() {

    }

    @Override
    public void onPhoneCodeSent() {

    }

    @Override
    public void onEmailCodeSent() {
        // The countdown starts only once the presenter reports the code as sent, so a failed send
        // leaves the button ready for another try.
        getCodeButton.startCountDown();
    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public void initView() {
        super.initView();
        setTitleText(getString(R.string.associated_mailbox));
        formWatcher = new TextEnableWatcher();
        // btnNext is tied to both etCode and etEmail through the watcher, which is removed again
        // in onDestroy.
        formWatcher.bind(btnNext, etCode, etEmail);
        setupGetCodeButton();
    }

    private void setupGetCodeButton() {
        getCodeButton.setCallback(new GetCodeButton.Callback2() {
            @Override
            public void onRequestCode() {
                String email = etEmail.getText().toString().trim();
                // An empty entry and a malformed one each get their own toast and stop before any
                // request is made.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showShortToast(getString(R.string.t_please_enter_the_email));
                    return;
                } else if (!RegexUtils.isEmail(email)) {
                    ToastUtils.showShortToast(getString(R.string.t_illegal_email_address));
                    return;
                }
                requestEmailCode(email);
            }

            @Override
            public void onCountDownFinished() {

            }
        });
    }

    @Override
    public void onTokenLoginSuccess() {

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    public void onNetworkError() {

    }

    public void retryLoad() {

    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onPasswordResetSuccess() {

    }

    /***
     * 请求获取邮箱验证码
     * @param email
     */
    private void requestEmailCode(String email) {
        // userType buyer and type 1 are fixed values sent with every email code request from this
        // screen.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("userType", "buyer");
        params.put("type", "1");
        presenter.sendEmailCode(params);
    }

    @Override
    public void onVerifySuccess() {
        // The fields are read again at this point, so loginBySocial receives whatever the fields
        // hold now, including edits made after Next was tapped.
        String email = etEmail.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        presenter.loginBySocial(email, code, BaseApplication.getTermId(),originParams);
    }

    @Override
    public void onPhoneCodeChecked() {

    }

    public void retryConnect() {

    }


    @OnClick(R.id.btn_next)
    public void nextClick() {
        String code = etCode.getText().toString().trim();
        String email = etEmail.getText().toString().trim();

        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("email", email);
        params.put("userType", "buyer");
        // isDelCode is sent as 0 with the code. This call only checks the code; the login itself
        // happens in onVerifySuccess.
        params.put("isDelCode", "0");
        presenter.checkEmailCode(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // userService is used without a null check, unlike formWatcher, so the router injection
        // must have supplied it.
        userService.release();
        if (formWatcher != null) {
            formWatcher.removeWatchers();
        }
    }
}
