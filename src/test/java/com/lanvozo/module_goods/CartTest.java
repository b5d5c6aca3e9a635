/*
 * Drives the cart tab of MainActivity under Robolectric, against the ShopServer that AppHost
 * starts for each test. Each test signs in, fills the cart through the goods API with openCart,
 * then taps rows. It checks both the shown total and the server's cart as read by skus(cart()).
 * Totals are matched with endsWith, and the asserts fix the prices: the phone line costs 1899, an
 * earbuds unit 249, the pan 89 and a pot set 320. Teardown closes pages, stops the server and
 * clears sticky EventBus events, so nothing carries into the next test.
 */
package com.lanvozo.module_goods;

import static com.lanvozo.module_goods.GoodsHost.cart;
import static com.lanvozo.module_goods.GoodsHost.closeAll;
import static com.lanvozo.module_goods.GoodsHost.dialog;
import static com.lanvozo.module_goods.GoodsHost.goodsApi;
import static com.lanvozo.module_goods.GoodsHost.open;
import static com.lanvozo.module_goods.GoodsHost.pause;
import static com.lanvozo.module_goods.GoodsHost.press;
import static com.lanvozo.module_goods.GoodsHost.row;
import static com.lanvozo.module_goods.GoodsHost.skus;
import static com.lanvozo.module_goods.GoodsHost.withText;
import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.StoreSkuInfo;
import com.lanvozo.module_goods.ui.SimilarGoodsActivity;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_main.ui.activity.MainActivity;
import com.lanvozo.module_order.ui.activity.SubmitOrderActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

/** The cart tab (/goods/cart) and its three pages, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stop() {
        // Pages left open would still take the cart's events in the next test.
        closeAll();
        server.stop();
        // Sticky events stay in the default bus after the test ends, so they are removed here.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Signs Ama in, puts the lines (sku, quantity, ...) in her cart and opens the cart tab of the main page. */
    private static MainActivity openCart(Object... lines) {
        AppHost.signIn("ama@mail.example", "secret123");
        // Lines come in (sku, quantity) pairs, so the index steps by two; an odd count of
        // arguments would read past the end. Quantities are turned into strings for addCart, and
        // blockingFirst waits for each add before the next starts.
        for (int i = 0; i < lines.length; i += 2) {
            goodsApi().addCart((String) lines[i], String.valueOf(lines[i + 1])).blockingFirst();
        }
        MainActivity activity = open(MainActivity.class, null);
        activity.findViewById(R.id.ll_cart).performClick();
        // Either shop name showing means the cart list has loaded, whichever lines were added.
        waitFor("the cart", () -> texts(activity).contains("Accra Phones") || texts(activity).contains("Kitchen Corner"));
        return activity;
    }

    /**
     * Returns the whole text of the total; callers compare only its end with endsWith.
     */
    private static String total(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_total_price)).getText().toString();
    }

    @Test
    public void theCartListsItsLinesByShopAndACountChangedOrALineDeletedChangesTheTotal() {
        // The starting total is 1899 + 2 × 249 + 89 = 2486.
        MainActivity activity = openCart("g1001-1", 1, "g1003-1", 2, "g1005-1", 1);
        assertTrue(texts(activity).containsAll(List.of("Accra Phones", "Sound House", "Kitchen Corner", "Cart(3)")));
        waitFor("the total", () -> total(activity).endsWith("2486"));

        // One more phone adds 1899, so 2486 + 1899 = 4385, and the server line becomes quantity 2.
        row(activity, "Nova 5 smartphone 128 GB").findViewById(R.id.tv_add).performClick();
        waitFor("the new total", () -> total(activity).endsWith("4385"));
        assertTrue(skus(cart()).contains("g1001-1x2"));

        // The long click reveals the row's actions, such as the delete button tapped next.
        row(activity, "Non-stick frying pan 28 cm").performLongClick();
        row(activity, "Non-stick frying pan 28 cm").findViewById(R.id.tv_delete).performClick();
        waitFor("the line gone", () -> !texts(activity).contains("Kitchen Corner"));
        // The server now lists the earbuds line before the phone line, and removing the pan gives
        // 4385 - 89 = 4296.
        assertEquals(List.of("g1003-1x2", "g1001-1x2"), skus(cart()));
        waitFor("the total without it", () -> total(activity).endsWith("4296"));
    }

    @Test
    public void checkingAShopOrAllChecksItsLinesForTheTotalAndTheCheckout() {
        MainActivity activity = openCart("g1001-1", 1, "g1003-1", 2);
        waitFor("the total", () -> total(activity).endsWith("2397"));

        View shopRow = row(activity, "Accra Phones");
        // Unchecking the phone's shop leaves only the earbuds, 2 × 249 = 498. On the server the
        // phone's entry gains a trailing dash, and the select-all step below takes it away again.
        press(shopRow.findViewById(R.id.cb_shop));
        waitFor("the total without the phone", () -> total(activity).endsWith("498"));
        assertEquals(List.of("g1003-1x2", "g1001-1x1-"), skus(cart()));

        // Checkout carries only the checked lines, so the order page gets the single earbuds sku
        // with is_from_cart set.
        activity.findViewById(R.id.btn_checkout).performClick();
        Intent checkout = nextStarted(SubmitOrderActivity.class);
        StoreSkuInfo info = (StoreSkuInfo) checkout.getSerializableExtra("store_sku_info");
        assertEquals(1, info.getSkuItems().size());
        assertEquals("g1003-1", info.getSkuItems().get(0).getSkuId());
        assertTrue(checkout.getBooleanExtra("is_from_cart", false));

        // Checking all brings the total back to 1899 + 498 = 2397.
        press(activity.findViewById(R.id.cb_select_all));
        waitFor("the total of all", () -> total(activity).endsWith("2397"));
        assertEquals(List.of("g1003-1x2", "g1001-1x1"), skus(cart()));
    }

    @Test
    public void aLineChangesItsSpecIsOftenBoughtAndMovesToTheFavourites() {
        MainActivity activity = openCart("g1001-1", 1);

        // Changing the spec in the dialog replaces the line: g1001-1 becomes g1001-2 with the same
        // count of 1.
        row(activity, "Nova 5 smartphone 128 GB").findViewById(R.id.ll_spec).performClick();
        View dialog = dialog(activity.getSupportFragmentManager(), "GoodsSpecDialog");
        // Gives the dialog time to restore the current choice before a spec is tapped, as
        // openSpecDialog does.
        pause(400);
        withText(dialog, "Black").performClick();
        dialog.findViewById(R.id.tv_buy).performClick();
        waitFor("the new spec", () -> skus(cart()).equals(List.of("g1001-2x1")));

        waitFor("the black line", () -> texts(activity).contains("Black"));
        row(activity, "Nova 5 smartphone 128 GB").performLongClick();
        // Marking the line as often bought shows up as the count in the often-bought label.
        row(activity, "Nova 5 smartphone 128 GB").findViewById(R.id.tv_often_buy).performClick();
        waitFor("the often-bought count", () -> texts(activity).contains("Often bought(1)"));

        row(activity, "Nova 5 smartphone 128 GB").performLongClick();
        // The check box among the long-click actions moves the line to the favourites: it leaves
        // the cart, and the goods' isAttention on the server becomes "1".
        row(activity, "Nova 5 smartphone 128 GB").findViewById(R.id.check_box).performClick();
        waitFor("the cart emptied", () -> cart().getStoreList().isEmpty());
        assertEquals("1", goodsApi().getGoodsDetailsByUser("g1001", BaseApplication.getCurrentUserId()).blockingFirst()
                .getData().getGoodSpuVo().getIsAttention());
    }

    @Test
    public void aLineOpensSimilarGoods() {
        MainActivity activity = openCart("g1001-1", 1);
        row(activity, "Nova 5 smartphone 128 GB").performLongClick();
        row(activity, "Nova 5 smartphone 128 GB").findViewById(R.id.tv_similar).performClick();

        // The similar-goods page lists another phone but not the earbuds.
        SimilarGoodsActivity similar = open(SimilarGoodsActivity.class, nextStarted(SimilarGoodsActivity.class));
        waitFor("the similar phone", () -> texts(similar).contains("Nova 5 lite smartphone 64 GB"));
        assertFalse(texts(similar).contains("Wireless earbuds"));
    }

    @Test
    public void aCountIsKeptBetweenOneAndTheStock() {
        // Nine pot sets at 320 each make 2880, and nine is the whole stock, so the plus button
        // starts disabled.
        MainActivity activity = openCart("g1006-1", 9);
        waitFor("the total", () -> total(activity).endsWith("2880"));
        View row = row(activity, "Stainless steel pot set");
        assertFalse(row.findViewById(R.id.tv_add).isEnabled());

        EditText count = row.findViewById(R.id.tv_count);
        // Typing 50 and confirming clamps the count to the stock of 9.
        count.setText("50");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("9", count.getText().toString());
        // Spaces the two edits apart.
        pause(500);
        // A count of 0 is raised to 1, so the total drops to 320 and the server line shows
        // quantity 1.
        count.setText("0");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the count of one", () -> total(activity).endsWith("320"));
        assertEquals(List.of("g1006-1x1"), skus(cart()));
    }
}
