package com.lanvozo.module_main;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.LoginInfo;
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
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = nextStarted(MainActivity.class);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor("the home goods", () -> texts(activity).contains("Nova 5 smartphone 128 GB"));

        activity.findViewById(app.config.R.id.ll_categories).performClick();
        waitFor("the categories", () -> texts(activity).contains("Electronics"));
    }

    @Test
    public void aGoodsLinkOpensTheGoodsDetailsAfterTheMainPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/app/store/goods/details?goodId=g1003"));
        PackageManager apps = RuntimeEnvironment.getApplication().getPackageManager();
        assertEquals(SplashActivity.class.getName(), apps.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        assertEquals(SplashActivity.class.getName(), apps.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tospinomall://shop/coupon")),
                PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();

        assertEquals("g1003", nextStarted(GoodsDetailsActivity.class).getStringExtra("goods_id"));
    }

    @Test
    public void aStoredRefreshTokenSignsTheUserInAgain() {
        LoginInfo first = AppHost.signIn("ama@mail.example", "secret123");
        MMKV.defaultMMKV().encode("access_token", "");
        MMKV.defaultMMKV().encode("refresh_token", AesCipher.encrypt(first.getRefresh_token()));

        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();

        assertTrue(BaseApplication.isLoggedIn());
        assertNotEquals(first.getRefresh_token(), AesCipher.decrypt(MMKV.defaultMMKV().decodeString("refresh_token", "")));
        activity.findViewById(app.config.R.id.ll_me).performClick();
        waitFor("the signed-in user", () -> texts(activity).contains("Ama Mensah"));
    }

    @Test
    public void aServerUnderUpgradeShowsTheUpgradePanel() throws Exception {
        try (MockWebServer upgrading = new MockWebServer()) {
            upgrading.enqueue(new MockResponse().setResponseCode(502));
            RetrofitClient.getInstance().updateBaseUrl(upgrading.url("/").toString(), upgrading.url("/").toString());

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

            waitFor("the upgrade panel", () -> splash.findViewById(app.config.R.id.ll_upgrade).getVisibility() == View.VISIBLE);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
