/*
 * Drives the checkout screen end to end under Robolectric. Each test signs in against a fresh
 * ShopServer, then opens SubmitOrderActivity through AppRouter as the cart or goods page would. It
 * acts on the screen's rows and dialogs, then reads back what the server recorded through the
 * app's own Retrofit APIs. The static helpers for building lines, opening a checkout, reading
 * orders, signing in and checking sheet headers are shared with OrderTest, so changing them
 * changes those tests too. Setup must store the init data before signing in. Teardown must clear
 * sticky EventBus events, because the default bus is a process-wide singleton that outlives each
 * test.
 */
package com.lanvozo.module_order;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.onScreen;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.entity.StoreSkuInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_coupon.api.CouponApi;
import com.lanvozo.module_goods.api.GoodsApi;
import com.lanvozo.module_goods.ui.activity.GoodsDetailsActivity;
import com.lanvozo.module_login.api.LoginApi;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_order.api.OrderApi;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.ui.activity.SubmitOrderActivity;
import com.lanvozo.module_order.ui.activity.pay.PaymentResultActivity2;
import com.lanvozo.module_order.ui.activity.pay.PaymentSectionListActivity;
import com.lanvozo.module_user.api.UserApi;
import com.lanvozo.module_user.ui.activity.address.ShippingAddressActivity;
import com.tencent.mmkv.MMKV;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** Checkout (/order/submit_order) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Created in start() and stopped in stop(), so each test begins with the server's own seeded
     * data.
     */
    private ShopServer server;

    @Before
    public void start() throws Exception {
        // Every test in this class runs as this one buyer, whose address and coupons the
        // assertions below depend on.
        server = startSignedIn("ama@mail.example", "secret123");
    }

    /** Starts the server, keeps its init data (currency, pay settings) as the splash does and signs in. */
    static ShopServer startSignedIn(String account, String password) throws Exception {
        // The server has to be up first, since the init-data call on the next line and the sign-in
        // both go to it.
        ShopServer server = AppHost.startServer();
        // blockingFirst waits for the reply, so the data is in MMKV before signIn runs and before
        // any screen opens and reads it.
        MMKV.defaultMMKV().encode("app_init_data", RetrofitClient.getInstance().createRetrofit().create(LoginApi.class)
                .queryInitData().blockingFirst().getData());
        // Signing in last means the init data is already stored when the session starts.
        AppHost.signIn(account, password);
        return server;
    }

    @After
    public void stop() {
        // Stopping per test keeps one test's orders, carts and coupons from leaking into the next.
        server.stop();
        // Sticky events stay on the singleton bus after an activity is gone, so they are cleared
        // here or a later test's screens could receive them.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** A StoreSkuInfo of (skuId, count) pairs, as the cart builds it. */
    static StoreSkuInfo lines(Object... skuAndCount) {
        // The varargs are read in pairs: the even index is the sku id and the odd index is its
        // count. For example, lines("g1005-1", 1, "g1003-1", 2) gives two items with counts "1"
        // and "2".
        StoreSkuInfo info = new StoreSkuInfo();
        List<StoreSkuInfo.SkuItemBean> items = new ArrayList<>();
        for (int i = 0; i < skuAndCount.length; i += 2) {
            StoreSkuInfo.SkuItemBean item = new StoreSkuInfo.SkuItemBean();
            // The cast means a non-String at an even position throws ClassCastException.
            item.setSkuId((String) skuAndCount[i]);
            // String.valueOf turns the count into the text form the entity stores. An odd-length
            // array fails here with ArrayIndexOutOfBoundsException.
            item.setCount(String.valueOf(skuAndCount[i + 1]));
            items.add(item);
        }
        info.setSkuItems(items);
        return info;
    }

    /** Opens the checkout as the cart does and waits for its priced lines. */
    static SubmitOrderActivity checkout(StoreSkuInfo lines, String... shown) {
        // The router only records the start. opened() then pulls that intent and builds the
        // activity from it. true is passed as the cart passes it.
        AppRouter.openSubmitOrder(lines, true);
        return opened(shown);
    }

    /** The checkout just opened, once its priced lines are shown. */
    private static SubmitOrderActivity opened(String... shown) {
        // nextStarted returns the intent the router started, and setup() takes the activity
        // through create, start and resume, so its pricing request is sent.
        SubmitOrderActivity activity = Robolectric.buildActivity(SubmitOrderActivity.class, nextStarted(SubmitOrderActivity.class)).setup().get();
        // The texts only appear once the server's pricing reply is bound. With no texts given,
        // containsAll of an empty list holds at once.
        waitFor("the priced lines", () -> texts(activity).containsAll(List.of(shown)));
        return activity;
    }

    /** The signed-in buyer's orders of one status, newest first, as the order list asks the server. */
    static List<Order.RecordsBean> orders(String status) {
        // Only page 1 is requested. The status string is passed as the server takes it: these
        // tests use "0" for unpaid orders.
        Map<String, String> query = new HashMap<>();
        query.put("pageNum", "1");
        query.put("status", status);
        return RetrofitClient.getInstance().createRetrofit().create(OrderApi.class).getOrderPage(query)
                .blockingFirst().getData().getRecords();
    }

    @Test
    public void theCartsLinesBecomeUnpaidOrdersByStoreWithTheirRemark() {
        // Adding the lines to the cart first lets the last assertion show that submitting removed
        // them from the cart.
        GoodsApi goods = RetrofitClient.getInstance().createRetrofit().create(GoodsApi.class);
        goods.addCart("g1005-1", "1").blockingFirst();
        goods.addCart("g1003-1", "2").blockingFirst();
        // Each store shown gets its own priced row, so the two store names prove the lines were
        // split by store.
        SubmitOrderActivity activity = checkout(lines("g1005-1", 1, "g1003-1", 2), "Kitchen Corner", "Sound House");
        assertTrue(texts(activity).contains("Greater Accra, Accra, Osu, 12 Oxford Street"));
        // 89.00 + 10.00 local freight; 2 x 249.00 + 60.00 air freight.
        assertTrue(texts(activity).contains("GH₵657"));

        // Row 0 is Kitchen Corner's row. Its remark must come back on that store's order and on no
        // other.
        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_msg)).setText("Leave it at the gate");
        activity.findViewById(R.id.btn_submit).performClick();

        // Submitting opens the payment choice with the price and order ids as extras.
        Intent payment = nextStarted(PaymentSectionListActivity.class);
        // 99.00 for Kitchen Corner plus 558.00 for Sound House gives 657.00.
        assertEquals("657.00", payment.getStringExtra("price"));
        List<Order.RecordsBean> unpaid = orders("0");
        // Two stores give two orders, both unpaid until payment.
        assertEquals(2, unpaid.size());
        // The list is newest first, so Kitchen Corner's order, created first, sits at index 1. The
        // intent carries the ids in creation order, the reverse of the list.
        assertEquals(payment.getStringArrayListExtra("order_id_list"), List.of(unpaid.get(1).getId(), unpaid.get(0).getId()));
        assertEquals("Kitchen Corner", unpaid.get(1).getStoreName());
        assertEquals("99.00", unpaid.get(1).getPayAmount());
        assertEquals("Leave it at the gate", unpaid.get(1).getNote());
        assertEquals("558.00", unpaid.get(0).getPayAmount());
        // The cart count drops to "0", so both submitted lines left the cart.
        assertEquals("0", goods.getCartCount().blockingFirst().getData().getAllTotal());
    }

    @Test
    public void buyNowFromAFlashSaleIsPricedAndPaidAtTheActivityPrice() throws Exception {
        // The activity id opens the goods page in its flash-sale mode, which sets the price used
        // below.
        AppRouter.openGoodsDetails("g1009", "act-flash");
        // The goods page is built from the intent the router recorded, like every screen in these
        // tests.
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, nextStarted(GoodsDetailsActivity.class)).setup().get();
        waitFor("the sneakers", () -> texts(goods).contains("Running sneakers"));
        Thread.sleep(1000); // the page opens one spec dialog a second
        goods.findViewById(R.id.btn_buy).performClick();
        // The spec sheet is found by its fragment tag once the buy button has shown it.
        Dialog spec = shownDialog(goods, "goods_spec_dialog");
        // The page selects the size itself. Clicking buy before that would not carry a chosen sku.
        waitFor("the page's size chosen", () -> ((CheckBox) spec.findViewById(R.id.cb_spec)).isChecked());
        spec.findViewById(R.id.tv_buy).performClick();

        // 210.00 (not the sku's 260.00) + 60.00 air freight.
        opened("Running sneakers", "GH₵270").findViewById(R.id.btn_submit).performClick();
        // 210.00 activity price plus 60.00 air freight gives 270.00, so the payment screen charges
        // the flash-sale price.
        assertEquals("270.00", nextStarted(PaymentSectionListActivity.class).getStringExtra("price"));
    }

    @Test
    public void aRowsSendTypeAndCouponArePricedTheCouponIsUsedUpAndEachRemarkStaysWithItsStore() throws Exception {
        // Headphones alone go by sea, the only way they are sent.
        checkout(lines("g1004-1", 1), "Sound House", "Sea freight", "GH₵424");
        // An empty query map and "0" are passed as the app passes them to claim every offered
        // coupon, so the platform coupon is available at checkout.
        Map<String, String> none = new HashMap<>();
        RetrofitClient.getInstance().createRetrofit().create(CouponApi.class).receiveAllCoupons("0", none).blockingFirst();
        // Three lines over two stores: 99.00 at Kitchen Corner, and 609.00 at Sound House with air
        // freight, total 708.
        SubmitOrderActivity activity = checkout(lines("g1005-1", 1, "g1003-1", 1, "g1004-1", 1), "Kitchen Corner", "Sound House", "GH₵708");
        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_msg)).setText("Ring the bell");

        // The earbuds go by air, the headphones by sea: their row takes sea freight (25.00) instead of air (60.00).
        rows.getChildAt(1).findViewById(R.id.distribution).performClick();
        // The send-type sheet is shown with an empty tag, so it is looked up by "".
        Dialog sendTypes = shownDialog(activity, "");
        sheetHeader(sendTypes, "Delivery");
        RecyclerView options = sendTypes.findViewById(R.id.rv_send_type);
        // Option index 1 is sea freight. Tapping the type text selects it before confirming.
        options.getChildAt(1).findViewById(R.id.tv_type).performClick();
        sendTypes.findViewById(R.id.btn_confirm).performClick();
        // 708 − 60.00 air + 25.00 sea = 673.
        waitFor("the sea freight", () -> texts(activity).containsAll(List.of("Sea freight", "GH₵673")));

        // The platform coupon GH₵20 off GH₵200 (the first offered; the instant GH₵5 one is second); the rows
        // take one tap a second (ClickUtils, on the wall clock).
        Thread.sleep(1000);
        rows.getChildAt(1).findViewById(R.id.coupon).performClick();
        Dialog coupons = shownDialog(activity, "couponDialog");
        // The first offered coupon is the GH₵20 one the comment above names.
        CheckBox first = ((RecyclerView) coupons.findViewById(R.id.rv_coupon)).getChildAt(0).findViewById(R.id.check_box);
        // The box is set pressed before the click, as a real touch would leave it.
        first.setPressed(true);
        first.performClick();
        coupons.findViewById(R.id.btn_confirm).performClick();
        // 653 is Sound House's 673 less the 20.00 coupon. 752 is the grand total with Kitchen
        // Corner's 99.00.
        waitFor("the coupon's discount", () -> texts(activity).containsAll(List.of("GH₵653", "GH₵752")));

        activity.findViewById(R.id.btn_submit).performClick();
        nextStarted(PaymentSectionListActivity.class);
        List<Order.RecordsBean> unpaid = orders("0");
        // Sound House's order was created last, so it is first in the newest-first list.
        assertEquals("Sound House", unpaid.get(0).getStoreName());
        assertEquals("653.00", unpaid.get(0).getPayAmount());
        assertEquals("20.00", unpaid.get(0).getPlatformDisAmount());
        // The store given no remark gets an empty note, so the remark did not spread to other
        // rows.
        assertEquals("", unpaid.get(0).getNote());
        assertEquals("Ring the bell", unpaid.get(1).getNote());
        Map<String, String> used = new HashMap<>();
        // Counting coupons with status "1" shows exactly one platform coupon consumed by the
        // order.
        used.put("couponsStatus", "1");
        assertEquals("1", RetrofitClient.getInstance().createRetrofit().create(CouponApi.class).countBuyerCoupons(used)
                .blockingFirst().getData().getPlatformCount());
    }

    @Test
    public void localGoodsArePaidOnDeliveryAndTheOrderGoesStraightToDelivery() {
        // Two of this local item come to GH₵650 at Kitchen Corner.
        SubmitOrderActivity activity = checkout(lines("g1006-1", 2), "Kitchen Corner", "GH₵650");
        activity.findViewById(R.id.btn_submit).performClick();

        // No payment choice opens: the checkout goes straight to the result screen.
        Intent result = nextStarted(PaymentResultActivity2.class);
        // The extras are checked as the result screen receives them.
        assertEquals(2, result.getIntExtra("pay_by", -1));
        assertEquals(0, result.getIntExtra("payment_result", -1));
        // The order is already under status "1", with nothing left under "0", so it skipped the
        // unpaid stage.
        Order.RecordsBean order = orders("1").get(0);
        assertEquals("2", order.getPaymentType());
        assertEquals("650.00", order.getPayAmount());
        assertTrue(orders("0").isEmpty());
    }

    @Test
    public void soldOutGoodsOrNoAddressStopTheCheckout() {
        // This sku has no stock on the server, so pricing is refused.
        AppRouter.openSubmitOrder(lines("g1002-1", 1), true);
        SubmitOrderActivity soldOut = Robolectric.buildActivity(SubmitOrderActivity.class, nextStarted(SubmitOrderActivity.class)).setup().get();
        // The refusal reaches the user only as a toast, so the test waits on the latest toast
        // text.
        waitFor("the server's refusal", () -> "Insufficient stock: Nova 5 lite smartphone 64 GB".equals(ShadowToast.getTextOfLatestToast()));
        // No store name shows, so no priced rows were drawn.
        assertFalse(texts(soldOut).contains("Accra Phones"));

        // With address a1 deleted, the next checkout has no address to use.
        RetrofitClient.getInstance().createRetrofit().create(UserApi.class).deleteAddress("a1").blockingFirst();
        AppRouter.openSubmitOrder(lines("g1005-1", 1), true);
        // Only setup() is needed. The dialog is then found through ShadowDialog.
        Robolectric.buildActivity(SubmitOrderActivity.class, nextStarted(SubmitOrderActivity.class)).setup();
        waitFor("the no-address dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("You have no shipping address yet. Please add one first.",
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The extra defaults to true when absent, so this passes only if the dialog explicitly
        // opened the address list as not editable.
        assertFalse(nextStarted(ShippingAddressActivity.class).getBooleanExtra("address_editable", true));
    }

    /** Checks a bottom sheet's header: its close button on screen with an image, and the title beside it. */
    static void sheetHeader(Dialog sheet, String title) {
        // The close button is fetched through onScreen before its drawable is checked.
        ImageView close = (ImageView) onScreen(sheet.findViewById(R.id.iv_close));
        assertTrue(close.getDrawable() != null);
        // The title is taken as the first child of the close button's parent, so this check
        // depends on that layout order.
        assertEquals(title, ((TextView) ((ViewGroup) close.getParent()).getChildAt(0)).getText().toString());
    }

    /** The dialog of the activity's dialog fragment with this tag, once shown. */
    private static Dialog shownDialog(FragmentActivity activity, String tag) {
        // The fragment is added before its dialog exists, so both must be non-null before the
        // dialog can be used.
        waitFor("the dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        // The lookup is repeated after the wait, since the lambda cannot hand back its result.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }
}
