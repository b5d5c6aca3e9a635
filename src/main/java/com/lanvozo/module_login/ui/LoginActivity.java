/*
 * Hosts the login screen. It swaps password, verification-code and email login fragments into one
 * container, offers Facebook and Google sign-in, and hands each social result to LoginPresenter as
 * a third-party login. inflateContent fixes the order of setup: it reports a logout when needed,
 * builds the agreement text and its clickable spans, shows the password fragment and registers the
 * Facebook callback. Presenter success callbacks post refresh events over EventBus, then either
 * open the main page (when from is 1) or finish. The from, requestUrl and userService fields are
 * filled by ARouter injection from the launching intent.
 */
package com.lanvozo.module_login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.GoogleUserInfo;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.ThirdUserInfo;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.entity.UserLogoutLog;
import com.lanvozo.module_common.entity.WebInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.LogUtils;
import com.lanvozo.module_login.ui.fragment.EmailLoginFragment;
import com.lanvozo.module_login.ui.fragment.PasswordLoginFragment;
import com.lanvozo.module_login.ui.fragment.VerificationCodeLoginFragment;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import com.lanvozo.module_login.R;
import com.lanvozo.module_login.R2;
import app.login.contract.LoginContract;
import app.login.presenter.LoginPresenter;
import app.modules.thirdparty.auth.GoogleSignInHelper;
import app.modules.thirdparty.auth.SocialLoginSetup;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/login/login")
public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.LoginViewContract {
    @BindView(R2.id.tv_service_privacy)
    TextView tvServicePrivacy;
    @BindView(R2.id.tv_register)
    TextView tvRegister;
    /**
     * Address sent with the logout log, and only when from is 3.
     */
    @Autowired(name = "url")
    String requestUrl;
    @Autowired(name = "/user/userService")
    IUserService userService;
    /**
     * Entry code from the launcher: 1 makes back and success go to the main page, 3 triggers the
     * logout report, and any other value just finishes the screen.
     */
    @Autowired(name = "from")
    int from;
    private FragmentManager fragmentManager;
    /**
     * Each fragment is created on its first display, and the same instance is reused on later
     * switches.
     */
    private EmailLoginFragment emailLoginFragment;
    private VerificationCodeLoginFragment verificationCodeLoginFragment;
    private PasswordLoginFragment passwordLoginFragment;
    /**
     * Request code handed to Google sign-in and passed again to the helper in onActivityResult, so
     * its result can be matched.
     */
    public static final int GOOGLE_SIGN_IN_REQUEST_CODE = 1000;
    /**
     * Created in initFacebookLogin and given every activity result, so the Facebook SDK can
     * complete its login flow.
     */
    private CallbackManager callbackManager;

    /**
     * Asks the Graph API for the signed-in user's email, then joins it with the current Profile's
     * id and name into ThirdUserInfo JSON for submitThirdPartyLogin. The loading dialog is
     * dismissed first, whatever the outcome.
     */
    private void loginWithFacebook(LoginResult loginResult) {
        showLoadingDialog();
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                });
                ThirdUserInfo thirdUserInfo = new ThirdUserInfo();
                try {
                    String email = object.getString("email");
                    Profile profile = Profile.getCurrentProfile();
                    thirdUserInfo.setUserId(profile.getId());
                    thirdUserInfo.setName(profile.getName());
                    thirdUserInfo.setEmail(email);
                    String userInfo = new Gson().toJson(thirdUserInfo);
                    LogUtils.debug(userInfo);
                    submitThirdPartyLogin(userInfo, "facebook");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Limits the me request to the email field, the only field read from the response object.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Packs the serialized user info under the "mobile" key with the provider as grant_type, for
     * example {mobile: "{\"name\":...}", grant_type: "google"}, and sends it with the
     * application's term id.
     */
    private void submitThirdPartyLogin(String userInfo, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", userInfo);
        map.put("grant_type", type);
        presenter.loginByThirdParty(map, BaseApplication.getTermId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Sends a UserLogoutLog of the user id and requestUrl through userService, but only when
     * opened with from 3, while logged in, and with user info present.
     */
    private void reportLogout() {
        if (3 == from && isLoggedIn() && BaseApplication.getUserInfo() != null) {
            userService.logout(JsonUtils.toJson(new UserLogoutLog(String.valueOf(BaseApplication.getUserInfo().getId()), requestUrl)), null);
        }
    }

    @Override
    public void onTokenLoginSuccess() {
        onLoginSuccess();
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

    /**
     * Posts three EventBus messages so that listeners refresh user info, cart and login state,
     * then leaves the screen the same way back does.
     */
    @Override
    public void onLoginSuccess() {
        EventBus.getDefault().post(new MessageEvent("refresh_user_info"));
        EventBus.getDefault().post(new MessageEvent("update_cart_info"));
        EventBus.getDefault().post(new MessageEvent("login_change"));
        if (from == 1) {
            AppRouter.openMainPageDefault();
        } else {
            finish();
        }
    }

    @Override
    public void onPasswordLoginSuccess() {
    }

    @OnClick(R2.id.iv_finish)
    public void back() {
        if (from == 1) {
            AppRouter.openMainPageDefault();
        } else {
            finish();
        }
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        reportLogout();
        // The formatted text must contain both link labels verbatim, because setupAgreementLinks
        // finds them with indexOf on this text.
        tvServicePrivacy.setText(String.format(getString(R.string.login_service_privacy), getString(R.string.terms_of_service), getString(R.string.privacy_policy)));
        SocialLoginSetup.init();
        fragmentManager = getSupportFragmentManager();
        ImmersionBar.with(this).applySystemFits(true).init();
        getTitleContainer().setVisibility(View.GONE);
        // Must follow the setText above, because the spans are placed on the text read back from
        // tvServicePrivacy.
        setupAgreementLinks();
        // The password fragment is the first one shown, and it needs fragmentManager, which is
        // assigned above.
        showPasswordLoginFragment();
        // callbackManager is assigned only here, and onActivityResult forwards every result to it.
        initFacebookLogin();
    }

    /**
     * Registers one callback on the shared LoginManager: success goes to loginWithFacebook, errors
     * are only logged and cancel does nothing.
     */
    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onError(@NonNull FacebookException exception) {
                LogUtils.error("error " + exception.toString());
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                loginWithFacebook(loginResult);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void showNetworkError() {
        dismissLoadingDialog();
    }


    /**
     * Turns the two labels inside tvServicePrivacy into clickable spans that open the agreement
     * pages. Each span covers indexOf(label) up to indexOf(label) plus the label's length. For
     * example, with the text "Agree to Terms and Privacy" and the label "Terms", the span runs
     * from 9 to 14. Only the first occurrence of each label is linked.
     */
    private void setupAgreementLinks() {
        String originalText = getTextTrimmed(tvServicePrivacy);
        String agreementMarker = getString(R.string.terms_of_service);
        String privacyMarker = getString(R.string.privacy_policy);
        int agreementStartIndex = originalText.indexOf(agreementMarker);
        int agreementEndIndex = originalText.indexOf(agreementMarker) + agreementMarker.length();
        int privacyStartIndex = originalText.indexOf(privacyMarker);
        int privacyEndIndex = originalText.indexOf(privacyMarker) + privacyMarker.length();
        final SpannableString spannableString = new SpannableString(originalText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The URLs are read from app init data at click time, so the link does nothing
                // until that data holds agreement URLs.
                AppInitData.AgreementUrlsBean agreementUrls = BaseApplication.getAppInitData().getAgreementUrls();
                if (agreementUrls != null) {
                    AppRouter.openWebView(new WebInfo(getString(R.string.term_of_service), agreementUrls.getServeUrl()));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Recolors the link and removes the underline that super.updateDrawState applies
                // by default.
                ds.setColor(getResources().getColor(R.color.textColor_0E66DE));
                ds.setUnderlineText(false);
            }
        }, agreementStartIndex, agreementEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppInitData.AgreementUrlsBean agreementUrls = BaseApplication.getAppInitData().getAgreementUrls();
                if (agreementUrls != null) {
                    AppRouter.openWebView(new WebInfo(getString(R.string.privacy_policy), agreementUrls.getPrivacyUrl()));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.textColor_0E66DE));
                ds.setUnderlineText(false);
            }
        }, privacyStartIndex, privacyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        tvServicePrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvServicePrivacy.setText(spannableString);
    }

    @Override
    public void hideLoading() {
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

    /**
     * tvRegister works as a toggle. While it shows the sign-up label it opens registration;
     * otherwise, after the code or email option has set the password-login label, it returns to
     * the password fragment. In both cases it is reset to the sign-up label afterwards.
     */
    @OnClick(R2.id.tv_register)
    public void registerClick() {
        if (getString(R.string.sign_up_now).equals(tvRegister.getText().toString())) {
            AppRouter.openRegister(from);
        } else {
            showPasswordLoginFragment();
        }
        tvRegister.setText(R.string.sign_up_now);
    }

    private void showPasswordLoginFragment() {
        if (passwordLoginFragment == null) {
            passwordLoginFragment = PasswordLoginFragment.newInstance(from);
        }
        // replace removes whatever fragment is in fl_container before adding this one, so only one
        // login form is shown at a time.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_container, passwordLoginFragment)
                .commit();
    }

    private void showVerificationCodeFragment() {
        if (verificationCodeLoginFragment == null) {
            verificationCodeLoginFragment = VerificationCodeLoginFragment.newInstance(from);
        }
        fragmentManager.beginTransaction()
                .replace(R.id.fl_container, verificationCodeLoginFragment)
                .commit();
    }

    @OnClick(R2.id.iv_verification_code)
    public void verificationCodeClick() {
        tvRegister.setText(R.string.password_login);
        showVerificationCodeFragment();
    }

    @OnClick(R2.id.iv_email)
    public void emailClick() {
        tvRegister.setText(R.string.password_login);
        showEmailLoginFragment();
    }

    private void showEmailLoginFragment() {
        if (emailLoginFragment == null) {
            emailLoginFragment = EmailLoginFragment.newInstance(from);
        }
        fragmentManager.beginTransaction()
                .replace(R.id.fl_container, emailLoginFragment)
                .commit();
    }

    @OnClick(R2.id.iv_facebook)
    public void facebookClick() {
        // The result reaches the callback registered in initFacebookLogin through onActivityResult
        // and callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }

    @OnClick(R2.id.iv_google)
    public void googleClick() {
        // The dialog stays up until onActivityResult dismisses it.
        showLoadingDialog();
        GoogleSignInHelper.signIn(this, "", GOOGLE_SIGN_IN_REQUEST_CODE);
    }

    /**
     * Every result is offered both to the Facebook callback manager and to the Google helper. The
     * helper receives GOOGLE_SIGN_IN_REQUEST_CODE to match against requestCode and reports an id
     * token through the callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        dismissLoadingDialog();
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        GoogleSignInHelper.handleResult(requestCode, data, GOOGLE_SIGN_IN_REQUEST_CODE, new GoogleSignInHelper.TokenCallback() {
            @Override
            public void onToken(String idToken) {
                loginWithGoogleToken(idToken);
            }
        });
    }

    // Resolves the Google id token into the user's profile before logging in.
    private void loginWithGoogleToken(String idToken) {
        showLoadingDialog();
        // Sends the id token to Google's tokeninfo endpoint. On HTTP 200, the returned sub and
        // name are mapped into ThirdUserInfo for a "google" third-party login.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url("https://oauth2.googleapis.com/tokeninfo?id_token=" + idToken).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, IOException e) {
                // A network failure only dismisses the dialog, so no login follows and no message
                // is shown.
                runOnUiThread(() -> dismissLoadingDialog());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                runOnUiThread(() -> dismissLoadingDialog());
                // A non-200 reply or an empty body ends here without a login; the dialog was
                // already dismissed above in every case.
                if (response.code() == 200) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        GoogleUserInfo googleUserInfo = new Gson().fromJson(body.string(), GoogleUserInfo.class);
                        ThirdUserInfo thirdUserInfo = new ThirdUserInfo();
                        thirdUserInfo.setUserId(googleUserInfo.getSub());
                        thirdUserInfo.setName(googleUserInfo.getName());
                        String thirdUserInfoJson = new Gson().toJson(thirdUserInfo);
                        submitThirdPartyLogin(thirdUserInfoJson, "google");
                    }
                }
            }
        });
    }

    /**
     * With from 1, the main page is opened before the default back handling closes this screen.
     */
    @Override
    public void onBackPressed() {
        if (from == 1) {
            AppRouter.openMainPageDefault();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userService.release();
    }
}
