/*
 * Shows one tab of a paged order list, filtered by status, keyword and an optional date range, and
 * passes the actions taken on each order to the presenter or to AppRouter screens. Requests go out
 * through loadOrders, where the refresh flag picks both the page number and whether the results
 * replace or extend the list. showOrderPage and showNoOrders, the contract callbacks for a loaded
 * page, update the final records list that backs the adapter. A skeleton covers the first load and
 * a loading layout covers later ones, with firstLoad, requesting and needRefresh choosing between
 * them. Cancelling and confirming an order post a refresh_order_list MessageEvent, and event turns
 * that into a reload, as it does for a date_screen filter change.
 */
package com.lanvozo.module_order.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.base.LazyFragment;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.OrderDetails;
import com.lanvozo.module_common.entity.StoreSkuInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_order.adapter.OrderAdapter;
import com.lanvozo.module_order.entity.CancelOrderReason;
import com.lanvozo.module_order.entity.DateScreen;
import com.lanvozo.module_order.entity.LogisticsTrack;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.OrderItem;
import com.lanvozo.module_order.entity.SaleInfo;
import com.lanvozo.module_order.entity.SubmitAfterSale;
import com.lanvozo.module_order.entity.SubmitOrder;
import com.lanvozo.module_order.ui.widget.CancelOrderReasonDialog;

import com.lanvozo.module_order.R;
import com.lanvozo.module_order.R2;
import app.order.contract.OrderDetailContract;
import app.order.presenter.OrderDetailPresenter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends LazyFragment<OrderDetailPresenter> implements OrderDetailContract.View ,SwipeRefreshLayout.OnRefreshListener {
    @BindView(R2.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R2.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R2.id.rl_pay)
    RelativeLayout rlPay;
    private RecyclerViewSkeletonScreen skeletonScreen;
    private OrderAdapter orderAdapter;
    /**
     * A status of -1 means no status filter, and loadOrders then leaves the status parameter out.
     * pageNum holds the last page requested. clickedPosition holds the row whose action opened a
     * dialog, so the cancel-reason callback can find its order.
     */
    private int status = -1, pageNum = 1, clickedPosition = -1;
    /**
     * requesting is set true by every loadOrders call and false only when a delete is confirmed;
     * showRequestLoading reads it together with needRefresh.
     */
    private boolean refresh = true, firstLoad = true, requesting = true;
    private String keyword;
    /**
     * Stays null until a date_screen event arrives; once set, each request carries its start and
     * end dates as beginTime and endTime.
     */
    private DateScreen dateScreen;
    /**
     * Changed only in place, with clear and addAll, and each change is followed by
     * notifyDataSetChanged, because the adapter is built with this list.
     */
    private final List<Order.RecordsBean> records = new ArrayList<>();
    /**
     * Filled by OrderListFragment$$ARouter$$Autowired, which looks the service up by this route
     * path.
     */
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;
    /** 用于标记是否需要刷新列表 */
    private boolean needRefresh = false;

    /**
     * initView reads these arguments back; a status of -1 asks for orders with no status filter.
     */
    public static OrderListFragment newInstance(int status, String keyword) {
        final OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        // While firstLoad is true, showRequestLoading shows nothing, so the skeleton is the only loading
        // indicator for the initial request.
        firstLoad = true;
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public void initView() {
        registerEventBus();
        // The arguments must be read before initRecyclerView, because the adapter is built with status and
        // loadOrders filters by it.
        if (getArguments() != null) {
            status = getArguments().getInt("status");
            keyword = getArguments().getString("keyword");
        }
        initRefreshLayout();
        initRecyclerView();
        loadOrders();
    }

    @Override
    public boolean isLoadingEnabled() {
        return false;
    }

    @Override
    public void showRequestLoading() {
        // After the first load, only list requests and event-triggered refreshes show the loading layout
        if (!firstLoad) {
            if (!requesting || needRefresh) showLoadingView();
        }
    }

    @Override
    public void onSuccessWithoutData() {
        hideLoadingView();
    }

    @Override
    public void showNetworkError() {
        showErrorView();
    }

    /**
     * Ends every kind of loading indicator at once. Clearing firstLoad here means the skeleton is
     * hidden only after the first response, and resetting needRefresh means later requests go back
     * to the requesting check.
     */
    @Override
    public void hideLoading() {
        if (firstLoad) {
            hideSkeleton();
        }
        hideLoadingView();
        dismissLoadingDialog();
        firstLoad = false;
        needRefresh = false;
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * A row tap opens the order details and a tap on a child view is handled according to its view
     * id. Scrolling to the end asks for the next page, and a checkbox change shows or hides the
     * merged pay bar.
     */
    private void initRecyclerView() {
        orderAdapter = new OrderAdapter(records, status);
        orderAdapter.openLoadAnimation();
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrder.addItemDecoration(new DividerItemDecoration(RecyclerView.VERTICAL, getResources().getColor(R.color.transparent), AutoSizeUtils.mm2px(getActivity(), 36.0F)));
        rvOrder.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppRouter.openOrderDetails(records.get(position).getId());
            }
        });
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored for showCancelReasons, which answers later and needs to know which order
                // the chosen reason applies to.
                clickedPosition = position;
                Order.RecordsBean recordsBean = records.get(position);
                int viewId = view.getId();
                if (viewId == R.id.rl_shop) {
                    AppRouter.openShopDetails(recordsBean.getStoreId(), recordsBean.getSellerId());
                } else if (viewId == R.id.tv_pay) {
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(records.get(position).getId());
                    // Pays for one order, using its id and its own payAmount; mergeToPay uses the
                    // same route for several checked orders.
                    AppRouter.openPaymentSectionList(ids, null, records.get(position).getPayAmount(), null);
                } else if (viewId == R.id.tv_cancel_order) {
                    // Only fetches the reasons; the dialog itself opens in showCancelReasons.
                    loadCancelReasons();
                } else if (viewId == R.id.tv_refund_after_sale) {
                    AppRouter.openAfterSaleOrder(recordsBean.getId());
                } else if (viewId == R.id.tv_confirm_receipt) {
                    showConfirmReceiptDialog(recordsBean.getId());
                } else if (viewId == R.id.tv_evaluation) {
                    AppRouter.openCommentCenter();
                } else if (viewId == R.id.tv_buy) {
                    // Starts a new order with the same SKUs and quantities, built from this
                    // order's items.
                    AppRouter.openSubmitOrder(buildStoreSkuInfo(recordsBean.getItems()), false);
                } else if (viewId == R.id.iv_delete) {
                    showCommonDialog(getString(R.string.delete_order_tips), new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Lets showRequestLoading show the loading layout for the delete;
                            // loadOrders sets the flag back to true when onOrderDeleted reloads.
                            requesting = false;
                            presenter.deleteOrder(recordsBean.getId());
                        }
                    });
                }
            }
        });
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With refresh false, loadOrders requests the next page and showOrderPage appends to
                // the list instead of replacing it.
                refresh = false;
                loadOrders();
            }
        }, rvOrder);
        orderAdapter.setListener(new OrderAdapter.CheckedChangeListener() {
            @Override
            public void onItemChecked(boolean checked, int position) {
                // Counts the checked rows across all records again on each change, so the bar
                // stays visible while at least one order is checked.
                rlPay.setVisibility(!getCheckedRecords().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        showSkeleton();
    }

    private void showSkeleton() {
        skeletonScreen = Skeleton.bind(rvOrder)
                .adapter(orderAdapter)
                .load(R.layout.skeleton_order_goods_item_layout)
                .show();
    }

    /**
     * Compares pageNum with the total page count. Example: with pages "3", pageNum 2 keeps
     * load-more active, while at pageNum 3 the adapter shows the end of the list and stops asking
     * for more.
     */
    private void updateLoadMoreState(Order order) {
        if (pageNum < DecimalUtils.toInt(order.getPages())) {
            orderAdapter.loadMoreComplete();
        } else {
            orderAdapter.loadMoreEnd();
        }
        orderAdapter.notifyDataSetChanged();
    }

    private void loadOrders() {
        requesting = true;
        // Example: once pages 1 and 2 are loaded, a load-more asks for page 3; a refresh goes back
        // to page 1.
        pageNum = refresh ? 1 : pageNum + 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        // Values are sent as strings. Status, date range and keyword are added only when set, so a
        // request with no filters carries only pageNum.
        if (status != -1) {
            params.put("status", status + "");
        }
        if (dateScreen != null) {
            params.put("beginTime", dateScreen.getStartDate());
            params.put("endTime", dateScreen.getEndDate());
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        presenter.loadOrderPage(params);
    }

    @Override
    public void onOrderDeleted() {
        onRefresh();
    }

    private void showConfirmReceiptDialog(String orderId) {
        showCommonDialog(getString(R.string.confirm_receipt_tips), new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.confirmReceipt(orderId);
            }
        });
    }

    @Override
    public void showSubmitOrder(SubmitOrder submitOrder) {

    }

    @Override
    public void onOrderConfirmed() {
        // Posts an event instead of refreshing directly: this fragment's event handler reloads
        // with the loading layout, and other subscribers to this type receive it as well.
        EventBus.getDefault().post(new MessageEvent("refresh_order_list"));
    }

    @Override
    public void showOrderPage(final Order order) {
        refreshLayout.setRefreshing(false);
        // On a refresh the page replaces the list; on a load-more it is added after the existing
        // records.
        if (refresh) {
            records.clear();
        }
        records.addAll(order.getRecords());
        orderAdapter.notifyDataSetChanged();
        updateLoadMoreState(order);
    }

    @Override
    public void showNoOrders() {
        refreshLayout.setRefreshing(false);
        if (refresh) {
            records.clear();
        }
        orderAdapter.loadMoreEnd();
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOrderDetail(OrderDetails orderDetails) {

    }

    @Override
    public void showOrderItem(OrderDetails.ItemsBean item) {

    }

    @Override
    public void showLogistics(LogisticsTrack logisticsTrack) {

    }

    @Override
    public void onOrderCancelled() {
        EventBus.getDefault().post(new MessageEvent("refresh_order_list"));
    }

    @Override
    public void showSaleInfo(SaleInfo saleInfo) {

    }

    @Override
    public void showCancelReasons(List<CancelOrderReason> data) {
        // Returns without a dialog when there are no reasons or no orders.
        if (data == null || data.isEmpty() || records.isEmpty()) return;
        CancelOrderReasonDialog dialog = CancelOrderReasonDialog.newInstance((ArrayList<CancelOrderReason>) data);
        dialog.setListener(new CancelOrderReasonDialog.CancelOrderReasonListener() {
            @Override
            public void onReasonSelected(CancelOrderReason reason, int position) {
                // -1 means no row has been tapped yet; otherwise the stored position gives the
                // order id sent with the chosen reason.
                if (clickedPosition == -1) return;
                Map<String, String> params = new HashMap<>();
                params.put("orderId", records.get(clickedPosition).getId());
                params.put("reason", reason.getApplyReason());
                presenter.cancelOrder(params);
            }
        });
        getChildFragmentManager().beginTransaction().add(dialog, "CancelOrderReasonListDialog").commit();
    }

    @Override
    public void showItem(OrderItem item) {

    }

    @Override
    public void onRefresh() {
        // Besides swipe-to-refresh, this is also called by onLazyLoad, onOrderDeleted and event,
        // and it always starts again from page 1.
        refresh = true;
        loadOrders();
    }

    /**
     * Because the subscription is sticky, EventBus also delivers the latest sticky MessageEvent
     * when the subscriber registers, so an event posted before registration is still received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(MessageEvent messageEvent) {
        // A date_screen event stores the new range and then runs the same reload as
        // refresh_order_list; events of any other type are ignored.
        if ("date_screen".equals(messageEvent.getType())) {
            dateScreen = (DateScreen) messageEvent.getObject();
        } else if (!"refresh_order_list".equals(messageEvent.getType())) {
            return;
        }
        // Makes showRequestLoading show the loading layout even after the first load. hideLoading clears
        // it.
        needRefresh = true;
        onRefresh();
    }

    @OnClick(R2.id.btn_pay)
    public void mergeToPay() {
        ArrayList<String> ids = new ArrayList<>();
        // Amounts are summed as decimals. Example: 12.5 + 7.5 is passed on as "20.0".
        BigDecimal amount = BigDecimal.ZERO;
        for (Order.RecordsBean bean : getCheckedRecords()) {
            ids.add(bean.getId());
            amount = amount.add(BigDecimal.valueOf(DecimalUtils.toDouble(bean.getPayAmount())));
        }
        // With nothing checked the sum stays zero, but the pay bar holding this button is hidden
        // in that case.
        AppRouter.openPaymentSectionList(ids, null, amount.toPlainString(), null);
    }

    /**
     * Builds a new list of the checked records in display order; it is empty when none are
     * checked.
     */
    private List<Order.RecordsBean> getCheckedRecords() {
        List<Order.RecordsBean> list = new ArrayList<>();
        for (Order.RecordsBean bean : records) {
            if (bean.isChecked()) {
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    public void showAfterSaleSubmitted(SubmitAfterSale submitAfterSale) {

    }

    /**
     * Copies only the SKU id and quantity of each item; an empty items list gives a StoreSkuInfo
     * with no SKUs.
     */
    private StoreSkuInfo buildStoreSkuInfo(List<Order.RecordsBean.ItemsBean> items) {
        StoreSkuInfo storeSkuInfo = new StoreSkuInfo();
        List<StoreSkuInfo.SkuItemBean> skuItems = new ArrayList<>();
        for (Order.RecordsBean.ItemsBean bean : items) {
            StoreSkuInfo.SkuItemBean skuItem = new StoreSkuInfo.SkuItemBean();
            skuItem.setCount(bean.getGoodQuantity());
            skuItem.setSkuId(bean.getSkuId());
            skuItems.add(skuItem);
        }
        storeSkuInfo.setSkuItems(skuItems);
        return storeSkuInfo;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerEventBus in initView.
        unregisterEventBus();
    }

    /**
     * The query values are fixed and don't depend on the tapped order; the order is found later
     * through clickedPosition.
     */
    private void loadCancelReasons() {
        Map<String, String> map = new HashMap<>();
        map.put("orderType", "1");
        map.put("applyType", "0");
        map.put("goodsStatus", "0");
        presenter.loadCancelReasons(map);
    }
}
