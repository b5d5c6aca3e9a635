/*
 * A screen that binds a new phone number with an area code. The code button sends the number and
 * the shown prefix through the presenter, and onPhoneCodeSent starts the countdown. Next sends the
 * code, number and prefix through the injected IUserService and opens the bind-success screen with
 * 0 on success. The prefix is picked on a separate list screen and returns as an EventBus event,
 * so the bus is registered in inflateContent and unregistered in onDestroy.
 */
package com.lanvozo.module_settings.ui.security;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GetCodeButton;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_settings.entity.FeedbackType;

import com.lanvozo.module_settings.R;
import settings.contract.SettingsContract;
import settings.presenter.SettingsPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/settings/bind_new_phone")
public class BindNewPhoneActivity extends
        BaseMVPActivity<SettingsPresenter> implements
        SettingsContract.View {

    @BindView(3022)
    EditText etPhone;
    @BindView(2902)
    GetCodeButton getCodeButton;
    @BindView(2903)
    Button btnNext;
    @BindView(3015)
    EditText etCode;
    /**
     * Shows the current prefix and doubles as the button that opens the list. Its text is sent
     * untrimmed both when requesting a code and as phonePrefix.
     */
    @BindView(3555)
    TextView tvAreaCode;
    @Autowired(name = "/user/userService")
    IUserService userService;
    private TextEnableWatcher inputWatcher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_new_phone;
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        setTitleText(getString(R.string.associated_number));
        // Must be registered before the list screen can post its result, or areaCodeResult never
        // runs.
        registerEventBus();
        inputWatcher = new TextEnableWatcher();
        inputWatcher.bind(btnNext, etCode, etPhone);
        initGetCodeButton();
    }

    private void initGetCodeButton() {
        getCodeButton.setCallback(new GetCodeButton.Callback2() {
            @Override
            public void onRequestCode() {
                String phone = etPhone.getText().toString().trim();
                // Only emptiness is checked; unlike the email screen, the number's format is not
                // validated before sending.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(getString(R.string.t_please_enter_the_phone_number));
                    return;
                }
                String areaCode = tvAreaCode.getText().toString();
                presenter.sendPhoneCode(phone, areaCode);
            }

            @Override
            public void onCountDownFinished() {

            }
        });
    }

    @OnClick(2903)
    public void nextClick() {
        // The dialog is closed in both callbacks, and also by showNetworkError and hideLoading if
        // the presenter calls them.
        showLoadingDialog();
        String code = etCode.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String areaCode = tvAreaCode.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("phone", phone);
        params.put("phonePrefix", areaCode);
        userService.updateUserInfo(params, new IUserService.UserCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data, int status) {
                dismissLoadingDialog();
                // 0 is the value used after a phone bind; the email screen passes 1.
                AppRouter.openBindSuccess(0);
            }

            @Override
            public void onError(Throwable e) {
                // Failures only close the dialog; no message is shown here.
                dismissLoadingDialog();
            }
        });
    }

    @OnClick(3555)
    public void areaCodeClick() {
        // The choice comes back asynchronously through areaCodeResult, not as a result of this
        // call.
        AppRouter.openAreaCodeList();
    }

    /**
     * Runs on the main thread because it updates a view. Events of other types are ignored. The
     * payload is cast to String, so the sender must post a String for "choose_area_code".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void areaCodeResult(MessageEvent result) {
        if ("choose_area_code".equals(result.getType())) {
            String areaCode = (String) result.getObject();
            tvAreaCode.setText(areaCode);
        }
    }

    @OnClick(3606)
    public void otherClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered first so no area-code event reaches this screen after it is destroyed.
        unregisterEventBus();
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
        // Reached only after the presenter reports the SMS as sent, so a failed send leaves the
        // button usable.
        getCodeButton.startCountDown();
    }

    @Override
    public void onEmailCodeSent() {

    }

    @Override
    public void onPayPasswordUpdated() {
    }

    @Override
    public void onPayPasswordSet() {
    }

    @Override
    public void showNetworkError() {
        // Closes the dialog from either nextClick or a presenter request; no error text is shown.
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
}
