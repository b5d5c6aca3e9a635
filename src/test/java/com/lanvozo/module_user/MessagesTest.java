/*
 * Tests the message centre: per-category unread counts, the list of one category's messages,
 * marking categories read, and the page of all messages grouped under day headers. start brings up
 * a fresh server and signs in before every test, and stop drains the main looper, stops the server
 * and clears sticky EventBus events. Unread state is checked both on screen, by the count view of
 * a category row, and on the server, through getUnreadMessages.
 */
package com.lanvozo.module_user;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_user.UserScreens.api;
import static com.lanvozo.module_user.UserScreens.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_user.ui.activity.message.MessageActivity;
import com.lanvozo.module_user.ui.activity.message.MsgActivity;
import com.lanvozo.module_user.ui.activity.message.MsgListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private ShopServer server;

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

    /**
     * Returns the controller rather than the activity so a test can pause and resume the centre to
     * make it reload.
     */
    private static ActivityController<MsgActivity> openMessageCentre() {
        AppRouter.openMsgPage();
        return Robolectric.buildActivity(MsgActivity.class, nextStarted(MsgActivity.class)).setup();
    }

    /**
     * Looks up the category's row in the centre's list and returns that row's unread count view.
     */
    private static TextView unreadCount(MsgActivity centre, String category) {
        return row(centre.findViewById(R.id.recyclerview), category).findViewById(R.id.tv_msg_count);
    }

    @Test
    public void aCategoryOpenedListsItsMessagesAndIsReadAfterwards() {
        ActivityController<MsgActivity> controller = openMessageCentre();
        MsgActivity centre = controller.get();
        assertEquals("1", unreadCount(centre, "System notices").getText().toString());

        row(centre.findViewById(R.id.recyclerview), "System notices").performClick();
        Intent open = nextStarted(MsgListActivity.class);
        // The category list is opened with the category's id in the "id" extra.
        assertEquals("mc1", open.getStringExtra("id"));
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class, open).setup().get();
        row(list.findViewById(R.id.recyclerview), "Welcome to the shop.");
        // Only the opened category's messages are listed; a message of another category must not
        // appear.
        assertTrue(!texts(list).contains("New coupons are in the coupon centre."));

        // Opening the category is expected to mark its messages read on the server, bringing the
        // total unread count to "0".
        waitFor("the category read", () -> "0".equals(api().getUnreadMessages().blockingFirst().getData()));
        // Pausing and resuming the centre makes it show the counts the server now holds.
        controller.pause().resume();
        // With nothing unread, the count view is hidden (GONE) rather than showing 0.
        waitFor("no unread count", () -> unreadCount(centre, "System notices").getVisibility() == View.GONE);
    }

    @Test
    public void allMessagesComeUnderTheDayTheyWereSent() {
        AppRouter.openMessagePage();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, nextStarted(MessageActivity.class)).setup().get();
        RecyclerView list = messages.findViewById(R.id.recyclerview);
        row(list, "Welcome to the shop.");
        List<String> shown = texts(messages);
        // Each day header must come before that day's messages, with the later day and its message
        // listed above the earlier day and its message.
        assertTrue(shown.indexOf("2024-05-02") < shown.indexOf("New coupons are in the coupon centre."));
        assertTrue(shown.indexOf("New coupons are in the coupon centre.") < shown.indexOf("2024-05-01"));
        assertTrue(shown.indexOf("2024-05-01") < shown.indexOf("Welcome to the shop."));
    }

    @Test
    public void readAllClearsEveryUnreadCount() {
        MsgActivity centre = openMessageCentre().get();
        unreadCount(centre, "System notices");
        // The title bar's right text marks every category read at once.
        centre.getRightText().performClick();
        waitFor("no unread count", () -> unreadCount(centre, "System notices").getVisibility() == View.GONE);
        assertEquals("0", api().getUnreadMessages().blockingFirst().getData());
    }
}
