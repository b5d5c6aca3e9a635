/*
 * Tests the return tracking-number form that is opened from an approved return's refund details. A
 * number is entered once, then the form is reopened filled in and the number is changed;
 * separately, a submit without a proof picture is refused. Each test runs against its own
 * ShopServer, signed in first, with sticky events cleared afterwards. Record r9001 starts at
 * status 2, and an accepted number moves it to status 3.
 */
package com.lanvozo.module_order;

import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_order.AfterSaleViews.api;
import static com.lanvozo.module_order.AfterSaleViews.open;
import static com.lanvozo.module_order.AfterSaleViews.tap;
import static com.lanvozo.module_order.AfterSaleViews.pick;
import static com.lanvozo.module_order.AfterSaleViews.picture;
import static com.lanvozo.module_order.AfterSaleViews.waitForUploads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_order.ui.activity.aftersale.InputExpressNumberActivity;
import com.lanvozo.module_order.ui.activity.aftersale.RefundDetailsActivity;

import java.util.Arrays;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** The return's tracking number (/order/input_express_number), entered and changed from the refund details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AfterSaleExpressTest {
    /**
     * Assigned anew in each start() and stopped in stop().
     */
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
        AppHost.signIn("ama@mail.example", "secret123");
    }

    @After
    public void stop() {
        server.stop();
        // Removes sticky events so they cannot reach pages registered in the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Types the number and note on the form, adds a picture and submits; the form closes. */
    private static void send(InputExpressNumberActivity form, String number) throws Exception {
        ((EditText) form.findViewById(R.id.et_express_number)).setText(number);
        ((EditText) form.findViewById(R.id.et_desc)).setText("Sent from the Osu post office");
        // A new form has an add tile; a changed one shows the pictures sent before, any of which opens the picker.
        tap(((RecyclerView) form.findViewById(R.id.rv_pictures)).getChildAt(0));
        // pick feeds the picture to this form as the picker's result, and the upload starts from
        // there.
        pick(form, picture());
        // Confirm is only tapped once one uploaded picture is listed. Tapping earlier would hit
        // the missing-proof toast that the second test expects.
        waitForUploads(form, R.id.rv_pictures, 1);
        tap(form.findViewById(R.id.btn_confirm));
        // The form only closes after a send the app accepts, so this wait also covers the server's
        // reply.
        waitFor("the form closed", form::isFinishing);
    }

    @Test
    public void theTrackingNumberIsEnteredAndThenChanged() throws Exception {
        AppRouter.openRefundDetails("r9001");
        // The page is built through a controller kept by the test so it can be paused and resumed
        // later. nextStarted supplies the intent that AppRouter just started.
        ActivityController<RefundDetailsActivity> controller = Robolectric.buildActivity(RefundDetailsActivity.class,
                AppHost.nextStarted(RefundDetailsActivity.class)).setup();
        RefundDetailsActivity details = controller.get();
        waitFor("the approved return", () -> texts(details).contains("Fill in tracking number"));

        tap(details.findViewById(R.id.btn_express_number));
        send(open(InputExpressNumberActivity.class), "EX1234567");
        // The new status only shows after this pause and resume, once the page reloads on coming
        // back to the front.
        controller.pause().resume();
        waitFor("the goods on their way", () -> texts(details).contains("Waiting for the seller to receive the returned goods"));
        ReturnDetails sent = api().getReturnDetail("r9001").blockingFirst().getData();
        // Status 3 follows the sent number. The company was never typed in send, so its value
        // comes from the form or the server.
        assertEquals(Arrays.asList("3", "EX1234567", "ExampleExpress"),
                Arrays.asList(sent.getStatus(), sent.getDeliverySn(), sent.getDeliveryCompany()));

        tap(details.findViewById(R.id.btn_express_number));
        InputExpressNumberActivity change = open(InputExpressNumberActivity.class);
        // The form opens again filled with the number sent before, under a title for modifying it.
        assertEquals("EX1234567", ((EditText) change.findViewById(R.id.et_express_number)).getText().toString());
        assertTrue(texts(change).contains("Modify the return tracking number"));
        send(change, "EX7654321");
        // A change overwrites the number on the same record.
        assertEquals("EX7654321", api().getReturnDetail("r9001").blockingFirst().getData().getDeliverySn());
    }

    @Test
    public void noTrackingNumberIsSentWithoutAPicture() {
        AppRouter.openRefundDetails("r9001");
        RefundDetailsActivity details = open(RefundDetailsActivity.class);
        waitFor("the approved return", () -> texts(details).contains("Fill in tracking number"));
        tap(details.findViewById(R.id.btn_express_number));
        InputExpressNumberActivity form = open(InputExpressNumberActivity.class);
        ((EditText) form.findViewById(R.id.et_express_number)).setText("EX1234567");
        ((EditText) form.findViewById(R.id.et_desc)).setText("Sent today");
        tap(form.findViewById(R.id.btn_confirm));
        // The picture is checked after the number and the note, so this toast shows that both of
        // those passed.
        assertEquals("Please upload a proof image", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Nothing was sent: the record is still at status 2.
        assertEquals("2", api().getReturnDetail("r9001").blockingFirst().getData().getStatus());
    }
}
