/*
 * Account security screen that shows the user's phone, email, avatar and last password change, and
 * opens the verification flow. Each onResume loads the current user through userService and each
 * onPause calls release on it, so the data is fetched again whenever the screen returns to the
 * front. Until a load succeeds, userInfo is null and the phone and email rows ignore clicks. For
 * phone and email, an empty contact opens the bind screen directly, and an existing one opens the
 * verification method chooser with a security type that later screens branch on.
 */
package com.lanvozo.module_settings.ui.security;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.SettingsOptionView;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_settings.R;
import com.lanvozo.module_settings.R2;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 安全中心
 *
 */
@Route(path = "/settings/security")
public class SecurityActivity extends BaseActivity {
    /**
     * Set by the ARouter injector from a route path, not from intent extras. onResume, onPause and
     * the cancellation flow all go through it.
     */
    @Autowired(name = "/user/userService")
    IUserService userService;

    @BindView(R2.id.sov_bind_phone)
    SettingsOptionView sovBindPhone;
    @BindView(R2.id.sov_bind_email)
    SettingsOptionView sovBindEmail;
    @BindView(R2.id.sov_change_password)
    SettingsOptionView sovChangePassword;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;

    private UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_security;
    }

    @Override
    public void inflateContent() {
        setTitleText(getString(R.string.account_security));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserInfo();
    }

    @Override
    protected void onPause() {
        // release is called before super.onPause. The next onResume starts a fresh getCurrentUser
        // call.
        userService.release();
        super.onPause();
    }

    /**
     * Both callbacks dismiss the loading dialog. On error, userInfo keeps its previous value, so
     * the earlier data stays on screen.
     */
    private void loadUserInfo() {
        showLoadingDialog();
        userService.getCurrentUser(new IUserService.UserCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo, int code) {
                dismissLoadingDialog();
                SecurityActivity.this.userInfo = userInfo;
                showUserInfo();
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();
            }
        });
    }

    private void showUserInfo() {
        if (userInfo == null) {
            return;
        }
        sovBindPhone.setSubText(userInfo.getPhone());
        sovBindEmail.setSubText(userInfo.getEmail());
        // The avatar URL is sized with 150 mm converted to pixels for this activity.
        GlideUtils.loadAvatar(this,
                ImageUrlUtils.getSizedUrl(userInfo.getHeadPictureUrl(), AutoSizeUtils.mm2px(activity, 150)),
                ivAvatar);
        String modifyPwdTime = userInfo.getPwdLastUpdateTime();
        // A null or empty update time leaves the password row's sub text as it was.
        if (!TextUtils.isEmpty(modifyPwdTime)) {
            sovChangePassword.setSubText(getString(R.string.last_modified) + modifyPwdTime);
        }
    }

    @OnClick(R2.id.sov_bind_phone)
    public void bindPhoneClick() {
        if (userInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfo.getPhone())) {
            AppRouter.openBindNewPhone();
        } else {
            // The security type passed here tells VerificationMethodActivity and the phone or
            // email screens which flow they are in.
            AppRouter.openVerificationMethod("security_type_bind_phone");
        }
    }

    @OnClick(R2.id.sov_bind_email)
    public void bindEmailClick() {
        if (userInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfo.getEmail())) {
            AppRouter.openBindNewEmail();
        } else {
            AppRouter.openVerificationMethod("security_type_bind_email");
        }
    }

    @OnClick(R2.id.sov_change_password)
    public void passwordClick() {
        // Unlike the phone and email rows, this works even before userInfo has loaded.
        AppRouter.openVerificationMethod("security_type_modify_password");
    }

    @OnClick(R2.id.sov_account_cancellation)
    public void accountCancellationClick() {
        // Only after the dialog's confirm action does it show the loading dialog and fetch the
        // current user again, handing the result to a SubmitCallback that holds this activity.
        showCommonDialog(getString(R.string.account_cancellation_tip), () -> {
            showLoadingDialog();
            userService.getCurrentUser(new SubmitCallback(this));
        });
    }
}
