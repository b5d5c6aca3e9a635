/*
 * Shows a promotion page built from a server template. loadHomeData fetches the template's
 * component list. renderComponents applies page and top-bar styling, keeps block components as
 * header rows in HomeAdapter3, and hands the goods-list settings component to renderHomeHeader,
 * which starts paging goods through loadGoodsPage into a two-column staggered list whose first
 * header is the component RecyclerView. A right-side drawer edits one component's filters: a
 * "drawer_layout" EventBus event records that component in selectedFilterData and fills the
 * drawer, and applyFilter writes the drawer state into that component's FilterInfo and refreshes
 * it.
 */
package com.lanvozo.module_main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.adapter.HomeAdapter3;
import com.lanvozo.module_common.api.cache.ApiCacheSetup;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.Detail;
import com.lanvozo.module_common.entity.DrawLayoutInfo;
import com.lanvozo.module_common.entity.FilterInfo;
import com.lanvozo.module_common.entity.GlobalSearchScreen;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.HomeDataV2;
import com.lanvozo.module_common.entity.HomeDataV2Root;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.entity.ShareInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.ui.widget.StaggeredGridEdgeSpacingDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_common.utils.ShareUtils;
import com.lanvozo.module_main.R;
import com.lanvozo.module_main.R2;
import com.lanvozo.module_main.adapter.GlobalScreenAdapter;
import com.lanvozo.module_main.adapter.GlobalScreenAdapterAlgolia;
import com.lanvozo.module_main.adapter.HomeGoodsListV2Adapter;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/event_promotion_result")
@SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
public class EventPromotionResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    // Injected by route path. It loads share info and is released in onDestroy.
    @Autowired(name = "/basic/basicService")
    IBasicService basicService;
    // Injected by route path. It serves the template load and goods paging, is handed to
    // HomeAdapter3, and is released in onDestroy.
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;
    // Launch extra that carries the keyword, template ID and type, and delivery type.
    // inflateContent, loadHomeData and searchBarClick all read it.
    @Autowired(name = "search_info")
    SearchInfo searchInfo;

    @BindView(R2.id.nav_bar_root)
    View homeNavBarRoot;
    @BindView(R2.id.drawer_layout)
    DrawerLayout drawerLayout;

    // Pull-to-refresh calls onRefresh. Both callbacks in loadHomeData stop the spinner.
    @BindView(R2.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    // Renders the header component blocks. It also holds the FilterInfo map keyed by component,
    // which applyFilter and the event handler read and update in place.
    private HomeAdapter3 homeAdapter;
    private HomeGoodsListV2Adapter goodsAdapter;

    @BindView(R2.id.tv_word)
    TextView tvWord;
    @BindView(R2.id.rv_service)
    RecyclerView rvService;
    // Built over serviceScreens. Its checked screens are the service options that applyFilter
    // reads.
    private GlobalScreenAdapterAlgolia serviceScreenAdapter;

    @BindArray(R2.array.search_filter)
    String[] searchFilterArray;
    @BindView(R2.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R2.id.rv_brand)
    RecyclerView rvBrand;

    @BindView(R2.id.ll_content)
    View llContent;
    @BindView(R2.id.card_click_top)
    View cardClickTop;
    @BindView(R2.id.et_min_price)
    EditText etMinPrice;
    @BindView(R2.id.et_max_price)
    EditText etMaxPrice;
    @BindView(R2.id.rv_goods)
    RecyclerView rvGoods;

    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    // Running sum of vertical scroll deltas in pixels. It drives the back-to-top card, and
    // clickTop sets it back to 0.
    private int scrollOffset;

    private ShareInfo shareInfo;
    private GlobalScreenAdapter categoryAdapter;
    private GlobalScreenAdapter brandAdapter;
    // These three lists are given to their adapters when built. After that they are only cleared
    // and refilled in place, followed by notifyDataSetChanged.
    private final List<GlobalSearchScreen> serviceScreens = new ArrayList<>();
    private final List<GlobalSearchScreen> categoryScreens = new ArrayList<>();
    private final List<GlobalSearchScreen> brandScreens = new ArrayList<>();

    // Returned by each successful goods page and sent with the next request. onRefresh clears it
    // so paging starts over.
    private String queryId;
    // Last page number that loaded successfully. Load-more asks for pageIndex + 1, and this is
    // updated only in onSuccess, so a failed page is retried with the same number.
    private int pageIndex = 0;
    // When true, appendGoods clears the list before adding, so a refresh replaces the old goods
    // instead of appending to them.
    private boolean isFirstPage = true;
    // Type-19 component from the latest render. loadGoodsPage reads its sold-out config.
    private HomeDataV2 headerHomeData = null;
    // Set by renderHomeHeader from the first entry of the settings component's detail list. It
    // stays null when that list is empty.
    private Detail currentDetail; // 用于获取商品列表接口

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_promotion_result;
    }

    // Returns false. inflateContent and renderComponents configure ImmersionBar themselves.
    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    // The setup order matters. deliveryType must be read before initServiceFilter, because
    // buildServiceScreens checks it. The goods and header adapters must exist before loadHomeData,
    // because its callback renders into them.
    @Override
    public void inflateContent() {
        registerEventBus();
        getTitleContainer().setVisibility(View.GONE);
        getTitleLine().setVisibility(View.GONE);
        // Starting bar style: white with dark icons. A type-1 component can later recolor it in
        // renderComponents.
        ImmersionBar.with(this).titleBar(llContent)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        if (searchInfo != null && !TextUtils.isEmpty(searchInfo.getSearchKeyword())) {
            tvWord.setText(searchInfo.getSearchKeyword());
        }
        if (searchInfo != null) {
            // A preset delivery type removes the delivery option from the service screens and
            // becomes applyFilter's default.
            deliveryType = searchInfo.getDeliveryType();
        }
        initGoodsList();
        initPriceFilter();
        initShareCallback();
        initServiceFilter();
        initCategoryFilter();
        initBrandFilter();
        // The first load may use the cached template. Only onRefresh forces a fresh load.
        loadHomeData(false);
        // Share info is requested with the template ID. Until it arrives, the share button does
        // nothing.
        loadShareInfo(searchInfo.getTemplateID());
    }

    // Delivery type from the launch SearchInfo. null means the user may pick it in the drawer.
    private String deliveryType;

    // Lays out the service options in two columns with the grid's own vertical scrolling turned
    // off. Each check change re-applies the filter at once.
    private void initServiceFilter() {
        buildServiceScreens();
        serviceScreenAdapter = new GlobalScreenAdapterAlgolia(serviceScreens);
        rvService.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvService.addItemDecoration(new GridItemSpacingDecoration(2, AutoSizeUtils.mm2px(this, 30f), false));
        rvService.setAdapter(serviceScreenAdapter);
        serviceScreenAdapter.setOnAlgoliaScreenCheckedListener(item -> applyFilter());
    }

    // Three-column category grid. Its list stays empty until a drawer-open event fills it.
    private void initCategoryFilter() {
        categoryAdapter = new GlobalScreenAdapter(categoryScreens);
        rvCategory.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvCategory.addItemDecoration(new GridItemSpacingDecoration(3, AutoSizeUtils.mm2px(this, 30f), false));
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnScreenCheckedListener(item -> applyFilter());
    }

    // Three-column brand grid, filled in the same way from the drawer-open event.
    private void initBrandFilter() {
        brandAdapter = new GlobalScreenAdapter(brandScreens);
        rvBrand.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvBrand.addItemDecoration(new GridItemSpacingDecoration(3, AutoSizeUtils.mm2px(this, 30f), false));
        rvBrand.setAdapter(brandAdapter);
        brandAdapter.setOnScreenCheckedListener(item -> applyFilter());
    }

    // Component whose filter drawer is open. null when no drawer is open, which makes applyFilter
    // return without changes.
    private HomeDataV2 selectedFilterData;
    private final DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
        }

        // When the drawer closes, the keyboard is hidden from both price fields and the selection
        // is dropped. Later check changes or price actions then no longer touch a component.
        @Override
        public void onDrawerClosed(@NonNull View drawerView) {
            List<View> viewList = new ArrayList<>();
            viewList.add(etMinPrice);
            viewList.add(etMaxPrice);
            KeyboardUtils.hideKeyboard(activity, viewList);
            selectedFilterData = null;
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };

    // Registers the drawer listener and makes the search key on either price field apply the
    // filter.
    private void initPriceFilter() {
        drawerLayout.addDrawerListener(drawerListener);
        //输入价格进行搜索
        etMinPrice.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                applyFilter();
            }
            // Returning true consumes every editor action, not only search, so the keyboard's
            // default handling of other actions does not run.
            return true;
        });

        etMaxPrice.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                applyFilter();
            }
            return true;
        });
    }

    // Rebuilds the selected component's SearchInfo from the drawer and then refreshes that
    // component. Example: with no preset delivery type and the logistics and stock options
    // checked, deliveryType becomes "2", available becomes "1" and overseas stays null.
    private void applyFilter() {
        if (null == selectedFilterData)
            return;
        // The filter is stored in the adapter's map, keyed by the component object itself. With no
        // entry for it, nothing is changed.
        FilterInfo item = homeAdapter.getFilterInfos().get(selectedFilterData);
        if (item == null)
            return;
        SearchInfo filterSearchInfo = item.getSearchInfo();
        if (null == filterSearchInfo) {
            filterSearchInfo = new SearchInfo();
            item.setSearchInfo(filterSearchInfo);
        }
        //默认值 跟 searchInfo的一致
        filterSearchInfo.setDeliveryType(deliveryType);
        // These fields are reset on every call, so an option that is unchecked now reverts instead
        // of keeping its earlier value.
        filterSearchInfo.setAvailable(null);
        filterSearchInfo.setOverseas(null);
        List<GlobalSearchScreen> screens = serviceScreenAdapter.getCheckedScreens();
        if (null != screens) {
            for (GlobalSearchScreen screen : screens) {
                //跟上面的类型对应
                if ("deliveryType".equals(screen.getType())) {
                    filterSearchInfo.setDeliveryType("2");
                } else if ("available".equals(screen.getType())) {
                    filterSearchInfo.setAvailable("1");
                } else if ("overseas".equals(screen.getType())) {
                    filterSearchInfo.setOverseas("1");
                }
            }
        }
        //品牌筛选
        List<String> brandList = brandAdapter.getCheckedValues();
        // An empty selection is stored as null rather than as an empty list.
        if (!brandList.isEmpty()) {
            filterSearchInfo.setBrandNameList(brandList);
        } else {
            filterSearchInfo.setBrandNameList(null);
        }
        //品类筛选
        List<String> categoryList = categoryAdapter.getCheckedValues();
        if (!categoryList.isEmpty()) {
            filterSearchInfo.setCategoryNameList(categoryList);
        } else {
            filterSearchInfo.setCategoryNameList(null);
        }

        // Prices are passed on as trimmed text and are not parsed or range-checked here. For
        // example, " 20 " becomes "20".
        String minPrice = etMinPrice.getText().toString().trim();
        String maxPrice = etMaxPrice.getText().toString().trim();
        if (!TextUtils.isEmpty(minPrice)) {
            filterSearchInfo.setQueryMinPrice(minPrice);
        } else {
            filterSearchInfo.setQueryMinPrice(null);
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            filterSearchInfo.setQueryMaxPrice(maxPrice);
        } else {
            filterSearchInfo.setQueryMaxPrice(null);
        }
        // Redraws only the filtered component, not the whole header list.
        homeAdapter.refreshItem(selectedFilterData);
    }

    // Component types shown by the header adapter
    private boolean isBlockType(int type) {
        // Types not listed here, other than 0, 1 and 19, are dropped by renderComponents and never
        // shown.
        return type == 5 ||
                type == 17 ||
                type == 18 ||
                type == 3;
    }

    // Replaces all header and goods state with a new component list. Load-more stays off until
    // renderHomeHeader turns it back on for a settings component.
    private void renderComponents(List<HomeDataV2> components) {
        headerHomeData = null;
        homeAdapter.clearCaches();
        homeAdapter.getData().clear();
        if (goodsAdapter != null) {
            goodsAdapter.getData().clear();
            goodsAdapter.setEnableLoadMore(false);
            goodsAdapter.notifyDataSetChanged();
        }
        // The top bar starts hidden and is shown only when a type-1 component is present.
        homeNavBarRoot.setVisibility(View.GONE);
        if (components != null) {
            Iterator<HomeDataV2> iterator = components.iterator();
            while (iterator.hasNext()) {
                HomeDataV2 data = iterator.next();
                int type = DecimalUtils.toInt(data.getType());
                // Page background (0), top bar (1) and goods list settings (19) are consumed here
                if (type == 0) {
                    int color = DisplayUtils.parseColorOrRes(data.getStyle().getBaseColor(), R.color.bgColor_F8F8F8);
                    llContent.setBackgroundColor(color);
                } else if (type == 1) {
                    int color = DisplayUtils.parseColorOrRes(data.getStyle().getBaseColor(), R.color.color_F59B22);
                    homeNavBarRoot.setVisibility(View.VISIBLE);
                    homeNavBarRoot.setBackgroundColor(color);
                    // The status bar uses dark icons when the bar color's luminance is at least
                    // 0.5. For example, white (1.0) gets dark icons and a deep blue gets light
                    // icons.
                    ImmersionBar.with(this).titleBar(llContent).statusBarColorInt(color).statusBarDarkFont(ColorUtils.calculateLuminance(color) >= 0.5).init();
                    int lowerGap = DecimalUtils.toInt(data.getStyle().getLowerGap());
                    // The top padding is three times the configured lower gap. For example, a gap
                    // of "10" gives 30 px above the goods list.
                    rvGoods.setPadding(0, lowerGap * 3, 0, 0);
                } else if (type == 19) {
                    headerHomeData = data;
                } else {
                    if (isBlockType(type)) {
                        homeAdapter.getData().add(data);
                    }
                    // Block and unknown components stay in the caller's list. Only the types
                    // consumed above reach iterator.remove, so this call changes the list it was
                    // given.
                    continue;
                }
                iterator.remove();
            }
        }
        if (homeAdapter != null) {
            homeAdapter.notifyDataSetChanged();
            // The force-refresh flag that onRefresh set is cleared 200 ms later, after the new
            // rows have had time to bind.
            homeNavBarRoot.postDelayed(() -> homeAdapter.setForceRefresh(false), 200);
        }

        // This is called even with null. That clears the title header and currentDetail, and no
        // goods are loaded.
        renderHomeHeader(headerHomeData);
    }

    /**
     * 构建筛选项数据(服务)
     */
    private void buildServiceScreens() {
        // The options are rebuilt each time: three entries when no delivery type is preset,
        // otherwise only the stock and overseas options.
        serviceScreens.clear();
        //配送方式 只在没有选中的时候显示
        if (deliveryType == null) {
            serviceScreens.add(new GlobalSearchScreen(DisplayUtils.getStringFromContext(this, R.string.tospino_logistics), "deliveryType"));
        }
        serviceScreens.add(new GlobalSearchScreen(DisplayUtils.getStringFromContext(this, R.string.only_see_stock), "available"));
        serviceScreens.add(new GlobalSearchScreen(DisplayUtils.getStringFromContext(this, R.string.overseas_purchase), "overseas"));
    }

    private void loadGoodsPage(int page) {
        // This local SearchInfo hides the field of the same name. The request is built fresh for
        // each page and does not include the launch filters.
        SearchInfo searchInfo = new SearchInfo();
        searchInfo.setPageNum(page + "");
        searchInfo.setPageSize("10");
        searchInfo.setType("22");
        searchInfo.setUserId(BaseApplication.getCurrentUserId());
        searchInfo.setQueryId(queryId);
        // 处理售罄筛选
        searchInfo.setAvailable(headerHomeData != null && headerHomeData.getConfig() != null && headerHomeData.getConfig().getSoldOutGoods() != null && !TextUtils.isEmpty(headerHomeData.getConfig().getSoldOutGoods().getDisplay()) && !DisplayUtils.isTrue(headerHomeData.getConfig().getSoldOutGoods().getDisplay()) ? "1" : "0");

        // 使用 currentDetail 的数据源
        if (currentDetail != null) {
            // Product IDs merge the detail's goods IDs with its front-category-to-goods IDs.
            // Category IDs merge its front-to-back category IDs with its back category IDs.
            List<String> itemIds = new ArrayList<>();
            itemIds.addAll(currentDetail.getGoodsIds());
            itemIds.addAll(currentDetail.getFrontCategoryIdsToGoodsIds());
            searchInfo.setProductIds(itemIds);

            List<String> categoryIds = new ArrayList<>();
            categoryIds.addAll(currentDetail.getFrontCategoryIdsToBackCategoryIds());
            categoryIds.addAll(currentDetail.getBackCategoryIds());
            searchInfo.setCategoryIds(categoryIds);

            searchInfo.setDeliveryType(currentDetail.getDeliveryType());
            searchInfo.setBrandIds(currentDetail.getBrandIds());
            searchInfo.setCountryCodes(currentDetail.getAreaCodes());
        }

        goodsService.filterGoods(JsonUtils.toJson(searchInfo), new IGoodsService.GoodsCallback<GoodsList>() {
            @Override
            public void onSuccess(GoodsList result) {
                // Saving queryId and the page only on success keeps a failed page retryable with
                // the same numbers.
                EventPromotionResultActivity.this.queryId = result.getQueryId();
                pageIndex = page;
                appendGoods(result);
            }

            @Override
            public void onError(Throwable t) {
                // Marks load-more as failed, so the adapter can offer to retry.
                goodsAdapter.loadMoreFail();
            }
        });
    }

    /**
     * 初始化商品列表
     */
    private void initGoodsList() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(this);
        // Two columns, with each card sized to half the screen width.
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvGoods.addItemDecoration(new StaggeredGridEdgeSpacingDecoration(activity, AutoSizeUtils.mm2px(activity, 15f), 2, false, true));
        goodsAdapter = new HomeGoodsListV2Adapter(new ArrayList<>(), ScreenUtils.getScreenWidth(activity) / 2);
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.openLoadAnimation();
        goodsAdapter.setPreLoadNumber(10);
        // Load-more marks later pages as appends and asks for the page after the last one that
        // succeeded.
        goodsAdapter.setOnLoadMoreListener(() -> {
            isFirstPage = false;
            loadGoodsPage(pageIndex + 1);
        }, rvGoods);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsList.ItemsBean goods = goodsAdapter.getItem(position);
            if (goods != null) {
                // Goods in an activity open their detail page with that activity's ID. Other goods
                // open by product ID only.
                if (goods.isActivity()) {
                    AppRouter.openGoodsDetails(goods.getProductId(), goods.getActivityInfo().getActivityId());
                } else {
                    AppRouter.openGoodsDetailsById(goods.getProductId());
                }
            }
        });

        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                // The back-to-top card appears once the list has scrolled more than 2000 px and
                // hides below that. At exactly 2000 it keeps its current state.
                if (View.GONE == cardClickTop.getVisibility() && scrollOffset > 2000) {
                    cardClickTop.setVisibility(View.VISIBLE);
                } else if (View.VISIBLE == cardClickTop.getVisibility() && scrollOffset < 2000) {
                    cardClickTop.setVisibility(View.GONE);
                }
            }
        });

        // The component RecyclerView sits at header index 0. renderHomeHeader places the optional
        // title at index 1.
        RecyclerView headerView = (RecyclerView) View.inflate(this, R.layout.home_rv_head, null);
        headerView.setLayoutManager(new LinearLayoutManager(this));
        homeAdapter = new HomeAdapter3(this, new ArrayList<>(), goodsService);
        homeAdapter.openLoadAnimation();
        headerView.setAdapter(homeAdapter);
        goodsAdapter.addHeaderView(headerView, 0);
    }

    // Applies the settings component: label options, an optional title, and the data source for
    // the first goods page.
    private void renderHomeHeader(HomeDataV2 data) {
        currentDetail = null; // Reset
        
        LinearLayout headerLayout = goodsAdapter.getHeaderLayout();
        // Removes the title from any earlier render, so re-rendering does not stack titles above
        // the goods.
        if (null != headerLayout && headerLayout.getChildCount() > 1) {
            headerLayout.removeViewAt(1);
        }
        if (null == data)
            return;

        HomeDataV2.HomeDataConfig config = data.getConfig();
        // Re-enables the load-more that renderComponents turned off.
        goodsAdapter.setEnableLoadMore(true);
        goodsAdapter.setDisplayOptions(DisplayUtils.isTrue(config.getSalesLabel().getDisplay()),
                DisplayUtils.isTrue(config.getEvaluationLabel().getDisplay()),
                DisplayUtils.isTrue(config.getDiscountPercentage().getDisplay()));
        HomeDataV2.HomeDataConfig.ConfigValue title = data.getConfig().getShowTitle();
        if (DisplayUtils.isTrue(title.getDisplay())) {
            TextView textView = new TextView(this, null, 0, R.style.textTitleBar);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            int padding = AutoSizeUtils.mm2px(this, 36f);
            textView.setPadding(padding, AutoSizeUtils.mm2px(this, 30f), padding, padding);
            textView.setText(title.getName());
            goodsAdapter.addHeaderView(textView, 1);
        }

        // Only the first detail entry is used as the goods source.
        if (!data.getDetailList().isEmpty()) {
            currentDetail = data.getDetailList().get(0);
        }

        // Components ready, load goods
        loadGoodsPage(pageIndex);
    }

    // Ends paging once the loaded count reaches the server total. For example, with total "25" and
    // pages of 10, the third page brings 25 items and loading ends.
    private void updateLoadMoreState(GoodsList goodsList) {
        if (goodsAdapter.getData().size() >= DecimalUtils.toInt(goodsList.getTotal())) {
            goodsAdapter.loadMoreEnd();
        } else {
            goodsAdapter.loadMoreComplete();
        }
    }

    // On the first page after a refresh the list is cleared first. Later pages append.
    private void appendGoods(GoodsList goodsList) {
        if (isFirstPage) {
            goodsAdapter.getData().clear();
        }

        goodsAdapter.addData(goodsList.getItems());
        updateLoadMoreState(goodsList);
    }

    // Registers a Facebook share callback whose handlers do nothing. callbackManager receives
    // results through onActivityResult.
    private void initShareCallback() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

            @Override
            public void onSuccess(Sharer.Result loginResult) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(@NonNull FacebookException e) {
            }
        });
    }

    // If the request fails, shareInfo stays null and the share button does nothing.
    private void loadShareInfo(String activityId) {
        basicService.getShareInfo(activityId, new IBasicService.BasicCallback<ShareInfo>() {
            @Override
            public void onSuccess(ShareInfo result) {
                EventPromotionResultActivity.this.shareInfo = result;
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    // A forced refresh passes ApiCacheSetup.of(0) instead of the default cache policy.
    private void loadHomeData(boolean isForceRefresh) {
        goodsService.getHomeData(searchInfo.getTemplateID(), searchInfo.getTemplateType(), null,
                isForceRefresh ? ApiCacheSetup.of(0) : ApiCacheSetup.DEFAULT_CACHE,
                new IGoodsService.GoodsCallback<List<HomeDataV2Root>>() {

                    @Override
                    public void onSuccess(List<HomeDataV2Root> result) {
                        // An empty result shows the empty state and leaves the current page as it
                        // is. Only the first root's component list is rendered.
                        if (result.isEmpty()) {
                            showEmpty();
                        }
                        hideLoading();
                        refreshLayout.setRefreshing(false);
                        if (!result.isEmpty()) {
                            renderComponents(result.get(0).getComponentList());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On error the refresh spinner stops and the error state is shown. The
                        // existing content is left in place.
                        refreshLayout.setRefreshing(false);
                        showError();
                    }
                });
    }

    @OnClick(R2.id.card_click_top)
    public void clickTop() {
        // Resetting the offset keeps the scroll listener's running sum in step with the jump back
        // to the top.
        scrollOffset = 0;
        cardClickTop.setVisibility(View.GONE);
        rvGoods.stopScroll();
        ((StaggeredGridLayoutManager) rvGoods.getLayoutManager()).scrollToPositionWithOffset(0, 0);

    }

    @OnClick(R2.id.rl_search)
    public void searchBarClick() {
        // Opens global search scoped to this template, with the template ID passed as the activity
        // ID.
        SearchInfo tempSearchInfo = new SearchInfo();
        tempSearchInfo.setActivityId(searchInfo.getTemplateID());
        AppRouter.openGlobalSearch(tempSearchInfo);
    }

    @Override
    public void onRefresh() {
        // Resets paging so that the first page after the reload replaces the old goods.
        isFirstPage = true;
        queryId = null;
        pageIndex = 0;
        if (homeAdapter != null) {
            homeAdapter.setForceRefresh(true);
        }
        loadHomeData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // "drawer_layout" opens or closes the filter drawer for a component.
        // "activity_goods_filter" applies that component's sort choice.
        if ("drawer_layout".equals(event.getType())) {
            DrawLayoutInfo info = (DrawLayoutInfo) event.getObject();
            // Inputs from the previous component are cleared before this component's stored filter
            // is shown.
            if (info.isOpen()) {
                //清空之前的上次的筛选内容
                etMinPrice.setText("");
                etMaxPrice.setText("");
                serviceScreenAdapter.clearChecked();
                categoryScreens.clear();
                brandScreens.clear();

                //设置参数
                selectedFilterData = info.getItem();
                drawerLayout.openDrawer(Gravity.END);
                FilterInfo filterInfo = homeAdapter.getFilterInfos().get(selectedFilterData);
                if (filterInfo != null) {
                    SearchInfo filterSearchInfo = filterInfo.getSearchInfo();
                    if(null != filterSearchInfo) {
                        if(!TextUtils.isEmpty(filterSearchInfo.getQueryMinPrice())) {
                            etMinPrice.setText(filterSearchInfo.getQueryMinPrice());
                        }

                        if(!TextUtils.isEmpty(filterSearchInfo.getQueryMaxPrice())) {
                            etMaxPrice.setText(filterSearchInfo.getQueryMaxPrice());
                        }

                        // Restores service checks from the stored values, using the same markers
                        // that applyFilter writes.
                        for(GlobalSearchScreen screen: serviceScreens){
                            if ("deliveryType".equals(screen.getType()) && "2".equals(filterSearchInfo.getDeliveryType())) {
                                screen.setChecked(true);
                            } else if ("available".equals(screen.getType()) && "1".equals(filterSearchInfo.getAvailable())) {
                                screen.setChecked(true);
                            } else if ("overseas".equals(screen.getType()) && "1".equals(filterSearchInfo.getOverseas())) {
                                screen.setChecked(true);
                            }
                        }
                    }
                }
                //填充品类筛选
                List<GoodsList.CategoryListBean> categoryList = info.getCategoryList();
                // Each category from the event becomes a screen. It is checked when its value
                // appears in the stored category names.
                for (GoodsList.CategoryListBean category : categoryList) {
                    GlobalSearchScreen screen = new GlobalSearchScreen();
                    screen.setCount(category.getCount());
                    screen.setValue(category.getValue());
                    if (null != filterInfo && filterInfo.getSearchInfo() != null) {
                        for (String item : filterInfo.getSearchInfo().getCategoryNameList()) {
                            if (category.getValue().equals(item)) {
                                screen.setChecked(true);
                                break;
                            }
                        }
                    }
                    categoryScreens.add(screen);
                }
                // The category list was replaced in place, so the adapter is told to redraw it.
                categoryAdapter.notifyDataSetChanged();
                //填充品牌筛选
                List<GoodsList.BrandListBean> brandList = info.getBrandList();
                // Brands are rebuilt in the same way and checked against the stored brand names.
                for (GoodsList.BrandListBean brand : brandList) {
                    GlobalSearchScreen screen = new GlobalSearchScreen();
                    screen.setCount(brand.getCount());
                    screen.setValue(brand.getValue());
                    if (null != filterInfo && filterInfo.getSearchInfo() != null) {
                        for (String item : filterInfo.getSearchInfo().getBrandNameList()) {
                            if (brand.getValue().equals(item)) {
                                screen.setChecked(true);
                                break;
                            }
                        }
                    }
                    brandScreens.add(screen);
                }
                brandAdapter.notifyDataSetChanged();
            } else {
                // A close event closes every drawer. The close listener then hides the keyboard
                // and clears the selection.
                drawerLayout.closeDrawers();
            }
        } else if ("activity_goods_filter".equals(event.getType())) {
            HomeDataV2 component = (HomeDataV2) event.getObject();
            FilterInfo filterInfo = homeAdapter.getFilterInfos().get(component);
            if (null != filterInfo) {
                SearchInfo searchInfo = filterInfo.getSearchInfo();
                if (null == searchInfo) {
                    searchInfo = new SearchInfo();
                    filterInfo.setSearchInfo(searchInfo);
                }
                // Sort choices: a sales sort gives sale_count "0". Selected filter 1 gives
                // promotion_price "1", and 2 gives promotion_price "0". Any other value stores an
                // empty map.
                Map<String, String> sortMap = new HashMap<>();
                if (filterInfo.isSale()) {
                    sortMap.put("key", "sale_count");
                    sortMap.put("value", "0");
                } else {
                    if (filterInfo.getSelectedFilter() == 1) {
                        sortMap.put("key", "promotion_price");
                        sortMap.put("value", "1");
                    } else if (filterInfo.getSelectedFilter() == 2) {
                        sortMap.put("key", "promotion_price");
                        sortMap.put("value", "0");
                    }
                }
                searchInfo.setSortMap(sortMap);
                // Stores the sort on the component's SearchInfo and redraws only that component.
                homeAdapter.refreshItem(component);
            }
        }
    }

    @OnClick({R2.id.tv_reset, R2.id.tv_determine, R2.id.iv_finish, R2.id.iv_share})
    public void filterClick(View view) {
        KeyboardUtils.hideKeyboard(this);
        int viewId = view.getId();
        if (viewId == R.id.tv_reset) {
            serviceScreenAdapter.clearChecked();
            categoryAdapter.clearChecked();
            brandAdapter.clearChecked();
            etMinPrice.setText("");
            etMaxPrice.setText("");
            applyFilter();
        } else if (viewId == R.id.tv_determine) {
            drawerLayout.closeDrawers();
        } else if (viewId == R.id.iv_finish) {
            finish();
        } else if (viewId == R.id.iv_share) {
            // Sharing uses plain text from the loaded share info, and does nothing until that info
            // arrives.
            if (null != shareInfo) {
                ShareUtils.shareText(this, shareInfo.getTextContent(), getString(R.string.share));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Facebook callback manager that the share dialog uses.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        goodsService.release();
        basicService.release();
        if (null != drawerLayout)
            drawerLayout.removeDrawerListener(drawerListener);
        if (homeAdapter != null) {
            homeAdapter.destroy();
        }
    }

}
