/*
 * Shows a two-column staggered goods list for one category, reachable by route path and filled by
 * the injected goods service. Setup runs when `loadData` calls `onViewReady`: that loads page 0 in
 * replace mode and installs the empty view, a load-more listener that appends the next page, item
 * clicks and a scroll listener. `pageIndex`, `refreshing` and `queryId` are shared between those
 * triggers and the search callbacks, and `onRetry`, `onRefresh` and the sticky refresh event all
 * restart at page 0. Pages are requested until the collected item count reaches the total the
 * server reports. Stopping at the top posts a `scroll_top` event that this fragment's own handler
 * also receives.
 */
package com.lanvozo.module_main.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseLazyListFragment;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.StaggeredGridEdgeSpacingDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.LogUtils;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_main.adapter.HomeGoodsListAdapter;

import com.lanvozo.module_main.R;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/home_goods_list_fragment")
public class HomeGoodsListFragment2 extends BaseLazyListFragment<GoodsList.ItemsBean, BaseViewHolder> {
    @Autowired(name = "category_id")
    String categoryId;
    private ViewSkeletonScreen skeletonScreen;
    private final List<GoodsList.ItemsBean> items = new ArrayList<>();
    private HomeGoodsListAdapter adapter;
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;
    /**
     * Pages start at 0 here, so the first load-more asks for page 1.
     */
    private int pageIndex = 0;
    private String queryId;
    private boolean refreshing = true;

    /**
     * Empty body with no super call, so nothing runs for this fragment at view creation.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }


    private void showLoading() {

        // Hides the skeleton that `showLoadingDialog` bound, if one was shown.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    /**
     * 用来判断滑动过程是否到顶了
     */
    private boolean showContent() {
        //如果返回false，表示到顶
        return !getRecyclerView().canScrollVertically(-1);
    }

    public void showLoadingDialog() {


        // Each call binds a new skeleton over `llRoot` with the skeleton layout and replaces the
        // reference kept in `skeletonScreen`.
        skeletonScreen = Skeleton.bind(llRoot)
                .load(R.layout.skeleton_home_goods_list)
                .show();


    }

    /**
     * 上拉加载事件
     */
    private void updateLoadMoreState(GoodsList goodsList) {
        // Ends paging once the collected count reaches the reported total. Example: with a total
        // of "45" and pages of 20, pages 0 and 1 give 40 items and loading continues, then page 2
        // brings 45 and `loadMoreEnd` is called.
        if (items.size() >= DecimalUtils.toInt(goodsList.getTotal())) {
            getAdapter().loadMoreEnd();
        } else {
            getAdapter().loadMoreComplete();
        }
        // The notify happens here because `appendItems` does not notify itself.
        getAdapter().notifyDataSetChanged();
    }

    private void loadGoods(String categoryId, final int pageIndex) {

        SearchInfo parameter = new SearchInfo();
        parameter.setPageIndex(pageIndex + "");
        // For category "-1" no `navCategoryIds` are set, so the search is not limited to one
        // category.
        if (!"-1".equals(categoryId)) {
            final List<String> navCategoryIds = new ArrayList<>();
            navCategoryIds.add(categoryId);
            parameter.setNavCategoryIds(navCategoryIds);
        }
        parameter.setUserId(BaseApplication.getCurrentUserId());
        if (!TextUtils.isEmpty(queryId)) {
            parameter.setQueryId(queryId);

        }
       goodsService.searchGoods(JsonUtils.toJson(parameter), new IGoodsService.GoodsCallback<GoodsList>() {
            @Override
            public void onSuccess(GoodsList data) {
                queryId = data.getQueryId();
                hideLoadingView();
                appendItems(data);
            }

            @Override
            public void onError(Throwable error) {
                dismissLoadingDialog();
                // Uses the page this request asked for, not the field. A failed page 2 sets
                // `pageIndex` back to 1, so the next load-more asks for page 2 again; a failed
                // page 0 leaves it unchanged.
                if (pageIndex > 0) {
                    HomeGoodsListFragment2.this.pageIndex = pageIndex - 1;
                    getAdapter().loadMoreFail();
                }
            }
        });

    }

    private void appendItems(GoodsList goodsList) {

        // Replace mode drops the old rows first; an empty result leaves `items` empty, so the
        // empty view set in `onViewReady` can show.
        if (refreshing) {
            items.clear();
        }
        items.addAll(goodsList.getItems());
        updateLoadMoreState(goodsList);
    }

    @Override
    protected void onRetry() {

        refreshing = true;
        // Restart at page 0 in replace mode; `onRefresh` and the refresh event reset the same way.
        pageIndex = 0;
        loadGoods(categoryId, pageIndex);
    }

    @Override
    public void onRefresh() {
        onRetry();
    }

    @Override
    public BaseQuickAdapter<GoodsList.ItemsBean, BaseViewHolder> getAdapter() {

        // Built on every call but attached only while the RecyclerView has no decoration, so the
        // spacing is added once.
        StaggeredGridEdgeSpacingDecoration itemDecoration = new StaggeredGridEdgeSpacingDecoration(context, AutoSizeUtils.mm2px(context, 30f), 2);

        // The adapter is created on first use and wraps `items` itself, so `appendItems` only has
        // to edit that list and notify.
        if (adapter == null) {
            // two columns: each item gets half of the screen width
            adapter = new HomeGoodsListAdapter(items, ScreenUtils.getScreenWidth(context) / 2);
            adapter.openLoadAnimation();
        }
        if (getRecyclerView().getItemDecorationCount() < 1) {
            getRecyclerView().addItemDecoration(itemDecoration);
        }
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public boolean isStaggeredLayout() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    /**
     * Called from `loadData`; each call sends a page 0 request and installs the empty view, the
     * listeners and event bus registration again.
     */
    public void onViewReady() {
        LogUtils.debug("goods_list", categoryId + "");
        registerEventBus();

        statusLayout = null;

        showLoadingView();

        pageIndex = 0;
        refreshing = true;
        loadGoods(categoryId, pageIndex);
        // An empty first page makes the adapter show this view.
        final View view1 = View.inflate(context, R.layout.empty_view, null);
        getAdapter().setEmptyView(view1);

        getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                refreshing = false;
                // The pre-increment leaves the field holding the requested page, so `onError` can
                // step it back from the same value.
                loadGoods(categoryId, ++pageIndex);
            }
        }, getRecyclerView());
        getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                AppRouter.openGoodsDetailsById(items.get(position).getProductId());

            }
        });

        // Once scrolling stops with the list at its top, a non-sticky `scroll_top` event is
        // posted; this fragment's `refresh` handler also receives it and scrolls to position 0.
        getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                //RecyclerView.SCROLL_STATE_IDLE表示  RecyclerView当前已经停止滚动的状态。
                //RecyclerView.SCROLL_STATE_DRAGGING表示  RecyclerView正在被外部拖拽,一般为用户正在用手指滚动
                //RecyclerView.SCROLL_STATE_SETTLING表示 自动滚定。
                //RecyclerView正在动画地进行滚动到某个位置(一般都是你在调用类似Scroller之类的方法),或者正在惯性滚动的状态

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // `showContent` is true when the list cannot scroll further up.
                    if (showContent()) {
                        //滑到顶部了
                        EventBus.getDefault().post(new MessageEvent("scroll_top"));
                    }
                }


                super.onScrollStateChanged(recyclerView, newState);
            }
        });




    }

    public boolean isAutoLoad() {
        // Auto-loading is off and loadData is empty, so pages come only from onViewReady,
        // onRetry and refresh events.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
        // Undoes `onViewReady`'s event bus registration and releases the goods service.
        goodsService.release();
    }
    /**
     * Sticky, so a refresh posted before registration is still delivered; it runs on the main
     * thread, where the list is changed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent event) {
        if ("refresh_home_goods_list".equals(event.getType())) {
            pageIndex = 0;
            refreshing = true;
            loadGoods(categoryId, pageIndex);
        }
        else if ("scroll_top".equals(event.getType())) {
            scrollToPositionWithOffset(0,0);
        }
    }

    @Override
    public void loadData() {
        // Runs the whole setup from here, so the first request is sent only when `loadData` is
        // called.
        onViewReady();
    }

    public void stopScroll() {

        // Halts any fling or smooth scroll that is in progress.
        getRecyclerView().stopScroll();

    }

}
