/*
 * Lets a user sign in with an account and password; an all-digit account is treated as a phone
 * number and gets the chosen area code in front of it. initView reads the launch source, ties the
 * login button to both inputs, wires the show/hide-password box and, after a short delay, loads
 * area codes from the application cache or, if the cache is absent, from commonService. Tapping
 * login checks the password length, encrypts the password and hands the request to the presenter.
 * On onPasswordLoginSuccess, three events are posted and the screen either finishes or opens the
 * main page, depending on fromSource.
 */
package com.lanvozo.module_login.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_common.utils.RegexUtils;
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

public class PasswordLoginFragment extends PresenterFragment<LoginPresenter> implements LoginContract.LoginViewContract {

    @BindView(R2.id.et_account)
    EditText etAccount;
    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.btn_login)
    Button btnLogin;
    @BindView(R2.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R2.id.cb_eyes)
    CheckBox cbEyes;

    private TextEnableWatcher inputStateBinder;
    /**
     * Launch source read from the "from" argument, and 0 when no arguments were set. A value of 2
     * makes a successful login finish the host activity instead of opening the main page.
     */
    private int fromSource;

    /**
     * Phone prefixes offered by the picker; the list stays empty until loadAreaCodes fills it.
     */
    private List<String> areaCodes = new ArrayList<>();
    /**
     * Set by the ARouter injector from the /login/loginService route; nothing in this class
     * assigns it.
     */
    @Autowired(name = "/login/loginService")
    ILoginService commonService;

    /**
     * Uses BaseApplication's cached list when there is one. Otherwise it shows a loading dialog
     * and fetches the list through commonService, dismissing the dialog on both success and error;
     * after an error, areaCodes keeps its previous contents.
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
    public void onDestroy() {
        super.onDestroy();
        // Releases the injected service and detaches the watchers that initView added.
        commonService.release();
        inputStateBinder.removeWatchers();
        if (etAccount != null)
            etAccount.removeTextChangedListener(areaCodeWatcher);
    }

    /**
     * from is stored in the fragment arguments, which Android keeps across fragment re-creation;
     * initView reads it back.
     */
    public static PasswordLoginFragment newInstance(int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        PasswordLoginFragment loginFragment = new PasswordLoginFragment();
        loginFragment.setArguments(bundle);
        return loginFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.password_login_layout;
    }

    @Override
    public void initView() {
        if (getArguments() != null)
            fromSource = getArguments().getInt("from");

        inputStateBinder = new TextEnableWatcher();
        inputStateBinder.bind(btnLogin, etAccount, etPassword);

        etAccount.addTextChangedListener(areaCodeWatcher);

        /* 显隐密码 */
        cbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // HideReturnsTransformationMethod shows the plain text and
                // PasswordTransformationMethod masks it. The cursor is then placed at the length
                // of the trimmed text.
                etPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                String pwd = etPassword.getText().toString().trim();
                etPassword.setSelection(pwd.length());
            }
        });

        // Posted 150 ms later instead of run inline; the Handler uses the looper of the thread
        // that runs initView.
        new Handler().postDelayed(() -> loadAreaCodes(), 150);
    }

    // The area code is only shown while the account input is numeric
    private final TextWatcher areaCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The pattern accepts an optional leading minus followed by digits. So "138" or "-5"
            // show the area code, while "a1" or an empty field hide it.
            boolean isNumeric = RegexUtils.matches("^-?[0-9]\\d*$", s);
            tvAreaCode.setVisibility(isNumeric && !s.toString().isEmpty() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void setAreaCodes(List<AreaCode> list) {
        // The list is cleared first, so a repeat load replaces it instead of appending duplicates;
        // only each entry's phone prefix is kept.
        areaCodes.clear();
        for (AreaCode areaCode : list) {
            areaCodes.add(areaCode.getPhonePrefix());
        }
    }

    @OnClick(R2.id.tv_area_code)
    public void areaCodeClick() {
        KeyboardUtils.hideSoftInput(getActivity());
        OptionsPickerView areaCodePickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // When no codes are loaded yet there is nothing to pick, so the confirmation
                // triggers another load instead of indexing an empty list.
                if (!areaCodes.isEmpty()) {
                    tvAreaCode.setText(areaCodes.get(options1));
                } else {
                    loadAreaCodes();
                }
            }
        }).setCancelColor(getResources().getColor(R.color.theme))
                .setSubmitColor(getResources().getColor(R.color.theme))
                .build();
        areaCodePickerView.setPicker(areaCodes);
        areaCodePickerView.show();
    }

    @OnClick(R2.id.tv_forget)
    public void forgotClick() {
        AppRouter.openForgotPassword();
    }

    @OnClick(R2.id.btn_login)
    public void loginClick() {
        String account = etAccount.getText().toString().trim();
        // Read without trimming; it is used only while the label is shown.
        String areaCode = tvAreaCode.getText().toString();
        // Not trimmed, so leading and trailing spaces count toward the length and are sent as
        // typed.
        String password = etPassword.getText().toString();

        // Both bounds are inclusive: 6 and 20 characters pass, while 5 or 21 show the toast and
        // stop.
        if (password.length() < 6 || password.length() > 20) {
            ToastUtils.showShortToast(getString(R.string.enter_password_6_20));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "password");
        params.put("password", AesCipher.encrypt(password));
        // isShown is true only while the label and its ancestors are visible, which the watcher
        // ties to an all-digit account. For example, area code "+1" and account "5550100" give
        // "+15550100", while an account containing letters is sent alone.
        params.put("username", tvAreaCode.isShown() ? areaCode + account : account);
        presenter.loginByPassword(params);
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
    public void onMobileLoginSuccess() {

    }

    @Override
    public void onEmailCodeSent() {

    }

    @Override
    public void onPasswordLoginSuccess() {
        // The three events are posted before the screen finishes or navigates away.
        EventBus.getDefault().post(new MessageEvent("refresh_user_info"));
        EventBus.getDefault().post(new MessageEvent("update_cart_info"));
        EventBus.getDefault().post(new MessageEvent("login_change"));
        // With fromSource 2 and an attached activity, the activity is finished. In every other
        // case, including a detached fragment, the main page is opened.
        if (getActivity() != null && fromSource == 2) {
            getActivity().finish();
        } else {
            AppRouter.openMainPageDefault();
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onPhoneCodeSent() {

    }

    @Override
    public void onTokenLoginSuccess() {

    }

    public void onUnbindSuccess() {
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void onRequestComplete() {
        dismissLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }
}
