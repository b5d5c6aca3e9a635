/*
 * Lets the user pick how to verify themselves (password, phone or email) before a security change.
 * securityType is passed on to the phone or email screen. The password row is shown only for
 * password changes. The phone or email row is hidden when the cached user has no such contact.
 */
package com.lanvozo.module_settings.ui.security;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.SettingsOptionView;
import com.lanvozo.module_settings.R;
import com.lanvozo.module_settings.R2;

@Route(path = "/settings/verification_method")
public class VerificationMethodActivity extends BaseActivity {

    /**
     * Filled from the "security_type" extra. When it is null, the password row is hidden and null
     * is forwarded to the phone or email screen.
     */
    @Autowired(name = "security_type")
    String securityType;

    @BindView(R2.id.sov_password)
    SettingsOptionView sovPassword;
    @BindView(R2.id.sov_phone)
    SettingsOptionView sovPhone;
    @BindView(R2.id.sov_email)
    SettingsOptionView sovEmail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_methed;
    }

    @Override
    public void inflateContent() {
        setTitleText(getString(R.string.verification_method));
        if (!"security_type_modify_password".equals(securityType)) {
            sovPassword.setVisibility(View.GONE);
        }
        UserInfo userInfo = BaseApplication.getUserInfo();
        // With no cached user, the phone and email rows both stay visible.
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getPhone())) {
                sovPhone.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(userInfo.getEmail())) {
                sovEmail.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R2.id.sov_password)
    public void passwordClick() {
        // Unlike the phone and email rows, this does not forward securityType.
        AppRouter.openPasswordVerification();
    }

    @OnClick(R2.id.sov_phone)
    public void phoneClick() {
        AppRouter.openPhoneVerification(securityType);
    }

    @OnClick(R2.id.sov_email)
    public void emailClick() {
        AppRouter.openEmailVerification(securityType);
    }
}
