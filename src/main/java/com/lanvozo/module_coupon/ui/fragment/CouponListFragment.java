/*
 * Shows a paged list of coupons of one type, taken from the "type" argument, and lets the user
 * collect a coupon or open the place where a collected coupon applies. Refresh, retry, load-more
 * and the refresh event all end in showLoading, which sets pageNum and asks CouponPresenter for
 * that page. The presenter answers through the ICouponView callbacks: onCouponInfo wraps each
 * record by coupon group and puts it in the records list that CouponMultiAdapter draws. isRefresh
 * and isLoadingMore must be set before showLoading runs, because they decide the page number and
 * how results and errors are applied.
 */
package com.lanvozo.module_coupon.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.ext.IOrderService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseLazyMultiListMVPFragment;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.entity.coupon.CouponMultiRecords;
import com.lanvozo.module_common.entity.coupon.MyCouponInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.OrderTextHelper;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_coupon.adapter.CouponMultiAdapter;

import com.lanvozo.module_common.BuildConfig;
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
 * 优惠券列表，按不同使用类型划分展示
 */
public class CouponListFragment extends BaseLazyMultiListMVPFragment<CouponPresenter, CouponMultiRecords, BaseViewHolder> implements ICouponView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page last requested. It starts at 1, is set by showLoading and steps back by one when a
     * load-more request fails.
     */
    private int pageNum = 1;
    /**
     * True when the next response replaces the list (page 1) rather than being added to it.
     * onRefresh sets it and onLoadMoreRequested clears it.
     */
    private boolean isRefresh = true;
    /**
     * Stays true until the first request finishes, so only the first request shows the full-page
     * loading view.
     */
    private boolean isLazyLoadPending = true;
    /**
     * Saved by the child-click listener before a collect request. onReceiveCouponSuccess reads it
     * to find that row; -1 means no row has been clicked.
     */
    private int clickedPosition = -1; // 记录当前点击的index
    /**
     * Set from the "type" argument in onCreate. A value of -1 means no selectType filter is sent.
     */
    private int couponType;
    private CouponMultiAdapter adapter;

    @Autowired(name = "/order/orderService")
    IOrderService orderService;

    /**
     * Puts the type under "type", the same key onCreate reads back.
     */
    public static CouponListFragment newInstance(int type) {
        Bundle args = new Bundle();
        CouponListFragment fragment = new CouponListFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onRetry() {
        // Retry reloads from page 1.
        onRefresh();
    }

    @Override
    public void onRequestStart() {
        if (isLazyLoadPending) {
            showLoadingView();
        }
    }

    @Override
    public void onCouponInfo(CouponInfo couponInfo) {
        // Stops the pull-to-refresh spinner whether this page came from a refresh or a load-more.
        refreshLayout.setRefreshing(false);

        // A refresh drops the old rows; a load-more keeps them and adds the new page after them.
        if (isRefresh) {
            records.clear();
        }
        for (CouponInfo.RecordsBean bean : couponInfo.getRecords()) {
            // The coupon group chooses the adapter item type: group 1 becomes type 3, group 2
            // becomes type 1 and group 3 becomes type 2. Any other group adds no row, so that
            // record is not shown.
            switch (OrderTextHelper.getCouponGroup(bean.getDiscountType())) {
                case 1://平台券
                    records.add(new CouponMultiRecords(3, bean));
                    break;
                case 2://店铺券
                    records.add(new CouponMultiRecords(1, bean));
                    break;
                case 3://商品券
                    records.add(new CouponMultiRecords(2, bean));
                default:

                    break;
            }
        }
        // The page count and the empty view are settled only after the rows are in place.
        handleCouponsLoaded(couponInfo);
    }

    @Override
    public void onReceiveCouponSuccess() {
        //领取优惠券成功
        if (clickedPosition != -1) {
            // Sets isReceive to "1" on the row whose index the collect click saved, then redraws
            // the list.
            records.get(clickedPosition).getRecordsBean().setIsReceive("1");
            adapter.notifyDataSetChanged();
        }
        // The toast is shown even when no row index was saved.
        ToastUtils.showShortToast(getString(R.string.coupons_received_successfully));
    }

    @Override
    public void onMyCouponInfo(MyCouponInfo myCouponInfo) {
    }

    @Override
    public boolean needProgressDialog() {
        return false;
    }

    @Override
    public void onRequestError() {
        // A failed load-more keeps the rows already shown and steps pageNum back. For example, a
        // failed request for page 3 leaves pageNum at 2, so the next load-more asks for page 3
        // again.
        if (isLoadingMore) {
            isLoadingMore = false;
            pageNum--;
            adapter.loadMoreFail();
        } else {
            // A failed refresh or first load shows the page-level error view instead.
            showErrorView();
        }
        dismissLoadingDialog();
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onRequestFinish() {
        // Clears the loading state once a request ends and leaves the first-load state for good.
        hideLoadingView();
        dismissLoadingDialog();
        isLazyLoadPending = false;
        isLoadingMore = false;
    }

    @Override
    public CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    @Override
    public BaseMultiItemQuickAdapter<CouponMultiRecords, BaseViewHolder> getAdapter() {
        // Created once and then kept, so the adapter always holds the same records list that this
        // fragment edits.
        if (adapter == null) {
            adapter = new CouponMultiAdapter(records, false);
        }
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Vertical divider in the background colour, 36 mm units thick, converted to pixels by
        // AutoSizeUtils.
        return new DividerItemDecoration(RecyclerView.VERTICAL, getResources().getColor(R.color.background
        ), AutoSizeUtils.mm2px(context, 36));
    }

    @Override
    public boolean isStaggeredLayout() {
        return false;
    }

    @Override
    public void onRefresh() {
        // Set before showLoading so the request goes back to page 1 and the response replaces the
        // list.
        isRefresh = true;
        showLoading();
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the request as a load-more, so showLoading moves to the next page and an error
        // moves it back.
        isRefresh = false;
        isLoadingMore = true;
        showLoading();
    }

    /**
     * True only while a load-more request is in flight. onRequestError uses it to tell a load-more
     * failure from a refresh failure, and both onRequestError and onRequestFinish clear it.
     */
    private boolean isLoadingMore = false;

    /**
     * Builds the request from the current flags. For example, after page 2 a load-more sends
     * pageNum 3, while a refresh always sends 1.
     */
    public void showLoading() {
        // 刷新时回到第一页，加载更多时翻到下一页
        if (!isRefresh) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        Map<String, String> map = new HashMap<>();

        // With couponType -1 the key is left out, so the list is not filtered by type.
        if (couponType != -1) {
            map.put("selectType", String.valueOf(couponType));
        }
        // buyerId is sent only for a logged-in user.
        if (isLoggedIn()) {
            map.put("buyerId", BaseApplication.getUserInfo().getId() + "");
        }
        map.put("pageNum", pageNum + "");
        // The presenter reports back through this class's ICouponView callbacks.
        presenter.getCouponList(map);
    }

    @Override
    public void onDeleteCouponSuccess() {
    }

    /**
     * Shared list: this fragment clears and adds rows and the adapter draws them. It must stay the
     * same instance, because the adapter was built with it.
     */
    private final List<CouponMultiRecords> records = new ArrayList<>();

    @Override
    public void loadData() {
        // Top padding of 30 mm units, converted to pixels.
        getRecyclerView().setPadding(0, AutoSizeUtils.mm2px(context, 30), 0, 0);
        // Load-more calls go to this fragment's onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, getRecyclerView());
        // isRefresh starts true, so the first call requests page 1.
        showLoading();
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Row taps navigate only when BuildConfig.DEBUG is set; the collect button below
            // works either way.
            if (!BuildConfig.DEBUG) {
                return;
            }
            CouponMultiRecords record = adapter.getItem(i);
            if (record != null) {
                CouponInfo.RecordsBean recordsBean = record.getRecordsBean();
                if (recordsBean != null) {
                    // Uses the same routing as the button of a collected coupon: group 1 opens the
                    // main page with 0, group 2 opens the store and group 3 opens the goods item.
                    switch (OrderTextHelper.getCouponGroup(recordsBean.getDiscountType())) {
                        case 1://平台券
                            AppRouter.openMainPage(0);
                            break;
                        case 2://店铺券
                            AppRouter.openShopDetails(recordsBean.getStoreId(), "");
                            break;
                        case 3://商品券
                            AppRouter.openGoodsDetailsById(recordsBean.getGoodsId());
                        default:

                            break;
                    }
                }
            }
        });
        // Saves the position before any request, so onReceiveCouponSuccess can find the row. Only
        // taps on tv_collect act; other child ids do nothing.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            clickedPosition = i;
            CouponMultiRecords record = adapter.getItem(i);
            if (record != null) {
                CouponInfo.RecordsBean recordsBean = record.getRecordsBean();
                if (view.getId() == R.id.tv_collect) {
                    // A logged-out user is sent to the login page instead of collecting.
                    if (BaseApplication.isLoggedIn()) {
                        if (DisplayUtils.isTrue(recordsBean.getIsReceive())) {//已领取,跳转到使用范围
                            switch (OrderTextHelper.getCouponGroup(recordsBean.getDiscountType())) {
                                case 1://平台券
                                    AppRouter.openMainPage(0);
                                    break;
                                case 2://店铺券
                                    AppRouter.openShopDetails(recordsBean.getStoreId(), "");
                                    break;
                                case 3://商品券
                                    AppRouter.openGoodsDetailsById(recordsBean.getGoodsId());
                                default:

                                    break;
                            }
                        } else {//未领取则需要直接领取
                            // The result of this collect request comes back through
                            // onReceiveCouponSuccess.
                            presenter.receiveCoupon(recordsBean.getId());
                        }
                    } else {
                        AppRouter.openLoginDefault();
                    }
                }
            }
        });
    }

    private void handleCouponsLoaded(CouponInfo couponInfo) {
        // pages is the total page count from the response. With 3 pages, pages 1 and 2 call
        // loadMoreComplete so more can load, and page 3 calls loadMoreEnd so no further load-more
        // is asked for.
        int pages = DecimalUtils.toInt(couponInfo.getPages());
        if (pageNum < pages) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
        //记录为空的时候显示缺省页
        if (pageNum == 1) {
            // Checked only on page 1, since an empty later page still leaves earlier rows on
            // screen.
            if (records.isEmpty()) {
                showEmptyView();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so event() receives messages for the
        // fragment's whole life.
        registerEventBus();
        // Read from the Bundle that newInstance wrote, before any request uses it.
        couponType = getArguments().getInt("type");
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
