/*
 * Tests asking for platform intervention on the rejected request r9002. From the details page, the
 * proof page takes a reason from an alert plus a description and a required picture, and its
 * submit opens a work order. A second proof then goes to the same work order with the reason
 * fixed, and the proof details list both proofs. The second test shows the page refusing to send
 * without a reason or a picture, leaving the involvement status at 0.
 */
package com.lanvozo.module_order;

import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_order.AfterSaleViews.api;
import static com.lanvozo.module_order.AfterSaleViews.latestAlert;
import static com.lanvozo.module_order.AfterSaleViews.open;
import static com.lanvozo.module_order.AfterSaleViews.tap;
import static com.lanvozo.module_order.AfterSaleViews.pick;
import static com.lanvozo.module_order.AfterSaleViews.picture;
import static com.lanvozo.module_order.AfterSaleViews.row;
import static com.lanvozo.module_order.AfterSaleViews.waitForUploads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_order.entity.ProofDetails;
import com.lanvozo.module_order.ui.activity.aftersale.RefundDetailsActivity;
import com.lanvozo.module_order.ui.activity.proof.ProofDetailsActivity;
import com.lanvozo.module_order.ui.activity.proof.ProvideProofActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** Asking the platform to step in on a rejected request with proof (/order/provide_proof), and the proof details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AfterSaleProofTest {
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
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Reads a work order's proofs straight from the server so that the stored entries can be
     * counted.
     */
    private static ProofDetails proof(String workId) {
        return api().getProofDetails(workId).blockingFirst().getData();
    }

    /** Describes the problem, adds a required proof picture and submits; the page closes. */
    private static void prove(ProvideProofActivity page, String description) throws Exception {
        ((EditText) page.findViewById(R.id.et_desc)).setText(description);
        // The add tile is found by its hint text inside the picture list.
        tap(row(page.findViewById(R.id.rv_pictures), "Up to 5 pictures"));
        pick(page, picture());
        // Submitting before the upload finishes would be refused for lacking a proof image.
        waitForUploads(page, R.id.rv_pictures, 1);
        tap(page.findViewById(R.id.btn_submit));
        // The page only closes after a submit that goes through.
        waitFor("the page closed", page::isFinishing);
    }

    @Test
    public void proofGivenForTheRejectedRequestOpensAWorkOrderAndMoreCanBeAdded() throws Exception {
        AppRouter.openRefundDetails("r9002");
        // Built through a controller so the details can be paused and resumed to reload after the
        // proof page closes.
        ActivityController<RefundDetailsActivity> controller = Robolectric.buildActivity(RefundDetailsActivity.class,
                AppHost.nextStarted(RefundDetailsActivity.class)).setup();
        RefundDetailsActivity details = controller.get();
        waitFor("the rejected request", () -> texts(details).contains("Platform intervention"));

        tap(details.findViewById(R.id.btn_custom_service));
        ProvideProofActivity page = open(ProvideProofActivity.class);
        tap(page.findViewById(R.id.rl_reason));
        // Confirming the alert without touching its choices sets the reason that the next wait
        // looks for.
        tap(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the reason", () -> texts(page).contains("The merchant rejected it without a reason"));
        prove(page, "It does not charge at all");
        // The proof button only appears after this pause and resume makes the details reload.
        controller.pause().resume();
        waitFor("the work order", () -> details.findViewById(R.id.btn_proof).getVisibility() == View.VISIBLE);
        ReturnDetails record = api().getReturnDetail("r9002").blockingFirst().getData();
        // Involved status 1 marks the request as under platform intervention. The second test
        // shows it at 0 before that.
        assertEquals("1", record.getInvolvedStatus());

        tap(details.findViewById(R.id.btn_proof));
        ProvideProofActivity more = open(ProvideProofActivity.class);
        // The page for adding more proof opens with the work order's reason already set.
        waitFor("the work order's reason", () -> texts(more).contains("The merchant rejected it without a reason"));
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(more.findViewById(R.id.rl_reason));
        shadowOf(Looper.getMainLooper()).idle();
        // With a work order open the reason is fixed. Tapping it and then running the main
        // looper's pending tasks must not show another dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        prove(more, "A video of it is attached");

        tap(details.findViewById(R.id.sov_proof_details));
        ProofDetailsActivity proofs = open(ProofDetailsActivity.class);
        waitFor("both proofs", () -> texts(proofs).containsAll(Arrays.asList("The merchant rejected it without a reason",
                "It does not charge at all", "A video of it is attached")));
        // The work order now holds two proofs: the first one and the one added.
        assertEquals(2, proof(record.getWorkId()).getOmsOrderReturnWorkAlleges().size());
    }

    @Test
    public void proofIsNotSentWithoutAReasonOrAPicture() {
        // Opened directly by route for r9002, without going through the details page.
        AppRouter.openProvideProof("0", "r9002", "", false);
        ProvideProofActivity page = open(ProvideProofActivity.class);
        ((EditText) page.findViewById(R.id.et_desc)).setText("It does not charge at all");
        tap(page.findViewById(R.id.btn_submit));
        // The reason is checked first, so a description alone is refused.
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast());

        tap(page.findViewById(R.id.rl_reason));
        tap(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        tap(page.findViewById(R.id.btn_submit));
        // With a reason set, the missing picture is the remaining refusal.
        assertEquals("Please upload a proof image", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // No request was sent, so the record's involvement status is still 0.
        assertEquals("0", api().getReturnDetail("r9002").blockingFirst().getData().getInvolvedStatus());
    }
}
