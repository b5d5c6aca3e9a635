/*
 * Shows search results for a SearchInfo handed over through the router, hosts the results
 * fragment, and offers sort tabs plus a side drawer of service, brand, category and price filters.
 * Every sort or filter change runs through applySearch, which rewrites fields on the one
 * searchInfo object and posts it as a "goods_search_filter" event. Incoming "goods_list" events go
 * the other way and refill the brand and category options from returned results. inflateContent
 * must build tabs, filter options and the three adapters before any click, drawer action or event
 * can reach applySearch or the event handler, because both use those adapters without checks.
 */
package com.lanvozo.module_main.ui.activity.search;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.GlobalSearchScreen;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.SearchFilter;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.FilterPopupWindow;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_main.R;
import com.lanvozo.module_main.adapter.GlobalScreenAdapter;
import com.lanvozo.module_main.adapter.GlobalScreenAdapterAlgolia;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/global_search_result")
public class GlobalSearchResultActivity extends BaseActivity{
    // 筛选选项数组，用于初始化筛选 Popup
    @BindArray(R.array.search_filter)
    String[] searchFilterArray;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.fbl_tab)
    FlexboxLayout fblTab;

    @BindView(R.id.tv_word)
    TextView tvWord;

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_filtrate)
    TextView tvFiltrate;

    @BindView(R.id.iv_show_style)
    ImageView ivShowStyle;

    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.iv_category)
    ImageView ivCategory;

    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.et_min_price)
    EditText etMinPrice;
    @BindView(R.id.et_max_price)
    EditText etMaxPrice;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.iv_expand_price)
    ImageView ivExpandPrice;

    /**
     * Order matters: the index here must match the argument selectTab receives (0 all, 1 sales, 2
     * price), since the recolouring loop compares positions.
     */
    private final List<TextView> tabViews = new ArrayList<>();
    /**
     * Shared with the filter popup; loadFilters rebuilds it in place, and the popup is given this
     * same list again on each later show.
     */
    private final List<SearchFilter> filters = new ArrayList<>();

    /**
     * Service options are built once from initServiceScreens and never refreshed by results.
     */
    private final List<GlobalSearchScreen> serviceScreens = new ArrayList<>();
    /**
     * The event handler clears and refills these same list objects, then notifies the adapters
     * built over them.
     */
    private final List<GlobalSearchScreen> brandScreens = new ArrayList<>();
    private final List<GlobalSearchScreen> categoryScreens = new ArrayList<>();

    private boolean sortBySales = false;        // 是否按销量排序
    private boolean defaultSort = true;         // 默认排序，true 默认排序 false 非默认排序
    private boolean priceDropdownOpen = false;  // 筛选下拉框是否打开
    private boolean listStyle = false;          // 列表展示风格
    /**
     * Set from applySearch's argument on every call; each call in this class passes false, so
     * brand and category options are rebuilt only from results that arrive before the first
     * user-driven search.
     */
    private boolean goodsRefreshEnabled = true; // 产品刷新开关
    private int priceSortMode = 0;              // 排序类型：0-默认，1、2-按价格排序

    private FragmentManager fragmentManager;
    private FilterPopupWindow filterPopup;
    private GlobalScreenAdapter brandAdapter;
    private GlobalScreenAdapter categoryAdapter;
    private GlobalScreenAdapterAlgolia algoliaAdapter;

    /**
     * Filled from the "search_info" extra; inflateContent tolerates null, but applySearch writes
     * to it without a check, so it must be present before any sort or filter action.
     */
    @Autowired(name = "search_info")
    SearchInfo searchInfo;

    /**
     * Caller's original delivery type, read in inflateContent; applySearch restores it on each
     * run, so unchecking the logistics option returns to this value.
     */
    private String deliveryType;

    /**
     * 显示筛选下拉框
     */
    private void showFilterPopup() {
        // The popup is created only once; later calls only hand it the rebuilt filters list.
        if (filterPopup == null) {
            filterPopup = new FilterPopupWindow(activity, filters);
            // The picked index becomes priceSortMode, so index 0 leaves default order, index 1
            // sorts by promotion_price with value "1" and index 2 with value "0"; sales sorting is
            // turned off so it does not take precedence.
            filterPopup.setOnFilterSelectedListener((filter, index) -> {
                filterPopup.dismiss();
                priceSortMode = index;
                loadFilters(index);
                sortBySales = false;
                applySearch(false);
            });
        } else {
            filterPopup.setFilters(filters);
        }
        // The arrow turns to 180 degrees while the popup is open; the dismiss listener set below
        // turns it back to 0.
        ivExpand.animate().rotation(180f).setDuration(200).start();
        filterPopup.showAsDropDown(fblTab);
        filterPopup.setOnDismissListener(() -> {
            priceDropdownOpen = false;
            ivExpand.animate().rotation(0f).setDuration(200).start();
        });
    }

    @Override
    public boolean isKeyboardEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_global_search_result;
    }

    @Override
    public void inflateContent() {
        // Registered before setup and unregistered in onDestroy, pairing the subscription with
        // this activity's lifetime.
        registerEventBus();

        getTitleContainer().setVisibility(View.GONE);
        getTitleLine().setVisibility(View.GONE);

        // ImmersionBar adjusts llContent for the status bar, since the base title bar is hidden
        // above.
        ImmersionBar.with(this)
                .titleBar(llContent)
                .init();

        if (this.searchInfo != null && !TextUtils.isEmpty(this.searchInfo.getSearchKeyword())) {
            tvWord.setText(this.searchInfo.getSearchKeyword());
        }

        // deliveryType must be read before initServiceList, because initServiceScreens decides
        // from it whether to offer the logistics option.
        if (this.searchInfo != null) {
            this.deliveryType = this.searchInfo.getDeliveryType();
        }

        this.fragmentManager = getSupportFragmentManager();

        // tabViews must be filled before any selectTab call recolours them, and filters before the
        // popup can show.
        initTabViews();                      // 初始化标签
        initListeners();                     // 设置抽屉面板和输入框回车的监听器
        loadFilters(0);                      // 加载下拉选项，默认选中第一项
        // On first creation the fragment gets the same SearchInfo instance that applySearch later edits and posts.
        addResultFragment();                    // 将商品结果片段添加到容器中

        initServiceList();                      // 设置服务列表
        initBrandList();                        // 设置品牌列表
        initCategoryList();                     // 设置分类列表
    }

    /**
     * 添加商品搜索结果页
     */
    private void addResultFragment() {
        // A fragment already in the container, such as one the FragmentManager restored after
        // recreation, is kept so a second copy is not added.
        if (fragmentManager.findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        Fragment resultFragment = AppRouter.getSearchResultGoodsFragment(false, searchInfo);
        if (!resultFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, resultFragment).commit();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_word})
    public void back() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // 刷新搜索结果页的品牌和分类
        if ("goods_list".equals(event.getType())) {
            // After any applySearch call this flag is false, so later result lists leave the
            // current brand and category options and their checks untouched.
            if (!goodsRefreshEnabled) {
                return;
            }
            GoodsList goodsList = (GoodsList) event.getObject();

            // The lists are cleared first so options from earlier results do not pile up; each
            // bean's count and value become one option.
            brandScreens.clear();
            categoryScreens.clear();
            for (GoodsList.BrandListBean brandListBean : goodsList.getBrandList()) {
                GlobalSearchScreen screen = new GlobalSearchScreen();
                screen.setCount(brandListBean.getCount());
                screen.setValue(brandListBean.getValue());
                brandScreens.add(screen);
            }

            for (GoodsList.CategoryListBean listBean : goodsList.getCategoryList()) {
                GlobalSearchScreen screen = new GlobalSearchScreen();
                screen.setCount(listBean.getCount());
                screen.setValue(listBean.getValue());
                categoryScreens.add(screen);
            }

            // brandAdapter and categoryAdapter exist only after initBrandList and initCategoryList
            // have run in inflateContent.
            brandAdapter.notifyDataSetChanged();

            categoryAdapter.notifyDataSetChanged();
        }
    }


    @OnClick({R.id.ll_all, R.id.ll_price, R.id.tv_sale, R.id.tv_store, R.id.ll_filtrate, R.id.iv_show_style, R.id.tv_reset, R.id.tv_determine})
    public void filterClick(View view) {
        // The keyboard is hidden first, so typing in a price field does not leave it open after
        // any of these clicks.
        KeyboardUtils.hideKeyboard(this);
        int id = view.getId();
        // Maps the clicked view to a tab index: ll_all to 0, tv_sale to 1, ll_price to 2.
        if (id == R.id.ll_all) {
            selectTab(0);
        } else if (id == R.id.tv_sale) {
            selectTab(1);
        } else if (id == R.id.ll_price) {
            selectTab(2);
        } else if (id == R.id.ll_filtrate) {
            drawerLayout.openDrawer(Gravity.END);
        } else if (id == R.id.iv_show_style) {
            // Toggles between grid and list, updates the icon to match, and broadcasts the new
            // style as a boolean payload.
            listStyle = !listStyle;
            ivShowStyle.setImageResource(listStyle ? R.drawable.ic_search_list : R.drawable.ic_search_grid);
            EventBus.getDefault().post(new MessageEvent("switch_search_result_list_style", listStyle));
        } else if (id == R.id.tv_reset) {
            // Reset clears all three option groups and both price fields, then runs one search
            // with everything cleared.
            algoliaAdapter.clearChecked();
            brandAdapter.clearChecked();
            categoryAdapter.clearChecked();

            etMinPrice.setText("");
            etMaxPrice.setText("");

            applySearch(false);
        } else if (id == R.id.tv_determine) {
            // Confirm only closes the drawer; checkbox changes have already searched through the
            // adapter listeners, and price fields search on the keyboard search action.
            drawerLayout.closeDrawers();
        }
    }

    @OnClick({R.id.ll_service, R.id.ll_brand, R.id.ll_category})
    public void hiddeChange(View view) {
        RecyclerView recyclerView = null;
        ImageView imageView = null;
        int id = view.getId();
        if (id == R.id.ll_service) {
            recyclerView = rvService;
            imageView = ivService;
        } else if (id == R.id.ll_brand) {
            recyclerView = rvBrand;
            imageView = ivBrand;
        } else if (id == R.id.ll_category) {
            recyclerView = rvCategory;
            imageView = ivCategory;
        }

        if (recyclerView != null && imageView != null) {
            // Flips the section's visibility; the arrow sits at 180 degrees while the list is
            // shown and 0 while hidden, matching the 180 set when each list is initialised.
            int visibility = recyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            recyclerView.setVisibility(visibility);

            imageView.animate().rotation(visibility == View.GONE ? 0f : 180f).setDuration(200).start();
        }
    }

    /**
     * 抽屉关闭时收起价格输入框的键盘
     */
    private final DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {}

        @Override
        public void onDrawerOpened(@NonNull View drawerView) {}

        @Override
        public void onDrawerStateChanged(int newState) {}

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {
            // Both price fields are passed so the keyboard closes whichever of them had focus when
            // the drawer shut.
            List<View> views = new ArrayList<>();
            views.add(etMinPrice);
            views.add(etMaxPrice);
            KeyboardUtils.hideKeyboardForViews(activity, views);
        }
    };

    /**
     * 设置抽屉面板和输入框回车的监听器
     */
    private void initListeners() {
        drawerLayout.addDrawerListener(drawerListener);

        // Only the keyboard search action starts a search, but the listener returns true for every
        // action, so each is counted as handled.
        etMinPrice.setOnEditorActionListener((v, actionID, event) -> {
            if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                applySearch(false);
            }
            return true;
        });
        etMaxPrice.setOnEditorActionListener((v, actionID, event) -> {
            if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                applySearch(false);
            }
            return true;
        });
    }

    /**
     * 初始化所有标签视图到列表中，方便操作
     */
    private void initTabViews() {
        tabViews.add(tvAll);
        tabViews.add(tvSale);
        tabViews.add(tvPrice);
        tabViews.add(tvStore);
        tabViews.add(tvFiltrate);
    }

    /**
     * 构建搜索请求并刷新搜索结果
     * @param isQuery 收到商品列表后是否刷新品牌和分类
     */
    private void applySearch(boolean isQuery) {

        // Decides whether the next "goods_list" event may rebuild the brand and category options.
        goodsRefreshEnabled = isQuery;

        Map<String, String> sortMap = new HashMap<>();

        // The sort map is cleared first, so when no branch below matches (priceSortMode 0, not
        // sales) the request carries no sort and uses default order.
        searchInfo.setSortMap(null);

        // Sales takes precedence over price; e.g. sortBySales true with priceSortMode 2 still
        // sends key sale_count with value "0".
        if (sortBySales) {
            sortMap.put("key", "sale_count");
            sortMap.put("value", "0");
            searchInfo.setSortMap(sortMap);
        } else if (priceSortMode == 1) {
            sortMap.put("key", "promotion_price");
            sortMap.put("value", "1");
            searchInfo.setSortMap(sortMap);
        } else if (priceSortMode == 2) {
            sortMap.put("key", "promotion_price");
            sortMap.put("value", "0");
            searchInfo.setSortMap(sortMap);
        }

        // Restores the caller's delivery type before service checks, so it changes only while the
        // logistics option stays checked.
        searchInfo.setDeliveryType(deliveryType);

        // Both flags are nulled and set again only for options still checked, so an unchecked
        // option drops out of the request.
        searchInfo.setAvailable(null);
        searchInfo.setOverseas(null);

        // Each checked service maps by type: deliveryType sets delivery type "2", available sets
        // available "1", overseas sets overseas "1".
        List<GlobalSearchScreen> globalSearchScreenAlgolias = algoliaAdapter.getCheckedScreens();
        if (globalSearchScreenAlgolias != null) {
            for (GlobalSearchScreen globalSearchScreenAlgolia : globalSearchScreenAlgolias) {
                if ("deliveryType".equals(globalSearchScreenAlgolia.getType())) {
                    searchInfo.setDeliveryType("2");
                } else if ("available".equals(globalSearchScreenAlgolia.getType())) {
                    searchInfo.setAvailable("1");
                } else if ("overseas".equals(globalSearchScreenAlgolia.getType())) {
                    searchInfo.setOverseas("1");
                }
            }
        }

        // An empty selection is sent as null rather than an empty list, for brands and categories
        // alike.
        if (!brandAdapter.getCheckedValues().isEmpty()) {
            searchInfo.setBrandNameList(brandAdapter.getCheckedValues());
        } else {
            searchInfo.setBrandNameList(null);
        }

        if (!categoryAdapter.getCheckedValues().isEmpty()) {
            searchInfo.setCategoryNameList(categoryAdapter.getCheckedValues());
        } else {
            searchInfo.setCategoryNameList(null);
        }

        // Price bounds go as trimmed text; a blank field becomes null, so for example min "10" and
        // blank max sends only a lower bound.
        String minStr = etMinPrice.getText().toString().trim();

        String maxStr = etMaxPrice.getText().toString().trim();

        if (!TextUtils.isEmpty(minStr)) {
            searchInfo.setQueryMinPrice(minStr);
        } else {
            searchInfo.setQueryMinPrice(null);
        }


        if (!TextUtils.isEmpty(maxStr)) {
            searchInfo.setQueryMaxPrice(maxStr);
        } else {
            searchInfo.setQueryMaxPrice(null);
        }

        // searchInfo is posted after all of its fields are set, so subscribers see one complete
        // request.
        EventBus.getDefault().post(new MessageEvent("goods_search_filter", searchInfo));

    }

    /**
     * 初始化服务筛选数据
     *
     */
    private void initServiceScreens() {
        // Cleared so the list never holds duplicates; the logistics option is offered only when
        // the caller gave no delivery type, leaving two or three options.
        serviceScreens.clear();

        if (this.deliveryType == null) {
            serviceScreens.add(new GlobalSearchScreen(DisplayUtils.getStringFromContext(this, R.string.tospino_logistics), "deliveryType"));
        }

        serviceScreens.add(new GlobalSearchScreen(DisplayUtils.getStringFromContext(this, R.string.only_see_stock), "available"));
        serviceScreens.add(new GlobalSearchScreen(DisplayUtils.getStringFromContext(this, R.string.overseas_purchase), "overseas"));

    }

    /**
     * 更改标签状态，同时更新价格箭头图标的视觉样式
     * @param selected 要激活的标签索引
     */
    private void selectTab(int selected) {
        // The all tab drops price sorting and restores both arrow icons to their default look.
        if (selected == 0) {

            priceSortMode = 0;

            ivExpand.setImageResource(R.drawable.ic_selected_down);
            int padding = AutoSizeUtils.mm2px(this, 8);
            ivExpandPrice.setPadding(padding, padding, padding, padding);
            ivExpandPrice.setImageResource(R.drawable.ic_price_filter);
            ivExpandPrice.animate().rotation(0f).setDuration(0).start();

            // When this tab is already the default one, the tap opens the sort popup; coming from
            // another tab, it runs a default search instead, e.g. sales tab then all tab gives a
            // search with no sort map, and a second tap opens the popup.
            if (defaultSort && !priceDropdownOpen) {
                showFilterPopup();
            } else {
                sortBySales = false;
                applySearch(false);
            }

            defaultSort = true;
        } else if (selected == 2) {
            // Repeated taps on the price tab alternate 1 and 2, turning the arrow to 0 or 180
            // degrees; the first tap from any other mode starts at 1.
            if (1 == priceSortMode || 2 == priceSortMode) {
                priceSortMode = 1 == priceSortMode ? 2 : 1;
                ivExpandPrice.animate().rotation(1 == priceSortMode ? 0f : 180f).setDuration(200).start();
            } else {
                ivExpand.setImageResource(R.drawable.ic_unselected_down);
                ivExpandPrice.setPadding(0, 0, 0, 0);
                ivExpandPrice.setImageResource(R.drawable.ic_selected_down);
                priceSortMode = 1;
            }

            defaultSort = false;
            sortBySales = false;
        } else {
            // Only the sales tab reaches this branch from filterClick; it turns off price sorting
            // and marks sales sorting on.
            ivExpand.setImageResource(R.drawable.ic_unselected_down);
            int padding = AutoSizeUtils.mm2px(this, 8);
            ivExpandPrice.setPadding(padding, padding, padding, padding);
            ivExpandPrice.setImageResource(R.drawable.ic_price_filter);
            ivExpandPrice.animate().rotation(0f).setDuration(0).start();

            defaultSort = false;
            sortBySales = true;
            priceSortMode = 0;
        }

        // The all tab has already searched or opened the popup above, so only the other tabs
        // search here.
        if (selected != 0) {
            applySearch(false);
        }

        // Only the tab at the selected index gets the theme colour; all others get the content
        // colour.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(getResources().getColor(i == selected ? R.color.theme : R.color.content));
        }
    }

    // 初始化服务筛选列表
    private void initServiceList() {
        // The arrow starts turned to 180 degrees because the list starts visible, matching the
        // rule in hiddeChange.
        ivService.animate().rotation(180f).setDuration(0).start();
        initServiceScreens();
        algoliaAdapter = new GlobalScreenAdapterAlgolia(serviceScreens);
        // Vertical scrolling is turned off so the grid does not scroll on its own inside the
        // drawer; brand and category grids do the same below.
        rvService.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvService.addItemDecoration(new GridItemSpacingDecoration(2, AutoSizeUtils.mm2px(this, 30), false));
        rvService.setAdapter(algoliaAdapter);
        // Any check change on a service option runs a new search right away.
        algoliaAdapter.setOnAlgoliaScreenCheckedListener(new GlobalScreenAdapterAlgolia.OnAlgoliaScreenCheckedListener() {
            @Override
            public void onAlgoliaScreenChecked(boolean screenCount) {
                applySearch(false);
            }
        });
    }

    /**
     * 加载并标记筛选选项，根据索引选中对应的项目
     *
     * @param selectedIndex 需要高亮的选中项索引
     */
    private void loadFilters(int selectedIndex) {
        // Rebuilds the options from the string array; only the item at selectedIndex is marked, so
        // an index outside the array marks none.
        filters.clear();
        for (int i = 0; i < searchFilterArray.length; i++) {
            SearchFilter filter = new SearchFilter();
            filter.setFilter(searchFilterArray[i]);
            filter.setSelected(i == selectedIndex);
            filters.add(filter);
        }
    }

    /**
     * 配置品牌过滤的 RecyclerView
     */
    private void initBrandList() {
        // Brands use a three-column grid, and a check change searches at once, as in the service
        // list.
        ivBrand.animate().rotation(180f).setDuration(0).start();
        brandAdapter = new GlobalScreenAdapter(brandScreens);
        rvBrand.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvBrand.addItemDecoration(new GridItemSpacingDecoration(3, AutoSizeUtils.mm2px(this, 30), false));
        rvBrand.setAdapter(brandAdapter);
        brandAdapter.setOnScreenCheckedListener(new GlobalScreenAdapter.OnScreenCheckedListener() {
            @Override
            public void onScreenChecked(boolean screenCount) {
                applySearch(false);
            }
        });
    }

    /**
     * 配置分类过滤的 RecyclerView
     */
    private void initCategoryList() {
        ivCategory.animate().rotation(180f).setDuration(0).start();

        // Categories are laid out and wired like brands, over the categoryScreens list the event
        // handler refills.
        categoryAdapter = new GlobalScreenAdapter(categoryScreens);
        rvCategory.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvCategory.addItemDecoration(new GridItemSpacingDecoration(3, AutoSizeUtils.mm2px(this, 30), false));
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnScreenCheckedListener(new GlobalScreenAdapter.OnScreenCheckedListener() {
            @Override
            public void onScreenChecked(boolean screenCount) {
                applySearch(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the subscription and the drawer listener ends event delivery and drawer
        // callbacks to this destroyed activity.
        unregisterEventBus();
        if (this.drawerLayout != null) {
            this.drawerLayout.removeDrawerListener(this.drawerListener);
        }
    }
}
