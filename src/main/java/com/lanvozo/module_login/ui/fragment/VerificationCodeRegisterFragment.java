/*
 * Runs the first step of phone registration. The user enters a phone number, an area code chosen
 * from a picker, and an SMS code; a promote code is optional. initView loads the area-code
 * prefixes and wires the get-code button to presenter.sendPhoneCode. The presenter then calls back
 * into the LoginViewContract methods. onPhoneCodeSent starts the countdown, and nextClick sends
 * checkPhoneCode. When the check succeeds, onPhoneCodeChecked re-reads the inputs and routes to
 * the set-password screen. Most other contract callbacks are deliberately empty here.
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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.lanvozo.module_common.api.ext.ILoginService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.AreaCode;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GetCodeButton;
import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_login.ui.RegisterActivity;

import com.lanvozo.module_login.R;
import com.lanvozo.module_login.R2;
import app.login.contract.LoginContract;
import app.login.presenter.LoginPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * First registration step: the user enters an area code, phone number and SMS code, and
 * onPhoneCodeChecked then opens the set-password screen.
 */
public class VerificationCodeRegisterFragment extends PresenterFragment<LoginPresenter> implements LoginContract.LoginViewContract {

    @BindView(R2.id.btn_get_code)
    GetCodeButton getCodeButton;
    @BindView(R2.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R2.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_promote_code)
    EditText etPromoteCode;
    @BindView(R2.id.btn_next)
    Button btnNext;
    /**
     * Read from the "from" argument and only forwarded to openRegisterSetPassword. It stays 0 when
     * the fragment has no arguments.
     */
    private int fromType;
    /**
     * Source list for the area-code picker, kept in the same order as the AreaCode list last
     * loaded. It stays empty until a load succeeds.
     */
    private List<String> phonePrefixes = new ArrayList<>();
    @Autowired(name = "/login/loginService")
    ILoginService commonService;
    private TextEnableWatcher inputValidator;

    @Override
    public int getLayoutId() {
        return R.layout.verification_code_register_layout;
    }

    @Override
    public void initView() {
        // getArguments is null when the fragment was created without newInstance. getInt returns 0
        // for a missing key.
        if (getArguments() != null) {
            fromType = getArguments().getInt("from");
        }
        loadAreaCodes();
        inputValidator = new TextEnableWatcher();
        // The validator is kept in a field so onDestroy can detach the watchers it adds to these
        // two fields.
        inputValidator.bind(btnNext, etPhone, etVerifyCode);
        getCodeButton.setCallback(new GetCodeButton.Callback2() {
            @Override
            public void onRequestCode() {
                //获取验证码
                String phone = etPhone.getText().toString().trim();
                // The prefix is the TextView's displayed text: either whatever the picker last set
                // or the layout's initial text.
                String prefix = tvAreaCode.getText().toString();
                // Trimming first means input such as "   " counts as empty. The user sees a toast
                // and no request is sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(getString(R.string.t_please_enter_the_phone_number));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("phone", phone);
                params.put("phonePrefix", prefix);
                params.put("userType", "buyer");
                params.put("type", "1");
                // The countdown starts only when the presenter calls onPhoneCodeSent, not when
                // the request is sent.
                presenter.sendPhoneCode(params);
            }

            @Override
            public void onCountDownFinished() {

            }
        });
    }

    /**
     * Stores the entry type in the arguments bundle so initView can read it back as fromType.
     */
    public static VerificationCodeRegisterFragment newInstance(int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        VerificationCodeRegisterFragment fragment = new VerificationCodeRegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the area codes cached on BaseApplication when present. Otherwise it fetches them
     * through commonService behind a loading dialog.
     */
    private void loadAreaCodes() {
        List<AreaCode> areaCodes = BaseApplication.getAreaCodes();
        if (areaCodes != null) {
            fillPhonePrefixes(areaCodes);
        } else {
            showLoadingDialog();
            commonService.getAreaCodes(new ILoginService.LoginCallback<List<AreaCode>>() {
                @Override
                public void onSuccess(List<AreaCode> areaCodes) {
                    fillPhonePrefixes(areaCodes);
                    dismissLoadingDialog();
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the prefix list keeps its previous contents, which is empty on a
                    // first load, so the picker will offer nothing.
                    dismissLoadingDialog();
                }
            });
        }
    }

    private void fillPhonePrefixes(List<AreaCode> areaCodes) {
        // Clearing first keeps repeated loads from appending duplicates.
        phonePrefixes.clear();
        for (AreaCode code : areaCodes) {
            phonePrefixes.add(code.getPhonePrefix());
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @OnClick(R2.id.tv_area_code)
    public void areaCodeClick() {
        KeyboardUtils.hideKeyboard(getActivity());
        // The picker is rebuilt on every click, so it always shows the current phonePrefixes.
        com.bigkoo.pickerview.view.OptionsPickerView areaPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // This guards an empty or changed list. With zero prefixes, index 0 fails the
                // check and the text is left unchanged.
                if (options1 < 0 || options1 >= phonePrefixes.size()) {
                    return;
                }
                tvAreaCode.setText(phonePrefixes.get(options1));
            }
        }).setCancelColor(getResources().getColor(R.color.theme)).setSubmitColor(getResources().getColor(R.color.theme)).build();
        areaPicker.setPicker(phonePrefixes);
        areaPicker.show();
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
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void showNetworkError() {
        dismissLoadingDialog();
    }

    @Override
    public void onPhoneCodeSent() {
        // This is the only place the countdown starts, so a failed send leaves the button ready
        // for another request.
        getCodeButton.startCountDown();
    }

    @OnClick(R2.id.btn_next)
    public void nextClick() {
        // getActivity returns null once the fragment is detached. In that case, as when the
        // agreement is unticked, only the agreement toast is shown.
        RegisterActivity activity = (RegisterActivity) getActivity();
        if (activity != null && activity.isAgreementChecked()) {
            String code = etVerifyCode.getText().toString().trim();
            String prefix = tvAreaCode.getText().toString();
            String phone = etPhone.getText().toString().trim();
            // Only the code is checked for emptiness here. The phone and prefix are sent as they
            // are.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShortToast(getString(R.string.t_please_enter_verification_code));
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("code", code);
            params.put("userType", "buyer");
            params.put("phone", phone);
            params.put("phonePrefix", prefix);
            params.put("isDelCode", "0");
            // On success, the presenter calls onPhoneCodeChecked, which moves on to the password step.
            presenter.checkPhoneCode(params);
        } else
            ToastUtils.showShortToast(getString(R.string.please_read_and_tick_the_agreement));
    }

    /**
     * The inputs are read again at callback time, so edits made while the check was running are
     * what get forwarded.
     */
    @Override
    public void onPhoneCodeChecked() {
        String phone = etPhone.getText().toString().trim();
        String prefix = tvAreaCode.getText().toString();
        String code = etVerifyCode.getText().toString().trim();
        String coupon_code = etPromoteCode.getText().toString().trim();
        // The second argument is always the empty string in this flow. The promote code is passed
        // even when empty.
        AppRouter.openRegisterSetPassword(fromType, "", phone, prefix, code, coupon_code);
    }


    @Override
    public void onMobileLoginSuccess() {
    }

    @Override
    public void onTokenLoginSuccess() {
    }

    @Override
    public void onPasswordLoginSuccess() {
    }

    @Override
    public void onEmailCodeSent() {
    }

    @Override
    public void onVerifySuccess() {

    }

    @Override
    public void onPasswordResetSuccess() {

    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onSuccessWithoutData() {
    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the injected service and removes the text watchers added in initView. Both
        // fields must already be set by then.
        commonService.release();
        inputValidator.removeWatchers();
    }
}
