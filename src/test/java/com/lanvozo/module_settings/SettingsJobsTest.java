/*
 * Robolectric tests that drive the settings, profile, pay password, password, phone, language,
 * feedback and contact screens against a local ShopServer, with a buyer signed in before each
 * test. Each test opens a screen through AppRouter, builds each screen the app starts with start,
 * types with type and taps with tap. It then checks the result on the server rather than on the
 * screen: currentUserAnswer reads the user info for an access token, checkPayPassword and
 * signInCode return answer codes, and served fetches a stored file. Codes the server sends are
 * read back with sentCode, so a step can type the real code or one sure to differ. After each test
 * the main looper is idled, the server stopped and sticky events cleared.
 */
package com.lanvozo.module_settings;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.onScreen;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.PasswordInputView;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_common.utils.LocaleUtils;
import com.lanvozo.module_login.api.LoginApi;
import com.lanvozo.module_login.ui.ModifyPasswordSuccessActivity;
import com.lanvozo.module_login.ui.OperateSuccessActivity;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_main.ui.activity.SplashActivity;
import com.lanvozo.module_settings.ui.ContactActivity;
import com.lanvozo.module_settings.ui.MoorWebCenter;
import com.lanvozo.module_settings.ui.SetupLanguageActivity;
import com.lanvozo.module_settings.ui.feedback.FeedbackActivity;
import com.lanvozo.module_settings.ui.feedback.SubmitFeedbackSuccessActivity;
import com.lanvozo.module_settings.ui.ModifyUserNameActivity;
import com.lanvozo.module_settings.ui.SettingActivity;
import com.lanvozo.module_settings.ui.security.BindNewPhoneActivity;
import com.lanvozo.module_settings.ui.security.BindSuccessActivity;
import com.lanvozo.module_settings.ui.security.EmailVerificationActivity;
import com.lanvozo.module_settings.ui.security.PasswordVerificationActivity;
import com.lanvozo.module_settings.ui.security.PhoneVerificationActivity;
import com.lanvozo.module_settings.ui.security.SecurityActivity;
import com.lanvozo.module_settings.ui.security.VerificationMethodActivity;
import com.lanvozo.module_settings.ui.security.VerificationSetNewPasswordActivity;

import com.lanvozo.module_settings.ui.PaymentSettingsActivity;
import com.lanvozo.module_settings.ui.PersonalInfoActivity;
import com.lanvozo.module_settings.ui.payment.PaymentAuthMethodActivity;
import com.lanvozo.module_settings.ui.payment.PaymentPasswordActivity;
import com.lanvozo.module_settings.ui.payment.PaymentPasswordCodeAuthActivity;
import com.lanvozo.module_settings.ui.payment.SetPaymentPasswordActivity;
import com.yalantis.ucrop.UCropActivity;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;
import settings.api.SettingsApi;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private ShopServer server;
    /**
     * The sign-in answer for the default buyer; its access token is what currentUserAnswer asks
     * with.
     */
    private LoginInfo login;

    @Before
    public void startServerAndSignIn() throws Exception {
        server = AppHost.startServer();
        login = AppHost.signIn("ama@mail.example", "secret123");
    }

    @After
    public void stop() {
        // Runs what the last taps posted, among them ButterKnife's re-enabling of clicks (a static flag).
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theSettingsHubShowsTheUserClearsTheCacheAndSignsOutOnlyAfterTheConfirm() {
        AppRouter.openSettings();
        SettingActivity activity = start(SettingActivity.class);
        // The hub loads the user from the server, so the name is waited for rather than asserted
        // at once.
        waitFor("the user's name", () -> texts(activity).contains("Ama Mensah"));

        activity.findViewById(R.id.sov_clean).performClick();
        waitFor("the cache cleaned", () -> activity.getString(R.string.cache_cleaned).equals(ShadowToast.getTextOfLatestToast()));

        tap(activity, R.id.tv_log_out);
        // The confirm dialog's buttons belong to the common module's layout, so they are found
        // through that module's R class.
        ShadowDialog.getLatestDialog().findViewById(com.lanvozo.module_common.R.id.tv_cancel).performClick();
        // A cancel shows nothing to wait for, so settle gives any request time to come back before
        // the kept sign-in is checked.
        settle();
        assertTrue(BaseApplication.isLoggedIn());
        // The token still gets code 0, so the server session is intact.
        assertTrue(currentUserAnswer(login.getAccess_token()).contains("\"code\":0"));

        tap(activity, R.id.tv_log_out);
        ShadowDialog.getLatestDialog().findViewById(com.lanvozo.module_common.R.id.tv_confirm).performClick();
        nextStarted(MainActivity.class);
        assertFalse(BaseApplication.isLoggedIn());
        // After the confirm, the same token gets code 10401 instead of 0, so the sign-out reached
        // the server as well.
        assertTrue(currentUserAnswer(login.getAccess_token()).contains("\"code\":10401"));
    }

    @Test
    public void aChangedNicknameShowsOnTheMeTab() {
        AppRouter.openMainPageDefault();
        MainActivity main = start(MainActivity.class);
        // The Me tab is opened first so the test can watch the name change on a page that is
        // already open.
        main.findViewById(R.id.ll_me).performClick();
        waitFor("the nickname on the Me tab", () -> texts(main).contains("Ama Mensah"));

        AppRouter.openModifyUserName("Ama Mensah", true);
        ModifyUserNameActivity modify = start(ModifyUserNameActivity.class);
        type(modify, R.id.et_name, "Ama M.");
        // getRightText is the title bar's save.
        modify.getRightText().performClick();

        waitFor("the screen to close", modify::isFinishing);
        // The Me tab shows the new name without being reopened.
        waitFor("the new nickname on the Me tab", () -> texts(main).contains("Ama M."));
        assertTrue(currentUserAnswer(login.getAccess_token()).contains("\"nickname\":\"Ama M.\""));
    }

    @Test
    public void anEmojiTypedInTheNicknameIsLeftOut() {
        AppRouter.openModifyUserName("Ama Mensah", true);
        ModifyUserNameActivity modify = start(ModifyUserNameActivity.class);
        type(modify, R.id.et_name, "Ama \uD83D\uDE00");
        // The two-char surrogate pair is dropped and the trailing space stays, leaving four
        // characters.
        assertEquals("Ama ", ((EditText) modify.findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void personalInfoSavesACroppedAvatarGenderBirthdayAndMaritalStatus() throws Exception {
        AppRouter.openPersonalInfo();
        PersonalInfoActivity info = start(PersonalInfoActivity.class);
        waitFor("the account", () -> texts(info).contains("ama"));

        info.findViewById(R.id.rl_avatar).performClick();
        ShadowActivity shadow = shadowOf(info);
        // The avatar tap starts a picker for a result; the test answers it with a selectItems list
        // holding one file path, the form the picker returns.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(List.of(picture(info, "picked.png")))));
        // The picked file then starts a crop screen for a result; the crop activity is built from
        // that intent and its result is fed back the same way.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The crop is confirmed by clicking the view whose text is that one character.
        clickText(cropper.getWindow().getDecorView(), "\u2713");
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadow.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // The upload is done once the user info holds an address under oss/user_pic/.
        waitFor("the uploaded avatar", () -> currentUserAnswer(login.getAccess_token()).contains("oss/user_pic/"));

        tap(info, R.id.sov_gender);
        // Option 0 of gender and option 1 of marital status are saved as sex "1" and maritalStatus
        // "2".
        pickOption(0);
        tap(info, R.id.sov_marital_status);
        pickOption(1);
        tap(info, R.id.sov_date);
        View datePicker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // DatePicker months start at 0, so month index 4 is saved and shown as 05.
        find(datePicker, DatePicker.class).updateDate(1996, 4, 20);
        clickText(datePicker, info.getString(R.string.confirm));

        waitFor("the saved profile", () -> currentUserAnswer(login.getAccess_token()).contains("\"birthday\":\"1996-05-20\""));
        String user = currentUserAnswer(login.getAccess_token());
        assertTrue(user.contains("\"sex\":\"1\"") && user.contains("\"maritalStatus\":\"2\""));
        assertTrue(texts(info).containsAll(List.of(info.getString(R.string.male), info.getString(R.string.married), "1996-05-20")));
        // the avatar's address serves the picture the app uploaded
        String avatar = currentUserAnswer(login.getAccess_token()).split("\"headPictureUrl\":\"")[1].split("\"")[0];
        // The app's upload is the cache file named temp, and its bytes must equal what the avatar
        // address serves.
        assertArrayEquals(Okio.buffer(Okio.source(new File(info.getCacheDir(), "temp"))).readByteArray(), served(avatar));
    }

    @Test
    public void aPayPasswordSetInTwoStepsIsStoredAndAskedForAtPayment() {
        // A second buyer is signed in; the page's set text (rather than modify) shows this buyer
        // has no pay password yet.
        LoginInfo esi = AppHost.signIn("esi@mail.example", "esi-pass1");
        AppRouter.openSettings();
        tap(start(SettingActivity.class), R.id.sov_payment_settings);
        tap(start(PaymentSettingsActivity.class), R.id.rl_password);
        PaymentPasswordActivity password = start(PaymentPasswordActivity.class);
        assertTrue(texts(password).contains(password.getString(R.string.set_6_digit_payment_password)));
        tap(password, R.id.sov_modify);
        // Setting takes two SetPaymentPasswordActivity steps with the same six digits; filling
        // each step's box moves on to the next screen.
        enterPayPassword(start(SetPaymentPasswordActivity.class), "246810");
        enterPayPassword(start(SetPaymentPasswordActivity.class), "246810");

        nextStarted(ModifyPasswordSuccessActivity.class);
        // The server shows a stored pay password masked as six asterisks.
        assertTrue(currentUserAnswer(esi.getAccess_token()).contains("\"payPassword\":\"******\""));
        // The payment screens ask for the pay password when the stored user has one.
        assertFalse(TextUtils.isEmpty(BaseApplication.getUserInfo().getPayPassword()));
        // 0 is the answer code for the right pay password.
        assertEquals(0, checkPayPassword("246810"));
    }

    @Test
    public void aPayPasswordIsChangedWithTheOldOne() {
        AppRouter.openPaymentPassword();
        PaymentPasswordActivity password = start(PaymentPasswordActivity.class);
        assertTrue(texts(password).contains(password.getString(R.string.modify_6_digit_payment_password)));
        tap(password, R.id.sov_modify);
        // Changing goes through the old password in three steps: the old digits, then the new ones
        // twice.
        tap(start(PaymentAuthMethodActivity.class), R.id.sov_password);
        enterPayPassword(start(SetPaymentPasswordActivity.class), "135790");
        enterPayPassword(start(SetPaymentPasswordActivity.class), "112233");
        enterPayPassword(start(SetPaymentPasswordActivity.class), "112233");

        nextStarted(ModifyPasswordSuccessActivity.class);
        assertEquals(0, checkPayPassword("112233"));
        // The old password now gets a nonzero code.
        assertNotEquals(0, checkPayPassword("135790"));
        // Passwords go in the request body, never in an address that access logs keep.
        assertTrue(server.lastServed(50).stream().noneMatch(call -> call.contains("assword=")));
    }

    @Test
    public void aForgottenPayPasswordIsResetWithAnSmsCode() {
        AppRouter.openPaymentAuthMethod(true);
        PaymentAuthMethodActivity method = start(PaymentAuthMethodActivity.class);
        // Opened with true, the method page hides the old-password route.
        assertEquals(View.GONE, method.findViewById(R.id.sov_password).getVisibility());
        tap(method, R.id.sov_phone);
        PaymentPasswordCodeAuthActivity auth = start(PaymentPasswordCodeAuthActivity.class);
        // The server keeps each code under the full number it sent to, prefix included.
        waitFor("the code to be sent", () -> server.sentCode("233241234567") != null);
        // The code box is the EditText inside the input view; filling it moves on to setting the
        // new password.
        find(auth.findViewById(R.id.input_view), EditText.class).setText(server.sentCode("233241234567"));
        enterPayPassword(start(SetPaymentPasswordActivity.class), "975310");
        enterPayPassword(start(SetPaymentPasswordActivity.class), "975310");

        nextStarted(ModifyPasswordSuccessActivity.class);
        assertEquals(0, checkPayPassword("975310"));
    }

    @Test
    public void payPasswordStepsRefuseAMismatchAWrongOldPasswordAndAWrongCode() {
        // Opens the confirm step directly with 112233 as the first entry, so typing 112234 must be
        // refused.
        AppRouter.openSetPaymentPassword(4, 0, "112233", null, "135790");
        SetPaymentPasswordActivity confirm = start(SetPaymentPasswordActivity.class);
        enterPayPassword(confirm, "112234");
        TextView error = confirm.findViewById(R.id.tv_error);
        assertEquals(confirm.getString(R.string.the_two_passwords_entered_are_inconsistent), error.getText().toString());
        // The message and the sixth box (child 5) must both be on screen.
        waitFor("the message under the boxes", () -> onScreen(error) != null);
        onScreen(((ViewGroup) confirm.findViewById(R.id.ll_input)).getChildAt(5));

        AppRouter.openSetPaymentPassword(7, 0, null, null);
        // Opened with 7 and no expected digits, this step sends 000000 to the server, which
        // refuses it as wrong.
        enterPayPassword(start(SetPaymentPasswordActivity.class), "000000");
        waitFor("the server's refusal", () -> "Wrong payment password".equals(ShadowToast.getTextOfLatestToast()));

        AppRouter.openPaymentPasswordCodeAuth(1);
        PaymentPasswordCodeAuthActivity auth = start(PaymentPasswordCodeAuthActivity.class);
        waitFor("the code to be sent", () -> server.sentCode("ama@mail.example") != null);
        // The typed code is made to differ from the sent one: 111111 if the server sent 000000,
        // otherwise 000000.
        find(auth.findViewById(R.id.input_view), EditText.class).setText("000000".equals(server.sentCode("ama@mail.example")) ? "111111" : "000000");
        waitFor("the server's refusal", () -> "Verification code error".equals(ShadowToast.getTextOfLatestToast()));

        // No refusal started a screen, and the original pay password still checks.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, checkPayPassword("135790"));
    }

    @Test
    public void aLanguageFromTheServersListSwitchesTheLocaleAndRestartsTheMainPageInIt() {
        // Position 1 in the server's list switches to zh-CN, and position 0 switches back to en.
        MainActivity chinese = chooseLanguage(1);
        assertEquals("zh-CN", LocaleUtils.getLanguageTag());
        waitFor("the Me tab in Chinese", () -> texts(chinese).contains("\u6211\u7684\u8ba2\u5355"));
        // The English text is gone from the restarted page.
        assertFalse(texts(chinese).contains("My orders"));

        MainActivity english = chooseLanguage(0);
        assertEquals("en", LocaleUtils.getLanguageTag());
        waitFor("the Me tab in English", () -> texts(english).contains("My orders"));
    }

    /** Settings, Language, the row at the position, Done: the main page that restarts, on its Me tab. */
    private static MainActivity chooseLanguage(int position) {
        AppRouter.openSettings();
        tap(start(SettingActivity.class), R.id.sov_language);
        SetupLanguageActivity language = start(SetupLanguageActivity.class);
        // The rows come from the server, so the wait needs both language names.
        waitFor("the server's languages", () -> texts(language).containsAll(List.of("English", "\u4e2d\u6587")));
        // The row is clicked through its view holder at that adapter position, and Done is the
        // title bar's right text.
        find(language.getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(position).itemView.performClick();
        language.getRightText().performClick();

        Intent intent = nextStarted(MainActivity.class);
        // Masking keeps only the clear-task bit, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The Me tab is opened so callers can check its texts in the new language.
        main.findViewById(R.id.ll_me).performClick();
        return main;
    }

    @Test
    public void feedbackWithTypeTextPhoneAndPicturesReachesTheShop() throws Exception {
        AppRouter.openFeedback();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        waitFor("the feedback types", () -> texts(feedback).contains("Product suggestion"));
        chip(feedback, "Product suggestion").performClick();
        RecyclerView pictures = feedback.findViewById(R.id.rv_img);
        // Position 0 of the picture grid is the add slot, and tapping it starts the picker for a
        // result.
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems",
                new ArrayList<>(List.of(picture(feedback, "one.png"), picture(feedback, "two.png")))));
        // Two picked pictures plus the add slot make three items.
        waitFor("the two pictures and an empty slot", () -> pictures.getAdapter().getItemCount() == 3);
        type(feedback, R.id.et_content, "Search is slow on my phone");
        type(feedback, R.id.et_phone, "0241234567");
        tap(feedback, R.id.btn_submit);

        SubmitFeedbackSuccessActivity success = start(SubmitFeedbackSuccessActivity.class);
        assertTrue(texts(success).contains(success.getString(R.string.feedback_success)));
        assertEquals(1, server.feedbacks().size());
        String sent = server.feedbacks().get(0);
        // fb2 is the category sent for the chosen chip, and a split on oss/user_pic/ into three
        // parts means two uploaded picture addresses.
        assertTrue(sent, sent.contains("\"feedbackCategoryId\":\"fb2\"") && sent.contains("Search is slow on my phone")
                && sent.contains("\"phone\":\"0241234567\"") && sent.split("oss/user_pic/").length == 3);
    }

    @Test
    public void feedbackNeedsATypeAndThreeCharacters() {
        AppRouter.openFeedback();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        waitFor("the feedback types", () -> texts(feedback).contains("Other"));
        // Text with no chosen type is refused first.
        type(feedback, R.id.et_content, "Slow search");
        tap(feedback, R.id.btn_submit);
        assertEquals(feedback.getString(R.string.t_select_type_of_feedback), ShadowToast.getTextOfLatestToast());

        chip(feedback, "Other").performClick();
        // Of these four characters two are spaces, leaving two others, below the three needed.
        type(feedback, R.id.et_content, " ab ");
        tap(feedback, R.id.btn_submit);
        assertEquals(feedback.getString(R.string.feedback_content_char_limit), ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server.
        assertTrue(server.feedbacks().isEmpty());
    }

    @Test
    public void contactShowsTheShopsAddressesDialsAndOpensWhatsAppAndTheChatPage() {
        // The splash screen runs first, and the main page is built from the intent it started.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.ll_me);
        tap(main, R.id.mov_customer_service);
        ContactActivity contact = start(ContactActivity.class);
        assertTrue(texts(contact).containsAll(List.of(contact.getString(R.string.settings_contact_email) + " help@shop.example",
                contact.getString(R.string.settings_contact_phone) + " 0302000001",
                contact.getString(R.string.settings_contact_whatsapp) + " 233302000002")));

        tap(contact, R.id.ll_email);
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the email row copies the address to the clipboard.
        assertEquals("help@shop.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(contact, R.id.ll_phone);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The phone row opens the dialer with a tel: address rather than placing a call.
        assertEquals(Intent.ACTION_DIAL + " tel:0302000001", dial.getAction() + " " + dial.getData());
        tap(contact, R.id.ll_whatsapp);
        // The messaging row opens a web link built from its number.
        assertEquals("https://wa.me/233302000002", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());
        tap(contact, R.id.ll_online);

        MoorWebCenter chat = start(MoorWebCenter.class);
        assertTrue(texts(chat).contains(chat.getString(R.string.contact_customer_service)));
        // The chat page loads a web chat address in its WebView.
        assertTrue(shadowOf((WebView) chat.findViewById(R.id.webView1)).getLastLoadedUrl().startsWith("https://webchat.7moor.com/wapchat.html?"));
        // A key other than back leaves the page open; back finishes it.
        press(chat, KeyEvent.KEYCODE_VOLUME_UP);
        assertFalse(chat.isFinishing());
        press(chat, KeyEvent.KEYCODE_BACK);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aPasswordChangedWithTheOldOneSignsInAndTheOldOneNoLonger() {
        AppRouter.openSecuritySettings();
        start(SecurityActivity.class).findViewById(R.id.sov_change_password).performClick();
        start(VerificationMethodActivity.class).findViewById(R.id.sov_password).performClick();
        PasswordVerificationActivity verify = start(PasswordVerificationActivity.class);
        // The current and new passwords are typed here and the new one again on the next screen;
        // signInCode then proves the change on the server.
        type(verify, R.id.et_current_password, "secret123");
        type(verify, R.id.et_new_password, "newPass42");
        verify.findViewById(R.id.btn_next).performClick();
        VerificationSetNewPasswordActivity setNew = start(VerificationSetNewPasswordActivity.class);
        type(setNew, R.id.et_password, "newPass42");
        setNew.findViewById(R.id.btn_next).performClick();

        nextStarted(OperateSuccessActivity.class);
        assertEquals(0, signInCode("ama@mail.example", "newPass42"));
        assertNotEquals(0, signInCode("ama@mail.example", "secret123"));
    }

    @Test
    public void aPasswordResetWithAnEmailCodeSignsIn() {
        AppRouter.openVerificationMethod("security_type_modify_password");
        start(VerificationMethodActivity.class).findViewById(R.id.sov_email).performClick();
        EmailVerificationActivity verify = start(EmailVerificationActivity.class);
        requestCode(verify);
        // requestCode returns only after the send, so sentCode already holds the code.
        type(verify, R.id.et_code, server.sentCode("ama@mail.example"));
        verify.findViewById(R.id.btn_next).performClick();
        VerificationSetNewPasswordActivity setNew = start(VerificationSetNewPasswordActivity.class);
        type(setNew, R.id.et_password, "mailPass7");
        setNew.findViewById(R.id.btn_next).performClick();

        nextStarted(OperateSuccessActivity.class);
        assertEquals(0, signInCode("ama@mail.example", "mailPass7"));
    }

    @Test
    public void aNewPhoneIsBoundAfterThePhoneCodeAndSignsIn() {
        AppRouter.openSecuritySettings();
        SecurityActivity security = start(SecurityActivity.class);
        // The page shows the number without the prefix under which the server sends codes.
        waitFor("the phone", () -> texts(security).contains("241234567"));
        security.findViewById(R.id.sov_bind_phone).performClick();
        start(VerificationMethodActivity.class).findViewById(R.id.sov_phone).performClick();
        PhoneVerificationActivity verify = start(PhoneVerificationActivity.class);
        requestCode(verify);
        type(verify, R.id.et_code, server.sentCode("233241234567"));
        verify.findViewById(R.id.btn_next).performClick();
        BindNewPhoneActivity bind = start(BindNewPhoneActivity.class);
        type(bind, R.id.et_phone, "207770001");
        requestCode(bind);
        // The new number's code is read under its prefixed form, which is also the account the
        // test signs in with below.
        type(bind, R.id.et_code, server.sentCode("233207770001"));
        bind.findViewById(R.id.btn_next).performClick();

        BindSuccessActivity success = start(BindSuccessActivity.class);
        assertTrue(texts(success).contains(success.getString(R.string.phone_bind_success)));
        // Binding a new phone signs the user out; this is waited for because it follows the
        // server's answer.
        waitFor("the sign-out", () -> !BaseApplication.isLoggedIn());
        // The sign-in password is unchanged and now works with the new number.
        assertEquals(0, signInCode("233207770001", "secret123"));
    }

    @Test
    public void accountCancellationIsHandedToCustomerServiceAfterTheConfirm() {
        AppRouter.openSecuritySettings();
        SecurityActivity security = start(SecurityActivity.class);
        security.findViewById(R.id.sov_account_cancellation).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.lanvozo.module_common.R.id.tv_confirm).performClick();

        waitFor("the hand-over", () -> security.getString(R.string.submitted_to_customer_service_for_review).equals(ShadowToast.getTextOfLatestToast()));
        // Cancellation only hands the request over, and the user stays signed in.
        assertTrue(BaseApplication.isLoggedIn());
    }

    @Test
    public void passwordChecksRefuseAWrongPasswordAMismatchAndAWrongCode() {
        AppRouter.openPasswordVerification();
        PasswordVerificationActivity verify = start(PasswordVerificationActivity.class);
        type(verify, R.id.et_current_password, "secret999");
        type(verify, R.id.et_new_password, "newPass42");
        verify.findViewById(R.id.btn_next).performClick();
        // A wrong current password is refused by the server.
        waitFor("the server's refusal", () -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));

        // Opened directly with newPass42 as the expected entry, so newPass43 is refused with a
        // toast that the assertion below reads without waiting.
        AppRouter.openPasswordVerificationSetNewPassword(0, "", "secret123", "newPass42");
        VerificationSetNewPasswordActivity setNew = start(VerificationSetNewPasswordActivity.class);
        type(setNew, R.id.et_password, "newPass43");
        setNew.findViewById(R.id.btn_next).performClick();
        assertEquals(setNew.getString(R.string.t_the_two_passwords_are_inconsistent), ShadowToast.getTextOfLatestToast());

        AppRouter.openPhoneVerification("security_type_modify_password");
        PhoneVerificationActivity phone = start(PhoneVerificationActivity.class);
        requestCode(phone);
        // As with the pay code, the typed code is chosen to differ from the one sent.
        type(phone, R.id.et_code, "000000".equals(server.sentCode("233241234567")) ? "111111" : "000000");
        phone.findViewById(R.id.btn_next).performClick();
        waitFor("the server's refusal", () -> "Verification code error".equals(ShadowToast.getTextOfLatestToast()));

        // No refusal started a screen, and the original password still signs in.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, signInCode("ama@mail.example", "secret123"));
    }

    /** The next started activity of this type, created. */
    private static <T extends Activity> T start(Class<T> type) {
        // Builds and sets up the activity from the intent nextStarted gives for the type, so each
        // test carries on with the screen the app itself started.
        return Robolectric.buildActivity(type, nextStarted(type)).setup().get();
    }

    /** Gives a request that a tap may have started the time to come back, and runs its answer. */
    private static void settle() {
        try {
            // A fixed 300 ms sleep for the request, after which the idle runs its posted answer on
            // the main thread.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked so the test fails instead of going on.
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view after the main looper has run (ButterKnife ignores a second tap before). */
    private static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the screen's get-code button and waits for the server's answer (the countdown starts). */
    private static void requestCode(Activity activity) {
        // The clickable part is the tv_content view inside the get-code widget, and that same view
        // is watched for being disabled.
        View button = activity.findViewById(R.id.btn_get_code).findViewById(com.lanvozo.module_common.R.id.tv_content);
        button.performClick();
        waitFor("the code to be sent", () -> !button.isEnabled());
    }

    private static void enterPayPassword(SetPaymentPasswordActivity step, String digits) {
        ((PasswordInputView) step.findViewById(R.id.piv_password)).getEditText().setText(digits);
    }

    /** The code of the server's answer to checkPayPassword for the signed-in user (0 = right). */
    private static int checkPayPassword(String digits) {
        // The digits are sent through AesCipher.encrypt, as signInCode does with the sign-in
        // password, and the answer's code is returned rather than thrown.
        return RetrofitClient.getInstance().createRetrofit().create(SettingsApi.class)
                .checkPayPassword(AesCipher.encrypt(digits)).blockingFirst().getCode();
    }

    /** The code of the server's answer to a password sign-in (0 = signed in). */
    private static int signInCode(String account, String password) {
        Map<String, String> form = new HashMap<>();
        // A password-grant form with the account and the encrypted password.
        form.put("grant_type", "password");
        form.put("username", account);
        form.put("password", AesCipher.encrypt(password));
        return RetrofitClient.getInstance().createRetrofit().create(LoginApi.class).loginByPassword(form).blockingFirst().getCode();
    }

    /** Ticks the option at this position in the latest option picker and confirms it. */
    private static void pickOption(int position) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The item is ticked through the shadow, then the positive button confirms it.
        shadowOf(picker).clickOnItem(position);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A 400 x 300 picture in the cache directory, as the image picker hands it over (a file path). */
    private static String picture(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        // A blue ARGB_8888 bitmap written as PNG; the quality of 100 has no effect on lossless
        // PNG.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The feedback type chip showing this title. */
    private static View chip(Activity activity, String title) {
        for (View view : all(activity.findViewById(R.id.fl_type))) {
            if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
                // The parent of the matching text is returned, so the click lands on the chip's
                // container and not the text.
                return (View) view.getParent();
            }
        }
        // A missing chip fails the test with its title.
        throw new AssertionError("no " + title);
    }

    private static void press(Activity activity, int keyCode) {
        // A down event and then an up event, so handling on either one runs.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private static void clickText(View root, String text) {
        for (View view : all(root)) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                // Only the first match in breadth-first order is clicked.
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        for (View view : all(root)) {
            if (type.isInstance(view)) {
                // Returns the first view of the type in breadth-first order.
                return type.cast(view);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<View> all(View root) {
        // The list is both the result and the queue: the loop walks it while appending each
        // group's children, giving every view under root in breadth-first order, root first; a
        // root that is not a group yields only itself.
        List<View> views = new ArrayList<>(List.of(root));
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    views.add(group.getChildAt(j));
                }
            }
        }
        return views;
    }

    /** The server's answer to findCurrentUserinfo with this access token. */
    /** The bytes the server answers at this address. */
    private static byte[] served(String url) throws IOException {
        // A plain OkHttp GET; try-with-resources closes the response after its body is read.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /**
     * An instance method, because it needs the running server's base URL.
     */
    private String currentUserAnswer(String accessToken) {
        Request request = new Request.Builder().url(server.getBaseUrl() + "admin/ums/buyer/findCurrentUserinfo")
                .header("Authorization", "bearer " + accessToken).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // The IOException is made unchecked so the method can be called inside waitFor
            // lambdas.
            throw new UncheckedIOException(e);
        }
    }
}
