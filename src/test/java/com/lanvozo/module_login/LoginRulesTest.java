/*
 * Checks the failures behind the login flows: checks the screens make before sending anything
 * (short password, missing phone, unticked agreement, bad password format, passwords that differ)
 * and refusals the server shows as toasts (wrong password, unknown phone, wrong code, known
 * account). After each case the test asserts that the flow did not move on: the page stays open,
 * nobody is signed in, or no next page is started. Pages are opened through AppRouter and built
 * from the intent it starts; otherThan and loading are shared with LoginJobsTest.
 */
package com.lanvozo.module_login;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.LoadingDialog;
import com.lanvozo.module_login.ui.ForgotPasswordActivity;
import com.lanvozo.module_login.ui.ForgotSetPasswordActivity;
import com.lanvozo.module_login.ui.LoginActivity;
import com.lanvozo.module_login.ui.RegisterActivity;
import com.lanvozo.module_login.ui.RegisterSetPasswordActivity;
import com.lanvozo.module_main.AppHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** The rules the sign-in, register and reset jobs rest on: what the screens check and what the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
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
    public void aShortPasswordIsNotSentAndAWrongOneShowsTheServersMessage() {
        LoginActivity login = openLogin();
        type(login, R.id.et_account, "ama@mail.example");
        type(login, R.id.et_password, "secr");
        click(login, R.id.btn_login);
        // Read with no wait: the page itself turns down the 4-character password, with the message
        // about 6 to 20 characters.
        assertEquals(login.getString(R.string.enter_password_6_20), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_password, "secret999");
        click(login, R.id.btn_login);
        // The toast carries the server's own message text.
        waitFor("the server's answer", () -> "Bad credentials".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(BaseApplication.isLoggedIn());
    }

    @Test
    public void smsSignInNeedsAPhoneAndTheCodeThatWasSent() {
        LoginActivity login = openLogin();
        click(login, R.id.iv_verification_code);
        waitFor("the SMS form", () -> login.findViewById(R.id.et_code) != null);
        getCode(login);
        // With the phone empty, the page refuses before anything reaches the server.
        assertEquals(login.getString(R.string.t_please_enter_the_phone_number), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, "200000009");
        getCode(login);
        waitFor("the refusal of an unknown phone", () -> "This phone number is not registered".equals(ShadowToast.getTextOfLatestToast()));
        // An unregistered phone gets no code: the server has nothing stored under its prefixed
        // number.
        assertNull(server.sentCode("233200000009"));

        type(login, R.id.et_phone, "241234567");
        getCode(login);
        waitFor("the SMS", () -> server.sentCode("233241234567") != null);
        type(login, R.id.et_code, otherThan(server.sentCode("233241234567")));
        click(login, R.id.btn_login);
        waitFor("the refusal of the wrong code", () -> "Verification code error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(BaseApplication.isLoggedIn());
    }

    @Test
    public void registeringNeedsTheAgreementTheRightCodeAndANewAccount() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_register);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, nextStarted(RegisterActivity.class)).setup().get();
        waitFor("the phone form", () -> register.findViewById(R.id.et_phone) != null);
        type(register, R.id.et_phone, "241234567");
        getCode(register);
        waitFor("the SMS", () -> server.sentCode("233241234567") != null);
        type(register, R.id.et_verify_code, server.sentCode("233241234567"));
        click(register, R.id.btn_next);
        // The agreement is checked on the page first, even when the code is right.
        assertEquals(register.getString(R.string.please_read_and_tick_the_agreement), ShadowToast.getTextOfLatestToast());

        click(register, R.id.check_box);
        // With the box ticked, a wrong code now reaches the server and is refused there.
        type(register, R.id.et_verify_code, otherThan(server.sentCode("233241234567")));
        click(register, R.id.btn_next);
        waitFor("the refusal of the wrong code", () -> "Verification code error".equals(ShadowToast.getTextOfLatestToast()));

        type(register, R.id.et_verify_code, server.sentCode("233241234567"));
        click(register, R.id.btn_next);
        RegisterSetPasswordActivity setPassword = Robolectric.buildActivity(RegisterSetPasswordActivity.class,
                nextStarted(RegisterSetPasswordActivity.class)).setup().get();
        type(setPassword, R.id.et_password, "abcdefgh");
        click(setPassword, R.id.btn_register);
        // abcdefgh has no digit and is turned down on the page with the format error; abcd1234
        // below passes that check.
        assertEquals(setPassword.getString(R.string.t_format_error), shownError(setPassword));

        type(setPassword, R.id.et_password, "abcd1234");
        click(setPassword, R.id.btn_register);
        waitFor("the refusal of a known phone", () -> "This account is already registered".equals(ShadowToast.getTextOfLatestToast()));
        // The phone is already registered, so after the refusal no further page may have been
        // started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNewPasswordIsEnteredTwiceAlikeAndNeedsTheRightCode() {
        AppRouter.openForgotPassword();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, nextStarted(ForgotPasswordActivity.class)).setup().get();
        type(forgot, R.id.et_phone, "241234567");
        getCode(forgot);
        waitFor("the SMS", () -> server.sentCode("233241234567") != null);
        type(forgot, R.id.et_code, otherThan(server.sentCode("233241234567")));
        click(forgot, R.id.btn_next);
        waitFor("the refusal of the wrong code", () -> "Verification code error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading());

        type(forgot, R.id.et_code, server.sentCode("233241234567"));
        click(forgot, R.id.btn_next);
        ForgotSetPasswordActivity setPassword = Robolectric.buildActivity(ForgotSetPasswordActivity.class,
                nextStarted(ForgotSetPasswordActivity.class)).setup().get();
        type(setPassword, R.id.et_password, "Renewed7");
        type(setPassword, R.id.et_password_repeat, "Renewed8");
        click(setPassword, R.id.btn_next);
        // Two different entries stop on the page with the mismatch error shown in tv_error.
        assertEquals(setPassword.getString(R.string.t_the_two_passwords_are_inconsistent), shownError(setPassword));

        type(setPassword, R.id.et_password, "12345678");
        type(setPassword, R.id.et_password_repeat, "12345678");
        click(setPassword, R.id.btn_next);
        // All digits fail the format check just as all letters do.
        assertEquals(setPassword.getString(R.string.t_format_error), shownError(setPassword));
        // The old password still works, so none of the refused attempts changed it.
        AppHost.signIn("ama@mail.example", "secret123");
    }

    private static LoginActivity openLogin() {
        // The router starts the login page; building it from that intent lets the router's extras
        // reach it.
        AppRouter.openLoginFrom(2);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup().get();
        waitFor("the password form", () -> login.findViewById(R.id.et_account) != null);
        return login;
    }

    /** A six-digit code that is not this one. */
    static String otherThan(String code) {
        // Example: for 000000 this gives 111111, and for any other code, 000000.
        return "000000".equals(code) ? "111111" : "000000";
    }

    /** Whether the loading dialog of a request still shows. */
    static boolean loading() {
        // Only the latest dialog counts: false when none was shown, when a later dialog is of
        // another kind, or when the loading dialog has closed.
        return ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    private static String shownError(Activity activity) {
        TextView error = activity.findViewById(R.id.tv_error);
        // Null while tv_error is hidden, so an equality check fails unless the page really shows
        // that message.
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    private static void getCode(Activity activity) {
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
