/*
 * Shows a paged, pull-to-refresh list of after-sale orders for one status, optionally narrowed to
 * one order id, both read from the arguments that newInstance stores. initView binds the list and
 * asks the presenter for page 1. The presenter answers through showOrder, or through
 * showNetworkError, with showRequestLoading and hideLoading framing each request. The refreshing
 * flag decides whether a reply replaces the list (swipe, retry or the "refresh_after_sale_list"
 * bus event) or appends to it (adapter load-more). pageNum is advanced before each request and
 * rolled back when a load-more fails.
 */
package com.lanvozo.module_order.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_order.adapter.AfterSaleOrderAdapter;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AfterOrderSaleFragment extends PresenterFragment<AfterSalePresenter> implements AfterSaleContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R2.id.rv_order)
    RecyclerView rvOrder;

    private AfterSaleOrderAdapter adapter;

    /**
     * Defaults to 0 when no arguments were set, and is sent as the "status" request parameter.
     */
    private int status;
    /**
     * When null or empty, loadPage leaves the orderId parameter out of the request.
     */
    private String orderId;

    /**
     * This is the page last requested. loadPage sets it before each request, and showPage
     * compares it with the page count.
     */
    private int pageNum = 1;

    /**
     * True means the request asks for page 1 and the reply replaces the list; false means the next
     * page is appended. It is read again when the reply or error arrives, so it must still hold
     * the value it had when the request was sent.
     */
    private boolean refreshing = true;

    /**
     * Stays true until the first hideLoading, so showLoading calls showLoadingView only before
     * then.
     */
    private boolean pendingLoad = true;

    /**
     * Handed to the adapter once and afterwards only cleared and appended to in place, never
     * reassigned.
     */
    private final List<Order.RecordsBean> orders = new ArrayList<>();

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
        // Without arguments, status stays 0 and orderId stays null.
        if (null != getArguments()) {
            status = getArguments().getInt("status");
            orderId = getArguments().getString("order_id");
        }
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(this);
        initRecyclerView();
        // refreshing starts true, so this first request is for page 1.
        loadPage();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
        pendingLoad = false;
    }

    @Override
    public void showNetworkError() {
        // Stops the swipe spinner for both kinds of request. Only a failed load-more undoes the
        // increment made in loadPage, so the next attempt asks for the same page. For example, a
        // failed request for page 3 drops pageNum back to 2, and the next load-more sends 3 again.
        refreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        if (!refreshing) {
            pageNum--;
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
    public void showOrder(Order order) {
        refreshLayout.setRefreshing(false);
        if (refreshing) {
            // Old rows are dropped only once new data has arrived, so the list stays on screen
            // while a refresh is in flight.
            orders.clear();
        }
        orders.addAll(order.getRecords());
        // An empty first page goes to showEmptyView and skips showPage, so the load-more state
        // is left as it was.
        if (pageNum == 1 && orders.isEmpty()) {
            showEmptyView();
        }else {
            showPage(order);
        }
    }

    @Override
    public void showReturnStatus(ReturnDetails returnOut) {

    }

    private void loadPage() {
        // A refresh resets to page 1, and a load-more goes one past the last requested page, for
        // example from 2 to 3. Because the increment happens before the reply, showNetworkError
        // must subtract one again on failure.
        pageNum = refreshing ? 1 : pageNum + 1;
        Map<String, String> params = new HashMap<>();
        // Values go out as strings, so a status of 0 is sent as "0".
        params.put("status", "" + status);
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId",  orderId);
        }
        params.put("pageNum", "" + pageNum);
        // The reply comes back through showOrder or showNetworkError.
        presenter.loadAfterSalesPage(params);
    }

    private void initRecyclerView() {
        adapter = new AfterSaleOrderAdapter(orders);
        adapter.openLoadAnimation();
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a divider in the background colour, 36 units thick, converted to pixels for the
        // screen by AutoSizeUtils.
        rvOrder.addItemDecoration(new DividerItemDecoration(LinearLayoutManager.VERTICAL, getResources().getColor(R.color.background), AutoSizeUtils.mm2px(getActivity(), 36)));
        rvOrder.setAdapter(adapter);
        // Load-more switches the fragment to append mode before requesting. The flag stays false
        // until the next onRefresh.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshing = false;
                AfterOrderSaleFragment.this.loadPage();
            }
        },rvOrder);
    }

    /**
     * Stores status and orderId under the keys that initView reads back. orderId may be null.
     */
    public static AfterOrderSaleFragment newInstance(int status, String orderId) {
        AfterOrderSaleFragment fragment = new AfterOrderSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("order_id", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Compares the page just loaded with the server's page count. For example, page 2 of 5 calls
     * loadMoreComplete, so scrolling can request page 3; page 5 of 5 calls loadMoreEnd, and
     * load-more stops.
     */
    private void showPage(Order order) {
        int pages = DecimalUtils.toInt(order.getPages());
        if (pageNum < pages) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        // Redraws the whole list, because orders was changed in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public void onAfterSaleRemoved() {

    }

    @Override
    public void onApplyRevoked() {

    }

    @Override
    public void onInterveneApplied() {

    }

    @Override
    public void onWorkApplyCancelled() {

    }

    @Override
    public void onRefresh() {
        // A refresh keeps the list narrowed to its order, as the tab counts are.
        refreshing = true;
        loadPage();
    }

    /**
     * Delivered on the main thread, so the refresh can touch views directly. Events of any other
     * type are ignored.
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
    public void showProcessOrder(ProcessAfterSaleOrder order) {

    }

    @Override
    public void showProofDetails(ProofDetails details) {

    }

    @Override
    public void showSubmitResult(SubmitAfterSale result) {

    }

}
