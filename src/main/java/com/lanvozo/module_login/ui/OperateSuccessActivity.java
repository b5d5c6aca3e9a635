/*
 * Shows a result screen after registration or a password change, counts down five seconds and then
 * signs in with the credentials it was given. Intent extras fill userInfo, isEmailLogin,
 * operateType and from, and inflateContent picks the title and text template from operateType,
 * starts the timer and registers for events. Either the timer's onFinish or the button calls
 * login, which hands a password grant to LoginPresenter. onPasswordLoginSuccess then broadcasts
 * refresh events, closes the register and login screens and navigates onward. A sticky event
 * received earlier decides whether the invite screen opens too.
 */
package com.lanvozo.module_login.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.library.helper.LoginHelper;
import com.lanvozo.module_common.api.ext.ILoginService;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/login/operate_success")
public class OperateSuccessActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.LoginViewContract {

    @BindView(R2.id.tv_desc)
    TextView tvDesc;

    /**
     * Holds the running countdown and is null when none is running, so cancelCountDown can be
     * called any number of times.
     */
    private CountdownLoginTimer countDownTimer;
    /**
     * Format pattern with one slot for the seconds left. It stays empty when operateType is
     * neither 1 nor 2, so the description is then blank.
     */
    private String descTemplate = "";
    @Autowired(name = "/login/loginService")
    ILoginService loginService;
    @Autowired(name = "login_info")
    LoginInfo.UserInfoBean userInfo;
    @Autowired(name = "is_email_login")
    boolean isEmailLogin;
    @Autowired(name = "operate_type") //操作类型 1修改密码
    int operateType;
    @Autowired(name = "from")
    int from;
    /**
     * Set only by evenSticky and read once the password login succeeds.
     */
    private boolean inviteSuccess;

    @Override
    public int getLayoutId() {
        return R.layout.activity_operate_success;
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        // Hides the back arrow, and because onBackPressed also does nothing, the user can leave
        // only through login.
        getTitleContainer().findViewById(R.id.iv_back)
                .setVisibility(View.GONE);
        if (operateType == 2) {
            setTitleText(getString(R.string.register));
            descTemplate = getString(R.string.register_success_tip);
        } else if (operateType == 1) {
            setTitleText(getString(R.string.change_password));
            descTemplate = getString(R.string.login_password_set_successfully_tips);
        }

        // Fills the slot with an empty string so text shows before the first tick.
        tvDesc.setText(String.format(descTemplate, ""));
        // Cancels any earlier timer, so a repeated call does not leave two countdowns that would
        // each call login.
        cancelCountDown();
        // Runs 5000 ms in total and ticks every 1000 ms, after which onFinish starts login on its
        // own.
        countDownTimer = new CountdownLoginTimer(5 * 1000, 1000);
        countDownTimer.start();
        // Registering here delivers a sticky "register_success_invite" even if it was posted
        // before this screen existed.
        registerEventBus();
    }

    @OnClick(R2.id.button)
    public void login() {
        // Stops the timer so that a manual tap is not followed by a second login from onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        Map<String, String> map = new HashMap<>();
        map.put("grant_type", "password");
        // The password is passed as stored in userInfo, and RegisterSetPasswordActivity puts it
        // there already AES-encrypted.
        map.put("password", userInfo.getPassword());
        // The username is the email for email sign-ins. Otherwise it is the prefix and the number
        // joined with no separator, e.g. prefix "44" and phone "7000" give "447000".
        map.put("username", isEmailLogin ? userInfo.getEmail() : userInfo.getPhonePrefix() + userInfo.getPhone());

        presenter.loginByPassword(map);
    }

    @Override
    public void onBackPressed() {
        // Swallowing back presses keeps the user on this screen until login finishes.
        return;
    }

    private void logout() {
        loginService.logout(new ILoginService.LoginCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                LoginHelper.logout();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Does nothing when no timer exists, and nulls the field so that a later call is also a no-op.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public void onMobileLoginSuccess() {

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
    public void showNetworkError() {
        dismissLoadingDialog();
    }

    @Override
    public void onPhoneCodeChecked() {

    }

    @Override
    public void onPhoneCodeSent() {

    }

    @Override
    public void onPasswordResetSuccess() {

    }

    @Override
    public void onTokenLoginSuccess() {

    }

    @Override
    public void onVerifySuccess() {

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {


    }

    @Override
    public void onEmailCodeSent() {

    }

    @Override
    public void onPasswordLoginSuccess() {
        // The three events tell other screens to reload cart, user data and login state before
        // this one closes.
        EventBus.getDefault()
                .post(new MessageEvent("update_cart_info"));
        EventBus.getDefault()
                .post(new MessageEvent("refresh_user_info"));
        EventBus.getDefault()
                .post(new MessageEvent("login_change"));
        //关掉注册相关界面
        ActivityStack.getInstance()
                .finishActivitiesOf(RegisterSetPasswordActivity.class);
        ActivityStack.getInstance()
                .finishActivitiesOf(RegisterActivity.class);
        ActivityStack.getInstance()
                .finishActivitiesOf(LoginActivity.class);
        // A from value of 2 skips opening the main page, so in that case only finish closes this
        // screen.
        if (from != 2) {
            AppRouter.openMainPageDefault();
        }
        // Opens the invite screen only if evenSticky received the invite event.
        if (inviteSuccess) {
            AppRouter.openInviteFriends();
        }
        finish();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Writes the whole seconds left into tvDesc on each tick and triggers the outer activity's
     * login when it ends.
     */
    private class CountdownLoginTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         */
        public CountdownLoginTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            login();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value, e.g. 3600 ms left shows "3".
            tvDesc.setText(String.format(descTemplate, millisUntilFinished / 1000 + ""));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer during teardown so that onFinish cannot call login on a destroyed
        // screen.
        loginService.release();
        cancelCountDown();
        unregisterEventBus();
        super.onDestroy();
    }

    /**
     * A sticky subscription on the main thread, so an event posted before registration still
     * arrives here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void evenSticky(MessageEvent event) {
        if ("register_success_invite".equals(event.getType())) {
            // Removing the sticky event after use stops it from reaching later subscribers or a
            // recreated screen.
            inviteSuccess = true;
            EventBus.getDefault()
                    .removeStickyEvent(event);
        }
    }

}
