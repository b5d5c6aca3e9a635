/*
 * Forgot-password screen that shows one of two verification fragments in fl_container, the phone
 * code one first and the email one on request. Tapping the verify-type icon flips isEmailMode,
 * swaps the fragment with a replace transaction and sets the icon to the other mode's picture.
 * Each fragment is created on first show and reused on later switches.
 */
package com.lanvozo.module_login.ui;

import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_login.ui.fragment.ForgotPasswordVerifyCodeFragment;
import com.lanvozo.module_login.ui.fragment.ForgotPasswordVerifyEmailFragment;

import com.lanvozo.module_login.R;

@Route(path = "/login/forgot_password")
public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_verify_type)
    ImageView ivVerifyType;

    private FragmentManager fragmentManager;

    /**
     * false means the code fragment is showing, which matches the fragment initView shows first.
     */
    private boolean isEmailMode = false;

    private ForgotPasswordVerifyCodeFragment codeFragment;
    private ForgotPasswordVerifyEmailFragment emailFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.forgot_password));
        fragmentManager = getSupportFragmentManager();
        showCodeFragment();
    }

    private void showCodeFragment(){
        if (codeFragment==null) {
            codeFragment = ForgotPasswordVerifyCodeFragment.newInstance();
        }
        // replace removes whatever fragment is in the container, so only one of the two is
        // attached at a time.
        fragmentManager.beginTransaction().replace(R.id.fl_container, codeFragment).commit();
    }

    private void showEmailFragment(){
        if (emailFragment==null) {
            emailFragment = ForgotPasswordVerifyEmailFragment.newInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.fl_container, emailFragment).commit();
    }


    @OnClick(R.id.iv_verify_type)
    public void verifyTypeClick(){
        isEmailMode = !isEmailMode;
        if (isEmailMode){
            showEmailFragment();
            // Trace from the start: isEmailMode goes false to true, the email fragment is shown
            // and the icon shows the phone picture, i.e. the mode the next tap switches to.
            ivVerifyType.setImageResource(R.drawable.ic_login_phone);
        } else {
            showCodeFragment();
            ivVerifyType.setImageResource(R.drawable.ic_login_email);
        }
    }
}
