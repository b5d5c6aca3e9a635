/*
 * Tests the refund details of the rejected request r9002 and the actions on after-sale records.
 * The request's number is copied, the request is cancelled and its closed record is deleted from
 * the centre, and a work order opened through the API is cancelled. Each step is confirmed in a
 * dialog, then checked on screen and in the server's record. A server is started and signed into
 * before each test and stopped after it.
 */
package com.lanvozo.module_order;

import static com.lanvozo.module_main.AppHost.onScreen;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_order.AfterSaleViews.api;
import static com.lanvozo.module_order.AfterSaleViews.near;
import static com.lanvozo.module_order.AfterSaleViews.open;
import static com.lanvozo.module_order.AfterSaleViews.tap;
import static com.lanvozo.module_order.AfterSaleViews.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_order.ui.activity.aftersale.AfterSaleOrderActivity;
import com.lanvozo.module_order.ui.activity.aftersale.RefundDetailsActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;

/** The refund details page and the after-sale records' actions: cancel, delete, cancel the work order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AfterSaleRefundDetailsTest {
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

    private static void confirm() {
        // Each action here asks first in a dialog. This taps confirm on the newest one, so it must
        // be called right after the tap that opened it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    private static ReturnDetails record(String id) {
        return api().getReturnDetail(id).blockingFirst().getData();
    }

    @Test
    public void aCancelledRequestIsClosedFreesTheGoodsAndCanThenBeDeleted() {
        AppRouter.openAfterSaleOrder(null);
        AfterSaleOrderActivity centre = open(AfterSaleOrderActivity.class);
        // The centre is opened first so its counts can be watched after the cancel.
        waitFor("the records", () -> texts(centre).contains("Records(2)"));
        AppRouter.openRefundDetails("r9002");
        RefundDetailsActivity details = open(RefundDetailsActivity.class);
        waitFor("the rejected request", () -> texts(details).contains("Reason: The goods show no fault"));
        assertTrue(texts(details).containsAll(Arrays.asList("Cancel request", "Modify request", "Platform intervention")));
        // The copy icon has to be on screen and show an image before it is tapped.
        ImageView copy = (ImageView) onScreen(details.findViewById(R.id.iv_copy));
        assertTrue(copy.getDrawable() != null);
        tap(copy);
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the request's return number on the clipboard.
        assertEquals("RS202406010002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(details.findViewById(R.id.btn_cancel));
        confirm();
        waitFor("the page closed", details::isFinishing);
        // Cancelling frees the goods, so Apply rises and Processing falls. Records stays at 2
        // because the closed request is still a record.
        waitFor("the counts", () -> texts(centre).containsAll(Arrays.asList("Apply(4)", "Processing(1)", "Records(2)")));
        // Status 6 with close type 1 is the request closed by the buyer's cancel.
        assertEquals(Arrays.asList("6", "1"), Arrays.asList(record("r9002").getStatus(), record("r9002").getCloseType()));
        // After the cancel, one item can again be applied for.
        assertEquals("1", record("r9002").getCanAfterApplyNum());

        // The delete action is found next to the closed record's status text.
        View delete = near(root(centre), "After-sale request closed", R.id.tv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        tap(delete);
        confirm();
        // Deleting removes the closed record and leaves one.
        waitFor("the record deleted", () -> texts(centre).contains("Records(1)"));
        Map<String, String> all = new HashMap<>();
        all.put("status", "3");
        all.put("pageNum", "1");
        // status 3 lists every record, and only the one not deleted remains.
        assertEquals(1, api().getReturnAfterSales(all).blockingFirst().getData().getRecords().size());
    }

    @Test
    public void cancellingTheWorkOrderEndsThePlatformsPart() {
        Map<String, String> intervene = new HashMap<>();
        intervene.put("returnApplyId", "r9002");
        intervene.put("workName", "The goods do not match the description");
        intervene.put("workDesc", "It is the 32 GB model");
        intervene.put("workMustVoucher", "http://127.0.0.1/oss/user_pic/p1.jpg");
        // A work order is opened through the API with a name, a description and one picture URL,
        // so the page already opens with it.
        api().applyIntervene(intervene).blockingFirst();
        AppRouter.openRefundDetails("r9002");
        RefundDetailsActivity details = open(RefundDetailsActivity.class);
        waitFor("the work order", () -> texts(details).contains("Cancel work order"));
        // While a work order is open, the request itself offers no cancel.
        assertFalse(texts(details).contains("Cancel request"));

        tap(details.findViewById(R.id.btn_cancel_work));
        confirm();
        // The button goes once the cancel has been accepted.
        waitFor("the work order cancelled", () -> !texts(details).contains("Cancel work order"));
        // Involved status 3 marks the cancelled work order. The rejection reason still shows
        // because only the platform's part ended.
        assertEquals("3", record("r9002").getInvolvedStatus());
        assertTrue(texts(details).contains("Reason: The goods show no fault"));
    }
}
