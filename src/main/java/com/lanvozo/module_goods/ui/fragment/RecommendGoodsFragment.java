/*
 * Lists recommended goods page by page in a staggered grid, and its load-more trigger is the only
 * way to fetch further pages. loadData sizes the root view to the screen and requests page 0; each
 * load-more call requests the next page number. Every request sends the page, the injected type,
 * the current user id and, after the first reply, the queryId the server returned. Replies are
 * appended to recommendItems, and the adapter's load-more state is set to complete, ended or
 * failed from the reply.
 */
package com.lanvozo.module_goods.ui.fragment;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.adapter.RecommendGoodsAdapter;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseListFragment;
import com.lanvozo.module_common.entity.RecommendGoods;
import com.lanvozo.module_common.entity.RecommendGoodsRequest;
import com.lanvozo.module_common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/goods/recommend_goods_fragment")
public class RecommendGoodsFragment extends BaseListFragment<RecommendGoods.ItemsBean, BaseViewHolder> {

    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;

    /**
     * Shared list behind recommendAdapter; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private final List<RecommendGoods.ItemsBean> recommendItems = new ArrayList<>();
    private RecommendGoodsAdapter recommendAdapter;
    private int pageNum = 0;
    @Autowired(name = "type")
    int type;
    private String queryId;
    /**
     * True only until the first load-more request; nothing sets it back, so after that every load
     * asks for the next page.
     */
    private boolean isRefresh = true;

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter<RecommendGoods.ItemsBean, BaseViewHolder> getAdapter() {
        // Created lazily and cached, so repeated calls from the base list return one adapter with
        // one load-more listener; each item is given half the screen width.
        if (recommendAdapter == null) {
            recommendAdapter = new RecommendGoodsAdapter(recommendItems, ScreenUtils.getScreenWidth(parentActivity)/2);
            recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    isRefresh = false;
                    loadRecommendPage();
                }
            }, getRecyclerView());
        }
        return recommendAdapter;
    }

    @Override
    public boolean isStaggeredLayout() {
        return true;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void loadData() {
        // The cast requires the root view's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
        layoutParams.height = ScreenUtils.getScreenHeight(getActivity());
        loadRecommendPage();
    }

    private void loadRecommendPage() {
        // isRefresh chooses between restarting at 0 and advancing. After page 0, load-more asks
        // for 1, then 2; if page 2 fails, onError drops pageNum to 1 and the next load-more asks
        // for 2 again.
        pageNum = isRefresh ? 0 : pageNum + 1;

        RecommendGoodsRequest request = new RecommendGoodsRequest();
        request.setPageNum(pageNum);
        request.setType(type);
        request.setUserId(BaseApplication.getCurrentUserId());

        if (!TextUtils.isEmpty(queryId))
            request.setQueryId(queryId);

        goodsService.getRecommendGoods(JsonUtils.toJson(request), new IGoodsService.GoodsCallback<RecommendGoods>() {
            @Override
            public void onSuccess(RecommendGoods recommendGoods) {
                // queryId is kept even when items are missing, and it is sent with the next
                // request.
                if (recommendGoods != null)
                    queryId = recommendGoods.getQueryId();

                if (recommendGoods == null || recommendGoods.getItems() == null) {
                    recommendAdapter.loadMoreEnd();
                } else {
                    if (isRefresh)
                        recommendItems.clear();

                    recommendItems.addAll(recommendGoods.getItems());
                    // A load-more reply with no items ends paging, while a non-empty reply marks
                    // the load complete; a first-page reply that is empty leaves the load-more
                    // state untouched.
                    if (!isRefresh || !recommendGoods.getItems().isEmpty()) {
                        if (!recommendGoods.getItems().isEmpty()) {
                            recommendAdapter.loadMoreComplete();
                        } else {
                            recommendAdapter.loadMoreEnd();
                        }
                    }
                }
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ignored) {
                // The failed page is asked for again on the next load.
                pageNum--;
                recommendAdapter.loadMoreFail();
            }

        });
    }
}
