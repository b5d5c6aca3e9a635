/*
 * Builds the home tab from the decoration list that MainPresenter loads. showDecoration turns each
 * root into a page fragment in vpHome, names it from its type-1 component, and shows tabs and
 * fetched hot words only when there is more than one page. initView starts the first load and, for
 * a signed-in user whose details are not yet held, asks the user service for them. The bar image
 * and colour, reloads and the unread dot are driven by EventBus messages handled in event. The two
 * services are filled by the ARouter injector and released in onDestroy.
 */
package com.lanvozo.module_main.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.android.material.tabs.TabLayout;
import com.lanvozo.module_common.api.cache.ApiCacheSetup;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_common.entity.HomeDataV2;
import com.lanvozo.module_common.entity.HomeDataV2Root;
import com.lanvozo.module_common.entity.HomeRecommend;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_main.adapter.HomePagePagerAdapter;
import com.lanvozo.module_main.adapter.HotSearchAdapter;
import com.lanvozo.module_main.entity.AssociationResult;
import com.lanvozo.module_main.entity.BarColorInfo;
import com.lanvozo.module_main.entity.HomeData;
import com.lanvozo.module_main.entity.HotSearchResult;

import com.lanvozo.module_main.R;
import com.lanvozo.module_main.R2;
import app.main.contract.MainContract;
import app.main.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页: the home tab. The home pages come from the mall decoration list; each one is a
 * HomePageFragment, under tabs when there are several (then the hot search words are shown here,
 * as the pages leave them out). The pages colour the top bar through "change_bar_background*" and
 * hand their pull-to-refresh here through "refresh_home".
 */
public class HomeFragment3 extends PresenterFragment<MainPresenter> implements MainContract.View {

    @BindView(R2.id.fl_top_bar)
    FrameLayout flTopBar;
    @BindView(R2.id.iv_bar_background)
    ImageView ivBarBackground;
    @BindView(R2.id.msg_dot)
    View msgDot;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.rv_hot_search)
    RecyclerView rvHotSearch;
    @BindView(R2.id.vp_home)
    ViewPager vpHome;

    HotSearchAdapter hotSearchAdapter;

    /**
     * Package-private so HomeFragment3$$ARouter$$Autowired in the same package can assign it by
     * route path.
     */
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;
    @Autowired(name = "/user/userService")
    IUserService userService;

    public static HomeFragment3 newInstance() {
        return new HomeFragment3();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home3;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so events reach this fragment for its
        // whole life, not only while it is visible.
        registerEventBus();
        // Hot words scroll in a single horizontal row.
        rvHotSearch.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        hotSearchAdapter = new HotSearchAdapter(new ArrayList<>());
        rvHotSearch.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeRecommend item = hotSearchAdapter.getItem(position);
            // A click opens search results only when an item exists at that position, searching by
            // its name.
            if (item != null) {
                AppRouter.openGlobalSearchResult(new SearchInfo(item.getName()));
            }
        });
        showLoadingView();
        // The first load passes DEFAULT_CACHE; reloadHome passes ApiCacheSetup.of(0) instead.
        presenter.loadDecoration(null, ApiCacheSetup.DEFAULT_CACHE);
        // The pages are personal (userId), so they are loaded again once the user is known.
        if (BaseApplication.isLoggedIn() && BaseApplication.getUserInfo() == null) {
            // UserInfoCallback is handed this fragment.
            userService.getCurrentUser(new UserInfoCallback(this));
        }
    }

    /**
     * Loads the home pages again from the server.
     */
    void reloadHome() {
        // Differs from the first load only in the cache setting, and is reached from onRetry and
        // the refresh_home event.
        presenter.loadDecoration(null, ApiCacheSetup.of(0));
    }

    @Override
    protected void onRetry() {
        // The loading view is shown again before the reload, in place of the error or empty view.
        showLoadingView();
        reloadHome();
    }

    @Override
    public void showDecoration(List<HomeDataV2Root> data, boolean tag) {
        // A null or empty list shows the empty view and leaves any earlier pager adapter in place.
        if (data == null || data.isEmpty()) {
            showEmptyView();
            return;
        }
        hideLoadingView();
        // Example: three roots give three titles and three pages with multiPage true, so tabs show
        // and hot words are fetched; one root hides both the tab strip and the hot word row.
        boolean multiPage = data.size() > 1;
        String[] titles = new String[data.size()];
        List<HomePageFragment> pages = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            titles[i] = pageName(data.get(i));
            // multiPage goes to every page, so each knows whether it shares the pager.
            pages.add((HomePageFragment) AppRouter.getHomePageFragment(data.get(i), multiPage));
        }
        // Each call installs a new adapter, so a reload rebuilds all pages;
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen.
        vpHome.setAdapter(new HomePagePagerAdapter(getChildFragmentManager(), titles, pages,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        tabLayout.setupWithViewPager(vpHome);
        tabLayout.setVisibility(multiPage ? View.VISIBLE : View.GONE);
        // A single page shows the hot words itself.
        if (multiPage) {
            goodsService.getRecommendWords(new HotSearchCallback(this));
        } else {
            rvHotSearch.setVisibility(View.GONE);
        }
    }

    /**
     * A page is named by its page component (type 1).
     */
    private String pageName(HomeDataV2Root root) {
        // Returns the name of the first component whose type converts to 1 and whose name is
        // non-null: components of types 3, 1 and 1 named A, B and C give B. No match, or no list,
        // gives an empty title.
        if (root.getComponentList() != null) {
            for (HomeDataV2 component : root.getComponentList()) {
                if (DecimalUtils.toInt(component.getType()) == 1 && component.getName() != null) {
                    return component.getName();
                }
            }
        }
        return "";
    }

    @Override
    public void showNetworkError() {
        showErrorView();
    }

    @OnClick(R2.id.rl_search_bar)
    public void searchBarClick() {
        AppRouter.openGlobalSearchDefault();
    }

    @OnClick(R2.id.rl_msg)
    public void msg() {
        // Messages need a signed-in user; otherwise the login screen opens instead.
        if (BaseApplication.isLoggedIn()) {
            AppRouter.openMsgPage();
        } else {
            AppRouter.openLoginDefault();
        }
    }

    /**
     * Sticky, so the last unread state is shown when the tab is created.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // Each branch casts getObject to what its type carries: a String image URL, a
        // BarColorInfo, nothing for refresh_home, or a Boolean for the two message types.
        if ("change_bar_background".equals(event.getType())) {
            String image = (String) event.getObject();
            // An empty or null image clears the bar image so the bar's own background shows.
            if (TextUtils.isEmpty(image)) {
                ivBarBackground.setImageDrawable(null);
            } else {
                GlideUtils.loadImage(context, image, ivBarBackground);
            }
        } else if ("change_bar_background_color".equals(event.getType())) {
            BarColorInfo info = (BarColorInfo) event.getObject();
            // The image is cleared first so the new colour is visible; a colour that can't be
            // parsed falls back to white.
            ivBarBackground.setImageDrawable(null);
            flTopBar.setBackgroundColor(DisplayUtils.parseColorOrDefault(info.color,
                    getResources().getColor(R.color.white)));
        } else if ("refresh_home".equals(event.getType())) {
            reloadHome();
        } else if ("msg_global_broadcast".equals(event.getType()) || "msg_one_on_one".equals(event.getType())) {
            // Both message types drive the same dot, so the latest such event decides it.
            boolean hasMsg = (boolean) event.getObject();
            msgDot.setVisibility(hasMsg ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters and releases both services before the base class tears down.
        unregisterEventBus();
        goodsService.release();
        userService.release();
        super.onDestroy();
    }

    @Override
    public void showRecommendWords(List<HomeRecommend> data) {
    }

    @Override
    public void showFoundWords(List<String> data) {
    }

    @Override
    public void showSupplyCountries(Map<String, Dict> data) {
    }

    @Override
    public void showIndexData(HomeData data) {
    }

    @Override
    public void showHintResult(HotSearchResult result) {
    }

    @Override
    public void showHotResult(HotSearchResult result) {
    }

    @Override
    public void showSuggestions(AssociationResult result) {
    }
}
