/*
 * A payment-password entry screen whose behaviour is driven by the injected type. Each completed
 * entry either reopens this route through AppRouter with the entered text and another step value,
 * or asks the presenter to check, set or update the payment password. For example, type 0 leads to
 * type 1, which calls setPayPassword. Type 7 calls checkPayPassword, and onPayPasswordChecked then
 * opens type 3, which leads to type 4 and updatePayPassword. Every instance registers with
 * ActivityStack, so a successful set or update can close all of them before the success screen
 * opens.
 */
package com.lanvozo.module_settings.ui.payment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.app.ActivityStack;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.PasswordInputView;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_settings.entity.FeedbackType;
import com.tencent.mmkv.MMKV;

import com.lanvozo.module_settings.R;
import settings.contract.SettingsContract;
import settings.presenter.SettingsPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/settings/set_payment_password")
public class SetPaymentPasswordActivity extends
        BaseMVPActivity<SettingsPresenter> implements
        SettingsContract.View {

    @BindView(3572)
    TextView tvDesc;
    @BindView(3599)
    TextView tvMsgAuth;
    @BindView(3635)
    TextView tvTips;
    @BindView(3324)
    PasswordInputView pivPassword;

    /**
     * Selects both the texts set in inflateContent and the action taken on input. Types 0 to 7
     * change the texts. Type 2 and any value above 7 are ignored by the completion listener.
     */
    @Autowired(name = "enter_payment_password_type")
    int type;
    @BindView(3574)
    TextView tvError;
    /**
     * Passed on unchanged to later steps. In step 4, the value 0 adds oldPayPassword, and the
     * value is also sent as "type" whenever a code is present.
     */
    @Autowired(name = "auth_type")
    int authType;
    /**
     * Verification code carried into step 4, where it is sent only if it is non-empty.
     */
    @Autowired(name = "verify_code")
    String code;
    /**
     * Text entered on the previous screen, compared with the new entry in steps 1 and 4.
     * isEqualText dereferences it, so those steps need it to be non-null.
     */
    @Autowired(name = "first_input_password")
    String firstInputPassword;
    /**
     * Filled from the input in step 7 and carried through steps 3 and 4 so it can be sent
     * encrypted when authType is 0.
     */
    @Autowired(name = "old_payment_password")
    String oldPaymentPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_payment_password;
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        // Registration lets onPayPasswordSet and onPayPasswordUpdated finish every stacked
        // instance. onDestroy removes it again.
        ActivityStack.getInstance().addOtherActivity(this);
        setTitleText(getString(R.string.payment_password));
        // Title and hint texts depend on the step of the payment password flow
        if (type == 0) {
            tvDesc.setText(R.string.payment_password_limit_tips);
        } else if (type == 1) {
            tvDesc.setText(R.string.enter_password_again);
            tvTips.setText(R.string.warm_input_password);
        } else if (type == 7) {
            setTitleText(getString(R.string.payment_password_verification));
            tvDesc.setText(R.string.modify_payment_password_limit_tips);
            tvTips.setText(R.string.forgot_password_tips);
        } else if (type == 2) {
            setTitleText(getString(R.string.payment_password_verification));
            tvTips.setText(R.string.forgot_password_tips);
        } else if (type == 3) {
            setTitleText(getString(R.string.payment_password));
            tvDesc.setText(R.string.payment_password_limit_tips);
            tvTips.setText(R.string.warm_input_password);
        } else if (type == 4) {
            setTitleText(getString(R.string.payment_password));
            tvDesc.setText(R.string.enter_password_again);
            tvTips.setText(R.string.warm_input_password);
        } else if (type == 5 || type == 6) {
            setTitleText(getString(R.string.payment_password));
            tvDesc.setText(R.string.payment_password_limit_tips);
            tvTips.setText(R.string.warm_input_password);
        }
        pivPassword.setInputCompletedListener(new PasswordInputView.OnInputCompletedListener() {
            @Override
            public void onInputCompleted(String content) {
                // Clears any mismatch message left by the previous attempt as soon as a full entry
                // is made again.
                tvError.setVisibility(View.GONE);
                // Only the type 4 branch fills this map.
                final Map<String, String> params = new HashMap<>();
                if (type == 0) {
                    // The entered text goes only into the routed call, so this screen keeps no
                    // copy of it.
                    AppRouter.openSetPaymentPassword(1, 0, content, null);
                } else if (type == 1) {
                    // On a mismatch the screen stays open with an error, so the user can retype
                    // without going back.
                    if (isEqualText(firstInputPassword, content)) {
                        presenter.setPayPassword(firstInputPassword, content);
                    } else {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getString(R.string.the_two_passwords_entered_are_inconsistent));
                    }
                } else if (type == 7) {
                    // Saved before the asynchronous check so onPayPasswordChecked can forward it
                    // once the presenter answers.
                    oldPaymentPassword = content;
                    presenter.checkPayPassword(AesCipher.encrypt(content));
                } else if (type == 3) {
                    AppRouter.openSetPaymentPassword(4, authType, content, code, oldPaymentPassword);
                } else if (type == 4) {
                    if (isEqualText(firstInputPassword, content)) {
                        // Example: with authType 1 and code "123456", the map holds code, type "1"
                        // and newPayPassword. With authType 0 and an empty code, it holds
                        // newPayPassword and oldPayPassword.
                        if (!TextUtils.isEmpty(code)) {
                            params.put("code", code);
                            params.put("type", authType + "");
                        }
                        params.put("newPayPassword", AesCipher.encrypt(content));
                        if (authType == 0) {
                            params.put("oldPayPassword", AesCipher.encrypt(oldPaymentPassword));
                        }
                        presenter.updatePayPassword(params);
                    } else {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getString(R.string.the_two_passwords_entered_are_inconsistent));
                    }
                } else if (type == 5) {
                    AppRouter.openSetPaymentPassword(4, 1, content, code);
                } else if (type == 6) {
                    AppRouter.openSetPaymentPassword(4, 2, content, code);
                }
            }
        });
    }

    /**
     * Exact, case-sensitive match. A null first argument throws NullPointerException instead of
     * returning false.
     */
    private boolean isEqualText(String firstInputPassword, String content) {
        return firstInputPassword.equals(content);
    }

    @OnClick(3599)
    public void smsAuth() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeOtherActivity(this);
    }

    @Override
    public void showFeedbackTypes(List<FeedbackType> data) {

    }

    @Override
    public void onEmailChecked() {

    }

    @Override
    public void onPhoneChecked() {

    }

    @Override
    public void onPasswordChecked() {

    }

    /**
     * Called by the presenter after the step 7 check. It decrypts the returned value and opens
     * step 3, forwarding authType and oldPaymentPassword with a null code.
     */
    @Override
    public void onPayPasswordChecked(String password) {
        AppRouter.openSetPaymentPassword(3, authType, AesCipher.decrypt(password), null, oldPaymentPassword);
    }

    @Override
    public void onPhoneCodeSent() {

    }

    @Override
    public void onEmailCodeSent() {

    }

    /**
     * Closes every password screen and code-auth screen in the stack first, so pressing back from
     * the success screen cannot return into the flow.
     */
    @Override
    public void onPayPasswordUpdated() {
        ActivityStack.getInstance().finishActivitiesOf(SetPaymentPasswordActivity.class);
        ActivityStack.getInstance().finishActivitiesOf(PaymentPasswordCodeAuthActivity.class);
        AppRouter.openModifyPasswordSuccessType(1);
    }

    /**
     * Besides closing the flow, it stores a marker string rather than the real password in the
     * cached user info. It then persists that info under "user_info" in MMKV, so later reads see a
     * payment password as set.
     */
    @Override
    public void onPayPasswordSet() {
        ActivityStack.getInstance().finishActivitiesOf(SetPaymentPasswordActivity.class);
        ActivityStack.getInstance().finishActivitiesOf(PaymentPasswordCodeAuthActivity.class);
        UserInfo userInfo = BaseApplication.getUserInfo();
        userInfo.setPayPassword("payPassword");
        MMKV.defaultMMKV().encode("user_info", userInfo);
        AppRouter.openModifyPasswordSuccessType(1);
    }

    @Override
    public SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    /**
     * Only the loading dialog is closed; no message is shown, and the entry screen stays as it
     * was.
     */
    @Override
    public void showNetworkError() {
        dismissLoadingDialog();
    }

    @Override
    public void showEmpty() {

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
    public void onSuccessWithoutData() {

    }

    @Override
    public void onFeedbackSaved() {

    }
}
