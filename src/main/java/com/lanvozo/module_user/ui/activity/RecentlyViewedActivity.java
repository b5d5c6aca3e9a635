/*
 * Shows the user's recently viewed goods in a paged, pull-to-refresh list with an edit mode for
 * selecting and deleting records. The presenter delivers pages to showRecentlyViewed, which fills
 * the records list the adapter was built on. onRecordsLoaded then sets the load-more footer and
 * the empty view, and hideLoading shows content and drops the skeleton after the first load.
 * isFirstPage decides whether a response replaces or appends, and whether loadNextPage restarts at
 * page 1. Edit mode slides a bottom bar in and out, and an event-bus message keeps the select-all
 * box in step with item checks.
 */
package com.lanvozo.module_user.ui.activity;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_user.adapter.RecentlyViewedAdapter;
import com.lanvozo.module_user.entity.BrowserRequest;
import com.lanvozo.module_user.entity.CollectShop;
import com.lanvozo.module_user.entity.CollectionGoods;
import com.lanvozo.module_user.entity.RecentlyViewed;
import com.lanvozo.module_user.ui.widget.GoodsSpecDialogInUser;

import com.lanvozo.module_user.R;
import com.lanvozo.module_user.R2;
import user.contract.CollectContract;
import user.presenter.CollectPresenter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/recently_viewed")
public class RecentlyViewedActivity extends BaseMVPActivity<CollectPresenter> implements CollectContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.rv_recently_viewed)
    RecyclerView rvRecentlyViewed;
    @BindView(R2.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R2.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R2.id.cb_all)
    CheckBox cbAll;
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;
    private RecentlyViewedAdapter recentlyViewedAdapter;
    private int currentPage = 1;

    /**
     * True for the initial load and pull-to-refresh; load-more sets it to false just before
     * loadNextPage.
     */
    private boolean isFirstPage = true;
    /**
     * Ensures only the first hideLoading hides the skeleton.
     */
    private boolean isFirstLoad = true;
    private boolean isEditMode = false;
    /**
     * The adapter is constructed with this list, so rows change by mutating it and notifying the
     * adapter; click handlers index into it by position.
     */
    private final List<RecentlyViewed.RecordsBean> records = new ArrayList<>();

    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * currentPage is not changed here. For example, with pages=4: currentPage=2 resets the footer
     * for more, while currentPage=4 shows the end.
     */
    private void onRecordsLoaded(RecentlyViewed recentlyViewed) {
        int pages = DecimalUtils.toInt(recentlyViewed.getPages());
        if (currentPage < pages) {
            recentlyViewedAdapter.loadMoreComplete();
        } else {
            recentlyViewedAdapter.loadMoreEnd();
        }

        // 第一页且没有记录
        if (isFirstPage && records.isEmpty()) {
            showEmpty();
        }

        recentlyViewedAdapter.notifyDataSetChanged();
    }

    private void loadNextPage() {
        // After a refresh this is 1; each load-more then asks for 2, 3 and so on.
        currentPage = isFirstPage ? 1 : currentPage + 1;
        presenter.loadRecords(currentPage);
    }

    private void hideSkeleton() {
        if (null != skeletonScreen) {
            skeletonScreen.hide();
        }
    }

    private void initListeners() {
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);

        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed separates a user tap from the setChecked in event(), so syncing the
                // box does not check or uncheck every item.
                if (buttonView.isPressed()) {
                    recentlyViewedAdapter.setAllChecked(isChecked);
                }
            }
        });
    }

    private void setupAdapter() {
        recentlyViewedAdapter = new RecentlyViewedAdapter(records);
        recentlyViewedAdapter.openLoadAnimation();
        // Adds a blank footer 169 mm-units tall below the last row.
        recentlyViewedAdapter.addFooterView(createDividerView(AutoSizeUtils.mm2px(this, 169)));
        rvRecentlyViewed.setLayoutManager(new LinearLayoutManager(this));
        rvRecentlyViewed.setAdapter(recentlyViewedAdapter);
        recentlyViewedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position is used directly as an index into records, the same list the adapter
                // shows.
                RecentlyViewed.RecordsBean recordsBean = records.get(position);
                String goodsId = recordsBean.getGoodId();
                if (view.getId() == R.id.iv_cart) {
                    goodsService.getGoodsDetails(goodsId, new IGoodsService.GoodsCallback<GoodsDetails>() {
                        @Override
                        public void onSuccess(GoodsDetails result) {
                            GoodsSpecDialogInUser dialog = GoodsSpecDialogInUser.newInstance(result, null, null, false);
                            // The dialog is shown by adding it through a fragment transaction
                            // under the tag GoodsSpecDialog; a failed details lookup shows
                            // nothing.
                            getSupportFragmentManager().beginTransaction().add(dialog, "GoodsSpecDialog").commit();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                } else if (view.getId() == R.id.tv_similar) {
                    AppRouter.openSimilarGoods(goodsId);
                }
            }
        });
        recentlyViewedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecentlyViewed.RecordsBean recordsBean = records.get(position);
                AppRouter.openGoodsDetailsById(recordsBean.getGoodId());
            }
        });
        recentlyViewedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the request as an append, so showRecentlyViewed keeps earlier rows.
                isFirstPage = false;
                loadNextPage();
            }
        }, rvRecentlyViewed);
    }

    private void showSkeleton() {
        // Overlays placeholder rows built from skeleton_item_recently_viewed on the list until
        // hideSkeleton runs.
        skeletonScreen = Skeleton.bind(rvRecentlyViewed)
                .adapter(recentlyViewedAdapter)
                .load(R.layout.skeleton_item_recently_viewed)
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recently_viewed;
    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    protected void onRetry() {
        // Retry behaves like pull-to-refresh and restarts at page 1.
        onRefresh();
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        registerEventBus();
        setTitleAndRightText(getString(R.string.recently_viewed), getString(R.string.edit));
        initListeners();
        setupAdapter();

        // The first request goes straight to the presenter with currentPage 1, while isFirstPage
        // is still true.
        presenter.loadRecords(currentPage);
    }

    @Override
    protected void onRightTextClick(TextView rightTv) {
        isEditMode = !isEditMode;
        // The right-hand text shows done while editing and edit otherwise; the adapter's edit mode
        // follows the same flag.
        getRightText().setText(isEditMode ? R.string.done : R.string.edit);
        recentlyViewedAdapter.setEditMode(isEditMode);
        if (isEditMode) {
            showBottomBar();
        } else {
            hideBottomBar();
        }
    }

    @Override
    public void onSuccessWithoutData() {

    }

    @Override
    public CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    public void hideBottomBar() {
        rlEdit.animate()
                .translationY(rlEdit.getMeasuredHeight())
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    @Override
    public void onRefresh() {
        isFirstPage = true;
        loadNextPage();
    }

    @OnClick(R2.id.tv_delete)
    public void deleteClick() {
        List<BrowserRequest> checkedGoods = recentlyViewedAdapter.getCheckedGoods();
        if (!checkedGoods.isEmpty()) {
            // Only opens the confirm dialog; the selection is read again on confirmation, so the
            // request uses what is checked at that moment.
            confirmClearRecords();
        }
    }

    @Override
    public void onProfileUpdated() {
        // A profile update reloads the list from page 1.
        onRefresh();
    }

    public void showBottomBar() {
        rlEdit.animate()
                .translationY(0)
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The skeleton is created on the first focus gain; the null check stops later focus
        // changes from building it again.
        if (hasFocus && null == skeletonScreen) {
            showSkeleton();
        }
    }


    @Override
    public void showCollectedShop(CollectShop collectShop) {

    }

    @Override
    public void onShopCancelled() {

    }

    @Override
    public void showCollectedGoods(CollectionGoods collectionGoods) {

    }

    @Override
    public void onGoodsCancelled() {

    }

    @Override
    public void onTopUpdated() {

    }

    @Override
    public void showRecentlyViewed(RecentlyViewed recentlyViewed) {
        refreshLayout.setRefreshing(false);
        // A first-page response replaces the list, while a load-more response appends to it.
        if (isFirstPage) {
            records.clear();
        }
        records.addAll(recentlyViewed.getRecords());
        recentlyViewedAdapter.notifyDataSetChanged();
        // onRecordsLoaded notifies the adapter again after setting footer and empty state.
        onRecordsLoaded(recentlyViewed);
    }

    @Override
    public void showUserProfile(UserInfo userInfo) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if ("recently_viewed_goods_checked_all".equals(event.getType())) {
            // The event object is cast and unboxed, so it must be a non-null Boolean or this
            // throws.
            boolean isAll = (Boolean) event.getObject();
            cbAll.setChecked(isAll);
        }
    }

    public void confirmClearRecords() {
        showCommonDialog(getString(R.string.clear_all_browing_records),
                () -> {
                    List<BrowserRequest> checkedGoods = recentlyViewedAdapter.getCheckedGoods();
                    if (!checkedGoods.isEmpty()) {
                        // The checked goods are sent as a JSON string, and the request is skipped
                        // if nothing is checked.
                        presenter.clearRecords(JsonUtils.toJson(checkedGoods));
                    }
                });
    }


    @Override
    public void showNetworkError() {
        showError();
        // Also stops the refresh spinner so a failed pull-to-refresh does not keep spinning.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
        // An empty first page keeps the empty view that onRecordsLoaded showed.
        if (!records.isEmpty()) {
            showContent();
        }
        if (isFirstLoad) {
            hideSkeleton();
        }
        // Cleared after the first call, so later loads never try to hide the skeleton again.
        isFirstLoad = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in inflateContent.
        unregisterEventBus();
        goodsService.release();
    }
}
