/*
 * Shows a paged list of orders to review or reviews already written, chosen by a string status and
 * optionally one order id. It builds on BaseListFragment, which supplies the recycler view and the
 * refresh layout. Data comes from orderService, filled by ARouter, rather than from a presenter:
 * requestComments sends the request, and its callback fills comments and sets the load-more state.
 * Refresh, retry and the "refresh_comment_center" bus event reload page 1, and the adapter's
 * load-more appends the next page. onDestroy unregisters from EventBus and releases orderService.
 */
package com.lanvozo.module_order.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.ext.IOrderService;
import com.lanvozo.module_common.base.BaseListFragment;
import com.lanvozo.module_common.entity.CommentOrder;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_order.adapter.CommentAdapter;

import com.lanvozo.module_order.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentListFragment extends BaseListFragment<CommentOrder.RecordsBean, BaseViewHolder> implements BaseQuickAdapter.RequestLoadMoreListener {

    public static final String TYPE_KEY = "type";

    @Autowired(name = "/order/orderService")
    IOrderService orderService;

    /**
     * Kept as a string. It is sent unchanged as the "status" parameter, and "0" makes a row tap
     * open the goods page instead of the review details.
     */
    private String status;

    /**
     * Optional; when null or empty, no orderId parameter is sent.
     */
    private String orderId;

    /**
     * Holds the page last requested. It is advanced before each request and rolled back when a
     * load-more fails.
     */
    private int pageNum = 1;

    private boolean refreshing = true;

    /**
     * While true, every request shows the full loading view, even with rows on screen.
     */
    private boolean pendingLoad = true;

    private CommentAdapter adapter;

    /**
     * Indexed by adapter position in the click listeners, so it must match the rows the adapter
     * shows.
     */
    private final List<CommentOrder.RecordsBean> comments = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterEventBus in onDestroy.
        registerEventBus();
        // getArguments is used without a null check, so the fragment must be created with
        // arguments, as newInstance does.
        status = getArguments().getString("status");
        orderId = getArguments().getString("order_id");
    }

    @Override
    public BaseQuickAdapter<CommentOrder.RecordsBean, BaseViewHolder> getAdapter() {
        // The adapter is created once, so repeated calls return the same adapter bound to
        // comments.
        if (null == adapter) {
            adapter = new CommentAdapter(comments);
            adapter.openLoadAnimation();
        }
        return adapter;
    }

    @Override
    protected void onRetry() {
        onRefresh();
    }

    @Override
    public boolean isStaggeredLayout() {
        return false;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Adds a divider in the background colour, 36 units thick, converted to pixels for the
        // screen.
        return new DividerItemDecoration(LinearLayoutManager.VERTICAL, getResources().getColor(R.color.background), AutoSizeUtils.mm2px(context, 36));
    }

    @Override
    public void loadData() {
        requestComments();
        // adapter is used directly here, so getAdapter must already have created it.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentOrder.RecordsBean order = comments.get(position);
                // This is a string comparison, so "0" opens the goods details and any other
                // status, null included, opens the review details.
                if ("0".equals(status)) {
                    //跳转商品详情
                    AppRouter.openGoodsDetailsById(order.getGoodId());
                } else {
                    //跳转评价详情
                    AppRouter.openCommentDetails(order.getEvaluateId());
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentOrder.RecordsBean order = comments.get(position);
                int i = view.getId();
                // tv_evaluation opens the review screen with an empty review id, tv_review passes
                // the existing review id, and tv_shop opens the store.
                if (i == R.id.tv_evaluation) {
                    //评价 or 追评
                    AppRouter.openComment(order.getId(), "");
                } else if (i == R.id.tv_review) {
                    AppRouter.openComment(order.getId(), order.getEvaluateId());
                } else if (i == R.id.tv_shop) {
                    AppRouter.openShopDetails(order.getStoreId(), order.getSellerId());
                }
            }
        });
        // Load-more calls back into this fragment's onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, getRecyclerView());
    }

    private void requestComments() {
        // pendingLoad is cleared only on success, so after a failure the next request calls
        // showLoadingView again.
        // An empty list shows the empty view, which only the loading view clears again.
        if (pendingLoad || comments.isEmpty()) {
            showLoadingView();
        }
        // A refresh asks for page 1, and a load-more asks for one past the last requested page,
        // for example from 2 to 3.
        pageNum = refreshing ? 1 : pageNum + 1;
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("pageNum", "" + pageNum);
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        // Both callback branches stop the refresh spinner and hide the loading view.
        orderService.getCommentOrders(params, new IOrderService.OrderCallback<CommentOrder>() {
            @Override
            public void onSuccess(CommentOrder order) {
                hideLoadingView();
                pendingLoad = false;
                refreshLayout.setRefreshing(false);
                if (refreshing) {
                    // Old rows are dropped only once the new page has arrived.
                    comments.clear();
                }
                comments.addAll(order.getRecords());
                showPage(order);
            }

            @Override
            public void onError(Throwable t) {
                refreshLayout.setRefreshing(false);
                if (!refreshing) {
                    // Undoes the increment, so the next attempt asks for the same page. For
                    // example, a failed request for page 3 returns pageNum to 2, and the retry
                    // sends 3.
                    pageNum--;
                    adapter.loadMoreFail();
                }
                hideLoadingView();
            }
        });
    }

    /**
     * Stores status and orderId under the keys that onCreate reads back.
     */
    public static CommentListFragment newInstance(String status, String orderId) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("order_id", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For example, page 1 of 3 calls loadMoreComplete, and page 3 of 3 calls loadMoreEnd.
     */
    private void showPage(CommentOrder order) {
        int pages = DecimalUtils.toInt(order.getPages());
        if (pageNum < pages) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
        // Unlike the after-sale lists, load-more state is updated even when the first page is
        // empty, and then showEmptyView runs.
        if (pageNum == 1 && comments.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh keeps the list narrowed to its order, as the tab counts are.
        refreshing = true;
        requestComments();
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode; onRefresh sets it back.
        refreshing = false;
        requestComments();
    }

    /**
     * Delivered on the main thread. Any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if ("refresh_comment_center".equals(event.getType())) {
            onRefresh();
        }
    }

    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        // Releases orderService after the bus subscription has been removed.
        orderService.release();
    }

}
