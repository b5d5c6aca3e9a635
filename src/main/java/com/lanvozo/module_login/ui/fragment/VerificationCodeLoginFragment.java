/*
 * Signs a user in with a phone number and a code requested for that phone; the number gets an area
 * code picked from a list in front of it. initView reads the launch source, loads area codes at
 * once, ties the login button to both inputs and sets the get-code callback, which asks the
 * presenter to send a code; the countdown starts on onPhoneCodeSent. Tapping login passes the code
 * and the prefixed number to the presenter. onMobileLoginSuccess posts three events, then finishes
 * the activity or opens the main page depending on fromSource.
 */
package com.lanvozo.module_login.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanvozo.module_common.api.ext.ILoginService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.AreaCode;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GetCodeButton;
import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_common.utils.ToastUtils;

import com.lanvozo.module_login.R;
import com.lanvozo.module_login.R2;
import app.login.contract.LoginContract;
import app.login.presenter.LoginPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VerificationCodeLoginFragment extends PresenterFragment<LoginPresenter> implements LoginContract.LoginViewContract {

    @BindView(R2.id.btn_get_code)
    GetCodeButton getCodeButton;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.btn_login)
    Button btnLogin;
    @BindView(R2.id.tv_area_code)
    TextView tvAreaCode;

    private TextEnableWatcher inputStateBinder;
    /**
     * Launch source from the "from" argument, and 0 without arguments; a value of 2 makes a
     * successful login finish the activity.
     */
    private int fromSource;

    /**
     * Prefixes offered by the picker; setAreaCodes fills the list.
     */
    private List<String> areaCodes = new ArrayList<>();
    @Autowired(name = "/login/loginService")
    ILoginService commonService;

    /**
     * Checks the cache first and the network second. With no cached list, a loading dialog covers
     * the fetch and is dismissed on success or error; an error leaves areaCodes unchanged.
     */
    private void loadAreaCodes() {
        List<AreaCode> codeList = BaseApplication.getAreaCodes();
        if (codeList != null) {
            setAreaCodes(codeList);
        } else {
            showLoadingDialog();
            commonService.getAreaCodes(new ILoginService.LoginCallback<List<AreaCode>>() {
                @Override
                public void onError(Throwable t) {
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(List<AreaCode> areaCodeList) {
                    setAreaCodes(areaCodeList);
                    dismissLoadingDialog();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        inputStateBinder.removeWatchers();
        // Here the watchers and the service are released when the view is destroyed, not in
        // onDestroy.
        commonService.release();
    }

    public static VerificationCodeLoginFragment newInstance(int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        VerificationCodeLoginFragment loginFragment = new VerificationCodeLoginFragment();
        loginFragment.setArguments(bundle);
        return loginFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.verification_code_login_layout;
    }

    @Override
    public void initView() {
        if (getArguments() != null)
            fromSource = getArguments().getInt("from");

        // Runs before the inputs are bound, so commonService must already be injected.
        loadAreaCodes();

        inputStateBinder = new TextEnableWatcher();
        inputStateBinder.bind(btnLogin, etPhone, etCode);

        getCodeButton.setCallback(new GetCodeButton.Callback2() {

            @Override
            public void onRequestCode() {
                String phone = etPhone.getText().toString().trim();
                // Only emptiness is checked; there is no format check on the number.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(getString(R.string.t_please_enter_the_phone_number));
                    return;
                }
                // Sent as displayed, without trimming, whether or not a prefix has been picked
                // yet.
                String areaCode = tvAreaCode.getText().toString();

                Map<String, String> params = new HashMap<>();
                params.put("phone", phone);
                params.put("phonePrefix", areaCode);
                params.put("userType", "buyer");
                params.put("type", "3");
                // The countdown starts only when onPhoneCodeSent is called, not at the moment of
                // this request.
                presenter.sendPhoneCode(params);
            }

            @Override
            public void onCountDownFinished() {
            }
        });
    }

    private void setAreaCodes(List<AreaCode> list) {
        // The list is cleared first, so reloading replaces entries instead of duplicating them.
        areaCodes.clear();
        for (AreaCode areaCode : list) {
            areaCodes.add(areaCode.getPhonePrefix());
        }
    }

    @OnClick(R2.id.tv_area_code)
    public void areaCodeClick() {
        KeyboardUtils.hideSoftInput(context, etPhone);
        OptionsPickerView areaCodePickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The bounds check stops an empty or shorter list from throwing. For example, with
                // no codes loaded any choice is ignored and the label keeps its text.
                if (options1 >= 0 && options1 < areaCodes.size()) {
                    tvAreaCode.setText(areaCodes.get(options1));
                }
            }
        }).setCancelColor(getResources().getColor(R.color.theme))
                .setSubmitColor(getResources().getColor(R.color.theme))
                .build();
        areaCodePickerView.setPicker(areaCodes);
        areaCodePickerView.show();
    }

    @OnClick(R2.id.btn_login)
    public void loginClick() {
        String code = etCode.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // The prefix is joined directly to the phone, so "+44" and "7700900000" become
        // "+447700900000".
        String areaCode = tvAreaCode.getText().toString();
        // The code is not checked here; the button is enabled only through the watcher bound to
        // both fields.
        presenter.loginByMobile(code, areaCode + phone);
    }

    @Override
    public void onVerifySuccess() {

    }

    @Override
    public void onPhoneCodeChecked() {

    }

    @Override
    public void onPasswordResetSuccess() {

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
        EventBus.getDefault().post(new MessageEvent("refresh_user_info"));
        EventBus.getDefault().post(new MessageEvent("update_cart_info"));
        EventBus.getDefault().post(new MessageEvent("login_change"));
        // With fromSource 2 and an attached activity, the activity finishes; otherwise the main
        // page opens.
        if (getActivity() != null && fromSource == 2) {
            getActivity().finish();
        } else {
            AppRouter.openMainPageDefault();
        }
    }

    @Override
    public void onEmailCodeSent() {

    }

    @Override
    public void onPasswordLoginSuccess() {

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void onPhoneCodeSent() {
        // The countdown begins only after the presenter confirms that the code was sent.
        getCodeButton.startCountDown();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    public void onUnbindSuccess() {

    }

    @Override
    public void hideLoading() {

    }

    public void onRequestComplete() {
        dismissLoadingDialog();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }
}
