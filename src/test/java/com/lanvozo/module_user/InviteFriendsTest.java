/*
 * Tests the invite-friends pages: the invite page's promote code, invited users and reward total,
 * sharing the code through a chooser, the reward details page, and inviting a phone contact by SMS
 * with the share text. start brings up a fresh server and signs in before every test, and stop
 * drains the main looper, stops the server and clears sticky EventBus events. Contacts stands in
 * for the phone's contacts: the SMS test registers it under the contacts authority and grants
 * READ_CONTACTS, so the contacts screen reads its one fixed row.
 */
package com.lanvozo.module_user;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_user.UserScreens.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_user.ui.activity.InviteFriendsActivity;
import com.lanvozo.module_user.ui.activity.InviteRewardDetailsActivity;
import com.lanvozo.module_user.ui.activity.MobileContactsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {
    private ShopServer server;

    /** The phone's contacts: one number of one person. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the uri, projection, selection and sort order, and returns a new cursor with
            // the same three columns and single row on every call. The photo id is 0.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID});
            cursor.addRow(new Object[]{"Kwame Ofori", "0244000111", 0L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The write methods and getType do nothing; the contacts screen only queries.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
        AppHost.signIn("ama@mail.example", "secret123");
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static InviteFriendsActivity openInviteFriends() {
        AppRouter.openInviteFriends();
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class, nextStarted(InviteFriendsActivity.class)).setup().get();
        // The promote code is loaded from the server, so the page counts as open only once the
        // code is shown.
        waitFor("the promote code", () -> texts(invite).contains("AMA2024"));
        return invite;
    }

    @Test
    public void theInvitePageShowsTheCodeTheInvitedUsersAndRewardsAndSharesTheCode() {
        InviteFriendsActivity invite = openInviteFriends();
        row(invite.findViewById(R.id.rv_promote_users), "esi");
        assertTrue(texts(invite).contains(invite.getString(R.string.person_in_total, "1")));
        // The expected reward is formatted with the app's own DecimalUtils, so the comparison
        // matches however the app formats the amount.
        String reward = DecimalUtils.formatDecimalString(new BigDecimal("10.00"));
        waitFor("the reward amount", () -> reward.contentEquals(((TextView) invite.findViewById(R.id.tv_balance)).getText()));

        // The copy click is repeated on every poll until an activity start is recorded.
        // peekNextStartedActivity leaves that start queued for getNextStartedActivity below.
        waitFor("the share text", () -> {
            invite.findViewById(R.id.iv_copy_code).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is a chooser; the share intent itself is carried in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("sign up with the code AMA2024"));

        // Runs what the share step left queued on the main looper before the details button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        invite.findViewById(R.id.btn_detail).performClick();
        InviteRewardDetailsActivity details = Robolectric.buildActivity(InviteRewardDetailsActivity.class,
                nextStarted(InviteRewardDetailsActivity.class)).setup().get();
        row(details.findViewById(R.id.rv_records), "esi");
        // The details page shows the reward both as a signed "+" amount and inside the
        // reward-price string.
        assertTrue(texts(details).contains("+" + reward));
        assertTrue(texts(details).contains(details.getString(R.string.invitation_reward_price, reward)));
    }

    @Test
    public void aPhoneContactIsInvitedBySmsWithTheShareText() {
        // The provider must be registered and the permission granted before the contacts screen is
        // opened, because the contacts are read from it.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        InviteFriendsActivity invite = openInviteFriends();
        invite.findViewById(R.id.ll_mobile_contacts).performClick();
        Intent open = nextStarted(MobileContactsActivity.class);
        // The contacts screen is opened with the promote code in the "promote_code" extra, which
        // the SMS text uses.
        assertEquals("AMA2024", open.getStringExtra("promote_code"));

        MobileContactsActivity contacts = Robolectric.buildActivity(MobileContactsActivity.class, open).setup().get();
        row(contacts.findViewById(R.id.recyclerview), "Kwame Ofori").findViewById(R.id.btn_invite).performClick();
        waitFor("the SMS dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_info);
        assertTrue(text.getText().toString().contains("AMA2024"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();

        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The SMS is started with an smsto: URI holding the contact's number, and the body extra
        // equals the text the dialog showed.
        assertEquals(Uri.parse("smsto:0244000111"), sms.getData());
        assertEquals(text.getText().toString(), sms.getStringExtra("sms_body"));
    }
}
