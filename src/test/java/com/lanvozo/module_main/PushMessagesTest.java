/*
 * Checks the push side of the main page: messages the server sends over the push feed to a
 * signed-in buyer, and notification taps delivered as broadcasts to the app's receiver. Because
 * the app subscribes only after the main page opens, the push tests keep pushing inside waitFor
 * until the dot shows. The server's log of served calls tells when the Me tab has asked for its
 * unread count. The tap helper builds the broadcast the push service would send, with its extras
 * given in key, value pairs.
 */
package com.lanvozo.module_main;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_main.MainScreens.open;
import static com.lanvozo.module_main.MainScreens.startApp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.engagelab.privates.common.component.MTCommonReceiver;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_coupon.ui.CouponCenterActivity;
import com.lanvozo.module_goods.ui.activity.GoodsDetailsActivity;
import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_main.ui.activity.search.GlobalSearchActivity;
import com.lanvozo.module_main.ui.activity.search.GlobalSearchResultActivity;
import com.lanvozo.module_shop.ui.activity.ShopDetailsActivity;
import com.lanvozo.module_user.ui.activity.message.MessageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ShopServer;

/** The push feed (STOMP over a web socket) the main page opens for a signed-in buyer: the message dot; tapped push notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    private ShopServer server;

    @Before
    public void start() throws Exception {
        // Started before signIn or startApp, because startServer points RetrofitClient at this
        // server.
        server = AppHost.startServer();
    }

    @After
    public void stop() {
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aMessagePushedToTheBuyerShowsTheMessageDot() {
        AppHost.signIn("esi@mail.example", "esi-pass1");
        MainActivity main = startApp();
        View dot = main.findViewById(R.id.msg_dot);
        assertEquals(View.GONE, dot.getVisibility());

        // (pushed again until the app's subscription is in place: the socket opens after the page)
        waitFor("the message dot", () -> {
            // A fresh push is sent on every round, so the buyer may end up with more than one copy
            // of the message.
            server.push("/user/10003/message", "Your order has shipped");
            return dot.getVisibility() == View.VISIBLE;
        });

        // the push is an unread message of the buyer: the Me tab's unread count keeps the dot, Messages lists its text
        long asked = unreadCountsAsked();
        main.findViewById(R.id.ll_me).performClick();
        waitFor("the Me tab's unread count", () -> unreadCountsAsked() > asked);
        int[] rounds = {0};
        // The dot is already visible and would not change, so this condition only counts rounds:
        // it turns true on the 51st, giving the answer about 50 looper rounds of 20 ms to be
        // applied.
        waitFor("its answer", () -> ++rounds[0] > 50);
        // Still visible after the server's unread count arrives, since the pushed message is
        // counted there as unread.
        assertEquals(View.VISIBLE, dot.getVisibility());
        // The message page is opened through the router, so its started intent is fetched and the
        // activity is built from it.
        AppRouter.openMessagePage();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, AppHost.nextStarted(MessageActivity.class)).setup().get();
        waitFor("the pushed message", () -> AppHost.texts(messages).contains("Your order has shipped"));
    }

    private long unreadCountsAsked() {
        // A served call counts when it contains the unread-messages path, looked for among the
        // last 1000 calls served.
        return server.lastServed(1000).stream().filter(call -> call.contains("/sock/message/buyer/queryUnreadMessages")).count();
    }

    @Test
    public void aBroadcastStaysMarkedAfterTheSearchResults() {
        AppHost.signIn("esi@mail.example", "esi-pass1");
        MainActivity main = startApp();
        waitFor("the message dot", () -> {
            server.push("/topic/broadcast", "Flash sale tonight");
            return main.findViewById(R.id.msg_dot).getVisibility() == View.VISIBLE;
        });

        // The search bar starts GlobalSearchActivity, and open builds it from that started intent.
        main.findViewById(R.id.rl_search_bar).performClick();
        GlobalSearchActivity search = open(GlobalSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_word)).setText("jeans");
        search.findViewById(R.id.tv_search).performClick();
        ActivityController<GlobalSearchResultActivity> result = Robolectric.buildActivity(GlobalSearchResultActivity.class,
                AppHost.nextStarted(GlobalSearchResultActivity.class)).setup();
        // The results activity goes through its whole lifecycle, so whatever it does on leaving
        // has run before the main page is built again.
        result.pause().stop().destroy();

        // a main page made afresh (as "back to the main page" does) still shows the unread mark
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.msg_dot).getVisibility());
    }

    @Test
    public void aTappedNotificationOpensItsPage() {
        startApp();
        // Each type carries its own extra (1 goodsId, 2 page, 3 shopId, 4 activityId), and each
        // tap is checked by the activity it starts and the value passed on.
        tap("type", "1", "goodsId", "g1003");
        assertEquals("g1003", nextStarted(GoodsDetailsActivity.class).getStringExtra("goods_id"));
        tap("type", "2", "page", "coupon_center");
        nextStarted(CouponCenterActivity.class);
        tap("type", "3", "shopId", "s1");
        assertEquals("s1", nextStarted(ShopDetailsActivity.class).getStringExtra("shop_id"));
        tap("type", "4", "activityId", "p1");
        assertEquals("p1", ((SearchInfo) nextStarted(GlobalSearchResultActivity.class).getSerializableExtra("search_info")).getTemplateID());
    }

    /** Delivers a notification tap as the push service does: a broadcast to the app's receiver with the notification's extras. */
    private static void tap(String... extras) {
        // setPackage limits the broadcast to the app's own receivers.
        Intent tap = new Intent(MTCommonReceiver.ACTION_NOTIFICATION_CLICKED).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Extras must come in key, value pairs: i steps by 2 and reads i + 1, so an odd count
        // throws on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            tap.putExtra(extras[i], extras[i + 1]);
        }
        // The broadcast is only queued here; the receiver runs when the main looper is run, which
        // the waitFor inside nextStarted does.
        RuntimeEnvironment.getApplication().sendBroadcast(tap);
    }
}
