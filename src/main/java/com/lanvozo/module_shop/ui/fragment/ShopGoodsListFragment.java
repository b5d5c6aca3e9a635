/*
 * Shows the goods that goodsService.searchGoods returns for the injected searchInfo, page by page
 * in a staggered grid. The first load, pull-to-refresh and retry ask for page 0, and the adapter's
 * load-more asks for pageIndex + 1. Every answer comes back in loadGoods(), which updates
 * goodsList, pageIndex and the adapter's load-more state. searchInfo is rewritten before each
 * request, so it carries the page and user of the latest call.
 */
package com.lanvozo.module_shop.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseListFragment;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.StaggeredGridEdgeSpacingDecoration;
import com.lanvozo.module_shop.adapter.ShopGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 店铺商品列表: the goods search for search_info, two columns, paged from 0.
 */
@Route(path = "/shop/fragment_shop_goods_list")
public class ShopGoodsListFragment extends BaseListFragment<GoodsList.ItemsBean, BaseViewHolder> {
  @Autowired(name = "search_info")
  SearchInfo searchInfo;
  @Autowired(name = "/goods/goodsService")
  IGoodsService goodsService;

  /**
   * Backing list shared with goodsAdapter; item clicks look up their position here, so it has to
   * stay in step with what the adapter shows.
   */
  private final List<GoodsList.ItemsBean> goodsList = new ArrayList<>();
  private ShopGoodsAdapter goodsAdapter;
  /**
   * Last page that loaded successfully. Because only onSuccess sets it, a failed load-more asks
   * for the same page again: pageIndex 2, page 3 fails, and the next load-more asks for 3 again.
   */
  private int pageIndex = 0;

  @Override
  public BaseQuickAdapter<GoodsList.ItemsBean, BaseViewHolder> getAdapter() {
    goodsAdapter = new ShopGoodsAdapter(goodsList);
    goodsAdapter.setOnLoadMoreListener(() -> loadGoods(pageIndex + 1), getRecyclerView());
    goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
      GoodsList.ItemsBean item = goodsList.get(position);
      // Activity goods open with their activity, plain goods by id only.
      if (item.isActivity()) {
        AppRouter.openGoodsDetails(item.getProductId(), item.getActivityInfo().getActivityId());
      } else {
        AppRouter.openGoodsDetailsById(item.getProductId());
      }
    });
    return goodsAdapter;
  }

  @Override
  public RecyclerView.ItemDecoration getItemDecoration() {
    // 15 is converted to pixels by AutoSize for the current screen, and the decoration spaces
    // getSpanCount() columns with it.
    return new StaggeredGridEdgeSpacingDecoration(context, AutoSizeUtils.mm2px(context, 15), getSpanCount());
  }

  @Override
  public boolean isStaggeredLayout() {
    return true;
  }

  @Override
  public boolean isImmersionBarEnabled() {
    return false;
  }

  @Override
  public void loadData() {
    // Only the first load shows the full-screen loading view; a refresh relies on the refresh
    // layout's own spinner.
    showLoadingView();
    loadGoods(0);
  }

  @Override
  public void onRefresh() {
    loadGoods(0);
  }

  @Override
  protected void onRetry() {
    loadData();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    goodsService.release();
  }

  /**
   * Page 0 replaces the list, a later page is appended; an empty page ends load-more.
   */
  private void loadGoods(final int page) {
    // The page travels as a string inside the JSON search body, so page 2 is sent as "2".
    searchInfo.setPageIndex(page + "");
    // The user id is read again on each request, so a change of login between pages is picked up.
    searchInfo.setUserId(BaseApplication.getCurrentUserId());
    goodsService.searchGoods(JsonUtils.toJson(searchInfo), new IGoodsService.GoodsCallback<GoodsList>() {
      @Override
      public void onSuccess(GoodsList result) {
        refreshLayout.setRefreshing(false);
        hideLoadingView();
        // The page index moves only here, on success.
        pageIndex = page;
        if (page == 0) {
          goodsList.clear();
        }
        goodsList.addAll(result.getItems());
        goodsAdapter.notifyDataSetChanged();
        // An empty page marks the end. A last page that still has items therefore leaves load-more
        // open for one more request, and that request comes back empty.
        if (result.getItems().isEmpty()) {
          goodsAdapter.loadMoreEnd();
        } else {
          goodsAdapter.loadMoreComplete();
        }
        // The whole list is checked, not this page, so an empty later page keeps the goods already
        // shown.
        if (goodsList.isEmpty()) {
          showEmptyView();
        }
      }

      @Override
      public void onError(Throwable throwable) {
        // The spinner stops whether the request was a refresh or a load-more.
        refreshLayout.setRefreshing(false);
        // A failed page 0 replaces the screen with the error view, and retry calls loadData()
        // again. A failed later page keeps the goods and marks only load-more as failed.
        if (page == 0) {
          showErrorView();
        } else {
          goodsAdapter.loadMoreFail();
        }
      }
    });
  }
}
