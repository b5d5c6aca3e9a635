/*
 * Drives the user module's wallet screens under Robolectric against a local ShopServer, signed in
 * as one seeded user before each test. Each step routes through the app (AppRouter or a tap), then
 * builds the next screen from the Intent that AppHost.nextStarted returns for that activity class,
 * so screens are chained in the order the app opens them. The tests cover the masked balance, the
 * amounts and types a recharge hands to payment, filtering of the custom amount, paged and
 * searched bills, and bill details. Balances are read straight from the server through
 * UserScreens.api(), not from the screen.
 */
package com.lanvozo.module_user;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_user.UserScreens.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.BrijPaymentResult;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_login.api.LoginApi;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_order.ui.activity.pay.PaymentSectionListActivity;
import com.lanvozo.module_order.ui.activity.pay.WaitPaymentActivity;
import com.lanvozo.module_user.ui.activity.wallet.BillDetailsActivity;
import com.lanvozo.module_user.ui.activity.wallet.BillListActivity;
import com.lanvozo.module_user.ui.activity.wallet.MyWalletActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
        AppHost.signIn("ama@mail.example", "secret123");
    }

    @After
    public void stop() {
        // Runs what is still queued on the main loop while the server is up, so that work does not
        // fail against a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // Sticky events stay on the default EventBus after a test ends, so they are cleared here
        // to keep them from reaching the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Builds the wallet from the Intent its route started; setup() takes it through create, start
     * and resume, so its views and first loads are in place.
     */
    private static MyWalletActivity openWallet() {
        AppRouter.openMyWallet();
        return Robolectric.buildActivity(MyWalletActivity.class, nextStarted(MyWalletActivity.class)).setup().get();
    }

    @Test
    public void theWalletShowsTheBalanceAndARechargeLeadsToPaymentWithItsAmount() {
        MyWalletActivity wallet = openWallet();
        String currency = BaseApplication.getCurrency();
        // row waits until the price list shows this card, which also proves the list has loaded
        // before the card is tapped.
        View card = row(wallet.findViewById(R.id.rv_price), currency + "100.00");
        TextView balance = wallet.findViewById(R.id.tv_balance);
        // The balance is masked until the eye is tapped; then it shows the seeded 150.00 with the
        // currency.
        assertEquals("****", balance.getText().toString());
        wallet.findViewById(R.id.cb_eye).performClick();
        assertEquals(currency + "150.00", balance.getText().toString());

        card.performClick();
        Intent payment = nextStarted(PaymentSectionListActivity.class);
        // A preset card passes its price with no decimals ("100") and type "1"; a custom amount is
        // passed with two decimals ("12.5" becomes "12.50") and type "2".
        assertEquals("100", payment.getStringExtra("price"));
        assertEquals("1", payment.getStringExtra("type"));

        ((EditText) wallet.findViewById(R.id.et_custom)).setText("12.5");
        wallet.findViewById(R.id.btn_recharge).performClick();
        payment = nextStarted(PaymentSectionListActivity.class);
        assertEquals("12.50", payment.getStringExtra("price"));
        assertEquals("2", payment.getStringExtra("type"));
    }

    @Test
    public void aRechargeCreditsTheCardAndItsGiftOnlyOnceTheGatewayReportsItPaid() {
        // the payment page reads the currency of the start's init data
        MMKV.defaultMMKV().encode("app_init_data", RetrofitClient.getInstance().createRetrofit().create(LoginApi.class)
                .queryInitData().blockingFirst().getData());
        // blockingFirst makes the init data call synchronous, so it is stored before the payment
        // page is built.
        row(openWallet().findViewById(R.id.rv_price), BaseApplication.getCurrency() + "100.00").performClick();
        PaymentSectionListActivity payment = Robolectric.buildActivity(PaymentSectionListActivity.class,
                nextStarted(PaymentSectionListActivity.class)).setup().get();
        RecyclerView rows = payment.findViewById(R.id.rv_payment);
        // The channels load from the server, so the second row exists only once its names are
        // shown.
        waitFor("the payment channels", () -> texts(payment).contains("MTN MoMo"));
        rows.getChildAt(1).performClick();
        // Runs what the tap queued on the main loop before the row's phone and code fields are
        // looked up and filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_phone)).setText("241234567");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_verify_code)).setText("4321");
        payment.findViewById(R.id.tv_pay).performClick();

        Intent waiting = nextStarted(WaitPaymentActivity.class);
        // Tapping pay only starts the payment: the balance stays 150.00 until the gateway reports
        // it paid.
        assertEquals("150.00", balance());
        String ref = ((BrijPaymentResult) waiting.getSerializableExtra("payment_result")).getTransactionId();
        server.mobileMoney().setPaid(ref);
        // A second report of the same transaction must not credit again: 150 + 100 for the card +
        // 5 gift = 255, once.
        server.mobileMoney().setPaid(ref);
        assertEquals("255.00", balance());
        // The waiting page is built from the Intent captured above; its completed button leads to
        // the bill list.
        WaitPaymentActivity wait = Robolectric.buildActivity(WaitPaymentActivity.class, waiting).setup().get();
        wait.findViewById(R.id.btn_completed).performClick();
        // The new bill has an id of its own: its row opens its details, not those of a seeded bill.
        BillListActivity bills = Robolectric.buildActivity(BillListActivity.class, nextStarted(BillListActivity.class)).setup().get();
        // The bill list shows the amount without decimals ("+" currency "100"), the details with
        // them ("100.00").
        String amount = "+" + BaseApplication.getCurrency() + "100";
        row(bills.findViewById(R.id.rv_bill), amount).findViewById(R.id.ll_bill).performClick();
        BillDetailsActivity bill = Robolectric.buildActivity(BillDetailsActivity.class, nextStarted(BillDetailsActivity.class)).setup().get();
        waitFor("the top-up's amount", () -> texts(bill).contains(amount + ".00"));
    }

    private static String balance() {
        // Asks the server for the user, so the balance is the one the server keeps, not the one on
        // screen.
        return UserScreens.api().getUserInfo().blockingFirst().getData().getBalance();
    }

    @Test
    public void theCustomAmountKeepsTwoDecimalsAndNoLeadingZero() {
        MyWalletActivity wallet = openWallet();
        EditText custom = wallet.findViewById(R.id.et_custom);
        View recharge = wallet.findViewById(R.id.btn_recharge);

        custom.setText("0");
        // "0" is kept as typed but leaves the recharge button disabled.
        assertFalse(recharge.isEnabled());
        custom.setText(".");
        // A lone "." gets a leading zero, "05" loses its leading zero, and a third decimal is cut
        // ("1.239" becomes "1.23").
        assertEquals("0.", custom.getText().toString());
        custom.setText("05");
        assertEquals("5", custom.getText().toString());
        assertTrue(recharge.isEnabled());
        custom.setText("1.239");
        assertEquals("1.23", custom.getText().toString());
    }

    @Test
    public void theBillsComeByDayPageAfterPageAndASearchedBillShowsItsDetails() {
        MyWalletActivity wallet = openWallet();
        // The title bar's right text opens the bill list.
        wallet.getRightText().performClick();
        BillListActivity bills = Robolectric.buildActivity(BillListActivity.class, nextStarted(BillListActivity.class)).setup().get();
        String currency = BaseApplication.getCurrency();
        RecyclerView list = bills.findViewById(R.id.rv_bill);
        // Waits for the newest day, whose heading gives the two totals in the order of the
        // expenses_income string.
        row(list, "2024-05-05");
        assertTrue(texts(bills).contains(bills.getString(R.string.expenses_income, currency + "0.00", currency + "20.00")));
        // Three days a page: the fourth comes when the end of the list is reached.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // row waits because the next page loads after the scroll.
        row(list, "2024-04-28");

        ((EditText) bills.findViewById(R.id.et_word)).setText("lottery");
        // "lottery" matches no bill, so the empty state shows while the search field and button
        // stay visible for another search.
        bills.findViewById(R.id.tv_search).performClick();
        waitFor("the empty search", () -> texts(bills).contains(bills.getString(R.string.base_status_empty)));
        assertTrue(bills.findViewById(R.id.et_word).isShown() && bills.findViewById(R.id.tv_search).isShown());
        ((EditText) bills.findViewById(R.id.et_word)).setText("refund");
        bills.findViewById(R.id.tv_search).performClick();
        // Both conditions are needed: the results replace the list rather than add to it, so the
        // payment row must be gone and the refund shown.
        waitFor("the refund alone", () -> !texts(bills).contains("Order payment") && texts(bills).contains("Order refund"));
        row(list, "Order refund").findViewById(R.id.ll_bill).performClick();
        Intent details = nextStarted(BillDetailsActivity.class);
        // The refund row passes its own bill id to the details page.
        assertEquals("b4", details.getStringExtra("bill_id"));

        BillDetailsActivity bill = Robolectric.buildActivity(BillDetailsActivity.class, details).setup().get();
        // The amount loads from the server, so the other texts are checked only after it appears.
        waitFor("the bill's amount", () -> texts(bill).contains("+" + currency + "20.00"));
        assertTrue(texts(bill).contains(bill.getString(R.string.refund_successfully)));
        assertTrue(texts(bill).contains("The frying pan arrived damaged."));
        // A refund with pictures shows the picture row.
        assertEquals(View.VISIBLE, bill.findViewById(R.id.ll_picture).getVisibility());
    }

    @Test
    public void aFailedBillWithoutTradeNumberShowsNeitherTheNumberNorAReason() {
        // Opens a bill's details directly by its id, without the list.
        AppRouter.openBillDetails("b5");
        BillDetailsActivity bill = Robolectric.buildActivity(BillDetailsActivity.class, nextStarted(BillDetailsActivity.class)).setup().get();
        waitFor("the bill's amount", () -> texts(bill).contains("-" + BaseApplication.getCurrency() + "399.00"));
        assertTrue(texts(bill).contains(bill.getString(R.string.transaction_failed)));
        // With no trade number, the order-number row is hidden.
        assertEquals(View.GONE, bill.findViewById(R.id.rl_order_number).getVisibility());
        // A failed bill shows no reason row and no picture row.
        assertEquals(View.GONE, bill.findViewById(R.id.rl_refund_reason).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.ll_picture).getVisibility());
    }
}
