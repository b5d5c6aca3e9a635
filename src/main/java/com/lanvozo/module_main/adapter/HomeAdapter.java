/*
 * Binds the home screen's list of components into a multi-type RecyclerView. convert picks a
 * binder by each item's type: a banner carousel, an image with tappable hotspot areas, a
 * three-column pager, a two-column grid, or a tabbed ViewPager of goods-list fragments. Banner
 * slides, hotspots and grid cells all send taps to handleItemClick, which turns a detail's link
 * type into a route or a search. The goods-list tabs keep state across binds in titles,
 * pagerAdapter and currentTabIndex, so they are built once and reused. getCurrentChildRecyclerView
 * reads that state, and onDetachedFromRecyclerView clears it so the next attach builds it again.
 */
package com.lanvozo.module_main.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.entity.WebInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.ui.widget.WrapContentHeightViewPager;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.LogUtils;
import com.lanvozo.module_common.utils.RoundedImageLoader;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_main.entity.HomeData;
import com.lanvozo.module_main.ui.fragment.HomeGoodsListFragment;
import com.lanvozo.module_main.ui.widget.ComponentGridPager;
import com.lanvozo.module_main.ui.widget.nestedrecyclerview.ChildRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import com.lanvozo.module_main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.relex.circleindicator.CircleIndicator;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeData.ComponentsBean, BaseViewHolder> {

    /**
     * Created on the first goods-list bind and reused after that. It is null until then and again
     * after detachment, and getCurrentChildRecyclerView treats null as having no list.
     */
    private HomeGoodsListPagerAdapter pagerAdapter;
    /**
     * Position of the last tab the user selected, kept so getCurrentChildRecyclerView can fetch
     * that page's fragment; it starts at the first tab.
     */
    private int currentTabIndex = 0;
    /**
     * Used by searchGoodsByIds to map front menu ids to categories and products.
     */
    IGoodsService goodsService;
    /**
     * Tab labels, one per category in list order; null or empty means the tabs still need to be
     * built.
     */
    private List<String> titles;
    /**
     * Host activity whose support fragment manager owns the goods-list fragments.
     */
    private final BaseActivity baseFragment;

    public HomeAdapter(BaseActivity baseFragment, @Nullable List<HomeData.ComponentsBean> data, IGoodsService goodsService) {
        super(data);
        this.baseFragment = baseFragment;
        this.goodsService = goodsService;

        // These view type ids are the components' item types, and convert switches on the same
        // numbers, so a change here must be matched there.
        addItemType(1, R.layout.home_banner_view); // banner
        addItemType(2, R.layout.home_hot_zone); // 热区
        addItemType(3, R.layout.home_one_row_three_col); // 三格模块
        addItemType(4, R.layout.home_one_row_two_col); // 二格模块
        addItemType(100, R.layout.home_goods_list); // 商品列表
    }

    /**
     * Builds one goods-list fragment per category, in the same order as titles, so tab i and page
     * i show the same category. The cast assumes the router returns a HomeGoodsListFragment for
     * each id.
     */
    private List<HomeGoodsListFragment> createFragments(List<Category> productCategoryDTOList) {
        List<HomeGoodsListFragment> fragments = new ArrayList<>();
        for (Category productCategoryDTO : productCategoryDTOList) {
            HomeGoodsListFragment runnable = (HomeGoodsListFragment) AppRouter.getHomeGoodsListFragment(productCategoryDTO.getId());
            fragments.add(runnable);
        }
        return fragments;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeData.ComponentsBean item) {
        // Start time for the timing that each branch logs after binding; the logged value is the
        // bind's duration in milliseconds.
        long currentTimeMillis1 = System.currentTimeMillis();
        switch (item.getItemType()) {
            case 1: // 处理Banner
                bindBanner(helper, item);
                LogUtils.error("HomeAdapter-bannerTime-" + (System.currentTimeMillis() - currentTimeMillis1));
                break;
            case 2: // 处理热区
                bindHotZone(helper, item);
                LogUtils.error("HomeAdapter-hotZoneTime-" + (System.currentTimeMillis() - currentTimeMillis1));
                break;
            case 3: // 三格模块

                bindThreeColumnPager(helper, item);
                LogUtils.error("HomeAdapter-threeTime-" + (System.currentTimeMillis() - currentTimeMillis1));
                break;

            case 4: // 二格模块
                bindTwoColumnGrid(helper, item);
                LogUtils.error("HomeAdapter-twoTime-" + (System.currentTimeMillis() - currentTimeMillis1));
                break;
            case 100:// 商品列表
                bindTabs(helper, item);
                LogUtils.error("HomeAdapter-goodsTime-" + (System.currentTimeMillis() - currentTimeMillis1));

                break;
            // Other item types are left unbound.
            default:

                break;
        }
    }

    private void bindBanner(BaseViewHolder helper, HomeData.ComponentsBean item) {
        Banner banner = helper.getView(R.id.banner);
        // Slides advance every 3000 ms once autoplay starts.
        banner.setDelayTime(3000);

        List<HomeData.ComponentsBean.ComponentDetailsBean> bannerComponentDetails = item.getComponentDetails();
        List<String> imageUrls = extractImageUrls(bannerComponentDetails);
        setupBanner(banner, imageUrls, bannerComponentDetails);
    }


    /**
     * Autoplay, images, loader and click listener are all set before start(), which loads the
     * images into the carousel. The click position indexes componentDetails directly, which works
     * because images holds one URL per detail in the same order.
     */
    private void setupBanner(Banner banner, List<String> images, List<HomeData.ComponentsBean.ComponentDetailsBean> componentDetails) {
        banner.isAutoPlay(true);
        banner.setImages(images);
        banner.setImageLoader(new RoundedImageLoader());
        banner.setOnBannerListener(position -> handleItemClick(componentDetails.get(position)));
        // 装载banner图片
        banner.start();
    }

    /**
     * Adds one URL per detail, in order and including null URLs, so banner positions line up with
     * details.
     */
    private List<String> extractImageUrls(List<HomeData.ComponentsBean.ComponentDetailsBean> details) {
        List<String> urls = new ArrayList<>();
        for (HomeData.ComponentsBean.ComponentDetailsBean detail : details) {
            urls.add(detail.getImageUrl());
        }
        return urls;
    }

    private void bindHotZone(BaseViewHolder helper, HomeData.ComponentsBean item) {
        ImageView ivBg = helper.getView(R.id.iv_bg);
        RelativeLayout rlHotArea = helper.getView(R.id.rl_hot_area);
        List<HomeData.ComponentsBean.ComponentDetailsBean> componentDetails = item.getComponentDetails();

        // The proportion is width divided by height. parseDouble throws if the value is null or
        // not a number, and zero falls back to 0.5 so the division below has a nonzero divisor.
        double proportion = Double.parseDouble(item.getProportion()); // 获取接口中的修改热区的比例
        if (proportion == 0.0) {
            proportion = 0.5;
        }
        // Height scales with screen width: a width of 1080 and a proportion of "2" give 540 px,
        // and the 0.5 fallback gives 2160 px.
        double fHeight = DisplayUtils.getScreenWidth() / proportion;
        GlideUtils.loadImageWithSize(mContext, item.getImageUrl(), DisplayUtils.getScreenWidth(), (int) fHeight, ivBg);
        rlHotArea.setLayoutParams((new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) fHeight)));
        // Hotspots from an earlier bind of this recycled holder are removed first. Going backwards
        // keeps the indices of children not yet visited valid. Only children tagged under
        // rl_hot_area are removed, and the loop below sets that tag on every hotspot, so the
        // layout's own views stay.
        for (int i = rlHotArea.getChildCount() - 1; i >= 0; i--) {
            if (rlHotArea.getChildAt(i).getTag(R.id.rl_hot_area) != null) {
                rlHotArea.removeViewAt(i);
            }
        }
        // 循环取出热区模块热点添加到热区布局中
        for (HomeData.ComponentsBean.ComponentDetailsBean detail : componentDetails) {
            // 热点宽向上取整
            int hotWidth = (int) Math.ceil(DecimalUtils.toDouble(detail.getAreaWidth()) * DisplayUtils.getScreenWidth());
            // 热点高向上取整
            int hotHeight = (int) Math.ceil(DecimalUtils.toDouble(detail.getAreaHeight()) * fHeight);
            // 热点的位置
            int hotX = (int) Math.ceil(DecimalUtils.toDouble(detail.getPositionX()) * DisplayUtils.getScreenWidth());
            // Detail fields are fractions of the hot area. At 1080 × 540, an areaWidth of 0.25
            // gives ceil(270) = 270 px wide, and a positionY of 0.5 puts the top 270 px down. ceil
            // rounds partial pixels up.
            int hotY = (int) Math.ceil(DecimalUtils.toDouble(detail.getPositionY()) * fHeight);
            View view = new View(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(hotWidth, hotHeight);
            layoutParams.leftMargin = hotX;
            layoutParams.topMargin = hotY;
            view.setLayoutParams(layoutParams);
            // The tag marks the view for removal on the next bind and also holds its detail.
            view.setTag(R.id.rl_hot_area, detail);

            // The overlay view draws nothing; it only catches taps and forwards its detail.
            view.setOnClickListener(v -> handleItemClick(detail));
            rlHotArea.addView(view);
        }
    }


    private void bindThreeColumnPager(BaseViewHolder helper, HomeData.ComponentsBean item) {
        WrapContentHeightViewPager viewPager = helper.getView(R.id.view_pager);
        // Swiping is disabled unless effect is true, and the same flag controls the indicator
        // below.
        viewPager.setNoScroll(!DisplayUtils.isTrue(item.getEffect()));
        // 初始化分页组件
        new ComponentGridPager(
                mContext,
                viewPager,
                item.getComponentDetails(),
                3,
                ScreenUtils.getScreenWidth(mContext)
        );

        // 设置指示器
        CircleIndicator sanExIndicator = helper.getView(R.id.indicator);
        // The indicator is attached after the pager has been handed its pages.
        sanExIndicator.setViewPager(viewPager);
        helper.setText(R.id.tv_title, item.getModuleTitle());
        // The flag passed here is a visibility flag: the title shows when moduleTitleDisplay is
        // true.
        helper.setGone(R.id.tv_title, DisplayUtils.isTrue(item.getModuleTitleDisplay()));
        helper.setGone(R.id.indicator, DisplayUtils.isTrue(item.getEffect()));
    }

    private void bindTwoColumnGrid(BaseViewHolder helper, HomeData.ComponentsBean item) {
        // Spacing of 30 units is converted through AutoSize's mm2px and applied across 2 columns.
        GridItemSpacingDecoration gridItemSpacingDecoration = new GridItemSpacingDecoration(2, AutoSizeUtils.mm2px(mContext, 30), false);

        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(mContext, 2));
        // A recycled holder keeps its decorations, so one is added only when none exists. Adding
        // one on every bind would stack the spacing.
        if (rvGoods.getItemDecorationCount() < 1) {
            rvGoods.addItemDecoration(gridItemSpacingDecoration);
        }
        // A new adapter is made on each bind with this item's details. The click handler reads the
        // same list by position to open goods details.
        OneRowTwoColAdapter adapter = new OneRowTwoColAdapter(item.getComponentDetails());
        rvGoods.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            AppRouter.openGoodsDetailsById(item.getComponentDetails().get(position).getGoodsId());
        });
        helper.setText(R.id.tv_title, item.getModuleTitle());
        helper.setGone(R.id.tv_title, DisplayUtils.isTrue(item.getModuleTitleDisplay()));
    }


    private void bindTabs(BaseViewHolder helper, HomeData.ComponentsBean item) {
        TabLayout tabLayout = helper.getView(R.id.tab_layout);
        // 检查titles列表是否已经初始化
        if (titles == null || titles.isEmpty()) {
            titles = new ArrayList<>();
            // 初始化标题列表和TabLayout
            for (Category category : item.getCategoryList()) {
                tabLayout.addTab(tabLayout.newTab().setText(category.getName()));
                titles.add(category.getName());
            }
        }

        ViewPager viewPager = helper.getView(R.id.vp_goods);
        // 预加载全部子页面
        viewPager.setOffscreenPageLimit(titles.size());
        // The pager adapter and its fragments are created once. Later binds only notify it, and
        // the fragment list stays as first built.
        if (pagerAdapter == null) {
            pagerAdapter = new HomeGoodsListPagerAdapter(baseFragment.getSupportFragmentManager(), titles.toArray(new String[0]), createFragments(item.getCategoryList()));
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        // The previous listener is stored as a tag on the TabLayout so it can be removed here.
        // Without that, each rebind would add another listener and one selection would run several
        // times.
        Object oldTabListener = tabLayout.getTag(R.id.tab_layout);
        if (oldTabListener instanceof TabLayout.OnTabSelectedListener) {
            tabLayout.removeOnTabSelectedListener((TabLayout.OnTabSelectedListener) oldTabListener);
        }
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab swaps in a bold, centered, accent-colored label. It also records
                // the index used by getCurrentChildRecyclerView, then moves the pager to that page
                // with animation.
                tab.setCustomView((View) null);
                currentTabIndex = tab.getPosition(); // Update current tab index
                viewPager.setCurrentItem(tab.getPosition(), true);
                TextView textView = new TextView(mContext);
                // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so the size is
                // 16 sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, mContext.getResources().getDisplayMetrics()));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                textView.setText(tab.getText());
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns the unselected tab to its default look.
                tab.setCustomView((View) null);

            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);
        tabLayout.setTag(R.id.tab_layout, tabListener);

        // Links tab selection and page swipes in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }
    /**
     * Returns the scrolling list of the page in the selected tab, or null if the goods list has
     * not been bound since the last detach. The index comes from the last onTabSelected call.
     */
    public ChildRecyclerView getCurrentChildRecyclerView() {
        if (pagerAdapter != null) {
            HomeGoodsListFragment fragment = (HomeGoodsListFragment) pagerAdapter.getItem(currentTabIndex);
            return fragment.getRecyclerView();
        }
        return null;
    }
    /**
     * 根据前台类目查询商品并跳转搜索结果
     */
    private void searchGoodsByIds(List<String> frontMenuIds) {
        // Sends the ids as a JSON string. On success, the result's categoryIds and productIds
        // lists fill a new search; on error, nothing happens and no page opens.
        goodsService.getGoodsTags(JsonUtils.toJson(frontMenuIds), new IGoodsService.GoodsCallback<Map<String, List<String>>>() {
            @Override
            public void onError(Throwable throwable) {


            }

            @Override
            public void onSuccess(Map<String, List<String>> categoryMap) {
                SearchInfo searchInfo = new SearchInfo();
                searchInfo.setCategoryIds(categoryMap.get("categoryIds"));
                searchInfo.setGoodsIdList(categoryMap.get("productIds"));
                AppRouter.openGlobalSearchResult(searchInfo);
            }
        });
    }


    /**
     * 处理条目点击事件
     */
    private void handleItemClick(HomeData.ComponentsBean.ComponentDetailsBean componentDetail) {
        // 更具不同的跳转规则进行页面跳转
        SearchInfo searchInfo = null;

        // Search mode from app init data; only link type 1 uses it.
        int searchType = BaseApplication.getAppInitData().getSearchType();
        // Link types 0, 6 and 7 route and return at once. Types 1 to 5 build a search that opens
        // at the end, except type 1 under a nonzero search type, which hands off to the
        // asynchronous lookup. Unknown types do nothing.
        switch (DecimalUtils.toInt(componentDetail.getImageLinkType())) {
            case 0:
                AppRouter.openGoodsDetailsById(componentDetail.getGoodsId());
                return;
            case 1:
                if (searchType == 0) {
                    searchInfo = new SearchInfo();
                    searchInfo.setNavCategoryIds(componentDetail.getFrontMenuIds());
                } else {
                    searchGoodsByIds(componentDetail.getFrontMenuIds());
                    return;
                }
                break;
            case 2:
                searchInfo = new SearchInfo();
                searchInfo.setCategoryIds(componentDetail.getServerMenuIds());
                break;
            case 3:
                searchInfo = new SearchInfo();
                searchInfo.setBrandIds(componentDetail.getBrandIds());
                break;
            case 4:
                searchInfo = new SearchInfo();
                // Delivery type "2" goes with the fbt country list, and "1" below goes with the
                // fbm list.
                searchInfo.setDeliveryType("2");
                searchInfo.setCountryCodes(componentDetail.getFbtCountrys());
                break;
            case 5:
                searchInfo = new SearchInfo();
                searchInfo.setDeliveryType("1");
                searchInfo.setCountryCodes(componentDetail.getFbmCountrys());
                break;
            case 6:
                // 打开内嵌页面
                AppRouter.openWebView(new WebInfo("", componentDetail.getOuterLink()));
                return;
            case 7:
                // The outer link holds a numeric code here: 1 opens the coupon center, 2 the group
                // center, and any other value does nothing.
                if (DecimalUtils.toInt(componentDetail.getOuterLink()) == 1) {
                    AppRouter.openCouponCenter();
                } else if (DecimalUtils.toInt(componentDetail.getOuterLink()) == 2) {
                    AppRouter.openGroupCenter();
                }
                return;
            default:
                return;
        }
        AppRouter.openGlobalSearchResult(searchInfo);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clearing these makes the next attach build fresh tabs, titles and fragments instead of
        // reusing ones tied to the old list.
        pagerAdapter = null;
        titles = null;
    }
}
