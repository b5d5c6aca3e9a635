/*
 * Shows the user's collected shops as a paged list with pull-to-refresh and load-more. Page
 * requests go through the presenter, and the results come back to showCollectedShop, which either
 * replaces the shared records list or appends to it. isRefresh and pageNum are set before each
 * request and read again when the result or error arrives. EventBus messages switch edit mode and
 * the select-all box. Cancelling a follow goes through shopService and reloads from page 1 when it
 * succeeds.
 */
package com.lanvozo.module_user.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IShopService;
import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_user.adapter.CollectShopAdapter;
import com.lanvozo.module_user.entity.CollectShop;
import com.lanvozo.module_user.entity.CollectionGoods;
import com.lanvozo.module_user.entity.RecentlyViewed;

import com.lanvozo.module_user.R;
import com.lanvozo.module_user.R2;
import user.contract.CollectContract;
import user.presenter.CollectPresenter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectShopFragment
        extends PresenterFragment<CollectPresenter>
        implements CollectContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by the ARouter injector under this route; cancelCollect uses it to send cancel
     * requests.
     */
    @Autowired(name = "/shop/shopService")
    IShopService shopService;

    /**
     * True means the next result replaces the list starting from page 1; false means it is
     * appended. Set before each loadPage call and checked again when the result or error arrives.
     */
    private boolean isRefresh = true;
    /**
     * Lets hideLoading remove the skeleton only the first time it runs.
     */
    private boolean isFirstLoad = true;
    private SkeletonScreen skeletonScreen;
    @BindView(R2.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R2.id.rv_shop)
    RecyclerView rvShop;
    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R2.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R2.id.cb_all)
    CheckBox cbAll;
    /**
     * Page last requested. It is moved forward before the request is sent and moved back if a
     * load-more request fails.
     */
    private int pageNum = 1;
    /**
     * Same list instance the adapter was built with, so changing it and then calling
     * notifyDataSetChanged updates the rows.
     */
    private final List<CollectShop.RecordsBean> records = new ArrayList<>();
    private CollectShopAdapter collectShopAdapter;

    /**
     * Index of the row whose options were last toggled by a long click, or -1 for none; reset on
     * refresh because row indices change.
     */
    private int editPosition = -1;

    public static CollectShopFragment newInstance() {
        return new CollectShopFragment();
    }

    @Override
    public CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void onRetry() {
        refreshData();
    }

    public boolean isLoadingSupported() {
        return false;
    }

    /**
     * On refresh the old rows and the open row index are dropped first. The new page is then
     * appended, and updateLoadState decides whether load-more can continue.
     */
    @Override
    public void showCollectedShop(CollectShop collectShop) {
        refreshLayout.setRefreshing(false);
        if (isRefresh) {
            records.clear();
            editPosition = -1;
        }
        records.addAll(collectShop.getRecords());
        collectShopAdapter.notifyDataSetChanged();
        updateLoadState(collectShop);
    }

    @Override
    public void showCollectedGoods(CollectionGoods collectionGoods) {

    }

    @Override
    public void showRecentlyViewed(RecentlyViewed recentlyViewed) {

    }

    @Override
    public void showUserProfile(UserInfo userProfile) {
    }

    /**
     * Shared entry point for retry, swipe, pin change and successful cancel; always restarts at
     * page 1.
     */
    public void refreshData() {
        isRefresh = true;
        loadPage();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onGoodsCancelled() {

    }

    @Override
    public void onShopCancelled() {

    }

    @Override
    public void onProfileUpdated() {

    }

    @Override
    public void showContent() {

    }

    /**
     * Reloads the whole list from page 1 rather than changing the single row in place.
     */
    @Override
    public void onTopUpdated() {
        refreshData();
    }

    /**
     * Only a failed load-more rolls the page back, e.g. a request for page 3 fails, pageNum
     * returns to 2, and the next load-more asks for 3 again. A failed refresh leaves pageNum at 1.
     */
    @Override
    public void showNetworkError() {
        dismissLoadingDialog();
        refreshLayout.setRefreshing(false);
        if (!isRefresh && collectShopAdapter != null && collectShopAdapter.isLoading()) {
            pageNum--;
            collectShopAdapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingView();

        if (isFirstLoad) {
            hideSkeleton();
        }
        isFirstLoad = false;
        refreshLayout.setRefreshing(false);
    }

    /**
     * Registers for events, wires up the refresh layout and list, then requests page 1, since
     * isRefresh starts out true.
     */
    @Override
    public void initView() {
        registerEventBus();
        initRefreshLayout();
        //recyclerView
        initRecyclerView();
        loadPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initView so this fragment stops receiving events once
        // destroyed.
        unregisterEventBus();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Makes loadPage ask for pageNum + 1 and makes showCollectedShop append the result.
        isRefresh = false;
        loadPage();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        showSkeleton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_shop;
    }

    /**
     * Handles two message types on the main thread; getObject is cast and unboxed to boolean, so
     * any other payload throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchEditMode(MessageEvent message){
        if ("switch_collect_shop_edit_mode".equals(message.getType())){
            boolean isEdit = (boolean) message.getObject();
            if (collectShopAdapter != null) {
                collectShopAdapter.setEditMode(isEdit);
            }
            if (isEdit) {
                showEditBar();
            } else {
                hideEditBar();
            }
        }else if("collect_shop_checked_all".equals(message.getType())){
            boolean bool = (boolean) message.getObject();
            // Setting the box from code does not reach checkAll, because its listener acts only
            // while the box is pressed.
            cbAll.setChecked(bool);
        }
    }
    /**
     * Loads the first page on refresh, otherwise the next page.
     */
    private void loadPage() {
        // Example: with pageNum 2, a load-more requests 3, while a refresh requests 1.
        int num;
        if (isRefresh) {
            num = 1;
        } else {
            num = pageNum + 1;
        }
        pageNum = num;
        presenter.loadCollectedShops(pageNum);
    }

    /**
     * 更新加载动画的状态
     *
     */
    private void updateLoadState(CollectShop collectShop) {
        // pages comes from DecimalUtils.toInt. With pageNum 2 and 3 pages, load-more stays
        // enabled; with pageNum 3 and 3 pages, the adapter is told all data is loaded.
        if (pageNum < DecimalUtils.toInt(collectShop.getPages())) {
            collectShopAdapter.loadMoreComplete();
        } else {
            //已加载所有数据
            collectShopAdapter.loadMoreEnd();
        }
        if (isRefresh && collectShop.getRecords().isEmpty()) {
            records.clear();
            collectShopAdapter.notifyDataSetChanged();
        }

        collectShopAdapter.notifyDataSetChanged();
    }

    private void showSkeleton() {
        // The skeleton layout is shown in rvShop, and collectShopAdapter is the adapter Skeleton
        // is given to put back when hiding.
        skeletonScreen = Skeleton.bind(rvShop)
                .adapter(collectShopAdapter)
                .load(R.layout.skeleton_item_collect_shop)
                .show();
    }

    private void initRefreshLayout() {
        //设置颜色
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(this);
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed separates a real tap from setChecked calls made from code, so the
                // event handler cannot loop back into checkAll.
                if (buttonView.isPressed()) {
                    collectShopAdapter.checkAll(isChecked);
                }
            }
        });
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    private void initRecyclerView() {
        // Shares the records list so that later changes are visible to the adapter.
        collectShopAdapter = new CollectShopAdapter(records);
        collectShopAdapter.openLoadAnimation();
        rvShop.setLayoutManager(new LinearLayoutManager(context));
        rvShop.addItemDecoration(new DividerItemDecoration());
        rvShop.setAdapter(collectShopAdapter);
        // The list sits inside a NestedScrollView, and the outer view does the scrolling.
        rvShop.setNestedScrollingEnabled(false);
        //设置上拉加载
        collectShopAdapter.setOnLoadMoreListener(this, rvShop);
        //点击跳转到店铺详情
        collectShopAdapter.setOnItemClickListener((adapter, view, position) -> {
          // position is used as a direct index into records.
          CollectShop.RecordsBean recordsBean = records.get(position);
            AppRouter.openShopDetails(recordsBean.getStoreId(), recordsBean.getSellerId());
        });
        //设置item长点击事件
        collectShopAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            CollectShop.RecordsBean bean = records.get(position);

            // Keeps at most one row showing options. Example: long-pressing row 2 and then row 5
            // closes row 2 and toggles row 5. Long-pressing row 5 again hides it, but editPosition
            // stays 5.
            if (editPosition != -1 && editPosition != position) {
                records.get(editPosition)
                        .setShowOption(false);
                collectShopAdapter.notifyDataSetChanged();
            }
            editPosition = position;
            bean.setShowOption(!bean.isShowOption());
            collectShopAdapter.notifyDataSetChanged();
            // Reports the long click as handled.
            return true;
        });

        //对子view的事件处理
        collectShopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CollectShop.RecordsBean recordsBean = records.get(position);
                String storeId = recordsBean.getStoreId();
                String isTop = recordsBean.getIsTop();
                // A single-row cancel wraps the one store id in a list and skips the confirmation
                // dialog used for bulk delete.
                if (view.getId() == R.id.tv_cancel_collect) {
                    List<String> list = new ArrayList<>();
                    list.add(storeId);
                    cancelCollect(list);

                } else if (view.getId() == R.id.tv_top) {
                    // A pinned shop (isTop true) is sent 0 to unpin; any other shop is sent 1 to
                    // pin.
                    presenter.setShopTop(storeId, DisplayUtils.isTrue(isTop) ? 0 : 1);
                }
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll closes the open options row; editPosition keeps its value.
                if (editPosition != -1) {
                    records.get(editPosition)
                            .setShowOption(false);
                    collectShopAdapter.notifyDataSetChanged();
                }
            }
        });
        // Shown when records is empty; its button opens the main page.
        View view = View.inflate(context, R.layout.collection_empty_view, null);
        view.findViewById(R.id.tv_shopping).setOnClickListener(v -> AppRouter.openMainPageDefault());
        collectShopAdapter.setEmptyView(view);
    }

    private void showEditBar() {
        rlEdit.animate()
                .translationY(0)
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    private void hideEditBar() {
        rlEdit.animate()
                .translationY(rlEdit.getMeasuredHeight())
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    @OnClick(R2.id.tv_delete)
    public void deleteClick() {
        confirmCancelCollect();
    }

    private void confirmCancelCollect() {
        // Uses the store ids the adapter has checked; if none are checked, nothing is shown.
        // Otherwise the user must confirm before cancelCollect runs.
        List<String> ids = collectShopAdapter.getCheckedStoreIds();
        if (ids.isEmpty()) {
            return;
        }
        showCommonDialog(getString(R.string.are_you_unsubscribe), () -> cancelCollect(ids));
    }

    private void cancelCollect(List<String> ids) {
        if (ids.isEmpty()) {
            return;
        }
        showLoadingDialog();
        // The ids are sent as one JSON string. On success the user sees a toast and the list
        // reloads from page 1; on error only the dialog is closed and the list is left as it was.
        shopService.cancelStoreAttention(JsonUtils.toJson(ids), new IShopService.ShopCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                dismissLoadingDialog();
                ToastUtils.showShortToast(DisplayUtils.getStringFromContext(CollectShopFragment.this.context, R.string.t_operation_successful));
                refreshData();
            }

            @Override
            public void onError(Throwable error) {
                dismissLoadingDialog();
            }
        });
    }
}
