package com.lanvozo.module_main.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_common.entity.HomeDataV2Root;
import com.lanvozo.module_common.entity.HomeRecommend;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.CoordinatorLayoutFix;
import com.lanvozo.module_common.ui.widget.CustomBehavior;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.ui.widget.TMSwipeRefreshLayout;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_main.adapter.HomeAdapter2;
import com.lanvozo.module_main.adapter.HomeGoodsList2PagerAdapter;
import com.lanvozo.module_main.adapter.HotSearchAdapter;
import com.lanvozo.module_main.entity.AssociationResult;
import com.lanvozo.module_main.entity.HomeData;
import com.lanvozo.module_main.entity.HotSearchResult;
import com.lanvozo.module_main.ui.widget.AppBarStateChangeListener;
import com.lanvozo.module_main.ui.widget.CollapseLayoutHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import com.lanvozo.module_main.R;
import com.lanvozo.module_main.R2;
import app.main.contract.MainContract;
import app.main.presenter.MainPresenter;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment2 extends PresenterFragment<MainPresenter>
        implements MainContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.refreshLayout)
    TMSwipeRefreshLayout refreshLayout;
    @BindView(R2.id.rv_home)
    RecyclerView rvHome;
    @BindView(R2.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.msg_dot)
    View msgDot;
    @BindView(R2.id.coordinator)
    CoordinatorLayoutFix coordinator;
    @BindView(R2.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.vp_goods)
    ViewPager vpGoods;
    @BindView(R2.id.pb_category)
    ProgressBar pbCategory;
    @BindView(R2.id.root_view)
    LinearLayout rootView;

    private ViewSkeletonScreen skeletonScreen;
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;
    private final List<HomeData.ComponentsBean> componentBeans = new ArrayList<>();
    private final List<HomeRecommend> recommendList = new ArrayList<>();
	private HotSearchAdapter hotSearchAdapter;
    private HomeAdapter2 homeAdapter;
    private AppBarLayout.OnOffsetChangedListener appBarStateListener;
    private List<String> tabTitles;
    private List<HomeGoodsListFragment2> goodsListFragments;
    private HomeGoodsList2PagerAdapter pagerAdapter;
    private boolean initialLoad = true;

    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;
    @Autowired(name = "/user/userService")
    IUserService userService;
    private HomeData homeData;

    private void loadCategories() {
        pbCategory.setVisibility(View.VISIBLE);
        goodsService.getCategories(new IGoodsService.GoodsCallback<List<Category>>() {
            @Override
            public void onSuccess(List<Category> list) {
                pbCategory.setVisibility(View.GONE);
                if (list == null) {
                    list = new ArrayList<>();
                }
                // The "All" entry with id "-1" goes in at index 0. Tab 0 is always "All", and each
                // server category moves up by one position.
                Category allCategory = new Category();
				allCategory.setId("-1");
                allCategory.setName(getString(R.string.all));
                list.add(0, allCategory);
                setupTabs(list);
                if (homeAdapter != null) {
                    homeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable t) {
                // With no activity there is nothing to post the UI update to, so the spinner is
                // left as it is.
                if (parentActivity == null) return;
                parentActivity.runOnUiThread(() -> pbCategory.setVisibility(View.GONE));
            }
        });
    }


    private void updateBroadcastStatus() {
        userService.getUnreadMessages(new IUserService.UserCallback<String>() {
            @Override
            public void onSuccess(String result, int num) {
                // A count above zero sends true. A null, zero or negative count sends false.
                // event() reads this value to show or hide msgDot.
                if (result != null && Integer.parseInt(result) > 0) {
                    EventBus.getDefault().postSticky(new MessageEvent("msg_global_broadcast", true));
                } else {
                    EventBus.getDefault().postSticky(new MessageEvent("msg_global_broadcast", false));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    private void initViews() {
        // Pull-to-refresh starts off; showIndexData turns it on, and after that the offset
        // listener below switches it with the app bar position.
        refreshLayout.setEnabled(false);
        pbCategory.setIndeterminate(true);
        offsetChangedListener = (layout, i) -> {
            // Refresh is allowed only while the offset i is zero or more, so a pull on a partly
            // collapsed bar does not start a reload.
            refreshLayout.setEnabled(i >= 0);
            //let me scale
            float scaleOffset = (float) -0.6 * i;
            CollapseLayoutHelper.applyOffset(rlSearchBar, tvSearch, (int) scaleOffset);
        };
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);

        appBarStateListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // EXPANDED_NO_FULL counts as expanded. Any other state sends nothing, so the last
                // value sent stays in force.
                if (state == State.EXPANDED || state == State.EXPANDED_NO_FULL) {
                    EventBus.getDefault().post(new MessageEvent("switch_home_list_back", false));
                } else if (state == State.COLLAPSED) {
                    EventBus.getDefault().post(new MessageEvent("switch_home_list_back", true));
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(appBarStateListener);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(this);

        homeAdapter = new HomeAdapter2(parentActivity, componentBeans, goodsService);
        rvHome.setLayoutManager(new LinearLayoutManager(parentActivity));

        homeAdapter.openLoadAnimation();
        rvHome.setAdapter(homeAdapter);

        View hotSearchHeaderView = View.inflate(context, R.layout.hot_search_header_layout, null);
        RecyclerView rvHotPager = hotSearchHeaderView.findViewById(R.id.rv_hot_search);
        rvHotPager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvHotPager.addItemDecoration(new DividerItemDecoration(
                RecyclerView.HORIZONTAL,
                getResources().getColor(R.color.transparent),
                AutoSizeUtils.mm2px(context, 24)));
        hotSearchAdapter = new HotSearchAdapter(recommendList);
        hotSearchAdapter.setHeaderView(createDividerView(18), 0, 0);
        hotSearchAdapter.setFooterView(createDividerView(18), 0, 0);
        rvHotPager.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // recommendList backs hotSearchAdapter, so the click position indexes it directly.
                HomeRecommend homeRecommend = recommendList.get(position);
                trackSearch(homeRecommend.getName());
                AppRouter.openGlobalSearchResult(new SearchInfo(homeRecommend.getName()));
            }
        });
        homeAdapter.setHeaderView(hotSearchHeaderView);
    }

    public static HomeFragment2 newInstance() {
        return new HomeFragment2();
    }

    private void refreshComponents() {
        // The list is cleared even when homeData is null, so a missing response shows an empty
        // home list rather than stale items.
        componentBeans.clear();
        if (homeData != null) {
            hotSearchAdapter.notifyDataSetChanged();

            List<HomeData.ComponentsBean> list = homeData.getComponents();
            for (HomeData.ComponentsBean consBean : list) {
                // The item type comes from the numeric type string, so "3" becomes item type 3 and
                // picks that layout in homeAdapter.
                consBean.setItemType(DecimalUtils.toInt(consBean.getType()));
                componentBeans.add(consBean);
            }
        }
        if (homeAdapter != null) homeAdapter.notifyDataSetChanged();
    }

    private void initTouchIntercept() {
        coordinator.setOnInterceptTouchListener(() -> {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof CustomBehavior) {
                CustomBehavior customBehavior = (CustomBehavior) behavior;
                // goodsListFragments stays null until categories load, so the current page is
                // checked against the list before use.
                if (goodsListFragments != null && !goodsListFragments.isEmpty() && vpGoods.getCurrentItem() >= 0 && vpGoods.getCurrentItem() < goodsListFragments.size()) {
                    goodsListFragments.get(vpGoods.getCurrentItem()).stopScroll();
                }
                // Every intercepted touch stops a running app bar fling. Before that, the current
                // goods page gets stopScroll.
                customBehavior.stopFling();
            }
        });
    }

    private void trackSearch(String keyword) {
        // The tracker comes from the Application, so nothing is sent once the fragment is
        // detached.
        if (getActivity() != null) {
            org.matomo.sdk.extra.TrackHelper.track()
                    .search(keyword)
                    .with(((BaseApplication) getActivity().getApplication()).getMatomoTracker());
        }
    }


    private List<HomeGoodsListFragment2> createGoodsFragments(List<Category> categories) {
        List<HomeGoodsListFragment2> fragments = new ArrayList<>();
        for (Category category : categories) {
            // There is one page per category, in category order, so tab index and page index
            // match. The router must return a HomeGoodsListFragment2 or the cast throws.
            HomeGoodsListFragment2 fragment = (HomeGoodsListFragment2) AppRouter.getHomeGoodsListFragment(category.getId());
            fragments.add(fragment);
        }
        return fragments;
    }

    private void setupTabs(List<Category> categories) {
        // Titles are built only on the first call. Later calls keep the first titles even if the
        // categories differ.
        if (tabTitles == null || tabTitles.isEmpty()) {
            tabTitles = new ArrayList<>();
            for (Category category : categories) {
                tabLayout.addTab(tabLayout.newTab().setText(category.getName()));
                tabTitles.add(category.getName());
            }
        }
        // The limit equals the tab count, so every goods page stays alive while the user switches
        // tabs.
        vpGoods.setOffscreenPageLimit(tabTitles.size());
        // Pages and the adapter are created once. Later calls only notify the existing adapter.
        if (pagerAdapter == null) {
            goodsListFragments = createGoodsFragments(categories);
            pagerAdapter = new HomeGoodsList2PagerAdapter(parentActivity.getSupportFragmentManager(), tabTitles.toArray(new String[0]), goodsListFragments);
            vpGoods.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // do nothing
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView((View) null);
                vpGoods.setCurrentItem(tab.getPosition(), true);
                TextView textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16.0F, getResources().getDisplayMetrics()));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(getResources().getColor(R.color.colorAccent));
                textView.setText(tab.getText());
                textView.setGravity(Gravity.CENTER);

                // The bold accent-coloured label is installed as the tab's own view. The other two
                // callbacks set it back to null.
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView((View) null);
            }
        });

        // This runs after the adapter is set, so the tabs follow pagerAdapter one per page, in the
        // same order as tabTitles.
        tabLayout.setupWithViewPager(vpGoods);
    }


    //============================= IView ===========================================================//
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home2;
    }


    @Override
    public void initView() {

        registerEventBus();
        // The requests start before initViews builds the adapters. The homeAdapter null checks in
        // the callbacks cover a reply that arrives first.
        presenter.loadIndexData();
        presenter.loadRecommendWords();
        loadCategories();
        initViews();
        initTouchIntercept();
    }

    @Override
    public void showIndexData(HomeData data) {
        // Order here: stop the spinner, swap in the data, rebuild the list, hide the skeleton,
        // then allow pull-to-refresh.
        hideLoadingView();
        refreshLayout.setRefreshing(false);
        this.homeData = data;
        refreshComponents();
        if (skeletonScreen != null) skeletonScreen.hide();
        refreshLayout.setEnabled(true);
    }


    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onRetry() {
        // 重新加载页面
        presenter.loadIndexData();
    }

    //============================= IContract.View ===============================================//
    @Override
    public void onSuccessWithoutData() {
        showEmptyView();
    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void hideLoading() {
    }


    @Override
    public void showNetworkError() {
        dismissLoadingDialog();
    }

    @OnClick(R2.id.rl_search_bar)
    public void searchBarClick() {
        AppRouter.openGlobalSearchDefault();
    }

    @OnClick(R2.id.rl_msg)
    public void msg() {
        if (BaseApplication.isLoggedIn()) {
            AppRouter.openMsgPage();
        } else {
            AppRouter.openLoginDefault();
        }
    }


    @Override
    public void showFoundWords(List<String> foundWords) {
        // do nothing
    }

    @Override
    public void showRecommendWords(List<HomeRecommend> list) {
        // A null or empty reply keeps the previous words on screen.
        if (list != null && !list.isEmpty()) {
            recommendList.clear();
            recommendList.addAll(list);
            hotSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showHintResult(HotSearchResult hotSearch) {

    }

    @Override
    public void showHotResult(HotSearchResult result) {

    }

    @Override
    public void showSuggestions(AssociationResult result) {

    }

    /**
     * Because the event is sticky, the last broadcast status posted before registration still
     * reaches this method. It runs on the main thread so views can be touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if ("msg_global_broadcast".equals(event.getType()) || "msg_one_on_one".equals(event.getType())) {
            // For these two types the event object must be a Boolean; anything else fails the
            // cast.
            boolean hasMsg = (boolean) event.getObject();
            msgDot.setVisibility(hasMsg ? View.VISIBLE : View.GONE);
        } else if ("home_list_back_click".equals(event.getType())) {
            if (goodsListFragments != null && !goodsListFragments.isEmpty() && vpGoods.getCurrentItem() >= 0 && vpGoods.getCurrentItem() < goodsListFragments.size()) {
                goodsListFragments.get(vpGoods.getCurrentItem()).scrollToPositionWithOffset(0, 0);
            }
            // The current goods page gets scrollToPositionWithOffset(0, 0) first, then the app bar is fully
            // expanded.
            appBarLayout.setExpanded(true);
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadIndexData();
        presenter.loadRecommendWords();
        // A pull reloads the index and the words and tells the goods pages to refresh. Categories
        // and tabs are not reloaded.
        EventBus.getDefault().postSticky(new MessageEvent("refresh_home_goods_list"));
    }

    @Override
    public void showSupplyCountries(Map<String, Dict> map) {
        //Do nothing.
    }

    @Override
    public void onDestroy() {
        unregisterEventBus();
        // Pending service requests are cancelled before the fragment is torn down, so their
        // callbacks do not touch released views.
        userService.release();
        goodsService.release();
        // The bound view may already be cleared by unbinding, so the listeners are detached only
        // while it is still set.
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
            appBarLayout.removeOnOffsetChangedListener(appBarStateListener);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message dot is refreshed on resume and when the page becomes visible, and only for a
        // logged-in user.
        if (BaseApplication.isLoggedIn()) {
            updateBroadcastStatus();
        }
    }

    @Override
    public void showDecoration(List<HomeDataV2Root> data, boolean isPDA) {
        //Do nothing.
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This placeholder covers the coordinator until showIndexData hides it.
        skeletonScreen = Skeleton.bind(coordinator)
                .load(R.layout.skeleton_home)
                .show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && BaseApplication.isLoggedIn()) {
            updateBroadcastStatus();
        }
    }
}
