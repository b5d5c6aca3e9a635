/*
 * Binds home-screen components into a multi-type RecyclerView. convert sends types 1 to 4 to a
 * banner carousel, an image with tappable hotspots, and a paged grid of three or two columns. Type
 * 100 has a registered layout, but convert has no branch for it, so such rows stay unbound. Banner
 * slides and hotspots pass taps to handleItemClick, which maps a detail's link type to a route or
 * a search. The adapter holds no state that changes from one bind to the next.
 */
package com.lanvozo.module_main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.entity.WebInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.WrapContentHeightViewPager;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.LogUtils;
import com.lanvozo.module_common.utils.RoundedImageLoader;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_main.entity.HomeData;
import com.lanvozo.module_main.ui.widget.ComponentGridPager;
import com.youth.banner.Banner;

import com.lanvozo.module_main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

/**
 * @描述 首页模块适配器
 */
public class HomeAdapter2 extends BaseMultiItemQuickAdapter<HomeData.ComponentsBean, BaseViewHolder> {
    /**
     * Measured once from the host activity at construction.
     */
    private int screenWidth; // 屏幕宽度
    /**
     * Used by searchGoodsByIds to fetch categories and products for front menu ids.
     */
    IGoodsService goodsService;
    /**
     * Host activity; searchGoodsByIds shows and hides its loading indicator.
     */
    private final BaseActivity baseFragment;

    public HomeAdapter2(BaseActivity baseFragment, @Nullable List<HomeData.ComponentsBean> data, IGoodsService goodsService) {
        super(data);
        this.baseFragment = baseFragment;
        this.goodsService = goodsService;
        screenWidth = ScreenUtils.getScreenWidth(baseFragment); // 获取屏幕宽度
        addItemType(1, R.layout.home_banner_view); // banner
        addItemType(2, R.layout.home_hot_zone); // 热区
        addItemType(3, R.layout.home_one_row_three_col); // 三格子平铺，走马灯模块
        // Type 4 reuses the three-column layout, and bindTwoColumnPager fills the same view ids
        // with two columns per page.
        addItemType(4, R.layout.home_one_row_three_col); // 二格子平铺，走马灯模块
        addItemType(100, R.layout.home_goods_list); // 商品列表

    }


    @Override
    protected void convert(BaseViewHolder helper, HomeData.ComponentsBean item) {
        // Start time for the bind duration, in milliseconds, which each branch logs.
        long currentTimeMillis1 = System.currentTimeMillis();

        switch (item.getItemType()) {
            case 1: // Banner轮播
                bindBanner(helper, item);
                LogUtils.error("HomeAdapter-bannerTime-" + (System.currentTimeMillis() - currentTimeMillis1));
                break;
            case 2: // 热区
                bindHotZone(helper, item);
                LogUtils.error("HomeAdapter-hotZoneTime-" + (System.currentTimeMillis() - currentTimeMillis1));
                break;
            case 3: // 三格子平铺
                bindThreeColumnPager(helper, item);
                LogUtils.error("HomeAdapter-threeTime-" + (System.currentTimeMillis() - currentTimeMillis1));
                break;
            case 4: // 二格子平铺
                bindTwoColumnPager(helper, item);
                LogUtils.error("HomeAdapter-twoTime-" + (System.currentTimeMillis() - currentTimeMillis1));
                break;
            // Other types, including 100, get no binding.
            default:
                break;
        }

    }

    // 处理Banner
    private void bindBanner(BaseViewHolder helper, HomeData.ComponentsBean item) {
        Banner banner = helper.getView(R.id.banner);
        // Slides advance every 3000 ms once autoplay starts.
        banner.setDelayTime(3000);

        List<HomeData.ComponentsBean.ComponentDetailsBean> bannerComponentDetails = item.getComponentDetails();
        List<String> imageUrls = extractImageUrls(bannerComponentDetails);
        setupBanner(banner, imageUrls, bannerComponentDetails);
    }

    /**
     * Everything is configured before start(), which loads the images. The click position indexes
     * componentDetails directly, which works because images holds one URL per detail in the same
     * order.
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
     * One URL per detail, in order and with nulls included, so banner positions match details.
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

        // The proportion is width over height. parseDouble throws on a null or non-numeric value,
        // and zero becomes 0.5 so the division below never divides by zero.
        double proportion = Double.parseDouble(item.getProportion()); // 获取接口中的修改热区的比例
        if (proportion == 0.0) {
            proportion = 0.5;
        }
        // A screen width of 1080 and a proportion of "2" give a 540 px area; the 0.5 fallback
        // gives 2160 px.
        double fHeight = DisplayUtils.getScreenWidth() / proportion;
        GlideUtils.loadImageWithSize(mContext, item.getImageUrl(), DisplayUtils.getScreenWidth(), (int) fHeight, ivBg);
        rlHotArea.setLayoutParams((new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) fHeight)));
        // 移除上次绑定时添加的热点
        for (int i = rlHotArea.getChildCount() - 1; i >= 0; i--) {
            // Only views whose tag equals "hot_spot", as set below, are removed, so the layout's
            // own children stay. Iterating backwards keeps the indices of children not yet visited
            // valid.
            if ("hot_spot".equals(rlHotArea.getChildAt(i).getTag())) {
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
            // Fractions map onto the area: at 1080 × 540, an areaWidth of 0.25 gives ceil(270) =
            // 270 px wide, and a positionY of 0.5 puts the top 270 px down.
            int hotY = (int) Math.ceil(DecimalUtils.toDouble(detail.getPositionY()) * fHeight);
            View view = new View(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(hotWidth, hotHeight);
            layoutParams.leftMargin = hotX;
            layoutParams.topMargin = hotY;
            view.setLayoutParams(layoutParams);
            // The marker lets the next bind of this recycled holder find and remove the hotspot.
            view.setTag("hot_spot");

            // The overlay view draws nothing; it exists only to catch taps for its detail.
            view.setOnClickListener(v -> handleItemClick(detail));
            rlHotArea.addView(view);
        }
    }


    private void bindThreeColumnPager(BaseViewHolder helper, HomeData.ComponentsBean item) {
        WrapContentHeightViewPager viewPager = helper.getView(R.id.view_pager);
        // Swiping is off unless effect is true, and the same flag shows the indicator below.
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
        // Attached after the pager has been handed its pages.
        sanExIndicator.setViewPager(viewPager);
        helper.setText(R.id.tv_title, item.getModuleTitle());
        helper.setGone(R.id.tv_title, DisplayUtils.isTrue(item.getModuleTitleDisplay()));
        helper.setGone(R.id.indicator, DisplayUtils.isTrue(item.getEffect()));
    }

    private void bindTwoColumnPager(BaseViewHolder helper, HomeData.ComponentsBean item) {
        WrapContentHeightViewPager viewPager = helper.getView(R.id.view_pager);
        // Works like the three-column binding with 2 per page, on the same view ids, since type 4
        // shares that layout.
        viewPager.setNoScroll(!DisplayUtils.isTrue(item.getEffect()));
        // 初始化分页组件
        new ComponentGridPager(
                mContext,
                viewPager,
                item.getComponentDetails(),
                2,
                ScreenUtils.getScreenWidth(mContext)
        );

        // 设置指示器
        CircleIndicator sanExIndicator = helper.getView(R.id.indicator);
        sanExIndicator.setViewPager(viewPager);
        helper.setText(R.id.tv_title, item.getModuleTitle());
        helper.setGone(R.id.tv_title, DisplayUtils.isTrue(item.getModuleTitleDisplay()));
        helper.setGone(R.id.indicator, DisplayUtils.isTrue(item.getEffect()));
    }


    /**
     * 处理条目点击事件
     */
    private void handleItemClick(HomeData.ComponentsBean.ComponentDetailsBean componentDetail) {
        // 更具不同的跳转规则进行页面跳转
        SearchInfo searchInfo = null;
        // Types 0, 6 and 7 route and return at once, and types 1 to 5 fill a search that opens at
        // the end. Type 1 always searches by navigation category here. Unknown types do nothing.
        switch (DecimalUtils.toInt(componentDetail.getImageLinkType())) {
            case 0:
                AppRouter.openGoodsDetailsById(componentDetail.getGoodsId());
                return;
            case 1:
                searchInfo = new SearchInfo();
                searchInfo.setNavCategoryIds(componentDetail.getFrontMenuIds());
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
                // The outer link holds a code here: 1 opens the coupon center, 2 the group center,
                // and any other value does nothing.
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


    /**
     * 根据前台类目查询商品并跳转搜索结果
     */
    private void searchGoodsByIds(List<String> frontMenuIds) {
        // Loading is shown before the request and hidden in both callbacks, so it clears whether
        // the call succeeds or fails.
        if (baseFragment != null) {
            baseFragment.showLoading();
        }
        goodsService.getGoodsTags(JsonUtils.toJson(frontMenuIds), new IGoodsService.GoodsCallback<Map<String, List<String>>>() {
            @Override
            public void onError(Throwable throwable) {
                if (baseFragment != null) {
                    baseFragment.hideLoading();
                }

            }

            @Override
            public void onSuccess(Map<String, List<String>> categoryMap) {
                if (baseFragment != null) {
                    baseFragment.hideLoading();
                }
                SearchInfo searchInfo = new SearchInfo();
                // The result's categoryIds and productIds lists become the search's categories and
                // goods ids; a missing key passes null to the setter.
                searchInfo.setCategoryIds(categoryMap.get("categoryIds"));
                searchInfo.setGoodsIdList(categoryMap.get("productIds"));
                AppRouter.openGlobalSearchResult(searchInfo);
            }
        });
    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Only delegates, since this adapter keeps no per-attach state to clear.
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
