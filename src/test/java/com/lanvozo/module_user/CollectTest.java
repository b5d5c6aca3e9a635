/*
 * Drives the user module's favourites screens (collected goods and followed shops), the recently
 * viewed list and the quick spec dialog of a favourite through Robolectric, against a shop server
 * that start brings up before every test. Each test signs in, routes to a screen with AppRouter,
 * then builds the activity from the intent that nextStarted returns and works on its list rows.
 * Results are checked twice where it matters: on the server, by reading the records back through
 * the API, and on screen, by polling with waitFor. stop drains the main looper before stopping the
 * server and clears sticky EventBus events, so nothing queued or posted reaches the next test.
 */
package com.lanvozo.module_user;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_user.UserScreens.api;
import static com.lanvozo.module_user.UserScreens.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.entity.StoreSkuInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_goods.api.GoodsApi;
import com.lanvozo.module_goods.entity.CartGoods;
import com.lanvozo.module_goods.ui.activity.GoodsDetailsActivity;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_order.ui.activity.SubmitOrderActivity;
import com.lanvozo.module_user.entity.CollectShop;
import com.lanvozo.module_user.entity.CollectionGoods;
import com.lanvozo.module_user.entity.RecentlyViewed;
import com.lanvozo.module_user.ui.activity.RecentlyViewedActivity;
import com.lanvozo.module_user.ui.activity.collect.CollectActivity;
import com.lanvozo.module_user.ui.fragment.CollectGoodsFragment;
import com.lanvozo.module_user.ui.fragment.CollectShopFragment;
import com.lanvozo.module_user.ui.widget.GoodsSpecDialogInUser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    /**
     * One server per test, created in start and stopped in stop.
     */
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stop() {
        // Runs work still queued on the main looper while the server is up, so callbacks left by
        // the test's clicks do not run against a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // The default EventBus is a singleton that outlives a test in the same JVM, so sticky
        // events posted here would otherwise be delivered to the next test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * The tests pass 0 before working on the goods tab and 1 before working on the shops tab.
     * setup() takes the activity through create, start and resume, so its fragments and views
     * exist when this returns.
     */
    private static CollectActivity openCollection(int tab) {
        AppRouter.openCollection(tab);
        return Robolectric.buildActivity(CollectActivity.class, nextStarted(CollectActivity.class)).setup().get();
    }

    /**
     * Looks only at the activity's top-level support fragments, not child fragments, and returns
     * the first that is an instance of the type. Throwing AssertionError with the simple name
     * makes a missing tab fail the test with a readable message instead of a later
     * NullPointerException.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tap on a check box (the lists react only to pressed boxes). */
    private static void tap(View box) {
        box.setPressed(true);
        box.performClick();
        // Released again after the click, so the box does not stay pressed for later taps.
        box.setPressed(false);
    }

    /**
     * Must follow a click that opens a dialog. getLatestDialog gives the most recent dialog shown,
     * or null if none has been shown.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Reads page 1 of the collected goods straight from the server and appends " (top)" to pinned
     * records, so one list equality checks both order and pin state. For example, a pinned earbuds
     * record followed by an unpinned pan gives ["Wireless earbuds (top)", "Non-stick frying pan 28
     * cm"]. blockingFirst waits on the test thread for the response.
     */
    private static List<String> collectedGoods() {
        List<String> names = new ArrayList<>();
        for (CollectionGoods.RecordsBean record : api().getCollectedGoods(1).blockingFirst().getData().getRecords()) {
            names.add(record.getProductName() + (record.getIsTop().equals("1") ? " (top)" : ""));
        }
        return names;
    }

    /**
     * Same as collectedGoods, but for page 1 of the followed shops, keyed by store name.
     */
    private static List<String> followedShops() {
        List<String> names = new ArrayList<>();
        for (CollectShop.RecordsBean record : api().getCollectedShops(1).blockingFirst().getData().getRecords()) {
            names.add(record.getStoreName() + (record.getIsTop().equals("1") ? " (top)" : ""));
        }
        return names;
    }

    @Test
    public void aFavouriteGoodsPinnedComesFirstAndOneRemovedInEditModeIsGone() {
        AppHost.signIn("ama@mail.example", "secret123");
        CollectActivity collect = openCollection(0);
        View page = fragment(collect, CollectGoodsFragment.class).requireView();
        RecyclerView goods = page.findViewById(R.id.rv_goods);

        // The long press must be handled (return true); it brings up the row's option buttons,
        // including the pin button used next.
        assertTrue(row(goods, "Wireless earbuds").performLongClick());
        row(goods, "Wireless earbuds").findViewById(R.id.tv_top).performClick();
        // Polls the server until the pinned goods are listed first and marked top.
        waitFor("the pinned goods first", () -> collectedGoods().equals(List.of("Wireless earbuds (top)", "Non-stick frying pan 28 cm")));
        // The returned row is dropped; the call only looks up a row showing the cancel-pin label,
        // which the pinned row is expected to show after the refresh.
        row(goods, collect.getString(R.string.cancel_top));

        // The title bar's right text switches the list into edit mode, where the row check boxes
        // and the delete button are used.
        collect.getRightText().performClick();
        tap(row(goods, "Non-stick frying pan 28 cm").findViewById(R.id.checkbox));
        page.findViewById(R.id.tv_delete).performClick();
        confirm();
        // Checked on the server first and then on screen, since the list may refresh after the
        // server has already dropped the record.
        waitFor("the removed goods gone", () -> collectedGoods().equals(List.of("Wireless earbuds (top)")));
        waitFor("the list without it", () -> !texts(collect).contains("Non-stick frying pan 28 cm"));
    }

    @Test
    public void aFollowedShopPinnedComesFirstAndOneUnfollowedIsGone() {
        AppHost.signIn("esi@mail.example", "esi-pass1");
        CollectActivity collect = openCollection(1);
        RecyclerView shops = fragment(collect, CollectShopFragment.class).requireView().findViewById(R.id.rv_shop);

        row(shops, "Kitchen Corner").performLongClick();
        row(shops, "Kitchen Corner").findViewById(R.id.tv_top).performClick();
        waitFor("the pinned shop first", () -> followedShops().equals(List.of("Kitchen Corner (top)", "Accra Phones")));
        row(shops, collect.getString(R.string.cancel_top));

        // Unlike deleting goods, unfollowing through the row's option is not followed by
        // confirm(); the test expects the server to drop the shop directly.
        row(shops, "Accra Phones").performLongClick();
        row(shops, "Accra Phones").findViewById(R.id.tv_cancel_collect).performClick();
        waitFor("the unfollowed shop gone", () -> followedShops().equals(List.of("Kitchen Corner (top)")));
    }

    @Test
    public void aSecondLongPressOnAFollowedShopClosesItsOptions() {
        AppHost.signIn("esi@mail.example", "esi-pass1");
        CollectActivity collect = openCollection(1);
        RecyclerView shops = fragment(collect, CollectShopFragment.class).requireView().findViewById(R.id.rv_shop);

        row(shops, "Kitchen Corner").performLongClick();
        // The first long press should make the row's option area visible.
        waitFor("the options shown", () -> row(shops, "Kitchen Corner").findViewById(R.id.collect_option).getVisibility() == View.VISIBLE);
        row(shops, "Kitchen Corner").performLongClick();
        // The same gesture a second time on the same row should hide the options again, with
        // visibility going to GONE rather than INVISIBLE.
        waitFor("the options closed", () -> row(shops, "Kitchen Corner").findViewById(R.id.collect_option).getVisibility() == View.GONE);
    }

    @Test
    public void tickingEveryShopTicksTheShopsSelectAllAndNotTheGoods() {
        AppHost.signIn("esi@mail.example", "esi-pass1");
        CollectActivity collect = openCollection(1);
        View shopPage = fragment(collect, CollectShopFragment.class).requireView();
        View goodsPage = fragment(collect, CollectGoodsFragment.class).requireView();
        RecyclerView shops = shopPage.findViewById(R.id.rv_shop);
        // Finds the row first so the list has loaded before edit mode is switched on.
        row(shops, "Accra Phones");
        collect.getRightText().performClick();

        tap(row(shops, "Accra Phones").findViewById(R.id.check_box));
        // With one of the two shops ticked, the shop page's select-all stays off.
        assertFalse(((CheckBox) shopPage.findViewById(R.id.cb_all)).isChecked());
        tap(row(shops, "Kitchen Corner").findViewById(R.id.check_box));
        // Ticking the last shop turns the select-all on. The goods page's own select-all stays
        // off, so the two tabs keep separate selection state.
        assertTrue(((CheckBox) shopPage.findViewById(R.id.cb_all)).isChecked());
        assertFalse(((CheckBox) goodsPage.findViewById(R.id.cb_all)).isChecked());
    }

    @Test
    public void recentlyViewedRecordsAreListedLatestFirstAndDeletedInEditMode() {
        AppHost.signIn("ama@mail.example", "secret123");
        AppRouter.openRecentlyViewed();
        RecentlyViewedActivity viewed = Robolectric.buildActivity(RecentlyViewedActivity.class, nextStarted(RecentlyViewedActivity.class)).setup().get();
        RecyclerView records = viewed.findViewById(R.id.rv_recently_viewed);
        // Looks up a row of the list before the screen's texts are read for the order check below.
        row(records, "Over-ear headphones");
        List<String> shown = texts(viewed);
        // The order in which texts(viewed) lists the titles stands for their order on screen: the
        // later viewed record should come before the earlier one.
        assertTrue(shown.indexOf("Stainless steel pot set") < shown.indexOf("Over-ear headphones"));

        viewed.getRightText().performClick();
        tap(row(records, "Over-ear headphones").findViewById(R.id.checkbox));
        viewed.findViewById(R.id.tv_delete).performClick();
        confirm();
        waitFor("the deleted record gone", () -> !texts(viewed).contains("Over-ear headphones"));
        List<String> left = new ArrayList<>();
        // Reads what the server still holds after the delete, in the order it returns.
        for (RecentlyViewed.RecordsBean record : api().getRecentlyViewed(1).blockingFirst().getData().getRecords()) {
            left.add(record.getGoodTitle());
        }
        assertEquals(List.of("Stainless steel pot set", "Nova 5 smartphone 128 GB"), left);
    }

    @Test
    public void aGoodsPageOpenedComesFirstInRecentlyViewedOnce() {
        AppHost.signIn("ama@mail.example", "secret123");
        // Opening the details page of this goods is expected to record it as viewed on the server.
        AppRouter.openGoodsDetailsById("g1004");
        ActivityController<GoodsDetailsActivity> goods = Robolectric.buildActivity(GoodsDetailsActivity.class,
                nextStarted(GoodsDetailsActivity.class)).setup();
        waitFor("the goods page", () -> texts(goods.get()).contains("Over-ear headphones"));
        // Takes the details activity through pause, stop and destroy before the recently viewed
        // list is opened.
        goods.pause().stop().destroy();

        AppRouter.openRecentlyViewed();
        RecentlyViewedActivity viewed = Robolectric.buildActivity(RecentlyViewedActivity.class, nextStarted(RecentlyViewedActivity.class)).setup().get();
        row(viewed.findViewById(R.id.rv_recently_viewed), "Stainless steel pot set");
        List<String> shown = texts(viewed);
        assertTrue(shown.indexOf("Over-ear headphones") < shown.indexOf("Stainless steel pot set"));
        // Equal first and last positions mean the title appears only once, so viewing it again
        // does not add a duplicate record.
        assertEquals(shown.indexOf("Over-ear headphones"), shown.lastIndexOf("Over-ear headphones"));
    }

    @Test
    public void recentlyViewedWithoutRecordsShowsTheEmptyState() {
        AppHost.signIn("esi@mail.example", "esi-pass1");
        AppRouter.openRecentlyViewed();
        RecentlyViewedActivity viewed = Robolectric.buildActivity(RecentlyViewedActivity.class, nextStarted(RecentlyViewedActivity.class)).setup().get();
        // An account with no records should show the shared empty-state text instead of rows.
        waitFor("the empty state", () -> texts(viewed).contains(viewed.getString(R.string.base_status_empty)));
    }

    /** Opens the quick spec dialog of a favourite goods and picks its spec. */
    private static GoodsSpecDialogInUser pickSpec(CollectGoodsFragment goodsTab, String goods, String spec) {
        row(goodsTab.requireView().findViewById(R.id.rv_goods), goods).findViewById(R.id.iv_cart).performClick();
        // Waits until the fragment under the tag is of the expected type and its Dialog has been
        // created; requireDialog below needs both.
        waitFor("the spec dialog", () -> goodsTab.getChildFragmentManager().findFragmentByTag("GoodsSpecDialog") instanceof GoodsSpecDialogInUser
                && ((GoodsSpecDialogInUser) goodsTab.getChildFragmentManager().findFragmentByTag("GoodsSpecDialog")).getDialog() != null);
        GoodsSpecDialogInUser dialog = (GoodsSpecDialogInUser) goodsTab.getChildFragmentManager().findFragmentByTag("GoodsSpecDialog");
        // The dialog puts back an earlier choice after 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView specs = dialog.requireDialog().findViewById(R.id.rv_spec);
        // The row lookup makes sure the spec list has been filled before clickText searches it.
        row(specs, spec);
        // Clicks the view in the spec list whose text matches, chosen by the depth-first search in
        // clickText.
        clickText(specs, spec);
        return dialog;
    }

    @Test
    public void theQuickSpecDialogOfAFavouriteAddsTheChosenSkuToTheCartOrBuysIt() {
        AppHost.signIn("ama@mail.example", "secret123");
        CollectActivity collect = openCollection(0);
        CollectGoodsFragment goodsTab = fragment(collect, CollectGoodsFragment.class);

        pickSpec(goodsTab, "Non-stick frying pan 28 cm", "28 cm").requireDialog().findViewById(R.id.tv_add_cart).performClick();

        // Adding to the cart is confirmed by the success toast.
        waitFor("the added toast", () -> collect.getString(R.string.t_add_shopping_cart_successfully).equals(ShadowToast.getTextOfLatestToast()));
        // The cart count is read through the goods API, outside this module, and should be 1 after
        // the single add.
        assertEquals("1", RetrofitClient.getInstance().createRetrofit().create(GoodsApi.class).getCartCount().blockingFirst().getData().getAllTotal());

        // Waits until the first dialog is gone, so the next findFragmentByTag in pickSpec finds
        // the new dialog and not the old one.
        waitFor("the dialog closed", () -> goodsTab.getChildFragmentManager().findFragmentByTag("GoodsSpecDialog") == null);
        pickSpec(goodsTab, "Wireless earbuds", "Black").requireDialog().findViewById(R.id.tv_buy).performClick();
        // Buy starts the order submit screen with the chosen SKU in the "store_sku_info" extra;
        // nextStarted returns that intent and the first SKU item is checked for id and a count of
        // 1.
        StoreSkuInfo.SkuItemBean bought = ((StoreSkuInfo) nextStarted(SubmitOrderActivity.class).getSerializableExtra("store_sku_info"))
                .getSkuItems().get(0);
        assertEquals("g1003-1", bought.getSkuId());
        assertEquals("1", bought.getCount());
    }

    @Test
    public void aSpecTakenBackInTheQuickDialogIsNotAddedToTheCart() {
        AppHost.signIn("ama@mail.example", "secret123");
        CollectActivity collect = openCollection(0);
        GoodsSpecDialogInUser dialog = pickSpec(fragment(collect, CollectGoodsFragment.class), "Wireless earbuds", "Black");
        RecyclerView specs = dialog.requireDialog().findViewById(R.id.rv_spec);
        // Clicking the already chosen spec again takes the choice back, so the add-to-cart press
        // that follows should add nothing.
        clickText(row(specs, "Black"), "Black");
        dialog.requireDialog().findViewById(R.id.tv_add_cart).performClick();
        // Then a different spec is chosen and added, which is the only item the cart should end up
        // holding.
        clickText(row(specs, "White"), "White");
        dialog.requireDialog().findViewById(R.id.tv_add_cart).performClick();

        waitFor("the added toast", () -> collect.getString(R.string.t_add_shopping_cart_successfully).equals(ShadowToast.getTextOfLatestToast()));
        List<CartGoods.StoreListBean> cart = RetrofitClient.getInstance().createRetrofit().create(GoodsApi.class).findCartList("1")
                .blockingFirst().getData().getStoreList();
        // One store with one product means the add made while no spec was chosen added nothing.
        assertEquals(1, cart.size());
        assertEquals(1, cart.get(0).getProducts().size());
        assertEquals("g1003-2", cart.get(0).getProducts().get(0).getProductSku());
    }

    /**
     * Searches the view tree depth-first and clicks the first TextView whose text equals the given
     * text, returning performClick's result. If that click is not handled (false), the search goes
     * on to later siblings. With no match anywhere it returns false, and pickSpec ignores the
     * result.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
