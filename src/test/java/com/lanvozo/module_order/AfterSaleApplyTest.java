/*
 * Drives the after-sale application flow against a ShopServer that start() brings up and signs
 * into before each test. Each test opens a page through AppRouter, waits on the page's visible
 * texts, taps views and then checks both the screen and the server's own record through api().
 * After each test the server is stopped and sticky EventBus events are removed. The tests lean on
 * data the server already holds: the counts Apply(3), Processing(2) and Records(2), a 498.00
 * refund for two earbuds, and the rejected request r9002.
 */
package com.lanvozo.module_order;

import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_order.AfterSaleViews.api;
import static com.lanvozo.module_order.AfterSaleViews.choose;
import static com.lanvozo.module_order.AfterSaleViews.near;
import static com.lanvozo.module_order.AfterSaleViews.open;
import static com.lanvozo.module_order.AfterSaleViews.pick;
import static com.lanvozo.module_order.AfterSaleViews.picture;
import static com.lanvozo.module_order.AfterSaleViews.row;
import static com.lanvozo.module_order.AfterSaleViews.waitForUploads;
import static com.lanvozo.module_order.AfterSaleViews.tap;
import static com.lanvozo.module_order.AfterSaleViews.root;
import static com.lanvozo.module_order.CheckoutTest.sheetHeader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;
import com.lanvozo.module_order.ui.activity.aftersale.AfterSaleOrderActivity;
import com.lanvozo.module_order.ui.activity.aftersale.RefundDetailsActivity;
import com.lanvozo.module_order.ui.activity.aftersale.SelectAfterSaleTypeActivity;
import com.lanvozo.module_order.ui.activity.aftersale.SubmitAfterSaleActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** Applying for after-sale service: the after-sale centre, the type, the form and the request it makes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AfterSaleApplyTest {
    /**
     * Assigned anew in each start() and stopped in stop(), so one test's server is never reused by
     * the next.
     */
    private ShopServer server;

    @Before
    public void start() throws Exception {
        // The server has to be running before signIn, since signing in is the first call made to
        // it.
        server = AppHost.startServer();
        AppHost.signIn("ama@mail.example", "secret123");
    }

    @After
    public void stop() {
        server.stop();
        // Sticky events stay on the default bus after a test ends. Removing them keeps a sticky
        // post made during one test from being delivered to a page that registers in the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The form as the type page opens it, once it shows the goods. */
    private static SubmitAfterSaleActivity openForm(String title, int type, String orderItemId, String goods) {
        // false opens a new request for an order item. The rejected-request test instead passes
        // true with a request id, and the form then opens already filled in.
        AppRouter.openSubmitAfterSale(title, type, orderItemId, false);
        SubmitAfterSaleActivity form = open(SubmitAfterSaleActivity.class);
        // Once the goods name shows, the order item has loaded, so callers can read prices and tap
        // without racing that load.
        waitFor("the goods", () -> texts(form).contains(goods));
        return form;
    }

    /** The buyer's records still being dealt with, as the server lists them. */
    private static List<ProcessAfterSaleOrder.RecordsBean> processing() {
        Map<String, String> query = new HashMap<>();
        query.put("status", "2");
        query.put("pageNum", "1");
        // status 2 selects the records counted under Processing, and only page 1 is read. Callers
        // use get(0) as the request just made, so they rely on the newest record coming first.
        return api().getReturnAfterSales(query).blockingFirst().getData().getRecords();
    }

    @Test
    public void aRefundAppliedForInTheAfterSaleCentreIsListedWaitingForTheSeller() {
        // null opens the centre over every order. The last test passes one order id to narrow it.
        AppRouter.openAfterSaleOrder(null);
        AfterSaleOrderActivity centre = open(AfterSaleOrderActivity.class);
        waitFor("the orders to apply for", () -> texts(centre).contains("Wireless earbuds"));
        // These are the counts before anything is applied for. After the submit, Apply should drop
        // by one while Processing and Records each rise by one.
        assertTrue(texts(centre).containsAll(Arrays.asList("Apply(3)", "Processing(2)", "Records(2)")));

        // near picks the apply button in the row that shows the earbuds, so the request is made
        // for that item and not for another row.
        tap(near(root(centre), "Wireless earbuds", R.id.tv_apply));
        SelectAfterSaleTypeActivity select = open(SelectAfterSaleTypeActivity.class);
        waitFor("the goods", () -> texts(select).contains("Wireless earbuds"));
        tap(select.findViewById(R.id.tv_refund));
        SubmitAfterSaleActivity form = open(SubmitAfterSaleActivity.class);
        // 498.00 covers both earbuds. The second test lowers the count to one and sees 249.00,
        // which puts one earbud at 249.00.
        waitFor("the refund", () -> texts(form).contains("Up to 498.00 can be refunded"));
        tap(form.findViewById(R.id.sov_reason));
        // choose picks an option in the sheet that the reason tap opened. Both the reason and the
        // instructions must be filled before submit goes through.
        choose("I no longer want it");
        ((EditText) form.findViewById(R.id.et_instructions)).setText("Ordered twice by mistake");
        tap(form.findViewById(R.id.btn_submit));

        RefundDetailsActivity details = open(RefundDetailsActivity.class);
        waitFor("the request", () -> texts(details).contains("Waiting for the seller to review the request"));
        assertTrue(texts(details).containsAll(Arrays.asList("Wireless earbuds", "I no longer want it", "498.00", "Refund only")));
        // The submit opens the new request's details and closes both the form and the type page
        // behind it.
        assertTrue(form.isFinishing() && select.isFinishing());
        // The centre was not reopened, so the new counts can only come from its own refresh after
        // the submit.
        waitFor("the new counts", () -> texts(centre).containsAll(Arrays.asList("Apply(2)", "Processing(3)", "Records(3)")));
        ProcessAfterSaleOrder.RecordsBean record = processing().get(0);
        // Expected on the server: status 1 and return type 0 for a refund-only request awaiting
        // the seller, at 498.00 for both items.
        assertEquals(Arrays.asList("1", "0", "498.00", "2", "Wireless earbuds"), Arrays.asList(record.getStatus(),
                record.getReturnType(), record.getReturnAmount(), record.getReturnQuantity(),
                record.getOrderReturnItems().get(0).getProductName()));
    }

    @Test
    public void theFormAsksForWhatIsMissingAndTheCountSetsTheRefund() throws Exception {
        // Opens the form directly for item oi9001, skipping the centre and the type page.
        SubmitAfterSaleActivity form = openForm("Apply for refund only", 1, "oi9001", "Wireless earbuds");
        // An empty submit is refused with a toast for the reason first. The instructions are only
        // checked once a reason has been chosen.
        tap(form.findViewById(R.id.btn_submit));
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.sov_reason));
        // The sheet appears asynchronously. Waiting until its close icon exists makes sure
        // sheetHeader reads the reason sheet and not an earlier dialog.
        waitFor("the reasons", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_close) != null);
        sheetHeader(ShadowDialog.getLatestDialog(), "Reason");
        choose("I no longer want it");
        tap(form.findViewById(R.id.btn_submit));
        assertEquals("Please describe the problem", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the server: it still lists only its two processing
        // records.
        assertEquals(2, processing().size());

        // One tap on reduce takes the count from 2 to 1 and the refundable amount from 498.00 down
        // to 249.00.
        tap(form.findViewById(R.id.tv_reduce));
        assertTrue(texts(form).contains("Up to 249.00 can be refunded"));
        ((EditText) form.findViewById(R.id.et_instructions)).setText("Only one arrived");
        tap(row(root(form), "Up to 9 pictures"));
        pick(form, picture());
        // A submit before the upload finishes would carry no picture URL, so the test waits until
        // one uploaded item is in the list.
        waitForUploads(form, R.id.rv_pictures, 1);
        tap(form.findViewById(R.id.btn_submit));

        RefundDetailsActivity details = open(RefundDetailsActivity.class);
        waitFor("the request", () -> texts(details).contains("I no longer want it"));
        ReturnDetails sent = api().getReturnDetail(processing().get(0).getId()).blockingFirst().getData();
        // The form sent 249.00, goods state 0 because no state was chosen, and a quantity of 1.
        assertEquals(Arrays.asList("249.00", "0", "1"), Arrays.asList(sent.getReturnAmount(), sent.getGoodState(),
                sent.getOrderReturnItems().get(0).getReturnQuantity()));
        // With one of the two items under request, one more item can still be applied for.
        assertEquals("1", sent.getCanAfterApplyNum());
        // A single http URL with no comma means exactly the one uploaded picture was sent.
        assertTrue(sent.getProofPics().startsWith("http") && !sent.getProofPics().contains(","));
    }

    @Test
    public void aRejectedRequestWithoutPicturesIsModifiedWithOne() throws Exception {
        // true with the request id r9002 reopens the rejected request for modification. The saved
        // reason shows without any choice being made.
        AppRouter.openSubmitAfterSale("Apply for refund only", 1, "r9002", true);
        SubmitAfterSaleActivity form = open(SubmitAfterSaleActivity.class);
        waitFor("the saved request", () -> texts(form).contains("Not as described"));
        tap(row(root(form), "Up to 9 pictures"));
        pick(form, picture());
        waitForUploads(form, R.id.rv_pictures, 1);
        // Only the picture is new here. The saved reason and text still have to pass the form's
        // checks.
        tap(form.findViewById(R.id.btn_submit));

        open(RefundDetailsActivity.class);
        // r9002 held no pictures before, so a lone http URL shows the modified request sent
        // exactly the one just added.
        String pictures = api().getReturnDetail("r9002").blockingFirst().getData().getProofPics();
        assertTrue(pictures.startsWith("http") && !pictures.contains(","));
    }

    @Test
    public void aReturnByPickUpIsPricedByWeightAndNeedsThePickUpAgreement() {
        // Type 2 is return and refund, for item oi9002. For this item the form shows a return
        // freight.
        SubmitAfterSaleActivity form = openForm("Apply for return and refund", 2, "oi9002", "Non-stick frying pan 28 cm");
        // The texts are joined into one string, so the check passes whether the label and 12.00
        // are in one view or in separate ones.
        waitFor("the freight", () -> texts(form).toString().contains("Return freight: ") && texts(form).toString().contains("12.00"));
        // A return needs a goods state as well as a reason.
        tap(form.findViewById(R.id.sov_state));
        choose("Goods received");
        tap(form.findViewById(R.id.sov_reason));
        choose("Quality problem");
        ((EditText) form.findViewById(R.id.et_instructions)).setText("It is a 24 cm pan");
        tap(form.findViewById(R.id.btn_submit));
        // With every field filled, the only refusal left is the unchecked pick-up agreement, and
        // nothing is sent.
        assertEquals("Please agree to the pick-up service agreement", ShadowToast.getTextOfLatestToast());

        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        tap(form.findViewById(R.id.btn_submit));
        RefundDetailsActivity details = open(RefundDetailsActivity.class);
        waitFor("the request", () -> texts(details).contains("Quality problem"));
        // The details show pick-up as the way the goods go back, together with the buyer's saved
        // name, phone and address.
        assertTrue(texts(details).containsAll(Arrays.asList("Pick-up", "Return and refund", "Ama Mensah  233-241234567")));
        assertTrue(texts(details).toString().contains("Greater Accra, Accra, Osu, 12 Oxford Street"));
        // On the server, pick-up is stored as delivery type 2.
        assertEquals("2", processing().get(0).getDeliveryType());
    }

    @Test
    public void theCentreOpenedForOneOrderStaysOnItWhenItsListIsRefreshed() {
        // Opening the centre for order o9002 limits it to that order's goods, so only they make up
        // Apply(2).
        AppRouter.openAfterSaleOrder("o9002");
        AfterSaleOrderActivity centre = open(AfterSaleOrderActivity.class);
        waitFor("the order's goods", () -> texts(centre).containsAll(Arrays.asList("Stainless steel pot set", "Apply(2)")));
        String apply = "{\"orderItemId\":\"oi9002\",\"returnType\":\"0\",\"goodState\":\"0\","
                + "\"applyReason\":\"I no longer want it\",\"returnAmount\":\"89.00\",\"productQuantity\":\"1\"}";
        // The pan is applied for straight through the API. The open centre can only learn of it
        // from the refresh event that follows.
        api().applyAfterSale(RequestBody.create(apply, MediaType.get("application/json"))).blockingFirst();

        // Posting this message is what makes the centre reload its list. The test checks that the
        // reload keeps the o9002 filter.
        EventBus.getDefault().post(new MessageEvent("refresh_after_sale_list"));
        // The pan's status line becomes visible once its request is listed.
        waitFor("the pan applied for", () -> near(root(centre), "Non-stick frying pan 28 cm", R.id.tv_status_desc).getVisibility() == View.VISIBLE);
        // The earbuds belong to another order, so their absence shows the reloaded list is still
        // limited to o9002.
        assertFalse(texts(centre).contains("Wireless earbuds"));
    }
}
