/*
 * Opens the negotiation history of the rejected request r9002 from its refund details page. It
 * checks that the steps are listed newest first and show who acted and when, against a server
 * started and signed into before the test and stopped after it.
 */
package com.lanvozo.module_order;

import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_order.AfterSaleViews.open;
import static com.lanvozo.module_order.AfterSaleViews.tap;

import static org.junit.Assert.assertTrue;

import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_order.ui.activity.NegotiationHistoryActivity;
import com.lanvozo.module_order.ui.activity.aftersale.RefundDetailsActivity;

import java.util.List;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ShopServer;

/** The negotiation history of an after-sale request, opened from its refund details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AfterSaleNegotiationTest {
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
        AppHost.signIn("ama@mail.example", "secret123");
    }

    @After
    public void stop() {
        server.stop();
        // Removes sticky events so they cannot reach pages registered in a later test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theHistoryShowsEachStepNewestFirst() {
        AppRouter.openRefundDetails("r9002");
        RefundDetailsActivity details = open(RefundDetailsActivity.class);
        // The history row's label only shows once the details have loaded, so its row exists
        // before it is tapped.
        waitFor("the request", () -> texts(details).contains("Negotiation history"));
        tap(details.findViewById(R.id.sov_history));
        NegotiationHistoryActivity history = open(NegotiationHistoryActivity.class);

        String rejected = "The request was rejected. Reason: The goods show no fault";
        String applied = "Applied for Refund only. Reason: Not as described";
        // Waiting on the oldest step means the whole list has loaded.
        waitFor("the steps", () -> texts(history).contains(applied));
        List<String> shown = texts(history);
        // The indexOf >= 0 check is needed because a missing rejected step would give -1. That is
        // below any index, so the order comparison alone would pass.
        assertTrue(shown.indexOf(rejected) >= 0 && shown.indexOf(rejected) < shown.indexOf(applied));
        // The steps show each party's name and a time. One shop name, one buyer name and one time
        // are checked.
        assertTrue(shown.containsAll(List.of("Accra Phones", "Ama Mensah", "2024-06-02 09:00:00")));
    }
}
