/*
 * Robolectric tests of the review centre and the review page against a local ShopServer, with a
 * buyer signed in before each test. openCentre waits for the centre's to-review tab, and review
 * opens the page from a button in a goods row. rate sets star bars to 4, and the title bar's right
 * button submits. The tests then check the server through the goods comment, centre and after-sale
 * APIs. They cover a first review with a picture, a picker closed without one, a follow-up that
 * takes only the goods score, and the star rule together with the order status once every goods of
 * an order is reviewed.
 */
package com.lanvozo.module_order;

import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_order.AfterSaleViews.api;
import static com.lanvozo.module_order.AfterSaleViews.near;
import static com.lanvozo.module_order.AfterSaleViews.open;
import static com.lanvozo.module_order.AfterSaleViews.tap;
import static com.lanvozo.module_order.AfterSaleViews.pick;
import static com.lanvozo.module_order.AfterSaleViews.picture;
import static com.lanvozo.module_order.AfterSaleViews.root;
import static com.lanvozo.module_order.AfterSaleViews.waitForUploads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.entity.Comment;
import com.lanvozo.module_common.entity.CommentOrder;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_goods.api.GoodsApi;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_order.ui.activity.comment.CommentActivity;
import com.lanvozo.module_order.ui.activity.comment.CommentCenterActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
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

/** The review centre (/order/comment_center) and writing a review or its follow-up (/order/comment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ReviewTest {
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

    private static CommentCenterActivity openCentre() {
        AppRouter.openCommentCenter();
        CommentCenterActivity centre = open(CommentCenterActivity.class);
        // The centre is ready once the to-review tab shows its count of 5.
        waitFor("the goods to review", () -> texts(centre).contains("To review(5)"));
        return centre;
    }

    /** Opens the review page from the centre's row of goods through the button buttonId, once it shows the goods. */
    private static CommentActivity review(CommentCenterActivity centre, String goods, int buttonId) {
        // The centre loads its rows after it opens, so the goods name must show before near can
        // find the button in its row.
        waitFor(goods + " in the centre", () -> texts(centre).contains(goods));
        tap(near(root(centre), goods, buttonId));
        CommentActivity page = open(CommentActivity.class);
        waitFor("the goods", () -> texts(page).contains(goods));
        return page;
    }

    private static void rate(CommentActivity page, int... bars) {
        // Every listed bar gets 4 stars, which is why the goods score the server keeps is "4".
        for (int bar : bars) {
            ((SimpleRatingBar) page.findViewById(bar)).setRating(4);
        }
    }

    private static List<Comment.RecordsBean> goodsComments(String goodsId) {
        Map<String, String> query = new HashMap<>();
        query.put("goodsId", goodsId);
        query.put("pageNum", "1");
        // Only the first page is read, and the tests take its record 0 as the review just written.
        query.put("sortType", "1");
        return RetrofitClient.getInstance().createRetrofit().create(GoodsApi.class).getGoodsComments(query)
                .blockingFirst().getData().getRecords();
    }

    private static List<CommentOrder.RecordsBean> centreRows(String status, String orderId) {
        Map<String, String> query = new HashMap<>();
        query.put("status", status);
        query.put("pageNum", "1");
        // Narrowed to one order, so the row count is how many of that order's goods are in the
        // tab.
        query.put("orderId", orderId);
        return api().getCommentOrders(query).blockingFirst().getData().getRecords();
    }

    /** The order's status as the after-sale centre's order list has it. */
    private static String orderStatus(String orderId) {
        Map<String, String> query = new HashMap<>();
        query.put("status", "1");
        query.put("pageNum", "1");
        query.put("orderId", orderId);
        // Only the first record is read; with orderId set, that is the order asked for.
        return api().getAfterSalesPage(query).blockingFirst().getData().getRecords().get(0).getStatus();
    }

    @Test
    public void aReviewWithStarsTextAndAPictureShowsInTheReviewedTabAndInTheGoodsComments() throws Exception {
        CommentCenterActivity centre = openCentre();
        CommentActivity page = review(centre, "Wireless earbuds", R.id.tv_evaluation);
        rate(page, R.id.sv_goods, R.id.sv_delivery, R.id.sv_packing, R.id.sv_speed);
        ((EditText) page.findViewById(R.id.et_content)).setText("Clear sound and the battery lasts");
        tap(page.findViewById(R.id.rl_add_picture));
        // pick hands the picker one picture, and the wait below holds until the grid shows one
        // uploaded image.
        pick(page, picture());
        waitForUploads(page, R.id.rv_img, 1);
        // tv_right is the submit button in the title bar.
        tap(page.findViewById(R.id.tv_right));

        waitFor("the page closed", page::isFinishing);
        waitFor("the reviewed goods", () -> near(root(centre), "Wireless earbuds", R.id.tv_review).getVisibility() == View.VISIBLE);
        // AfterSaleViews.find returns null when no view shows the text, so this proves the empty
        // view is gone.
        assertNull("the reviewed tab's empty view is gone", AfterSaleViews.find(root(centre), "Nothing here yet"));
        // isComment is "1" after a first review.
        assertEquals("1", centreRows("1", "o9001").get(0).getIsComment());
        Comment.RecordsBean comment = goodsComments("g1003").get(0);
        assertEquals(Arrays.asList("Clear sound and the battery lasts", "4", "Ama Mensah", "Colour: Black"),
                Arrays.asList(comment.getContent(), comment.getGoodsScores(), comment.getBuyerName(), comment.getSaleAttr()));
        assertEquals(1, comment.getPictures().size());
    }

    @Test
    public void aPickerLeftWithNoPictureStillSendsTheReview() {
        CommentCenterActivity centre = openCentre();
        CommentActivity page = review(centre, "Wireless earbuds", R.id.tv_evaluation);
        rate(page, R.id.sv_goods, R.id.sv_delivery, R.id.sv_packing, R.id.sv_speed);
        tap(page.findViewById(R.id.rl_add_picture));
        pick(page);
        // Calling pick with no picture leaves the picker dialog open, and back closes it without a
        // choice.
        ShadowDialog.getLatestDialog().onBackPressed();
        tap(page.findViewById(R.id.tv_right));

        waitFor("the review sent", page::isFinishing);
        // The review is still saved, with an empty picture list.
        assertTrue(goodsComments("g1003").get(0).getPictures().isEmpty());
    }

    @Test
    public void aFollowUpIsAskedOnlyForTheGoodsScoreAndIsAddedOnce() {
        CommentCenterActivity centre = openCentre();
        CommentActivity first = review(centre, "Wireless earbuds", R.id.tv_evaluation);
        rate(first, R.id.sv_goods, R.id.sv_delivery, R.id.sv_packing, R.id.sv_speed);
        tap(first.findViewById(R.id.tv_right));
        waitFor("the first review sent", first::isFinishing);
        // The row's follow-up button appears once the first review is in.
        waitFor("the follow-up entry", () -> near(root(centre), "Wireless earbuds", R.id.tv_review).getVisibility() == View.VISIBLE);

        CommentActivity followUp = review(centre, "Wireless earbuds", R.id.tv_review);
        // The follow-up page hides the other score rows, so only the goods bar is rated.
        assertEquals(View.GONE, followUp.findViewById(R.id.ll_score).getVisibility());
        rate(followUp, R.id.sv_goods);
        ((EditText) followUp.findViewById(R.id.et_content)).setText("Still fine after a month");
        tap(followUp.findViewById(R.id.tv_right));
        waitFor("the follow-up sent", followUp::isFinishing);

        // After the follow-up the row has no action buttons left, so a second follow-up cannot be
        // started from it.
        waitFor("no more actions", () -> near(root(centre), "Wireless earbuds", R.id.ll_btn).getVisibility() == View.GONE);
        assertEquals("Still fine after a month", goodsComments("g1003").get(0).getAdditionalEvaluates().get(0).getContent());
        // isComment goes from "1" to "2" with the follow-up.
        assertEquals("2", centreRows("1", "o9001").get(0).getIsComment());
    }

    @Test
    public void aReviewNeedsEveryStarAndTheOrderIsDoneWhenAllItsGoodsAreReviewed() {
        CommentCenterActivity centre = openCentre();
        CommentActivity pan = review(centre, "Non-stick frying pan 28 cm", R.id.tv_evaluation);
        // Three of the four bars are rated; the unrated speed bar stops the submit.
        rate(pan, R.id.sv_goods, R.id.sv_delivery, R.id.sv_packing);
        tap(pan.findViewById(R.id.tv_right));
        // The refusal shows in a dialog, the page stays open, and nothing is saved for order
        // o9002.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(AfterSaleViews.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Please rate with stars before submitting the review"));
        assertFalse(pan.isFinishing());
        assertTrue(centreRows("1", "o9002").isEmpty());

        // The earlier three ratings are kept, so rating the speed bar completes all four.
        rate(pan, R.id.sv_speed);
        tap(pan.findViewById(R.id.tv_right));
        waitFor("the pan reviewed", pan::isFinishing);
        // With one of the order's two goods reviewed its status is "3"; after the second it
        // becomes "4" and the tab holds both rows.
        assertEquals("3", orderStatus("o9002"));
        CommentActivity pots = review(centre, "Stainless steel pot set", R.id.tv_evaluation);
        rate(pots, R.id.sv_goods, R.id.sv_delivery, R.id.sv_packing, R.id.sv_speed);
        tap(pots.findViewById(R.id.tv_right));
        waitFor("the pots reviewed", pots::isFinishing);
        assertEquals(2, centreRows("1", "o9002").size());
        assertEquals("4", orderStatus("o9002"));
    }
}
