/*
 * Hosts user registration by swapping a phone verification-code form and an email form into one
 * container under clickable terms and privacy links. inflateContent sets the title and builds the
 * agreement text. After a 300 ms delay it shows the progress bar and asks the login service for
 * app-init data through RegisterInitCallback. updateRegisterView uses registerParams to decide
 * whether the email toggle is visible and which form appears first, and the toggle icon switches
 * forms afterwards. Each form is created once, on first use, and reused.
 */
package com.lanvozo.module_login.ui;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.ILoginService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.WebInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_login.ui.fragment.EmailRegisterFragment;
import com.lanvozo.module_login.ui.fragment.VerificationCodeRegisterFragment;

import com.lanvozo.module_login.R;
import com.lanvozo.module_login.R2;

import java.util.HashMap;

@Route(path = "/login/register")
public class RegisterActivity extends BaseActivity {

    @BindView(R2.id.iv_verify_type)
    ImageView ivVerifyType;
    @BindView(R2.id.ll_email_register)
    View llEmailRegister;
    @BindView(R2.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R2.id.check_box)
    CheckBox checkBox;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Set in inflateContent, and both show methods need it to be set before they run.
     */
    private FragmentManager fragmentManager;
    private VerificationCodeRegisterFragment verifyCodeFragment;
    private EmailRegisterFragment emailFragment;
    @Autowired(name = "/login/loginService")
    ILoginService loginService;
    @Autowired(name = "from")
    int from;
    /**
     * The number of entries and the "email" value steer updateRegisterView, and inflateContent
     * puts "phone" as "1".
     */
    HashMap<String, String> registerParams = new HashMap<>();

    /**
     * Starts false, so the first tap on the toggle switches to the email form.
     */
    private boolean isPhoneVerify = false;

    /**
     * Created on the UI thread, so posted work runs there, and onDestroy clears its queue.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void inflateContent() {
        setTitleText(getString(R.string.individual_registration));

        // The formatted text must contain both link titles, because setupPrivacyLinks searches it
        // for them.
        tvPrivacy.setText(String.format(getString(R.string.agree_service_privacy), getString(R.string.terms_of_service), getString(R.string.privacy_policy)));
        // Must follow setText, because it reads tvPrivacy's current text.
        setupPrivacyLinks();

        fragmentManager = this.getSupportFragmentManager();

        // The request is only scheduled here, so the "phone" entry below is in place before it
        // starts.
        loadRegisterModes();

        // 验证码
        registerParams.put("phone", "1");
    }

    private void loadRegisterModes() {
        // If the screen closes within the 300 ms delay, onDestroy drops the runnable.
        handler.postDelayed(() -> {
            showProgress();
            loginService.getAppInit(new RegisterInitCallback(this));
        }, 300);
    }

    private void setupPrivacyLinks() {
        String privacy = getTextTrimmed(tvPrivacy);
        String service = getString(R.string.terms_of_service);
        String privacyPolicy = getString(R.string.privacy_policy);
        // indexOf returns -1 when a title is absent, and setSpan throws for such a range.
        int startService = privacy.indexOf(service);
        int endService = privacy.indexOf(service) + service.length();
        int startPrivacy = privacy.indexOf(privacyPolicy);
        int endPrivacy = privacy.indexOf(privacyPolicy) + privacyPolicy.length();
        SpannableString spannableString = new SpannableString(privacy);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The link does nothing until the application holds agreement URLs.
                AppInitData.AgreementUrlsBean agreementUrlsBean = BaseApplication.getInstance().getAgreementUrls();
                if (agreementUrlsBean != null) {
                    AppRouter.openWebView(new WebInfo(getString(R.string.term_of_service), agreementUrlsBean.getServeUrl()));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the link text and drops the default underline.
                ds.setColor(getResources().getColor(R.color.textColor_0E66DE));
                ds.setUnderlineText(false);
            }
        }, startService, endService, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AppInitData.AgreementUrlsBean agreementUrlsBean = BaseApplication.getInstance().getAgreementUrls();
                if (agreementUrlsBean != null) {
                    AppRouter.openWebView(new WebInfo(getString(R.string.privacy_policy), agreementUrlsBean.getPrivacyUrl()));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.textColor_0E66DE));
                ds.setUnderlineText(false);
            }
        }, startPrivacy, endPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The ClickableSpans receive taps only with LinkMovementMethod in place.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(spannableString);
    }

    /**
     * 是否同意协议
     */
    public boolean isAgreementChecked() {
        // Reflects the checkbox at the moment of the call.
        return checkBox.isChecked();
    }

    @OnClick(R2.id.iv_verify_type)
    public void verifyTypeClick() {
        // Each tap flips the mode. True shows the email form and sets the phone icon, which offers
        // the switch back.
        isPhoneVerify = !isPhoneVerify;
        if (isPhoneVerify) {
            showEmailFragment();
            ivVerifyType.setImageResource(R.drawable.ic_login_phone);
        } else {
            showVerifyCodeFragment();
            ivVerifyType.setImageResource(R.drawable.ic_login_email);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginService.release();
        // Passing null removes every pending runnable, so getAppInit is not started after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    final void updateRegisterView() {
        String email = registerParams.get("email");
        // With exactly one entry, the toggle is hidden. The email form replaces the code form when
        // DisplayUtils.isTrue accepts the "email" value.
        if (registerParams.size() == 1) {
            llEmailRegister.setVisibility(View.GONE);
            if (DisplayUtils.isTrue(email)) { //如果开了邮箱注册,就显示邮箱注册页面
                showEmailFragment();
                return;
            }
        } else {
            // With more entries, the toggle shows only when the "email" value passes
            // DisplayUtils.isTrue, and the code form comes first.
            llEmailRegister.setVisibility(DisplayUtils.isTrue(email) ? View.VISIBLE : View.GONE);
        }
        showVerifyCodeFragment();
    }

    final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showVerifyCodeFragment() {
        // Created on first use with from, then reused for later switches.
        if (verifyCodeFragment == null) {
            verifyCodeFragment = VerificationCodeRegisterFragment.newInstance(from);
        }

        // replace removes whatever form is in fl_container, so only one form shows at a time.
        fragmentManager.beginTransaction().replace(R.id.fl_container, verifyCodeFragment).commit();
    }

    private void showEmailFragment() {
        if (emailFragment == null) {
            emailFragment = EmailRegisterFragment.newInstance(from);
        }

        fragmentManager.beginTransaction().replace(R.id.fl_container, emailFragment).commit();
    }
}
