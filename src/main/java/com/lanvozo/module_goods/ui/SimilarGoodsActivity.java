/*
 * Lists goods similar to one product in a grid and opens a tapped item's details. loadData sets
 * the title and starts the first request. onRefresh and onRetry repeat that request through
 * loadSimilarGoods, which sends goodsId as productId to goodsService and switches the base screen
 * between its loading, content, empty and error views according to the answer. isFirstLoad is
 * shared between the request and its callback, so the full-screen loader shows only until the
 * first success. goodsService is released in onDestroy before the base class tears down.
 */
package com.lanvozo.module_goods.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.base.BaseListActivity;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.SearchGoodsGridAdapter;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_goods.R;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Goods similar to one product (opened from the cart, favourites and recently viewed), in a
 * two-column grid. A tap opens the tapped goods' details.
 */
@Route(path = "/goods/similar_goods")
public class SimilarGoodsActivity extends BaseListActivity<GoodsList.ItemsBean, BaseViewHolder> {

    /**
     * Filled from the goods_id extra; it stays null when the extra is missing and is then sent as
     * a null productId.
     */
    @Autowired(name = "goods_id")
    String goodsId;

    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;

    private SearchGoodsGridAdapter adapter;
    private boolean isFirstLoad = true;

    /**
     * The full-screen loading view is shown only before the first answer, so a pull-to-refresh
     * keeps the current grid on screen.
     */
    private void loadSimilarGoods() {
        if (isFirstLoad) {
            showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("productId", goodsId);
        goodsService.getSimilarGoods(params, new IGoodsService.GoodsCallback<GoodsList>() {
            @Override
            public void onSuccess(GoodsList data) {
                // Cleared only on success, so after an error a retry still shows the full-screen
                // loader.
                isFirstLoad = false;
                refreshLayout.setRefreshing(false);
                // A null answer leads to setNewData(null), which BaseQuickAdapter turns into an
                // empty list, so the empty view shows.
                adapter.setNewData(data == null ? null : data.getItems());
                if (adapter.getData().isEmpty()) {
                    showEmpty();
                } else {
                    showContent();
                }
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.setRefreshing(false);
                showError();
            }
        });
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Goes through onRefresh, so a retry sends the same request as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public BaseQuickAdapter<GoodsList.ItemsBean, BaseViewHolder> getAdapter() {
        if (adapter == null) {
            // Each cell gets half the screen width.
            adapter = new SearchGoodsGridAdapter(null, ScreenUtils.getScreenWidth(context) / 2);
            adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                GoodsList.ItemsBean item = adapter.getData().get(position);
                // Activity goods open with their activity id. An activity item without activity
                // info falls back to the plain details route.
                if (item.isActivity() && item.getActivityInfo() != null) {
                    AppRouter.openGoodsDetails(item.getProductId(), item.getActivityInfo().getActivityId());
                } else {
                    AppRouter.openGoodsDetailsById(item.getProductId());
                }
            });
        }
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Two columns, with spacing of 30 in AutoSize's mm unit converted to pixels.
        return new GridItemSpacingDecoration(2, AutoSizeUtils.mm2px(context, 30), true);
    }

    @Override
    public void onRefresh() {
        loadSimilarGoods();
    }

    @Override
    public void loadData() {
        setTitleText(getString(R.string.goods_similar));
        loadSimilarGoods();
    }

    @Override
    public boolean isStaggeredLayout() {
        return true;
    }

    @Override
    protected void onDestroy() {
        goodsService.release();
        super.onDestroy();
    }
}
