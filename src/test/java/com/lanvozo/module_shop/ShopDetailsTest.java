/*
 * Drives the shop details page and the pages it opens through Robolectric, against a ShopServer
 * that each test gets fresh from AppHost.startServer and stops afterwards. Each page is reached
 * the way the app reaches it: an AppRouter call or a click starts an intent, nextStarted hands
 * that intent back, and the activity is built from it. Texts arrive from network calls, so tests
 * poll with waitFor rather than asserting at once. What the screen shows is then checked against
 * the server through blocking Retrofit calls, so a visible change is confirmed as stored.
 */
package com.lanvozo.module_shop;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_coupon.api.CouponApi;
import com.lanvozo.module_login.ui.LoginActivity;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_main.ui.activity.SplashActivity;
import com.lanvozo.module_main.ui.activity.search.GlobalSearchActivity;
import com.lanvozo.module_main.ui.activity.search.GlobalSearchResultActivity;
import com.lanvozo.module_shop.api.ShopApi;
import com.lanvozo.module_shop.ui.activity.ShopDetailsActivity;
import com.lanvozo.module_shop.ui.activity.ShopInfoActivity;
import com.lanvozo.module_user.api.UserApi;
import com.lanvozo.module_user.entity.CollectShop;
import com.lanvozo.module_user.ui.activity.collect.CollectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** The shop details page (/shop/shop_details) and the pages it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailsTest {
    private ShopServer server;

    /**
     * Runs before every test, so each test starts from the server's initial data and earlier
     * follows or claims don't carry over.
     */
    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stop() {
        server.stop();
        // Sticky events outlive the activities that posted them, so they are cleared here to keep
        // them out of the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Opens the shop as the goods details, cart and order pages do, and waits for its header. */
    private static ShopDetailsActivity openShop(String shopId, String sellerId, boolean showGoods, String name) {
        // Only fires the routing intent; the activity exists once it is built from the intent
        // nextStarted returns for that class.
        AppRouter.openShopDetails(shopId, sellerId, showGoods);
        ShopDetailsActivity activity = Robolectric.buildActivity(ShopDetailsActivity.class, nextStarted(ShopDetailsActivity.class)).setup().get();
        // The header name comes from the server, so polling for it ensures the page has loaded
        // before the caller clicks anything.
        waitFor("the header of " + name, () -> texts(activity).contains(name));
        return activity;
    }

    /** The server's follow state of a shop as the signed-in buyer sees it. */
    private static String isAttention(String shopId, String userId) {
        // Tests read "1" as followed and "0" as not followed.
        Map<String, String> query = new HashMap<>();
        query.put("storeId", shopId);
        query.put("userId", userId);
        return RetrofitClient.getInstance().createRetrofit().create(ShopApi.class).findBuyerInfo(query)
                .blockingFirst().getData().getIsAttention();
    }

    /**
     * Reads only page 1, which is enough for the one or two shops these tests follow.
     */
    private static List<CollectShop.RecordsBean> followedShops() {
        return RetrofitClient.getInstance().createRetrofit().create(UserApi.class).getCollectedShops(1)
                .blockingFirst().getData().getRecords();
    }

    private static CouponInfo.RecordsBean storeCoupon(String shopId) {
        Map<String, String> query = new HashMap<>();
        query.put("storeId", shopId);
        query.put("offerDimension", "1");
        // Takes the first record, so it throws if the shop's collection centre lists no coupon.
        return RetrofitClient.getInstance().createRetrofit().create(CouponApi.class).listCollectionCenter(query)
                .blockingFirst().getData().getRecords().get(0);
    }

    @Test
    public void followingAShopShowsItFollowedAndInTheFollowedListAndUnfollowingUndoesIt() {
        // The signed-in buyer is checked on the server as user "10001" below.
        AppHost.signIn("ama@mail.example", "secret123");
        ShopDetailsActivity shop = openShop("s1", "seller-1", false, "Accra Phones");
        // Starts at one follower, so a follow must move the count to two.
        assertTrue(texts(shop).containsAll(Arrays.asList("1 Followers", "+ Follow")));

        // The same view both follows and unfollows, depending on the current state.
        shop.findViewById(R.id.tv_follow).performClick();
        waitFor("followed", () -> texts(shop).containsAll(Arrays.asList("2 Followers", "Followed")));
        assertEquals("1", isAttention("s1", "10001"));
        // The followed list is a separate page, so finding the shop there shows the follow reached
        // the server and not just the button.
        AppRouter.openCollection(1);
        CollectActivity list = Robolectric.buildActivity(CollectActivity.class, nextStarted(CollectActivity.class)).setup().get();
        waitFor("the shop in the followed list", () -> texts(list).contains("Accra Phones"));

        shop.findViewById(R.id.tv_follow).performClick();
        waitFor("unfollowed", () -> texts(shop).containsAll(Arrays.asList("1 Followers", "+ Follow")));
        assertEquals("0", isAttention("s1", "10001"));
        // Empty because, in this data, this buyer follows no other shop.
        assertTrue(followedShops().isEmpty());
    }

    @Test
    public void theStoreCouponPopsUpAndGetClaimsIt() {
        AppHost.signIn("ama@mail.example", "secret123");
        ShopDetailsActivity shop = openShop("s1", "seller-1", false, "Accra Phones");
        // The pop-up opens by itself once the page loads, with no click.
        waitFor("the coupon pop-up", () -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        // The dialog is not an activity, so its texts are collected from its window's view tree.
        assertTrue(viewTexts(popup.getWindow().getDecorView()).contains("Spend 1000, save 50"));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.iv_coupon).getVisibility());

        popup.findViewById(R.id.tv_go).performClick();
        // Hiding the coupon icon is the page's signal that the claim finished.
        waitFor("the coupon claimed", () -> shop.findViewById(R.id.iv_coupon).getVisibility() == View.GONE);
        assertEquals("Coupons received successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        assertEquals("1", storeCoupon("s1").getIsReceive());
    }

    @Test
    public void theShopSearchFindsOnlyThisShopsGoods() {
        // The app's start loads the init data that the search result page reads.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Takes the intent the splash page starts, so the next start this test looks up is the
        // shop's.
        nextStarted(MainActivity.class);
        ShopDetailsActivity shop = openShop("s1", "seller-1", false, "Accra Phones");
        shop.findViewById(R.id.rl_search).performClick();
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, nextStarted(GlobalSearchActivity.class)).setup().get();

        ((EditText) search.findViewById(com.lanvozo.module_main.R.id.et_word)).setText("e");
        search.findViewById(com.lanvozo.module_main.R.id.tv_search).performClick();
        GlobalSearchResultActivity results = Robolectric.buildActivity(GlobalSearchResultActivity.class, nextStarted(GlobalSearchResultActivity.class)).setup().get();
        waitFor("the shop's goods", () -> texts(results).contains("Nova 5 smartphone 128 GB"));
        assertFalse(texts(results).contains("Wireless earbuds"));
    }

    @Test
    public void theHomeTabShowsTheShopsDecoratedPage() {
        // With showGoods false and a decorated shop, the page opens on the Home tab.
        ShopDetailsActivity shop = openShop("s1", "seller-1", false, "Accra Phones");
        waitFor("the decorated page", () -> texts(shop).containsAll(Arrays.asList("Phone deals", "Nova 5 smartphone 128 GB", "57 sold")));
        assertTrue(texts(shop).containsAll(Arrays.asList("Home", "Products")));
    }

    @Test
    public void theProductsTabListsTheShopsGoods() {
        ShopDetailsActivity shop = openShop("s1", "seller-1", false, "Accra Phones");
        waitFor("the decorated page", () -> texts(shop).contains("Phone deals"));

        shop.findViewById(R.id.ll_product).performClick();
        // "Sold out" shows that goods with no stock are still listed.
        waitFor("the goods list", () -> texts(shop).containsAll(Arrays.asList("Nova 5 lite smartphone 64 GB", "Sold out")));
        // The decorated content is gone, so the Products tab replaced it rather than adding to it.
        assertFalse(texts(shop).contains("Phone deals"));
        assertFalse(texts(shop).contains("Wireless earbuds"));
    }

    @Test
    public void theShopInfoPageShowsTheShop() {
        // Shop s2 is used because it has no followers and no decoration.
        ShopDetailsActivity shop = openShop("s2", "seller-2", false, "Sound House");
        shop.findViewById(R.id.rl_shop).performClick();
        ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class, nextStarted(ShopInfoActivity.class)).setup().get();
        waitFor("the shop info", () -> texts(info).containsAll(Arrays.asList("Shop information", "Sound House", "0 Followers")));
    }

    @Test
    public void aGuestIsSentToLoginToFollowOrClaimAndNothingChanges() {
        // No one signs in here; the seller id is passed as an empty string.
        ShopDetailsActivity shop = openShop("s1", "", false, "Accra Phones");
        assertTrue(texts(shop).contains("+ Follow"));

        shop.findViewById(R.id.tv_follow).performClick();
        // Both the follow and the claim open the login page with the same "from" value of 2.
        assertEquals(2, nextStarted(LoginActivity.class).getIntExtra("from", 0));
        waitFor("the coupon pop-up", () -> ShadowDialog.getLatestDialog() != null);
        // A guest still gets the coupon pop-up; only its claim button is redirected to login.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go).performClick();
        assertEquals(2, nextStarted(LoginActivity.class).getIntExtra("from", 0));

        // After both attempts the count, the follow state, the coupon icon and the server's claim
        // flag are all unchanged.
        assertTrue(texts(shop).containsAll(Arrays.asList("1 Followers", "+ Follow")));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.iv_coupon).getVisibility());
        assertEquals("0", storeCoupon("s1").getIsReceive());
    }

    @Test
    public void theGoodsTabComesFirstWithoutDecorationOrWhenAskedFor() {
        // Shop s2 has no decorated page, so it opens straight on its goods, with no tab bar, no
        // coupon icon and no pop-up.
        ShopDetailsActivity plain = openShop("s2", "seller-2", false, "Sound House");
        waitFor("the goods list", () -> texts(plain).containsAll(Arrays.asList("Wireless earbuds", "Over-ear headphones")));
        assertEquals(View.GONE, plain.findViewById(R.id.navigation_bar).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.iv_coupon).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(texts(plain).contains("Nova 5 smartphone 128 GB"));

        // Shop s1 is decorated, but showGoods true still puts the goods first; the tab bar stays
        // visible and the Home content is not loaded.
        ShopDetailsActivity decorated = openShop("s1", "seller-1", true, "Accra Phones");
        waitFor("the goods list", () -> texts(decorated).contains("Nova 5 lite smartphone 64 GB"));
        assertEquals(View.VISIBLE, decorated.findViewById(R.id.navigation_bar).getVisibility());
        assertFalse(texts(decorated).contains("Phone deals"));
    }

    @Test
    public void unfollowingFromTheFollowedListGoesThroughTheShopService() {
        // This buyer, checked on the server as "10003", follows two shops, so the list can be seen
        // to keep one.
        AppHost.signIn("esi@mail.example", "esi-pass1");
        AppRouter.openCollection(1);
        CollectActivity list = Robolectric.buildActivity(CollectActivity.class, nextStarted(CollectActivity.class)).setup().get();
        waitFor("the followed shops", () -> texts(list).containsAll(Arrays.asList("Accra Phones", "Kitchen Corner")));

        RecyclerView rows = list.findViewById(com.lanvozo.module_user.R.id.rv_shop);
        View accra = null;
        // Only rows attached to the RecyclerView are children here; the last one whose texts
        // include the name is kept.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (viewTexts(rows.getChildAt(i)).contains("Accra Phones")) {
                accra = rows.getChildAt(i);
            }
        }
        // The long click comes first, and only then is the row's cancel view clicked.
        accra.performLongClick();
        accra.findViewById(com.lanvozo.module_user.R.id.tv_cancel_collect).performClick();
        waitFor("the shop gone from the list", () -> !texts(list).contains("Accra Phones"));
        assertTrue(texts(list).contains("Kitchen Corner"));
        // Unfollowing from the list changes the same follow state the shop page reads.
        assertEquals("0", isAttention("s1", "10003"));
        // One shop remains, Kitchen Corner.
        assertEquals(1, followedShops().size());
    }

    /** The texts of the shown TextViews under a view (a dialog's window, a list row). */
    private static List<String> viewTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view is skipped with all its children, even children that are marked visible
        // themselves.
        if (view.getVisibility() == View.VISIBLE) {
            // EditText is a TextView too, so typed text is included; empty texts are dropped.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(viewTexts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
