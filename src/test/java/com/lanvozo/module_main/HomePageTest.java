/*
 * Drives the home tab of the main activity against a server started for each test, checking
 * through the real views what its two decorated pages show and what their taps open. Each test
 * enters through the splash screen with MainScreens.startApp, then polls with AppHost.waitFor,
 * because server answers come from other threads and only reach the views once the main looper is
 * run. The server field is shared by setup, the tests and teardown, and a test that stops it to
 * force failures may replace it with a new one. Sticky EventBus events are cleared after each test
 * so none reaches the next test's activities.
 */
package com.lanvozo.module_main;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_main.MainScreens.click;
import static com.lanvozo.module_main.MainScreens.homePage;
import static com.lanvozo.module_main.MainScreens.items;
import static com.lanvozo.module_main.MainScreens.startApp;
import static com.lanvozo.module_main.MainScreens.withText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvozo.module_common.adapter.HomeRowsColumn2ImgAdapter;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_goods.ui.activity.GoodsDetailsActivity;
import com.lanvozo.module_main.ui.activity.EventPromotionResultActivity;
import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_main.ui.activity.TopicActivityActivity;
import com.lanvozo.module_main.ui.activity.search.GlobalSearchResultActivity;
import com.lanvozo.module_main.ui.fragment.HomePageFragment;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

/** The home tab: the decorated pages from the server, their components, goods paging, refresh and page tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Reassigned by aFailedGoodsPageIsAskedAgainOnRetry when it restarts the server, so stop shuts
     * down whichever server was assigned last.
     */
    private ShopServer server;

    @Before
    public void start() throws Exception {
        // Must run before startApp: startServer points RetrofitClient at this server, and the
        // app's requests go wherever the client points when they are made.
        server = AppHost.startServer();
    }

    @After
    public void stop() {
        server.stop();
        // Sticky events stay on the process-wide default bus after a test; removing them keeps one
        // test's posted state away from the next test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theHomeShowsItsPagesComponentsAndGoodsAndRefreshes() {
        MainActivity main = startApp();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The tabs exist only once the decorated pages have come back from the server, so the
        // count is polled rather than read at once.
        waitFor("the home pages", () -> tabs.getTabCount() == 2);
        assertEquals(Arrays.asList("For you", "Deals"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString()));
        HomePageFragment page = homePageWhenShown(main);
        View root = page.requireView();
        // the banner of two images above the recommended goods
        ViewPager bannerPages = (ViewPager) ((Banner) root.findViewById(R.id.banner)).getChildAt(0);
        // The Banner's first child is its ViewPager, so a page count of 2 means both banner images
        // were bound.
        assertEquals(2, bannerPages.getAdapter().getCount());
        assertNotEquals(null, withText(root, "Recommended for you"));

        // recommended goods: the first page of 10, the rest when the list reaches its end
        RecyclerView goods = root.findViewById(R.id.rv_home_page);
        // A goods page holds 10 items; reaching 12 after scrolling shows a second page of 2 was
        // appended to the first, not put in its place.
        waitFor("the first goods page", () -> items(goods).size() == 10);
        // Scrolling to the adapter's last position reaches the end of the list, which is what asks
        // for the next page.
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        waitFor("the next goods page", () -> items(goods).size() == 12);

        // pull to refresh: the page is asked again and its goods start over from the first page
        goods.scrollToPosition(0);
        SwipeRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        // setRefreshing(true) does not call the refresh listener, so onRefresh is called directly
        // as a swipe would; isRefreshing going false later shows the answer was handled.
        refresh.setRefreshing(true);
        page.onRefresh();
        // Going from 12 back to 10 shows the refresh replaced the goods with the first page
        // instead of appending to them.
        waitFor("the refreshed page", () -> !refresh.isRefreshing() && items(goods).size() == 10);

        // the second page: diamond area, image rows, the flash sale with its first three goods and a running
        // count-down, and its own goods (the kitchen's)
        View deals = dealsPage(main);
        for (String shown : new String[] {"Phones", "Audio", "Fashion", "Coupons", "Flash sale", "Cotton T-shirt",
                "Denim jeans", "Running sneakers"}) {
            // The text is the failure message, so a failure names the component that did not show.
            assertNotEquals(shown, null, withText(deals, shown));
        }
        // The flash sale lists only its first three goods, so this later one must be absent.
        assertEquals(null, withText(deals, "Leather belt"));
        int imageRows = 0;
        // Each image-row component has its own list, so rows are summed over every shown
        // RecyclerView using the two-column image adapter; 2 is the total.
        for (RecyclerView list : MainScreens.ofType(deals, RecyclerView.class)) {
            if (list.getAdapter() instanceof HomeRowsColumn2ImgAdapter) {
                imageRows += list.getAdapter().getItemCount();
            }
        }
        assertEquals(2, imageRows);
        TextView countdown = deals.findViewById(R.id.tv_remaining_time);
        String before = countdown.getText().toString();
        // The expected form is days, then two-digit hours, minutes and seconds, for example 2d 05h
        // 09m 30s.
        assertTrue(before, before.matches("\\d+d \\d\\dh \\d\\dm \\d\\ds"));
        // A changed text proves the count-down keeps ticking instead of showing a fixed value.
        waitFor("the count-down to tick", () -> !before.contentEquals(countdown.getText()));
        // Each page fragment inflates its own rv_home_page, so a lookup under the deals view finds
        // this page's list, not the first page's.
        RecyclerView kitchen = deals.findViewById(R.id.rv_home_page);
        waitFor("the deals page's goods", () -> items(kitchen).size() == 2);
        List<String> titles = new ArrayList<>();
        for (Object item : items(kitchen)) {
            titles.add(((GoodsList.ItemsBean) item).getProductTitle());
        }
        // These differ from the first page's recommended goods, showing that each page asks for
        // its own goods.
        assertEquals(Arrays.asList("Non-stick frying pan 28 cm", "Stainless steel pot set"), titles);
    }

    @Test
    public void theHomeEntriesOpenTheirPages() {
        MainActivity main = startApp();
        View root = homePageWhenShown(main).requireView();
        // the first banner shows a goods
        ViewPager bannerPages = (ViewPager) ((Banner) root.findViewById(R.id.banner)).getChildAt(0);
        bannerPages.getChildAt(0).performClick();
        // The goods id behind the first banner image reaches the details page as the goods_id
        // string extra.
        assertEquals("g1001", nextStarted(GoodsDetailsActivity.class).getStringExtra("goods_id"));
        // a hot word searches it
        click(main.findViewById(R.id.rv_hot_search), "earbuds");
        Intent search = nextStarted(GlobalSearchResultActivity.class);
        // The keyword travels inside a serialized SearchInfo under search_info, not as a plain
        // string extra.
        assertEquals("earbuds", ((SearchInfo) search.getSerializableExtra("search_info")).getSearchKeyword());

        View deals = dealsPage(main);
        // a diamond entry of a category opens that category's search results
        click(deals, "Phones");
        SearchInfo phones = (SearchInfo) nextStarted(GlobalSearchResultActivity.class).getSerializableExtra("search_info");
        // A one-element list means the search is narrowed to this category alone.
        assertEquals(Arrays.asList("c-phones"), phones.getCategoryIds());
        // one of a topic opens the topic page
        click(deals, "Fashion");
        SearchInfo topic = (SearchInfo) nextStarted(TopicActivityActivity.class).getSerializableExtra("search_info");
        // Template id and type are joined so that one assertion compares both.
        assertEquals("topic-style/2", topic.getTemplateID() + "/" + topic.getTemplateType());
        // the flash sale's "More" opens its promotion page
        click(deals, "More");
        SearchInfo promotion = (SearchInfo) nextStarted(EventPromotionResultActivity.class).getSerializableExtra("search_info");
        assertEquals("act-flash/5", promotion.getTemplateID() + "/" + promotion.getTemplateType());
    }

    @Test
    public void aFailedRefreshKeepsThePage() {
        MainActivity main = startApp();
        HomePageFragment page = homePageWhenShown(main);
        RecyclerView goods = page.requireView().findViewById(R.id.rv_home_page);
        waitFor("the first goods page", () -> items(goods).size() == 10);
        // Stopping the server after the first page has loaded makes the refresh request fail.
        server.stop();

        SwipeRefreshLayout refresh = page.requireView().findViewById(R.id.refreshLayout);
        refresh.setRefreshing(true);
        page.onRefresh();

        waitFor("the refresh to end", () -> !refresh.isRefreshing());
        // A failed refresh must still stop the spinner and keep the 10 goods already shown instead
        // of clearing them.
        assertEquals(10, items(goods).size());
        assertNotEquals(null, withText(page.requireView(), "Recommended for you"));
    }

    @Test
    public void aFailedGoodsPageIsAskedAgainOnRetry() throws Exception {
        MainActivity main = startApp();
        RecyclerView goods = homePageWhenShown(main).requireView().findViewById(R.id.rv_home_page);
        waitFor("the first goods page", () -> items(goods).size() == 10);
        server.stop();
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        // With the server down, reaching the end asks for the next page and fails, and the list
        // then shows a retry footer with this text.
        waitFor("the failed page", () -> withText(goods, "Load failed, tap to retry") != null);

        // startServer points RetrofitClient at the new server, and the field is reassigned so that
        // stop shuts this one down.
        server = AppHost.startServer();
        click(goods, "Load failed, tap to retry");
        // Reaching 12 shows the retry asked for the failed second page, not the first page again.
        waitFor("the next goods page", () -> items(goods).size() == 12);
    }

    /** The "Deals" page of the home tab, selected and shown with its components. */
    static View dealsPage(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        waitFor("the home pages", () -> tabs.getTabCount() == 2);
        // Selecting tab 1 brings page 1 into the ViewPager, so its fragment gets a view that
        // requireView can return.
        tabs.getTabAt(1).select();
        HomePageFragment deals = homePage(main, 1);
        // (the page shows a skeleton in place of its list until its components are there)
        waitFor("the deals page", () -> withText(deals.requireView(), "Running sneakers") != null);
        return deals.requireView();
    }

    private static HomePageFragment homePageWhenShown(MainActivity main) {
        // The first page's heading among the window's texts shows that page 0 has been laid out
        // with its view.
        waitFor("the home page", () -> texts(main).contains("Recommended for you"));
        return homePage(main, 0);
    }
}
