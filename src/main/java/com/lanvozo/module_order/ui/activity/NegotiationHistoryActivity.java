/*
 * Shows the negotiation history of one order return as a refreshable list. loadData sets the title
 * and asks the order service for the history of orderReturnId, and pull-to-refresh repeats the
 * same request. A successful reply refills the histories list that the adapter was constructed
 * with and redraws it. Tapping an item's child view opens logistics tracking for that entry's
 * order return. The order service is released when the activity is destroyed.
 */
package com.lanvozo.module_order.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.ext.IOrderService;
import com.lanvozo.module_common.base.BaseListActivity;
import com.lanvozo.module_common.entity.NegotiationHistory;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_order.adapter.NegotiationHistoryAdapter;

import com.lanvozo.module_order.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Description: 协商历史
 */
@Route(path = "/order/negotiation_history")
public class NegotiationHistoryActivity extends BaseListActivity<NegotiationHistory, BaseViewHolder> {
    @Autowired(name = "/order/orderService")
    IOrderService orderService;

    @Autowired(name = "order_return_id")
    String orderReturnId;

    private final List<NegotiationHistory> histories = new ArrayList<>();
    private NegotiationHistoryAdapter adapter;

    /**
     * Only a successful load clears this, so the loading indicator keeps appearing on later
     * attempts until one succeeds.
     */
    private boolean firstLoad = true;

    private void loadHistory() {
        if (firstLoad) {
            showLoading();
        }
        orderService.getNegotiationHistory(orderReturnId, new IOrderService.OrderCallback<List<NegotiationHistory>>() {
            @Override
            public void onError(Throwable e) {
                // Both outcomes stop the refresh spinner and hide the loader, whether this call
                // was a first load or a pull-to-refresh.
                refreshLayout.setRefreshing(false);
                hideLoading();
            }

            @Override
            public void onSuccess(List<NegotiationHistory> list) {
                firstLoad = false;
                refreshLayout.setRefreshing(false);
                hideLoading();

                // The final list that was passed to the adapter's constructor is cleared and
                // refilled rather than reassigned, so an empty reply empties the screen.
                histories.clear();
                histories.addAll(list);
                getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public BaseQuickAdapter<NegotiationHistory, BaseViewHolder> getAdapter() {
        // Built on the first call, around histories; every later call returns the same adapter.
        if (adapter == null) {
            adapter = new NegotiationHistoryAdapter(histories);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes histories, the list the adapter was built from, and the
                    // entry's order return supplies all four tracking arguments.
                    NegotiationHistory history = histories.get(position);
                    AppRouter.openLogisticsTracking(history.getOrderReturn().getDeliverySn(), history.getOrderReturn().getDeliveryType(), history.getOrderReturn().getOrderSn(),
                            history.getOrderReturn().getOrderId());
                }
            });
        }
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Vertical dividers in the background colour, with 3 mm converted to pixels for the
        // current screen.
        return new DividerItemDecoration(RecyclerView.VERTICAL,
                getResources().getColor(R.color.background), AutoSizeUtils.mm2px(activity, 3));
    }

    @Override
    public void onRefresh() {
        loadHistory();
    }

    @Override
    public void loadData() {
        setTitleText(getString(R.string.negotiation_history));

        loadHistory();
    }

    @Override
    public boolean isStaggeredLayout() {
        return false;
    }

    @Override
    protected void onDestroy() {
        orderService.release();
        super.onDestroy();
    }
}
