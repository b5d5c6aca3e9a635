/*
 * Shows a paged, pull-to-refresh list of after-sale requests for one status and lets the user
 * open, cancel, delete or escalate each row. initView binds the list and asks the presenter for
 * page 1; replies come back through showProcessOrder or showNetworkError. Unlike the order-list
 * fragment, pageNum advances only when a page arrives, so a failed load-more needs no rollback.
 * The success callbacks onAfterSaleRemoved, onApplyRevoked and onWorkApplyCancelled post
 * "update_after_sale_count" and "refresh_after_sale_list". This fragment, subscribed to the bus
 * from initView to onDestroy, reloads itself on the second event.
 */
package com.lanvozo.module_order.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_order.adapter.ProcessAfterSaleOrderAdapter;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;
import com.lanvozo.module_order.entity.ProofDetails;
import com.lanvozo.module_order.entity.SubmitAfterSale;

import com.lanvozo.module_order.R;
import com.lanvozo.module_order.R2;
import app.order.contract.AfterSaleContract;
import app.order.presenter.AfterSalePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AfterSaleOrderByStatusFragment extends PresenterFragment<AfterSalePresenter> implements AfterSaleContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R2.id.rv_order)
    RecyclerView rvOrder;

    private ProcessAfterSaleOrderAdapter adapter;

    /**
     * Read from the arguments, given to the adapter, and sent as the "status" request parameter.
     */
    private int status;

    /**
     * Holds the page last shown, not the page last requested. showProcessOrder updates it on
     * success, and loadPage only reads it.
     */
    private int pageNum = 1;

    /**
     * True makes the request ask for page 1 and the reply replace the list; false asks for the
     * next page and appends it. It is read both in loadPage and in showProcessOrder.
     */
    private boolean refreshing = true;

    /**
     * Stays true until the first hideLoading, so showLoading calls showLoadingView only before
     * then.
     */
    private boolean pendingLoad = true;

    /**
     * Indexed by adapter position in the click listeners, so it must match the rows the adapter
     * shows.
     */
    private final List<ProcessAfterSaleOrder.RecordsBean> orders = new ArrayList<>();

    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public AfterSalePresenter createPresenter() {
        return new AfterSalePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_after_sale_order;
    }

    @Override
    protected void onRetry() {
        onRefresh();
    }

    @Override
    public void initView() {
        registerEventBus();
        if (null != getArguments()) {
            status = getArguments().getInt("status");
        }
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(this);
        initRecyclerView();
        loadPage();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
        dismissLoadingDialog();
        pendingLoad = false;
    }

    @Override
    public void showNetworkError() {
        dismissLoadingDialog();
        refreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        // pageNum was never advanced for the failed request, so the next load-more asks for the
        // same page again.
        if (!refreshing) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showRequestLoading() {
        // An empty list shows the empty view, which only the loading view clears again.
        if (pendingLoad || orders.isEmpty()) {
            showLoadingView();
        }
    }

    @Override
    public void showProcessOrder(ProcessAfterSaleOrder order) {
        refreshLayout.setRefreshing(false);
        // Catches pageNum up with the page loadPage asked for: 1 after a refresh, otherwise one
        // more, for example from 2 to 3. This relies on refreshing being unchanged since the
        // request was sent.
        pageNum = refreshing ? 1 : pageNum + 1;
        if (refreshing) {
            // Old rows go only now, so the list stays visible until the refresh reply arrives.
            orders.clear();
        }
        orders.addAll(order.getRecords());
        // An empty first page goes to showEmptyView and skips showPage, leaving the load-more
        // state untouched.
        if (pageNum == 1 && orders.isEmpty()) {
            showEmptyView();
        }else {
            showPage(order);
        }
    }

    @Override
    public void showOrder(Order order) {

    }

    @Override
    public void showReturnStatus(ReturnDetails returnOut) {

    }

    private void loadPage() {
        Map<String, String> params = new HashMap<>();
        params.put("status", "" + status);
        // Asks for the page after the one last shown, without storing it. For example, after page
        // 2 it sends "3", and pageNum stays 2 until the reply.
        params.put("pageNum", "" + (refreshing ? 1 : pageNum + 1));
        // Replies arrive through showProcessOrder or showNetworkError.
        presenter.loadAfterSaleList(params);
    }

    private void initRecyclerView() {
        adapter = new ProcessAfterSaleOrderAdapter(orders, status);
        adapter.openLoadAnimation();
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrder.addItemDecoration(new DividerItemDecoration(LinearLayoutManager.VERTICAL, getResources().getColor(R.color.background), AutoSizeUtils.mm2px(getActivity(), 36)));
        rvOrder.setAdapter(adapter);
        // Tapping a row opens the refund details for that row's id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppRouter.openRefundDetails(orders.get(position).getId());
            }
        });
        // Dispatches on the id of the tapped child view; any other id does nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ProcessAfterSaleOrder.RecordsBean recordsBean = orders.get(position);
            int i = view.getId();
            if (i == R.id.tv_details) {
                AppRouter.openRefundDetails(recordsBean.getId());
            } else if (i == R.id.tv_cancel) {
                // Cancel and delete only open a confirmation dialog. The listener receives this
                // fragment and the row to act on.
                showCommonDialog(getString(R.string.cancel_the_after_sales_order),new AfterSaleCancelListener(AfterSaleOrderByStatusFragment.this, recordsBean));
            } else if (i == R.id.tv_delete) {
                showCommonDialog(getString(R.string.delete_the_after_sales_order),new AfterSaleCloseListener(AfterSaleOrderByStatusFragment.this, recordsBean));
            } else if (i == R.id.tv_custom_service) {
                //客服
                AppRouter.openProvideProof(recordsBean.getReturnType(), recordsBean.getId(), recordsBean.getWorkId(), false);
            } else if (i == R.id.tv_cancel_work) {
                // Work-cancel reuses the cancel confirmation text but has its own listener.
                showCommonDialog(getString(R.string.cancel_the_after_sales_order),new AfterSaleWorkListener(AfterSaleOrderByStatusFragment.this, recordsBean));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Switches to append mode; onRefresh sets it back.
                refreshing = false;
                AfterSaleOrderByStatusFragment.this.loadPage();
            }
        },rvOrder);
    }

    /**
     * Stores the status under the key that initView reads back.
     */
    public static AfterSaleOrderByStatusFragment newInstance(int status) {
        AfterSaleOrderByStatusFragment fragment = new AfterSaleOrderByStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For example, page 2 of 4 calls loadMoreComplete so more can load, and page 4 of 4 calls
     * loadMoreEnd.
     */
    private void showPage(ProcessAfterSaleOrder order) {
        int pages = DecimalUtils.toInt(order.getPages());
        if (pageNum < pages) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        // Redraws everything, because orders was changed in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public void onAfterSaleRemoved() {
        // Both events go out together: one asks for the after-sale counts to be updated, and the
        // other makes every list subscribed to it, this one included, reload from page 1.
        EventBus.getDefault().post(new MessageEvent("update_after_sale_count"));
        EventBus.getDefault().post(new MessageEvent("refresh_after_sale_list"));
    }

    @Override
    public void onApplyRevoked() {
        EventBus.getDefault().post(new MessageEvent("update_after_sale_count"));
        EventBus.getDefault().post(new MessageEvent("refresh_after_sale_list"));
    }

    @Override
    public void onInterveneApplied() {

    }

    @Override
    public void onWorkApplyCancelled() {
        EventBus.getDefault().post(new MessageEvent("update_after_sale_count"));
        EventBus.getDefault().post(new MessageEvent("refresh_after_sale_list"));
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        loadPage();
    }

    /**
     * Delivered on the main thread. Any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if ("refresh_after_sale_list".equals(event.getType())) {
            onRefresh();
        }
    }

    @Override
    public void showContent() {
        showEmptyView();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bus subscription made in initView.
        unregisterEventBus();
    }

    @Override
    public void showReturnDetails(ReturnDetails returnOut) {

    }

    @Override
    public void showProofDetails(ProofDetails details) {

    }

    @Override
    public void showSubmitResult(SubmitAfterSale result) {

    }

}
