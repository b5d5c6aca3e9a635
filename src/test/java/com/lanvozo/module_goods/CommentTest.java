/*
 * Covers the comment list and the report page for one phone under Robolectric. openComments
 * reaches the list the way a buyer would, through openGoods and the details page's comment row.
 * The comment helper reads the server's view of a comment through the goods API, to check what a
 * tap stored. A signed-in buyer can filter by tab, like and report. A signed-out buyer is sent to
 * LoginActivity for both like and report, and the like count does not change.
 */
package com.lanvozo.module_goods;

import static com.lanvozo.module_goods.GoodsDetailsTest.openGoods;
import static com.lanvozo.module_goods.GoodsHost.closeAll;
import static com.lanvozo.module_goods.GoodsHost.goodsApi;
import static com.lanvozo.module_goods.GoodsHost.open;
import static com.lanvozo.module_goods.GoodsHost.pause;
import static com.lanvozo.module_goods.GoodsHost.row;
import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.Comment;
import com.lanvozo.module_goods.ui.activity.GoodsDetailsActivity;
import com.lanvozo.module_goods.ui.activity.comment.CommentListActivity;
import com.lanvozo.module_goods.ui.activity.comment.ReportCommentActivity;
import com.lanvozo.module_login.ui.LoginActivity;
import com.lanvozo.module_main.AppHost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** The goods comments (/goods/comment_list) and their report (/goods/comment_report), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stop() {
        // Pages are closed before the server stops, and sticky events are cleared, so none of them
        // reach the next test.
        closeAll();
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Opens the phone's comments from its details page, as the "view all" row does. */
    private static CommentListActivity openComments() {
        // openGoods comes from GoodsDetailsTest and waits for the title, so the comment row exists
        // before it is tapped.
        GoodsDetailsActivity details = openGoods("g1001", "Nova 5 smartphone 128 GB");
        details.findViewById(R.id.ll_comment).performClick();
        CommentListActivity activity = open(CommentListActivity.class, nextStarted(CommentListActivity.class));
        // The list counts as loaded once its second comment shows.
        waitFor("the comments", () -> texts(activity).contains("The camera is average for the price."));
        return activity;
    }

    /** The first-page comment of the phone with this content, as the server lists it for the signed-in buyer. */
    private static Comment.RecordsBean comment(String content) {
        Map<String, String> query = new HashMap<>();
        query.put("goodsId", "g1001");
        query.put("pageNum", "1");
        query.put("createUser", BaseApplication.getCurrentUserId());
        for (Comment.RecordsBean record : goodsApi().getGoodsComments(query).blockingFirst().getData().getRecords()) {
            if (record.getContent().equals(content)) {
                return record;
            }
        }
        throw new AssertionError("no comment " + content);
    }

    @Test
    public void theCommentsAreFilteredByTabLikedAndReported() {
        AppHost.signIn("ama@mail.example", "secret123");
        CommentListActivity activity = openComments();
        List<String> texts = texts(activity);
        // The two-day battery comment is listed above the camera one.
        assertTrue(texts.indexOf("Great phone, the battery lasts two days.") < texts.indexOf("The camera is average for the price."));

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tab at index 6 shows the cracked-screen comment and hides both others; index 0
        // brings the full list back.
        tabs.getTabAt(6).select();
        waitFor("the bad comments", () -> texts(activity).contains("The screen arrived cracked."));
        assertFalse(texts(activity).contains("Great phone, the battery lasts two days."));
        assertFalse(texts(activity).contains("The camera is average for the price."));
        tabs.getTabAt(0).select();
        waitFor("all comments", () -> texts(activity).contains("Great phone, the battery lasts two days."));

        // The like count goes from 1, as the signed-out test sees it, to 2, and the server records
        // this buyer's like as "1".
        row(activity, "Great phone, the battery lasts two days.").findViewById(R.id.ll_like).performClick();
        waitFor("the like", () -> "2".equals(((TextView) row(activity, "Great phone, the battery lasts two days.")
                .findViewById(R.id.tv_like_count)).getText().toString()));
        assertEquals("1", comment("Great phone, the battery lasts two days.").getIsGiveLike());
        assertEquals("2", comment("Great phone, the battery lasts two days.").getGlike());

        row(activity, "The camera is average for the price.").findViewById(R.id.tv_report).performClick();
        Intent intent = nextStarted(ReportCommentActivity.class);
        // The report page opens with the tapped comment's id, "ev2", as its extra.
        assertEquals("ev2", intent.getStringExtra("comment_id"));
        ReportCommentActivity report = open(ReportCommentActivity.class, intent);
        waitFor("the reasons", () -> texts(report).contains("Offensive language"));
        // With no reason chosen, the submit button is disabled and a tap leaves the page open;
        // choosing a reason enables it.
        assertFalse(report.findViewById(R.id.btn_submit).isEnabled());
        report.findViewById(R.id.btn_submit).performClick();
        pause(100);
        assertFalse(report.isFinishing());

        row(report, "Offensive language").performClick();
        assertTrue(report.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) report.findViewById(R.id.et_content)).setText("Rude words about the seller.");
        pause(100); // a tap right after another is taken for a double tap
        report.findViewById(R.id.btn_submit).performClick();
        // On success the page finishes and shows the toast checked below.
        waitFor("the report sent", report::isFinishing);
        assertEquals("Submitted successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignedOutBuyerIsSentToLoginToLikeOrReport() {
        CommentListActivity activity = openComments();
        row(activity, "Great phone, the battery lasts two days.").findViewById(R.id.ll_like).performClick();
        // Each tap starts LoginActivity instead, and the like count stays at 1.
        nextStarted(LoginActivity.class);
        row(activity, "The camera is average for the price.").findViewById(R.id.tv_report).performClick();
        nextStarted(LoginActivity.class);
        assertEquals("1", ((TextView) row(activity, "Great phone, the battery lasts two days.").findViewById(R.id.tv_like_count)).getText().toString());
    }
}
