/*
 * Checks the app's start under Robolectric: the splash page leading to the main page, the look of
 * the tab icons, a goods link carried through to the goods details, signing in again from a stored
 * refresh token, and what the start does when the server fails or is upgrading. Each test gets its
 * own server and leaves the EventBus without sticky events. The failure tests point RetrofitClient
 * at a MockWebServer whose first answer is an error status, so the start's next request meets that
 * answer instead of the shared server.
 */
package com.lanvozo.module_main;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_goods.ui.activity.GoodsDetailsActivity;
import com.tencent.mmkv.MMKV;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_main.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
    public void theSplashOpensTheMainPageWithTheServersHomeAndCategories() {
        // setup takes the splash through create, start and resume; the main page it starts is then
        // built from that very intent, extras included.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = nextStarted(MainActivity.class);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor("the home goods", () -> texts(activity).contains("Nova 5 smartphone 128 GB"));

        // Categories is a tab of the main page, and its category names come from the server.
        activity.findViewById(R.id.ll_categories).performClick();
        waitFor("the categories", () -> texts(activity).contains("Electronics"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTabIconsTellTheTabsApartAndTheSelectedOneFromTheOthers() {
        AppHost.signIn("ama@mail.example", "secret123"); // the cart tab opens for a signed-in user
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.ll_home, R.id.ll_categories, R.id.ll_cart, R.id.ll_me};
        int[] icons = {R.id.iv_home, R.id.iv_categories, R.id.iv_cart, R.id.iv_me};
        Bitmap[][] looks = new Bitmap[2][4]; // [0]: not selected, [1]: selected
        // Tabs are selected from last to first, and each pass draws all four icons: the selected
        // one goes to row 1 and the rest to row 0. Once all four passes are done, every cell is
        // filled, and row 0 holds each icon as it was last seen unselected.
        for (int tab = 3; tab >= 0; tab--) {
            activity.findViewById(tabs[tab]).performClick();
            // Idling the main looper lets the click's posted work update the icons before they are
            // drawn.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 4; i++) {
                Drawable icon = ((ImageView) activity.findViewById(icons[i])).getDrawable();
                // Each icon is drawn into its own 48 by 48 bitmap so that sameAs can compare them
                // pixel by pixel, which needs the native graphics mode set on this test.
                Bitmap look = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                icon.setBounds(0, 0, 48, 48);
                icon.draw(new Canvas(look));
                looks[i == tab ? 1 : 0][i] = look;
            }
        }
        for (int i = 0; i < 4; i++) {
            // Each icon must differ between its two states, and within one state no two icons may
            // look the same.
            assertFalse("tab " + i + " looks the same selected", looks[0][i].sameAs(looks[1][i]));
            for (int other = i + 1; other < 4; other++) {
                assertFalse("tabs " + i + " and " + other, looks[0][i].sameAs(looks[0][other]) || looks[1][i].sameAs(looks[1][other]));
            }
        }
    }

    @Test
    public void aGoodsLinkOpensTheGoodsDetailsAfterTheMainPage() {
        // The web link and the custom scheme must both resolve to the splash page, and the goods
        // id travels in the goodId query parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/app/store/goods/details?goodId=g1003"));
        PackageManager apps = RuntimeEnvironment.getApplication().getPackageManager();
        assertEquals(SplashActivity.class.getName(), apps.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        assertEquals(SplashActivity.class.getName(), apps.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tospinomall://shop/coupon")),
                PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        // The splash takes the link and starts the main page, which then opens the goods details
        // with the id from the link.
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();

        assertEquals("g1003", nextStarted(GoodsDetailsActivity.class).getStringExtra("goods_id"));
        // Used once: a main page made later in the same process is not handed the link again.
        MessageEvent left = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        // Either the sticky event is gone or it now carries another type, and both mean the link
        // was used up.
        assertTrue(left == null || !"scheme_product_id".equals(left.getType()));
    }

    @Test
    public void aStoredRefreshTokenSignsTheUserInAgain() {
        // Signing in first gives a real refresh token issued by the server.
        LoginInfo first = AppHost.signIn("ama@mail.example", "secret123");
        // An empty access token with an encrypted refresh token stored is the state the start must
        // recover from.
        MMKV.defaultMMKV().encode("access_token", "");
        MMKV.defaultMMKV().encode("refresh_token", AesCipher.encrypt(first.getRefresh_token()));

        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();

        assertTrue(BaseApplication.isLoggedIn());
        // The start trades the old refresh token for a new one and stores it encrypted, so the
        // decrypted stored value must differ from the first.
        assertNotEquals(first.getRefresh_token(), AesCipher.decrypt(MMKV.defaultMMKV().decodeString("refresh_token", "")));
        activity.findViewById(R.id.ll_me).performClick();
        waitFor("the signed-in user", () -> texts(activity).contains("Ama Mensah"));
    }

    @Test
    public void aFailedStartGoesOnToTheMainPageOnceInitDataIsStored() throws Exception {
        // A first start against the working server stores the init data that the failing start
        // below relies on.
        Robolectric.buildActivity(SplashActivity.class).setup();
        nextStarted(MainActivity.class);
        // try-with-resources shuts the mock server down even when an assertion fails.
        try (MockWebServer failing = new MockWebServer()) {
            failing.enqueue(new MockResponse().setResponseCode(500));
            // Both base URLs go to the failing server, so the start's next request gets the queued
            // 500.
            RetrofitClient.getInstance().updateBaseUrl(failing.url("/").toString(), failing.url("/").toString());

            Robolectric.buildActivity(SplashActivity.class).setup();
            // Even after the 500, the splash must still start the main page, because the init data
            // is already stored.
            nextStarted(MainActivity.class);
        }
    }

    @Test
    public void aServerUnderUpgradeShowsTheUpgradePanel() throws Exception {
        try (MockWebServer upgrading = new MockWebServer()) {
            // A 502 is the answer that must bring up the upgrade panel.
            upgrading.enqueue(new MockResponse().setResponseCode(502));
            RetrofitClient.getInstance().updateBaseUrl(upgrading.url("/").toString(), upgrading.url("/").toString());

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

            waitFor("the upgrade panel", () -> splash.findViewById(R.id.ll_upgrade).getVisibility() == View.VISIBLE);
            // No page may be started while the upgrade panel shows.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
