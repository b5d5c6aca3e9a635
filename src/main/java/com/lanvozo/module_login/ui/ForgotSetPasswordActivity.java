/*
 * Final step of password recovery, where the user enters a new password twice. It is sent with the
 * verification code and either the email or the phone number with area code, all received as
 * router extras. registerClick checks that both entries match and meet the format rule, shows an
 * error text otherwise, and passes an encrypted form map to LoginPresenter.resetPassword.
 * onPasswordResetSuccess opens the success page with the account identifier and the encrypted
 * password, then finishes. The two eye checkboxes toggle whether each field shows its text.
 */
package com.lanvozo.module_login.ui;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_common.utils.RegexUtils;
import com.lanvozo.module_common.utils.TextEnableWatcher;

import com.lanvozo.module_login.R;
import app.login.contract.LoginContract;
import app.login.presenter.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/login/forgot_set_password")
public class ForgotSetPasswordActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.LoginViewContract {

    /**
     * Verification code from the previous step, sent as code in the reset request.
     */
    @Autowired(name = "verify_code")
    String code;
    @Autowired(name = "phone")
    String phone;
    @Autowired(name = "area_code")
    String areaCode;
    /**
     * An empty or null email selects the phone path, and areaCode and phone are sent instead.
     */
    @Autowired(name = "email")
    String email;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_repeat)
    EditText etPasswordRepeat;
    @BindView(R.id.cb_eyes)
    CheckBox cbEyes;
    @BindView(R.id.cb_eyes_repeat)
    CheckBox cbEyesRepeat;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_error)
    TextView tvError;

    private TextEnableWatcher formWatcher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_set_password;
    }

    @Override
    public void onMobileLoginSuccess() {

    }

    @Override
    public void onLoginSuccess() {

    }

    /**
     * Only hides the loading dialog; tvError is left as it is.
     */
    public void onSubmitError() {
        dismissLoadingDialog();
    }

    @Override
    public void onPasswordLoginSuccess() {

    }

    @Override
    public void onPhoneCodeSent() {

    }

    @Override
    public void onEmailCodeSent() {

    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public void initView() {
        super.initView();
        setTitleText(getString(R.string.forgot_password));
        formWatcher = new TextEnableWatcher();
        // Only etPassword is bound to the Next button's watcher, which is removed in onDestroy.
        formWatcher.bind(btnNext, etPassword);
        cbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // HideReturnsTransformationMethod shows the text and PasswordTransformationMethod
                // masks it, so checked means visible.
                etPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod
                        .getInstance());
            }
        });
        cbEyesRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etPasswordRepeat.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() :
                        PasswordTransformationMethod
                        .getInstance());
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

    /**
     * retryLoad and retryConnect both just call the base class's onRetry.
     */
    public void retryLoad() {
        onRetry();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onVerifySuccess() {

    }

    @Override
    public void onPhoneCodeChecked() {

    }

    @OnClick(R.id.btn_next)
    public void registerClick() {
        // Only the repeat is trimmed, so a trailing space in the first field makes the two differ;
        // a space anywhere in the password is also rejected by the format check.
        String password = etPassword.getText().toString();
        String passwordRepeat = etPasswordRepeat.getText().toString().trim();
        if (!password.equals(passwordRepeat)){
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getString(R.string.t_the_two_passwords_are_inconsistent));
        }else if (!RegexUtils.matches("^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)(?!([^(0-9a-zA-Z)])+$).{6,20}$", password) || password.contains(" ")){
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getString(R.string.t_format_error));
        }else {
            tvError.setVisibility(View.GONE);
            // 发送重置密码请求
            Map<String, String> params = new HashMap<>();
            // code is sent in both branches; the identifier is either email, or phonePrefix and
            // phone.
            params.put("code", code);
            if (TextUtils.isEmpty(email)) {
                params.put("phonePrefix", areaCode);
                params.put("phone", phone);
            } else {
                params.put("email", email);
            }
            // Both entries go through AesCipher.encrypt before being put in the map, and
            // registerFrom is fixed to android.
            params.put("password", AesCipher.encrypt(password));
            params.put("repeatPassword", AesCipher.encrypt(passwordRepeat));
            params.put("registerFrom", "android");
            presenter.resetPassword(params);
        }
    }

    @Override
    public void onPasswordResetSuccess() {
        LoginInfo.UserInfoBean userInfoBean = new LoginInfo.UserInfoBean();
        // The password is read from the field again and encrypted for the success page, so the
        // field must still hold the submitted text.
        userInfoBean.setPassword(AesCipher.encrypt(etPassword.getText().toString()));
        boolean isVerifyByEmail = !TextUtils.isEmpty(email);
        if (isVerifyByEmail) {
            userInfoBean.setEmail(email);
        } else {
            userInfoBean.setPhonePrefix(areaCode);
            userInfoBean.setPhone(phone);
        }
        // The first argument is passed as 0; isVerifyByEmail tells the success page which
        // identifier the bean carries.
        AppRouter.openModifyPasswordSuccess(0, isVerifyByEmail, userInfoBean);
        // Finishing removes this step, so going back does not return to the password form.
        finish();
    }

    public void retryConnect() {
        onRetry();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // formWatcher is used without a null check, so initView must have run before the activity
        // is destroyed.
        formWatcher.removeWatchers();
    }
}
