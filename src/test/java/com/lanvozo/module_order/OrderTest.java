/*
 * Tests the buyer's order screens under Robolectric, with a fresh server and signed-in buyer per
 * test through CheckoutTest's setup. Orders come from the server's seeded data, such as
 * o9001–o9004 and o9101, or from placeOrder, which submits straight through OrderApi without
 * opening the checkout. Screens are opened through AppRouter and rebuilt from the intent
 * nextStarted returns. shown reads the ids a list tab's OrderAdapter holds, while
 * CheckoutTest.orders reads the server, so each test checks both what is displayed and what was
 * recorded. In these tests tab 0 lists every order, tab 1 the unpaid, tab 3 the finished and tab 4
 * the cancelled.
 */
package com.lanvozo.module_order;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.onScreen;
import static com.lanvozo.module_main.AppHost.scrolledTo;
import static com.lanvozo.module_main.AppHost.standsOut;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_order.CheckoutTest.lines;
import static com.lanvozo.module_order.CheckoutTest.orders;
import static com.lanvozo.module_order.CheckoutTest.sheetHeader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.entity.StoreSkuInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.InputPayPasswordDialog;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_order.adapter.OrderAdapter;
import com.lanvozo.module_order.api.OrderApi;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.ui.activity.LogisticsTrackingActivity;
import com.lanvozo.module_order.ui.activity.OrderDetailsActivity;
import com.lanvozo.module_order.ui.activity.OrderListActivity;
import com.lanvozo.module_order.ui.activity.SubmitOrderActivity;
import com.lanvozo.module_order.ui.activity.comment.CommentCenterActivity;
import com.lanvozo.module_order.ui.activity.pay.PaymentResultActivity2;
import com.lanvozo.module_order.ui.activity.pay.PaymentSectionListActivity;
import com.lanvozo.module_order.ui.activity.search.SearchOrderActivity;
import com.lanvozo.module_order.ui.activity.search.SearchOrderListActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;

/** The buyer's orders: list by status, search, details, logistics, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Started in start() and stopped in stop(), so seeded orders are back in their first state for
     * each test.
     */
    private ShopServer server;

    @Before
    public void start() throws Exception {
        // Reuses CheckoutTest's setup so init data and sign-in happen in the same order for both
        // classes.
        server = CheckoutTest.startSignedIn("ama@mail.example", "secret123");
    }

    @After
    public void stop() {
        // Stopping the server discards orders placed or changed by this test.
        server.stop();
        // Sticky events on the default bus would otherwise reach screens opened by the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Submits the lines for online payment through the app's OrderApi, as the checkout does: the new order's id. */
    static String placeOrder(String skuId, int count) {
        // One sku gives one store and so one order, which is why only the first returned id is
        // taken.
        StoreSkuInfo info = lines(skuId, count);
        // Address a1 is set directly here, where the checkout screen would pick it.
        info.setAddressId("a1");
        // Payment type "1" marks the order as paid online, so it stays unpaid until paid.
        info.setPaymentType("1");
        // The entity is sent as JSON text, the form submitOrder takes. blockingFirst waits for the
        // new order to exist.
        return RetrofitClient.getInstance().createRetrofit().create(OrderApi.class).submitOrder(JsonUtils.toJson(info))
                .blockingFirst().getData().getOrderIds().get(0);
    }

    /** The order list at a tab, as the Me tab opens it, once the tab shows these orders. */
    static OrderListActivity orderList(int tab, String... ids) {
        // The router records the start. The list is then built from that intent, as when the Me
        // tab opens it.
        AppRouter.openOrderListAt(tab);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, nextStarted(OrderListActivity.class)).setup().get();
        // The ids must match exactly and in order, so an extra, missing or reordered order keeps
        // the wait going.
        waitFor("the orders " + List.of(ids), () -> shown(activity, tab).equals(List.of(ids)));
        return activity;
    }

    /** The ids of the orders a tab of the list shows, in their order. */
    static List<String> shown(OrderListActivity activity, int tab) {
        // Each tab is a fragment of the pager's adapter. getItem(tab) gives the fragment for that
        // index.
        ViewPager pager = activity.findViewById(R.id.vp_order);
        // A page whose view has not been created yet gives null and so an empty list, not a
        // failure. Callers wait and check again.
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
        RecyclerView.Adapter<?> adapter = page == null ? null : ((RecyclerView) page.findViewById(R.id.rv_order)).getAdapter();
        List<String> ids = new ArrayList<>();
        // An adapter that is not yet an OrderAdapter also yields an empty list.
        if (adapter instanceof OrderAdapter) {
            for (Order.RecordsBean order : ((OrderAdapter) adapter).getData()) {
                ids.add(order.getId());
            }
        }
        return ids;
    }

    @Test
    public void theListShowsTheOrdersByStatusTabAndDateRange() {
        // The placed order is newest, so it comes ahead of the seeded ones in tab 0.
        String unpaid = placeOrder("g1005-1", 1);
        OrderListActivity activity = orderList(0, unpaid, "o9002", "o9001", "o9004", "o9003");
        RecyclerView rows = ((FragmentStatePagerAdapter) ((ViewPager) activity.findViewById(R.id.vp_order)).getAdapter())
                .getItem(0).getView().findViewById(R.id.rv_order);
        // A row only has a view holder once the RecyclerView has laid it out, so the test waits
        // for it.
        waitFor("the unpaid row", () -> rows.findViewHolderForAdapterPosition(0) != null);
        // An unpaid order does not offer after-sale.
        assertFalse(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_refund_after_sale).isShown());
        // Scrolling makes row 1 bound even when it lies below the fold.
        rows.scrollToPosition(1);
        waitFor("the row of o9002, to be reviewed", () -> rows.findViewHolderForAdapterPosition(1) != null);
        View toReview = rows.findViewHolderForAdapterPosition(1).itemView;
        assertFalse(toReview.findViewById(R.id.tv_pay).isShown() || toReview.findViewById(R.id.tv_cancel_order).isShown()
                || toReview.findViewById(R.id.tv_confirm_receipt).isShown());
        // A finished order awaiting review shows none of the pay, cancel or receipt buttons, yet
        // still offers after-sale.
        assertTrue(toReview.findViewById(R.id.tv_refund_after_sale).isShown()); // its items can still be applied for
        // Tab 1 holds only the new unpaid order, and tab 3 the two finished seeded ones.
        assertEquals(List.of(unpaid), shown(activity, 1));
        assertEquals(List.of("o9004", "o9003"), shown(activity, 3));
        assertTrue(shown(activity, 2).isEmpty() && shown(activity, 4).isEmpty());

        // onScreen wraps the filter icon before the click opens the date drawer.
        onScreen(activity.findViewById(R.id.iv_filter)).performClick();
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)); // drawing frames moves the drawer
        waitFor("the date filter to slide in", () -> {
            activity.getWindow().getDecorView().draw(frame);
            return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.END);
        });
        RecyclerView ranges = activity.findViewById(R.id.rv_screen);
        for (int pick = 0; pick < 2; pick++) { // the week, then again once Reset has cleared it
            CheckBox week = ranges.getChildAt(0).findViewById(R.id.cb_date);
            // The box is set pressed before the click, as a real touch would leave it.
            week.setPressed(true);
            week.performClick();
            if (pick == 0) {
                // Reset is pressed after the first pick, and the loop's second pass picks the week
                // again, so Reset is shown to clear the choice.
                onScreen(activity.findViewById(R.id.tv_reset)).performClick();
                waitFor("the range cleared", () -> !((CheckBox) ranges.getChildAt(0).findViewById(R.id.cb_date)).isChecked());
            }
        }
        // Confirming applies the range to the tabs.
        onScreen(activity.findViewById(R.id.tv_determine)).performClick();
        // Only the order placed today falls in this week. Tab 3's seeded orders drop out.
        waitFor("this week's orders only", () -> shown(activity, 0).equals(List.of(unpaid)) && shown(activity, 3).isEmpty());
        onScreen(activity.findViewById(R.id.iv_finish)).performClick();
        // The back icon finishes the list.
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void checkedUnpaidOrdersArePaidTogether() {
        // The second order placed is newer, so tab 1 lists the wallet first.
        String shirt = placeOrder("g1007-1", 1);
        String wallet = placeOrder("g1010-1", 1);
        OrderListActivity activity = orderList(1, wallet, shirt);

        RecyclerView rows = ((FragmentStatePagerAdapter) ((ViewPager) activity.findViewById(R.id.vp_order)).getAdapter())
                .getItem(1).getView().findViewById(R.id.rv_order);
        // Both rows are checked with a pressed-then-clicked box, like a touch.
        for (int row = 0; row < 2; row++) {
            CheckBox check = rows.getChildAt(row).findViewById(R.id.checkbox);
            check.setPressed(true);
            check.performClick();
        }
        activity.findViewById(R.id.btn_pay).performClick();

        Intent payment = nextStarted(PaymentSectionListActivity.class);
        // The ids go in list order, newest first.
        assertEquals(List.of(wallet, shirt), payment.getStringArrayListExtra("order_id_list"));
        // The list passes the summed price with one decimal, unlike the checkout's two-decimal
        // form.
        assertEquals("125.0", payment.getStringExtra("price"));
        // The payment screen is built from the intent the list started, so it pays both orders at
        // once.
        PaymentSectionListActivity pay = Robolectric.buildActivity(PaymentSectionListActivity.class, payment).setup().get();
        // The wallet balance text shows once the payment methods have loaded.
        waitFor("the wallet", () -> texts(pay).contains("GH₵150.00"));
        ((RecyclerView) pay.findViewById(R.id.rv_payment)).getChildAt(0).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        ((InputPayPasswordDialog) ShadowDialog.getLatestDialog()).getEditText().setText("135790");
        nextStarted(PaymentResultActivity2.class);
        // Both orders leave status "0" and move together to "1", so one payment settled both.
        assertTrue(orders("0").isEmpty());
        assertEquals(2, orders("1").size());
        assertTrue(orders("1").stream().allMatch(order -> "1".equals(order.getShowAfterSale()))); // paid: open to after-sale
    }

    @Test
    public void searchFindsTheOrdersByKeywordAndKeepsTheHistory() {
        // The seeded buyer starts with four orders in tab 0.
        OrderListActivity list = orderList(0, "o9002", "o9001", "o9004", "o9003");
        list.findViewById(R.id.rl_search).performClick();
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class, nextStarted(SearchOrderActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.et_word)).setText("  nova ");
        search.findViewById(R.id.tv_search).performClick();

        Intent found = nextStarted(SearchOrderListActivity.class);
        // The keyword reaches the results screen trimmed to "nova".
        assertEquals("nova", found.getStringExtra("keyword"));
        SearchOrderListActivity results = Robolectric.buildActivity(SearchOrderListActivity.class, found).setup().get();
        waitFor("the two phone orders", () -> {
            RecyclerView rows = results.findViewById(R.id.rv_order);
            // Two seeded orders match "nova", and o9004 comes first.
            return rows != null && rows.getAdapter() instanceof OrderAdapter && ((OrderAdapter) rows.getAdapter()).getData().size() == 2
                    && ((OrderAdapter) rows.getAdapter()).getData().get(0).getId().equals("o9004");
        });

        // A fresh search screen with an empty intent still shows "nova", so the history outlives
        // the earlier search screen.
        SearchOrderActivity again = Robolectric.buildActivity(SearchOrderActivity.class, new Intent()).setup().get();
        assertTrue(texts(again).contains("nova"));
        onScreen(again.findViewById(R.id.iv_delete)).performClick();
        // Clearing the history asks for confirmation, and the test confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(texts(again).contains("nova"));
    }

    @Test
    public void anUnpaidOrdersDetailsOfferPaymentAndItsCancellationMovesItToTheCancelledTab() {
        // A freshly placed order is unpaid, so its details offer pay and cancel.
        String id = placeOrder("g1005-1", 1);
        AppRouter.openOrderDetails(id);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, nextStarted(OrderDetailsActivity.class)).setup().get();
        waitFor("the unpaid order", () -> texts(details).containsAll(List.of("Unpaid", "Non-stick frying pan 28 cm", "Cancel order")));
        // The right button on an unpaid order pays: the payment screen gets just this order's id.
        details.findViewById(R.id.btn_right).performClick();
        assertEquals(List.of(id), nextStarted(PaymentSectionListActivity.class).getStringArrayListExtra("order_id_list"));

        // The left button is cancel. It opens the reason sheet.
        details.findViewById(R.id.tv_left).performClick();
        sheetHeader(reasons(details), "Cancel order");
        // The sheet's cancel button closes it without cancelling the order.
        onScreen(reasons(details).findViewById(R.id.btn_cancel)).performClick();
        // The test waits for the old fragment to go, so reasons() below finds the newly shown
        // sheet and not the closed one.
        waitFor("the reasons to close", () -> details.getSupportFragmentManager().findFragmentByTag("CancelOrderReasonListDialog") == null);
        details.findViewById(R.id.tv_left).performClick();
        Dialog reasons = reasons(details);
        ((RecyclerView) reasons.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        reasons.findViewById(R.id.btn_confirm).performClick();
        // Cancelling closes the details page.
        waitFor("the details to close", details::isFinishing);

        // The cancelled order now shows in tab 4, and on the server under status "5".
        assertEquals(List.of(id), shown(orderList(4, id), 4));
        assertEquals("Wrong address or contact details", orders("5").get(0).getCancelReason());
    }

    /** The details page's sheet of cancel reasons, once it is open. */
    private static Dialog reasons(OrderDetailsActivity details) {
        // The sheet is found by its fragment tag once the details page has added it.
        waitFor("the reasons", () -> details.getSupportFragmentManager().findFragmentByTag("CancelOrderReasonListDialog") != null);
        // The lookup is repeated after the wait, since the lambda cannot hand back its result.
        return ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("CancelOrderReasonListDialog")).getDialog();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShippedOrdersWaybillIsTrackedAndItsReceiptMovesItToDone() {
        // This test signs in as a second buyer, the one who owns the shipped seeded order o9101.
        AppHost.signIn("esi@mail.example", "esi-pass1");
        AppRouter.openOrderDetails("o9101");
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, nextStarted(OrderDetailsActivity.class)).setup().get();
        waitFor("the shipped order", () -> texts(details).containsAll(List.of("To receive", "Confirm receipt",
                "Shipped by ExampleExpress from Kitchen Corner")));
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy icon must be scrolled into view before it can be clicked.
        standsOut(scrolledTo(details.findViewById(R.id.iv_copy))).performClick();
        // Copying puts the order number on the system clipboard.
        assertEquals("SO202406080101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        details.findViewById(R.id.rl_logistics).performClick();
        Intent tracking = nextStarted(LogisticsTrackingActivity.class);
        // The details pass the waybill number to the tracking screen as delivery_sn.
        assertEquals("EX610101", tracking.getStringExtra("delivery_sn"));
        LogisticsTrackingActivity track = Robolectric.buildActivity(LogisticsTrackingActivity.class, tracking).setup().get();
        waitFor("the waybill", () -> texts(track).containsAll(List.of("Tracking No.: EX610101", "Shipped by ExampleExpress from Kitchen Corner")));
        standsOut(onScreen(track.findViewById(R.id.iv_copy))).performClick();
        // The tracking screen's copy icon replaces the clipboard with the waybill number.
        assertEquals("EX610101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // On a shipped order the left button confirms receipt. The page then shows the order
        // completed.
        details.findViewById(R.id.tv_left).performClick();
        waitFor("the received order", () -> texts(details).contains("Completed") && texts(details).contains("Delivered to Esi Owusu"));
        // The received order now shows in tab 3 with the finished orders.
        assertEquals(List.of("o9101"), shown(orderList(3, "o9101"), 3));
    }

    @Test
    public void aFinishedOrderOffersBuyAgainAndAReviewAndCanBeDeleted() {
        // Tab 3's row 0 is o9004.
        OrderListActivity activity = orderList(3, "o9004", "o9003");
        RecyclerView rows = ((FragmentStatePagerAdapter) ((ViewPager) activity.findViewById(R.id.vp_order)).getAdapter())
                .getItem(3).getView().findViewById(R.id.rv_order);

        rows.getChildAt(0).findViewById(R.id.tv_buy).performClick();
        // Buy again opens a checkout with the order's sku in store_sku_info.
        StoreSkuInfo again = (StoreSkuInfo) nextStarted(SubmitOrderActivity.class).getSerializableExtra("store_sku_info");
        assertEquals("g1002-1", again.getSkuItems().get(0).getSkuId());
        // The review button opens the review centre.
        rows.getChildAt(0).findViewById(R.id.tv_evaluation).performClick();
        nextStarted(CommentCenterActivity.class);

        onScreen(rows.getChildAt(0).findViewById(R.id.iv_delete)).performClick();
        // Deleting asks for confirmation, and the test confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Only o9003 remains in the tab after the list reloads.
        waitFor("the order to go", () -> shown(activity, 3).equals(List.of("o9003")));
        // The server no longer lists o9004 under status "4", so the deletion reached the server.
        assertFalse(orders("4").stream().anyMatch(order -> order.getId().equals("o9004")));
    }

    @Test
    public void theMeTabCountsTheUnpaidOrders() {
        // One unpaid order is placed before the main screen opens, so the badge has a count to
        // load.
        placeOrder("g1005-1", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_me).performClick();
        // The badge must show "1" and be visible. A count alone on a hidden badge does not pass.
        waitFor("the unpaid count", () -> "1".equals(((TextView) main.findViewById(R.id.tv_pay_count)).getText().toString())
                && main.findViewById(R.id.tv_pay_count).getVisibility() == View.VISIBLE);
    }
}
