/*
 * Walks the categories tab under Robolectric. The app starts at the splash page and MainActivity
 * is built from the intent it starts. Tapping a top category narrows the list to its children, and
 * tapping a child starts the search result page with a category id. The result page must then load
 * the goods for that id, showing both cookware goods and leaving out the earbuds.
 */
package com.lanvozo.module_goods;

import static com.lanvozo.module_goods.GoodsHost.closeAll;
import static com.lanvozo.module_goods.GoodsHost.open;
import static com.lanvozo.module_goods.GoodsHost.row;
import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_main.ui.activity.SplashActivity;
import com.lanvozo.module_main.ui.activity.search.GlobalSearchResultActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

/** The categories tab (/goods/category_fragment), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stop() {
        // Pages are closed before the server stops, and sticky events are cleared, so none of them
        // reach the next test.
        closeAll();
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aTopCategoryShowsItsChildrenAndAChildOpensItsGoods() {
        open(SplashActivity.class, null);
        // The main page is built from the intent the splash page started, not from a fresh one.
        MainActivity activity = open(MainActivity.class, nextStarted(MainActivity.class));
        activity.findViewById(R.id.ll_categories).performClick();
        waitFor("the categories", () -> texts(activity).containsAll(List.of("Electronics", "Home & Kitchen", "Phones & Audio", "Headphones")));

        row(activity, "Home & Kitchen").performClick();
        // The other top category's children must be gone, not only the new ones shown.
        waitFor("the kitchen's children", () -> texts(activity).contains("Cookware") && !texts(activity).contains("Headphones"));
        row(activity, "Cookware").performClick();

        Intent intent = nextStarted(GlobalSearchResultActivity.class);
        // The tap sends "c-kitchen" as the only category id in the SearchInfo extra.
        assertEquals(List.of("c-kitchen"), ((SearchInfo) intent.getSerializableExtra("search_info")).getCategoryIds());
        GlobalSearchResultActivity result = open(GlobalSearchResultActivity.class, intent);
        waitFor("the cookware", () -> texts(result).containsAll(List.of("Non-stick frying pan 28 cm", "Stainless steel pot set")));
        assertFalse(texts(result).contains("Wireless earbuds"));
    }
}
