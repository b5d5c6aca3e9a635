/*
 * Drives the phone branch of password reset: the user picks an area code, requests an SMS code,
 * enters it and taps Next. Area codes come from the BaseApplication cache or, failing that, from
 * the login service looked up through ARouter. Either way they fill phonePrefixes, which backs the
 * picker. Sending and checking codes goes through LoginPresenter, which answers on the
 * LoginViewContract callbacks: onPhoneCodeSent starts the button countdown and onPhoneCodeChecked
 * opens the next screen. Phone and area code are read from the views at each tap, so every request
 * uses what the fields hold at that moment.
 */
package com.lanvozo.module_login.ui.fragment;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanvozo.module_common.api.ext.ILoginService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.AreaCode;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.router.RoutePaths;
import com.lanvozo.module_common.ui.widget.GetCodeButton;
import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_common.utils.ToastUtils;

import com.lanvozo.module_login.R;
import app.login.contract.LoginContract;
import app.login.presenter.LoginPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Second step of the phone password reset, the counterpart of ForgotPasswordVerifyEmailFragment:
 * it requests an SMS code for area code and phone, checks the code on Next, and passes phone,
 * area code and code on to the set-password screen.
 */
public class ForgotPasswordVerifyCodeFragment extends PresenterFragment<LoginPresenter> implements LoginContract.LoginViewContract {

    private TextView tvAreaCode;
    private EditText etPhone;
    private EditText etCode;
    private GetCodeButton getCodeButton;
    /**
     * Bound in initView and unwatched in onDestroyView; it ties the Next button to the phone and
     * code fields.
     */
    private TextEnableWatcher inputStateBinder;
    /**
     * Only set when the cached area codes were missing, which is why onDestroy releases it only
     * when non-null.
     */
    private ILoginService loginService;
    /**
     * Picker options, one per AreaCode in list order; it stays empty if the fetch fails.
     */
    private final List<String> phonePrefixes = new ArrayList<>();

    public static ForgotPasswordVerifyCodeFragment newInstance() {
        return new ForgotPasswordVerifyCodeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_code;
    }

    @Override
    public void initView() {
        tvAreaCode = rootView.findViewById(R.id.tv_area_code);
        etPhone = rootView.findViewById(R.id.et_phone);
        etCode = rootView.findViewById(R.id.et_code);
        getCodeButton = rootView.findViewById(R.id.btn_get_code);
        Button btnNext = rootView.findViewById(R.id.btn_next);

        // Runs during initView, so phonePrefixes is filled, or its fetch is under way, before the
        // user can open the picker.
        loadAreaCodes();
        inputStateBinder = new TextEnableWatcher();
        inputStateBinder.bind(btnNext, etPhone, etCode);
        getCodeButton.setCallback(new GetCodeButton.Callback2() {
            @Override
            public void onRequestCode() {
                // The phone is trimmed, so an empty or all-space entry stops here with a toast and
                // sends nothing.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(getString(R.string.t_please_enter_the_phone_number));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("phone", phone);
                // The area code is the label's current text, which the picker sets.
                params.put("phonePrefix", tvAreaCode.getText().toString());
                params.put("userType", "buyer");
                params.put("type", "2");
                // The countdown starts in onPhoneCodeSent, once the code was sent.
                presenter.sendPhoneCode(params);
            }

            @Override
            public void onCountDownFinished() {
            }
        });
        tvAreaCode.setOnClickListener(v -> areaCodeClick());
        btnNext.setOnClickListener(v -> nextClick());
    }

    /**
     * Uses the area codes cached in BaseApplication when present, otherwise fetches them.
     */
    private void loadAreaCodes() {
        // A non-null cached list, even an empty one, is used as is and no fetch happens.
        List<AreaCode> areaCodes = BaseApplication.getAreaCodes();
        if (areaCodes != null) {
            fillPhonePrefixes(areaCodes);
        } else {
            showLoadingDialog();
            // Kept in the field so onDestroy can release it.
            loginService = (ILoginService) ARouter.getInstance().build(RoutePaths.LOGIN_SERVICE).navigation();
            loginService.getAreaCodes(new ILoginService.LoginCallback<List<AreaCode>>() {
                @Override
                public void onSuccess(List<AreaCode> result) {
                    // The prefixes fill before the dialog closes; onError only closes the dialog,
                    // leaving phonePrefixes empty so the picker opens with no options.
                    fillPhonePrefixes(result);
                    dismissLoadingDialog();
                }

                @Override
                public void onError(Throwable throwable) {
                    dismissLoadingDialog();
                }
            });
        }
    }

    private void fillPhonePrefixes(List<AreaCode> areaCodes) {
        // Clearing first keeps a second fill from adding duplicates: filling with two codes and
        // then again gives two entries, not four.
        phonePrefixes.clear();
        for (AreaCode code : areaCodes) {
            phonePrefixes.add(code.getPhonePrefix());
        }
    }

    private void areaCodeClick() {
        // Hides the keyboard opened from etPhone before the picker appears.
        KeyboardUtils.hideSoftInput(context, etPhone);
        OptionsPickerView<String> areaPicker = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            // The bounds check ignores a selection index outside phonePrefixes, such as any index
            // when the list is empty.
            if (options1 >= 0 && options1 < phonePrefixes.size()) {
                tvAreaCode.setText(phonePrefixes.get(options1));
            }
        }).setCancelColor(getResources().getColor(R.color.theme))
                .setSubmitColor(getResources().getColor(R.color.theme))
                .build();
        // The picker gets phonePrefixes when it opens, so it lists whatever had loaded by then.
        areaPicker.setPicker(phonePrefixes);
        areaPicker.show();
    }

    private void nextClick() {
        String code = etCode.getText().toString().trim();
        // Only the code is checked here; phone and area code are sent as they stand.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(getString(R.string.t_please_enter_verification_code));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("userType", "buyer");
        params.put("phone", etPhone.getText().toString().trim());
        params.put("phonePrefix", tvAreaCode.getText().toString());
        params.put("isDelCode", "0");
        // On success the presenter calls onPhoneCodeChecked, which moves on to the set-password screen.
        presenter.checkPhoneCode(params);
    }

    @Override
    public void onPhoneCodeSent() {
        getCodeButton.startCountDown();
    }

    @Override
    public void onPhoneCodeChecked() {
        // Phone, area code and code are read again from the views when the check returns; the
        // third argument is passed empty.
        AppRouter.openForgotSetPassword(etPhone.getText().toString().trim(), tvAreaCode.getText().toString(), "", etCode.getText().toString().trim());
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
        // Only closes the loading dialog; no message is shown and the entered values stay in
        // place.
        dismissLoadingDialog();
    }

    /**
     * These contract callbacks serve other login screens and do nothing in this step.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onVerifySuccess() {
    }

    @Override
    public void onTokenLoginSuccess() {
    }

    @Override
    public void onMobileLoginSuccess() {
    }

    @Override
    public void onEmailCodeSent() {
    }

    @Override
    public void onPasswordLoginSuccess() {
    }

    @Override
    public void onPasswordResetSuccess() {
    }

    @Override
    public void onLogoutSuccess() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the watchers added in initView, since the fragment can outlive its view.
        inputStateBinder.removeWatchers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginService != null) {
            // Only the fetch path sets loginService, so it is null when the cached area codes were
            // used.
            loginService.release();
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }
}
