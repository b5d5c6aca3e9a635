/*
 * Contact-us screen, reachable at /settings/contact, with a transparent custom status bar and the
 * platform's contact details. inflateContent hides the base title, lets ImmersionBar size
 * llStatusBar, and appends the email, hotline and WhatsApp values to each label's existing text.
 * ContactActivity_ViewBinding routes clicks to back, email, online, phone and whatsapp. Each of
 * email, phone and inflateContent re-reads the platform settings from BaseApplication's init data,
 * and a null settings object leaves the labels unchanged and makes email and phone do nothing.
 */
package com.lanvozo.module_settings.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_settings.R;
import com.gyf.immersionbar.ImmersionBar;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 联系我们
 */
@Route(path = "/settings/contact")
public class ContactActivity extends BaseActivity {

    /**
     * ContactActivity_ViewBinding assigns these fields by looking the views up by their R.id
     * names.
     */
    @BindView(3567)
    TextView tvContent;
    @BindView(2953)
    TextView tvContactPhone;
    @BindView(2952)
    TextView tvContactEmail;
    @BindView(2954)
    TextView tvContactWhatsapp;

    @BindView(3202)
    LinearLayout llStatusBar;


    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void inflateContent() {
        getTitleContainer().setVisibility(View.GONE);
        ImmersionBar.with(this)
                .titleBar(llStatusBar)
                .init();
        // mutate gives this view its own drawable copy, so setting alpha to 0 clears only this
        // background and not others sharing the same resource.
        llStatusBar.getBackground().mutate().setAlpha(0);
        // The cast requires the parent layout to supply margin params. The new top margin is the
        // status bar height plus 240 mm units converted to pixels, which pushes the content below
        // the transparent bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvContent.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight() + AutoSizeUtils.mm2px(this, 240);
        AppInitData.PlatformSet platformSet = BaseApplication.getAppInitData().getPlatformSet();
        if (platformSet != null) {
            if (!TextUtils.isEmpty(platformSet.getKefuEmail())) {
                // The value is appended after the label's current text and a space, for example
                // "Email:" becomes "Email: " followed by the address.
                tvContactEmail.setText(tvContactEmail.getText() + " " + platformSet.getKefuEmail());
            }
            if (!TextUtils.isEmpty(platformSet.getShoppingHotline())) {
                tvContactPhone.setText(tvContactPhone.getText() + " " + platformSet.getShoppingHotline());
            }
            if (!TextUtils.isEmpty(platformSet.getWhatsAppBusinessPhone())) {
                tvContactWhatsapp.setText(tvContactWhatsapp.getText() + " " + platformSet.getWhatsAppBusinessPhone());
            }
       }
    }

    @OnClick(3111)
    public void back() {
        finish();
    }

    /**
     * Copies the support email to the clipboard and confirms with a toast; nothing happens when
     * the address is missing or empty.
     */
    @OnClick(3178)
    public void email() {
        AppInitData.PlatformSet platformSet = BaseApplication.getAppInitData().getPlatformSet();
        if (platformSet != null) {
            if (!TextUtils.isEmpty(platformSet.getKefuEmail())) {
                ScreenUtils.copyToClipboard(this, platformSet.getKefuEmail());
                ToastUtils.showShortToast(getString(R.string.email_copied));
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed. The number is concatenated into the tel: URI as given.
     */
    public void dialPhone(String number){
        Intent intent=new Intent(Intent.ACTION_DIAL);
        Uri data=Uri.parse("tel:"+number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Logged-out users are sent to the default login route instead of the web chat.
     */
    @OnClick(3192)
    public void online() {
        if (!BaseApplication.isLoggedIn()) {
            AppRouter.openLoginDefault();
        } else {
            DisplayUtils.openWebChat();
        }
    }

    /**
     * Opens the dialer only when a hotline number is configured.
     */
    @OnClick(3193)
    public void phone() {
        AppInitData.PlatformSet platformSet = BaseApplication.getAppInitData().getPlatformSet();
        if (platformSet != null) {
            if (!TextUtils.isEmpty(platformSet.getShoppingHotline())) {
                dialPhone(platformSet.getShoppingHotline());
            }
        }
    }

    @OnClick(3209)
    public void whatsapp() {
        BaseApplication.openWhatsApp(this,false);
    }

}
