/*
 * Opens the topic page and the promotion page from entries on the main page's deals page and
 * checks what they load from the server. For the topic that is its template and paged goods; for
 * the promotion it is the countdown, the drawer's filters and the sorting. For both pages it also
 * checks the text their share button hands on. The shared link is then opened through the package
 * manager and the splash page, as a link from outside the app would be, and must lead back to the
 * same page. checkBoxTexts and tap are package-visible, and the search tests use them for their
 * brand drawer too.
 */
package com.lanvozo.module_main;

import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_main.MainScreens.click;
import static com.lanvozo.module_main.MainScreens.items;
import static com.lanvozo.module_main.MainScreens.open;
import static com.lanvozo.module_main.MainScreens.startApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_main.ui.activity.EventPromotionResultActivity;
import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_main.ui.activity.SplashActivity;
import com.lanvozo.module_main.ui.activity.TopicActivityActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

/** The topic page and the promotion page, opened from the home page's entries. */
@RunWith(RobolectricTestRunner.class)
public class TopicAndPromotionTest {
    /**
     * Its base URL builds the expected share links, so link works only while a test runs.
     */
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
    public void theTopicPageShowsItsTemplateAndPagesItsGoods() {
        // "Fashion" is an entry on the deals page that opens this topic.
        click(homeRoot(), "Fashion");
        TopicActivityActivity topic = open(TopicActivityActivity.class);

        waitFor("the topic template", () -> texts(topic).contains("Style week picks"));
        RecyclerView goods = topic.findViewById(R.id.rv_home);
        // The first page holds ten goods; scrolling to the last item must load the rest, bringing
        // the total to twelve.
        waitFor("the first goods page", () -> items(goods).size() == 10);
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        waitFor("the last goods page", () -> items(goods).size() == 12);
        String shared = sharedText(topic);
        // The share text is the topic's title, a colon and the topic's link on the server, with
        // https in place of http.
        assertEquals("Style week: " + link("app/home/topicPage?topicId=topic-style"), shared);
        openLink(shared);
        TopicActivityActivity linked = open(TopicActivityActivity.class);
        waitFor("the linked topic", () -> texts(linked).contains("Style week picks"));
    }

    @Test
    public void thePromotionPageFiltersAndSortsItsActivityGoods() {
        click(homeRoot(), "More");
        EventPromotionResultActivity promotion = open(EventPromotionResultActivity.class);
        // The activity has four goods in all.
        waitFor("the activity goods", () -> titles(promotion).size() == 4);
        assertTrue(texts(promotion).contains("More to discover"));
        String countdown = ((android.widget.TextView) promotion.findViewById(R.id.tv_time_countdown)).getText().toString();
        // The countdown shows whole days only, such as "Ends in 3d", with trailing spaces allowed.
        assertTrue(countdown, countdown.matches("Ends in \\d+d\\s*"));

        // the drawer offers the brands and categories of the activity's goods; a brand and a price range narrow them
        // (the drawer's slide-in is animated on drawing, which Robolectric does not do: its lists are checked as laid out)
        click(promotion.findViewById(R.id.fbl_tab), "Filter");
        // Waiting for two brands means the brand list has been filled and laid out, since
        // checkBoxTexts reads only its child views.
        waitFor("the drawer's brands", () -> checkBoxTexts(promotion.findViewById(R.id.rv_brand)).size() == 2);
        assertEquals(Arrays.asList("Weave", "Stride"), checkBoxTexts(promotion.findViewById(R.id.rv_brand)));
        assertEquals(Arrays.asList("Clothing", "Shoes", "Accessories"), checkBoxTexts(promotion.findViewById(R.id.rv_category)));
        tap(promotion.findViewById(R.id.rv_brand), "Stride");
        // Stride keeps two of the four goods, in the list's own order.
        waitFor("the Stride goods", () -> titles(promotion).equals(Arrays.asList("Running sneakers", "Leather belt")));
        EditText min = promotion.findViewById(R.id.et_min_price);
        min.setText("100");
        // The minimum of 100 is applied on the editor's search action and keeps only the sneakers.
        min.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the goods from 100", () -> titles(promotion).equals(Arrays.asList("Running sneakers")));
        // Reset drops both the brand and the price, bringing back all four goods.
        promotion.findViewById(R.id.tv_reset).performClick();
        waitFor("all goods again", () -> titles(promotion).size() == 4);

        // sort: by price, low to high, then high to low; by sales
        click(promotion.findViewById(R.id.fbl_tab), "Price");
        waitFor("low to high", () -> titles(promotion).equals(
                Arrays.asList("Cotton T-shirt", "Leather belt", "Denim jeans", "Running sneakers")));
        click(promotion.findViewById(R.id.fbl_tab), "Price");
        // Pressing Price a second time must reverse the ascending order exactly.
        waitFor("high to low", () -> titles(promotion).equals(
                Arrays.asList("Running sneakers", "Denim jeans", "Leather belt", "Cotton T-shirt")));
        click(promotion.findViewById(R.id.fbl_tab), "Sales");
        waitFor("by sales", () -> titles(promotion).equals(
                Arrays.asList("Cotton T-shirt", "Denim jeans", "Running sneakers", "Leather belt")));
        String shared = sharedText(promotion);
        assertEquals("Flash sale: " + link("app/home/activity?discountID=act-flash"), shared);
        openLink(shared);
        EventPromotionResultActivity linked = open(EventPromotionResultActivity.class);
        waitFor("the linked activity's goods", () -> titles(linked).size() == 4);
    }

    /**
     * The server's base URL with its scheme changed to https, followed by the path, matching the
     * links inside the share texts.
     */
    private String link(String path) {
        return server.getBaseUrl().replace("http:", "https:") + path;
    }

    /** Opens the link of a shared text as the system does: the app's start takes it, then its main page. */
    private static void openLink(String shared) {
        // The link is everything from "https:" onwards, so the title and colon before it are
        // dropped; a text without "https:" makes indexOf return -1 and substring throw.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(shared.substring(shared.indexOf("https:"))));
        PackageManager apps = RuntimeEnvironment.getApplication().getPackageManager();
        // The package manager must route the link to the splash page, as it would for a link
        // opened from outside the app.
        assertEquals(SplashActivity.class.getName(), apps.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        Robolectric.buildActivity(MainActivity.class, AppHost.nextStarted(MainActivity.class)).setup();
    }

    /** The text the page's share button hands to the system's share sheet (once the page has its share info). */
    private static String sharedText(Activity page) {
        // The button is clicked again on every check because it starts nothing until the page is
        // ready; peek leaves the started intent queued for the next line.
        waitFor("the share sheet", () -> {
            page.findViewById(R.id.iv_share).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser wraps the share intent in EXTRA_INTENT, and the text is that inner intent's
        // EXTRA_TEXT.
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    private View homeRoot() {
        // Starts the app and returns the view HomePageTest.dealsPage gives for the new main page,
        // where the topic and promotion entries sit.
        return HomePageTest.dealsPage(startApp());
    }

    /** The goods of the promotion's activity-goods list. */
    private static List<String> titles(EventPromotionResultActivity promotion) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = promotion.findViewById(R.id.rv_activity_goods);
        // Empty while the list or its adapter is not ready, so waits can call it early.
        if (list != null && list.getAdapter() != null) {
            for (Object item : items(list)) {
                titles.add(((GoodsList.ItemsBean) item).getProductTitle());
            }
        }
        return titles;
    }

    /** The texts of a list's check boxes (in a drawer: shown or not). */
    static List<String> checkBoxTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Only the list's current child views are read, so rows not laid out are left out, and the
        // order is that of the children.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((CheckBox) list.getChildAt(i).findViewById(R.id.cb_date)).getText().toString());
        }
        return texts;
    }

    /** A finger's tap on a list's check box with this text (the lists act on pressed check boxes only). */
    static void tap(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.cb_date);
            // contentEquals compares the box's CharSequence character by character, so a styled
            // text still matches.
            if (text.contentEquals(box.getText())) {
                // Pressing before the click and releasing after it makes the click look like a
                // finger's; only the first matching box is tapped.
                box.setPressed(true);
                box.performClick();
                box.setPressed(false);
                return;
            }
        }
        // A missing text fails the test instead of tapping nothing.
        throw new AssertionError("no check box " + text);
    }
}
