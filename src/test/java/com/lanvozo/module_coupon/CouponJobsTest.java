/*
 * Drives the coupon screens end to end under Robolectric. Each test starts a ShopServer through
 * AppHost, signs in when needed, opens a screen through AppRouter and builds the activity from the
 * intent the router started. Helpers find what is on screen: tab switches a tab screen's pager and
 * returns its list, row waits for a laid-out row with a given text, and shown collects the visible
 * texts. api and myCoupons call CouponApi directly, either to set coupons up or to confirm what
 * the server recorded after a click. After each test the opened activities are destroyed, the
 * server is stopped and sticky EventBus events are removed.
 */
package com.lanvozo.module_coupon;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.onScreen;
import static com.lanvozo.module_main.AppHost.scrolledTo;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.base.BaseTabActivity;
import com.lanvozo.module_common.entity.coupon.CouponCenterCount;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.CouponDialog;
import com.lanvozo.module_coupon.api.CouponApi;
import com.lanvozo.module_coupon.ui.CouponCenterActivity;
import com.lanvozo.module_coupon.ui.CouponHistoryActivity;
import com.lanvozo.module_coupon.ui.MyCouponActivity;
import com.lanvozo.module_coupon.ui.group.GroupBuyCenterActivity;
import com.lanvozo.module_goods.ui.activity.GoodsDetailsActivity;
import com.lanvozo.module_login.ui.LoginActivity;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_main.ui.activity.HtmlTextActivity;
import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_order.ui.activity.OrderDetailsActivity;
import com.lanvozo.module_order.ui.widget.GroupOrderShareDialog;
import com.lanvozo.module_shop.ui.activity.ShopDetailsActivity;

import java.util.ArrayList;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** Coupon centre, my coupons, history, group buys and the coupon dialogs (module_coupon), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {
    private ShopServer server;
    /**
     * Every activity built by open, kept so that stop can destroy it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stop() {
        opened.forEach(ActivityController::destroy);
        server.stop();
        // Sticky events outlive the activities, so they are cleared to keep one test's events from
        // reaching the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Builds the activity the app has just started through its router. */
    private <T extends Activity> T open(Class<T> type) {
        // nextStarted supplies the intent the router started for this class, so the built activity
        // gets the same extras a real launch would. setup then takes it through create, start and
        // resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, nextStarted(type)).setup();
        opened.add(controller);
        return controller.get();
    }

    private static CouponApi api() {
        // Uses the app's own RetrofitClient, so these direct calls go to the same server the
        // screens use.
        return RetrofitClient.getInstance().createRetrofit().create(CouponApi.class);
    }

    /** The signed-in buyer's coupons in one state ("0" unused), as the server counts them. */
    private static CouponCenterCount myCoupons(String status) {
        Map<String, String> query = new HashMap<>();
        query.put("couponsStatus", status);
        // blockingFirst waits for the first emission, so the count reflects the server's state
        // once this request has finished.
        return api().countBuyerCoupons(query).blockingFirst().getData();
    }

    /** Selects one tab of a tab screen (its list loads when first shown) and returns its list. */
    private static RecyclerView tab(BaseTabActivity activity, int index) {
        // The pager is switched first, so the page is shown and its list starts loading before its
        // view is looked up.
        activity.viewPager.setCurrentItem(index);
        return ((FragmentStatePagerAdapter) activity.viewPager.getAdapter()).getItem(index).getView().findViewById(R.id.recyclerview);
    }

    /** The shown row of the list that has a TextView with this text (waits for it). */
    private static View row(RecyclerView list, String text) {
        // A one-element array lets the lambda hand the matched row back, since the lambda cannot
        // assign a local.
        View[] found = new View[1];
        waitFor("a row showing " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // The match is on whole texts, not substrings: row(list, "5") needs a TextView
                // whose text is exactly "5". Only the list's laid-out children are searched, so a
                // row that was never laid out is not found.
                if (shown(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The texts of the shown TextViews under a view. */
    private static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        // Views that are GONE or INVISIBLE are skipped along with all their children, and empty
        // TextViews add nothing.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theCentreListsTheCouponsOnOfferAndGetPutsOneAmongMyCoupons() {
        AppHost.signIn("ama@mail.example", "secret123");
        AppRouter.openCouponCenter();
        CouponCenterActivity centre = open(CouponCenterActivity.class);
        waitFor("the counts", () -> texts(centre).containsAll(List.of("All(3)", "Store coupons(1)", "Platform coupons(2)")));
        // Three coupons are on offer, one store and two platform. The row showing exactly "5" is
        // the one with no minimum spend.
        assertEquals("No minimum spend", text(row(tab(centre, 0), "5"), R.id.tv_condition));

        row(tab(centre, 0), "Spend over 200").findViewById(R.id.tv_collect).performClick();
        // Get turns the button into Use once the server has the coupon. myCoupons then confirms
        // that one unused platform coupon belongs to the buyer.
        waitFor("the coupon taken", () -> "Use".equals(text(row(tab(centre, 0), "Spend over 200"), R.id.tv_collect)));
        assertEquals("Coupons received successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("1", myCoupons("0").getPlatformCount());
        // A taken platform coupon is used on the main page.
        row(tab(centre, 0), "Spend over 200").findViewById(R.id.tv_collect).performClick();
        nextStarted(MainActivity.class);

        AppRouter.openMyCoupon();
        MyCouponActivity mine = open(MyCouponActivity.class);
        // My coupons then counts only the coupon just taken, WELCOME20.
        waitFor("the coupon among mine", () -> texts(mine).containsAll(List.of("All(1)", "Coupon No.: WELCOME20")));
    }

    @Test
    public void myCouponsCountEachTabAndLinkToTheInstructionsTheHistoryAndTheCentre() {
        AppHost.signIn("ama@mail.example", "secret123");
        // The buyer's coupons are set up through CouponApi before the screen opens, so My coupons
        // finds three: one store coupon and two platform coupons.
        api().receiveAllCoupons("0", new HashMap<>()).blockingFirst();
        api().receiveCoupon("cp3").blockingFirst();
        AppRouter.openMyCoupon();
        MyCouponActivity mine = open(MyCouponActivity.class);
        waitFor("the counts", () -> texts(mine).containsAll(List.of("All(3)", "Store coupons(1)", "Platform coupons(2)")));
        // Tab 1 lists store coupons only and tab 2 platform coupons only. Each tab's list is read
        // after switching to that tab.
        View store = row(tab(mine, 1), "Coupon No.: PHONES50");
        assertFalse(shown(tab(mine, 1)).contains("Coupon No.: WELCOME20"));
        RecyclerView platform = tab(mine, 2);
        waitFor("the platform coupons", () -> shown(platform).containsAll(List.of("Coupon No.: WELCOME20", "Coupon No.: SAVE5")));

        // An unused store coupon is used in its shop.
        store.findViewById(R.id.tv_collect).performClick();
        // The store coupon's button opens the shop it belongs to, s1. The right title text opens
        // the instructions as HTML.
        assertEquals("s1", nextStarted(ShopDetailsActivity.class).getStringExtra("shop_id"));
        mine.getRightText().performClick();
        assertTrue(nextStarted(HtmlTextActivity.class).getStringExtra("html_text").startsWith("<p>Claim coupons in the coupon centre"));
        mine.findViewById(R.id.tv_record).performClick();
        nextStarted(CouponHistoryActivity.class);
        mine.findViewById(R.id.tv_coupon_center).performClick();
        nextStarted(CouponCenterActivity.class);
    }

    @Test
    public void theHistoryHoldsTheUsedAndTheExpiredCouponsThatMyCouponsLeaveOut() {
        AppHost.signIn("esi@mail.example", "esi-pass1");
        AppRouter.openMyCoupon();
        MyCouponActivity mine = open(MyCouponActivity.class);
        // This buyer has no unused coupon, so My coupons shows a count of zero and its empty text.
        waitFor("no coupon to use", () -> texts(mine).containsAll(List.of("All(0)", "Nothing here yet")));

        mine.findViewById(R.id.tv_record).performClick();
        CouponHistoryActivity history = open(CouponHistoryActivity.class);
        // History tab 0 holds used coupons and tab 1 expired ones, and each coupon appears only
        // under its own state.
        View used = row(tab(history, 0), "Platform coupon: instant discount");
        assertTrue(shown(used).contains("Used"));
        assertFalse(shown(tab(history, 0)).contains("Platform coupon: spend and save"));
        View expired = row(tab(history, 1), "Platform coupon: spend and save");
        assertTrue(shown(expired).containsAll(List.of("Spend 100, save 10", "Expired")));
    }

    @Test
    public void theGroupBuyCentreListsTheRunningGroupsAndJoinOpensTheGoods() {
        AppRouter.openGroupCenter();
        GroupBuyCenterActivity groups = open(GroupBuyCenterActivity.class);
        RecyclerView list = groups.findViewById(R.id.recyclerview);
        View pan = row(list, "Non-stick frying pan 28 cm");
        // A running group shows its size and Join, with the finished-group info GONE.
        assertTrue(shown(pan).containsAll(List.of("2-person group", "Join")));
        assertEquals(View.GONE, pan.findViewById(R.id.group_finish_info).getVisibility());
        View scarf = row(list, "Wool scarf");
        // A sold-out group keeps the space of its Join button but hides it as INVISIBLE, and shows
        // the sold-out text with its total.
        assertEquals(View.INVISIBLE, scarf.findViewById(R.id.btn_join_group).getVisibility());
        assertTrue(shown(scarf).containsAll(List.of("Sold out", "All 30 sold out at 2024-06-20 18:30:00")));

        pan.findViewById(R.id.btn_join_group).performClick();
        // Join opens the group's goods, passing that goods id.
        assertEquals("g1005", nextStarted(GoodsDetailsActivity.class).getStringExtra("goods_id"));
    }

    @Test
    public void theGoodsCouponDialogListsTheGoodsCouponsAndGetTakesOne() {
        AppHost.signIn("ama@mail.example", "secret123");
        AppRouter.openGoodsDetailsById("g1001");
        GoodsDetailsActivity goods = open(GoodsDetailsActivity.class);
        // Waiting on rl_coupon's visibility keeps the click from landing before the goods' coupons
        // are on screen.
        waitFor("the coupons of the goods", () -> goods.findViewById(R.id.rl_coupon).getVisibility() == View.VISIBLE);

        goods.findViewById(R.id.rl_coupon).performClick();
        RecyclerView coupons = couponDialog(goods).findViewById(R.id.rv_coupon);
        row(coupons, "Spend 1000, save 50").findViewById(R.id.tv_collect).performClick();
        // rl_collected showing marks the coupon as taken in the dialog. The server then counts one
        // unused store coupon.
        waitFor("the coupon taken", () -> row(coupons, "Spend 1000, save 50").findViewById(R.id.rl_collected).getVisibility() == View.VISIBLE);
        assertEquals("1", myCoupons("0").getStoreCount());
    }

    @Test
    public void aSignedInBuyerOnTheMainPageTakesThePlatformCouponsItShows() {
        AppHost.signIn("ama@mail.example", "secret123");
        AppRouter.openMainPage(0);
        open(MainActivity.class);
        // Opening the main page while signed in brings up a CouponDialog without any click. The
        // count of 2 afterwards shows its platform coupons were already taken.
        waitFor("the coupon pop-up", () -> ShadowDialog.getLatestDialog() instanceof CouponDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(shown(popup.getWindow().getDecorView()).containsAll(List.of("Spend 200, save 20", "No minimum spend", "View")));
        assertEquals("2", myCoupons("0").getPlatformCount());
    }

    @Test
    public void aGroupOrderShowsItsGroupAndTheCouponUsedOnIt() {
        AppHost.signIn("esi@mail.example", "esi-pass1");
        AppRouter.openOrderDetails("o9005");
        OrderDetailsActivity order = open(OrderDetailsActivity.class);
        // The order's group section shows the group id, its 1/2 count and a member's name.
        waitFor("the group", () -> texts(order).containsAll(List.of("gh-1", "1/2", "Esi Owusu")));
        waitFor("the coupon used", () -> texts(order).contains("Platform coupon: instant discount"));

        // Sharing the group hands out a link to the goods with the group.
        assertEquals("Share", ((TextView) scrolledTo(order.findViewById(R.id.group_share))).getText().toString());
        // The click sits inside waitFor and repeats on each poll until the latest dialog is a
        // GroupOrderShareDialog that is showing.
        waitFor("the share dialog", () -> {
            order.findViewById(R.id.group_share).performClick();
            return ShadowDialog.getLatestDialog() instanceof GroupOrderShareDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(shown(share.getWindow().getDecorView()).containsAll(List.of("Copy link", "Copy text", "Facebook")));
        for (int option : new int[] {R.id.ll_copy_link, R.id.ll_copy_content, R.id.ll_facebook}) {
            // Each of the three share options must be shown on screen and have an icon drawable as
            // its first child.
            waitFor("the share option", () -> onScreen(share.findViewById(option)).isShown());
            assertTrue(((ImageView) ((ViewGroup) share.findViewById(option)).getChildAt(0)).getDrawable() != null);
        }
        share.findViewById(R.id.ll_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) order.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts a link into the clipboard that ends with the goods id and group head id,
        // g1005 and gh-1.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("details?goodId=g1005&groupHeadId=gh-1"));
    }

    @Test
    public void withoutSignInGetOpensTheLoginAndTakesNothing() {
        AppRouter.openCouponCenter();
        CouponCenterActivity centre = open(CouponCenterActivity.class);
        row(tab(centre, 0), "Spend over 200").findViewById(R.id.tv_collect).performClick();
        // Without sign-in, Get opens the login page and the button still reads Get, so nothing was
        // taken.
        nextStarted(LoginActivity.class);
        assertEquals("Get", text(row(tab(centre, 0), "Spend over 200"), R.id.tv_collect));

        AppRouter.openGoodsDetailsById("g1001");
        GoodsDetailsActivity goods = open(GoodsDetailsActivity.class);
        waitFor("the coupons of the goods", () -> goods.findViewById(R.id.rl_coupon).getVisibility() == View.VISIBLE);
        goods.findViewById(R.id.rl_coupon).performClick();
        RecyclerView coupons = couponDialog(goods).findViewById(R.id.rv_coupon);
        row(coupons, "Spend 1000, save 50").findViewById(R.id.tv_collect).performClick();
        nextStarted(LoginActivity.class);
        // The same holds in the goods coupon dialog: the login page opens and rl_collected stays
        // GONE.
        assertEquals(View.GONE, row(coupons, "Spend 1000, save 50").findViewById(R.id.rl_collected).getVisibility());
    }

    /** The goods details' coupon dialog, once shown. */
    private static View couponDialog(GoodsDetailsActivity goods) {
        DialogFragment[] dialog = new DialogFragment[1];
        // The wait lasts until the fragment tagged goodsDetails exists and its Dialog has been
        // created. The array carries the fragment out of the lambda.
        waitFor("the coupon dialog", () -> (dialog[0] = (DialogFragment) goods.getSupportFragmentManager()
                .findFragmentByTag("goodsDetails")) != null && dialog[0].getDialog() != null);
        return dialog[0].getDialog().getWindow().getDecorView();
    }
}
