/*
 * Shows one home page tab: a two-column staggered goods grid whose first header is a nested list
 * of page components, with an optional hot-search strip and title header. On first resume it
 * renders components cached in homeDataV2Root or fetches them; renderComponents takes the type-1
 * component for padding and hot search and the type-14 component as goods list config, keeps other
 * supported types for display, and bindHomeHeader then starts paged loading through filterGoods.
 * Paging state (pageIndex, firstPage, queryId) is reset by pull-to-refresh and advanced by
 * load-more. Scroll offset and bar background changes go out over EventBus, and a skeleton covers
 * the list until rendering ends.
 */
package com.lanvozo.module_main.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.adapter.HomeAdapter3;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.base.BaseFragment;
import com.lanvozo.module_common.entity.Detail;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.HomeDataV2;
import com.lanvozo.module_common.entity.HomeDataV2Root;
import com.lanvozo.module_common.entity.HomeRecommend;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.ui.widget.StaggeredGridEdgeSpacingDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_main.R;
import com.lanvozo.module_main.adapter.HomeGoodsListV2Adapter;
import com.lanvozo.module_main.adapter.HotSearchAdapter;
import com.lanvozo.module_main.entity.BarColorInfo;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.matomo.sdk.extra.TrackHelper;

@Route(path = "/main/home_page_fragment")
public class HomePageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kept disabled until the first render or a failed fetch, so pulling cannot start before data
     * exists.
     */
    @BindView(3374)
    SwipeRefreshLayout refreshLayout;
    @BindView(3421)
    RecyclerView rvGoods;
    /**
     * Placeholder over refreshLayout; first shown in onViewCreated, rebuilt on first resume,
     * hidden after rendering or a failed fetch.
     */
    private ViewSkeletonScreen skeletonScreen;

    private HomeGoodsListV2Adapter goodsAdapter;
    /**
     * Set by the ARouter syringe; serves home data, hot words and goods filtering, and is released
     * in onDestroy.
     */
    @Autowired(name = "/goods/goodsService") IGoodsService goodsService;


    /**
     * Zero-based page sent as pageNum; pre-incremented by load-more and set one below a page that
     * fails.
     */
    private int pageIndex = 0;

    private boolean resumed = false;//页面显示状态，防止多次加载远程数据

    /**
     * Set only on the cached path, making renderComponents wait 200 ms before hiding the skeleton;
     * cleared once it hides.
     */
    private boolean skeletonDelayed = false; //骨架屏延迟标志，加载时无延迟

    private boolean usingCachedData = false; //是否使用缓存数据

    /**
     * While true, appendGoods clears the grid before adding, so a refresh replaces rather than
     * extends it.
     */
    private boolean firstPage = true; //是否第一页

    /**
     * onResume and onRefresh dereference this without a null check, so the arguments must supply
     * it.
     */
    @Autowired(name = "home_data")
    HomeDataV2Root homeDataV2Root;

    /**
     * True enables bar background events and the page background color and turns hot search off.
     */
    @Autowired(name = "home_multi_page")
    boolean homeMultiPage;

    /**
     * First detail of the goods list config; its ids filter each goods request, and null sends no
     * filters.
     */
    private Detail detail;

    /**
     * Type-14 component from the last render, or null; also decides the available flag of every
     * goods request.
     */
    private HomeDataV2 configComponent;

    /**
     * Returned by each goods page and echoed in the next request; cleared on refresh so paging
     * starts a new query.
     */
    private String queryId;

    private HotSearchAdapter hotSearchAdapter;
    private View hotSearchHeader;
    /**
     * Set while rendering from the type-1 component; always false in multi-page mode.
     */
    private boolean showHotSearch;

    // 最后一次更新数据时间
    private long lastUpdateTime;

    /**
     * Adapter of the nested header list that holds the displayable components.
     */
    private HomeAdapter3 homeAdapter;

    /**
     * Sum of vertical scroll deltas of the grid; reset to 0 by the back-to-top event.
     */
    private int scrollY = 0;

    /**
     * Only in multi-page mode, tells the host what to show behind the bar: a displayed, non-empty
     * background image link wins; otherwise the base color of the first component when it is type
     * 0 (else null), sent with lastUpdateTime; with no root data a null image is posted. E.g.
     * hidden image and first component type 0 with a base color gives a color event carrying that
     * color.
     */
    private void updateBarBackground() {

        if (homeMultiPage) {
            String barBackgroundImage = null;
            if (homeDataV2Root != null) {
                HomeDataV2.HomeDataConfig.ConfigValue backgroundImage = null;
                if(homeDataV2Root.getConfig() != null && homeDataV2Root.getConfig().getBackgroundImage() != null){
                    backgroundImage = homeDataV2Root.getConfig().getBackgroundImage();
                    if (DisplayUtils.isTrue(backgroundImage.getDisplay())) {
                        if (!TextUtils.isEmpty(backgroundImage.getImageLink())) {
                            barBackgroundImage = backgroundImage.getImageLink();
                        }
                    }
                }
                if(!TextUtils.isEmpty(barBackgroundImage)){
                    EventBus.getDefault().post(new MessageEvent("change_bar_background", barBackgroundImage));
                }else{
                    String baseColor = null;
                    if(homeDataV2Root.getComponentList() != null && !homeDataV2Root.getComponentList().isEmpty()){
                        HomeDataV2 data = homeDataV2Root.getComponentList().get(0);
                        int componentType = DecimalUtils.toInt(data.getType());
                        if(componentType == 0){
                            HomeDataV2.HomeStyle homeStyle = data.getStyle();
                            // A type-0 first component is expected to carry a non-null style.
                            if(!TextUtils.isEmpty(homeStyle.getBaseColor()))baseColor = homeStyle.getBaseColor();
                        }
                    }
                    BarColorInfo barColorInfo = new BarColorInfo();
                    barColorInfo.dataTime = lastUpdateTime;
                    barColorInfo.color = baseColor;
                    EventBus.getDefault().post(new MessageEvent("change_bar_background_color",barColorInfo));
                }
            } else {
                EventBus.getDefault().post(new MessageEvent("change_bar_background", barBackgroundImage));
            }
        }
    }

    /**
     * Replaces the strip's words on success; errors leave the previous words. hotSearchAdapter
     * must already exist, so initHotSearchHeader runs first.
     */
    private void loadHotSearch(){
        goodsService.getRecommendWords(new IGoodsService.GoodsCallback<List<HomeRecommend>>() {
            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onSuccess(List<HomeRecommend> hotSearchItems) {
                hotSearchAdapter.setNewData(hotSearchItems);
            }
        });
    }

    /**
     * Builds the horizontal hot-search strip once and reuses it across renders; spacer views pad
     * both ends and a transparent 24 mm divider separates words. Tapping a word records a search
     * and opens global search results.
     */
    private void initHotSearchHeader(){
        if(hotSearchHeader == null){
            hotSearchHeader = View.inflate(context, R.layout.hot_search_header_layout,null);
            RecyclerView recyclerView = hotSearchHeader.findViewById(R.id.rv_hot_search);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            recyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(
                    RecyclerView.HORIZONTAL,
                    getResources().getColor(R.color.transparent),
                    AutoSizeUtils.mm2px(context,24));
            recyclerView.addItemDecoration(itemDecoration);
            hotSearchAdapter = new HotSearchAdapter(new ArrayList<>());
            hotSearchAdapter.setHeaderView(createDividerView(18), 0, 0);
            hotSearchAdapter.setFooterView(createDividerView(18), 0, 0);
            recyclerView.setAdapter(hotSearchAdapter);
            hotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
                HomeRecommend item = hotSearchAdapter.getItem(position);
                if(item != null){
                    trackSearch(item.getName());
                    AppRouter.openGlobalSearchResult(new SearchInfo(item.getName()));
                }
            });
        }
    }


    /**
     * When enabled, attaches the strip as the nested list's header and reloads words; when
     * disabled, removes a strip built earlier, or does nothing if none exists.
     */
    private void refreshHotSearchHeader() {
        if(showHotSearch){
            initHotSearchHeader();
            homeAdapter.setHeaderView(hotSearchHeader);
            loadHotSearch();
        }else if(hotSearchHeader != null){
            homeAdapter.removeHeaderView(hotSearchHeader);
        }
    }

    private void initRecyclerView() {
        // Refresh stays off until renderComponents' delayed task or a fetch error enables it.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(this);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, LinearLayout.VERTICAL);
        // 0 is GAP_HANDLING_NONE, so the grid does not move items to close column gaps.
        layoutManager.setGapStrategy(0);
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.addItemDecoration(new StaggeredGridEdgeSpacingDecoration(context, AutoSizeUtils.mm2px(context, 15), 2, false,
                true));
        // Half the screen width, one column of the two.
        goodsAdapter = new HomeGoodsListV2Adapter(new ArrayList<>(), ScreenUtils.getScreenWidth(context) / 2);
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.openLoadAnimation();
        // Load-more marks later pages as appends and requests the next index, advancing pageIndex
        // before the request.
        goodsAdapter.setOnLoadMoreListener(() -> {
            firstPage = false;
            loadGoodsPage(++pageIndex);
        }, rvGoods);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsList.ItemsBean item = goodsAdapter.getItem(position);
            if (item != null) {
                AppRouter.openGoodsDetails(item.getProductId(),item.isActivity() ? item.getActivityInfo().getActivityId() : null);
            }
        });
        // The nested component list becomes header 0 of the goods adapter; bindHomeHeader puts the
        // optional title at index 1. Nested scrolling is off so the outer grid does the scrolling.
        RecyclerView recyclerView = (RecyclerView) View.inflate(getActivity(), R.layout.home_rv_head, null);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager headerLayoutManager = new LinearLayoutManager(parentActivity);
        recyclerView.setLayoutManager(headerLayoutManager);
        homeAdapter = new HomeAdapter3((BaseActivity) parentActivity, new ArrayList<>(), goodsService);
        recyclerView.setAdapter(homeAdapter);
        goodsAdapter.addHeaderView(recyclerView, 0);
        rvGoods.addOnScrollListener(scrollListener);
        goodsAdapter.getHeaderLayout().setMinimumHeight(1);
        // Load-more starts when binding reaches within 6 items of the end.
        goodsAdapter.setPreLoadNumber(6);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void finishLoadMore(GoodsList items) {
        if (items.getItems().isEmpty()){
            goodsAdapter.loadMoreEnd();
        }else{
            goodsAdapter.loadMoreComplete();
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Each scroll posts switch_home_list_back with whether the summed offset exceeds 2000 px, and
     * move_search_bar with the offset; e.g. after 2500 px down the first carries true.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollY += dy;
            EventBus.getDefault().post(new MessageEvent("switch_home_list_back",scrollY > 2000));
            EventBus.getDefault().post(new MessageEvent("move_search_bar",scrollY));
        }
    };

    /**
     * 调整内边距
     */
    private void applyListPadding(HomeDataV2.HomeStyle style) {
        // Top padding is three times the style's lower gap in pixels, e.g. a gap of 10 gives 30; a
        // null style resets it to 0.
        int marginTop = 0;
        if (style != null) {
            int lowerGap = DecimalUtils.toInt(style.getLowerGap());
            marginTop = lowerGap * 3;
        }
        rvGoods.setPadding(0, marginTop, 0, 0);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * 绑定商品列表头部配置并加载商品
     *
     * @param configComponent 配置组件
     */
    private void bindHomeHeader(HomeDataV2 configComponent) {
        // Cleared first so a config without details sends an unfiltered goods request.
        detail = null;
        LinearLayout headerLayout = goodsAdapter.getHeaderLayout();
        // Index 0 is the nested component list; a title added by an earlier bind sits at index 1
        // and is removed so titles don't stack.
        if (headerLayout != null && headerLayout.getChildCount() > 1) {
            headerLayout.removeViewAt(1);
        }
        // Without a goods list config, load-more stays disabled from renderComponents and no goods
        // are requested.
        if (configComponent == null) {
            return;
        }
        //启用加载更多功能
        goodsAdapter.setEnableLoadMore(true);
        // 配置信息
        HomeDataV2.HomeDataConfig config = configComponent.getConfig();
        goodsAdapter.setDisplayOptions(DisplayUtils.isTrue(config.getSalesLabel().getDisplay()),
                DisplayUtils.isTrue(config.getEvaluationLabel().getDisplay()),
                DisplayUtils.isTrue(config.getDiscountPercentage().getDisplay()));
        //标题
        HomeDataV2.HomeDataConfig.ConfigValue showTitle = configComponent.getConfig().getShowTitle();
        if (DisplayUtils.isTrue(showTitle.getDisplay())) {
            // Title gets 36 mm side and bottom padding and 30 mm on top.
            int padding = AutoSizeUtils.mm2px(parentActivity,36.0f);
            TextView textView = new TextView(parentActivity, null, 0, R.style.textTitleBar);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setPadding(padding, AutoSizeUtils.mm2px(parentActivity,30.0f),
                    padding, padding);
            textView.setText(showTitle.getName());
            goodsAdapter.addHeaderView(textView, 1);
        }
        //取出detail
        if (!configComponent.getDetailList().isEmpty()) {
            detail = configComponent.getDetailList().get(0);
        }
        // Requests the current pageIndex, 0 after a refresh or first render, with firstPage still
        // true so the grid is replaced.
        loadGoodsPage(pageIndex);
    }

    /**
     * Only multi-page tabs paint the refresh layout with the root style's base color; that style
     * must be non-null.
     */
    private void applyPageBackground(HomeDataV2Root homeDataV2Root) {
        if (homeMultiPage) {
            refreshLayout.setBackgroundColor(DisplayUtils.parseColor(homeDataV2Root.getStyle().getBaseColor()));
        }
    }

    private void loadRemoteData(boolean fromSwipe) {
        // Returns without a request when the template or style id is empty.
        if (TextUtils.isEmpty(homeDataV2Root.getTemplateID()) || TextUtils.isEmpty(homeDataV2Root.getId())) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("styleID", homeDataV2Root.getId());
        goodsService.getHomeData(homeDataV2Root.getTemplateID(), "1", param, "no-store",
                new IGoodsService.GoodsCallback<List<HomeDataV2Root>>() {
                    @Override
                    public void onError(Throwable error) {
                        // On failure the skeleton hides and refresh is re-enabled, so the user can
                        // retry by pulling.
                        dismissLoadingDialog();
                        refreshLayout.setRefreshing(false);
                        if (skeletonScreen != null) {
                            skeletonScreen.hide();
                        }
                        refreshLayout.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(List<HomeDataV2Root> rootList) {
                        // A new list is used because renderComponents removes config entries from
                        // the list it gets, keeping the root's own list intact.
                        List<HomeDataV2> components = new ArrayList<>();
                        if (rootList != null && !rootList.isEmpty()) {
                            HomeDataV2Root root = rootList.get(0);
                            // Copies the first returned root's config, components and status into
                            // the held root so later resumes and bar updates see fresh data; an
                            // empty result renders nothing.
                            homeDataV2Root.setConfig(root.getConfig());
                            homeDataV2Root.setComponentList(root.getComponentList());
                            homeDataV2Root.setStatus(root.getStatus());
                            applyPageBackground(root);
                            components.addAll(root.getComponentList());
                        }
                        refreshLayout.setRefreshing(false);
                        renderComponents(components);
                        updateBarBackground();
                        // Status 0 after the copy hands the refresh to the host through
                        // refresh_home.
                        if (DecimalUtils.toInt(homeDataV2Root.getStatus()) == 0) {
                            EventBus.getDefault().post(new MessageEvent("refresh_home"));
                        }
                    }
                });
    }

    private void appendGoods(GoodsList goodsList) {
        if (firstPage) {
            goodsAdapter.getData().clear();
        }
        goodsAdapter.getData().addAll(goodsList.getItems());
        finishLoadMore(goodsList);
    }

    private void loadGoodsPage(int pageIndex) {
        // Asks for 10 goods of the given page; type "22" and the user id are sent as given.
        SearchInfo info = new SearchInfo();
        info.setPageNum(pageIndex + "");
        info.setPageSize("10");
        info.setType("22");
        info.setUserId(BaseApplication.getCurrentUserId());
        info.setQueryId(queryId);
        // Sends "1" only when the config has a non-empty sold-out display value that is not true;
        // a missing config or setting sends "0".
        info.setAvailable(configComponent != null
        && configComponent.getConfig() != null
        && configComponent.getConfig().getSoldOutGoods() != null
        && !TextUtils.isEmpty(configComponent.getConfig().getSoldOutGoods().getDisplay())
        && !DisplayUtils.isTrue(configComponent.getConfig().getSoldOutGoods().getDisplay()) ? "1" : "0");
        // Product ids merge explicit goods ids with ids mapped from front categories; category ids
        // merge mapped and back categories.
        if (detail != null) {
            List<String> goodsIds = new ArrayList<>();
            goodsIds.addAll(detail.getGoodsIds());
            goodsIds.addAll(detail.getFrontCategoryIdsToGoodsIds());
            info.setProductIds(goodsIds);
            List<String> categoryIds = new ArrayList<>();
            categoryIds.addAll(detail.getFrontCategoryIdsToBackCategoryIds());
            categoryIds.addAll(detail.getBackCategoryIds());
            info.setCategoryIds(categoryIds);
            info.setDeliveryType(detail.getDeliveryType());
            info.setBrandIds(detail.getBrandIds());
            info.setCountryCodes(detail.getAreaCodes());
        }
        goodsService.filterGoods(JsonUtils.toJson(info), new IGoodsService.GoodsCallback<GoodsList>() {
            @Override
            public void onSuccess(GoodsList goodsList) {
                // Keeps the server's query id so the next page continues the same query.
                queryId = goodsList.getQueryId();
                appendGoods(goodsList);
            }

            @Override
            public void onError(Throwable error) {
                // Uses the parameter, not the field: the field becomes one below the failed page
                // so the next load-more retries it, e.g. page 3 fails, field becomes 2, retry asks
                // for 3.
                HomePageFragment.this.pageIndex = pageIndex - 1;
                goodsAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Only halts an ongoing fling; the position is unchanged.
     */
    public void scrollToTop(){
        rvGoods.stopScroll();
    }

    @Override
    public void onRefresh() {
        // Single-page tabs and status-0 data pass the refresh to the host via refresh_home;
        // otherwise paging is reset and home data is fetched again.
        int status = DecimalUtils.toInt(homeDataV2Root.getStatus());
        if (!homeMultiPage || status == 0) {
            EventBus.getDefault().post(new MessageEvent("refresh_home"));
            return;
        }
        pageIndex = 0;
        firstPage = true;
        queryId = null;
        //重置状态
        homeAdapter.setForceRefresh(true);
        loadRemoteData(true);
    }

    private void trackSearch(String keyword) {
        // Logs the keyword as a Matomo search on the application's tracker; skipped when detached
        // from an activity.
        if (getActivity() != null) {
            TrackHelper.track().search(keyword).with(((BaseApplication) getActivity().getApplication()).getMatomoTracker());
        }
    }

    /**
     * Component types allowed into the nested list; other types besides 1 and 14 are neither shown
     * nor removed, e.g. type 10.
     */
    private boolean isSupportedType(int componentType) {
        return componentType == 5 || componentType == 3 || componentType == 4 || componentType == 11 ||
                componentType == 12 || componentType == 9 || componentType == 6 || componentType == 7 ||
                componentType == 8 || componentType == 2 || componentType == 21;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void renderComponents(List<HomeDataV2> componentList) {
        // Stamp later sent with the bar color event.
        lastUpdateTime = System.currentTimeMillis();

        homeAdapter.getData().clear();

        goodsAdapter.getData().clear();
        if (goodsAdapter != null) {
            goodsAdapter.setEnableLoadMore(false);
            goodsAdapter.notifyDataSetChanged();
        }
        configComponent = null;

        Iterator<HomeDataV2> it = componentList.iterator();

        while (it.hasNext()) {
            HomeDataV2 component = it.next();
            int componentType = DecimalUtils.toInt(component.getType());
            if (componentType == 1) {
                applyListPadding(component.getStyle());
                if(!homeMultiPage){
                    HomeDataV2.HomeDataConfig.ConfigValue recommendWords = component.getConfig().getRecommendWords();
                    showHotSearch = recommendWords != null && DisplayUtils.isTrue(recommendWords.getDisplay());
                }else{
                    showHotSearch = false;
                }
            } else if (componentType == 14) {
                configComponent = component;
            } else {
                // Type 21 is shown only when its first detail has a discount id; an empty detail
                // list drops it.
                if (isSupportedType(componentType) && !(componentType == 21 && (component.getDetailList().isEmpty() || TextUtils.isEmpty(component.getDetailList().get(0).getDiscountID())))) {
                    homeAdapter.getData().add(component);
                }
                // 只移除页面配置组件和商品列表配置组件
                continue;
            }
            // Reached only for types 1 and 14, which are removed from the caller's list.
            it.remove();
        }
        if(homeAdapter != null)homeAdapter.notifyDataSetChanged();
        refreshHotSearchHeader();
        bindHomeHeader(configComponent);
        // Hides the skeleton 200 ms later on the cached path, right away otherwise, and enables
        // refresh at the same time.
        handler.postDelayed(() -> {
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
            skeletonDelayed = false;
            refreshLayout.setEnabled(true);
        }, skeletonDelayed ? 200 : 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        // Pending skeleton-hide tasks are removed so none runs after destruction.
        goodsService.release();
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if ("home_list_back_click".equals(event.getType())) {
            scrollY = 0;
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) rvGoods.getLayoutManager();
            manager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_home_page;
    }

    @Override
    public void initView() {
        // Registered before any event can arrive; unregistered in onDestroy.
        registerEventBus();
        //recyclerView
        initRecyclerView();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
            skeletonScreen = Skeleton.bind(refreshLayout)
                    .load(R.layout.skeleton_home)
                    .show();
            if (homeMultiPage) {
                applyListPadding(homeDataV2Root.getStyle());
            }
            // Forced to "1" so a later refresh reloads this tab unless a fetch returns status 0.
            homeDataV2Root.setStatus("1");
            List<HomeDataV2> componentList = homeDataV2Root.getComponentList();
            if(componentList == null || componentList.isEmpty()) {
                loadRemoteData(false);
            }else{
                usingCachedData = true;
                //使用缓存数据时延迟隐藏骨架屏
                skeletonDelayed = true;
                applyPageBackground(homeDataV2Root);
                // Passes the root's own list, so its type-1 and type-14 entries are removed during
                // rendering.
                renderComponents(componentList);
                updateBarBackground();
            }
        }else{
            updateBarBackground();
        }
        // Reposted on every resume so the host's state matches this tab's offset.
        EventBus.getDefault().post(new MessageEvent("switch_home_list_back",scrollY > 2000));
    }

    /**
     * Bound to the looper of the thread that builds the fragment; runs the delayed skeleton hide.
     */
    private Handler handler = new Handler();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        skeletonScreen = Skeleton.bind(refreshLayout)
                .shimmer(false)
                .load(R.layout.skeleton_home)
                .show();
    }
}
