/*
 * Shows coupon history for one couponsStatus and asks for every type by sending selectType "-1".
 * Refresh, retry and load-more go through showLoading, which sets pageNum and calls
 * getMyCouponList. onMyCouponInfo then replaces or extends the records list that
 * MyCouponHistoryAdapter draws, and handleHistoryLoaded sets the load-more state and the empty
 * view. A tap on any child view of a row toggles that row's expanded state.
 */
package com.lanvozo.module_coupon.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.base.BaseLazyListMVPFragment;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.entity.coupon.MyCouponInfo;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_coupon.adapter.MyCouponHistoryAdapter;

import com.lanvozo.module_coupon.R;
import app.modules.coupon.contract.view.ICouponView;
import app.modules.coupon.presenter.CouponPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 优惠券历史记录
 */

public class MyCouponHistoryFragment extends BaseLazyListMVPFragment<CouponPresenter, MyCouponInfo.RecordsBean, BaseViewHolder> implements ICouponView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read from the "type" argument, which newInstance fills with the status.
     */
    private int couponsStatus;
    private MyCouponHistoryAdapter adapter;
    private int pageNum = 1;
    private boolean isRefresh = true;
    /**
     * Stays true until the first request finishes, so only that request shows the full-page
     * loading view.
     */
    private boolean isLazyLoadPending = true;

    public static MyCouponHistoryFragment newInstance(int couponsStatus) {
        Bundle args = new Bundle();
        MyCouponHistoryFragment fragment = new MyCouponHistoryFragment();
        // The key is "type" even though it holds a status; onCreate reads the same key.
        args.putInt("type", couponsStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onRetry() {
        onRefresh();
    }

    @Override
    public void onRequestStart() {
        if (isLazyLoadPending) {
            showLoadingView();
        }
    }

    @Override
    public void onReceiveCouponSuccess() {

    }

    @Override
    public void onMyCouponInfo(MyCouponInfo myCouponInfo) {
        // Stops the spinner, then drops the old rows on a refresh or keeps them on a load-more
        // before adding this page.
        refreshLayout.setRefreshing(false);
        if (isRefresh) {
            records.clear();
        }
        records.addAll(myCouponInfo.getRecords());
        handleHistoryLoaded(myCouponInfo);
    }

    @Override
    public void onCouponInfo(CouponInfo couponInfo) {

    }

    @Override
    public boolean needProgressDialog() {
        return false;
    }

    @Override
    public void onRequestError() {
        // isRefresh tells the two failures apart. A failed refresh shows the error view, and a
        // failed load-more steps pageNum back: a failed page 4 leaves pageNum at 3, so the next
        // attempt asks for 4 again.
        if (isRefresh) {
            showErrorView();
        } else {
            pageNum--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFinish() {
        hideLoadingView();
        dismissLoadingDialog();
        // From here on, onRequestStart no longer shows the full loading view.
        isLazyLoadPending = false;
    }


    @Override
    public CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    @Override
    public BaseQuickAdapter<MyCouponInfo.RecordsBean, BaseViewHolder> getAdapter() {
        if (adapter == null) {
            // Built once so it keeps the same records list that this fragment fills.
            adapter = new MyCouponHistoryAdapter(records, context, true, false);
            adapter.openLoadAnimation();

        }
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(RecyclerView.VERTICAL, getResources().getColor(R.color.background
        ), AutoSizeUtils.mm2px(context, 36));
    }

    @Override
    public boolean isStaggeredLayout() {
        return false;
    }

    @Override
    public void onRefresh() {
        // Set before showLoading so the request sends page 1 and the response replaces the list.
        isRefresh = true;
        showLoading();
    }

    @Override
    public void onLoadMoreRequested() {
        // Cleared so showLoading moves to the next page and an error moves it back.
        isRefresh = false;
        showLoading();
    }


    /**
     * For example, after page 2 a load-more sends pageNum 3, while a refresh always sends 1.
     */
    public void showLoading() {
        // 刷新时回到第一页，加载更多时翻到下一页
        if (!isRefresh) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        Map<String, String> map = new HashMap<>();
        // Fixed at "-1", so history is not filtered by type.
        map.put("selectType", "-1");
        map.put("couponsStatus", String.valueOf(couponsStatus));
        map.put("pageNum", pageNum + "");
        presenter.getMyCouponList(map);
    }

    private final List<MyCouponInfo.RecordsBean> records = new ArrayList<>();

    @Override
    public void onDeleteCouponSuccess() {
    }

    @Override
    public void loadData() {
        getRecyclerView().setPadding(0, AutoSizeUtils.mm2px(context, 30), 0, 0);
        // isRefresh starts true, so the first call requests page 1.
        showLoading();
        // Every child click toggles the row's expand flag and redraws only that row; the view id
        // is not checked.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            MyCouponInfo.RecordsBean record = records.get(i);
            record.setExpand(!record.isExpand());
            adapter.notifyItemChanged(i);
        });
        // Load-more calls go to this fragment's onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,getRecyclerView());
    }


    private void handleHistoryLoaded(MyCouponInfo couponInfo) {
        // With 3 pages, pages 1 and 2 call loadMoreComplete and page 3 calls loadMoreEnd, which
        // stops further load-more requests.
        int pages = DecimalUtils.toInt(couponInfo.getPages());
        if (pageNum < pages) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
        //记录为空的时候显示缺省页
        if (pageNum == 1) {
            // Checked only on page 1, since an empty later page still leaves earlier rows shown.
            if (records.isEmpty()) {
                showEmptyView();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so event() works for the fragment's whole
        // life.
        registerEventBus();
        couponsStatus = getArguments().getInt("type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * 单独事件处理
     *
     * @param event 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // A "refresh_comment_center" event reloads page 1; other event types are ignored.
        if ("refresh_comment_center".equals(event.getType())) {
            onRefresh();
        }
    }
}
