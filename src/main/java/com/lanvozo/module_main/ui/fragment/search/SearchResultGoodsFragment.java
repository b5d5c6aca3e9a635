/*
 * Shows goods search results either as a list or as a two-column staggered grid, and pages through
 * them with the goods service. loadData, onRefresh, onRetry and the adapter's load-more listener
 * all go through loadGoods. loadGoods sends searchInfo with the page index, the user id and the
 * last queryId; its callback replaces or appends goodsList and sets the load-more state. Both
 * adapters share goodsList. A sticky EventBus event switches the layout and adapter, and a filter
 * event swaps in new search criteria and refreshes. Ad items are reported as exposures after each
 * successful page and as clicks when tapped.
 */
package com.lanvozo.module_main.ui.fragment.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IAdService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseListFragment;
import com.lanvozo.module_common.entity.AdsInfo;
import com.lanvozo.module_common.entity.AdsRequest;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.SearchGoodsAdapter;
import com.lanvozo.module_common.entity.SearchGoodsGridAdapter;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.StaggeredGridEdgeSpacingDecoration;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_common.utils.TimeUtils;

import com.lanvozo.module_main.R;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果-商品类型列表Fragment
 */
@Route(path = "/main/fragment_search_result_goods")
public class SearchResultGoodsFragment
        extends BaseListFragment<GoodsList.ItemsBean, BaseViewHolder>
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Injected from the arguments; loadGoods changes this same object in place (page index, user
     * id, queryId) before each request.
     */
    @Autowired(name = "search_info")
    SearchInfo searchInfo;

    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;

    @Autowired(name = "/ads/adsService")
    IAdService adsService;

    /**
     * Starts true and follows setUserVisibleHint; only a visible page applies a
     * goods_search_filter event.
     */
    private boolean isUserVisible = true;
    private SearchGoodsAdapter goodsAdapter;
    private SearchGoodsGridAdapter goodsGridAdapter;
    /**
     * Backing list for both adapters, so switching between list and grid keeps the loaded items;
     * it is cleared and refilled in place, never replaced.
     */
    private final List<GoodsList.ItemsBean> goodsList = new ArrayList<>();
    private boolean isGridStyle = false;
    private ViewSkeletonScreen skeletonScreen;
    /**
     * Zero-based page of the latest request: load-more raises it before sending, refresh and retry
     * reset it to 0, and a failed load-more steps it back.
     */
    private int pageIndex = 0;
    /**
     * True means the next answer replaces the list; only the load-more listener sets it false.
     */
    private boolean isRefreshing = true;
    /**
     * Taken from each successful answer and sent with later requests once it is non-empty.
     */
    private String queryId;
    private boolean isFirstLoad = true;
    /**
     * Set by a filter event; once non-null, every later loadGoods uses it as searchInfo, so the
     * filter also holds for later pages.
     */
    private SearchInfo pendingSearchInfo;

    @Override
    public BaseQuickAdapter<GoodsList.ItemsBean, BaseViewHolder> getAdapter() {
        // A new decoration is built on every call, but it is added only when the view has none: 15
        // mm of spacing converted to pixels, for 2 spans.
        StaggeredGridEdgeSpacingDecoration spacingDecoration =
                new StaggeredGridEdgeSpacingDecoration(
                        context,
                        AutoSizeUtils.mm2px(context, 15),
                        2);
        if (isGridStyle) {
            if (goodsGridAdapter == null) {
                goodsGridAdapter = new SearchGoodsGridAdapter(goodsList,
                        ScreenUtils.getScreenWidth(context) / 2, true);
                goodsGridAdapter.openLoadAnimation();
                goodsGridAdapter.setPreLoadNumber(10);
                goodsGridAdapter.setOnLoadMoreListener(loadMoreListener, getRecyclerView());
                goodsGridAdapter.setOnItemClickListener((adapter, view, position) -> {
                    GoodsList.ItemsBean itemsBean = (GoodsList.ItemsBean) adapter.getData().get(position);
                    // The activity id is passed only for activity items, otherwise null; the click
                    // is reported afterwards, and reportAdsClick ignores items that are not ads.
                    AppRouter.openGoodsDetails(
                            itemsBean.getProductId(),
                            itemsBean.getAdsInfo(),
                            itemsBean.isActivity() ? itemsBean.getActivityInfo()
                                    .getActivityId() : null);
                    reportAdsClick(itemsBean);
                });
                goodsGridAdapter.setOnItemChildClickListener(
                        (adapter, view, position) -> {
                            GoodsList.ItemsBean bean = (GoodsList.ItemsBean) adapter.getData().get(position);
                            AppRouter.openShopDetails(bean.getShopId(), "");
                        });
            }
            // The grid style needs the spacing decoration, added only once
            if (getRecyclerView().getItemDecorationCount() < 1) {
                getRecyclerView().addItemDecoration(spacingDecoration);
            }
            return goodsGridAdapter;
        } else {
            if (goodsAdapter == null) {
                goodsAdapter = new SearchGoodsAdapter(goodsList, true);
                goodsAdapter.openLoadAnimation();
                goodsAdapter.setPreLoadNumber(10);
                goodsAdapter.setOnLoadMoreListener(loadMoreListener, getRecyclerView());
                goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
                    GoodsList.ItemsBean itemsBean = (GoodsList.ItemsBean) adapter.getData().get(position);
                    AppRouter.openGoodsDetails(
                            itemsBean.getProductId(),
                            itemsBean.getAdsInfo(),
                            itemsBean.isActivity() ? itemsBean.getActivityInfo()
                                    .getActivityId() : null);
                    reportAdsClick(itemsBean);
                });
                goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    GoodsList.ItemsBean bean =
                            (GoodsList.ItemsBean) adapter.getData().get(position);
                    AppRouter.openShopDetails(bean.getShopId(), "");
                });
            }
            // The list style drops the grid spacing decoration
            if (getRecyclerView().getItemDecorationCount() > 0) {
                // Index 0 is taken to be the grid spacing, because getItemDecoration adds no other
                // decoration.
                getRecyclerView().removeItemDecorationAt(0);
            }
            return goodsAdapter;
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // The base class gets no extra decoration; grid spacing is handled in getAdapter.
        return null;
    }

    @Override
    public void loadData() {
        if (searchInfo == null) {
            searchInfo = new SearchInfo();
        }
        // On the first load pageIndex is still 0, so the first page is requested in replace mode.
        loadGoods(pageIndex);
    }

    @Override
    public boolean isStaggeredLayout() {
        return isGridStyle;
    }

    @Override
    public void onRefresh() {
        // The filter event also comes through here, so any refresh starts again at page 0 and
        // replaces the list.
        isRefreshing = true;
        pageIndex = 0;
        loadGoods(0);
    }

    public boolean isPreloadEnabled() {
        return false;
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {
        // The skeleton shown here is hidden by hideSkeleton after a load.
        showLoading();
    }

    /**
     * Runs after every load, failed ones included, not only the first.
     */
    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber is registered twice. Registering on each start
        // also delivers the latest sticky events again, so a list-style switch posted earlier is
        // applied again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sticky events of other screens (the message dot, cart updates) stay for their subscribers.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for the filter check in event.
        isUserVisible = isVisibleToUser;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both injected services are released with the view, so requests after this point need a
        // new view.
        goodsService.release();
        adsService.release();
    }

    private void showLoading() {
        // The skeleton covers llRoot with the goods-list placeholder layout until hideSkeleton
        // runs.
        skeletonScreen = Skeleton.bind(llRoot)
                .load(R.layout.skeleton_home_goods_list)
                .show();
    }

    /**
     * The index advances before the request is sent and steps back if the request fails.
     */
    private final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> {
        isRefreshing = false;
        loadGoods(++pageIndex);
    };

    /**
     * Reports one click for an ad item, sent as a one-element JSON array; the user number is null
     * when no user info is set.
     */
    private void reportAdsClick(GoodsList.ItemsBean itemsBean) {
        UserInfo userInfo = BaseApplication.getUserInfo();
        AdsInfo adsInfo = itemsBean.getAdsInfo();
        if (adsInfo == null || !adsInfo.isIsAds()) {
            return;
        }
        // Writes the product and shop ids into the item's own AdsInfo object, so the item keeps
        // them afterwards.
        adsInfo.setProductId(itemsBean.getProductId());
        adsInfo.setShopId(itemsBean.getShopId());
        List<AdsRequest> requestList = new ArrayList<>();
        AdsRequest adsRequest = new AdsRequest();
        adsRequest.setCreateTime(TimeUtils.formatTime(System.currentTimeMillis()));
        adsRequest.setPlanId(adsInfo.getPlanId());
        adsRequest.setUnitId(adsInfo.getUnitId());
        adsRequest.setProductId(itemsBean.getProductId());
        adsRequest.setUserNo(userInfo != null ? String.valueOf(userInfo.getId()) : null);
        adsRequest.setKeywordId(adsInfo.getKeywordId());
        requestList.add(adsRequest);
        adsService.reportAdClick(JsonUtils.toJson(requestList), null);
    }

    /**
     * An empty page ends load-more so no further pages are requested; a non-empty page completes
     * it. Each getAdapter() call returns the cached adapter but also re-runs the
     * decoration check.
     */
    private void onGoodsLoaded(GoodsList result) {
        if (!result.getItems().isEmpty()) {
            getAdapter().loadMoreComplete();
        } else {
            getAdapter().loadMoreEnd();
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field, which lets onError tell the page this request asked for
     * from the page the fragment is now on.
     */
    private void loadGoods(final int pageIndex) {
        if (pendingSearchInfo != null) {
            searchInfo = pendingSearchInfo;
        }

        // A category search ignores the keyword
        List<String> navCategoryIds = searchInfo.getNavCategoryIds();
        if (navCategoryIds != null && !navCategoryIds.isEmpty()) {
            searchInfo.setSearchKeyword(null);
        }

        // Sent as text, e.g. page 2 becomes "2".
        searchInfo.setPageIndex(pageIndex + "");
        searchInfo.setUserId(BaseApplication.getCurrentUserId());
        // An empty queryId keeps the one already stored in searchInfo from an earlier request.
        if (!TextUtils.isEmpty(queryId)) {
            searchInfo.setQueryId(queryId);
        }
        // Whether this answer replaces the list is decided when it is asked for: a refresh sent while
        // a page is still loading must not make that page's answer replace the list.
        final boolean replacing = isRefreshing;
        goodsService.searchGoods(JsonUtils.toJson(searchInfo),
                new IGoodsService.GoodsCallback<GoodsList>() {
                    @Override
                    public void onSuccess(GoodsList result) {
                        queryId = result.getQueryId();
                        hideSkeleton();
                        dismissLoadingDialog();
                        isFirstLoad = false;
                        refreshLayout.setRefreshing(false);
                        if (replacing) {
                            goodsList.clear();
                            goodsList.addAll(result.getItems());
                            // Only a replacing answer is posted as goods_list, with the whole
                            // result, for other subscribers.
                            EventBus.getDefault()
                                    .post(new MessageEvent(
                                            "goods_list",
                                            result));
                        } else {
                            goodsList.addAll(result.getItems());
                        }
                        onGoodsLoaded(result);
                        // The empty view is shown only when page 0 comes back with no items; an
                        // empty later page just ends load-more.
                        if (pageIndex == 0 && goodsList.isEmpty()) {
                            showEmptyView();
                        }
                        // Exposures are reported for this page's items only, not for the whole
                        // list.
                        reportAdsExposure(result.getItems());
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The list stays as it was; a failed load-more page can be requested again.
                        dismissLoadingDialog();
                        hideSkeleton();
                        refreshLayout.setRefreshing(false);
                        if (!replacing) {
                            // The index steps back only if nothing has moved it since this request
                            // was sent. For example, a load-more sends page 3 and the field is 3;
                            // if that fails, the field goes back to 2, so the next load-more asks
                            // for 3 again. If a refresh has reset the field to 0 in the meantime,
                            // it is left alone.
                            if (SearchResultGoodsFragment.this.pageIndex == pageIndex) {
                                SearchResultGoodsFragment.this.pageIndex = pageIndex - 1;
                            }
                            getAdapter().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Builds one entry per ad item and sends them all in one createAd call. Every entry shares the
     * same user number, and each gets its own timestamp; no call is made when the page has no ads.
     */
    private void reportAdsExposure(List<GoodsList.ItemsBean> result) {
        List<AdsRequest> requestList = new ArrayList<>();
        UserInfo userInfo = BaseApplication.getUserInfo();
        String userNo = userInfo != null ? String.valueOf(userInfo.getId()) : null;
        for (GoodsList.ItemsBean itemsBean : result) {
            AdsInfo adsInfo = itemsBean.getAdsInfo();
            if (adsInfo == null || !adsInfo.isIsAds()) {
                continue;
            }
            AdsRequest adsRequest = new AdsRequest();
            adsRequest.setCreateTime(TimeUtils.formatTime(System.currentTimeMillis()));
            adsRequest.setPlanId(adsInfo.getPlanId());
            adsRequest.setUnitId(adsInfo.getUnitId());
            adsRequest.setProductId(itemsBean.getProductId());
            adsRequest.setUserNo(userNo);
            adsRequest.setKeywordId(adsInfo.getKeywordId());
            requestList.add(adsRequest);
        }
        if (!requestList.isEmpty()) {
            adsService.createAd(JsonUtils.toJson(requestList), null);
        }
    }

    @Override
    protected void onRetry() {
        // Same reset as onRefresh: page 0 in replace mode.
        pageIndex = 0;
        isRefreshing = true;
        loadGoods(0);
    }

    /**
     * Sticky and on the main thread, so a style switch posted before this fragment registered is
     * still applied, and views can be touched here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if ("switch_search_result_list_style".equals(
                event.getType())) {
            // The event object must be a Boolean: true means grid, false means list.
            isGridStyle = (boolean) event.getObject();
            if (isGridStyle) {
                getRecyclerView().setLayoutManager(
                        new StaggeredGridLayoutManager(2,
                                StaggeredGridLayoutManager.VERTICAL));
            } else {
                getRecyclerView().setLayoutManager(
                        new LinearLayoutManager(context));
            }
            // getAdapter also adds or removes the grid spacing to suit the new style; the items
            // stay because both adapters share goodsList.
            getRecyclerView().setAdapter(getAdapter());
        } else if ("goods_search_filter".equals(event.getType())) {
            // Only the visible page applies the filter
            if (!isUserVisible) {
                return;
            }
            // The empty view is hidden first, since the filtered results may not be empty.
            hideEmpty();
            pendingSearchInfo =
                    (SearchInfo) event.getObject();
            // onRefresh reaches loadGoods, which swaps pendingSearchInfo in as searchInfo before
            // the request.
            onRefresh();
        }
    }
}
