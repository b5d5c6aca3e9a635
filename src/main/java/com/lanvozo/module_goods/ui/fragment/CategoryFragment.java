/*
 * Shows a two-pane category browser: a vertical list of top-level categories and a three-column
 * grid of their subcategories grouped under section headers. initView wires both adapters and asks
 * GoodsPresenter for categories. The presenter answers through showCategories or
 * showNavCategories, which refill the shared categories list and display the first category's
 * children. Tapping a top item highlights it, scrolls it toward the middle of the screen and
 * rebuilds childItems, while tapping a grid item opens search results for that subcategory.
 * goodsService is injected by ARouter and released in onDestroy.
 */
package com.lanvozo.module_goods.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.entity.DeliveryModule;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.entity.NavCategory;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GridSpaceDecoration;
import com.lanvozo.module_goods.R;
import com.lanvozo.module_goods.R2;
import com.lanvozo.module_goods.adapter.ChildCategoryAdapter;
import com.lanvozo.module_goods.adapter.TopCategoryAdapter;
import com.lanvozo.module_goods.adapter.CategorySection;
import app.goods.contract.GoodsContract.CartView;
import com.lanvozo.module_goods.entity.CartCount;
import com.lanvozo.module_goods.entity.CartGoods;
import com.lanvozo.module_goods.entity.GoodsDetailsRecommend;
import app.goods.presenter.GoodsPresenter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/goods/category_fragment")
public class CategoryFragment extends PresenterFragment<GoodsPresenter> implements CartView {

    /**
     * Filled by ARouter injection from the "/goods/goodsService" route; used by loadAndOpenSearch
     * and released in onDestroy.
     */
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;

    @BindView(R2.id.rv_top_category)
    RecyclerView rvTopCategory;
    @BindView(R2.id.rv_child_category)
    RecyclerView rvChildCategory;
    private TopCategoryAdapter topAdapter;
    private ChildCategoryAdapter childAdapter;
    /**
     * Backing list handed to topAdapter; it is only ever cleared and refilled in place, so the
     * adapter keeps seeing the same list instance.
     */
    private final List<Category> categories = new ArrayList<>();
    /**
     * Flattened grid data for childAdapter: each subcategory header is followed by its leaf items,
     * and both the span lookup and the click handler index into it by adapter position.
     */
    private final List<CategorySection> childItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void onRetry() {
        // Retrying after an error repeats the same category request that initView makes.
        presenter.loadCategories();
    }

    @Override
    public GoodsPresenter createPresenter() {
        return new GoodsPresenter();
    }

    @Override
    public void setupStatusBar() {
        ImmersionBar.with(this).statusBarView(R.id.category_status_view).statusBarColor(R.color.white)
                .statusBarDarkFont(true).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
    }

    @OnClick(R2.id.rl_search)
    public void search() {
        AppRouter.openGlobalSearchDefault();
    }

    @Override
    public void initView() {
        rvTopCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        topAdapter = new TopCategoryAdapter(categories);
        topAdapter.openLoadAnimation();
        rvTopCategory.setAdapter(topAdapter);

        // Order matters: the selection is stored before notifyDataSetChanged so the redraw shows
        // the new highlight, and the grid is rebuilt last from the tapped category.
        topAdapter.setOnItemClickListener((adapter, view, position) -> {
            Category category = categories.get(position);
            topAdapter.setSelectedPosition(position);
            scrollTopCategoryToCenter(view);
            topAdapter.notifyDataSetChanged();
            showChildCategories(category);
        });

        presenter.loadCategories();

        GridLayoutManager layoutManager = new GridLayoutManager(parentActivity, 3) {
        };

        rvChildCategory.setLayoutManager(layoutManager);
        // section headers take the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // With childItems = [header, a, b, c, d], position 0 takes 3 spans and fills a
                // row, a to c share the next row, and d starts a third row.
                return CategoryFragment.this.childItems.get(i).isHeader ? 3 : 1;
            }
        });

        // Guard so that running initView again on the same RecyclerView does not stack a second
        // spacing decoration and double the gaps.
        if (rvChildCategory.getItemDecorationCount() < 1)
            rvChildCategory.addItemDecoration(new GridSpaceDecoration(AutoSizeUtils.mm2px(context, 36.0F), false));

        childAdapter = new ChildCategoryAdapter(childItems);
        childAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Header rows only carry a title, so taps on them are ignored; a leaf item's
            // front-category mappings become the goods ids and category ids of the search.
            if (!childItems.get(position).isHeader) {
                CategorySection section = childItems.get(position);

                SearchInfo searchInfo = new SearchInfo();

                searchInfo.setProductIds(section.t.getFrontCategoryIdsToGoodsIds());
                searchInfo.setCategoryIds(section.t.getFrontCategoryIdsToBackCategoryIds());

                AppRouter.openGlobalSearchResult(searchInfo);
            }

        });
        childAdapter.openLoadAnimation();
        rvChildCategory.setAdapter(childAdapter);

    }

    /**
     * Scrolls the top list so the tapped row's centre lands on the display's vertical centre. For
     * example, with a 2000 px tall display and a 100 px row whose top is at 1200, center = 1000 -
     * 50 = 950 and the list scrolls down by 250 px; a negative result scrolls up. The height used
     * is the whole display's, not the RecyclerView's.
     */
    public void scrollTopCategoryToCenter(View view) {
        int itemHeight = view.getHeight();
        int center = getResources().getDisplayMetrics().heightPixels / 2
                - itemHeight / 2;
        int scrollY = view.getTop() - center;
        rvTopCategory.smoothScrollBy(0, scrollY);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showError() {
        showErrorView();
    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @Override
    public void showContent() {
        // Content is shown by hiding the loading overlay.
        hideLoadingView();
    }

    /**
     * The cart, favorites, details and recommendation callbacks of the shared contract are not
     * used by this screen and do nothing.
     */
    @Override
    public void onAddedToCart() {
    }

    @Override
    public void onOftenBuySet() {
    }

    /**
     * Rebuilds childItems from a category's two-level tree, and both levels of children lists must
     * be non-null because they are iterated directly. A category with children A (two leaves) and
     * B (one leaf) gives [header A, a1, a2, header B, b1], five entries. The list is cleared first
     * so the previous category's items never linger.
     */
    private void showChildCategories(Category category) {
        childItems.clear();
        for (Category.ChildrenBeanX child : category.getChildren()) {
            CategorySection section = new CategorySection(true, child.getName());
            childItems.add(section);

            for (Category.ChildrenBeanX.ChildrenBean bean : child.getChildren()) {
                CategorySection s = new CategorySection(bean);
                childItems.add(s);
            }
        }
        childAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCategories(List<Category> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        topAdapter.notifyDataSetChanged();

        if (!this.categories.isEmpty())
            showChildCategories(this.categories.get(0));
    }

    @Override
    public void onFavoriteAdded() {

    }

    @Override
    public void showGoodsDetails(GoodsDetails goodsDetails) {
    }

    /**
     * Sends the goods ids as JSON to goodsService.getGoodsTags while a loading dialog is shown,
     * then opens search results with the keyword plus the "categoryIds" and "productIds" lists
     * from the reply. The dialog is dismissed on both success and error, and on error nothing else
     * happens.
     */
    private void loadAndOpenSearch(List<String> goodsIdList, String key) {
        showLoadingDialog();
        goodsService.getGoodsTags(JsonUtils.toJson(goodsIdList), new IGoodsService.GoodsCallback<Map<String, List<String>>>() {
            @Override
            public void onSuccess(Map<String, List<String>> body) {
                dismissLoadingDialog();
                SearchInfo searchInfo = new SearchInfo(key);
                searchInfo.setCategoryIds(body.get("categoryIds"));
                searchInfo.setGoodsIdList(body.get("productIds"));
                AppRouter.openGlobalSearchResult(searchInfo);
            }

            @Override
            public void onError(Throwable error) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void showDeliveryModules(List<DeliveryModule> deliveryModules) {
    }

    @Override
    public void onCartItemRemoved() {
    }

    @Override
    public void showGoodsDetailsWithParams(GoodsDetails goodsDetails, String s, HashMap<String, String> resultSX) {
    }

    @Override
    public void onMovedToFavorites() {
    }

    @Override
    public void showRecommendGoods(List<GoodsDetailsRecommend> recommendBean) {
    }

    @Override
    public void showCartCount(CartCount cartCount) {

    }


    @Override
    public void showCartGoods(CartGoods cartGoods) {
    }

    @Override
    public void showCartSummary(CartCount cartCount) {
    }

    /**
     * Same refill as showCategories, except that the categories come from the item tree of a
     * NavCategory.
     */
    @Override
    public void showNavCategories(NavCategory category) {
        this.categories.clear();
        this.categories.addAll(category.getItemTree());
        topAdapter.notifyDataSetChanged();

        if (!this.categories.isEmpty())
            showChildCategories(this.categories.get(0));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Releases the injected service before the base class tears down the fragment.
     */
    @Override
    public void onDestroy() {
        goodsService.release();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
