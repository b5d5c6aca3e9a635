/*
 * Checks the recommended-goods list fragment against a local ShopServer. The test hosts the
 * fragment in a bare activity, waits for the server's goods to appear as text, then scrolls to the
 * last row until the list shows its end text. Each test starts its own server, and after it the
 * pages are destroyed and sticky EventBus events are dropped.
 */
package com.lanvozo.module_goods;

import static com.lanvozo.module_goods.GoodsHost.closeAll;
import static com.lanvozo.module_goods.GoodsHost.open;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;

import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.base.BaseListFragment;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_main.AppHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

/** Recommended goods (/goods/recommend_goods_fragment), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RecommendGoodsTest {
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stop() {
        closeAll();
        server.stop();
        // Sticky events stay on the process-wide default bus between tests, so they are cleared
        // here.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theRecommendedGoodsInStockArePagedToTheirEnd() {
        AppCompatActivity activity = open(AppCompatActivity.class, null);
        BaseListFragment<?, ?> fragment = (BaseListFragment<?, ?>) AppRouter.getRecommendGoodsFragment(0);
        // commitNow attaches the fragment at once, so its first request is already under way when
        // the wait below starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The list shows the goods' prices: the earbuds' is there, the sold-out lite phone's is not.
        waitFor("the goods", () -> texts(activity).contains("299.00"));
        // This runs only after the wait, so it checks a loaded list and not an empty one.
        assertFalse(texts(activity).contains("1199.00"));

        RecyclerView list = fragment.getRecyclerView();
        // The tap-free scroll to the last loaded row is what the test relies on to reach the end
        // of the list; it passes only when the end text shows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the end of the goods", () -> texts(activity).contains("No more data"));
    }
}
