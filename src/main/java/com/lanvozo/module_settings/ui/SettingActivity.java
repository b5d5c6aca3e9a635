/*
 * Shows the account settings screen. Each resume reloads the signed-in user's name, id and avatar
 * and shows or hides the logout button. Navigation handlers send guests to login first. Cache
 * clearing runs on a background thread and posts the new size back to the UI thread. Logout asks
 * for confirmation and calls loginService. On success it reports the logout, clears local login,
 * broadcasts two EventBus events and returns to the main page. Both services come from ARouter
 * injection and are released in onDestroy.
 */
package com.lanvozo.module_settings.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.library.helper.AlertDialogUtils;
import com.lanvozo.library.helper.LoginHelper;
import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.ILoginService;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.entity.UserLogoutLog;
import com.lanvozo.module_common.glide.GlideApp;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.SettingsOptionView;
import com.lanvozo.module_common.utils.CacheUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_settings.R;
import com.lanvozo.module_settings.R2;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Executors;

import me.jessyan.autosize.utils.AutoSizeUtils;
import com.bumptech.glide.Glide;

@Route(path = "/settings/settings")
public class SettingActivity extends BaseActivity {

    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_log_out)
    TextView  tvLogout;
    @BindView(R2.id.sov_clean)
    SettingsOptionView sovClean;

    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_phone_email)
    TextView tvPhoneEmail;
    @Autowired(name = "/login/loginService")
    ILoginService loginService;
    @Autowired(name = "/user/userService")
    IUserService userService;

    /**
     * The loading dialog is closed on both outcomes. A null user leaves the previously shown
     * values in place.
     */
    private void loadUserInfo(){
        showLoadingDialog();
        userService.getCurrentUser(new IUserService.UserCallback<UserInfo>() {
            @Override
            public void onError(Throwable error) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(UserInfo data, int total) {
                dismissLoadingDialog();
                if(data != null){
                    showUserInfo(data);
                }
            }
        });
    }

    private void showUserInfo(UserInfo userInfo){
        if(userInfo == null){
            return;
        }
        // A null or empty nickname is shown as "--".
        tvName.setText(TextUtils.isEmpty(userInfo.getNickname())?"--":userInfo.getNickname());
        tvPhoneEmail.setText(userInfo.getId()+"");
        // 150 mm units are converted to pixels by AutoSize, so the URL asks for an avatar sized
        // for this screen's density.
        String imageUrl = ImageUrlUtils.getSizedUrl(userInfo.getHeadPictureUrl(),AutoSizeUtils.mm2px(activity, 150));
        GlideUtils.loadAvatar(activity,imageUrl, ivAvatar);
    }

    /**
     * Sends a logout log with the current user's id and the token logout URL built from
     * RetrofitClient.baseUrl. Nothing is sent when userId is null or empty, which is the case when
     * logout started while signed out.
     */
    private void reportLogout(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            userService.logout(JsonUtils.toJson(new UserLogoutLog(String.valueOf(BaseApplication.getUserInfo().getId()), RetrofitClient.baseUrl + "auth/token/logout")), null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void inflateContent() {
        setTitleText(getString(R.string.account_settings));
        // The cache size is shown when content is inflated and refreshed again after clearing.
        sovClean.setSubText(CacheUtils.getCacheSize(this));
    }

    @OnClick(R2.id.sov_address)
    public void address() {
        if(isLoggedIn()){
            AppRouter.openShippingAddress(true);
        }else{
            AppRouter.openLoginDefault();
        }
    }

    @OnClick(R2.id.sov_clean)
    public void cleanClick() {
        showLoadingDialog();
        // Glide's clearDiskCache must not run on the main thread, so the clearing happens on a
        // worker. The view updates go back through runOnUiThread, because views may only be
        // touched on the UI thread.
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Glide.get((Context) activity).clearDiskCache();
                CacheUtils.clearCache(activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        sovClean.setSubText(CacheUtils.getCacheSize(activity));
                        ToastUtils.showShortToast(getString(R.string.cache_cleaned));
                    }
                });
            }
        });

    }

    @OnClick(R2.id.rl_avatar)
    public void clickEvent(View view) {
        if(isLoggedIn()){
            AppRouter.openPersonalInfo();
        }else{
            AppRouter.openLoginDefault();
        }
    }

    @OnClick(R2.id.sov_language)
    public void languageClick() {
        AppRouter.openLanguageSettings();
    }

    @OnClick(R2.id.tv_log_out)
    public void logoutClick() {
        AlertDialogUtils.showLogoutConfirmDialog(this, "", new AlertDialogUtils.OnTipsDialogActivityListener() {
            @Override
            public void onOkClick() {
                logout();
            }
        });
    }

    private void logout() {
        showLoadingDialog();
        // The id is captured before the server call, while login state still holds. It decides
        // whether reportLogout sends anything.
        final String userId = isLoggedIn()?String.valueOf(BaseApplication.getUserInfo().getId()):null;

        // On error only the dialog closes; local login is left as it was.
        loginService.logout(new ILoginService.LoginCallback<Boolean>() {
            @Override
            public void onError(Throwable error) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Boolean data) {
                dismissLoadingDialog();
                // This runs ahead of LoginHelper.logout, because reportLogout reads the user id
                // from BaseApplication.getUserInfo().
                reportLogout(userId);
                LoginHelper.logout();
                // Two events are posted so that other screens listening on EventBus can refresh
                // user data and login-dependent state.
                EventBus.getDefault().post(new MessageEvent("refresh_user_info"));
                EventBus.getDefault().post(new MessageEvent("login_change"));
                AppRouter.openMainPageDefault();
            }
        });
    }

    @OnClick(R2.id.sov_payment_settings)
    public void paymentSettingsClick(){
        if(isLoggedIn()){
            AppRouter.openPaymentSettings();
        }else{
            AppRouter.openLoginDefault();
        }
    }

    @OnClick(R2.id.sov_security)
    public void securityClick(){
        if(isLoggedIn()){
            AppRouter.openSecuritySettings();
        }else{
            AppRouter.openLoginDefault();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both injected services are released when the activity is destroyed.
        loginService.release();
        userService.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check repeats on every resume, so returning from login or the personal info screen
        // refreshes the header and logout button.
        if(isLoggedIn()){
            loadUserInfo();
            tvLogout.setVisibility(View.VISIBLE);
        }else{
            tvLogout.setVisibility(View.GONE);
        }
    }
}
