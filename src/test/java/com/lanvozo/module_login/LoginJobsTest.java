/*
 * Drives each sign-in, register, password-reset and Facebook flow of the login module through its
 * screens, starting from the splash page and the Me tab as the app does. The result is checked in
 * the app's stored login state, on the Me tab and, where it matters, on the server. Each next page
 * is built with Robolectric from the intent read by nextStarted, so every hop between pages is
 * asserted to happen. Verification codes are read back from the server after the screen asks for
 * them. Every test starts its own server and clears sticky EventBus events afterwards.
 */
package com.lanvozo.module_login;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.onScreen;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.api.ext.CommonApi;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_login.ui.FacebookBindEmailActivity;
import com.lanvozo.module_login.ui.ForgotPasswordActivity;
import com.lanvozo.module_login.ui.ForgotSetPasswordActivity;
import com.lanvozo.module_login.ui.LoginActivity;
import com.lanvozo.module_login.ui.ModifyPasswordSuccessActivity;
import com.lanvozo.module_login.ui.OperateSuccessActivity;
import com.lanvozo.module_login.ui.RegisterActivity;
import com.lanvozo.module_login.ui.RegisterSetPasswordActivity;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_main.ui.activity.SplashActivity;
import com.lanvozo.module_user.api.UserApi;
import com.lanvozo.module_user.entity.MyPromoteUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** The jobs of module_login, each reached as the app reaches it: the Me tab's sign-in link opens /login/login. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stop() {
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void signInWithPassword() {
        MainActivity main = openMe();
        LoginActivity login = openLogin(main);
        // These credentials must belong to an account the server knows; the Me tab then shows that
        // account's name.
        type(login, R.id.et_account, "ama@mail.example");
        type(login, R.id.et_password, "secret123");
        click(login, R.id.btn_login);

        // The login page finishing is taken as the sign of success; the login state and the Me tab
        // are checked only after it.
        waitFor("the login page to close", login::isFinishing);
        assertTrue(BaseApplication.isLoggedIn());
        assertEquals("ama@mail.example", BaseApplication.getLoginUserInfo().getEmail());
        waitFor("the signed-in user on the Me tab", () -> texts(main).contains("Ama Mensah"));
    }

    @Test
    public void signInWithAnSmsCode() {
        MainActivity main = openMe();
        LoginActivity login = openLogin(main);
        // The icon switches the page to the SMS form, whose views appear later, so the test waits
        // for et_code before typing.
        click(login, R.id.iv_verification_code);
        waitFor("the SMS form", () -> login.findViewById(R.id.et_code) != null);
        type(login, R.id.et_phone, "241234567");
        getCode(login);
        // The server keeps the sent code under the number with 233 in front, not under the number
        // as typed.
        waitFor("the SMS", () -> server.sentCode("233241234567") != null);
        type(login, R.id.et_code, server.sentCode("233241234567"));
        click(login, R.id.btn_login);

        waitFor("the login page to close", login::isFinishing);
        waitFor("the signed-in user on the Me tab", () -> texts(main).contains("Ama Mensah"));
    }

    @Test
    public void signInWithEmail() {
        MainActivity main = openMe();
        LoginActivity login = openLogin(main);
        click(login, R.id.iv_email);
        waitFor("the e-mail form", () -> login.findViewById(R.id.et_email) != null);
        type(login, R.id.et_email, "esi@mail.example");
        type(login, R.id.et_password, "esi-pass9");
        click(login, R.id.btn_login);
        // A wrong password must bring the server's refusal, and the loading dialog must be gone,
        // so that the second attempt on the same page can go through.
        waitFor("the refusal of a wrong password", () -> "Bad credentials".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginRulesTest.loading());
        type(login, R.id.et_password, "esi-pass1");
        click(login, R.id.btn_login);

        waitFor("the login page to close", login::isFinishing);
        waitFor("the signed-in user on the Me tab", () -> texts(main).contains("Esi Owusu"));
    }

    @Test
    public void registerWithPhoneThenSignInAutomatically() {
        MainActivity main = openMe();
        RegisterActivity register = openRegister(openLogin(main));
        type(register, R.id.et_phone, "200000001");
        getCode(register);
        waitFor("the SMS", () -> server.sentCode("233200000001") != null);
        type(register, R.id.et_verify_code, server.sentCode("233200000001"));
        // The promote code links the new buyer to the code's owner; the last lines of the test
        // check that link on the server.
        type(register, R.id.et_promote_code, "AMA2024");
        click(register, R.id.check_box);
        onScreen(register.findViewById(R.id.btn_next));
        click(register, R.id.btn_next);

        // setPassword fills in the password page opened by the register page and returns the
        // success page that follows it.
        OperateSuccessActivity success = setPassword(nextStarted(RegisterSetPasswordActivity.class), "newPass1");
        // The success page finishing marks the end of the automatic sign-in; only then is the
        // stored login checked.
        waitFor("the automatic sign-in", () -> success.isFinishing());
        assertTrue(BaseApplication.isLoggedIn());
        // The stored phone is the number as typed, without the 233 the server puts in front of it.
        assertEquals("200000001", BaseApplication.getLoginUserInfo().getPhone());
        // A hidden tv_login means the Me tab no longer offers the sign-in link.
        waitFor("the new user on the Me tab", () -> !main.findViewById(R.id.tv_login).isShown());
        // Signing in again with the prefixed number and the new password shows the server stored
        // that password for the new account.
        AppHost.signIn("233200000001", "newPass1");

        // the code's owner has invited the new buyer and earned the invite reward
        List<String> invited = new ArrayList<>();
        // Reads the accounts that signed up with AMA2024; the expected order is esi first, then
        // the new phone account.
        for (MyPromoteUserInfo.RecordsBean record : RetrofitClient.getInstance().createRetrofit().create(UserApi.class)
                .getMyPromoteUsers(Map.of("promoteCode", "AMA2024", "pageNum", "1", "pageSize", "10")).blockingFirst().getData().getRecords()) {
            invited.add(record.getAccount());
        }
        assertEquals(List.of("esi", "233200000001"), invited);
        // The amount is compared as plain text, so its scale counts: 20.0 would fail where 20.00
        // passes.
        assertEquals("20.00", RetrofitClient.getInstance().createRetrofit().create(CommonApi.class).getRewardAmount("10001").blockingFirst().getData().getAmount().toPlainString());
    }

    @Test
    public void registerWithEmailThenSignInAutomatically() {
        RegisterActivity register = openRegister(openLogin(openMe()));
        click(register, R.id.iv_verify_type);
        waitFor("the e-mail form", () -> register.findViewById(R.id.et_email) != null);
        type(register, R.id.et_email, "yaw@mail.example");
        getCode(register);
        waitFor("the e-mail", () -> server.sentCode("yaw@mail.example") != null);
        // otherThan gives a code that differs from the one sent, so the server has to refuse it.
        type(register, R.id.et_verify_code, LoginRulesTest.otherThan(server.sentCode("yaw@mail.example")));
        click(register, R.id.check_box);
        click(register, R.id.btn_next);
        waitFor("the refusal of the wrong code", () -> "Verification code error".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must have closed after the refusal, or the retry below would not get
        // through.
        assertFalse(LoginRulesTest.loading());
        type(register, R.id.et_verify_code, server.sentCode("yaw@mail.example"));
        click(register, R.id.btn_next);

        OperateSuccessActivity success = setPassword(nextStarted(RegisterSetPasswordActivity.class), "yawPass9");
        waitFor("the automatic sign-in", () -> success.isFinishing());
        assertTrue(BaseApplication.isLoggedIn());
        assertEquals("yaw@mail.example", BaseApplication.getLoginUserInfo().getEmail());
    }

    @Test
    public void resetThePasswordByPhoneCodeThenSignIn() {
        ForgotPasswordActivity forgot = openForgotPassword(openLogin(openMe()));
        type(forgot, R.id.et_phone, "241234567");
        getCode(forgot);
        waitFor("the SMS", () -> server.sentCode("233241234567") != null);
        type(forgot, R.id.et_code, server.sentCode("233241234567"));
        click(forgot, R.id.btn_next);

        // The shared reset helper sets the new password and signs in; signing in by e-mail
        // afterwards shows the phone and that e-mail share one account.
        signInAfterReset(nextStarted(ForgotSetPasswordActivity.class), "Renewed7");
        AppHost.signIn("ama@mail.example", "Renewed7");
    }

    @Test
    public void resetThePasswordByEmailCodeThenSignIn() {
        ForgotPasswordActivity forgot = openForgotPassword(openLogin(openMe()));
        click(forgot, R.id.iv_verify_type);
        waitFor("the e-mail form", () -> forgot.findViewById(R.id.et_email) != null);
        type(forgot, R.id.et_email, "esi@mail.example");
        getCode(forgot);
        waitFor("the e-mail", () -> server.sentCode("esi@mail.example") != null);
        type(forgot, R.id.et_code, server.sentCode("esi@mail.example"));
        click(forgot, R.id.btn_next);

        signInAfterReset(nextStarted(ForgotSetPasswordActivity.class), "Renewed8");
        assertEquals("esi@mail.example", BaseApplication.getLoginUserInfo().getEmail());
    }

    @Test
    public void facebookSignInBindsAnEmailThenSignsInAtOnce() {
        LoginActivity login = openLogin(openMe());
        click(login, R.id.iv_facebook);
        // The Facebook button starts the bind page at once; its intent is taken from the
        // started-activities queue to build it.
        FacebookBindEmailActivity bind = Robolectric.buildActivity(FacebookBindEmailActivity.class,
                nextStarted(FacebookBindEmailActivity.class)).setup().get();
        type(bind, R.id.et_email, "kwame@mail.example");
        getCode(bind);
        waitFor("the e-mail", () -> server.sentCode("kwame@mail.example") != null);
        type(bind, R.id.et_code, server.sentCode("kwame@mail.example"));
        click(bind, R.id.btn_next);
        // Binding the e-mail signs in straight away and opens the main page, with no password
        // step.
        nextStarted(MainActivity.class);
        assertTrue(BaseApplication.isLoggedIn());
        assertEquals("kwame@mail.example", BaseApplication.getLoginUserInfo().getEmail());

        // After the bind, a second Facebook tap on a fresh login page must close that page by
        // itself.
        AppRouter.openLoginFrom(2);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup().get();
        click(again, R.id.iv_facebook);
        waitFor("the login page to close", again::isFinishing);
    }

    private MainActivity openMe() {
        // The splash page is built only because it starts MainActivity, whose intent nextStarted
        // hands back.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        click(main, R.id.ll_me);
        return main;
    }

    private LoginActivity openLogin(MainActivity main) {
        // The Me tab's views come in after the tab tap, so tv_login must be both present and shown
        // before it is tapped.
        waitFor("the Me tab", () -> main.findViewById(R.id.tv_login) != null && main.findViewById(R.id.tv_login).isShown());
        click(main, R.id.tv_login);
        return Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup().get();
    }

    private RegisterActivity openRegister(LoginActivity login) {
        click(login, R.id.tv_register);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, nextStarted(RegisterActivity.class)).setup().get();
        // The register page starts on the phone form; et_phone appearing shows it has been laid
        // out.
        waitFor("the phone form", () -> register.findViewById(R.id.et_phone) != null);
        return register;
    }

    private ForgotPasswordActivity openForgotPassword(LoginActivity login) {
        // tv_forget belongs to the password form, which appears only after the login page has
        // loaded it.
        waitFor("the password form", () -> login.findViewById(R.id.tv_forget) != null);
        click(login, R.id.tv_forget);
        return Robolectric.buildActivity(ForgotPasswordActivity.class, nextStarted(ForgotPasswordActivity.class)).setup().get();
    }

    private OperateSuccessActivity setPassword(Intent intent, String password) {
        RegisterSetPasswordActivity setPassword = Robolectric.buildActivity(RegisterSetPasswordActivity.class, intent).setup().get();
        type(setPassword, R.id.et_password, password);
        click(setPassword, R.id.btn_register);
        return Robolectric.buildActivity(OperateSuccessActivity.class, nextStarted(OperateSuccessActivity.class)).setup().get();
    }

    /**
     * Shared end of both reset tests: the new password is entered twice alike, and the success
     * page's button must sign in, finish the page and open the main page.
     */
    private void signInAfterReset(Intent intent, String password) {
        ForgotSetPasswordActivity setPassword = Robolectric.buildActivity(ForgotSetPasswordActivity.class, intent).setup().get();
        type(setPassword, R.id.et_password, password);
        type(setPassword, R.id.et_password_repeat, password);
        click(setPassword, R.id.btn_next);
        ModifyPasswordSuccessActivity success = Robolectric.buildActivity(ModifyPasswordSuccessActivity.class,
                nextStarted(ModifyPasswordSuccessActivity.class)).setup().get();
        click(success, R.id.button);
        waitFor("the sign-in with the new password", success::isFinishing);
        assertNotNull(nextStarted(MainActivity.class));
        assertTrue(BaseApplication.isLoggedIn());
    }

    private static void getCode(Activity activity) {
        // The get-code control is a compound view; the tap goes to its inner tv_content view.
        activity.findViewById(R.id.btn_get_code).findViewById(R.id.tv_content).performClick();
    }

    /** Taps the view and lets the main looper run: ButterKnife ignores a second tap until then. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
