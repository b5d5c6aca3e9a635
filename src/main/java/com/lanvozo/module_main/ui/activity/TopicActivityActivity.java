/*
 * Shows a topic page: a pull-to-refresh list whose header holds configurable components and whose
 * body is a two-column, paged grid of goods. Startup loads the topic template for searchInfo's
 * template ID and type. bindComponents applies page colours and the navigation bar from special
 * component types, hands displayable ones to the header adapter, and keeps the type-14 component,
 * whose config and first detail then shape each goods query. pageNum, queryId and isRefreshing
 * together decide whether a goods response replaces the grid or extends it, and pull-to-refresh or
 * a login change resets them and reruns the whole chain.
 */
package com.lanvozo.module_main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.adapter.HomeAdapter3;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.cache.ApiCacheSetup;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.Detail;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.HomeDataV2;
import com.lanvozo.module_common.entity.HomeDataV2Root;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.entity.ShareInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.StaggeredGridEdgeSpacingDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_common.utils.ShareUtils;
import com.lanvozo.module_main.adapter.HomeGoodsListV2Adapter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.gyf.immersionbar.ImmersionBar;

import com.lanvozo.module_main.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
@Route(path = "/main/topic_activity")
public class TopicActivityActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    // Services are resolved by route path during ARouter injection and released in onDestroy.
    @Autowired(name = "/basic/basicService")
    IBasicService basicService;
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;
    @Autowired(name = "/user/userService")
    IUserService userService;

    // Supplies the template ID and type for the topic and share requests and the topic ID for
    // search; loadShareInfo skips when it is null, while the other readers expect it to be set.
    @Autowired(name = "search_info")
    SearchInfo searchInfo;

    @BindView(3314)
    View homeNavBarRoot;
    @BindView(3186)
    View llContent;
    @BindView(2907)
    View cardClickTop;
    @BindView(3374)
    SwipeRefreshLayout refreshLayout;
    @BindView(3419)
    RecyclerView rvGoods;

    // Adapter for the component list shown inside the grid's first header.
    private HomeAdapter3 homeAdapter;
    private HomeGoodsListV2Adapter goodsAdapter;
    // Last type-14 component from the most recent bind, or null; its config drives the available
    // flag in loadGoods.
    private HomeDataV2 topHeader;
    // Vertical offset in pixels, summed from onScrolled deltas and reset to 0 when the back-to-top
    // card is tapped.
    private int scrollY;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    // Set by a login event and consumed on the next onResume, so the reload waits until the page
    // is visible again.
    private boolean loginChanged;
    // When true the next goods response replaces the grid's items; load-more sets it false so
    // responses append.
    private boolean isRefreshing = true;

    // The first page is 0. Load-more asks for the page after this one, so its first request asks
    // for page 1. It moves forward only when a page loads.
    private int pageNum = 0;
    // Query ID from the last goods page, sent with the next request; cleared on refresh so the new
    // first page is requested without one.
    private String queryId;

    // First detail of the type-14 component; its goods, category, brand, area and delivery filters
    // are copied into each goods request.
    private Detail topicDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_activity;
    }

    @Override
    public boolean isTitleBarAttached() {
        return false;
    }

    @Override
    public void inflateContent() {
        // Registered here and unregistered in onDestroy, so the subscription spans the activity's
        // lifetime.
        registerEventBus();
        getTitleContainer().setVisibility(View.GONE);
        getTitleLine().setVisibility(View.GONE);
        ImmersionBar.with(this)
                .titleBarMarginTop(homeNavBarRoot)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        initRecyclerView();
        initShare();
        // First load uses the default cache setup; onRefresh passes true instead.
        loadTopicData(false);
        loadShareInfo();
    }

    @OnClick(2907)
    public void clickTop() {
        // A jump to position 0 does not report a matching negative dy to onScrolled, so the sum is
        // reset by hand to keep the threshold in step.
        scrollY = 0;
        cardClickTop.setVisibility(View.GONE);
        // Stopping first keeps an ongoing fling from carrying the list away from the top after the
        // jump.
        rvGoods.stopScroll();
        ((StaggeredGridLayoutManager) rvGoods.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void onRefresh() {
        // Paging state is reset before loadTopicData, whose chain ends in loadGoods(pageNum), so
        // the first request asks for page 0 with no query ID and its response replaces the grid.
        isRefreshing = true;
        queryId = null;
        pageNum = 0;
        // Turned off again 200 ms after bindComponents notifies the header adapter.
        homeAdapter.setForceRefresh(true);
        loadTopicData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if ("login_change".equals(event.getType())) {
            loginChanged = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the Facebook share dialog registered in initShare receive its result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({3112, 3141})
    public void onClick(View view) {
        // The keyboard is hidden on both back and share taps before acting.
        KeyboardUtils.hideKeyboard(this);
        int id = view.getId();
        if (id == R.id.iv_finish) {
            finish();
        } else if (id == R.id.iv_share) {
            // Share info arrives asynchronously from loadShareInfo; until it succeeds, or if it
            // fails, the tap does nothing.
            if (shareInfo != null) {
                ShareUtils.shareText(this, shareInfo.getTextContent(), getString(R.string.share));
            }
        }
    }

    private ShareInfo shareInfo;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        goodsService.release();
        basicService.release();
        userService.release();
        if (homeAdapter != null) {
            homeAdapter.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The skeleton is built only once; later resumes find it set and do nothing.
        showSkeleton();
        // A login change while the page was hidden reloads everything: refreshData scrolls to the
        // top, shows the spinner and calls onRefresh.
        if (loginChanged) {
            loginChanged = false;
            refreshData();
        }
    }

    @OnClick(3400)
    public void searchBarClick() {
        // A new SearchInfo carries only the topic ID, taken from this page's template ID.
        SearchInfo searchInfo = new SearchInfo();
        searchInfo.setTopicId(this.searchInfo.getTemplateID());
        AppRouter.openGlobalSearch(searchInfo);
    }

    private void initShare() {
        // The callback manager must exist before onActivityResult forwards results to it.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onError(@NonNull FacebookException error) {
            }

            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
            }
        });

    }

    private void initRecyclerView() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(this);

        // Two vertical columns; each goods item gets half the screen width, and the decoration
        // spaces items by 15 units converted with mm2px.
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL));
        rvGoods.addItemDecoration(new StaggeredGridEdgeSpacingDecoration(activity, AutoSizeUtils.mm2px(activity, 15)
                , 2, false, true));
        goodsAdapter = new HomeGoodsListV2Adapter(new ArrayList<>(), ScreenUtils.getScreenWidth(activity) / 2);
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.openLoadAnimation();
        // Load-more asks for the page after the last one that loaded and marks its response as an
        // append.
        goodsAdapter.setOnLoadMoreListener(() -> {
            isRefreshing = false;
            loadGoods(pageNum + 1);
        }, rvGoods);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsList.ItemsBean item = goodsAdapter.getItem(position);
            if (item != null) {
                // Activity items open the detail page with their activity ID; other items open by
                // product ID only.
                if (item.isActivity()) {
                    AppRouter.openGoodsDetails(item.getProductId(), item.getActivityInfo().getActivityId());
                } else {
                    AppRouter.openGoodsDetailsById(item.getProductId());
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
                // Example: dy values of 1500 and 700 give 2200, past 2000, so the card shows;
                // scrolling up by 300 gives 1900 and hides it. At exactly 2000 neither branch runs
                // and the card keeps its state.
                scrollY += dy;
                if (View.GONE == cardClickTop.getVisibility() && scrollY > 2 * 1000) {
                    cardClickTop.setVisibility(View.VISIBLE);
                } else if (cardClickTop.getVisibility() == View.VISIBLE && scrollY < 2 * 1000) {
                    cardClickTop.setVisibility(View.GONE);
                }
            }
        });

        // The header layout is itself a RecyclerView with nested scrolling off, so the outer grid
        // does all scrolling; it sits at header index 0, which bindTopicHeader relies on when it
        // removes index 1.
        ViewGroup header = (ViewGroup) View.inflate(this, R.layout.home_rv_head, null);
        RecyclerView recyclerView = (RecyclerView) header;
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header adapter takes goodsService, so injection must have run before inflateContent.
        homeAdapter = new HomeAdapter3(this, new ArrayList<>(), goodsService);
        homeAdapter.openLoadAnimation();
        recyclerView.setAdapter(homeAdapter);
        goodsAdapter.addHeaderView(recyclerView, 0);
    }

    private SkeletonScreen skeletonScreen;

    private void loadGoods(int page) {
        SearchInfo searchInfo = new SearchInfo();
        // Page size 10 and type 22 are fixed; between pages only the page number and query ID
        // change.
        searchInfo.setPageNum("" + page);
        searchInfo.setPageSize("" + 10);
        searchInfo.setType("" + 22);
        searchInfo.setUserId(BaseApplication.getCurrentUserId());
        searchInfo.setQueryId(queryId);
        // Sends "1" only when the top header's sold-out setting has a non-empty display value that
        // DisplayUtils.isTrue rejects; a missing header, config, setting or value, or a true
        // value, sends "0".
        searchInfo.setAvailable(topHeader == null || topHeader.getConfig() == null || topHeader.getConfig().getSoldOutGoods() == null
                || TextUtils.isEmpty(topHeader.getConfig().getSoldOutGoods().getDisplay()) || DisplayUtils.isTrue(topHeader.getConfig().getSoldOutGoods().getDisplay()) ? "0" : "1");
        // Without a topic detail the request carries no product, category, brand, area or delivery
        // filters.
        if (topicDetail != null) {
            List<String> list = new ArrayList<>();
            // Product IDs join the detail's own goods IDs with those mapped from front categories;
            // category IDs likewise join mapped and back categories, in that order.
            list.addAll(topicDetail.getGoodsIds());
            list.addAll(topicDetail.getFrontCategoryIdsToGoodsIds());
            searchInfo.setProductIds(list);

            List<String> categoryIds = new ArrayList<>();
            categoryIds.addAll(topicDetail.getFrontCategoryIdsToBackCategoryIds());
            categoryIds.addAll(topicDetail.getBackCategoryIds());
            searchInfo.setCategoryIds(categoryIds);
            searchInfo.setDeliveryType(topicDetail.getDeliveryType());
            searchInfo.setBrandIds(topicDetail.getBrandIds());
            searchInfo.setCountryCodes(topicDetail.getAreaCodes());
        }
        goodsService.filterGoods(JsonUtils.toJson(searchInfo), new IGoodsService.GoodsCallback<GoodsList>() {
            @Override
            public void onSuccess(GoodsList data) {
                // pageNum moves only on success, so after a failed page 2 the next load-more asks
                // for page 2 again.
                queryId = data.getQueryId();
                pageNum = page;
                appendGoods(data);
            }

            @Override
            public void onError(Throwable t) {
                // Failure is shown only through the load-more footer, including when the first
                // page fails.
                goodsAdapter.loadMoreFail();
            }
        });
    }

    private void refreshData() {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) rvGoods.getLayoutManager();
        // Scrolling first means the new first page is shown from the top.
        layoutManager.scrollToPositionWithOffset(0, 0);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    private void bindTopicHeader(HomeDataV2 data) {
        // Cleared first so a rebind without details sends an unfiltered request.
        topicDetail = null;
        LinearLayout headerLayout = goodsAdapter.getHeaderLayout();
        // Index 1 holds the title view added on a previous bind; removing it keeps titles from
        // stacking on refresh.
        if (headerLayout != null && headerLayout.getChildCount() > 1) {
            headerLayout.removeViewAt(1);
        }
        // With no type-14 component no goods are requested and load-more stays disabled from
        // bindComponents.
        if (data == null) return;
        final HomeDataV2.HomeDataConfig config = data.getConfig();
        // Re-enables the load-more that bindComponents switched off.
        goodsAdapter.setEnableLoadMore(true);
        goodsAdapter.setDisplayOptions(DisplayUtils.isTrue(config.getSalesLabel().getDisplay()), DisplayUtils.isTrue(config.getEvaluationLabel().getDisplay()), DisplayUtils.isTrue(config.getDiscountPercentage().getDisplay()));
        HomeDataV2.HomeDataConfig.ConfigValue showTitle = data.getConfig().getShowTitle();
        if (DisplayUtils.isTrue(showTitle.getDisplay())) {
            int padding = AutoSizeUtils.mm2px(this, 36);
            TextView titleView = new TextView(this, null, 0, R.style.textTitleBar);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(padding, AutoSizeUtils.mm2px(this, 30), padding, padding);
            titleView.setText(showTitle.getName());
            goodsAdapter.addHeaderView(titleView, 1);
        }
        // Only the first detail is used; an empty list leaves topicDetail null.
        if(!data.getDetailList().isEmpty()) {
            topicDetail = data.getDetailList().get(0);
        }
        // pageNum is 0 at first start and after onRefresh.
        loadGoods(pageNum);
    }

    private void appendGoods(GoodsList data) {
        // True at first start and after refresh, false after any load-more, so a refresh drops
        // items added by earlier pages.
        if (isRefreshing) {
            goodsAdapter.getData().clear();
        }
        goodsAdapter.addData(data.getItems());
        updateLoadMoreState(data);
    }

    private void updateLoadMoreState(GoodsList data) {
        // Example: total "25" with pages of 10, 10 and 5 gives 10, 20 and 25 items; the third page
        // reaches 25, so load-more ends instead of completing.
        if (goodsAdapter.getData().size() >= DecimalUtils.toInt(data.getTotal())) {
            goodsAdapter.loadMoreEnd();
        } else {
            goodsAdapter.loadMoreComplete();
        }
    }

    // Fetches the topic template for searchInfo's template ID and type; both outcomes stop the
    // swipe spinner and hide the skeleton.
    private void loadTopicData(boolean useServerCache) {
        // true passes ApiCacheSetup.of(0), false passes the default setup.
        goodsService.getHomeData(searchInfo.getTemplateID(), searchInfo.getTemplateType(), null, useServerCache ? ApiCacheSetup.of(0) : ApiCacheSetup.DEFAULT_CACHE, new IGoodsService.GoodsCallback<List<HomeDataV2Root>>() {
            @Override
            public void onError(Throwable t) {
                // On failure nothing is bound and the grid keeps whatever it held.
                showContent();
                hideSkeleton();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<HomeDataV2Root> data) {
                // An empty template list shows the content state, stops the spinner and binds
                // nothing.
                if (data.isEmpty()) {
                    showContent();
                }
                hideSkeleton();
                dismissLoadingDialog();
                refreshLayout.setRefreshing(false);
                // Only the first template's component list is bound; any others are ignored.
                if (!data.isEmpty()) {
                    bindComponents(data.get(0).getComponentList());
                }
            }
        });
    }

    private void loadShareInfo(){
        // Without search info shareInfo stays null and the share button does nothing.
        if(searchInfo == null){
            return;
        }
        basicService.getShareInfoByPair(searchInfo.getTemplateID(), searchInfo.getTemplateType(), new IBasicService.BasicCallback<ShareInfo>() {
            @Override
            public void onSuccess(ShareInfo data) {
                // Errors leave any earlier share info in place.
                shareInfo = data;
            }
            @Override
            public void onError(Throwable t) {}
        });
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    private void showSkeleton() {
        if (skeletonScreen == null) {
            // The skeleton covers the swipe layout until hideSkeleton runs after the topic load.
            skeletonScreen = Skeleton.bind(refreshLayout).load(R.layout.skeleton_home).show();
        }
    }

    // Component types shown by the header adapter
    private boolean isSupportedType(int type) {
        // Types 0, 1 and 14 are handled before this check in bindComponents; types not listed here
        // are neither shown nor removed from the list.
        return type == 5
                || type == 3
                || type == 4
                || type == 11
                || type == 12
                || type == 9
                || type == 6
                || type == 7
                || type == 8
                || type == 2
                || type == 21;
    }

    private void bindComponents(List<HomeDataV2> homeDataList) {
        // Header and grid data are cleared and load-more disabled before rebinding, so a template
        // without a type-14 component leaves an empty grid with no load-more.
        homeAdapter.clearCaches();
        homeAdapter.getData().clear();
        if (goodsAdapter != null) {
            goodsAdapter.getData().clear();
            goodsAdapter.setEnableLoadMore(false);
            goodsAdapter.notifyDataSetChanged();
        }
        // The navigation bar stays hidden unless a type-1 component shows it, and topHeader is
        // reset so a stale one is not reused.
        homeNavBarRoot.setVisibility(View.GONE);
        topHeader = null;
        if (homeDataList != null) {
            // An explicit iterator is needed because the loop removes types 0, 1 and 14 from the
            // caller's list while walking it.
            Iterator<HomeDataV2> iterator = homeDataList.iterator();
            while (iterator.hasNext()) {
                HomeDataV2 data = iterator.next();
                int type = DecimalUtils.toInt(data.getType());
                if (type == 0) {
                    // Type 0 colours the content background, passing bgColor_F8F8F8 as the
                    // fallback resource to parseColorOrRes.
                    llContent.setBackgroundColor(DisplayUtils.parseColorOrRes(data.getStyle().getBaseColor(), R.color.bgColor_F8F8F8));
                } else if (type == 1) {
                    int color = DisplayUtils.parseColorOrRes(data.getStyle().getBaseColor(), R.color.color_F59B22);
                    homeNavBarRoot.setVisibility(View.VISIBLE);
                    homeNavBarRoot.setBackgroundColor(color);
                    // Status bar text turns dark when the colour's luminance is at least 0.5, that
                    // is on light backgrounds.
                    ImmersionBar.with(this)
                            .titleBarMarginTop(homeNavBarRoot)
                            .statusBarColorInt(color)
                            .statusBarDarkFont(ColorUtils.calculateLuminance(color) >= 0.5)
                            .init();
                    // Top padding is three times the lower gap, e.g. a lower gap of "8" gives 24
                    // px.
                    int margin = DecimalUtils.toInt(data.getStyle().getLowerGap()) * 3;
                    rvGoods.setPadding(0, margin, 0, 0);
                } else if (type == 14) {
                    // If several type-14 components appear, the last one wins.
                    topHeader = data;
                } else {
                    if (isSupportedType(type)) {
                        // Type 21 is added only when its first detail has a non-empty discount ID;
                        // an empty detail list drops it.
                        if (type != 21 || !data.getDetailList().isEmpty() && !TextUtils.isEmpty(data.getDetailList().get(0).getDiscountID())) {
                            homeAdapter.getData().add(data);
                        }
                    }
                    // Other components stay in the list
                    continue;
                }
                // Reached only for types 0, 1 and 14, which are consumed here and taken out of the
                // list.
                iterator.remove();
            }
        }
        if (homeAdapter != null) {
            homeAdapter.notifyDataSetChanged();
            // Pairs with setForceRefresh(true) in onRefresh, turning it off 200 ms after the
            // header adapter is notified.
            homeNavBarRoot.postDelayed(() -> homeAdapter.setForceRefresh(false), 200);
        }
        // Called even with null, so the previous title header is removed on every bind.
        bindTopicHeader(topHeader);
    }
}
