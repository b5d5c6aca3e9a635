/*
 * Shows a paged, two-column staggered list of goods for one category, fetched through the injected
 * goods service. `onViewReady`, `onRetry` and the sticky refresh event reset to page 1 in replace
 * mode, and the adapter's load-more listener switches to append mode and requests the next page.
 * The `pageIndex`, `refreshing` and `queryId` fields carry that state between the request triggers
 * and the search callbacks. Each success stores the returned `queryId`, then `appendItems`
 * replaces or extends `items`, and `updateLoadMoreState` decides whether paging goes on. A failed
 * load-more rolls `pageIndex` back so the same page is asked for again.
 */
package com.lanvozo.module_main.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.StaggeredGridEdgeSpacingDecoration;
import com.lanvozo.module_common.utils.LogUtils;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_main.adapter.HomeGoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页商品列表Fragment
 *
 */
public class HomeGoodsListFragment extends BaseNestedListFragment<GoodsList.ItemsBean, BaseViewHolder> {
    @Autowired(name = "category_id")
    String categoryId;
    private final List<GoodsList.ItemsBean> items = new ArrayList<>();
    private HomeGoodsListAdapter adapter;
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;
    /**
     * Pages start at 1 here; load-more pre-increments before requesting, so the first load-more
     * asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Set from each successful response and sent with every later request, including those after a
     * refresh, since nothing here resets it.
     */
    private String queryId;
    /**
     * True for a first-page load, which replaces `items`; false for load-more, which appends and
     * is rolled back on failure.
     */
    private boolean refreshing = true;


    /**
     * 上拉加载事件
     */
    private void updateLoadMoreState(GoodsList goodsList) {


        // Paging ends only when a page comes back empty, so the list keeps asking for pages until
        // one holds no items.
        if (!goodsList.getItems().isEmpty()) {
            getAdapter().loadMoreComplete();
        } else {
            getAdapter().loadMoreEnd();
        }
    }

    private void loadGoods(String categoryId, final int pageIndex) {

        SearchInfo parameter = new SearchInfo();
        parameter.setPageIndex(pageIndex + "");
        // For category "-1" no `navCategoryIds` are set, so the search runs without a category
        // filter.
        if (!"-1".equals(categoryId)) {
            final List<String> navCategoryIds = new ArrayList<>();
            navCategoryIds.add(categoryId);
            parameter.setNavCategoryIds(navCategoryIds);
        }
        parameter.setUserId(BaseApplication.getCurrentUserId());
        if (!TextUtils.isEmpty(queryId)) {
            parameter.setQueryId(queryId);

        }
         // Both callbacks read `refreshing` and `pageIndex` as they stand when the callback runs,
         // not as they were when the request was sent.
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
                // Only a failed load-more is undone: asking for page 3 fails, `pageIndex` drops
                // back to 2, and the next load-more asks for page 3 again; a failed first load
                // leaves it at 1.
                if (!refreshing) {
                    HomeGoodsListFragment.this.pageIndex--;
                    getAdapter().loadMoreFail();
                }
            }
        });

    }

    private void appendItems(GoodsList goodsList) {

        // A refresh drops the old rows first; an empty first page also shows the empty view.
        if (refreshing) {
            items.clear();
            if (goodsList.getItems().isEmpty()){
                showEmptyView();
            }


        }
        items.addAll(goodsList.getItems());
        // Full notify, because a refresh may have replaced every earlier row.
        getAdapter().notifyDataSetChanged();
        updateLoadMoreState(goodsList);
    }

    @Override
    protected void onRetry() {

        refreshing = true;
        pageIndex = 1;
        loadGoods(categoryId, pageIndex);
    }

    @Override
    public BaseQuickAdapter<GoodsList.ItemsBean, BaseViewHolder> getAdapter() {

        // A new decoration is built on each call, but it is attached only while the RecyclerView
        // has none, so the 30 mm spacing for 2 columns is added once.
        StaggeredGridEdgeSpacingDecoration itemDecoration = new StaggeredGridEdgeSpacingDecoration(context, AutoSizeUtils.mm2px(context, 30f), 2);

        // The adapter is created on the first call and reused afterwards; it wraps `items` itself,
        // so edits to that list appear after a notify.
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
        // No decoration from here; spacing comes from the one `getAdapter` attaches.
        return null;
    }



    @Override
    public void onViewReady() {
        LogUtils.debug("goods_list", categoryId + "");
        registerEventBus();

        statusLayout = null;

        showLoadingView();

        pageIndex = 1;
        refreshing = true;
        loadGoods(categoryId, pageIndex);


        // The pre-increment leaves the field holding the requested page, which `onError` can then
        // step back by one.
        getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                refreshing = false;
                loadGoods(categoryId, ++pageIndex);
            }
        }, getRecyclerView());
        getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // `position` indexes `items` directly, the same list the adapter displays.
                AppRouter.openGoodsDetailsById(items.get(position).getProductId());

            }
        });


    }

    @Override
    public boolean isStaggeredLayout() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean isAutoLoad() {
        // Auto-loading is off and loadData is empty, so pages are requested only from onViewReady,
        // onRetry and refresh events.
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
        // Undoes what `onViewReady` set up: the event bus registration, and the goods service is
        // released.
        goodsService.release();
    }

    /**
     * Sticky, so a refresh or `scroll_top` event posted before `registerEventBus` runs is still
     * delivered; it is handled on the main thread, where the list is touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent event) {
        if ("refresh_home_goods_list".equals(event.getType())) {
            // Same reset as `onRetry`: back to page 1 in replace mode.
            pageIndex = 1;
            refreshing = true;
            loadGoods(categoryId, pageIndex);
        } else if ("scroll_top".equals(event.getType())) {
            getRecyclerView().scrollToPosition(0);
        }
    }


}
