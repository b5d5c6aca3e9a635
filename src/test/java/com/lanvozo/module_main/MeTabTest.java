/*
 * Checks the Me tab of the main activity, once signed in and once signed out, against a server
 * started for each test. The signed-in test builds server-side state through the app's own APIs
 * before the app starts, so the counters it reads later reflect that state. Each tap is followed
 * by nextStarted, which takes started activities off the queue until one of the expected class
 * comes, so every check sees the intent of its own tap.
 */
package com.lanvozo.module_main;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_main.MainScreens.startApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_coupon.api.CouponApi;
import com.lanvozo.module_coupon.ui.MyCouponActivity;
import com.lanvozo.module_goods.api.GoodsApi;
import com.lanvozo.module_login.ui.LoginActivity;
import com.lanvozo.module_main.ui.activity.AboutActivity;
import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_order.ui.activity.OrderListActivity;
import com.lanvozo.module_order.ui.activity.aftersale.AfterSaleOrderActivity;
import com.lanvozo.module_settings.ui.SettingActivity;
import com.lanvozo.module_user.ui.activity.InviteFriendsActivity;
import com.lanvozo.module_user.ui.activity.wallet.MyWalletActivity;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

/** The Me tab: the signed-in buyer's profile and counters, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private ShopServer server;

    @Before
    public void start() throws Exception {
        // Started before any API call, because startServer points RetrofitClient at this server.
        server = AppHost.startServer();
    }

    @After
    public void stop() {
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theMeTabShowsTheBuyerAndItsEntriesOpenTheirPages() {
        // signIn stores the tokens and user info in MMKV before startApp, so the splash finds a
        // stored sign-in and the Me tab shows the buyer.
        AppHost.signIn("ama@mail.example", "secret123");
        // blockingFirst waits for the server to answer, so the taken coupon and the followed goods
        // count before the app starts.
        RetrofitClient.getInstance().createRetrofit().create(CouponApi.class).receiveCoupon("cp1").blockingFirst();
        RetrofitClient.getInstance().createRetrofit().create(GoodsApi.class).addAttention("g1001").blockingFirst();
        MainActivity main = startApp();
        // Switching to the Me tab is what makes it ask the server for the buyer and the counters,
        // which is why the checks below poll.
        main.findViewById(R.id.ll_me).performClick();

        waitFor("the buyer", () -> texts(main).containsAll(Arrays.asList("Ama Mensah", "ID:10001", "150")));
        // favourites, coupons, reviews to write (2 finished orders), returns under way (1), unread messages, reward
        waitFor("the counters", () -> text(main, R.id.tv_coupon).equals("1") && text(main, R.id.tv_rate_count).equals("2")
                && main.findViewById(R.id.msg_dot).getVisibility() == View.VISIBLE);
        assertEquals("3", text(main, R.id.tv_collect_count));
        assertEquals("1", text(main, R.id.tv_refund_count));
        // An empty to-pay count is hidden instead of being shown as 0.
        assertEquals(View.GONE, main.findViewById(R.id.tv_pay_count).getVisibility());
        waitFor("the reward tag", () -> texts(main).contains("Reward"));

        main.findViewById(R.id.ll_to_pay).performClick();
        // A default of -1 makes the check fail when the order_list_position extra is missing.
        assertEquals(1, nextStarted(OrderListActivity.class).getIntExtra("order_list_position", -1));
        main.findViewById(R.id.ll_to_ship).performClick();
        assertEquals(2, nextStarted(OrderListActivity.class).getIntExtra("order_list_position", -1));
        main.findViewById(R.id.ll_refund).performClick();
        nextStarted(AfterSaleOrderActivity.class);
        main.findViewById(R.id.ll_wallet).performClick();
        nextStarted(MyWalletActivity.class);
        main.findViewById(R.id.mov_my_coupon).performClick();
        nextStarted(MyCouponActivity.class);
        main.findViewById(R.id.mov_invite_my_friends).performClick();
        nextStarted(InviteFriendsActivity.class);
        main.findViewById(R.id.mov_about).performClick();
        nextStarted(AboutActivity.class);
    }

    @Test
    public void signedOutTheMeTabOffersLoginAndItsEntriesOpenLogin() {
        MainActivity main = startApp();
        main.findViewById(R.id.ll_me).performClick();

        waitFor("the login offer", () -> texts(main).contains("Log in / Register"));
        // Without a buyer there is no reward tag to show.
        assertTrue(!texts(main).contains("Reward"));
        // Entries that need a buyer open the login page instead of their own page.
        main.findViewById(R.id.ll_to_ship).performClick();
        nextStarted(LoginActivity.class);
        main.findViewById(R.id.ll_coupon).performClick();
        nextStarted(LoginActivity.class);
        main.findViewById(R.id.tv_login).performClick();
        nextStarted(LoginActivity.class);
        // settings and about need no buyer
        main.findViewById(R.id.mov_settings).performClick();
        nextStarted(SettingActivity.class);
        main.findViewById(R.id.mov_about).performClick();
        nextStarted(AboutActivity.class);
    }

    /**
     * The id must name a TextView; the text is turned into a String so that assertEquals and
     * equals compare contents.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
