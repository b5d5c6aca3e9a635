/*
 * Binds each home-page module to a layout chosen by its integer item type: the constructor pairs
 * type numbers with layouts, and convert sends each item to the bind method for the same number.
 * Banner, hot-zone, image-grid, diamond and category modules build their views from the item's
 * detail list and style, and every tap goes through itemIntent, which routes by the detail's link
 * type. Goods and activity modules fetch data through the injected IGoodsService and fill nested
 * RecyclerViews inside the callback. Paging, nested adapters, filter state and category lists are
 * kept per module in maps keyed by the HomeDataV2 instance, so they outlive rebinding until
 * clearCaches. Running countdown timers are collected in one list that destroy cancels.
 */
package com.lanvozo.module_main.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.SearchRequestBuilder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.ActivityGoods;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.entity.Detail;
import com.lanvozo.module_common.entity.DrawLayoutInfo;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.HomeDataV2;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.SearchFilter;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.entity.WebInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.AdjustRCImageView;
import com.lanvozo.module_common.ui.widget.ActivityCountDownTimer;
import com.lanvozo.module_common.ui.widget.ColorSpaceItemDecoration;
import com.lanvozo.module_common.ui.widget.GridSpacingItemDecoration;
import com.lanvozo.module_common.utils.NumberUtils;
import com.lanvozo.module_common.utils.TimeUtils;
import com.lanvozo.module_common.utils.ViewStyleUtils;
import com.lanvozo.module_common.utils.RoundedCornerBannerLoader;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_common.utils.ImageLoadUtils;
import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_main.entity.FilterInfo;
import com.lanvozo.module_main.entity.PageInfo;
import com.lanvozo.module_main.ui.widget.SearchFilterPopup;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import com.lanvozo.module_main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页多类型模块 Adapter
 */
public class HomeAdapter3 extends BaseMultiItemQuickAdapter<HomeDataV2, BaseViewHolder> {

    /**
     * Host activity: it supplies the filter names, acts as the context for the filter popup and is
     * the target for hiding the soft keyboard.
     */
    private final BaseActivity activity;

    /**
     * Screen width from ScreenUtils, read once here and handed to the nested adapters; the diamond
     * and category grids divide it by their column count, and the activity grid halves it.
     */
    private final int mScreenWidth;
    /**
     * Paging state for each activity-goods module. It is created on first bind and then reused by
     * load-more and refreshActivity, so a page counter survives scrolling the row off and back on
     * screen.
     */
    private final HashMap<HomeDataV2, PageInfo> pageInfoMap = new HashMap<>();
    /**
     * Nested goods adapter for each activity-goods module. It is kept so pages already loaded stay
     * when the row is rebound, and its presence tells bindActivityGoodsSection that the first page
     * was already requested.
     */
    private final HashMap<HomeDataV2, ActivityGoodsBaseAdapter> activityAdapterMap = new HashMap<>();
    //商品筛选map 提供给侧滑筛选使用
    private final HashMap<HomeDataV2, FilterInfo> filterInfoMap = new HashMap<>();
    /**
     * Category list taken from the first refreshed page response of each module and handed to the
     * side drawer when the filter tab is tapped; it stays null for a module until that response
     * arrives.
     */
    private final HashMap<HomeDataV2, List<GoodsList.CategoryListBean>> categoryListMap = new HashMap<>();
    // 倒计时集合
    private final List<ActivityCountDownTimer> countDownTimers = new ArrayList<>();
    // 热区占位View集合 clear占位控件
    private final List<View> hotAreaViews = new ArrayList<>();

    // 商品筛选 类型
    private final String[] filterNames;
    /**
     * When true, activity-goods requests send cache=force_refresh instead of normal; it changes
     * only through setForceRefresh.
     */
    private boolean forceRefresh = false;

    /**
     * Goods backend; every network load in this adapter goes through it, and results come back
     * through its Callback interface.
     */
    private final IGoodsService goodsService;

    /**
     * Reads the filter names, keeps the collaborators and registers each module type with its
     * layout. Types 5 and 6 share the hot-zone layout, types 7, 8 and 9 share one list layout, and
     * types 2 and 4 share the horizontal grid layout, so the bind methods for a shared layout look
     * up the same view ids.
     */
    public HomeAdapter3(BaseActivity activity, @Nullable List<HomeDataV2> data, IGoodsService goodsService) {
        super(data);

        // The names come from a string array resource; their order defines the index that
        // updateSearchFilters marks as selected.
        filterNames = activity.getResources().getStringArray(R.array.search_filter);

        this.activity = activity;
        this.goodsService = goodsService;
        mScreenWidth = ScreenUtils.getScreenWidth(activity);
        this.addItemType(3, R.layout.home_banner_view_v2);
        this.addItemType(5, R.layout.home_hot_zone_v2);
        this.addItemType(4, R.layout.home_hor_grid_recyclerview);
        this.addItemType(11, R.layout.home_one_row_two_col);
        this.addItemType(12, R.layout.home_one_row_three_col_v2);
        this.addItemType(9, R.layout.home_recyclerview);
        this.addItemType(6, R.layout.home_hot_zone_v2);
        this.addItemType(7, R.layout.home_recyclerview);
        this.addItemType(8, R.layout.home_recyclerview);
        this.addItemType(2, R.layout.home_hor_grid_recyclerview);
        this.addItemType(21, R.layout.home_event_promotion);
        this.addItemType(17, R.layout.item_textview);
        this.addItemType(18, R.layout.item_rv_activity_goods);
    }

    // 轮播图片地址
    private List<String> imgUrlList(List<Detail> detailList) {
        // Collects each detail's link image URL in list order, so banner position i matches index
        // i of the detail list used by the click handler.
        List<String> imgUrl = new ArrayList<>();
        for (Detail detailBean : detailList) {
            imgUrl.add(detailBean.getLink().getImageLink());
        }
        return imgUrl;
    }

    //点击跳转
    private void itemIntent(int type, Detail detailBean) {
        // Parses the detail's link type with NumberUtils.toInt and hands the detail to one opener.
        // Type 0 and any value not listed do nothing.
        switch (NumberUtils.toInt(detailBean.getLink().getLinkType())) {
            case 0:
                break;
            case 1://关联跳转
                openDetailTarget(detailBean);
                break;
            case 2://商品类目列表页
                openSearchWithDetail(detailBean);
                break;
            case 3://内联/外链
                openRelationLink(detailBean);
                break;
            case 4://模板活动页面
                openTemplateActivity(detailBean);
                break;
            case 5://主题活动页面
                openTopicActivity(detailBean);
                break;
            default:
                break;
        }
    }

    //商品筛选方法
    private void onFilterTabClicked(int position, HomeDataV2 item, View tvAll) {
        // Filter state exists only after bindFilterBar has run for this item; without it the tap
        // is ignored.
        final FilterInfo filterInfo = filterInfoMap.get(item);
        if (filterInfo == null) {
            return;
        }
        // Position 0 is the "all" tab. When the previous tap was on sales, or the popup is marked
        // expanded, sales ordering is turned off and the list reloads. When "all" was already
        // selected and nothing is open, the sort popup opens instead.
        if (position == 0) {
            filterInfo.getIvExpand().setImageResource(R.drawable.ic_selected_down);
            if (!filterInfo.isPreviousSelectedAll() || filterInfo.isExpand()) {
                filterInfo.setSale(false);
                postFilterEvent(item);
            } else {
                showFilterPopup(item, filterInfo, tvAll);
            }
            // Set after the branch, so the next tap on "all" sees that this one was on "all".
            filterInfo.setPreviousSelectedAll(true);
        } else {
            // Any other position is treated as the sales tab: the arrow switches to its unselected
            // icon, sales ordering turns on and the list reloads through the event.
            filterInfo.getIvExpand().setImageResource(R.drawable.ic_unselected_down);
            filterInfo.setPreviousSelectedAll(false);
            filterInfo.setSale(true);
            postFilterEvent(item);
        }
        // Recolours the stored tab views so only the tapped index uses the theme colour. For
        // example, tapping position 1 colours the sales view with the theme and the "all" and
        // filter views with the content colour.
        for (int i = 0; i < filterInfo.getTextViews().size(); i++) {
            filterInfo.getTextViews().get(i).setTextColor(mContext.getResources().getColor(i == position ? R.color.theme : R.color.content));
        }
    }

    /**
     * Rebuilds the filter list in place from filterNames with exactly the given index selected.
     * With four names and position 2 the flags are false, false, true, false; a position outside
     * the range leaves every entry unselected.
     */
    private void updateSearchFilters(int selectedPosition, FilterInfo filterInfo) {
        filterInfo.getSearchFilterList().clear();
        for (int i = 0; i < filterNames.length; i++) {
            final SearchFilter searchFilter = new SearchFilter();
            searchFilter.setFilter(filterNames[i]);
            searchFilter.setSelected(i == selectedPosition);
            filterInfo.getSearchFilterList().add(searchFilter);
        }
    }

    /**
     * Applies the four corner radii from the style, each scaled by 3 and truncated to int, so a
     * radius of "4.5" becomes 13. It then loads the URL into the view. With a null style the view
     * keeps whatever radii it already has.
     */
    public static void loadStyledImage(Context context, HomeDataV2.HomeStyle style, String imgUrl, RCImageView imageView, int mScreenWidth) {
        if (style != null) {
            float topLeftRadiusFinal = 3 * NumberUtils.toFloat(style.getLeftTopRadius()); //左上圆角
            float bottomLeftRadiusFinal = 3 * NumberUtils.toFloat(style.getLeftBottomRadius()); //左下圆角
            float topRightRadiusFinal = 3 * NumberUtils.toFloat(style.getRightTopRadius()); //右上圆角
            float bottomRightRadiusFinal = 3 * NumberUtils.toFloat(style.getRightBottomRadius()); //右下圆角
            imageView.setTopLeftRadius((int) topLeftRadiusFinal);
            imageView.setTopRightRadius((int) topRightRadiusFinal);
            imageView.setBottomLeftRadius((int) bottomLeftRadiusFinal);
            imageView.setBottomRightRadius((int) bottomRightRadiusFinal);
        }
        ImageLoadUtils.loadImage(context, imgUrl, imageView);
    }

    // 左右间距与底部间距, justLeft 为 true 时保留原有左右间距
    private void applyPadding(View itemView, HomeDataV2 item, boolean justLeft) {
        // The style is read without a null check, so every module passed here must carry one.
        HomeDataV2.HomeStyle style = item.getStyle();
        int leftPadding = itemView.getPaddingLeft();
        int rightPadding = itemView.getPaddingRight();
        // When justLeft is false, both horizontal paddings come from the left gap, which keeps the
        // module symmetric. A left gap of "10" gives 30 on each side before mm2px converts it.
        if (!justLeft) {
            leftPadding = 3 * NumberUtils.toInt(style.getLeftGap());
            rightPadding = 3 * NumberUtils.toInt(style.getLeftGap());
        }
        final int bottomPadding = 3 * NumberUtils.toInt(style.getLowerGap());
        // Top padding is always set to 0. The bottom gap uses the same ×3 scale as the sides.
        itemView.setPadding(AutoSizeUtils.mm2px(mContext, leftPadding), 0,
                AutoSizeUtils.mm2px(mContext, rightPadding), AutoSizeUtils.mm2px(mContext, bottomPadding));
    }

    // 商品列表
    private void loadGoodsForType(final BaseViewHolder holder, final HomeDataV2 item, final int type) {

        // The set drops ids repeated across details, so each product is requested once. The
        // HashSet does not keep detail order, so the request's id order can differ from it.
        Set<String> goodsIds = new HashSet<>();
        for (Detail detailBean : item.getDetailList()) {
            if (!detailBean.getGoodsIds().isEmpty()) {
                goodsIds.addAll(detailBean.getGoodsIds());
            }
        }
        SearchInfo searchInfo = new SearchInfo();
        searchInfo.setProductIds(new ArrayList<>(goodsIds));

        // The request runs asynchronously, so the row keeps its inflated content until the
        // callback binds the goods.
        goodsService.searchGoods(SearchRequestBuilder.build(searchInfo),
                new IGoodsService.Callback<GoodsList>() {
                    @Override
                    public void onSuccess(GoodsList goodsList) {
                        // The holder may have been recycled for another module before the response
                        // arrives. Comparing the item now at the holder's position, adjusted for
                        // header views, with the captured item drops such responses.
                        if (getItem(holder.getAdapterPosition() - getHeaderLayoutCount()) != item) {
                            return;
                        }
                        // Type 2 comes from module 11 and type 3 from module 12; any other value
                        // binds nothing.
                        if (type == 2) {
                            bindTwoGoodsRow(holder, item, goodsList);
                        } else if (type == 3) {
                            bindThreeGoodsRow(holder, item, goodsList);
                        }
                    }

                    // A failure leaves the row as it was inflated.
                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    // 活动商品列表
    private void bindCountdownGoods(BaseViewHolder holder, HomeDataV2 item, ActivityGoods ag) {
        // Keeps the layout's own side padding and applies only the bottom gap from the style.
        applyPadding(holder.itemView, item, true);
        holder.setBackgroundColor(R.id.ll_title, ViewStyleUtils.parseColor(item.getStyle().getBaseColor()));
        final HomeDataV2.HomeDataConfig.ConfigValue imageSwitch = item.getConfig().getShowTitle();
        // The title shows only when its switch is on and its name is non-empty.
        boolean show = ViewStyleUtils.isDisplay(imageSwitch.getDisplay()) && !TextUtils.isEmpty(imageSwitch.getName());
        holder.setGone(R.id.tv_title, show);
        holder.setText(R.id.tv_title, imageSwitch.getName());
        holder.setTextColor(R.id.tv_title, ViewStyleUtils.parseColorOrDefault(imageSwitch.getFontColor(), R.color.titleLarge));
        final HomeDataV2.HomeDataConfig.ConfigValue imageSwitchTwo = item.getConfig().getCountdownComponent();

        // The remaining-time block starts hidden; only a cycle-type-1 activity shows it again
        // further down.
        holder.setGone(R.id.ll_remaining_time, false);
        holder.setTextColor(R.id.tv_remaining_time_title, ViewStyleUtils.parseColorOrDefault(imageSwitchTwo.getFontColor(), R.color.content));
        holder.setTextColor(R.id.tv_remaining_time, ViewStyleUtils.parseColorOrDefault(imageSwitchTwo.getFontColor(), R.color.content));

        final TextView countdown = holder.getView(R.id.tv_remaining_time);
        // A timer from an earlier bind of this holder is kept in the TextView's tag. It is
        // cancelled, released and removed from the shared list, so a recycled row never has two
        // timers writing to one TextView.
        CountDownTimer oldTimer = (CountDownTimer) countdown.getTag();
        if (oldTimer != null) {
            countDownTimers.remove(oldTimer);
            oldTimer.cancel();
            ((ActivityCountDownTimer) oldTimer).release();
            countdown.setTag(null);
        }

        // Visibility and wrap-content height are restored first, because an earlier bind of this
        // holder may have collapsed the row.
        holder.itemView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // A null response stops after the title and header styling, with no goods bound.
        if (ag == null) {
            return;
        }
        // An activity flagged as hidden, or one with no items, collapses the row to GONE with a
        // height of 0.
        if (!ag.isShow() || ag.getQueryResultDTO().getItems().isEmpty()) {
            holder.itemView.setVisibility(View.GONE);
            params.height = 0;
            return;
        }

        // 倒计时
        if (ag.getDmsCountsActivityDTO() != null) {
            ActivityGoods.ActivityDetails activityDetails = ag.getDmsCountsActivityDTO();
            // Only cycle type "1" gets a running countdown. TimeUtils computes the remaining time
            // from the activity end time and the current time.
            if ("1".equals(activityDetails.getCycleType())) {
                holder.setGone(R.id.ll_remaining_time,
                        ViewStyleUtils.isDisplay(imageSwitchTwo.getDisplay()));
                long diffEndTime = TimeUtils.getTimeDifference(activityDetails.getEndActivityTime(), TimeUtils.getCurrentTime(), 1);
                final ActivityCountDownTimer countDownTimerFinal = new ActivityCountDownTimer(countdown, diffEndTime, false);
                // The tag holds the value returned by start(); the next bind casts it back to
                // CountDownTimer so it can be cancelled.
                countdown.setTag(countDownTimerFinal.start());
                countDownTimers.add(countDownTimerFinal);
            }
        }

        // tv_more 查看更多
        HomeDataV2.HomeDataConfig.ConfigValue imageMore = item.getConfig().getMoreButton();
        // The "more" button follows its own display switch and font colour, independent of the
        // title.
        holder.setGone(R.id.tv_more, ViewStyleUtils.isDisplay(imageMore.getDisplay()));
        holder.setTextColor(R.id.tv_more, ViewStyleUtils.parseColorOrDefault(imageMore.getFontColor(), R.color.titleLarge));
        holder.getView(R.id.tv_more).setOnClickListener(v -> {
            SearchInfo searchInfo = new SearchInfo();
            // Opens the template page using the first detail's discount id and template type "5",
            // the same pair openTemplateActivity sends.
            searchInfo.setTemplateID(item.getDetailList().get(0).getDiscountID());
            searchInfo.setTemplateType("5");
            AppRouter.toTemplateActivity(searchInfo);
        });

        // rcy_goods 商品
        final RecyclerView recyclerView3 = holder.getView(R.id.rcy_goods);
        recyclerView3.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // The spacing decoration is added only once, because the holder's RecyclerView keeps its
        // decorations across rebinds and each extra one would add another 30 mm gap.
        if (recyclerView3.getItemDecorationCount() < 1) {
            recyclerView3.addItemDecoration(new ColorSpaceItemDecoration(RecyclerView.HORIZONTAL,
                    mContext.getResources().getColor(R.color.transparent), AutoSizeUtils.mm2px(mContext, 30)));
        }
        final List<GoodsList.ItemsBean> goods = ag.getQueryResultDTO().getItems();
        // Shows at most the first three goods, copied into a new list; five items give items 0 to
        // 2, and two items give both.
        List<GoodsList.ItemsBean> glGoods = new ArrayList<>(goods.size() > 3 ? goods.subList(0, 3) : goods);
        OneRowThreeColV2Adapter adapter = new OneRowThreeColV2Adapter(mScreenWidth, glGoods, item.getConfig(), true, true);
        recyclerView3.setAdapter(adapter);

    }

    /**
     * Fills the horizontal three-column goods row from the search result and applies the
     * configured title. In this adapter it is called from the loadGoodsForType callback after the
     * check that the holder still shows this item.
     */
    private void bindThreeGoodsRow(BaseViewHolder holder, HomeDataV2 item, GoodsList goodsList) {
        applyPadding(holder.itemView, item, true);
        final RecyclerView recyclerView4 = holder.getView(R.id.rv_three_goods);
        recyclerView4.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        if (recyclerView4.getItemDecorationCount() < 1) {
            recyclerView4.addItemDecoration(new ColorSpaceItemDecoration(RecyclerView.HORIZONTAL,
                    mContext.getResources().getColor(R.color.transparent), AutoSizeUtils.mm2px(mContext, 30)));
        }
        // Unlike the countdown row, every returned item is shown here, with no limit of three.
        OneRowThreeColV2Adapter adapter = new OneRowThreeColV2Adapter(mScreenWidth, goodsList.getItems(), item.getConfig(), false);
        recyclerView4.setAdapter(adapter);

        final HomeDataV2.HomeDataConfig.ConfigValue imageSwitch2 = item.getConfig().getShowTitle();
        holder.setText(R.id.tv_three_title, imageSwitch2.getName());
        holder.setGone(R.id.tv_three_title, ViewStyleUtils.isDisplay(imageSwitch2.getDisplay()));
    }

    //改变加载更多状态
    private void updateLoadMoreState(ActivityGoods ag, ActivityGoodsBaseAdapter adapter) {
        // A non-empty page completes the current load-more, so scrolling can trigger the next one.
        // An empty page ends paging, and the true argument tells the adapter to hide its end
        // footer.
        if (!ag.getQueryResultDTO().getItems().isEmpty()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    //跳转模板活动页面
    private void openTemplateActivity(Detail detailBean) {
        // An empty discount id means there is no target, so nothing opens.
        if (!TextUtils.isEmpty(detailBean.getDiscountID())) {
            SearchInfo searchInfo = new SearchInfo();
            searchInfo.setTemplateID(detailBean.getDiscountID());
            searchInfo.setTemplateType("5");
            AppRouter.toTemplateActivity(searchInfo);
        }
    }

    /**
     * 筛选popupWindow
     */
    private void showFilterPopup(HomeDataV2 item, FilterInfo filterInfo, View tabView) {
        // Reuses a popup stored in FilterInfo and hands it the current filter list. Otherwise it
        // creates a new popup bound to that list and gives it the selection handler.
        SearchFilterPopup popup = filterInfo.getFilterPop();
        if (popup == null) {
            popup = new SearchFilterPopup(activity, filterInfo.getSearchFilterList());
            final SearchFilterPopup finalPopup = popup;
            // Choosing an entry closes the popup, stores the position, moves the selected flag to
            // that entry and posts a non-sales filter event so the goods list reloads.
            popup.setOnFilterSelectedListener(((filter, position) -> {
                finalPopup.dismiss();
                filterInfo.setSelectedFilter(position);
                updateSearchFilters(position, filterInfo);
                filterInfo.setSale(false);
                postFilterEvent(item);
            }));
        } else {
            popup.setFilterList(filterInfo.getSearchFilterList());
        }

        // The arrow turns 180 degrees while the popup is open. The dismiss listener turns it back
        // and clears the expanded flag that onFilterTabClicked reads.
        filterInfo.getIvExpand().animate().rotation(180).setDuration(200).start();
        popup.showAsDropDown(tabView);
        popup.setOnDismissListener(() -> {
            filterInfo.setExpand(false);
            filterInfo.getIvExpand().animate().rotation(0).setDuration(200).start();
        });
    }

    // 活动商品分页查询
    private void loadActivityPage(final HomeDataV2 item, PageInfo pageInfo, ActivityGoodsBaseAdapter adapter) {

        // The page index comes from PageInfo and the page size is fixed at 30 items.
        final SearchInfo searchInfo = new SearchInfo();
        searchInfo.setActivityId(item.getTemplateID());
        searchInfo.setPageIndex(pageInfo.getPage() + "");
        searchInfo.setPageSize("30");

        // Drawer filters and sort order from the module's FilterInfo are copied onto the request.
        // The user id is added only inside this branch, so a module with no filter search info
        // sends none.
        final FilterInfo filterInfo = filterInfoMap.get(item);
        if (filterInfo != null) {
            final SearchInfo filterSearchInfo = filterInfo.getSearchInfo();
            if (filterSearchInfo != null) {
                searchInfo.setDeliveryType(filterSearchInfo.getDeliveryType());
                searchInfo.setAvailable(filterSearchInfo.getAvailable());
                searchInfo.setOverseas(filterSearchInfo.getOverseas());
                searchInfo.setCategoryNameList(filterSearchInfo.getCategoryNameList());
                searchInfo.setQueryMinPrice(filterSearchInfo.getQueryMinPrice());
                searchInfo.setQueryMaxPrice(filterSearchInfo.getQueryMaxPrice());
                // 排序条件
                searchInfo.setSortMap(filterSearchInfo.getSortMap());
                if (BaseApplication.isLogin() && BaseApplication.getUserInfo() != null) {
                    searchInfo.setUserId(String.valueOf(BaseApplication.getUserInfo().getId()));
                }
            }
        }
        HashMap<String, String> params = new HashMap<>();
        // Lets a caller bypass the server cache after setForceRefresh(true); the value is read at
        // request time, not at bind time.
        params.put("cache", forceRefresh ? "force_refresh" : "normal");
        goodsService.getActivityGoods(
                SearchRequestBuilder.build(searchInfo),
                params,
                new IGoodsService.Callback<ActivityGoods>() {
                    @Override
                    public void onSuccess(ActivityGoods ag) {
                        // On a refresh the old items are removed before the new ones are added, so
                        // the list is replaced rather than extended. The category list is stored
                        // only the first time one is seen for the module.
                        if (pageInfo.isRefresh()) {// 清空重复加载数据
                            adapter.getData().clear();
                            if (categoryListMap.get(item) == null) {
                                categoryListMap.put(item, ag.getQueryResultDTO().getCategoryList());
                            }
                            pageInfo.setRefresh(false);
                        }
                        // Appends this page and then updates the load-more footer, which decides
                        // whether scrolling may request another page.
                        adapter.addData(ag.getQueryResultDTO().getItems());
                        updateLoadMoreState(ag, adapter);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed load-more rolls the page counter back, because the listener
                        // raised it before the request. If page 2 fails it returns to 1, and the
                        // next attempt asks for 2 again. On a refresh the counter is left
                        // unchanged.
                        if (!pageInfo.isRefresh()) {
                            pageInfo.setPage(pageInfo.getPage() - 1);
                        }
                        adapter.loadMoreFail();
                    }
                });
    }


    //打开url
    private void openUrlIfHttp(String url) {
        // Only http and https addresses are opened, through an ACTION_VIEW intent; any other
        // scheme is ignored.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            mContext.startActivity(intent);
        }
    }

    /**
     * Styles the countdown bar, then fetches the activity to choose between a day count, a live
     * timer and the always-valid label. This is the binder for module type 17.
     */
    private void bindCountdownTimer(BaseViewHolder holder, HomeDataV2 item) {
        applyPadding(holder.itemView, item, true);

        final HomeDataV2.HomeStyle style = item.getStyle();

        // Height is the style height times 2.8, truncated to pixels, so "50" gives 140. A zero or
        // negative result falls back to 40 dp.
        final int layoutHeightMm = (int) (2.8F * NumberUtils.toInt(style.getHeight()));
        final int finalHeight = layoutHeightMm > 0 ? layoutHeightMm : ViewStyleUtils.dp2px(40F);

        final TextView countdown = holder.getView(R.id.tv_time_countdown);
        countdown.setBackgroundColor(ViewStyleUtils.parseColorOrDefault(style.getBaseColor(), R.color.bg_d7d7d7));
        countdown.setTextColor(ViewStyleUtils.parseColorOrDefault(style.getFontColor(), R.color.content));
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finalHeight);
        countdown.setLayoutParams(params);
        // Stops the timer left in the tag by an earlier bind and removes it, so a recycled holder
        // does not keep counting the previous activity.
        CountDownTimer oldTimer = (CountDownTimer) countdown.getTag();
        if (oldTimer != null) {
            countDownTimers.remove(oldTimer);
            oldTimer.cancel();
            ((ActivityCountDownTimer) oldTimer).release();
            countdown.setTag(null);
        }

        final SearchInfo searchInfo = new SearchInfo();
        searchInfo.setActivityId(item.getTemplateID());
        if (BaseApplication.isLogin() && BaseApplication.getUserInfo() != null) {
            searchInfo.setUserId(String.valueOf(BaseApplication.getUserInfo().getId()));
        }

        // No cache parameters are sent here, so forceRefresh has no effect on this request.
        goodsService.getActivityGoods(
                SearchRequestBuilder.build(searchInfo),
                null,
                new IGoodsService.Callback<ActivityGoods>() {
                    @Override
                    public void onSuccess(ActivityGoods ag) {
                        // Checked again inside the callback because another response for this same
                        // TextView may have started a timer after the bind, for example when the
                        // holder was bound twice before either response arrived.
                        CountDownTimer previousTimer = (CountDownTimer) countdown.getTag();
                        if (previousTimer != null) {
                            countDownTimers.remove(previousTimer);
                            previousTimer.cancel();
                            ((ActivityCountDownTimer) previousTimer).release();
                            countdown.setTag(null);
                        }

                        if (ag.getDmsCountsActivityDTO() == null) {
                            return;
                        }
                        ActivityGoods.ActivityDetails activityDetails = ag.getDmsCountsActivityDTO();
                        if ("1".equals(activityDetails.getCycleType())) {
                            long diffEndTime = TimeUtils.getTimeDifference(activityDetails.getEndActivityTime(), TimeUtils.getCurrentTime(), 1);
                            // Integer division gives whole days. With 3 days and 5 hours left the
                            // bar shows a static 3-day text; with less than a day the result is 0
                            // and a live timer starts instead.
                            long diffEndTimeDays = diffEndTime / 1000 / 60 / 60 / 24; //剩余天数
                            if (diffEndTimeDays > 0) {
                                String dayMsg = ViewStyleUtils.getString(mContext, R.string.remaining_time) + " " + diffEndTimeDays + ViewStyleUtils.getString(mContext, R.string.d);
                                countdown.setText(dayMsg);
                            } else {
                                final ActivityCountDownTimer countDownTimerFinal = new ActivityCountDownTimer(countdown,
                                        diffEndTime);
                                countdown.setTag(countDownTimerFinal.start());
                                countDownTimers.add(countDownTimerFinal);
                            }
                        } else {
                            // Any cycle type other than "1" shows a fixed always-valid text with
                            // no timer.
                            countdown.setText(R.string.activity_time_always_valid);
                        }
                    }

                    // A failure leaves the styled bar showing whatever text it already had.
                    @Override
                    public void onError(Throwable throwable) {
                    }

                });
    }

    /**
     * Fills the horizontal two-column goods row. The sales-label and evaluation-label switches
     * from config decide what the nested adapter shows on each item.
     */
    private void bindTwoGoodsRow(BaseViewHolder holder, HomeDataV2 item, GoodsList goodsList) {
        applyPadding(holder.itemView, item, true);
        final RecyclerView recyclerView = holder.getView(R.id.rv_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(new ColorSpaceItemDecoration(RecyclerView.HORIZONTAL, mContext.getResources().getColor(R.color.transparent),
                    AutoSizeUtils.mm2px(mContext, 30)));
        }
        final HomeDataV2.HomeDataConfig config = item.getConfig();
        final OneRowTwoColV2Adapter adapter = new OneRowTwoColV2Adapter(mScreenWidth, goodsList.getItems(),
                ViewStyleUtils.isDisplay(config.getSalesLabel().getDisplay()), ViewStyleUtils.isDisplay(config.getEvaluationLabel().getDisplay()));
        recyclerView.setAdapter(adapter);
        // Clicks read from goodsList by position, the same list the adapter was given. Activity
        // goods open details with their activity id; other goods open by product id alone.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            GoodsList.ItemsBean itemsBean = goodsList.getItems().get(position);
            if (itemsBean.isActivity()) {
                AppRouter.openGoodsDetails(itemsBean.getProductId(), itemsBean.getActivityInfo().getActivityId());
            } else {
                AppRouter.openGoodsDetailsById(itemsBean.getProductId());
            }
        });

        final HomeDataV2.HomeDataConfig.ConfigValue imageSwitch = item.getConfig().getShowTitle();
        holder.setText(R.id.tv_title, imageSwitch.getName());
        holder.setGone(R.id.tv_title, ViewStyleUtils.isDisplay(imageSwitch.getDisplay()));
    }

    //启动活动类型
    private void openRelationLink(Detail detailBean) {
        // Relation type 7 compares the link address with known in-app routes, and an unrecognised
        // address does nothing. Type 8 sends it to openUrlIfHttp. Every other type is ignored.
        int relationType = NumberUtils.toInt(detailBean.getLink().getRelationTypes());
        String linkAddress = detailBean.getLink().getLinkAddress();
        switch (relationType) {
            case 7://内联
                if ("/me/coupon/center".equals(linkAddress)) {//领取优惠券
                    AppRouter.toCouponCenter();
                } else if ("/home/spellGroup".equals(linkAddress)) {//拼团
                    // Group buy and invite need a logged-in user; otherwise the user is sent to
                    // login or registration with argument 2.
                    if (BaseApplication.isLogin()) {
                        AppRouter.toGroupBuy();
                    } else {
                        AppRouter.toLogin(2);
                    }
                } else if ("/me/invite".equals(linkAddress)) {//邀请好友
                    if (BaseApplication.isLogin()) {
                        AppRouter.toInviteFriends();
                    } else {
                        // Posted as sticky before registration opens, so the page that starts
                        // later can still receive the event when it subscribes.
                        EventBus.getDefault().postSticky(new MessageEvent("register_success_invite")); //邀请好友注册login页面使用
                        AppRouter.toRegister(2);
                    }
                }
                break;
            case 8://外链
                openUrlIfHttp(linkAddress);
                break;
        }
    }

    // 发送事件总线，触发商品方法排序
    private void postFilterEvent(HomeDataV2 item) {
        // The module itself is the payload, so a receiver can find the module's FilterInfo through
        // getFilterInfoMap.
        EventBus.getDefault().post(new MessageEvent("activity_goods_filter", item));
    }

    // 侧滑筛选
    private void bindFilterBar(final BaseViewHolder holder, final HomeDataV2 item) {
        final View tabAll = holder.getView(R.id.ll_all);
        final TextView tvAll = holder.getView(R.id.tv_all);
        final TextView tvSale = holder.getView(R.id.tv_sale);
        final TextView tvFilter = holder.getView(R.id.tv_filtrate);
        final ImageView ivExpand = holder.getView(R.id.iv_expand);
        // FilterInfo is created on the first bind and then kept for the module. The view list
        // order is all, sales, filter, which matches positions 0 and 1 in onFilterTabClicked and
        // the recolouring loop.
        FilterInfo filterInfo = filterInfoMap.get(item);
        if (filterInfo == null) {
            List<TextView> textViews = new ArrayList<>();
            textViews.add(tvAll);
            textViews.add(tvSale);
            textViews.add(tvFilter);
            filterInfo = new FilterInfo(false, false, true, ivExpand, textViews);
            filterInfoMap.put(item, filterInfo);
        }

        // Every bind resets the filter list so that entry 0 is selected.
        updateSearchFilters(0, filterInfo);

        View.OnClickListener listener = v -> {
            // The keyboard is hidden before any tab action, so it does not cover the popup or the
            // drawer.
            KeyboardUtils.hideSoftInput(activity);
            final int vId = v.getId();
            if (vId == R.id.ll_all) {
                // The whole tab bar, fbl_tab, is passed as the anchor the popup drops down from.
                onFilterTabClicked(0, item, holder.getView(R.id.fbl_tab));
            } else if (vId == R.id.tv_sale) {
                onFilterTabClicked(1, item, holder.getView(R.id.fbl_tab));
            } else if (vId == R.id.tv_filtrate) {
                //展开滑动侧框
                DrawLayoutInfo drawLayoutInfo = new DrawLayoutInfo();
                drawLayoutInfo.setItem(item);
                drawLayoutInfo.setOpen(true);
                drawLayoutInfo.setCategoryList(categoryListMap.get(item));
                EventBus.getDefault().post(new MessageEvent("drawer_layout", drawLayoutInfo));
            } else if (vId == R.id.tv_determine) {
                final DrawLayoutInfo drawLayoutInfo = new DrawLayoutInfo();
                drawLayoutInfo.setOpen(false);
                EventBus.getDefault().post(new MessageEvent("drawer_layout", false));
            }
        };
        tabAll.setOnClickListener(listener);
        tvSale.setOnClickListener(listener);
        tvFilter.setOnClickListener(listener);

    }

    private void openDetailTarget(Detail detailBean) {
        // Relation type 1 opens the first goods id together with the detail's discount id. Type 7
        // opens the address in the in-app web view, type 8 hands it to openUrlIfHttp, and any
        // other type becomes a search.
        int relationTypes = NumberUtils.toInt(detailBean.getLink().getRelationTypes());
        // 具体商品
        if (relationTypes == 1) {
            // A type-1 link with no goods ids does nothing.
            if (detailBean.getGoodsIds().isEmpty()) {
                return;
            }
            AppRouter.openGoodsDetails(detailBean.getGoodsIds().get(0), detailBean.getDiscountID());
        } else if (relationTypes == 7) {// 内联
            AppRouter.toWeb(new WebInfo("", detailBean.getLink().getLinkAddress()));
        } else if (relationTypes == 8) {// 外链
            openUrlIfHttp(detailBean.getLink().getLinkAddress());
        } else {
            // Only one search field is filled for each type: 2 sets front categories, 3 back
            // categories, 4 brands and 5 the first shop. Any other type searches with an empty
            // SearchInfo.
            SearchInfo searchInfo = new SearchInfo();
            // 前台类目
            if (relationTypes == 2) {
                searchInfo.setNavCategoryIds(detailBean.getFrontCategoryIds());
            }
            // 后台类目
            if (relationTypes == 3) {
                searchInfo.setCategoryIds(detailBean.getBackCategoryIds());
            }
            // 品牌
            if (relationTypes == 4) {
                searchInfo.setBrandIds(detailBean.getBrandIds());
            }

            // 店铺
            if (relationTypes == 5) {
                // An empty shop list leaves the shop id null.
                searchInfo.setShopId(detailBean.getShopIds().isEmpty() ? null : detailBean.getShopIds().get(0));
            }
            AppRouter.toSearchResult(searchInfo);
        }
    }

    // 全部活动商品
    private void bindActivityGoodsSection(BaseViewHolder holder, HomeDataV2 item) {
        // The filter bar is set up first, so a later tab tap finds this module's FilterInfo.
        bindFilterBar(holder, item);
        PageInfo pageInfo = pageInfoMap.get(item);
        if (pageInfo == null) {
            pageInfo = new PageInfo();
            pageInfoMap.put(item, pageInfo);
        }
        applyPadding(holder.itemView, item, true);
        View fblTab = holder.getView(R.id.fbl_tab);
        // The sort and filter bar shows only when the sort component switch is on.
        fblTab.setVisibility(ViewStyleUtils.isDisplay(item.getConfig().getSortComponent().getDisplay()) ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = holder.getView(R.id.rv_activity_goods);
        recyclerView.setBackgroundColor(ViewStyleUtils.parseColorOrDefault(item.getStyle().getBaseColor(), R.color.transparent));
        ActivityGoodsBaseAdapter adapter = activityAdapterMap.get(item);
        // firstBind is true only when no adapter exists for this module, which happens on the
        // first bind or after clearCaches. Only then is a first page requested, so scrolling the
        // row back into view does not reload it.
        final boolean firstBind = adapter == null;
        if (adapter == null) {
            // 移除最后一个分割线
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(recyclerView.getItemDecorationCount() - 1);
            }
            // Display type "0" gives a single-column list with 30 mm padding. Any other value
            // gives a two-column staggered grid whose cells are half the screen width.
            boolean isListMode = "0".equals(item.getStyle().getDisplayType());
            if (isListMode) {
                int padding = AutoSizeUtils.mm2px(mContext, 30);
                recyclerView.setPadding(padding, padding, padding, 0);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.addItemDecoration(new ColorSpaceItemDecoration(RecyclerView.VERTICAL, mContext.getResources().getColor(R.color.transparent),
                        AutoSizeUtils.mm2px(mContext, 30), false));
                adapter = new ActivityGoodsAdapter(new ArrayList<>());
            } else {
                recyclerView.setPadding(0, 0, 0, 0);
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(mContext, AutoSizeUtils.mm2px(mContext, 30), 2));
                adapter = new ActivityGoodsOneRowTwoColAdapter(mScreenWidth / 2, new ArrayList<>());
            }

            // The empty view appears while the adapter holds no items, for example before the
            // first page arrives or after an empty page.
            adapter.setEmptyView(View.inflate(mContext, R.layout.empty_view, null));
            activityAdapterMap.put(item, adapter);
            final PageInfo finalPageInfo = pageInfo;
            final ActivityGoodsBaseAdapter finalAdapter = adapter;
            // Each load-more raises the page before loading; loadActivityPage lowers it again if
            // the request fails.
            adapter.setOnLoadMoreListener(() -> {
                finalPageInfo.setPage(finalPageInfo.getPage() + 1);
                loadActivityPage(item, finalPageInfo, finalAdapter);
            }, recyclerView);
        }
        // The cached adapter and the current config are attached on every bind, so a rebound
        // holder shows the module's loaded items at once.
        recyclerView.setAdapter(adapter);
        adapter.setConfig(item.getConfig());
        // 加载商品列表
        if (firstBind) {
            loadActivityPage(item, pageInfo, adapter);
        }
    }

    private void openSearchWithDetail(Detail detailBean) {
        // Builds one search from all of the detail's criteria together: goods ids plus ids mapped
        // from front categories, back categories plus those mapped from front categories, brands,
        // the first shop and area codes.
        SearchInfo info = new SearchInfo();
        // Delivery type is set only when it is present, leaving the SearchInfo default otherwise.
        if (!TextUtils.isEmpty(detailBean.getDeliveryType())) {
            info.setDeliveryType(detailBean.getDeliveryType());
        }
        List<String> product = new ArrayList<>();
        product.addAll(detailBean.getGoodsIds());
        product.addAll(detailBean.getFrontCategoryIdsToGoodsIds());
        info.setProductIds(product); //商品
        List<String> categoryIds = new ArrayList<>();
        categoryIds.addAll(detailBean.getFrontCategoryIdsToBackCategoryIds());
        categoryIds.addAll(detailBean.getBackCategoryIds());
        info.setCategoryIds(categoryIds);
        info.setBrandIds(detailBean.getBrandIds());
        // An empty shop list sends a null shop id.
        info.setShopId(detailBean.getShopIds().isEmpty() ? null : detailBean.getShopIds().get(0)); //店铺
        info.setCountryCodes(detailBean.getAreaCodes());
        AppRouter.toSearchResult(info);
    }

    private void bindBannerView(BaseViewHolder holder, HomeDataV2 item) {
        applyPadding(holder.itemView, item, false);

        final HomeDataV2.HomeStyle style = item.getStyle();

        // Carousel time is given in seconds, so "5" gives 5000 ms. A missing or zero value falls
        // back to 3000 ms.
        int delayTime = NumberUtils.toInt(style.getCarouselTime()) * 1000; //轮播间隔时间
        if (delayTime == 0) {
            delayTime = 3000;
        }
        final Banner banner = holder.getView(R.id.banner);
        banner.setDelayTime(delayTime);
        banner.isAutoPlay(true);
        // Radii are scaled by 3 as floats and not truncated, unlike loadStyledImage, and are
        // handed to the image loader for each slide.
        float topLeftRadius = 3 * NumberUtils.toFloat(style.getLeftTopRadius()); //左上圆角
        float bottomLeftRadius = 3 * NumberUtils.toFloat(style.getLeftBottomRadius()); //左下圆角
        float topRightRadius = 3 * NumberUtils.toFloat(style.getRightTopRadius()); //右上圆角
        float bottomRightRadius = 3 * NumberUtils.toFloat(style.getRightBottomRadius()); //右下圆角
        banner.setImageLoader(new RoundedCornerBannerLoader(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius));
        // Height, images, click handling and start are applied in a runnable posted to the banner,
        // so they run after the current binding work.
        banner.post(() -> {
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            final int layoutHeightMm = (int) (2.8F * NumberUtils.toInt(style.getHeight()));
            // Height uses the same 2.8 scale as the countdown bar, edited in place on the existing
            // params. A zero result keeps the layout's own height.
            params.height = layoutHeightMm > 0 ? layoutHeightMm : params.height;
            final List<Detail> bannerDetailList = item.getDetailList();
            banner.setImages(imgUrlList(bannerDetailList));
            // The banner position indexes bannerDetailList, which matches the URL order built by
            // imgUrlList.
            banner.setOnBannerListener((position -> itemIntent(item.getItemType(), bannerDetailList.get(position))));
            banner.start();
        });
    }

    //主题活动, templateType 为 2
    private void openTopicActivity(Detail detailBean) {
        // An empty topic id means there is no target. The page opens with template type "2".
        if (!TextUtils.isEmpty(detailBean.getTopicID())) {
            SearchInfo searchInfo = new SearchInfo();
            searchInfo.setTemplateID(detailBean.getTopicID());
            searchInfo.setTemplateType("2");
            AppRouter.toTopicActivity(searchInfo);
        }
    }

    private void bindDiamondArea(BaseViewHolder holder, HomeDataV2 item) {
        applyPadding(holder.itemView, item, true);
        RecyclerView homeRv = holder.getView(R.id.home_rv);
        homeRv.setPadding(0, AutoSizeUtils.mm2px(mContext, 10), 0, 0);
        homeRv.setNestedScrollingEnabled(false);
        int padding = AutoSizeUtils.mm2px(mContext, 10);
        homeRv.setPadding(padding, 0, padding, 0);

        // Rows default to 1 when the value is missing, zero or negative, so the division below
        // never divides by zero.
        int row = NumberUtils.toInt(item.getStyle().getDisplayRows());
        if (row < 1) {
            row = 1;
        }

        // Columns are the detail count divided by the rows, rounded up: 10 items in 2 rows give 5
        // columns and 11 give 6. With no details the grid keeps 4 columns.
        int column = 4;
        if (!item.getDetailList().isEmpty()) {
            int count = item.getDetailList().size();
            int extra = count % row == 0 ? 0 : 1;
            column = count / row + extra;
        }

        homeRv.setLayoutManager(new GridLayoutManager(mContext, column));
        // Each cell gets the screen width divided by the column count, and image names show only
        // when their switch is on.
        DiamondAreaAdapter adapter = new DiamondAreaAdapter(mScreenWidth / column, item.getDetailList(),
                ViewStyleUtils.isDisplay(item.getConfig().getImageName().getDisplay()));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Detail detail = adapter.getItem(position);
            if (detail != null) {
                itemIntent(item.getItemType(), detail);
            }
        });
        homeRv.setAdapter(adapter);
    }

    // 热区
    private void bindHotZone(BaseViewHolder holder, final HomeDataV2 item) {
        applyPadding(holder.itemView, item, false);
        AdjustRCImageView ivBg = holder.getView(R.id.iv_bg);
        // The background image takes its corners from the module style; the tap areas are laid
        // over it.
        loadStyledImage(mContext, item.getStyle(), item.getLink().getImageLink(), ivBg, mScreenWidth);
        RelativeLayout rlHotView = holder.getView(R.id.rl_hot_area);

        //首先删除热区

        for (View view : new ArrayList<>(hotAreaViews)) {
            if (view.getParent() == rlHotView) {
                rlHotView.removeView(view);
                hotAreaViews.remove(view);
            }
        }

        // The tap areas are added in a runnable posted to the background image, after the current
        // bind finishes.
        ivBg.post(() -> {
            for (Detail detailBean : item.getDetailList()) {
                Detail.Position rect = detailBean.getPosition();

                // Width and height are scaled by 3 but the position by 2.8, each rounded up. A
                // width of 100.2 gives 301 px and a left of 10 gives 28 px.
                int mWidth = (int) Math.ceil(3 * NumberUtils.toDouble(rect.getWidth())); //宽度
                int mHeight = (int) Math.ceil(3 * NumberUtils.toDouble(rect.getHeight()));
                int mX = (int) Math.ceil(2.8f * NumberUtils.toDouble(rect.getLeft()));
                int mY = (int) Math.ceil(2.8f * NumberUtils.toDouble(rect.getTop()));

                // A plain View with no background serves as the tap area. Each one routes its own
                // detail through itemIntent.
                View layout = new View(mContext);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mHeight);
                params.leftMargin = mX;
                params.topMargin = mY;
                layout.setLayoutParams(params);
                layout.setOnClickListener(v -> itemIntent(item.getItemType(), detailBean));
                // Tracked so the next bind of this holder can remove it before adding new ones.
                hotAreaViews.add(layout);
                rlHotView.addView(layout);
            }
        });
    }

    // 两列图片
    private void bindTwoColumnImages(BaseViewHolder holder, HomeDataV2 item) {
        applyPadding(holder.itemView, item, false);
        RecyclerView homeRv = holder.getView(R.id.home_rv);
        // A fixed two-column grid; taps on positions with no item are ignored.
        homeRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        HomeRowsColumn2ImgAdapter homeRvTwoAdapter = new HomeRowsColumn2ImgAdapter(mScreenWidth, item.getDetailList());
        homeRvTwoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Detail detail = homeRvTwoAdapter.getItem(position);
            if (detail != null) {
                itemIntent(item.getItemType(), detail);
            }
        });
        homeRv.setAdapter(homeRvTwoAdapter);
    }

    // 三列图片
    private void bindThreeColumnImages(BaseViewHolder holder, HomeDataV2 item) {
        applyPadding(holder.itemView, item, false);
        RecyclerView homeRv = holder.getView(R.id.home_rv);
        // The same pattern as the two-column module, with three columns.
        homeRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        HomeRowsColumn3ImgAdapter homeRvTwoAdapter = new HomeRowsColumn3ImgAdapter(mScreenWidth, item.getDetailList());
        homeRvTwoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Detail detail = homeRvTwoAdapter.getItem(position);
            if (detail != null) {
                itemIntent(item.getItemType(), detail);
            }
        });
        homeRv.setAdapter(homeRvTwoAdapter);
    }

    // 单个图片
    private void bindSingleImage(BaseViewHolder holder, HomeDataV2 item) {
        applyPadding(holder.itemView, item, false);

        final AdjustRCImageView ivBgSingleImage = holder.getView(R.id.iv_bg);
        List<Detail> detailList = item.getDetailList();
        // Only the first detail is used, with its own style rather than the module style for
        // corners. An empty list leaves the view untouched, including any click listener from an
        // earlier bind.
        if (!detailList.isEmpty()) {
            Detail detailSingleBean = detailList.get(0);
            Detail.DataListLink singleBean = detailSingleBean.getLink();
            loadStyledImage(mContext, detailSingleBean.getStyle(), singleBean.getImageLink(), ivBgSingleImage, mScreenWidth);
            ivBgSingleImage.setOnClickListener(v -> itemIntent(item.getItemType(), detailList.get(0)));
        }
    }

    // 两列瀑布流图片
    private void bindStaggeredImages(BaseViewHolder holder, HomeDataV2 item) {
        applyPadding(holder.itemView, item, false);
        RecyclerView homeRv = holder.getView(R.id.home_rv);
        // A two-column staggered grid, so images of different heights pack without row gaps.
        homeRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        HomeRows2Column2ImgAdapter homeRv1Adapter = new HomeRows2Column2ImgAdapter(mScreenWidth, item.getDetailList());
        homeRv1Adapter.setOnItemClickListener((adapter, view, position) -> {
            Detail detail = homeRv1Adapter.getItem(position);
            if (detail != null) {
                itemIntent(item.getItemType(), detail);
            }
        });
        homeRv.setAdapter(homeRv1Adapter);
    }

    // 二级分类
    private void bindSecondLevelClassify(BaseViewHolder holder, HomeDataV2 item) {
        applyPadding(holder.itemView, item, true);
        RecyclerView homeRv = holder.getView(R.id.home_rv);
        homeRv.setPadding(0, AutoSizeUtils.mm2px(mContext, 10), 0, 0);
        homeRv.setNestedScrollingEnabled(false);
        // Rows default to 1 when missing, zero or negative, as in the diamond area.
        int row = NumberUtils.toInt(item.getStyle().getDisplayRows());
        if (row < 1) {
            row = 1;
        }

        // Columns stay at 5 for up to five categories. Beyond that they are the count divided by
        // the rows, rounded up: 12 categories in 2 rows give 6 columns and 13 give 7.
        int column = 5;
        final List<Detail> detailList = item.getDetailList();
        List<Category> frontCategoryList = null;
        Detail topBean = null;
        if (!detailList.isEmpty()) {
            topBean = detailList.get(0);
            int count = topBean.getFrontCategoryList().size();
            if (count > 5) {
                int extra = count % row == 0 ? 0 : 1;
                column = count / row + extra;
            }
        }

        homeRv.setLayoutManager(new GridLayoutManager(mContext, column));

        // With no details the adapter gets null data; otherwise it shows the first detail's front
        // categories.
        SecondLevelClassifyAdapter adapter = new SecondLevelClassifyAdapter(mScreenWidth / column,
                detailList.isEmpty() ? frontCategoryList : detailList.get(0).getFrontCategoryList());
        final Detail finalTopBean = topBean;
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            final Category secondBean = adapter.getItem(position);
            if (secondBean != null && finalTopBean != null) {
                // The top detail is deep-copied through a Gson round trip, so the mapped ids set
                // for one category do not change the shared detail that other taps reuse.
                final Gson gson = new Gson();
                final Detail clone = gson.fromJson(gson.toJson(finalTopBean), Detail.class);
                clone.setFrontCategoryIdsToBackCategoryIds(secondBean.getFrontCategoryIdsToBackCategoryIds());
                clone.setFrontCategoryIdsToGoodsIds(secondBean.getFrontCategoryIdsToGoodsIds());
                // itemIntent then routes by the copied link type. A link type of 2 leads to
                // openSearchWithDetail, which reads the ids just set.
                itemIntent(item.getItemType(), clone);
            }
        });
        homeRv.setAdapter(adapter);
    }

    // 活动码查询商品详情
    private void loadActivityCodeGoods(BaseViewHolder holder, HomeDataV2 item) {
        // At least one detail is needed; the first one's discount code selects the activity.
        if (item.getDetailList().isEmpty()) {
            return;
        }
        Detail detailBean = item.getDetailList().get(0);
        final SearchInfo searchInfo = new SearchInfo();
        searchInfo.setActivityCode(detailBean.getDiscount().getDiscountCode());
        if (BaseApplication.isLogin() && BaseApplication.getUserInfo() != null) {
            searchInfo.setUserId(String.valueOf(BaseApplication.getUserInfo().getId()));
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("cache", forceRefresh ? "force_refresh" : "normal");
        goodsService.getActivityGoods(
                SearchRequestBuilder.build(searchInfo),
                params,
                new IGoodsService.Callback<ActivityGoods>() {
                    @Override
                    public void onSuccess(ActivityGoods ag) {
                        // All binding happens in the callback, so the row keeps its inflated state
                        // until the response arrives.
                        bindCountdownGoods(holder, item, ag);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeDataV2 item) {
        // Sends each item to the binder for its type; every registered type has a case, and any
        // other value binds nothing.
        switch (item.getItemType()) {
            case 3:
                bindBannerView(holder, item);
                break;
            case 5:
                bindHotZone(holder, item);
                break;
            case 7:
                bindTwoColumnImages(holder, item);
                break;
            case 8:
                bindThreeColumnImages(holder, item);
                break;
            case 9:
                bindStaggeredImages(holder, item);
                break;
            case 4:
                bindDiamondArea(holder, item);
                break;
            case 6:
                bindSingleImage(holder, item);
                break;
            case 17:
                bindCountdownTimer(holder, item);
                break;
            case 21:
                loadActivityCodeGoods(holder, item);
                break;
            case 18:
                bindActivityGoodsSection(holder, item);
                break;
            case 12:
                loadGoodsForType(holder, item, 3);
                break;
            case 11:
                loadGoodsForType(holder, item, 2);
                break;
            case 2:
                bindSecondLevelClassify(holder, item);
                break;
        }
    }

    public void refreshActivity(final HomeDataV2 item) {
        // The module must already have been bound, because both maps are read here without
        // creating entries. Page 0 with the refresh flag makes the next response replace the list.
        PageInfo pageInfo = pageInfoMap.get(item);
        pageInfo.setPage(0);
        pageInfo.setRefresh(true);
        loadActivityPage(item, pageInfo, activityAdapterMap.get(item));
    }

    public void setForceRefresh(boolean forceRefresh) {
        // Affects only requests made after the call; requests already sent keep their cache
        // parameter.
        this.forceRefresh = forceRefresh;
    }

    public HashMap<HomeDataV2, FilterInfo> getFilterInfoMap() {
        // Returns the live map rather than a copy, so callers see and can change the filter state
        // this adapter reads.
        return filterInfoMap;
    }

    // 清除缓存
    public void clearCaches() {
        // After clearing, the next bind of each activity module creates fresh state and requests
        // its first page again. Countdown timers and hot-zone views are not touched.
        pageInfoMap.clear();
        activityAdapterMap.clear();
        filterInfoMap.clear();
        categoryListMap.clear();
    }

    public void destroy() {
        // Cancels and releases every tracked timer, then empties the list; tags on views may still
        // point to these timers, which are already stopped.
        for (ActivityCountDownTimer timer : countDownTimers) {
            timer.cancel();
            timer.release();
        }
        countDownTimers.clear();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

}
