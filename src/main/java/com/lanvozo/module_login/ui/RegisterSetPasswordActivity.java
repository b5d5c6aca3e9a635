/*
 * Final registration step, where the user picks a password that is checked locally and then sent
 * with the earlier verification data to LoginPresenter.registerBuyer. Email, code, phone, area
 * code, promote code and from arrive as Intent extras. showUserInfo packs the encrypted password
 * and contact details into a UserInfoBean and opens OperateSuccessActivity in register mode, which
 * signs in with them.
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
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_common.utils.RegexUtils;
import com.lanvozo.module_common.utils.TextEnableWatcher;

import com.lanvozo.module_login.R;
import com.lanvozo.module_login.R2;
import app.login.contract.LoginContract;
import app.login.presenter.LoginPresenter;

import java.util.HashMap;

@Route(path = "/login/register_set_password")
public class RegisterSetPasswordActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.LoginViewContract {
    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.cb_eyes)
    CheckBox cbEyes;
    @BindView(R2.id.btn_register)
    Button btnRegister;
    @BindView(R2.id.tv_error)
    TextView tvError;

    /**
     * Created in inflateContent and released in onDestroy, so onDestroy relies on inflateContent
     * having run.
     */
    private TextEnableWatcher passwordHelper;

    @Autowired(name = "email")
    String email;
    @Autowired(name = "verify_code")
    String code;
    @Autowired(name = "phone")
    String phone;
    @Autowired(name = "area_code")
    String areaCode;
    @Autowired(name = "promote_code")
    String promoteCode;
    @Autowired(name = "from")
    int from;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_set_password;
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        setTitleText(getString(R.string.individual_registration));
        passwordHelper = new TextEnableWatcher();
        // Ties btnRegister to etPassword through TextEnableWatcher.
        passwordHelper.bind(btnRegister, etPassword);

        cbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the password as plain text, and unchecked masks it.
                etPassword.setTransformationMethod(b ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public void onMobileLoginSuccess() {

    }

    @Override
    public void onSuccessWithoutData() {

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
        dismissLoadingDialog();
    }

    @Override
    public void onPhoneCodeChecked() {

    }

    @Override
    public void onPhoneCodeSent() {

    }

    @Override
    public void onPasswordResetSuccess() {

    }

    @Override
    public void onTokenLoginSuccess() {

    }

    @Override
    public void onVerifySuccess() {

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A null or empty email means the phone path, the same test registerClick uses.
        boolean isEmailLogin = !TextUtils.isEmpty(email);
        LoginInfo.UserInfoBean userInfoBean = new LoginInfo.UserInfoBean();
        // Reads the field again instead of reusing the value sent by registerClick, and trims it
        // before encrypting.
        userInfoBean.setPassword(AesCipher.encrypt(etPassword.getText()
                                                           .toString()
                                                           .trim()));
        userInfoBean.setPhone(phone);
        userInfoBean.setPhonePrefix(areaCode);
        userInfoBean.setEmail(email);
        // Type 2 selects the register title and text in OperateSuccessActivity, and isEmailLogin
        // there picks email or prefixed phone as the username.
        AppRouter.openOperateSuccess(2, isEmailLogin, userInfoBean, from);
    }

    @Override
    public void onEmailCodeSent() {

    }

    @Override
    public void onPasswordLoginSuccess() {

    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watchers that bind added.
        passwordHelper.removeWatchers();
    }

    @OnClick(R2.id.btn_register)
    public void registerClick() {
        String password = etPassword.getText()
                                    .toString();
        // Accepts 6 to 20 characters with no space. The lookaheads reject a password made wholly
        // of digits, wholly of lowercase letters, wholly of uppercase letters, or wholly of
        // characters outside the last class. E.g. "abc123" passes, "abcdefg" fails, and "ab1" is
        // too short.
        if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)(?!([^(0-9a-zA-Z)])+$).{6,20}$", password) || password.contains(" ")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getString(R.string.t_format_error));
            return;
        } else {
            tvError.setVisibility(View.GONE);
        }
        // Email registrations send the email; otherwise the prefix and the phone go as separate
        // keys.
        HashMap<String, String> data = new HashMap<>();
        data.put("code", code);
        if (!TextUtils.isEmpty(email)) {
            data.put("email", email);
        } else {
            data.put("phonePrefix", areaCode);
            data.put("phone", phone);
        }
        data.put("password", AesCipher.encrypt(password));
        // Both fields carry the same encrypted input, so they always match.
        data.put("repeatPassword", AesCipher.encrypt(password));
        // Passes the application's terminal id to registerBuyer alongside the promote code.
        String processName = BaseApplication.getTermId();
        presenter.registerBuyer(data, promoteCode, processName);
    }
}
