/*
 * Binds the home page's component list, where each component's item type picks both its row layout
 * and its bind routine. The constructor registers types 1, 2, 3, 4 and 100 against their layouts,
 * and convert sends each row to the matching helper. The banner, hot-zone and image-link helpers
 * all send taps to jumpToDetail, which picks a destination from the component detail's link
 * fields. The three-column and two-column helpers build a child pager or RecyclerView adapter from
 * the same component details. Rows are recycled, so each helper first resets or reuses views left
 * over from an earlier bind.
 */
package com.lanvozo.module_main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.entity.WebInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.ui.widget.WrapContentHeightViewPager;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.RoundedImageLoader;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_main.entity.HomeData;
import com.lanvozo.module_main.ui.widget.ComponentGridPager;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import com.lanvozo.module_main.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.relex.circleindicator.CircleIndicator;

public class HomeAdapterB extends BaseMultiItemQuickAdapter<HomeData.ComponentsBean, BaseViewHolder> {
    private HomeGoodsListPagerAdapter bannerPlaceholder;
    private int selectedIndex = 0;
    private BaseActivity host;

    /**
     * The host activity is kept as given, and each addItemType call pairs a component item type
     * with the layout inflated for it; convert must handle the same set of numbers.
     */
    public HomeAdapterB(BaseActivity host, @Nullable List<HomeData.ComponentsBean> data) {
        super(data);
        this.host = host;

        addItemType(1, R.layout.home_banner_view);
        addItemType(2, R.layout.home_hot_zone);
        addItemType(3, R.layout.home_one_row_three_col);
        addItemType(4, R.layout.home_one_row_two_col);
        addItemType(100, R.layout.home_goods_list_plan_b);
    }

    /**
     * 获取轮播图列表
     *
     * @param entity 轮播图列表
     * @return 图片地址列表
     */
    private List<String> getImageUrls(List<HomeData.ComponentsBean.ComponentDetailsBean> entity) {
        List<String> imageUrls = new ArrayList<>();
        for (HomeData.ComponentsBean.ComponentDetailsBean bean : entity) {
            imageUrls.add(bean.getImageUrl());
        }
        return imageUrls;
    }

    /**
     * Routes a tap by the detail's imageLinkType: 0 and 1 open the goods page for goodsId, 6 opens
     * outerLink in a web view, and 7 reads outerLink as a number (1 opens the coupon center, 2 the
     * group center). Any other value, including a link type that DecimalUtils turns into an
     * unlisted number, does nothing. For example, type "7" with outerLink "2" opens the group
     * center.
     */
    private void jumpToDetail(HomeData.ComponentsBean.ComponentDetailsBean item) {
        int imageLinkType = DecimalUtils.toInt(item.getImageLinkType());
        switch (imageLinkType) {
            case 0:
            case 1:
                AppRouter.openGoodsDetailsById(item.getGoodsId());
                break;

            // 外部链接
            case 6:
                AppRouter.openWebView(new WebInfo("", item.getOuterLink()));
                break;

            // 活动跳转
            case 7:
                if (DecimalUtils.toInt(item.getOuterLink()) == 1) {
                    AppRouter.openCouponCenter();
                } else if (DecimalUtils.toInt(item.getOuterLink()) == 2) {
                    AppRouter.openGroupCenter();
                }
                break;
        }
    }

    /**
     * 设置轮播图
     */
    private void setupBanner(Banner banner, List<String> entity) {
        banner.isAutoPlay(true);
        banner.setImages(entity);
        banner.setImageLoader(new RoundedImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                AppRouter.openGoodsDetailsById("");
            }
        });
        banner.start();
    }

    /**
     * 展示轮播图
     */
    private void convertBanner(BaseViewHolder helper, HomeData.ComponentsBean item) {
        Banner banner = helper.getView(R.id.banner);
        List<String> imageUrls = getImageUrls(item.getComponentDetails());
        setupBanner(banner, imageUrls);
        final List<HomeData.ComponentsBean.ComponentDetailsBean> details = item.getComponentDetails();
        // Set after setupBanner so that taps are routed per slide through jumpToDetail.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                jumpToDetail(details.get(position));
            }
        });
    }

    /**
     * 添加TabLayout
     */
    private void convertTabs(BaseViewHolder helper, HomeData.ComponentsBean item) {
        TabLayout tabLayout = helper.getView(R.id.tab_layout);

        List<Category> entity = item.getCategoryList();
        List<String> tabTitles = new ArrayList<>();
        // Clearing the old tabs first keeps a recycled row from showing the previous bind's
        // categories twice.
        tabLayout.removeAllTabs();
        for (Category category : entity) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(category.getName());
            tabLayout.addTab(tab);
            tabTitles.add(category.getName());
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 展示热区样式
     */
    private void convertHotZone(BaseViewHolder helper, HomeData.ComponentsBean item) {
        ImageView ivBg = helper.getView(R.id.iv_bg);
        GlideUtils.loadImage(mContext, item.getImageUrl(), ivBg);

        RelativeLayout rlHotArea = helper.getView(R.id.rl_hot_area);
        List<HomeData.ComponentsBean.ComponentDetailsBean> entity = item.getComponentDetails();

        // All sizes are in AutoSize mm units turned into pixels, so the boxes scale with the
        // screen: 180 by 180 boxes, 50 from the top, with a left start of 30 and a step of 250.
        int width = AutoSizeUtils.mm2px(mContext, 180);
        int height = AutoSizeUtils.mm2px(mContext, 180);
        int marginLeft;
        int marginTop = AutoSizeUtils.mm2px(mContext, 50);
        marginLeft = AutoSizeUtils.mm2px(mContext, 30);
        int jump = AutoSizeUtils.mm2px(mContext, 250);

        // Only views tagged with R.id.rl_hot_area were added here, so this removes the previous
        // bind's boxes and keeps the layout's own children. Walking from the end keeps the indices
        // still to be visited valid after each removal.
        for (int i = rlHotArea.getChildCount() - 1; i >= 0; i--) {
            if (rlHotArea.getChildAt(i).getTag(R.id.rl_hot_area) != null) rlHotArea.removeViewAt(i);
        }
        for (final HomeData.ComponentsBean.ComponentDetailsBean data : entity) {
            // The step is added before the first box is placed, so boxes land at left margins of
            // 280, 530, 780 and so on, never at 30.
            marginLeft += jump;
            View v = new View(mContext);
            v.setBackgroundColor(mContext.getResources().getColor(R.color.theme));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.leftMargin = marginLeft;
            layoutParams.topMargin = marginTop;

            v.setLayoutParams(layoutParams);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToDetail(data);
                }
            });

            // This tag is what the cleanup loop above looks for on the next bind of this row.
            v.setTag(R.id.rl_hot_area, data);
            rlHotArea.addView(v);
        }
    }

    /**
     * 展示一行三列样式
     */
    private void convertViewPager(BaseViewHolder helper, HomeData.ComponentsBean item) {
        WrapContentHeightViewPager viewPager = helper.getView(R.id.view_pager);
        viewPager.setNoScroll(!DisplayUtils.isTrue(item.getEffect()));

        // The pager is given the view pager, the details, 3 items per row and the full screen
        // width.
        ComponentGridPager pager = new ComponentGridPager(mContext, viewPager, item.getComponentDetails(), 3, ScreenUtils.getScreenWidth(mContext));

        CircleIndicator indicator = helper.getView(R.id.indicator);
        indicator.setViewPager(viewPager);

        //设置标题
        helper.setText(R.id.tv_title, item.getModuleTitle());
        // With this library's setGone, true means visible, so the title shows only when
        // moduleTitleDisplay is true.
        helper.setGone(R.id.tv_title, DisplayUtils.isTrue(item.getModuleTitleDisplay()));
        helper.setGone(R.id.indicator, DisplayUtils.isTrue(item.getEffect()));

    }

    /**
     * 展示一行两列样式
     */
    private void convertOneRowTwoCol(BaseViewHolder helper, HomeData.ComponentsBean item) {
        GridItemSpacingDecoration itemDecoration = new GridItemSpacingDecoration(2, AutoSizeUtils.mm2px(mContext, 30), false);

        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Recycled rows keep their decorations, so the spacing is added only once; adding it on
        // each bind would stack the gaps.
        if (rvGoods.getItemDecorationCount() < 1) rvGoods.addItemDecoration(itemDecoration);
        BaseQuickAdapter<HomeData.ComponentsBean.ComponentDetailsBean, BaseViewHolder> adapter = new OneRowTwoColAdapter(item.getComponentDetails());
        rvGoods.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the child adapter, which was built from this same
                // details list, so the index matches.
                AppRouter.openGoodsDetailsById(item.getComponentDetails().get(position).getGoodsId());
            }
        });

        //标题
        helper.setText(R.id.tv_title, item.getModuleTitle());
        helper.setGone(R.id.tv_title, DisplayUtils.isTrue(item.getModuleTitleDisplay()));
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeData.ComponentsBean item) {

        // Item types with no case here are bound with no content.
        switch (item.getItemType()) {
            case 1://轮播图
                convertBanner(helper, item);
                break;
            case 2://热区
                convertHotZone(helper, item);
                break;
            case 3://三栏样式
                convertViewPager(helper, item);
                break;
            case 4://两栏样式
                convertOneRowTwoCol(helper, item);
                break;
            case 100://Tab
                convertTabs(helper, item);
                break;
        }
    }


}
