/*
 * Shows coupons returned by getMyCouponList, filtered by a selectType and a couponsStatus that are
 * both fixed by the arguments given to newInstance. Refresh, retry, deletion and the refresh event
 * all go through showLoading, which sets pageNum and asks CouponPresenter for that page.
 * onMyCouponInfo then replaces or extends the records list that MyCouponAdapter draws, and
 * handleCouponsLoaded sets the load-more state and the empty view. Buttons on a row either open
 * the place where an unused coupon applies or expand and collapse the row's details.
 */
package com.lanvozo.module_coupon.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseLazyListMVPFragment;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.entity.coupon.MyCouponInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.OrderTextHelper;
import com.lanvozo.module_coupon.adapter.MyCouponAdapter;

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
 * @describe 我的优惠券
 */

public class MyCouponFragment extends BaseLazyListMVPFragment<CouponPresenter, MyCouponInfo.RecordsBean, BaseViewHolder> implements ICouponView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Sent as selectType in every request; read from "type" in onCreate.
     */
    private int selectType;
    /**
     * Sent as couponsStatus in every request; read from "status" in onCreate.
     */
    private int couponsStatus;
    private MyCouponAdapter adapter;
    /**
     * Page last requested. showLoading sets it and a failed load-more steps it back by one.
     */
    private int pageNum = 1;
    /**
     * True when the next response replaces the list instead of being added to it.
     */
    private boolean isRefresh = true;
    /**
     * Stays true until the first request finishes, so only that request shows the full-page
     * loading view.
     */
    private boolean isLazyLoadPending = true;

    /**
     * The keys "type" and "status" must match the ones onCreate reads.
     */
    public static MyCouponFragment newInstance(int selectType, int couponsStatus) {
        Bundle args = new Bundle();
        MyCouponFragment fragment = new MyCouponFragment();
        args.putInt("type", selectType);
        args.putInt("status", couponsStatus);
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
    public void onCouponInfo(CouponInfo couponInfo) {

    }

    @Override
    public void onMyCouponInfo(MyCouponInfo myCouponInfo) {
        // Stops the spinner, then drops the old rows on a refresh or keeps them on a load-more
        // before adding this page.
        refreshLayout.setRefreshing(false);
        if (isRefresh) {
            records.clear();
        }
        // Records are added in the order the response gives them, without grouping.
        records.addAll(myCouponInfo.getRecords());
        handleCouponsLoaded(myCouponInfo);
    }

    @Override
    public void onDeleteCouponSuccess() {
        // After a delete the list reloads from page 1, so the removed coupon disappears and the
        // page count starts over.
        onRefresh();
    }

    @Override
    public boolean needProgressDialog() {
        return false;
    }

    @Override
    public void onRequestError() {
        if (isLoadingMore) {
            // 加载更多失败时保留已加载的列表，并退回页码以便重试同一页
            isLoadingMore = false;
            pageNum--;
            adapter.loadMoreFail();
        } else {
            showErrorView();
        }
        // The refresh spinner is stopped on error too, since onMyCouponInfo is not reached in that
        // case.
        refreshLayout.setRefreshing(false);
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
        isLoadingMore = false;
    }
    @Override
    public CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    @Override
    public BaseQuickAdapter<MyCouponInfo.RecordsBean, BaseViewHolder> getAdapter() {
        if (adapter == null) {
            // Built once over the shared records list; openLoadAnimation turns on the library's
            // item animation.
            adapter = new MyCouponAdapter(records, context);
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
        isRefresh = false;
        // Lets onRequestError tell a load-more failure from a refresh failure.
        isLoadingMore = true;
        showLoading();
    }

    /**
     * True only while a load-more request is in flight; cleared in onRequestError and
     * onRequestFinish.
     */
    private boolean isLoadingMore = false;

    /**
     * For example, after page 1 a load-more sends pageNum 2, while a refresh always sends 1.
     */
    public void showLoading() {
        // 刷新时回到第一页，加载更多时翻到下一页
        if (!isRefresh) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        Map<String, String> map = new HashMap<>();
        // Both filters are always sent, even when they are -1.
        map.put("selectType", String.valueOf(selectType));
        map.put("couponsStatus", String.valueOf(couponsStatus));
        map.put("pageNum", pageNum + "");
        presenter.getMyCouponList(map);
    }

    /**
     * The same instance the adapter was built with, so changes here show after a notify call.
     */
    private final List<MyCouponInfo.RecordsBean> records = new ArrayList<>();

    @Override
    public void loadData() {
        getRecyclerView().setPadding(0, AutoSizeUtils.mm2px(context, 30), 0, 0);
        // Load-more calls go to this fragment's onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, getRecyclerView());
        // isRefresh starts true, so the first call requests page 1.
        showLoading();
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            // Looks the row up in records by the clicked position.
            MyCouponInfo.RecordsBean record = records.get(i);
            if (view.getId() == R.id.tv_collect) {
                // A logged-out user is sent to the login page. For a logged-in user, a coupon
                // whose status is not "0" gets no action.
                if (BaseApplication.isLoggedIn()) {
                    if ("0".equals(record.getCouponsStatus())) {//只有未使用的才能跳转到使用范围 0:未使用
                        switch (OrderTextHelper.getCouponGroup(record.getDiscountType())) {
                            case 1://平台券
                                AppRouter.openMainPage(0);
                                break;
                            case 2://店铺券
                                AppRouter.openShopDetails(record.getStoreId(), "");
                                break;
                            case 3://商品券
                                AppRouter.openGoodsDetailsById(record.getGoodsId());
                            default:
                                break;
                        }
                    }else{
                        return;
                    }
                } else {
                    AppRouter.openLoginDefault();
                }
            } else if (view.getId() == R.id.iv_more) {
                // A tap on iv_more flips the row's expand flag and redraws only that row.
                record.setExpand(!record.isExpand());
                adapter.notifyItemChanged(i);
            }
        });
    }

    private void handleCouponsLoaded(MyCouponInfo couponInfo) {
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

    /**
     * Asks for confirmation first; only onConfirm sends deleteCoupon. A success arrives through
     * onDeleteCouponSuccess, which refreshes the list.
     */
    private void confirmDeleteCoupon(final String id) {
        showCommonDialog(getString(R.string.confirm_to_delete), new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.deleteCoupon(id);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so event() works for the fragment's whole
        // life.
        registerEventBus();
        // Both filters are read before the first request uses them.
        selectType = getArguments().getInt("type");
        couponsStatus = getArguments().getInt("status");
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
