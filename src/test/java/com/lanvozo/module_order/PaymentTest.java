/*
 * Robolectric tests that pay a submitted order against a local ShopServer, which is started with a
 * signed-in buyer before each test and stopped after it. paymentList drives checkout through to
 * the payment channel list. payFromTheBalance picks the first row and types the pay password. Each
 * test then follows the result or waiting screen the app starts, and checks the outcome on the
 * server: order counts per status from orders, and the wallet balance from the user info API.
 * Sticky EventBus events are cleared after each test so none carries over into the next.
 */
package com.lanvozo.module_order;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.onScreen;
import static com.lanvozo.module_main.AppHost.standsOut;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_order.CheckoutTest.checkout;
import static com.lanvozo.module_order.CheckoutTest.lines;
import static com.lanvozo.module_order.CheckoutTest.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.entity.BrijPaymentResult;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.InputPayPasswordDialog;
import com.lanvozo.module_order.ui.activity.InputPayPasswordActivity;
import com.lanvozo.module_order.ui.activity.OrderListActivity;
import com.lanvozo.module_order.ui.activity.SubmitOrderActivity;
import com.lanvozo.module_order.ui.activity.pay.PaymentResultActivity2;
import com.lanvozo.module_order.ui.activity.pay.PaymentSectionListActivity;
import com.lanvozo.module_order.ui.activity.pay.WaitPaymentActivity;
import com.lanvozo.module_settings.ui.payment.PaymentPasswordActivity;
import com.lanvozo.module_user.api.UserApi;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** Paying a submitted order (/order/payment_section_list, /order/wait_payment, /order/payment_result). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Set by start and stopped by stop around every test; the mobile money test also changes its
     * state by marking a transaction paid.
     */
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = CheckoutTest.startSignedIn("ama@mail.example", "secret123");
    }

    @After
    public void stop() {
        server.stop();
        // Sticky events stay in the process-wide default bus, so they are removed here to keep one
        // test's posts from reaching the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Submits the frying pan (89.00 + 10.00 freight) for online payment and opens the payment list it leads to. */
    private static PaymentSectionListActivity paymentList() {
        SubmitOrderActivity checkout = checkout(lines("g1005-1", 1), "Kitchen Corner");
        // The online option is chosen and the looper idled so that the option's posted work has
        // run before submit is tapped.
        checkout.findViewById(R.id.rl_online).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        checkout.findViewById(R.id.btn_submit).performClick();
        PaymentSectionListActivity activity = Robolectric.buildActivity(PaymentSectionListActivity.class,
                nextStarted(PaymentSectionListActivity.class)).setup().get();
        // The page is handed back only once the channel names and the amount text all show, so
        // callers can tap its rows at once.
        waitFor("the payment channels", () -> texts(activity).containsAll(List.of("Balance", "Brij", "MTN MoMo", "GH₵150.00")));
        return activity;
    }

    /** Picks the wallet balance and enters the pay password in the dialog it asks for. */
    private static void payFromTheBalance(PaymentSectionListActivity activity, String password) {
        RecyclerView rows = activity.findViewById(R.id.rv_payment);
        // Child 0 is the first attached row, which is the balance channel as this list loads;
        // RecyclerView.getChildAt counts only attached rows.
        rows.getChildAt(0).performClick();
        // No confirm is tapped after the text is set, so in these tests filling the dialog's box
        // is what sends the payment.
        activity.findViewById(R.id.tv_pay).performClick();
        ((InputPayPasswordDialog) ShadowDialog.getLatestDialog()).getEditText().setText(password);
    }

    private static String balance() {
        // Reads the balance through the app's Retrofit client, blocking for the first answer, so
        // it reflects the server and not the screen.
        return RetrofitClient.getInstance().createRetrofit().create(UserApi.class).getUserInfo().blockingFirst().getData().getBalance();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBalancePaysTheOrderWithThePayPassword() {
        payFromTheBalance(paymentList(), "135790");

        Intent result = nextStarted(PaymentResultActivity2.class);
        // A payment_result extra of 0 marks success here, and 1 marks the refusal in the
        // wrong-password test; -1 would only mean the extra is missing.
        assertEquals(0, result.getIntExtra("payment_result", -1));
        PaymentResultActivity2 page = Robolectric.buildActivity(PaymentResultActivity2.class, result).setup().get();
        assertTrue(texts(page).contains("Payment successful"));
        // Paying moves the order from the status "0" list to the status "1" list.
        assertEquals(1, orders("1").size());
        assertEquals(0, orders("0").size());
        // 150.00 before paying, minus 89.00 for the pan and 10.00 freight, leaves 51.00.
        assertEquals("51.00", balance());
        View bar = page.findViewById(R.id.ll_top_bar);
        waitFor("the bar see-through at the list's top", () -> bar.getBackground().getAlpha() == 0);
        standsOut(onScreen(page.findViewById(R.id.iv_finish)));
        assertEquals("Home", ((TextView) onScreen(page.findViewById(R.id.tv_return_home))).getText().toString());
        TextView viewOrder = (TextView) onScreen(page.findViewById(R.id.tv_view_order));
        assertEquals("View order", viewOrder.getText().toString());
        viewOrder.performClick();
        nextStarted(OrderListActivity.class);
    }

    @Test
    public void thePayPasswordPageLeadsToItsResetAndCloses() {
        // Opens the pay password page through the router alone, with no payment behind it, and
        // builds it from the intent the router started.
        AppRouter.openInputPayPassword();
        InputPayPasswordActivity page = Robolectric.buildActivity(InputPayPasswordActivity.class,
                nextStarted(InputPayPasswordActivity.class)).setup().get();
        TextView forgot = (TextView) onScreen(page.findViewById(R.id.tv_forgot_password));
        assertEquals("Forgot password?", forgot.getText().toString());
        forgot.performClick();
        nextStarted(PaymentPasswordActivity.class);
        // Idling runs the forgot tap's posted work before the back button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView back = (ImageView) onScreen(page.findViewById(R.id.iv_back));
        assertTrue(back.getDrawable() != null);
        back.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndNothingIsPaid() {
        payFromTheBalance(paymentList(), "000000");

        Intent result = nextStarted(PaymentResultActivity2.class);
        assertEquals(1, result.getIntExtra("payment_result", -1));
        assertEquals("Wrong payment password", ShadowToast.getTextOfLatestToast());
        // The refused payment leaves the order in the unpaid list and the balance at its full
        // 150.00.
        assertEquals(1, orders("0").size());
        assertEquals("150.00", balance());
    }

    @Test
    public void aMobileMoneyPaymentStaysUnpaidUntilTheGatewayReportsItPaid() {
        PaymentSectionListActivity activity = paymentList();
        RecyclerView rows = activity.findViewById(R.id.rv_payment);
        // Row 2 is the third channel listed; the idle lets the click's posted work run before the
        // row's phone and code fields are looked up.
        rows.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) rows.getChildAt(2).findViewById(R.id.et_phone)).setText("241234567");
        ((EditText) rows.getChildAt(2).findViewById(R.id.et_verify_code)).setText("4321");
        activity.findViewById(R.id.tv_pay).performClick();

        Intent waiting = nextStarted(WaitPaymentActivity.class);
        WaitPaymentActivity wait = Robolectric.buildActivity(WaitPaymentActivity.class, waiting).setup().get();
        onScreen(wait.findViewById(R.id.btn_completed)).performClick();
        // Tapping completed starts the polling, and the countdown showing is the sign that it
        // runs.
        waitFor("the countdown of the polling", () -> wait.findViewById(R.id.ll_countdown).isShown());
        int[] rounds = {0};
        // The condition turns true only on its 301st check, so the page keeps polling for that
        // long while the gateway still reports the payment unpaid.
        waitFor("a few more polls", () -> ++rounds[0] > 300);
        // Polling alone has not paid the order: it is still in the status "0" list.
        assertEquals(1, orders("0").size());

        // The transaction id comes from the result object the waiting screen was started with;
        // once the server marks it paid, the next poll sees it.
        server.mobileMoney().setPaid(((BrijPaymentResult) waiting.getSerializableExtra("payment_result")).getTransactionId());
        // 0 means the result page now reports success.
        assertEquals(0, nextStarted(PaymentResultActivity2.class).getIntExtra("payment_result", -1));
        assertEquals(1, orders("1").size());
    }
}
