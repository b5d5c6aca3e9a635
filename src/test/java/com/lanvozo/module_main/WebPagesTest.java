/*
 * Checks three pages against a server started for each test: the About page reached from the Me
 * tab, the web page and the HTML text page. The About test follows the update check to its dialog
 * and the privacy row to a WebView. It then fetches each agreement link from the start's init data
 * with OkHttp, to see that the server answers with an HTML page. The web page test registers Probe
 * on the default EventBus to catch the payment result the page posts, and unregisters it in a
 * finally block. The HTML test checks that markup turns into styled text.
 */
package com.lanvozo.module_main;

import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_main.MainScreens.open;
import static com.lanvozo.module_main.MainScreens.startApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_main.ui.activity.AboutActivity;
import com.lanvozo.module_main.ui.activity.HtmlTextActivity;
import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_main.ui.activity.WebViewActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;

/** The About page with its update check and agreement links, the web page and the HTML text page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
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
    public void aboutShowsTheVersionChecksForUpdatesAndOpensTheAgreements() throws IOException {
        MainActivity main = startApp();
        main.findViewById(R.id.ll_me).performClick();
        main.findViewById(R.id.mov_about).performClick();
        AboutActivity about = open(AboutActivity.class);
        assertTrue(texts(about).contains("V1.3.4"));

        about.findViewById(R.id.sov_check_update).performClick();
        // The check's answer is a dialog that holds the latest_version string; the wait also needs
        // a dialog to exist, because getLatestDialog is null before any is shown.
        waitFor("the answer of the update check", () -> ShadowDialog.getLatestDialog() != null
                && MainScreens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                        about.getString(R.string.latest_version)) != null);
        // With no newer version, the "new" mark by the check stays hidden.
        assertEquals(View.GONE, about.findViewById(R.id.tv_new).getVisibility());

        // the agreement rows open the server's pages
        about.findViewById(R.id.sov_policy).performClick();
        WebViewActivity page = open(WebViewActivity.class);
        assertEquals(server.getBaseUrl() + "pages/privacy.html", shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals("Privacy Policy", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Robolectric's WebView only records the address, so the page is fetched directly to check
        // its content.
        assertTrue(served(shadowOf(webView(page)).getLastLoadedUrl()).contains("<h1>Privacy Policy</h1>"));
        // the other agreement links of the start's init data are pages too
        AppInitData.AgreementUrlsBean links = BaseApplication.getAppInitData().getAgreementUrls();
        // List.of throws on a null element, so an agreement link missing from the init data fails
        // the test here.
        for (String link : List.of(links.getServeUrl(), links.getCopyrightUrl(), links.getAfterSaleUrl(), links.getTakeUrl(), links.getEvaluationUrl())) {
            assertTrue(link, served(link).startsWith("<!DOCTYPE html>"));
        }
    }

    /** The web page the server answers at this address (an HTML page with its 200). */
    private static String served(String url) throws IOException {
        // The response is closed by try-with-resources after its body has been read into a string.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.header("Content-Type").startsWith("text/html"));
            return response.body().string();
        }
    }

    @Test
    public void aWebPageReportsThePaymentResultItReaches() {
        Probe probe = new Probe();
        // The probe is registered before the page opens, so no posted result is missed.
        EventBus.getDefault().register(probe);
        try {
            AppRouter.openWebView(new com.lanvozo.module_common.entity.WebInfo("Pay", server.getBaseUrl() + "pay/start"));
            WebViewActivity page = open(WebViewActivity.class);
            WebView web = webView(page);

            // Calling the client's onLoadResource directly plays the part of the page requesting
            // that address, and an ordinary resource must post nothing.
            shadowOf(web).getWebViewClient().onLoadResource(web, server.getBaseUrl() + "pay/logo.png");
            assertTrue(probe.results.isEmpty());
            // An address under pay/result/success must post one payment_result event carrying 0
            // and finish the page.
            shadowOf(web).getWebViewClient().onLoadResource(web, server.getBaseUrl() + "pay/result/success");

            assertEquals(1, probe.results.size());
            assertEquals(0, probe.results.get(0));
            assertTrue(page.isFinishing());
        } finally {
            // Unregistering in finally keeps the probe from receiving events in later tests even
            // when an assertion fails.
            EventBus.getDefault().unregister(probe);
        }
    }

    @Test
    public void theHtmlTextPageShowsTheMarkupAsStyledText() {
        AppRouter.openHtmlText("Coupon rules", "Use it <b>once</b> per order");
        HtmlTextActivity page = open(HtmlTextActivity.class);

        assertEquals("Coupon rules", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        CharSequence text = ((TextView) page.findViewById(R.id.tv_html_text)).getText();
        assertEquals("Use it once per order", text.toString());
        // The b tag becomes a StyleSpan whose start and end must cover exactly "once"; in "Use it
        // once per order" that is from 7 to 11.
        StyleSpan[] bold = ((Spanned) text).getSpans(0, text.length(), StyleSpan.class);
        assertEquals("once", text.subSequence(((Spanned) text).getSpanStart(bold[0]), ((Spanned) text).getSpanEnd(bold[0])).toString());
    }

    private static WebView webView(WebViewActivity page) {
        // Takes the first WebView under the page's container, and get(0) throws if there is none.
        return MainScreens.ofType(page.findViewById(R.id.ll_container), WebView.class).get(0);
    }

    /** Listens to the payment results the web page posts. */
    public static class Probe {
        final List<Object> results = new ArrayList<>();

        /**
         * With the default thread mode, the event arrives on the thread that posts it, so results
         * is already filled when onLoadResource returns.
         */
        @Subscribe
        public void on(MessageEvent event) {
            // Events of other types on the bus are ignored.
            if ("payment_result".equals(event.getType())) {
                results.add(event.getObject());
            }
        }
    }
}
