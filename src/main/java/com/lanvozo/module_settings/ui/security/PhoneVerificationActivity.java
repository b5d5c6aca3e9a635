/*
 * Screen where the user proves control of their phone with a code before a security change.
 * inflateContent fills the header and tip, registers the next button and code field with
 * InputWatcher, reads the cached user records and wires the code button. The code button asks the
 * presenter to send a code, and the countdown starts when the presenter answers through
 * onPhoneCodeSent. nextClick sends the typed code to the presenter for checking. onPhoneChecked
 * then opens the next screen, chosen by securityType. The callbacks for email, feedback and
 * pay-password results are empty here.
 */
package com.lanvozo.module_settings.ui.security;

import android.widget.Button;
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
import com.lanvozo.module_common.ui.widget.GetCodeButton;
import com.lanvozo.module_common.utils.InputWatcher;
import com.lanvozo.module_settings.R;
import com.lanvozo.module_settings.R2;
import com.lanvozo.module_settings.entity.FeedbackType;
import settings.contract.SettingsContract;
import settings.presenter.SettingsPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机验证
 *
 */
@Route(path = "/settings/phone_verification")
public class PhoneVerificationActivity extends BaseMVPActivity<SettingsPresenter>
        implements SettingsContract.View {

    /**
     * Filled from the "security_type" extra by the ARouter injector and stays null if the extra is
     * absent. With null, both equals checks in onPhoneChecked fail, so it falls to the
     * bind-new-email branch.
     */
    @Autowired(name = "security_type")
    String securityType;

    @BindView(R2.id.btn_get_code)
    GetCodeButton getCodeButton;
    @BindView(R2.id.btn_next)
    Button btnNext;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.tv_header)
    TextView tvHeader;

    private InputWatcher inputWatcher;
    private UserInfo userInfo;
    /**
     * Supplies the phone number and prefix for both the send-code and check requests. While it is
     * null, neither request is made.
     */
    private LoginInfo.UserInfoBean loginUserInfo;//手机号登陆信息

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_and_email_verification;
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        setTitleText(getString(R.string.mobile_phone_verification));
        tvHeader.setText(R.string.complete_certification);
        inputWatcher = new InputWatcher();
        // Registers btnNext and etCode with the watcher. onDestroy later calls release on this
        // same instance.
        inputWatcher.watch(btnNext, etCode);
        userInfo = BaseApplication.getUserInfo();
        loginUserInfo = BaseApplication.getLoginUserInfo();
        // Without cached user info, the tip keeps its layout text. Otherwise that user's phone is
        // formatted into the tip string.
        if (userInfo != null) {
            tvTip.setText(String.format(getString(R.string.enter_phone_verify_code_tip), userInfo.getPhone()));
        }
        initCodeButton();
    }
    /**
     * The send-code request only runs when loginUserInfo is non-null. The countdown starts later, in
     * onPhoneCodeSent, not on the click.
     */
    private void initCodeButton() {
        getCodeButton.setCallback(new GetCodeButton.Callback2() {
            @Override
            public void onCountDownFinished() {
            }

            @Override
            public void onRequestCode() {
                if (loginUserInfo != null) {
                    presenter.sendPhoneCode(loginUserInfo.getPhone(),loginUserInfo.getPhonePrefix());
                }
            }
        });
    }

    @Override
    public SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputWatcher.release();
    }

    @OnClick(R2.id.btn_next)
    public void nextClick() {
        if (loginUserInfo == null) {
            return;
        }

        // The code is trimmed but not checked for length. An empty field still reaches
        // checkPhoneCode once loginUserInfo is present.
        String code =etCode.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("code",code);
        params.put("phone",loginUserInfo.getPhone());
        params.put("phonePrefix",loginUserInfo.getPhonePrefix());
        // The user type is always "buyer" and isDelCode is always "0", whatever securityType says.
        params.put("userType","buyer");
        /**验证码是否删除(1:是，0：否)*/
        params.put("isDelCode","0");
        presenter.checkPhoneCode(params);
    }

    @Override
    public void onFeedbackSaved() {

    }

    @Override
    public void showFeedbackTypes(List<FeedbackType> feedbackTypes) {

    }

    @Override
    public void onEmailCodeSent() {

    }

    @Override
    public void onPhoneCodeSent() {
        getCodeButton.startCountDown();
    }

    @Override
    public void onPhoneChecked() {
        // Reads the code again from etCode rather than reusing the value sent in nextClick. Only
        // the password branch passes it on.
        String code = getTextTrimmed(etCode);
        // Example: "security_type_modify_password" opens the new-password screen with 1, the code
        // and two empty strings. "security_type_bind_phone" opens bind-new-phone. Anything else,
        // including "security_type_bind_email" or null, opens bind-new-email.
        if ("security_type_modify_password".equals(securityType)) {
            AppRouter.openPasswordVerificationSetNewPassword(1, code, "", "");
        } else if ("security_type_bind_phone".equals(securityType)) {
            AppRouter.openBindNewPhone();
        } else {
            AppRouter.openBindNewEmail();
        }
    }

    @Override
    public void onEmailChecked() {

    }

    @Override
    public void onPasswordChecked() {

    }

    @Override
    public void onPayPasswordChecked(String payPwdId) {

    }

    @Override
    public void onPayPasswordSet() {

    }

    @Override
    public void onPayPasswordUpdated() {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * The "other" control only finishes this activity and sends no request.
     */
    @OnClick(R2.id.other)
    public void otherClick() {
        finish();
    }

    @Override
    public void onSuccessWithoutData() {

    }

    /**
     * A network error only dismisses the loading dialog. This screen shows no message for it.
     */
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
}
