/*
 * Lets the user set a new login password after identity has been verified, with route extras
 * saying how it was verified (0 old password, 1 phone, 2 email) and carrying the old and new
 * passwords or a code. Pressing next checks the length and mix of character classes. It then
 * either asks the presenter to change the password or calls the login service's reset with the
 * code. Success ends in onPasswordUpdated, which stores the encrypted password on the cached login
 * user and opens the success screen. onDestroy releases the login service and the text watcher.
 */
package com.lanvozo.module_settings.ui.security;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.ILoginService;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_common.utils.RegexUtils;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_settings.entity.FeedbackType;

import com.lanvozo.module_settings.R;
import com.lanvozo.module_settings.R2;
import settings.contract.SettingsContract;
import settings.presenter.SettingsPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/settings/password_verification_set_new_password")
public class VerificationSetNewPasswordActivity extends BaseMVPActivity<SettingsPresenter> implements SettingsContract.View {

    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.cb_eyes)
    CheckBox cbEyes;
    @BindView(R2.id.btn_next)
    Button btnNext;

    /**
     * Cached login user, set in inflateContent. It supplies the phone or email for the reset
     * request and receives the new encrypted password.
     */
    private LoginInfo.UserInfoBean userInfo;
    private TextEnableWatcher inputWatcher;
    @Autowired(name = "old_password")
    String oldPassword;
    @Autowired(name = "new_password")
    String newPassword;
    // 0 - 旧密码验证； 1 - phone验证； 2 - email验证
    @Autowired(name = "verification_method")
    int verificationMethod;
    @Autowired(name = "verify_code")
    String verifyCode;
    /**
     * Unlike the other routed fields, this one is resolved by route path and not read from the
     * Intent.
     */
    @Autowired(name = "/login/loginService")
    ILoginService loginService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_set_new_password;
    }

    @OnClick(R2.id.btn_next)
    public void nextClick() {
        String password = etPassword.getText().toString();
        int hintResId;
        // Length is checked first, so input that is too short or too long gets the length hint and
        // not the format hint; e.g. "abc12" (5 chars) yields enter_password_6_20.
        if (password.length() < 6 || password.length() > 20) {
            hintResId = R.string.enter_password_6_20;
        } else if (!RegexUtils.matches("^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)(?!([^(0-9a-zA-Z)])+$).{6,20}$", password) || password.contains(" ")) { // 格式错误
            hintResId = R.string.t_format_error;
        } else {
            // A method value other than 0, 1 or 2 returns without a toast or a request.
            if (verificationMethod == 0) {
                submitPasswordChange(password);
            } else if (verificationMethod == 1 || verificationMethod == 2) {
                resetPasswordByCode(password);
            }
            return;
        }

        // Reached only when one of the two checks above picked a hint.
        ToastUtils.showShortToast(getString(hintResId));
    }

    /**
     * @param password 密码
     */
    private void submitPasswordChange(String password) {
        // In the old-password flow the typed text must equal the new password passed from the
        // previous screen. Only then are the old and new passwords AES-encrypted and sent through
        // the presenter.
        if (!password.equals(newPassword)) {
            ToastUtils.showShortToast(getString(R.string.t_the_two_passwords_are_inconsistent));
            return;
        }

        // 调用密码修改接口
        presenter.updatePassword(AesCipher.encrypt(oldPassword), AesCipher.encrypt(newPassword));
    }

    // 使用验证码设置新的密码
    private void resetPasswordByCode(String password) {
        // Both callbacks below close this dialog.
        showLoadingDialog();

        // 调用密码修改接口
        Map<String, String> params = new HashMap<>();
        params.put("code", verifyCode);
        // Phone verification names the account by prefix and number, email verification by
        // address, both read from the cached login user.
        if (verificationMethod == 1) {
            params.put("phonePrefix", userInfo.getPhonePrefix());
            params.put("phone", userInfo.getPhone());
        } else if (verificationMethod == 2) {
            params.put("email", userInfo.getEmail());
        }
        // The one typed password is encrypted and sent as both password and repeatPassword.
        params.put("password", AesCipher.encrypt(password));
        params.put("repeatPassword", AesCipher.encrypt(password));
        loginService.resetPassword(params, new IUserService.UserCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result, int code) {
                dismissLoadingDialog();
                // Only success goes on to the success screen; an error just closes the dialog.
                onPasswordUpdated();
            }

            @Override
            public void onError(Throwable errorMessage) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void inflateContent() {
        super.inflateContent();

        setTitleText(getString(R.string.authentication));
        // Must be set before resetPasswordByCode or onPasswordUpdated reads the user.
        userInfo = BaseApplication.getLoginUserInfo();

        inputWatcher = new TextEnableWatcher();
        // The watcher is bound to the button and the field here and removed in onDestroy.
        inputWatcher.bind(btnNext, etPassword);

        cbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it.
                etPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });
    }

    /**
     * The contract callbacks left empty are ones this screen does not act on.
     */
    @Override
    public void onPhoneChecked() {
    }

    @Override
    public void onEmailChecked() {
    }

    @Override
    public void onPayPasswordChecked(String result) {
    }

    @Override
    public void onPasswordChecked() {
    }

    @Override
    public void onFeedbackSaved() {
    }

    @Override
    public void showFeedbackTypes(List<FeedbackType> data) {
    }

    @Override
    public void onPayPasswordSet() {
    }

    @Override
    public void onPayPasswordUpdated() {
    }

    @Override
    public void onPhoneCodeSent() {
    }

    @Override
    public void onEmailCodeSent() {
    }

    public void onAccountVerified() {
    }

    @Override
    public void onPasswordUpdated() {
        // The field is read again, trimmed, then encrypted and stored on the cached user before
        // that user is handed to the success screen. The second argument is true when the user has
        // no phone number.
        userInfo.setPassword(AesCipher.encrypt(getTextTrimmed(etPassword)));
        AppRouter.openOperateSuccess(1, TextUtils.isEmpty(userInfo.getPhone()), userInfo);
    }

    @Override
    public SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    public void showNetworkError() {
        dismissLoadingDialog();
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
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the service and the watcher are freed once the base
        // teardown is done.
        loginService.release();
        inputWatcher.removeWatchers();
    }
}
