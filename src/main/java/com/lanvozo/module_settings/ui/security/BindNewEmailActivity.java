/*
 * A screen that binds a new email address. The user types an address and requests a code. The
 * address is checked locally, the presenter sends the code, and the countdown starts only when
 * onEmailCodeSent reports success. Next sends the code and address through the injected
 * IUserService and opens the bind-success screen on success. The service and the text watchers are
 * released in onDestroy.
 */
package com.lanvozo.module_settings.ui.security;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GetCodeButton;
import com.lanvozo.module_common.utils.RegexUtils;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_settings.entity.FeedbackType;

import com.lanvozo.module_settings.R;
import settings.contract.SettingsContract;
import settings.presenter.SettingsPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/settings/bind_new_email")
public class BindNewEmailActivity extends
        BaseMVPActivity<SettingsPresenter> implements
        SettingsContract.View {

    @BindView(3018)
    EditText etEmail;
    @BindView(2902)
    GetCodeButton getCodeButton;
    @BindView(2903)
    Button btnNext;
    @BindView(3015)
    EditText etCode;
    /**
     * Set by the ARouter injector rather than the layout. nextClick and onDestroy both dereference
     * it.
     */
    @Autowired(name = "/user/userService")
    IUserService userService;
    /**
     * Created in inflateContent and detached in onDestroy. It ties btnNext to the two input
     * fields.
     */
    private TextEnableWatcher inputWatcher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_new_email;
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        setTitleText(getString(R.string.associated_mailbox));
        inputWatcher = new TextEnableWatcher();
        inputWatcher.bind(btnNext, etCode, etEmail);
        initGetCodeButton();
    }

    private void initGetCodeButton() {
        getCodeButton.setCallback(new GetCodeButton.Callback2() {
            @Override
            public void onRequestCode() {
                String email = etEmail.getText().toString().trim();
                // An empty or malformed address returns early with a toast, so the presenter is
                // never called and the countdown does not start.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showShortToast(getString(R.string.t_please_enter_the_email));
                    return;
                }

                if (!RegexUtils.isEmail(email)) {
                    ToastUtils.showShortToast(getString(R.string.t_illegal_email_address));
                    return;
                }

                presenter.sendEmailCode(email);
            }

            @Override
            public void onCountDownFinished() {

            }
        });
    }

    @OnClick(2903)
    public void nextClick() {
        // The dialog is shown before the request and closed in both callbacks. The code and
        // address are not validated again here.
        showLoadingDialog();
        String code = etCode.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("email", email);
        userService.updateUserInfo(params, new IUserService.UserCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data, int status) {
                dismissLoadingDialog();
                // 1 is the value used after an email bind; BindNewPhoneActivity passes 0.
                AppRouter.openBindSuccess(1);
            }

            @Override
            public void onError(Throwable e) {
                // Failures only close the dialog; this screen shows no message.
                dismissLoadingDialog();
            }
        });

    }

    /**
     * Bound to the tv_other view. It just closes the screen.
     */
    @OnClick(3606)
    public void otherClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), and relies on both the injected service and the watcher
        // created in inflateContent.
        userService.release();
        inputWatcher.removeWatchers();
    }

    @Override
    public SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    public void showFeedbackTypes(List<FeedbackType> data) {

    }

    @Override
    public void onFeedbackSaved() {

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

    @Override
    public void onPayPasswordChecked(String password) {
    }

    @Override
    public void onPhoneCodeSent() {

    }

    @Override
    public void onEmailCodeSent() {
        // Reached only after the presenter reports the code as sent, so a failed send leaves the
        // button ready to retry.
        getCodeButton.startCountDown();
    }

    @Override
    public void onPayPasswordUpdated() {
    }

    @Override
    public void onPayPasswordSet() {
    }

    /**
     * These presenter-driven loading callbacks do nothing here; nextClick shows and hides its
     * dialog itself.
     */
    @Override
    public void showNetworkError() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showRequestLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onSuccessWithoutData() {
    }
}
