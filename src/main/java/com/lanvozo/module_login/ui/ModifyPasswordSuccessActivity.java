/*
 * Shows the result screen after a password change: type 1 means a payment password was set, and
 * any other type means a login password was reset. The one button either closes every other
 * activity and this one (type 1) or signs in again with the passed credentials through
 * LoginPresenter.loginByPassword. The result of that login arrives at onPasswordLoginSuccess. The
 * other view-contract callbacks are empty or only show and hide the loading dialog.
 */
package com.lanvozo.module_login.ui;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.app.ActivityStack;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;

import com.lanvozo.module_login.R;
import com.lanvozo.module_login.R2;
import app.login.contract.LoginContract;
import app.login.presenter.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/modify_password_success")
public class ModifyPasswordSuccessActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.LoginViewContract {
    @Autowired(name = "type")
    int type;
    /**
     * Holds the new password and the email or phone used for signing in; it is read only on the
     * non-payment path.
     */
    @Autowired(name = "login_info")
    LoginInfo.UserInfoBean userInfo;
    @BindView(R2.id.button)
    Button button;
    /**
     * Decides whether the login username is the email or the phone prefix followed by the phone.
     */
    @Autowired(name = "is_email_login")
    boolean isEmailLogin;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password_success;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        // In the non-payment case, tvDesc keeps its layout text, and only the title and the button
        // change.
        if (type == 1) {
            setTitleText(getString(R.string.payment_password));
            button.setText(R.string.i_know);
            tvDesc.setText(R.string.payment_password_set_success);
        } else {
            setTitleText(getString(R.string.forgot_password));
            button.setText(R.string.log_in_now);
        }
    }

    @Override
    public void showNetworkError() {
        dismissLoadingDialog();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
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
    public void onTokenLoginSuccess() {
    }

    @Override
    public void onEmailCodeSent() {
    }

    @Override
    public void onVerifySuccess() {
    }

    @Override
    public void onPhoneCodeChecked() {
    }

    @Override
    public void onPhoneCodeSent() {
    }

    @Override
    public void onMobileLoginSuccess() {
    }

    @Override
    public void onPasswordResetSuccess() {
    }

    @Override
    public void onLogoutSuccess() {
    }

    @OnClick(R2.id.button)
    public void login() {
        if (type == 1) {
            ActivityStack.getInstance().finishOtherActivities();
            finish();
        } else {
            loginWithPassword();
        }
    }

    /**
     * Builds a password grant. For example, prefix "+86" and phone "1234567" give the username
     * "+861234567", while email login uses the email unchanged.
     */
    private void loginWithPassword() {
        Map<String, String> map = new HashMap<>();
        map.put("grant_type", "password");
        map.put("password", userInfo.getPassword());
        map.put("username", isEmailLogin ? userInfo.getEmail() : userInfo.getPhonePrefix() + userInfo.getPhone());
        presenter.loginByPassword(map);
    }

    @Override
    public void onLoginSuccess() {
    }

    /**
     * Asks listeners to refresh user info, opens the main page and closes this screen.
     */
    @Override
    public void onPasswordLoginSuccess() {
        EventBus.getDefault().post(new MessageEvent("refresh_user_info"));
        AppRouter.openMainPageDefault();
        finish();
    }
}
