/*
 * Robolectric test of the review details page against a local ShopServer, with a buyer signed in
 * before the test. It saves a review through the API and opens it from the review centre. It then
 * likes the review, replies to it and takes the like back. Each step is checked both on the page
 * and through details, which reads the review back from the server.
 */
package com.lanvozo.module_order;

import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_order.AfterSaleViews.api;
import static com.lanvozo.module_order.AfterSaleViews.open;
import static com.lanvozo.module_order.AfterSaleViews.tap;
import static com.lanvozo.module_order.AfterSaleViews.root;
import static com.lanvozo.module_order.AfterSaleViews.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvozo.module_common.entity.CommentDetails;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_order.ui.activity.comment.CommentCenterActivity;
import com.lanvozo.module_order.ui.activity.comment.CommentDetailsActivity;

import java.util.HashMap;
import java.util.Map;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ShopServer;

/** The review details (/order/comment_details): the review, replies and likes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ReviewDetailsTest {
    private ShopServer server;

    @Before
    public void start() throws Exception {
        // The server is started before the sign-in, which needs it to answer.
        server = AppHost.startServer();
        AppHost.signIn("ama@mail.example", "secret123");
    }

    @After
    public void stop() {
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static CommentDetails details(String id) {
        Map<String, String> query = new HashMap<>();
        query.put("id", id);
        // getCommentDetails gets the review id and a fixed userId as a query map; the first answer
        // is awaited and its data returned.
        query.put("userId", "10001");
        return api().getCommentDetails(query).blockingFirst().getData();
    }

    @Test
    public void aReviewOpenedFromTheReviewedTabTakesARepliesAndALikeThatCanBeTakenBack() {
        // Saving a review for order item oi9001 through the API puts that goods in the reviewed
        // tab, where its row offers a follow-up.
        String body = "{\"orderItemId\":\"oi9001\",\"content\":\"Clear sound\",\"goodsScores\":\"5\",\"isAnonymous\":\"0\"}";
        api().saveEvaluation(okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json"))).blockingFirst();
        AppRouter.openCommentCenter();
        CommentCenterActivity centre = open(CommentCenterActivity.class);
        waitFor("the reviewed goods", () -> texts(centre).contains("Follow-up review"));
        tap(row(root(centre), "Follow-up review"));
        CommentDetailsActivity page = open(CommentDetailsActivity.class);
        waitFor("the review", () -> texts(page).contains("Clear sound"));
        TextView likes = page.findViewById(R.id.tv_like_count);
        // The fresh review starts with no likes.
        assertEquals("0", likes.getText().toString());

        tap(page.findViewById(R.id.ll_like));
        waitFor("the like", () -> "1".contentEquals(likes.getText()));
        // The review's id is read from the first reviewed row on the server, which is the review
        // saved above.
        String id = api().getCommentOrders(Map.of("status", "1", "pageNum", "1")).blockingFirst().getData().getRecords().get(0).getEvaluateId();
        // The server records the like as "1".
        assertEquals("1", details(id).getIsGiveLike());

        tap(page.findViewById(R.id.rl_input_comment));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_input_comment).getVisibility());
        EditText input = page.findViewById(R.id.et_input_comment);
        input.setText("Thanks for the tip");
        // The reply is sent through the keyboard's send action, not a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TextView replies = page.findViewById(R.id.tv_reply_count);
        waitFor("the reply", () -> "1".contentEquals(replies.getText()));
        // The input panel hides again once the reply is in.
        assertEquals(View.GONE, page.findViewById(R.id.ll_input_comment).getVisibility());
        assertTrue(AfterSaleViews.find(page.findViewById(R.id.rv_reply), "Thanks for the tip") != null);

        // A second tap on the same like control takes the like back, dropping the count from 1 to
        // 0.
        tap(page.findViewById(R.id.ll_like));
        waitFor("the like taken back", () -> "0".contentEquals(likes.getText()));
        assertEquals("0", details(id).getGlike());
        // The first reply on the server carries the signed-in buyer's name.
        assertTrue(details(id).getReplyList().get(0).getReplyName().equals("Ama Mensah"));
    }
}
