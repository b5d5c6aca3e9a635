/*
 * Drives the app's search flow under Robolectric against a server started before each test and
 * stopped after it. Each test either reaches the search page through the main page's search bar
 * (openSearch) or goes straight on to a result page (searchFor). It then reads the screens back
 * through small helpers: titles turns the result list's adapter items into goods titles, first
 * picks one of them by position, historyOf collects the history words, and clickTab presses a sort
 * or filter tab by its text. The expected titles, orders, layouts and history words are those the
 * server's data must yield.
 */
package com.lanvozo.module_main;

import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_main.MainScreens.click;
import static com.lanvozo.module_main.MainScreens.items;
import static com.lanvozo.module_main.MainScreens.open;
import static com.lanvozo.module_main.MainScreens.startApp;
import static com.lanvozo.module_main.TopicAndPromotionTest.checkBoxTexts;
import static com.lanvozo.module_main.TopicAndPromotionTest.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_shop.ui.activity.ShopDetailsActivity;
import com.lanvozo.module_main.ui.activity.search.GlobalSearchActivity;
import com.lanvozo.module_main.ui.activity.search.GlobalSearchResultActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;

/** The search page (history, hot words, suggestions) and the search results (sort, style, filter). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Set in start before each test and stopped in stop after it, so every test talks to its own
     * server.
     */
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stop() {
        server.stop();
        // Sticky events stay in the default bus across tests run in the same process, so removing
        // them here keeps one test's events from reaching the screens of the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aWordTypedIsSuggestedSearchedAndShown() {
        GlobalSearchActivity search = openSearch();
        // the "found" and the hot words share one place: the answer that comes last is shown
        waitFor("the found or hot words", () -> texts(search).containsAll(Arrays.asList("sneakers", "earbuds", "jeans"))
                || texts(search).containsAll(Arrays.asList("phones", "headphones", "cookware")));

        EditText word = search.findViewById(R.id.et_word);
        // Three letters are enough to ask for suggestions, and the test needs "Running sneakers"
        // among them before it can click it.
        word.setText("sne");
        waitFor("the suggestions", () -> texts(search).contains("Running sneakers"));
        // Clicking a suggestion searches for that whole title, which the result page then shows in
        // its word field.
        click(search.findViewById(R.id.rv_association), "Running sneakers");

        GlobalSearchResultActivity result = open(GlobalSearchResultActivity.class);
        assertEquals("Running sneakers", ((android.widget.TextView) result.findViewById(R.id.tv_word)).getText().toString());
        // Exactly one goods matches the suggested title, so the list must hold that single title
        // and nothing else.
        waitFor("the found goods", () -> titles(result).equals(Arrays.asList("Running sneakers")));

        // a goods' shop opens by its shop id (the results carry no seller id)
        click(list(result), "Style Street");
        Intent shop = AppHost.nextStarted(ShopDetailsActivity.class);
        assertEquals("s4", shop.getStringExtra("shop_id"));
        // The result page puts an empty seller id in the extra, not a missing one.
        assertEquals("", shop.getStringExtra("seller_id"));
    }

    @Test
    public void theResultsSortSwitchStyleAndFilter() {
        // A single letter matches many titles; the server's data gives eight goods for "e", and
        // the later reset must bring back the same eight.
        GlobalSearchResultActivity result = searchFor("e");
        waitFor("the found goods", () -> titles(result).size() == 8);

        // The first press of Price sorts from cheapest to dearest and the second reverses it, so
        // the two waits in this order check that one tab toggles.
        clickTab(result, "Price");
        waitFor("cheapest first", () -> first(result, 0).equals("Leather belt"));
        clickTab(result, "Price");
        waitFor("dearest first", () -> first(result, 0).equals("Nova 5 smartphone 128 GB"));
        clickTab(result, "Sales");
        // Checking the first two places fixes the sales order beyond a single best seller.
        waitFor("best sold first", () -> first(result, 0).equals("Wireless earbuds")
                && first(result, 1).equals("Denim jeans"));

        // The style button swaps the list's layout manager, and a staggered grid manager is what
        // marks the grid style.
        result.findViewById(R.id.iv_show_style).performClick();
        waitFor("the grid", () -> list(result).getLayoutManager() instanceof StaggeredGridLayoutManager);

        // the drawer's brands are those of the goods found; a brand and a price range narrow the search
        RecyclerView brands = result.findViewById(R.id.rv_brand);
        waitFor("the brands", () -> checkBoxTexts(brands).contains("Tune"));
        // tap presses the check box before clicking it, because the lists act on pressed boxes
        // only.
        tap(brands, "Tune");
        waitFor("the Tune goods", () -> titles(result).equals(Arrays.asList("Wireless earbuds", "Over-ear headphones")));
        EditText max = result.findViewById(R.id.et_max_price);
        max.setText("300");
        // Setting the text alone does not rerun the search; the editor's search action is what
        // applies the price bound.
        max.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("the Tune goods to 300", () -> titles(result).equals(Arrays.asList("Wireless earbuds")));
        // Lowering the bound to 100 leaves no Tune goods, which must also bring up the empty
        // view's text.
        max.setText("100");
        max.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("no Tune goods to 100", () -> titles(result).isEmpty() && texts(result).contains("Nothing here yet"));
        // Reset clears both the brand and the price, so the eight goods come back and the empty
        // text goes away.
        result.findViewById(R.id.tv_reset).performClick();
        waitFor("all goods found again", () -> titles(result).size() == 8);
        assertFalse(texts(result).contains("Nothing here yet"));
    }

    @Test
    public void aSearchThatFindsNothingShowsTheEmptyView() {
        GlobalSearchResultActivity result = searchFor("umbrella");

        waitFor("the empty view", () -> texts(result).contains("Nothing here yet"));
        // titles is empty both when the adapter has no items and when the list or its adapter is
        // missing, so this holds in either case.
        assertTrue(titles(result).isEmpty());
    }

    @Test
    public void anEmptySearchDoesNothingAndTheHistoryIsKeptAndCleared() {
        GlobalSearchActivity search = openSearch();
        // Searching with the word field left empty must start no page and leave the history
        // hidden.
        search.findViewById(R.id.tv_search).performClick();
        // Running the main looper's pending work first means that a start posted for later would
        // still be caught by the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.GONE, search.findViewById(R.id.rl_history).getVisibility());

        // "jeans" is searched twice, so the three searches must leave only two words, with jeans
        // before scarf.
        for (String word : new String[] {"jeans", "scarf", "jeans"}) {
            ((EditText) search.findViewById(R.id.et_word)).setText(word);
            search.findViewById(R.id.tv_search).performClick();
            // Each search must start the result page before the next word is typed.
            AppHost.nextStarted(GlobalSearchResultActivity.class);
        }
        // A new search page reads the history again, which proves the words were stored and not
        // only shown.
        GlobalSearchActivity again = openSearch();
        assertEquals(Arrays.asList("jeans", "scarf"), historyOf(again));
        // a word of the history searches again
        click(again.findViewById(R.id.fbl_history), "scarf");
        // The history word reaches the result page inside a SearchInfo extra.
        SearchInfo info = (SearchInfo) AppHost.nextStarted(GlobalSearchResultActivity.class).getSerializableExtra("search_info");
        assertEquals("scarf", info.getSearchKeyword());

        // Deleting asks for confirmation in a dialog, and only the dialog's confirm button clears
        // the history.
        again.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.rl_history).getVisibility());
        // A freshly opened search page shows no words, so the clearing was stored as well.
        assertEquals(new ArrayList<String>(), historyOf(openSearch()));
    }

    /**
     * Starts the app and opens the search page from the main page's search bar, making a new main
     * page on each call.
     */
    private static GlobalSearchActivity openSearch() {
        MainActivity main = startApp();
        main.findViewById(R.id.rl_search_bar).performClick();
        return open(GlobalSearchActivity.class);
    }

    /**
     * Types the word, presses search and returns the result page that opens.
     */
    private static GlobalSearchResultActivity searchFor(String word) {
        GlobalSearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_word)).setText(word);
        search.findViewById(R.id.tv_search).performClick();
        return open(GlobalSearchResultActivity.class);
    }

    /**
     * Collects, in view order, the text of every TextView under the history container.
     */
    private static List<String> historyOf(GlobalSearchActivity search) {
        List<String> words = new ArrayList<>();
        View history = search.findViewById(R.id.fbl_history);
        for (android.widget.TextView word : MainScreens.ofType(history, android.widget.TextView.class)) {
            words.add(word.getText().toString());
        }
        return words;
    }

    private static RecyclerView list(GlobalSearchResultActivity result) {
        return result.findViewById(R.id.recyclerview);
    }

    /**
     * The goods titles in adapter order, empty while the list or its adapter is not there yet, so
     * a wait can call it before the page has loaded.
     */
    private static List<String> titles(GlobalSearchResultActivity result) {
        List<String> titles = new ArrayList<>();
        if (list(result) != null && list(result).getAdapter() != null) {
            for (Object item : items(list(result))) {
                titles.add(((GoodsList.ItemsBean) item).getProductTitle());
            }
        }
        return titles;
    }

    /** The title at this place of the results, or "" when there is none. */
    private static String first(GlobalSearchResultActivity result, int index) {
        List<String> titles = titles(result);
        // With titles [a, b], index 1 gives b and index 2 gives "", so a check on a short or
        // still-empty list is false instead of throwing.
        return titles.size() > index ? titles.get(index) : "";
    }

    /**
     * The sort and filter tabs share one container and are found by their text.
     */
    private static void clickTab(GlobalSearchResultActivity result, String tab) {
        MainScreens.click(result.findViewById(R.id.fbl_tab), tab);
    }
}
