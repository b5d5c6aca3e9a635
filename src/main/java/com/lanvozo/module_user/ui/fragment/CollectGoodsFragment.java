/*
 * Shows the user's collected goods in a two-column staggered grid that loads page by page. Once
 * every collected page is loaded, it adds recommended goods behind an AlsoLike marker. Collected
 * pages arrive from CollectPresenter in showCollectedGoods, while recommendations and
 * cancellations come back through goodsService callbacks. The fields firstPage, pageIndex,
 * pageNumber, noMoreData and queryId together decide what the next load-more request fetches.
 * EventBus messages turn edit mode on and off and set the select-all box, and a long press toggles
 * an item's options. Cancelling a collection or changing its top status reloads the list from page
 * one.
 */
package com.lanvozo.module_user.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.AlsoLike;
import com.lanvozo.module_common.entity.BaseRecommendGoods;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.RecommendGoods;
import com.lanvozo.module_common.entity.RecommendGoodsRequest;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_common.ui.widget.StaggeredGridSpacingDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_user.adapter.CollectionGoodsAdapter;
import com.lanvozo.module_user.entity.CollectShop;
import com.lanvozo.module_user.entity.CollectionGoods;
import com.lanvozo.module_user.entity.RecentlyViewed;
import com.lanvozo.module_user.ui.widget.GoodsSpecDialogInUser;

import com.lanvozo.module_user.R;
import user.contract.CollectContract;
import user.presenter.CollectPresenter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectGoodsFragment extends PresenterFragment<CollectPresenter>
    implements CollectContract.View, BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

  @BindView(2914)
  CheckBox cbAll;
  @BindView(3216)
  LinearLayout llRoot;
  @BindView(3357)
  SwipeRefreshLayout refreshLayout;
  @BindView(3374)
  RelativeLayout rlEdit;
  @BindView(3401)
  RecyclerView rvGoods;
  @Autowired(name = "/goods/goodsService")
  IGoodsService goodsService;
  private View emptyView;
  /**
   * Backing list shared with the adapter. It mixes collected records (item type 2), recommended
   * items (type 1) and the AlsoLike marker, and every change must be followed by an adapter
   * notify.
   */
  private final List<BaseRecommendGoods> goodsList = new ArrayList<>();
  /**
   * True while the next collected-goods response should replace the list instead of being appended
   * to it.
   */
  private boolean firstPage = true;
  private boolean isLoaded = true;
  /**
   * Set once pageIndex reaches the server's page count. From then on, load-more requests fetch
   * recommendations.
   */
  private boolean noMoreData = false;
  /**
   * Collected-goods page last requested, counting from 1. loadData advances it before the request,
   * so it can run ahead of the data actually received.
   */
  private int pageIndex = 1;
  /**
   * Recommendation page counter, where 0 means none has been requested yet. It is incremented
   * before each request, so the first request asks for page 1.
   */
  private int pageNumber = 0;
  /**
   * Taken from the last recommendation response and sent back with later recommendation pages.
   */
  private String queryId;
  /**
   * Adapter position of the last long-pressed collected item, or -1 when none has been pressed.
   */
  private int editingPosition = -1;
  private ViewSkeletonScreen skeletonScreen;

  // set when a long press replaces an open item, so the old options close on the next scroll
  private boolean pendingOptionClear = false;

  private CollectionGoodsAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_collect_goods;
  }

  @Override
  public void initView() {
    registerEventBus();
    setupListeners();
    initRecyclerView();
    loadData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void switchEditMode(MessageEvent messageEvent) {
    if ("switch_collect_goods_edit_mode".equals(messageEvent.getType())) {
      // The event payload is cast to boolean, so a payload that is not a Boolean, or is null,
      // throws here.
      boolean isEditMode = (boolean) messageEvent.getObject();
      if (adapter != null) {
        adapter.setEditMode(isEditMode);
      }
      if (isEditMode) {
        showActionBar();
      } else {
        hideActionBar();
      }
    } else if ("collect_goods_checked_all".equals(messageEvent.getType())) {
      boolean isChecked = (boolean) messageEvent.getObject();
      // This change is made in code, so the cbAll listener sees isPressed() as false and does not
      // re-check every item.
      cbAll.setChecked(isChecked);
    }
  }

  @Override
  protected void onRetry() {
    reloadFirstPage();
  }

  @Override
  public CollectPresenter createPresenter() {
    return new CollectPresenter();
  }

  @Override
  public void showCollectedShop(CollectShop shop) {
  }

  @Override
  public void showCollectedGoods(CollectionGoods goods) {
    refreshLayout.setRefreshing(false);
    hideSkeleton();
    // On the first page the list is replaced. On later pages the records are appended, so page 2
    // adds to page 1's records.
    if (firstPage) {
      goodsList.clear();
    }
    goodsList.addAll(goods.getRecords());
    adapter.notifyDataSetChanged();
    handleLoadedGoods(goods);
  }

  @Override
  public void showRecentlyViewed(RecentlyViewed recentlyViewed) {

  }

  @Override
  public void showUserProfile(UserInfo userInfo) {

  }

  public void reloadFirstPage() {
    // Resetting pageNumber to 0 means the AlsoLike marker is added again when recommendations
    // start over.
    firstPage = true;
    pageNumber = 0;
    noMoreData = false;
    loadData();
  }

  @Override
  public void onProfileUpdated() {

  }

  @Override
  public void onShopCancelled() {

  }

  @Override
  public void onGoodsCancelled() {

  }

  @Override
  public void onTopUpdated() {
    reloadFirstPage();
  }

  public boolean shouldInterceptBack() {
    return false;
  }

  @Override
  public void showLoading() {
    hideLoadingView();
    isLoaded = false;
    refreshLayout.setRefreshing(false);
  }

  @Override
  public void onSuccessWithoutData() {

  }

  @Override
  public void showNetworkError() {
    dismissLoadingDialog();
    refreshLayout.setRefreshing(false);
    // Rolls back only when a collected-goods load-more was in flight. loadData had already
    // advanced pageIndex, so if page 3 fails the index returns to 2 and the retry asks for page 3
    // again.
    if (!firstPage && !noMoreData && adapter != null && adapter.isLoading()) {
      --pageIndex;
      adapter.loadMoreFail();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterEventBus();
    // goodsService is used by callbacks in this fragment, so it is released only after the
    // fragment is destroyed.
    goodsService.release();
  }

  private void loadData() {
    // The first page always restarts at 1, and any other request moves to the next page.
    if (firstPage) {
      pageIndex = 1;
    } else {
      ++pageIndex;
    }
    presenter.loadCollectedGoods(pageIndex);
  }

  @Override
  public void onLoadMoreRequested() {
    // Every load-more request appends data, so firstPage is cleared before either branch runs.
    firstPage = false;
    // once all collected pages are loaded, recommended goods are appended instead
    if (noMoreData) {
      loadRecommendGoods();
    } else {
      loadData();
    }
  }

  private void loadRecommendGoods() {
    RecommendGoodsRequest recommendGoodsRequest = new RecommendGoodsRequest();
    // Pre-incremented, so the first request after a reload asks for page 1.
    recommendGoodsRequest.setPageNum(++pageNumber);
    recommendGoodsRequest.setType(1);
    recommendGoodsRequest.setUserId(BaseApplication.getCurrentUserId());
    if (!TextUtils.isEmpty(queryId)) {
      recommendGoodsRequest.setQueryId(queryId);
    }
    goodsService.getRecommendGoods(JsonUtils.toJson(recommendGoodsRequest), new IGoodsService.GoodsCallback<RecommendGoods>() {
      @Override
      public void onSuccess(RecommendGoods goods) {
        if (goods != null) {
          queryId = goods.getQueryId();
        }

        if (goods != null && goods.getItems() != null) {
          // Only a non-empty first recommendation page gets the AlsoLike marker in front of its
          // items. An empty page, or a null response, calls loadMoreEnd, which stops further
          // load-more requests.
          if (pageNumber == 1 && !goods.getItems().isEmpty()) {
            AlsoLike alsoLike  = new AlsoLike();
            goodsList.add(alsoLike);
            goodsList.addAll(goods.getItems());
            adapter.loadMoreComplete();
          } else if (goods.getItems().isEmpty()) {
            adapter.loadMoreEnd();
          } else {
            goodsList.addAll(goods.getItems());
            adapter.loadMoreComplete();
          }
        } else {
          adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onError(Throwable throwable) {
        // Moves the counter back so the next load-more asks for the same recommendation page.
        --pageNumber;
        adapter.loadMoreFail();
      }
    });
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // The skeleton covers llRoot until the first collected-goods response arrives and
    // showCollectedGoods hides it.
    showSkeleton();
  }

  @Override
  public void onRefresh() {
    reloadFirstPage();
  }

  private void hideActionBar() {
    // Slides the edit bar down by its own measured height over 200 ms. showActionBar moves it back
    // to 0.
    rlEdit.animate().translationY(rlEdit.getMeasuredHeight()).setDuration(200)
        .setInterpolator(new AccelerateDecelerateInterpolator()).start();
  }

  private void hideSkeleton() {
    if (skeletonScreen != null) {
      skeletonScreen.hide();
    }
  }

  private void setupListeners() {
    refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
    refreshLayout.setOnRefreshListener(this);

    cbAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
      // Reacts only to the user's own taps, so code that sets the box from events does not check
      // or uncheck every item.
      if (buttonView.isPressed()) {
        adapter.checkAll(isChecked);
      }
    });

    rvGoods.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Any scroll state change after a long press has switched items closes the options once
        // and clears the flag.
        if (pendingOptionClear) {
          clearItemOptions();
          pendingOptionClear = false;
        }
      }
    });
  }

  public static CollectGoodsFragment newInstance() {
    return new CollectGoodsFragment();
  }

  private void clearItemOptions() {
    // Hides the options on every collected record, but refreshes only the row at editingPosition.
    // It does nothing until some item has been long-pressed.
    if (editingPosition != -1) {
      for (BaseRecommendGoods node : goodsList) {
        if (node.getItemType() == 2) {
          ((CollectionGoods.RecordsBean) node).setShowOption(false);
        }
      }
      adapter.notifyItemChanged(editingPosition);
    }
  }

  private void initRecyclerView() {
    adapter = new CollectionGoodsAdapter(goodsList);
    adapter.openLoadAnimation();
    rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    // The 30 mm spacing is converted to pixels for the screen, and the 2 matches the layout
    // manager's column count.
    StaggeredGridSpacingDecoration decoration = new StaggeredGridSpacingDecoration(context,
        AutoSizeUtils.mm2px(context, 30), 2);
    rvGoods.addItemDecoration(decoration);
    rvGoods.setAdapter(adapter);
    rvGoods.setNestedScrollingEnabled(false);

    adapter.setOnLoadMoreListener(this, rvGoods);

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseRecommendGoods node = goodsList.get(position);
        String productId;
        // Type 2 is a collected record and type 1 a recommended item. Any other type, such as the
        // AlsoLike marker, ignores the click.
        switch (node.getItemType()) {
          case 2:
            productId = ((CollectionGoods.RecordsBean) node).getProductId();
            break;
          case 1:
            productId = ((RecommendGoods.ItemsBean) node).getProductId();
            break;
          default:
            return;
        }
        AppRouter.openGoodsDetailsById(productId);
      }
    });
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BaseRecommendGoods node = goodsList.get(position);
        // Child buttons exist only on collected records, so clicks on any other item type are
        // ignored.
        if (node.getItemType() != 2) {
          return;
        }
        CollectionGoods.RecordsBean goods = (CollectionGoods.RecordsBean) node;
        String goodsId = goods.getProductId();
        final String isTop = goods.getIsTop();

        if (view.getId() == R.id.iv_cart) {
          // The spec dialog needs full goods details, so they are fetched first. A failed fetch
          // shows nothing.
          goodsService.getGoodsDetails(goodsId, new IGoodsService.GoodsCallback<GoodsDetails>() {
            @Override
            public void onSuccess(GoodsDetails data) {
              GoodsSpecDialogInUser
                  .newInstance(data, null, null, false)
                  .show(getChildFragmentManager(), "GoodsSpecDialog");
            }

            @Override
            public void onError(Throwable throwable) {

            }
          });
        } else if (view.getId() == R.id.tv_similar) {
          AppRouter.openSimilarGoods(goodsId);
        } else if (view.getId() == R.id.tv_cancel_collect) {
          cancelCollect(goodsId);
        } else if (view.getId() == R.id.tv_top) {
          // Toggles the top flag: an item already on top sends 0, any other sends 1. The presenter
          // answers through onTopUpdated, which reloads the list.
          presenter.setGoodsTop(goodsId, DisplayUtils.isTrue(isTop) ? 0 : 1);
        }
      }
    });
    adapter.setOnItemLongClickListener((adapter, view, position) -> {
      BaseRecommendGoods node = goodsList.get(position);
      // Returning false for items that are not collected records leaves the long press unconsumed.
      if (node.getItemType() != 2) {
        return false;
      }
      CollectionGoods.RecordsBean goods = (CollectionGoods.RecordsBean) node;

      // A long press on another item first hides the old options and sets the flag, so the next
      // scroll clears them again.
      if (editingPosition != -1) {
        pendingOptionClear = true;
        clearItemOptions();
      }
      editingPosition = position;

      // Toggling means a second long press on the same item closes its options.
      goods.setShowOption(!goods.isShowOption());
      adapter.notifyDataSetChanged();
      return true;
    });

    // Inflated once and reused as the list header whenever the collection comes back empty.
    emptyView = View.inflate(context, R.layout.collection_empty_view, null);

    emptyView.findViewById(R.id.tv_shopping).setOnClickListener(v -> {
      AppRouter.openMainPageDefault();
    });
  }

  private void showSkeleton() {
    skeletonScreen = Skeleton.bind(llRoot)
        .load(R.layout.skeleton_collect_goods)
        .show();
  }

  private void showActionBar() {
    rlEdit.animate().translationY(0).setDuration(200)
        .setInterpolator(new AccelerateDecelerateInterpolator()).start();
  }

  @OnClick(3599)
  public void deleteClick() {
    confirmCancelCollect();
  }

  private void confirmCancelCollect() {
    final List<String> goodsIds = adapter.getCheckedProductIds();
    // Without checked items, no dialog is shown.
    if (goodsIds.isEmpty()) {
      return;
    }
    showCommonDialog(getString(R.string.are_you_unsubscribe), new CommonDialog.ConfirmListener() {
      @Override
      public void onConfirm() {
        if (!goodsIds.isEmpty()) {
          showLoadingDialog();
          // The checked ids are sent as one JSON array. Success reloads from page one, while an
          // error only dismisses the loading dialog.
          goodsService.cancelGoodsAttention(JsonUtils.toJson(goodsIds),new IGoodsService.GoodsCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
              dismissLoadingDialog();
              reloadFirstPage();
            }

            @Override
            public void onError(Throwable throwable) {
              dismissLoadingDialog();
            }
          });
        }
      }
    });
  }

  @Override
  public void showRequestLoading() {

  }

  @Override
  public void hideLoading() {

  }

  private void handleLoadedGoods(CollectionGoods data) {
    // Example: if getPages gives "3", then after pageIndex reaches 3 noMoreData is set and the
    // next load-more switches to recommendations.
    int pageCount = DecimalUtils.toInt(data.getPages());
    if (pageIndex >= pageCount) {
      noMoreData = true;
    }
    // an empty collection shows the empty view as header and goes on with recommendations
    if (firstPage && goodsList.isEmpty() && emptyView != null) {
      adapter.setHeaderView(emptyView);
      // firstPage is still true here, and this call clears it. If noMoreData was already set, for
      // example with 0 pages and pageIndex 1, recommendation page 1 is requested right away.
      onLoadMoreRequested();
    } else {
      adapter.removeAllHeaderView();
    }
    adapter.loadMoreComplete();
    adapter.notifyDataSetChanged();
  }

  private void cancelCollect(String goodsId) {
    // The single id is wrapped in a list so it uses the same JSON array format as a bulk cancel.
    // Errors are ignored.
    List<String> goodsIds = new ArrayList<>();
    goodsIds.add(goodsId);
    goodsService.cancelGoodsAttention(JsonUtils.toJson(goodsIds),new IGoodsService.GoodsCallback<Boolean>() {
      @Override
      public void onSuccess(Boolean data) {
        ToastUtils.showShortToast(DisplayUtils.getStringFromContext(context, R.string.t_operation_successful));
        reloadFirstPage();
      }

      @Override
      public void onError(Throwable throwable) {

      }
    });
  }
}
