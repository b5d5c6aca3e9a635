/*
 * Renders a home page of server-configured sections in a RecyclerView. Each HomeDataV2 item's type
 * picks a layout in the constructor and a bind method in convert. Taps on banners, hot zones, grid
 * cells and single images go through handleDetailClick, which routes on the link type to search,
 * goods detail, web, coupon, promotion or topic screens. Goods sections, activity sections and
 * countdowns load data through IGoodsService and bind in the callback. Activity-goods sections
 * keep their paging state, child adapter, filter state and category and brand lists in maps keyed
 * by the section item; clearCaches empties these, and destroy cancels every countdown the adapter
 * started.
 */
package com.lanvozo.module_common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

import cn.jzvd.Jzvd;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.ActivityGoods;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.entity.Detail;
import com.lanvozo.module_common.entity.DrawLayoutInfo;
import com.lanvozo.module_common.entity.FilterInfo;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.HomeDataV2;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.PageInfo;
import com.lanvozo.module_common.entity.SearchFilter;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.entity.WebInfo;
import com.lanvozo.module_common.glide.GlideApp;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.AdjustRCImageView;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.ui.widget.FilterPopupWindow;
import com.lanvozo.module_common.ui.widget.RemainingTimeCounter;
import com.lanvozo.module_common.ui.widget.StaggeredGridEdgeSpacingDecoration;
import com.lanvozo.module_common.ui.widget.TMVideoPlayer2;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.RoundedImageLoader;
import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_common.utils.TimeUtils;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import com.lanvozo.module_common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Home page multi-type adapter version 3.
 */
public class HomeAdapter3 extends BaseMultiItemQuickAdapter<HomeDataV2, BaseViewHolder> {

    public static final int DEFAULT_SPAN_COUNT = 10;

    /**
     * The hosting activity. It is used to hide the soft keyboard and to build the filter popup;
     * all other view work uses mContext from the base adapter.
     */
    private final BaseActivity context;
    private final int screenWidth;
    /**
     * Sort option labels from R.array.search_filter. updateSearchFilters builds one SearchFilter
     * per entry, and an entry's index is the position the filter popup reports back.
     */
    private final String[] filterNames;
    /**
     * Performs every network load in this adapter. Each bind that depends on remote data finishes
     * inside the GoodsCallback passed to it.
     */
    private final IGoodsService goodsService;
    /**
     * Paging state for each activity-goods section. Like the other HashMaps below, a lookup
     * matches sections through HomeDataV2's equals and hashCode.
     */
    private final HashMap<HomeDataV2, PageInfo> pageInfos = new HashMap<>();
    /**
     * One child adapter per activity-goods section. A recycled holder that is bound again to the
     * same section reuses the adapter and the goods it has already loaded, instead of starting a
     * new load.
     */
    private final HashMap<HomeDataV2, ActivityGoodsBaseAdapter> activityGoodsAdapters = new HashMap<>();
    /**
     * Sort and filter tab state for each activity-goods section. It is created in bindFilterTabs
     * and read by loadActivityGoods for the search criteria. getFilterInfos exposes the live map.
     */
    private final HashMap<HomeDataV2, FilterInfo> filterInfos = new HashMap<>();
    /**
     * Category list taken from the first refreshed response of each section. It is handed to the
     * filter drawer when the filter tab is tapped, and stays null until that first response
     * arrives.
     */
    private final HashMap<HomeDataV2, List<GoodsList.CategoryListBean>> categoryLists = new HashMap<>();
    /**
     * Brand list for each section. It is filled and used the same way as categoryLists.
     */
    private final HashMap<HomeDataV2, List<GoodsList.BrandListBean>> brandLists = new HashMap<>();
    /**
     * Every RemainingTimeCounter started by this adapter. A rebind removes and cancels the counter
     * its TextView held, and destroy cancels whatever is left.
     */
    private final List<RemainingTimeCounter> countDownTimers = new ArrayList<>();
    /**
     * Clickable overlay views added to hot-zone containers. bindHotZone removes only the overlays
     * whose parent is the container being rebound, so overlays in other rows stay in place.
     */
    private final List<View> hotAreaViews = new ArrayList<>();

    /**
     * Chooses the "cache" request header value for activity-goods loads: force_refresh when true,
     * normal otherwise.
     */
    private boolean forceRefresh = false;

    /**
     * Registers one layout per item type. Types 7, 8 and 9 share home_recyclerview, types 5 and 6
     * share home_hot_zone_v2, and types 2 and 4 share home_hor_grid_recyclerview; convert tells
     * them apart. The screen width is read only once, here.
     */
    public HomeAdapter3(BaseActivity context, @Nullable List<HomeDataV2> data, IGoodsService goodsService) {
        super(data);
        filterNames = context.getResources().getStringArray(R.array.search_filter);
        this.context = context;
        this.goodsService = goodsService;
        // Base width for the child adapters' cells and for the video height. A later rotation or
        // resize does not change it.
        screenWidth = ScreenUtils.getScreenWidth(context);
        addItemType(3, R.layout.home_banner_view_v2);
        addItemType(5, R.layout.home_hot_zone_v2);
        addItemType(4, R.layout.home_hor_grid_recyclerview);
        addItemType(11, R.layout.home_one_row_two_col);
        addItemType(12, R.layout.home_one_row_three_col_v2);
        addItemType(9, R.layout.home_recyclerview);
        addItemType(6, R.layout.home_hot_zone_v2);
        addItemType(7, R.layout.home_recyclerview);
        addItemType(8, R.layout.home_recyclerview);
        addItemType(2, R.layout.home_hor_grid_recyclerview);
        addItemType(21, R.layout.home_event_promotion);
        addItemType(17, R.layout.item_textview);
        addItemType(18, R.layout.item_rv_activity_goods);
        addItemType(22, R.layout.home_video);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return super.getItemView(layoutResId, parent);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Dispatches on the item type registered in the constructor. Types 11, 12, 17 and 21 bind only
     * after a network response, so their views keep whatever they showed before until the callback
     * runs. Any unregistered type falls into the default branch and is left unbound.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeDataV2 item) {
        switch (item.getItemType()) {
            case 3:
                bindBanner(helper, item);
                break;
            case 5:
                bindHotZone(helper, item);
                break;
            case 4:
                bindHomeGrid4(helper, item);
                break;
            case 11:
                // The last argument chooses the bind method in the callback: 2 selects
                // bindGoodsList, 3 selects bindThreeGoods.
                loadGoodsAndBind(helper, item, 2);
                break;
            case 12:
                loadGoodsAndBind(helper, item, 3);
                break;
            case 6:
                bindSingleImage(helper, item);
                break;
            case 7:
                bindRowsColumn2(helper, item);
                break;
            case 8:
                bindRowsColumn3(helper, item);
                break;
            case 9:
                bindRows2Column2(helper, item);
                break;
            case 2:
                bindSecondLevelClassify(helper, item);
                break;
            case 22:
                bindVideo(helper, item);
                break;
            case 21:
                bindActivityGoodsByCode(helper, item);
                break;
            case 17:
                bindActivityCountdown(helper, item);
                break;
            case 18:
                bindActivityGoods(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the activity goods of the given item from the first page
     */
    public void refreshItem(HomeDataV2 rootList) {
        // bindActivityGoods must already have run for rootList. Otherwise pageInfos has no entry
        // and setPage is called on null. Setting refresh makes the success callback clear the
        // adapter's data before it adds page 0.
        PageInfo pageInfo = pageInfos.get(rootList);
        pageInfo.setPage(0);
        pageInfo.setRefresh(true);
        loadActivityGoods(rootList, pageInfo, activityGoodsAdapters.get(rootList));
    }

    /**
     * Merges the goods IDs of every detail into a set, so duplicates are sent once. For example,
     * details holding [a, b] and [b, c] produce a request for {a, b, c}; HashSet order is not
     * preserved. A failed search leaves the row as it was.
     */
    private void loadGoodsAndBind(BaseViewHolder holder, final HomeDataV2 rootItem, final int itemType) {
        Set<String> goodsIds = new HashSet<>();
        for (Detail detail : rootItem.getDetailList()) {
            if (!detail.getGoodsIds().isEmpty()) {
                goodsIds.addAll(detail.getGoodsIds());
            }
        }
        SearchInfo searchInfo = new SearchInfo();
        searchInfo.setProductIds(new ArrayList<>(goodsIds));
        goodsService.searchGoods(JsonUtils.toJson(searchInfo), new IGoodsService.GoodsCallback<GoodsList>() {
            @Override
            public void onSuccess(GoodsList typeGoodsBean) {
                // The holder may have been recycled to another row before the response arrived.
                // The adapter position counts header views, so the header count is subtracted to
                // get the data index, and the identity check drops results for a row that no
                // longer shows rootItem.
                if (getItem(holder.getAdapterPosition() - getHeaderLayoutCount()) != rootItem) {
                    return;
                }
                if (itemType == 2) {
                    bindGoodsList(holder, rootItem, typeGoodsBean);
                } else if (itemType == 3) {
                    bindThreeGoods(holder, rootItem, typeGoodsBean);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Keeps the order of details, so a banner position maps straight back to the detail at the
     * same index in bindBanner's click listener.
     */
    private List<String> getImageLinks(List<Detail> details) {
        List<String> linkList = new ArrayList<>();
        for (Detail item : details) {
            linkList.add(item.getLink().getImageLink());
        }
        return linkList;
    }

    /**
     * Open home page search
     */
    private void openDetailSearch(Detail detail) {
        // Builds a global search from every ID list on the detail. Product IDs merge the goods IDs
        // with the goods mapped from front categories. Category IDs merge the mapped back
        // categories with the direct back categories. Each merge goes through a HashSet, which
        // removes duplicates.
        SearchInfo searchInfo = new SearchInfo();

        // The delivery type is set only when it is non-empty, so an empty value is never sent as a
        // filter.
        if (!TextUtils.isEmpty(detail.getDeliveryType())) {
            searchInfo.setDeliveryType(detail.getDeliveryType());
        }

        Set<String> productIdSet = new HashSet<>();
        productIdSet.addAll(detail.getGoodsIds());
        productIdSet.addAll(detail.getFrontCategoryIdsToGoodsIds());
        searchInfo.setProductIds(new ArrayList<>(productIdSet));

        Set<String> categoryIdSet = new HashSet<>();
        categoryIdSet.addAll(detail.getFrontCategoryIdsToBackCategoryIds());
        categoryIdSet.addAll(detail.getBackCategoryIds());
        searchInfo.setCategoryIds(new ArrayList<>(categoryIdSet));

        searchInfo.setBrandIds(detail.getBrandIds());
        // Only the first shop ID is used. An empty shop list sends null.
        searchInfo.setShopId(!detail.getShopIds().isEmpty() ? detail.getShopIds().get(0) : null);
        searchInfo.setCountryCodes(detail.getAreaCodes());

        AppRouter.openGlobalSearchResult(searchInfo);
    }

    /**
     * Opens only http and https addresses, in an external viewer through ACTION_VIEW. Any other
     * string is ignored without feedback.
     */
    private void openUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(intent);
        }
    }

    /**
     * Does nothing when there is no discount ID. Template type "5" is the same value the "more"
     * button in bindCountdownBanner sends to the same screen.
     */
    private void openDiscountPage(Detail detail) {
        if (!TextUtils.isEmpty(detail.getDiscountID())) {
            SearchInfo searchInfo = new SearchInfo();
            searchInfo.setTemplateID(detail.getDiscountID());
            searchInfo.setTemplateType("5");
            AppRouter.openEventPromotionResult(searchInfo);
        }
    }

    /**
     * Topic pages are opened with template type "2". An empty topic ID does nothing.
     */
    private void openTopic(Detail detail) {
        if (!TextUtils.isEmpty(detail.getTopicID())) {
            SearchInfo searchInfo = new SearchInfo();
            searchInfo.setTemplateID(detail.getTopicID());
            searchInfo.setTemplateType("2");
            AppRouter.openTopicActivity(searchInfo);
        }
    }

    private void openRelationLink(Detail detail) {
        // The relation type arrives as a string and is converted to an int. Only 7 (in-app path)
        // and 8 (external address) are handled; any other value does nothing.
        int relationType = DecimalUtils.toInt(detail.getLink().getRelationTypes());
        String linkAddress = detail.getLink().getLinkAddress();

        // In-app paths are matched as exact strings, so a path with a trailing slash or query
        // string matches none of them and nothing opens.
        if (relationType == 7) {
            // In-app link, e.g.: coupon center, invite friends, etc.
            if ("/me/coupon/center".equals(linkAddress)) {
                AppRouter.openCouponCenter();
            } else if ("/home/spellGroup".equals(linkAddress)) {
                // The group page requires a logged-in user; without one, the login screen is
                // opened with source 2.
                if (BaseApplication.isLoggedIn()) {
                    AppRouter.openGroupCenter();
                } else {
                    AppRouter.openLoginFrom(2);
                }
            } else if ("/me/invite".equals(linkAddress)) {
                if (BaseApplication.isLoggedIn()) {
                    AppRouter.openInviteFriends();
                } else {
                    // postSticky keeps the event on the bus, so a subscriber that registers after
                    // the register screen opens still receives it.
                    EventBus.getDefault().postSticky(new MessageEvent("register_success_invite"));
                    AppRouter.openRegister(2);
                }
            }
        } else if (relationType == 8) {
            // External link. Open default browser
            openUrl(linkAddress);
        }
    }

    private void openCategoryLink(Detail detail) {
        // Relation 1 opens a goods detail with the first goods ID and the detail's discount ID,
        // and returns early if there are no goods IDs. Relation 7 opens an in-app web view and 8
        // an external one. Every other value falls through to a global search.
        int relationType = DecimalUtils.toInt(detail.getLink().getRelationTypes());

        if (relationType == 1) {
            if (detail.getGoodsIds().isEmpty()) return;
            AppRouter.openGoodsDetails(detail.getGoodsIds().get(0), detail.getDiscountID());
        } else if (relationType == 7) {
            AppRouter.openWebView(new WebInfo("", detail.getLink().getLinkAddress()));
        } else if (relationType == 8) {
            openUrl(detail.getLink().getLinkAddress());
        } else {
            // Only the field matching the relation type is filled. For example, relation 4 sends
            // just the brand IDs and relation 5 just the first shop ID. An unmatched value such as
            // 6 opens the search with an empty SearchInfo.
            SearchInfo searchInfo = new SearchInfo();

            if (relationType == 2) {
                searchInfo.setNavCategoryIds(detail.getFrontCategoryIds());
            }
            if (relationType == 3) {
                searchInfo.setCategoryIds(detail.getBackCategoryIds());
            }
            if (relationType == 4) {
                searchInfo.setBrandIds(detail.getBrandIds());
            }
            if (relationType == 5) {
                // Search shop
                String shopId = !detail.getShopIds().isEmpty() ? detail.getShopIds().get(0) : null;
                searchInfo.setShopId(shopId);
            }
            AppRouter.openGlobalSearchResult(searchInfo);
        }
    }

    /**
     * Central click route for every section. Link types 1 to 5 each map to one opener; any other
     * value, including a link type that converts to 0, is ignored.
     */
    private void handleDetailClick(int parentType, Detail linkItem) {
        int linkType = DecimalUtils.toInt(linkItem.getLink().getLinkType());

        switch (linkType) {
            case 1:
                openCategoryLink(linkItem);
                break;
            case 2:
                openDetailSearch(linkItem);
                break;
            case 3:
                // Relation link, e.g.: coupon center, invite friends, etc.
                openRelationLink(linkItem);
                break;
            case 4:
                // Discount activity page
                openDiscountPage(linkItem);
                break;
            case 5:
                // Topic
                openTopic(linkItem);
                break;
        }
    }

    /**
     * Copies the four corner radii from the style onto the view, each multiplied by 3 and
     * truncated to int. For example, a radius parsed as 4.5 becomes 13.5 and is set as 13. A null
     * style leaves the view's current radii unchanged.
     */
    public static void loadRoundedImage(Context context, HomeDataV2.HomeStyle style, String imageUrl, RCImageView target, int imageWidth) {
        if (style != null) {
            float topLeftRadius = DecimalUtils.toFloat(style.getLeftTopRadius()) * 3;
            float bottomLeftRadius = DecimalUtils.toFloat(style.getLeftBottomRadius()) * 3;
            float topRightRadius = DecimalUtils.toFloat(style.getRightTopRadius()) * 3;
            float bottomRightRadius = DecimalUtils.toFloat(style.getRightBottomRadius()) * 3;
            target.setTopLeftRadius((int) topLeftRadius);
            target.setTopRightRadius((int) topRightRadius);
            target.setBottomLeftRadius((int) bottomLeftRadius);
            target.setBottomRightRadius((int) bottomRightRadius);
        }
        GlideUtils.loadImage(context, imageUrl, target);
    }

    /**
     * Apply padding to each item's layout
     */
    private void applyItemPadding(View itemView, HomeDataV2 item, boolean isParentMargin) {
        HomeDataV2.HomeStyle styleBean = item.getStyle();
        int paddingLeft = itemView.getPaddingLeft();
        int paddingRight = itemView.getPaddingRight();
        // With isParentMargin set, the left and right padding the view already has is kept and
        // passed through mm2px again; otherwise both sides take the style's left gap.
        if (!isParentMargin) {
            paddingLeft = DecimalUtils.toInt(styleBean.getLeftGap()) * 3;
            paddingRight = DecimalUtils.toInt(styleBean.getLeftGap()) * 3;
        }
        int paddingBottom = DecimalUtils.toInt(styleBean.getLowerGap()) * 3;
        itemView.setPadding(AutoSizeUtils.mm2px(mContext, paddingLeft), 0, AutoSizeUtils.mm2px(mContext, paddingRight),
                AutoSizeUtils.mm2px(mContext, paddingBottom));
    }

    private void bindBanner(BaseViewHolder helper, HomeDataV2 item) {
        View itemView = helper.itemView;
        applyItemPadding(itemView, item, false);
        final HomeDataV2.HomeStyle styleBean = item.getStyle();
        // The carousel time is given in seconds. For example, "5" gives a 5000 ms delay, and a
        // value that converts to 0 falls back to 3000 ms.
        int autoPlaySecond = DecimalUtils.toInt(styleBean.getCarouselTime()) * 1000;
        if (autoPlaySecond == 0) {
            autoPlaySecond = 3000;
        }
        Banner banner = helper.getView(R.id.banner);
        banner.setDelayTime(autoPlaySecond);
        banner.isAutoPlay(true);
        float topLeftRadius = DecimalUtils.toFloat(styleBean.getLeftTopRadius()) * 3;
        float bottomLeftRadius = DecimalUtils.toFloat(styleBean.getLeftBottomRadius()) * 3;
        float topRightRadius = DecimalUtils.toFloat(styleBean.getRightTopRadius()) * 3;
        float bottomRightRadius = DecimalUtils.toFloat(styleBean.getRightBottomRadius()) * 3;
        // The corner radii are scaled by 3 the same way loadRoundedImage scales them, but they are
        // passed as floats without truncation.
        banner.setImageLoader(new RoundedImageLoader(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius));
        // Posted so that it runs after the current layout pass. The height, images and click
        // listener are all set before start.
        banner.post(() -> {
            if (!TextUtils.isEmpty(styleBean.getHeight())) {
                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                // The style height is scaled by 2.8 and truncated. For example, 150 gives 420 px.
                // A non-positive result leaves the layout height as it is.
                int height = (int) (DecimalUtils.toInt(styleBean.getHeight()) * 2.8F);
                if (height > 0) {
                    layoutParams.height = height;
                }
            }
            List<Detail> detailList = item.getDetailList();
            banner.setImages(getImageLinks(detailList));
            // The click position indexes detailList directly, which matches the link order built
            // by getImageLinks.
            banner.setOnBannerListener(position -> handleDetailClick(item.getItemType(), detailList.get(position)));
            banner.start();
        });
    }

    private void bindHotZone(BaseViewHolder helper, HomeDataV2 item) {
        View itemView = helper.itemView;
        applyItemPadding(itemView, item, false);
        AdjustRCImageView imageView = helper.getView(R.id.iv_bg);
        HomeDataV2.Link link = item.getLink();
        loadRoundedImage(mContext, item.getStyle(), link.getImageLink(), imageView, screenWidth);
        RelativeLayout rlHotArea = helper.getView(R.id.rl_hot_area);
        // Removes earlier overlays from this container before new ones are added. Without this,
        // rebinding a recycled hot-zone row would stack duplicate click areas.
        for (Iterator<View> iterator = hotAreaViews.iterator(); iterator.hasNext(); ) {
            View view = iterator.next();
            if (view.getParent() == rlHotArea) {
                rlHotArea.removeView(view);
                iterator.remove();
            }
        }
        // Posted so the overlays are added after the background image view has been laid out.
        imageView.post(() -> {
            for (Detail detail : item.getDetailList()) {
                Detail.Position position = detail.getPosition();
                // Width and height are scaled by 3 while left and top are scaled by 2.8, and all
                // four are rounded up. For example, a width of 33.4 gives ceil(100.2) = 101 px and
                // a left of 10 gives 28 px.
                int width = (int) Math.ceil(DecimalUtils.toDouble(position.getWidth()) * 3);
                int height = (int) Math.ceil(DecimalUtils.toDouble(position.getHeight()) * 3);
                int left = (int) Math.ceil(DecimalUtils.toDouble(position.getLeft()) * 2.8F);
                int top = (int) Math.ceil(DecimalUtils.toDouble(position.getTop()) * 2.8F);
                View rectView = new View(mContext);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;
                rectView.setLayoutParams(layoutParams);
                rectView.setOnClickListener(v -> handleDetailClick(item.getItemType(), detail));
                hotAreaViews.add(rectView);
                rlHotArea.addView(rectView);
            }
        });
    }

    /**
     * Lays out the icon grid in displayRows rows by using ceil(size / displayRows) columns, with
     * displayRows at least 1. For example, 10 items in 2 rows give 5 columns and 7 items give 4.
     * An empty list keeps 4 columns.
     */
    private void bindHomeGrid4(BaseViewHolder helper, HomeDataV2 item) {
        View itemView = helper.itemView;
        applyItemPadding(itemView, item, true);
        RecyclerView recyclerView = helper.getView(R.id.home_rv);
        int verticalInterval = AutoSizeUtils.mm2px(mContext, 10);
        recyclerView.setPadding(0, verticalInterval, 0, 0);
        recyclerView.setNestedScrollingEnabled(false);
        int padding = AutoSizeUtils.mm2px(mContext, 10);
        recyclerView.setPadding(padding, 0, padding, 0);
        int displayRows = DecimalUtils.toInt(item.getStyle().getDisplayRows());
        if (displayRows < 1) {
            displayRows = 1;
        }
        int spanCount = 4;
        if (!item.getDetailList().isEmpty()) {
            int listSize = item.getDetailList().size();
            spanCount = listSize / displayRows;
            if (listSize % displayRows != 0) {
                spanCount += 1;
            }
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        // Each cell is given the screen width divided by the column count. The config's image-name
        // display flag decides whether labels are shown.
        DiamondAreaAdapter diamondAreaAdapter = new DiamondAreaAdapter(screenWidth / spanCount, item.getDetailList(), DisplayUtils.isTrue(item.getConfig().getImageName().getDisplay()));
        diamondAreaAdapter.setOnItemClickListener((adapter, view, position) -> {
            Detail detail = diamondAreaAdapter.getItem(position);
            if (detail != null) {
                handleDetailClick(item.getItemType(), detail);
            }
        });
        recyclerView.setAdapter(diamondAreaAdapter);
    }

    /**
     * Only the first detail's front category list is shown. The grid keeps 5 columns unless there
     * are more than 5 categories. In that case it uses ceil(count / displayRows); for example, 12
     * categories in 2 rows give 6 columns.
     */
    private void bindSecondLevelClassify(BaseViewHolder helper, HomeDataV2 item) {
        View itemView = helper.itemView;
        applyItemPadding(itemView, item, true);
        RecyclerView recyclerView = helper.getView(R.id.home_rv);
        int verticalInterval = AutoSizeUtils.mm2px(mContext, 10);
        recyclerView.setPadding(0, verticalInterval, 0, 0);
        recyclerView.setNestedScrollingEnabled(false);
        int displayRows = DecimalUtils.toInt(item.getStyle().getDisplayRows());
        if (displayRows < 1) {
            displayRows = 1;
        }
        int spanCount = 5;
        List<Detail> detailList = item.getDetailList();
        Detail rootDataListBean = null;
        if (!detailList.isEmpty()) {
            rootDataListBean = detailList.get(0);
            List<Category> data = rootDataListBean.getFrontCategoryList();
            int listSize = data.size();
            if (listSize > 5) {
                spanCount = listSize / displayRows;
                if (listSize % displayRows != 0) {
                    spanCount += 1;
                }
            }
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        // With no details, the child adapter receives a null list.
        SecondLevelClassifyAdapter secondLevelClassifyAdapter = new SecondLevelClassifyAdapter(screenWidth / spanCount, detailList.isEmpty() ? null : detailList.get(0).getFrontCategoryList());
        Detail finalRootDataListBean = rootDataListBean;
        secondLevelClassifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            Category rootCategoryBean = secondLevelClassifyAdapter.getItem(position);
            if (rootCategoryBean == null || finalRootDataListBean == null) return;
            // A Gson round trip makes a deep copy, so writing the tapped category's mapped IDs
            // does not change the shared root detail used by the other cells. openDetailSearch
            // reads exactly these two mapped lists.
            Detail copy = new Gson().fromJson(new Gson().toJson(finalRootDataListBean), Detail.class);
            copy.setFrontCategoryIdsToBackCategoryIds(rootCategoryBean.getFrontCategoryIdsToBackCategoryIds());
            copy.setFrontCategoryIdsToGoodsIds(rootCategoryBean.getFrontCategoryIdsToGoodsIds());
            handleDetailClick(item.getItemType(), copy);
        });
        recyclerView.setAdapter(secondLevelClassifyAdapter);
    }

    /**
     * Fixed two-column grid. Cell sizing is left to the child adapter, which receives the full
     * screen width.
     */
    private void bindRowsColumn2(BaseViewHolder helper, HomeDataV2 item) {
        View itemView = helper.itemView;
        applyItemPadding(itemView, item, false);
        RecyclerView recyclerView = helper.getView(R.id.home_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        HomeRowsColumn2ImgAdapter homeRowsColumn2ImgAdapter = new HomeRowsColumn2ImgAdapter(screenWidth, item.getDetailList());
        homeRowsColumn2ImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            Detail detail = homeRowsColumn2ImgAdapter.getItem(position);
            if (detail != null) {
                handleDetailClick(item.getItemType(), detail);
            }
        });
        recyclerView.setAdapter(homeRowsColumn2ImgAdapter);
    }

    /**
     * Same as bindRowsColumn2 but with three columns.
     */
    private void bindRowsColumn3(BaseViewHolder helper, HomeDataV2 item) {
        View itemView = helper.itemView;
        applyItemPadding(itemView, item, false);
        RecyclerView recyclerView = helper.getView(R.id.home_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        HomeRowsColumn3ImgAdapter homeRowsColumn3ImgAdapter = new HomeRowsColumn3ImgAdapter(screenWidth, item.getDetailList());
        homeRowsColumn3ImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            Detail detail = homeRowsColumn3ImgAdapter.getItem(position);
            if (detail != null) {
                handleDetailClick(item.getItemType(), detail);
            }
        });
        recyclerView.setAdapter(homeRowsColumn3ImgAdapter);
    }

    /**
     * Staggered two-column layout, so cells in the two columns may have different heights.
     */
    private void bindRows2Column2(BaseViewHolder helper, HomeDataV2 item) {
        View itemView = helper.itemView;
        applyItemPadding(itemView, item, false);
        RecyclerView recyclerView = helper.getView(R.id.home_rv);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        HomeRows2Column2ImgAdapter homeRows2Column2ImgAdapter = new HomeRows2Column2ImgAdapter(screenWidth, item.getDetailList());
        homeRows2Column2ImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            Detail detail = homeRows2Column2ImgAdapter.getItem(position);
            if (detail != null) {
                handleDetailClick(item.getItemType(), detail);
            }
        });
        recyclerView.setAdapter(homeRows2Column2ImgAdapter);
    }

    /**
     * Uses only the first detail, and takes its corner radii from that detail's own style rather
     * than the section style. With an empty list, no image is loaded and no listener is set.
     */
    private void bindSingleImage(BaseViewHolder helper, HomeDataV2 item) {
        View itemView = helper.itemView;
        applyItemPadding(itemView, item, false);
        AdjustRCImageView imageView = helper.getView(R.id.iv_bg);
        final List<Detail> detailList = item.getDetailList();
        if (!detailList.isEmpty()) {
            final Detail detail = detailList.get(0);
            Detail.DataListLink link = detail.getLink();
            loadRoundedImage(mContext, detail.getStyle(), link.getImageLink(), imageView, screenWidth);
            imageView.setOnClickListener(v -> handleDetailClick(item.getItemType(), detailList.get(0)));
        }
    }

    private void bindVideo(BaseViewHolder helper, HomeDataV2 item) {
        View itemView = helper.itemView;
        applyItemPadding(itemView, item, false);
        HomeDataV2.Link link = item.getLink();

        // The section item is stored as the row view's tag, so code that only holds the item view
        // can find the section item.
        itemView.setTag(item);

        String dataSource = link.getVideoLink();
        if (!TextUtils.isEmpty(dataSource)) {
            TMVideoPlayer2 videoPlayer = helper.getView(R.id.videoPlayer);
            videoPlayer.setUp(dataSource, "");
            if (!TextUtils.isEmpty(link.getVideoCoverLink())) {
                GlideUtils.loadImage(mContext, link.getVideoCoverLink(), videoPlayer.posterImageView);
            } else {
                // Use the first frame of the video as its cover
                RequestOptions options = new RequestOptions().frame(0L);
                GlideApp.with(mContext).applyDefaultRequestOptions(options).asBitmap().load(dataSource).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        videoPlayer.posterImageView.setImageBitmap(resource);
                        // The video size is taken from the decoded frame only when the link has no
                        // width yet. The values are stored on the link, so they are kept for later
                        // binds of the same item.
                        if (TextUtils.isEmpty(link.getVideoWidth())) {
                            link.setVideoWidth(String.valueOf(resource.getWidth()));
                            link.setVideoHeight(String.valueOf(resource.getHeight()));
                        }
                        // The view height is adjusted only on this path. When an explicit cover
                        // link exists, the player keeps its layout height.
                        adjustVideoHeight(link, videoPlayer);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }
    }

    private void adjustVideoHeight(HomeDataV2.Link link, TMVideoPlayer2 videoPlayer) {
        String videoWidthStr = link.getVideoWidth();
        String videoHeightStr = link.getVideoHeight();
        // Integer arithmetic: multiplying before dividing keeps precision. For example, 1080 × 720
        // / 1280 = 607 px. Both strings must parse as integers, or Integer.parseInt throws
        // NumberFormatException. A zero width throws ArithmeticException.
        int viewHeight = screenWidth * Integer.parseInt(videoHeightStr) / Integer.parseInt(videoWidthStr);
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        layoutParams.height = viewHeight;
        videoPlayer.setLayoutParams(layoutParams);
    }

    /**
     * Loads the activity end time and shows the remaining time
     */
    private void bindActivityCountdown(BaseViewHolder helper, HomeDataV2 item) {
        View itemView = helper.itemView;
        applyItemPadding(itemView, item, true);
        final HomeDataV2.HomeStyle styleBean = item.getStyle();
        TextView remainingTv = helper.getView(R.id.tv_time_countdown);
        // Colors fall back to the named resources when the style value cannot be parsed, according
        // to the method name.
        int bgColor = DisplayUtils.parseColorOrRes(styleBean.getBaseColor(), R.color.bg_d7d7d7);
        int textColor = DisplayUtils.parseColorOrRes(styleBean.getFontColor(), R.color.content);

        remainingTv.setBackgroundColor(bgColor);
        remainingTv.setTextColor(textColor);

        // The height is scaled by 2.8 and truncated. For example, 20 gives 56 px, and a
        // non-positive result falls back to 40 dp.
        int height = (int) (DecimalUtils.toInt(styleBean.getHeight()) * 2.8F);
        if (height <= 0) {
            height = DisplayUtils.dpToPx(40);
        }
        remainingTv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        // A recycled TextView may still carry a counter from an earlier bind. It is cancelled and
        // unregistered before the new request, so two counters never write to the same view.
        RemainingTimeCounter remainingTimeCounter = (RemainingTimeCounter) remainingTv.getTag();
        if (remainingTimeCounter != null) {
            countDownTimers.remove(remainingTimeCounter);
            remainingTimeCounter.cancel();
            remainingTimeCounter.clearTextView();
            remainingTv.setTag(null);
        }

        SearchInfo searchInfo = new SearchInfo();
        searchInfo.setActivityId(item.getTemplateID());
        if (BaseApplication.isLoggedIn() && null != BaseApplication.getUserInfo()) {
            searchInfo.setUserId(String.valueOf(BaseApplication.getUserInfo().getId()));
        }

        // Loads the activity by template ID, adding the user ID only when a user is logged in and
        // user info exists. The headers argument is null here, so no cache header is sent. Errors
        // leave the text as it was.
        goodsService.getActivityGoods(JsonUtils.toJson(searchInfo), null, new IGoodsService.GoodsCallback<ActivityGoods>() {
            @Override
            public void onSuccess(ActivityGoods activityGoods) {
                // Checked again inside the callback because another bind of this TextView may have
                // started a counter while this request was in flight.
                RemainingTimeCounter previousCounter = (RemainingTimeCounter) remainingTv.getTag();
                if (previousCounter != null) {
                    countDownTimers.remove(previousCounter);
                    previousCounter.cancel();
                    previousCounter.clearTextView();
                    remainingTv.setTag(null);
                }
                if (null != activityGoods.getDmsCountsActivityDTO()) {
                    ActivityGoods.ActivityDetails activityDetails = activityGoods.getDmsCountsActivityDTO();
                    // Cycle type "1" is the only timed case; any other value shows the
                    // always-valid text. When the response has no activity details, the text is
                    // left unchanged.
                    if ("1".equals(activityDetails.getCycleType())) {
                        long timeLeft = TimeUtils.getTimeSpan(activityDetails.getEndActivityTime(), TimeUtils.getNowTime(), 1);
                        // timeLeft is divided as milliseconds into whole days. For example,
                        // 200,000,000 ms gives 2 days and a static text, while 50,000,000 ms gives
                        // 0 days and a live counter.
                        long day = timeLeft / 1000 / 60 / 60 / 24;
                        if (day > 0) {
                            String remainingText = DisplayUtils.getStringFromContext(mContext, R.string.remaining_time) + " " + day + DisplayUtils.getStringFromContext(mContext, R.string.d);
                            remainingTv.setText(remainingText);
                        } else {
                            RemainingTimeCounter remainingTimeCounter = new RemainingTimeCounter(remainingTv, timeLeft);
                            // The value returned by start() is stored as the tag, and it is later
                            // read back with a cast to RemainingTimeCounter.
                            remainingTv.setTag(remainingTimeCounter.start());
                            countDownTimers.add(remainingTimeCounter);
                        }
                    } else {
                        remainingTv.setText(R.string.activity_time_always_valid);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Binds the one-row two-column goods list
     */
    private void bindGoodsList(BaseViewHolder helper, final HomeDataV2 item, GoodsList typeGoodsBean) {
        View itemView = helper.itemView;
        applyItemPadding(itemView, item, true);
        RecyclerView goodsRv = helper.getView(R.id.rv_goods);
        goodsRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The holder's RecyclerView is reused across binds, so the spacing decoration is added
        // only once. Otherwise the gap would grow with every rebind.
        if (goodsRv.getItemDecorationCount() < 1) {
            goodsRv.addItemDecoration(
                    new DividerItemDecoration(
                            RecyclerView.HORIZONTAL,
                            mContext.getResources().getColor(R.color.transparent),
                            AutoSizeUtils.mm2px(mContext, 6)
                    )
            );
        }
        HomeDataV2.HomeDataConfig config = item.getConfig();
        OneRowTwoColV2Adapter adapter = new OneRowTwoColV2Adapter(screenWidth, typeGoodsBean.getItems(), DisplayUtils.isTrue(config.getSalesLabel().getDisplay()), DisplayUtils.isTrue(config.getEvaluationLabel().getDisplay()));
        goodsRv.setAdapter(adapter);
        // Reads the tapped goods from the same list the adapter holds. Goods flagged as activity
        // goods open with their activity ID; all others open by product ID alone.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            GoodsList.ItemsBean dataBean = typeGoodsBean.getItems().get(position);
            if (dataBean.isActivity()) {
                AppRouter.openGoodsDetails(dataBean.getProductId(), dataBean.getActivityInfo().getActivityId());
            } else {
                AppRouter.openGoodsDetailsById(dataBean.getProductId());
            }
        });

        HomeDataV2.HomeDataConfig.ConfigValue showTitle = item.getConfig().getShowTitle();
        helper.setText(R.id.tv_title, showTitle.getName());
        // The title's display flag decides the visibility of tv_title, and the name from the same
        // config value becomes its text.
        helper.setGone(R.id.tv_title, DisplayUtils.isTrue(showTitle.getDisplay()));
    }

    /**
     * Binds the one-row three-column goods list
     */
    private void bindThreeGoods(BaseViewHolder helper, HomeDataV2 item, GoodsList typeGoodsBean) {
        View itemView = helper.itemView;
        applyItemPadding(itemView, item, true);
        RecyclerView goodsRv = helper.getView(R.id.rv_three_goods);
        goodsRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        if (goodsRv.getItemDecorationCount() < 1) {
            goodsRv.addItemDecoration(
                    new DividerItemDecoration(
                            RecyclerView.HORIZONTAL,
                            mContext.getResources().getColor(R.color.transparent),
                            AutoSizeUtils.mm2px(mContext, 6)
                    )
            );
        }
        goodsRv.setAdapter(new OneRowThreeColV2Adapter(screenWidth, typeGoodsBean.getItems(), item.getConfig(), false));

        HomeDataV2.HomeDataConfig.ConfigValue showTitle = item.getConfig().getShowTitle();
        helper.setText(R.id.tv_three_title, showTitle.getName());
        helper.setGone(R.id.tv_three_title, DisplayUtils.isTrue(showTitle.getDisplay()));
    }

    private void bindActivityGoods(BaseViewHolder helper, final HomeDataV2 rootList) {
        // Runs first so that the section's FilterInfo exists before any loadActivityGoods call
        // reads its search criteria.
        bindFilterTabs(helper, rootList);
        PageInfo pageInfo = pageInfos.get(rootList);
        if (pageInfo == null) {
            pageInfo = new PageInfo();
            pageInfos.put(rootList, pageInfo);
        }
        View itemView = helper.itemView;
        applyItemPadding(itemView, rootList, true);
        HomeDataV2.HomeDataConfig config = rootList.getConfig();
        HomeDataV2.HomeDataConfig.ConfigValue sortComponent = config.getSortComponent();
        View fblTab = helper.getView(R.id.fbl_tab);
        fblTab.setVisibility(DisplayUtils.isTrue(sortComponent.getDisplay()) ? View.VISIBLE : View.GONE);
        RecyclerView activityGoodsRv = helper.getView(R.id.rv_activity_goods);
        // The list background comes from the section's base color, falling back to transparent.
        activityGoodsRv.setBackgroundColor(DisplayUtils.parseColorOrRes(rootList.getStyle().getBaseColor(), R.color.transparent));
        ActivityGoodsBaseAdapter activityGoodsBaseAdapter = activityGoodsAdapters.get(rootList);
        // Captured before the adapter is created, so the first load runs only when this section
        // gets a new adapter. Rebinding a recycled holder to the same section reuses the loaded
        // data without a network call.
        boolean isNewAdapter = activityGoodsBaseAdapter == null;
        if (activityGoodsBaseAdapter == null) {
            if (activityGoodsRv.getItemDecorationCount() > 0) {
                // A RecyclerView recycled from another section may still carry that section's
                // decoration. Removing the last one before adding a new decoration keeps spacing
                // from doubling.
                activityGoodsRv.removeItemDecorationAt(activityGoodsRv.getItemDecorationCount() - 1);
            }
            // Display type "0" gives a single-column list with 15-unit padding and dividers; any
            // other value gives a two-column staggered grid without padding, where each cell is
            // half the screen width.
            if ("0".equals(rootList.getStyle().getDisplayType())) {
                activityGoodsRv.setPadding(AutoSizeUtils.mm2px(mContext, 15), AutoSizeUtils.mm2px(mContext, 15), AutoSizeUtils.mm2px(mContext, 15), 0);
                // listview
                activityGoodsRv.setLayoutManager(new LinearLayoutManager(mContext));
                activityGoodsRv.addItemDecoration(new DividerItemDecoration(RecyclerView.VERTICAL, mContext.getResources().getColor(R.color.transparent), AutoSizeUtils.mm2px(mContext, 15), false));
                activityGoodsBaseAdapter = new ActivityGoodsAdapter(new ArrayList<>());
            } else {
                activityGoodsRv.setPadding(0, 0, 0, 0);
                // grid view
                activityGoodsRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                activityGoodsRv.addItemDecoration(new StaggeredGridEdgeSpacingDecoration(mContext, AutoSizeUtils.mm2px(mContext, 15), 2));
                activityGoodsBaseAdapter = new ActivityGoodsOneRowTwoColAdapter(screenWidth / 2, new ArrayList<>());
            }
            activityGoodsBaseAdapter.setEmptyView(View.inflate(mContext, R.layout.empty_view, null));
            activityGoodsAdapters.put(rootList, activityGoodsBaseAdapter);
            final PageInfo finalPageInfo = pageInfo;
            ActivityGoodsBaseAdapter finalActivityGoodsBaseAdapter = activityGoodsBaseAdapter;
            // Load-more moves to the next page before requesting it. loadActivityGoods steps the
            // page back if that request fails.
            activityGoodsBaseAdapter.setOnLoadMoreListener(() -> {
                finalPageInfo.setPage(finalPageInfo.getPage() + 1);
                loadActivityGoods(rootList, finalPageInfo, finalActivityGoodsBaseAdapter);
            }, activityGoodsRv);
        }
        activityGoodsRv.setAdapter(activityGoodsBaseAdapter);
        // Set on every bind, so config changes in a refreshed section item reach the reused child
        // adapter.
        activityGoodsBaseAdapter.setConfig(rootList.getConfig());
        if (isNewAdapter) {
            loadActivityGoods(rootList, pageInfo, activityGoodsBaseAdapter);
        }
    }

    /**
     * Wires the four tabs: all, sales, price and filter. The FilterInfo is created once per
     * section and keeps the text views and arrow images from the holder it was first bound with.
     */
    private void bindFilterTabs(BaseViewHolder helper, final HomeDataV2 rootList) {
        View llAll = helper.getView(R.id.ll_all);
        TextView tvAll = helper.getView(R.id.tv_all);
        TextView tvSale = helper.getView(R.id.tv_sale);
        View llPrice = helper.getView(R.id.ll_price);
        TextView tvPrice = helper.getView(R.id.tv_price);
        View llFiltrate = helper.getView(R.id.ll_filtrate);
        TextView tvFiltrate = helper.getView(R.id.tv_filtrate);
        ImageView ivExpand = helper.getView(R.id.iv_expand);
        ImageView ivExpandPrice = helper.getView(R.id.iv_expand_price);
        FilterInfo filterInfo = filterInfos.get(rootList);
        if (filterInfo == null) {
            List<TextView> textViews = new ArrayList<>();
            textViews.add(tvAll);
            textViews.add(tvSale);
            textViews.add(tvPrice);
            textViews.add(tvFiltrate);
            filterInfo = new FilterInfo(false, false, true, ivExpand, ivExpandPrice, textViews);
            filterInfos.put(rootList, filterInfo);
        }
        // Resets the popup's option list to have the first option selected, on every bind.
        updateSearchFilters(0, filterInfo);
        View.OnClickListener onClickListener = v -> {
            KeyboardUtils.hideSoftInput(context);
            int vId = v.getId();
            if (vId == R.id.ll_all) {
                // Each tab passes the sort row as the view the popup anchors to.
                onFilterTabClick(0, rootList, helper.getView(R.id.fbl_tab));
            } else if (vId == R.id.tv_sale) {
                onFilterTabClick(1, rootList, helper.getView(R.id.fbl_tab));
            } else if (vId == R.id.ll_price) {
                onFilterTabClick(2, rootList, helper.getView(R.id.fbl_tab));
            } else if (vId == R.id.ll_filtrate) {
                // Opens the filter drawer through the event bus. The category and brand lists are
                // null until the section's first refresh response has been stored.
                DrawLayoutInfo drawLayoutInfo = new DrawLayoutInfo();
                drawLayoutInfo.setItem(rootList);
                drawLayoutInfo.setOpen(true);
                drawLayoutInfo.setCategoryList(categoryLists.get(rootList));
                drawLayoutInfo.setBrandList(brandLists.get(rootList));
                EventBus.getDefault().post(new MessageEvent("drawer_layout", drawLayoutInfo));
            }
        };
        llAll.setOnClickListener(onClickListener);
        tvSale.setOnClickListener(onClickListener);
        llFiltrate.setOnClickListener(onClickListener);
        llPrice.setOnClickListener(onClickListener);
    }

    /**
     * Index 0 is all, 1 is sales and 2 is price; the filter tab does not come here. The selected
     * filter is 0 for all or sales, and 1 or 2 for the two price directions.
     */
    private void onFilterTabClick(int index, HomeDataV2 rootList, View view) {
        FilterInfo filterInfo = filterInfos.get(rootList);
        if (filterInfo == null) {
            return;
        }
        int selectedFilter = filterInfo.getSelectedFilter();
        ImageView ivExpand = filterInfo.getIvExpand();
        ImageView ivExpandPrice = filterInfo.getIvExpandPrice();
        if (index == 0) { // All
            filterInfo.setSelectedFilter(0);
            ivExpand.setImageResource(R.drawable.ic_selected_down);
            int padding = AutoSizeUtils.mm2px(mContext, 8);
            ivExpandPrice.setPadding(padding, padding, padding, padding);
            ivExpandPrice.setImageResource(R.drawable.ic_price_filter);
            ivExpandPrice.animate().rotation(0).setDuration(0).start();
            // Tapping all when another tab was active, or while the popup is expanded, applies the
            // all filter. Tapping it again while already on all opens the sort popup instead.
            if (!filterInfo.isPreviousSelectedAll() || filterInfo.isExpand()) {
                filterInfo.setSale(false);
                postFilterEvent(rootList);
            } else {
                showFilterPopup(rootList, filterInfo, view);
            }
            filterInfo.setPreviousSelectedAll(true);
        } else if (index == 2) { // Price
            // Repeated price taps toggle between 1 and 2, and the arrow turns 180 degrees for 2.
            // For example, tapping price three times from all goes 0, 1, 2, 1.
            if (1 == selectedFilter || 2 == selectedFilter) {
                selectedFilter = 1 == selectedFilter ? 2 : 1;
                filterInfo.setSelectedFilter(selectedFilter);
                ivExpandPrice.animate().rotation(1 == selectedFilter ? 0 : 180).setDuration(200).start();
            } else {
                ivExpand.setImageResource(R.drawable.ic_unselected_down);
                ivExpandPrice.setPadding(0, 0, 0, 0);
                ivExpandPrice.setImageResource(R.drawable.ic_selected_down);
                selectedFilter = 1;
                filterInfo.setSelectedFilter(selectedFilter);
            }
            filterInfo.setPreviousSelectedAll(false);
            filterInfo.setSale(false);
            postFilterEvent(rootList);
        } else {
            ivExpand.setImageResource(R.drawable.ic_unselected_down);
            int padding = AutoSizeUtils.mm2px(mContext, 8);
            ivExpandPrice.setPadding(padding, padding, padding, padding);
            ivExpandPrice.setImageResource(R.drawable.ic_price_filter);
            ivExpandPrice.animate().rotation(0).setDuration(0).start();
            filterInfo.setPreviousSelectedAll(false);
            filterInfo.setSale(true);
            filterInfo.setSelectedFilter(0);
            postFilterEvent(rootList);
        }
        // The index matches the text view order all, sales, price, filter. Only the tapped tab
        // gets the theme color, and the filter tab at index 3 is never highlighted here.
        List<TextView> textViewList = filterInfo.getTextViews();
        for (int i = 0; i < textViewList.size(); i++) {
            TextView textView = textViewList.get(i);
            textView.setTextColor(mContext.getResources().getColor(i == index ? R.color.theme : R.color.content));
        }
    }

    private void postFilterEvent(HomeDataV2 rootList) {
        // Subscribers receive the section item and can look up its FilterInfo through
        // getFilterInfos.
        EventBus.getDefault().post(new MessageEvent("activity_goods_filter", rootList));
    }

    /**
     * Rebuilds the option list in place rather than replacing it, so any holder of this list
     * object sees the change. For example, with three names and selectedFilter 1, only the second
     * option is marked selected.
     */
    private void updateSearchFilters(int selectedFilter, FilterInfo filterInfo) {
        filterInfo.getSearchFilterList().clear();
        for (int i = 0; i < filterNames.length; i++) {
            SearchFilter searchFilter = new SearchFilter();
            searchFilter.setFilter(filterNames[i]);
            searchFilter.setSelected(i == selectedFilter);
            filterInfo.getSearchFilterList().add(searchFilter);
        }
    }

    /**
     * Builds the popup when the FilterInfo has none; otherwise it refreshes the existing popup's
     * options. Picking an option dismisses the popup, stores the position as the selected filter,
     * rebuilds the options, clears the sales flag and posts the filter event.
     */
    private void showFilterPopup(HomeDataV2 rootList, FilterInfo filterInfo, View view) {
        FilterPopupWindow filterPop = filterInfo.getFilterPop();
        if (filterPop == null) {
            filterPop = new FilterPopupWindow(context, filterInfo.getSearchFilterList());
            FilterPopupWindow finalFilterPop = filterPop;
            filterPop.setOnFilterSelectedListener((filter, position) -> {
                finalFilterPop.dismiss();
                filterInfo.setSelectedFilter(position);
                updateSearchFilters(position, filterInfo);
                filterInfo.setSale(false);
                postFilterEvent(rootList);
            });
        } else {
            filterPop.setFilters(filterInfo.getSearchFilterList());
        }
        // The arrow turns 180 degrees while the popup is open. The dismiss listener turns it back
        // and clears the expand flag, whether the popup was closed by a pick or by tapping
        // outside.
        filterInfo.getIvExpand().animate().rotation(180).setDuration(200).start();
        filterPop.showAsDropDown(view);
        filterPop.setOnDismissListener(() -> {
            filterInfo.setExpand(false);
            filterInfo.getIvExpand().animate().rotation(0).setDuration(200).start();
        });
    }

    /**
     * Load activity product information
     */
    private void loadActivityGoods(final HomeDataV2 rootList, final PageInfo pageInfo, final ActivityGoodsBaseAdapter finalActivityGoodsBaseAdapter) {
        SearchInfo searchInfo = new SearchInfo();
        searchInfo.setActivityId(rootList.getTemplateID());
        // Requests pages of 30 at the current page index. Filter criteria are copied only when the
        // section's FilterInfo holds a SearchInfo, and the user ID is added only in that case.
        searchInfo.setPageIndex(String.valueOf(pageInfo.getPage()));
        searchInfo.setPageSize("30");
        FilterInfo filterInfo = filterInfos.get(rootList);
        if (filterInfo != null) {
            SearchInfo filterSearchInfo = filterInfo.getSearchInfo();
            if (filterSearchInfo != null) {
                searchInfo.setDeliveryType(filterSearchInfo.getDeliveryType());
                searchInfo.setAvailable(filterSearchInfo.getAvailable());
                searchInfo.setOverseas(filterSearchInfo.getOverseas());
                searchInfo.setCategoryNameList(filterSearchInfo.getCategoryNameList());
                searchInfo.setBrandNameList(filterSearchInfo.getBrandNameList());
                searchInfo.setQueryMinPrice(filterSearchInfo.getQueryMinPrice());
                searchInfo.setQueryMaxPrice(filterSearchInfo.getQueryMaxPrice());
                searchInfo.setSortMap(filterSearchInfo.getSortMap());
                if (BaseApplication.isLoggedIn() && null != BaseApplication.getUserInfo()) {
                    searchInfo.setUserId(String.valueOf(BaseApplication.getUserInfo().getId()));
                }
            }
        }
        Map<String, String> headers = new HashMap<>();
        // forceRefresh is read when each request is built, so changing it affects only later
        // loads.
        headers.put("cache", forceRefresh ? "force_refresh" : "normal");
        goodsService.getActivityGoods(JsonUtils.toJson(searchInfo), headers, new IGoodsService.GoodsCallback<ActivityGoods>() {
            @Override
            public void onSuccess(ActivityGoods activityGoods) {
                // A refresh clears the list before the new page is appended. Category and brand
                // lists are stored only when none exist yet, so later refreshes keep the first
                // lists.
                if (pageInfo.isRefresh()) {
                    finalActivityGoodsBaseAdapter.getData().clear();
                    if (categoryLists.get(rootList) == null) {
                        categoryLists.put(rootList, activityGoods.getQueryResultDTO().getCategoryList());
                    }
                    if (brandLists.get(rootList) == null) {
                        brandLists.put(rootList, activityGoods.getQueryResultDTO().getBrandList());
                    }
                    pageInfo.setRefresh(false);
                }
                finalActivityGoodsBaseAdapter.addData(activityGoods.getQueryResultDTO().getItems());
                updateLoadMoreState(activityGoods, finalActivityGoodsBaseAdapter);
            }

            @Override
            public void onError(Throwable e) {
                // Only load-more requests step the page back, so the next attempt retries the same
                // page. A failed refresh keeps its refresh flag, so the next success still clears
                // the list.
                if (!pageInfo.isRefresh()) {
                    pageInfo.setPage(pageInfo.getPage() - 1);
                }
                finalActivityGoodsBaseAdapter.loadMoreFail();
            }
        });
    }

    private void updateLoadMoreState(ActivityGoods activityGoods, ActivityGoodsBaseAdapter finalActivityGoodsBaseAdapter) {
        // Any non-empty page allows more loading, and an empty page ends it. Passing true to
        // loadMoreEnd asks the library to hide the end-of-list footer.
        if (!activityGoods.getQueryResultDTO().getItems().isEmpty()) {
            finalActivityGoodsBaseAdapter.loadMoreComplete();
        } else {
            finalActivityGoodsBaseAdapter.loadMoreEnd(true);
        }
    }

    /**
     * Load activity product information with code
     */
    private void bindActivityGoodsByCode(BaseViewHolder helper, final HomeDataV2 item) {
        // Uses the first detail's discount code to load the activity. A section without details is
        // left unbound. Errors leave the row as it was.
        if (item.getDetailList().isEmpty()) return;
        final Detail detail = item.getDetailList().get(0);
        SearchInfo searchInfo = new SearchInfo();
        searchInfo.setActivityCode(detail.getDiscount().getDiscountCode());
        if (BaseApplication.isLoggedIn() && null != BaseApplication.getUserInfo()) {
            searchInfo.setUserId(String.valueOf(BaseApplication.getUserInfo().getId()));
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("cache", forceRefresh ? "force_refresh" : "normal");
        goodsService.getActivityGoods(JsonUtils.toJson(searchInfo), headers, new IGoodsService.GoodsCallback<ActivityGoods>() {
            @Override
            public void onSuccess(ActivityGoods activityGoods) {
                bindCountdownBanner(helper, item, activityGoods);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void bindCountdownBanner(BaseViewHolder helper, HomeDataV2 rootList, ActivityGoods activityGoods) {
        View itemView = helper.itemView;
        applyItemPadding(itemView, rootList, true);
        // The title bar color comes straight from the base color, without a resource fallback.
        helper.setBackgroundColor(R.id.ll_title, DisplayUtils.parseColor(rootList.getStyle().getBaseColor()));
        HomeDataV2.HomeDataConfig.ConfigValue showTitle = rootList.getConfig().getShowTitle();
        // The title shows only when its display flag is set and the name is non-empty.
        helper.setGone(R.id.tv_title, DisplayUtils.isTrue(showTitle.getDisplay()) && !TextUtils.isEmpty(showTitle.getName()));
        helper.setText(R.id.tv_title, showTitle.getName());
        helper.setTextColor(R.id.tv_title, DisplayUtils.parseColorOrRes(showTitle.getFontColor(), R.color.titleLarge));

        HomeDataV2.HomeDataConfig.ConfigValue countdownComponent = rootList.getConfig().getCountdownComponent();
        TextView remainingTimeTv = helper.getView(R.id.tv_remaining_time);
        // The remaining-time row starts hidden on every bind and is shown again below only for a
        // timed activity whose countdown flag is set.
        helper.setGone(R.id.ll_remaining_time, false);
        helper.setTextColor(R.id.tv_remaining_time_title, DisplayUtils.parseColorOrRes(countdownComponent.getFontColor(), R.color.content));
        remainingTimeTv.setTextColor(DisplayUtils.parseColorOrRes(countdownComponent.getFontColor(), R.color.content));

        RemainingTimeCounter remainingTimeCounter = (RemainingTimeCounter) remainingTimeTv.getTag();
        if (remainingTimeCounter != null) {
            countDownTimers.remove(remainingTimeCounter);
            remainingTimeCounter.cancel();
            remainingTimeCounter.clearTextView();
            remainingTimeTv.setTag(null);
        }

        // Resets the row to visible with wrap-content height first, because a recycled holder may
        // have been collapsed by an earlier bind.
        itemView.setVisibility(View.VISIBLE);
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (activityGoods == null) return;
        // A hidden activity, or one with no items, collapses the row to zero height as well as
        // GONE, so it takes no space in the list.
        if (!activityGoods.isShow() || activityGoods.getQueryResultDTO().getItems().isEmpty()) { // Whether to show
            itemView.setVisibility(View.GONE);
            itemView.getLayoutParams().height = 0;
            return;
        }
        // remaining time
        if (null != activityGoods.getDmsCountsActivityDTO()) {
            ActivityGoods.ActivityDetails activityDetails = activityGoods.getDmsCountsActivityDTO();
            if ("1".equals(activityDetails.getCycleType())) {
                helper.setGone(R.id.ll_remaining_time, DisplayUtils.isTrue(countdownComponent.getDisplay()));
                long timeLeft = TimeUtils.getTimeSpan(activityDetails.getEndActivityTime(), TimeUtils.getNowTime(), 1);
                // The false argument gives this counter a different mode from the one in
                // bindActivityCountdown; it is registered in countDownTimers for destroy.
                remainingTimeCounter = new RemainingTimeCounter(remainingTimeTv, timeLeft, false);
                remainingTimeTv.setTag(remainingTimeCounter.start());
                countDownTimers.add(remainingTimeCounter);
            }
        }

        HomeDataV2.HomeDataConfig.ConfigValue moreButton = rootList.getConfig().getMoreButton();
        helper.setGone(R.id.tv_more, DisplayUtils.isTrue(moreButton.getDisplay()));
        helper.setTextColor(R.id.tv_more, DisplayUtils.parseColorOrRes(moreButton.getFontColor(), R.color.titleLarge));
        // Opens the promotion page for the first detail's discount ID with template type "5",
        // matching openDiscountPage.
        helper.getView(R.id.tv_more).setOnClickListener(v -> {
            SearchInfo searchInfo = new SearchInfo();
            searchInfo.setTemplateID(rootList.getDetailList().get(0).getDiscountID());
            searchInfo.setTemplateType("5");
            AppRouter.openEventPromotionResult(searchInfo);
        });

        RecyclerView rvGoods = helper.getView(R.id.rcy_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        if (rvGoods.getItemDecorationCount() < 1) {
            rvGoods.addItemDecoration(new DividerItemDecoration(RecyclerView.HORIZONTAL, mContext.getResources().getColor(R.color.transparent), AutoSizeUtils.mm2px(mContext, 6)));
        }
        HomeDataV2.HomeDataConfig config = rootList.getConfig();
        List<GoodsList.ItemsBean> list = activityGoods.getQueryResultDTO().getItems();
        // At most three goods are shown. For example, five items give the first three. Copying the
        // subList into a new ArrayList detaches it from the response's list.
        OneRowThreeColV2Adapter adapter = new OneRowThreeColV2Adapter(screenWidth, new ArrayList<>(list.size() > 3 ? list.subList(0, 3) : list), config, true, true);
        rvGoods.setAdapter(adapter);
    }

    /**
     * Affects only requests built after this call; goods already loaded are not reloaded.
     */
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /**
     * Returns the live map, so changes made by callers are seen by loadActivityGoods on its next
     * request.
     */
    public HashMap<HomeDataV2, FilterInfo> getFilterInfos() {
        return filterInfos;
    }

    public void stopVideos() {
        // A static call that releases every Jzvd player in the process, not just the players in
        // this list.
        Jzvd.releaseAllVideos();
    }

    public void clearCaches() {
        // After clearing, the next bind of each activity-goods section creates a new adapter,
        // FilterInfo and page state, and loads again from the server. Running countdowns are left
        // to destroy.
        pageInfos.clear();
        activityGoodsAdapters.clear();
        filterInfos.clear();
        categoryLists.clear();
        brandLists.clear();
        stopVideos();
    }

    public void destroy() {
        // Cancels every counter still registered and clears its TextView, then empties the list so
        // none is cancelled twice.
        for (RemainingTimeCounter remainingTimeCounter : countDownTimers) {
            remainingTimeCounter.cancel();
            remainingTimeCounter.clearTextView();
        }
        countDownTimers.clear();
    }
}
