/*
 * Shows the shopping cart above a paged two-column list of recommended goods, all inside one outer
 * RecyclerView whose first header holds the cart's own non-scrolling grid. GoodsPresenter delivers
 * cart data to showCartGoods, which flattens stores and products into the shared cartSections
 * list: one header section per store, followed by that store's products. The cart adapter and the
 * select, delete, favorite and checkout helpers all read that list. Bottom-bar actions arrive as
 * sticky EventBus MessageEvents in receiveEvent, and totals and select-all state go back out as
 * events. Recommendations are paged through goodsService using pageNum, isFirstPage and
 * recommendQueryId.
 */
package com.lanvozo.module_goods.ui.fragment.cart;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.adapter.RecommendGoodsAdapter;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.entity.DeliveryModule;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.NavCategory;
import com.lanvozo.module_common.entity.RecommendGoods;
import com.lanvozo.module_common.entity.RecommendGoodsRequest;
import com.lanvozo.module_common.entity.StoreSkuInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_goods.adapter.CartGoodsAdapter;
import com.lanvozo.module_goods.entity.CartCount;
import com.lanvozo.module_goods.entity.CartGoods;
import com.lanvozo.module_goods.entity.CartGoodsSection;
import com.lanvozo.module_goods.entity.GoodsDetailsRecommend;
import com.lanvozo.module_goods.ui.widget.GoodsSpecDialog;

import com.lanvozo.module_goods.R;
import app.goods.contract.GoodsContract.CartView;
import app.goods.presenter.GoodsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车界面
 */
public class MainCartFragment extends PresenterFragment<GoodsPresenter> implements CartView, BaseQuickAdapter.RequestLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener {

    public static final int TYPE_SELECTED = 1;
    public static final int TYPE_EDIT = 2;
    public static final int TYPE_OTHER = 3;
    /**
     * Item types for product sections in showCartGoods: TYPE_NORMAL for status "1", TYPE_SPECIAL
     * for every other status. TYPE_SPECIAL is also cartType's default until initView reads the
     * arguments.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_SPECIAL = 1;
    /**
     * Second header of the recommend adapter. clearRecommendList removes it in edit mode and
     * inflateContent puts it back at index 1.
     */
    private View mayAlsoLikeHeader;

    /**
     * Looked up through ARouter under this path and released in onDestroyView. loadRecommendGoods
     * uses it for every recommendation page.
     */
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;

    @BindView(3384)
    SwipeRefreshLayout refreshLayout;
    @BindView(3439)
    RecyclerView rvRecommendGoods;

    private RecommendGoodsAdapter recommendAdapter;
    private CartGoodsAdapter cartAdapter;
    /**
     * Copied from each successful recommendation response and sent with the next page request.
     * While it is null or empty, no query id is sent.
     */
    private String recommendQueryId;
    /**
     * receiveEvent drops every event while this is false. setUserVisibleHint and onHiddenChanged
     * keep it in step with whether the page is shown.
     */
    private boolean isUserVisible = true;
    /**
     * -1 means no long press has happened yet, so closeItemOptions has no row to refresh.
     */
    private int editingPosition = -1;
    /**
     * requestCartData sets this to 0 before each cart request and showRequestLoading sets it to 1.
     * showRequestLoading reads it to decide whether to call showEmpty.
     */
    private int loadState = 0;
    /**
     * Replaced by the "type" argument in initView, then sent as a string to loadCartGoods and
     * passed to CartGoodsAdapter.
     */
    private int cartType = TYPE_SPECIAL;
    /**
     * Owned by this fragment and handed to CartGoodsAdapter, so the adapter sees every clear and
     * add made here. Each change must be followed by a notify call.
     */
    private final List<CartGoodsSection> cartSections = new ArrayList<>();
    private final List<RecommendGoods.ItemsBean> recommendGoodsItems = new ArrayList<>();
    /**
     * 0 for the first page and one higher for each later page. onError steps it back, so the next
     * load-more asks for the failed page again.
     */
    private int pageNum = 0;
    private boolean isFirstPage = true;
    /**
     * True at start and after update events, so the next showRequestLoading shows the empty state.
     * showRequestLoading clears it.
     */
    private boolean needsRefresh = true;
    /**
     * Set by a long press. The next scroll-state change closes the open option panel once and
     * clears the flag.
     */
    private boolean isShowingItemOptions = false;
    private boolean showBackToTop = false;
    /**
     * Pixels scrolled since the top before the back-to-top button is shown. initRecommendList replaces it
     * with the screen height when a context exists.
     */
    private int scrollThreshold = 1080;
    StaggeredGridLayoutManager recommendLayoutManager;

    /**
     * The value is stored under "type", which initView reads into cartType.
     */
    public static MainCartFragment newInstance(int value) {
        Bundle args = new Bundle();
        args.putInt("type", value);
        MainCartFragment fragment = new MainCartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 收集已选中且有效的商品,生成结算用的 SKU 信息
     */
    private StoreSkuInfo buildCheckedSkuInfo() {
        StoreSkuInfo skuInfo = new StoreSkuInfo();
        List<StoreSkuInfo.SkuItemBean> skuItems = new ArrayList<>();
        for (CartGoodsSection section : cartSections) {
            final CartGoods.StoreListBean.ProductsBean product = section.t;
            // isHeader is checked before product is read. Only products with status "1" count, so
            // checked but invalid products never reach checkout.
            if (!section.isHeader && TextUtils.equals("1", product.getStatus())) {
                if (product.isChecked()) {
                    final StoreSkuInfo.SkuItemBean skuItem = new StoreSkuInfo.SkuItemBean();
                    skuItem.setCount(product.getQuantity());
                    skuItem.setSkuId(product.getProductSku());
                    // The activity id is set only for products that carry activity info. Others go
                    // to checkout with count and sku alone.
                    if (product.getActivitySkuInfo() != null) {
                        skuItem.setActivityId(product.getActivitySkuInfo().getActivityId());
                    }
                    skuItems.add(skuItem);
                }
            }
        }
        skuInfo.setSkuItems(skuItems);
        return skuInfo;
    }

    /**
     * Keeps list order and duplicates. The coupon dialog receives these ids for the store whose
     * header was tapped.
     */
    private ArrayList<String> collectProductIds(List<CartGoods.StoreListBean.ProductsBean> list) {
        ArrayList<String> productIds = new ArrayList<>();
        for (CartGoods.StoreListBean.ProductsBean item : list) {
            productIds.add(item.getProductId());
        }
        return productIds;
    }

    /**
     * Builds the cart block that initRecommendList places as header 0 of the outer list, and
     * creates cartAdapter over cartSections. Nothing else creates cartAdapter, so this must run
     * before any code that uses it.
     */
    private View createHeaderView() {
        View resource = View.inflate(context, R.layout.header_cart_recyclerview, null);
        RecyclerView rvGoods = resource.findViewById(R.id.rv_goods);
        cartAdapter = new CartGoodsAdapter(getActivity(), cartSections, presenter, cartType);
        cartAdapter.openLoadAnimation();
        //两列的表格布局
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2) {
            //禁止recyclerview内部的滑动事件
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Guards the empty-view position while cartSections is empty, letting the empty
                // view span both columns.
                if (cartSections == null || cartSections.isEmpty()) {
                    return 2;
                }
                // Only sections whose item type is 2 take a single column (two per row); every
                // other section spans both. Example: a header followed by two type-0 products
                // gives three full-width rows.
                return cartSections.get(position).getItemType() == 2 ? 1 : 2;
            }
        });
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.setAdapter(cartAdapter);
        rvGoods.setNestedScrollingEnabled(false);
        // Order matters: closeItemOptions first closes the panel at the old editingPosition, then
        // the new position is stored. After an earlier long press the pressed row always ends up
        // open. Returning true consumes the press.
        cartAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            CartGoodsSection item = (CartGoodsSection) adapter.getData().get(position);
            if (item.isHeader) {
                return false;
            }
            isShowingItemOptions = true;
            closeItemOptions();
            editingPosition = position;
            CartGoods.StoreListBean.ProductsBean goods = item.t;
            goods.setShowOption(!goods.isShowOption());
            cartAdapter.notifyItemChanged(position);
            return true;
        });
        cartAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Store headers ignore plain clicks; product rows open details by product id.
            if (cartSections.get(position).isHeader) {
                return;
            }
            AppRouter.openGoodsDetailsById(cartSections.get(position).t.getProductId());
        });
        View emptyView = View.inflate(context, R.layout.cart_empty_view, null);
        View tvShopping = emptyView.findViewById(R.id.tv_shopping);
        // The empty view's shopping button posts "switch_home_switch" instead of navigating
        // directly.
        tvShopping.setOnClickListener(v -> {
            EventBus.getDefault().post(new MessageEvent("switch_home_switch"));
        });
        cartAdapter.setEmptyView(emptyView);

        // Both callbacks send the new quantity to the presenter. Only onQuantityUpdated also
        // writes the quantity into the local section first, and only for TYPE_NORMAL product rows,
        // then redraws the whole list.
        cartAdapter.setListener(new CartGoodsAdapter.OnQuantityChangeListener() {
            @Override
            public void onQuantityUpdated(int position, CartGoods.StoreListBean.ProductsBean products, int quantity) {
                CartGoodsSection goodsSection = cartSections.get(position);
                if (!goodsSection.isHeader && goodsSection.getItemType() == TYPE_NORMAL) {
                    goodsSection.t.setQuantity(String.valueOf(quantity));
                    cartAdapter.notifyDataSetChanged();
                }
                MainCartFragment.this.updateCartQuantity(products.getProductSku(), quantity);
            }

            @Override
            public void onQuantityAdjusted(int position, CartGoods.StoreListBean.ProductsBean products, int quantity) {
                MainCartFragment.this.updateCartQuantity(products.getProductSku(), quantity);
            }
        });
        // Header rows handle the store name and the coupon entry, then return. Product rows
        // dispatch on the tapped child view's id.
        cartAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CartGoodsSection c = (CartGoodsSection) adapter.getData().get(position);
            if (c.isHeader) {
                if (view.getId() == R.id.tv_shop) {
                    AppRouter.openShopDetails(c.getStoreId(), c.getSellerId());
                } else if (view.getId() == R.id.ll_get_coupon) {
                    AppRouter.getCouponBottomDialog("cart", null,
                            collectProductIds(c.getProductList()), c.getStoreId())
                            .show(getChildFragmentManager(), "cart");
                }
                return;
            }
            final String skuId = c.t.getProductSku();
            if (view.getId() == R.id.ll_spec) {
                // The product's current attrId to attrValueId pairs go with the details request.
                // The reply arrives in showGoodsDetailsWithParams, which opens GoodsSpecDialog
                // with the same map.
                HashMap<String, String> params = buildAttrMap(c);
                presenter.loadGoodsDetailsWithParams(c.t.getProductId(), skuId, params);
            } else if (view.getId() == R.id.tv_often_buy) {
                //常购
                final String oldValue = c.t.getIsOftenBuy();
                // "1" becomes "0"; anything else, null included, becomes "1", since
                // TextUtils.equals accepts null.
                String newValue = TextUtils.equals("1", oldValue) ? "0" : "1";
                presenter.setOftenBuy(newValue, skuId);
            } else if (view.getId() == R.id.check_box) {
                presenter.moveToFavorites(skuId);
            } else if (view.getId() == R.id.tv_delete) {
                presenter.removeCartItem(skuId);
            } else if (view.getId() == R.id.tv_similar) {
                AppRouter.openSimilarGoods(c.t.getProductId());
            }
        });
        return resource;
    }

    private void requestCartData() {
        // Reset so the next showRequestLoading counts as a fresh load. The type is sent as a string,
        // e.g. 1 becomes "1".
        loadState = 0;
        presenter.loadCartGoods(cartType + "");
    }

    private void loadRecommendGoods() {
        // Example: the first call sends page 0 and two load-mores send 1 and 2. If page 2 fails,
        // onError drops pageNum back to 1, so the next load-more asks for 2 again.
        pageNum = isFirstPage ? 0 : pageNum + 1;
        RecommendGoodsRequest request = new RecommendGoodsRequest();
        request.setPageNum(pageNum);
        request.setType(0);
        request.setUserId(BaseApplication.getCurrentUserId());
        if (!TextUtils.isEmpty(recommendQueryId)) {
            request.setQueryId(recommendQueryId);
        }
        goodsService.getRecommendGoods(JsonUtils.toJson(request), new IGoodsService.GoodsCallback<RecommendGoods>() {
            @Override
            public void onSuccess(RecommendGoods data) {
                if (data != null) {
                    // The query id is kept even when the response has no items.
                    recommendQueryId = data.getQueryId();
                }
                // A null response or a null item list ends load-more for this list.
                if (data == null || data.getItems() == null) {
                    recommendAdapter.loadMoreEnd();
                } else {
                    // The first page replaces the items and later pages append to them.
                    if (isFirstPage) {
                        recommendGoodsItems.clear();
                    }
                    recommendGoodsItems.addAll(data.getItems());
                    // An empty first page leaves the list's visibility and load-more state
                    // unchanged; a later page or a non-empty first page shows the list. On these
                    // pages, an empty item list ends load-more.
                    if (!isFirstPage || (data.getItems() != null && !data.getItems().isEmpty())) {
                        rvRecommendGoods.setVisibility(View.VISIBLE);
                        if (!data.getItems().isEmpty()) {
                            recommendAdapter.loadMoreComplete();
                        } else {
                            recommendAdapter.loadMoreEnd();
                        }
                    }
                }
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the increment made before the request, so the page number is not skipped.
                pageNum--;
                recommendAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Joins valid, checked skus with "_" and trims the final separator. Example: skus A and B give
     * "A_B"; no match gives "".
     */
    private String getCheckedSkuString() {
        StringBuilder skus = new StringBuilder();
        for (CartGoodsSection section : cartSections) {
            CartGoods.StoreListBean.ProductsBean product = section.t;
            if (!section.isHeader
                    && TextUtils.equals("1", product.getStatus())    //未失效
                    && product.isChecked()) {   //被选中
                skus.append(product.getProductSku());
                skus.append("_");
            }
        }
        return skus.length() > 0 ? skus.substring(0, skus.length() - 1) : "";
    }

    @Override
    public void showRequestLoading() {
        // Reads as (needsRefresh && loadState == 0) || loadState == 1. Trace: the first request
        // starts with true and 0, so showEmpty runs and the fields become false and 1. The next
        // requestCartData resets loadState to 0, so showEmpty is skipped until an update event
        // sets needsRefresh again or showRequestLoading runs twice without a new request.
        if (needsRefresh && loadState == 0 || loadState == 1) {
            showEmpty();
        }
        loadState = 1;
        needsRefresh = false;
    }

    private void clearRecommendList() {
        // recommendGoodsItems is not touched here, so inflateContent can hand the same list back
        // to the adapter.
        recommendAdapter.setNewData(null);
        if (mayAlsoLikeHeader != null) {
            recommendAdapter.removeHeaderView(mayAlsoLikeHeader);
        }
    }

    @Override
    protected void onRetry() {
        // Retries only the cart request; recommendations are left as they are.
        requestCartData();
    }

    /**
     * Maps each attribute id to its chosen value id. A repeated attribute id keeps the last value.
     */
    private HashMap<String, String> buildAttrMap(CartGoodsSection c) {
        HashMap<String, String> params = new HashMap<>();
        List<CartGoods.StoreListBean.ProductsBean.ProductAttrBean> productAttr = c.t.getProductAttr();
        for (CartGoods.StoreListBean.ProductsBean.ProductAttrBean bean : productAttr) {
            params.put(bean.getAttrId(), bean.getAttrValueId());
        }
        return params;
    }

    private void updateCartQuantity(String productSku, int quantity) {
        presenter.updateCartQuantity(productSku, quantity);
    }

    public boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * True for an empty list, and also when no product rows exist or every product row has status
     * exactly "0". Any other status counts as valid here.
     */
    private boolean isAllInvalid() {
        if (cartSections.isEmpty()) {
            return true;
        }
        List<CartGoodsSection> goods = new ArrayList<>();
        List<CartGoodsSection> invalids = new ArrayList<>();   //已失效的商品
        for (CartGoodsSection s : cartSections) {
            if (s.isHeader) {
                continue;
            }
            goods.add(s);
            if ("0".equals(s.t.getStatus())) {  //已下架
                invalids.add(s);
            }
        }
        //全部已下架
        return goods.size() == invalids.size();
    }

    private boolean isListAtTop() {
        // The list cannot scroll further up (direction -1) only when it is at the top.
        return !rvRecommendGoods.canScrollVertically(-1);
    }

    /**
     * 有效商品是否已全部选中
     */
    private boolean isAllChecked() {
        // Invalid products are ignored, and a single unchecked valid product makes this false.
        // Example: one status "0" unchecked and one status "1" checked gives true. The final
        // isAllInvalid check keeps a cart holding only invalid products from counting as all
        // checked.
        if (cartSections.isEmpty()) {   //购物车为空
            return false;
        }
        for (CartGoodsSection s : cartSections) {
            if (s.isHeader) {
                continue;
            }
            if ("0".equals(s.t.getStatus())) {  //已下架
                continue;
            }
            if (!s.t.isChecked()) {
                return false;
            }
        }
        return !isAllInvalid();
    }

    /**
     * Headers always take the new state, while invalid products are skipped. The adapter's
     * submitChanges gets null when selecting, and the sku list of every valid product when
     * deselecting.
     */
    private void selectAllItems(boolean state) {
        List<String> deselections = new ArrayList<>();
        for (CartGoodsSection section : cartSections) {
            if (section.isHeader) {
                section.setChecked(state);
                continue;
            }
            if ("0".equals(section.t.getStatus())) {  //已下架
                continue;
            }
            section.t.setChecked(state);
            deselections.add(section.t.getProductSku());
        }
        cartAdapter.notifyDataSetChanged();
        cartAdapter.submitChanges(state ? null : deselections);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // Each time a pager shows this page, the cart is reloaded.
        if (isVisibleToUser) {
            requestCartData();
        }
    }

    /**
     * CartFragment switches its pages with show/hide, which never calls setUserVisibleHint, so
     * a hidden page is marked here and leaves the cart events to the shown one.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isUserVisible = !hidden;
    }

    /**
     * Sticky, so the last event of each type is also delivered at registration. Delivered on the
     * main thread because the handlers touch views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEvent(MessageEvent messageEvent) {
        if (!isUserVisible) {
            return;
        }
        if ("switch_cart_edit_mode".equals(messageEvent.getType())) {
            // The event object must be a Boolean. True hides the recommendations, false restores
            // them.
            boolean isEdit = (boolean) messageEvent.getObject();
            if (isEdit) {
                clearRecommendList();
            } else {
                inflateContent();
            }
        } else if ("cart_select_all".equals(messageEvent.getType())) {
            selectAllItems(((boolean) messageEvent.getObject()));
        } else if ("update_cart_info".equals(messageEvent.getType())
                || "modify_sku".equals(messageEvent.getType())) {
            // Set before the request so showRequestLoading treats this reload as fresh.
            needsRefresh = true;
            requestCartData();
        } else if ("cart_delete_click".equals(messageEvent.getType())) {
            String skus = getCheckedSkuString();
            if (TextUtils.isEmpty(skus)) {
                return;
            }
            // The count in the dialog is the number of "_"-separated skus. Example: "A_B" gives 2.
            // The presenter then receives the whole joined string.
            int size = skus.split("_").length;
            if (size <= 0) {
                return;
            }
            String msg = String.format(getString(R.string.delete_cart_tips), size);
            showCommonDialog(msg, new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    presenter.removeCartItem(skus);
                }
            });
        } else if ("cart_collect_click".equals(messageEvent.getType())) {
            String skus = getCheckedSkuString();
            if (TextUtils.isEmpty(skus)) {
                return;
            }
            // Same counting as delete. Example: "A_B_C" shows 3 in the favorites confirmation.
            int size = skus.split("_").length;
            if (size <= 0) {
                return;
            }
            String msg = String.format(getString(R.string.collect_cart_tips), size);
            showCommonDialog(msg, new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    presenter.moveToFavorites(skus);
                }
            });
        } else if ("checkout".equals(messageEvent.getType())) {
            final StoreSkuInfo checkedSkuInfo = buildCheckedSkuInfo();
            // Only valid, checked products are included. An empty selection shows a toast instead
            // of opening the order page.
            if (!checkedSkuInfo.getSkuItems().isEmpty()) {
                AppRouter.openSubmitOrder(checkedSkuInfo, true);
            } else {
                ToastUtils.showShortToast(getString(R.string.no_item_selected));
            }
        } else if ("cart_list_back_click".equals(messageEvent.getType())) {
            // Jumps the outer list, with the cart header, back to the very top.
            recommendLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void showGoodsDetailsWithParams(GoodsDetails data, String skuId, HashMap<String, String> params) {
        GoodsSpecDialog goodsSpecDialog = GoodsSpecDialog.newInstance(data, skuId, params, true);
        // Added by tag through the child fragment manager, so the dialog's lifetime follows this
        // fragment.
        getChildFragmentManager().beginTransaction().add(goodsSpecDialog, "GoodsSpecDialog").commit();
    }

    @Override
    public void initView() {
        // The event bus is registered first. cartType is read from the arguments before
        // requestCartData sends it, and the cart request runs only when arguments exist.
        registerEventBus();
        if (getArguments() != null) {
            cartType = getArguments().getInt("type");
            requestCartData();
        }
        loadRecommendGoods();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(this);
        initRecommendList();
    }

    @Override
    public void showCartSummary(CartCount cartCount) {
        // Passes the presenter's totals on unchanged and recomputes select-all state from
        // cartSections.
        EventBus.getDefault().post(new MessageEvent("get_calculate_price", cartCount));
        EventBus.getDefault().post(new MessageEvent("update_cart_selected_all_status", isAllChecked()));
    }

    public boolean isBackToTopShown() {
        return showBackToTop;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the event bus and releases goodsService when the view goes away.
        unregisterEventBus();
        goodsService.release();
    }

    private void closeItemOptions() {
        // Hides the option panel on every product, but redraws only the row at editingPosition.
        // While that is still -1, nothing is changed.
        if (editingPosition != -1) {
            for (CartGoodsSection section : cartSections) {
                if (section.t != null) {
                    section.t.setShowOption(false);
                }
            }
            cartAdapter.notifyItemChanged(editingPosition);
        }
    }

    /**
     * Outer list layout: header 0 is the cart block, header 1 is the "may also like" title, and
     * recommendations follow in a two-column staggered grid, each item sized at half the screen
     * width.
     */
    private void initRecommendList() {
        Context context = getContext();
        if (context != null) {
            // Index 1 of the screen size is its height, so the back-to-top button appears after
            // about one screen of scrolling.
            scrollThreshold = ScreenUtils.getScreenSize(context)[1];
        }
        recommendAdapter = new RecommendGoodsAdapter(recommendGoodsItems, com.lanvozo.module_common.utils.ScreenUtils.getScreenWidth(parentActivity) / 2);
        recommendAdapter.openLoadAnimation();
        recommendLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvRecommendGoods.setLayoutManager(recommendLayoutManager);
        final GridItemSpacingDecoration decoration =
                new GridItemSpacingDecoration(2, AutoSizeUtils.mm2px(this.context, 30.0F), true, StaggeredGridLayoutManager.VERTICAL);
        rvRecommendGoods.addItemDecoration(decoration);
        View header = createHeaderView();
        recommendAdapter.setHeaderView(header, 0);
        mayAlsoLikeHeader = View.inflate(this.context, R.layout.may_also_like_layout, null);
        recommendAdapter.setHeaderView(mayAlsoLikeHeader, 1);
        rvRecommendGoods.setAdapter(recommendAdapter);
        recommendAdapter.setOnLoadMoreListener(this, rvRecommendGoods);
        rvRecommendGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int deltaY = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // deltaY adds each dy and drops to 0 whenever the list reaches the top. Example:
                // with a threshold of 1920, two scrolls of 1000 give 2000, so the posted value and
                // showBackToTop become true.
                boolean scrollToTop = isListAtTop();
                if (scrollToTop) {
                    deltaY = 0;
                }
                deltaY = deltaY + dy;
                //判断滑动距离大于1个手机屏幕,显示返回列表顶部的按钮
                EventBus.getDefault().post(new MessageEvent("switch_cart_list_back", showBackToTop =
                        !scrollToTop && deltaY > scrollThreshold));
            }

            //滚动状态变化
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                //隐藏输入法
                KeyboardUtils.hideKeyboard(parentActivity);
                // Every state change hides the keyboard. Only the first change after a long press
                // closes the option panel.
                if (isShowingItemOptions) {
                    closeItemOptions();
                    isShowingItemOptions = false;
                }
            }
        });
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppRouter.openGoodsDetailsById(recommendGoodsItems.get(position).getProductId());
        });
    }

    private void inflateContent() {
        // Gives recommendGoodsItems back to the adapter and re-adds the title header at index 1.
        recommendAdapter.setNewData(recommendGoodsItems);
        if (mayAlsoLikeHeader != null) {
            recommendAdapter.setHeaderView(mayAlsoLikeHeader, 1);
        }
    }

    @Override
    public void onCartItemRemoved() {
        ToastUtils.showShortToast(getString(R.string.t_operation_successful));
        // The posted "update_cart_info" comes back through receiveEvent and reloads the cart when
        // this page is visible.
        EventBus.getDefault().post(new MessageEvent("update_cart_info"));
    }

    @Override
    public void onSuccessWithoutData() {
        // An empty list lets the adapter show its empty view.
        cartSections.clear();
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
        dismissLoadingDialog();
    }

    @Override
    public void showNetworkError() {
        // Stops the pull-to-refresh spinner so it does not spin forever after a failed request.
        refreshLayout.setRefreshing(false);
        dismissLoadingDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_cart;
    }

    @Override
    public void onFavoriteAdded() {

    }

    @Override
    public void showCartGoods(CartGoods cart) {
        // Rebuilds cartSections from scratch. Example: a store with P1 at status "1" and P2 at
        // status "0" becomes [header, P1 as TYPE_NORMAL, P2 as TYPE_SPECIAL]. Each product section
        // keeps its header and that store's product list. Totals and select-all state are posted
        // before the list is redrawn.
        refreshLayout.setRefreshing(false);
        cartSections.clear();
        final List<CartGoods.StoreListBean> storeList = cart.getStoreList();
        for (int i = 0; i < storeList.size(); i++) {
            CartGoods.StoreListBean storeListBean = storeList.get(i);
            final List<CartGoods.StoreListBean.ProductsBean> products = storeListBean.getProducts();
            CartGoodsSection header = new CartGoodsSection(false, true, storeListBean.getStoreName(),
                    storeListBean.getStoreId(), storeListBean.getSellerId(), products,
                    DisplayUtils.isTrue(storeListBean.getIsHaveCoupon()));
            header.setStoreLogo(storeListBean.getStoreLogo());
            cartSections.add(header);
            for (int j = 0; j < products.size(); j++) {
                CartGoodsSection goodsSection;
                if ("1".equals(products.get(j).getStatus())) {//已上架
                    goodsSection = new CartGoodsSection(TYPE_NORMAL, products.get(j), header, products);
                } else {
                    //已下架
                    goodsSection = new CartGoodsSection(TYPE_SPECIAL, products.get(j), header, products);
                }
                cartSections.add(goodsSection);
            }
        }
        CartCount cartCount = new CartCount();
        cartCount.setTotalAmount(cart.getTotalAmount());
        cartCount.setTotalQuantity(cart.getTotalQuantity());
        EventBus.getDefault().post(new MessageEvent("get_calculate_price", cartCount));
        EventBus.getDefault().post(new MessageEvent("update_cart_selected_all_status", isAllChecked()));
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRecommendGoods(List<GoodsDetailsRecommend> recommends) {

    }

    @Override
    public void showCartCount(CartCount cartCount) {

    }

    @Override
    public void onRefresh() {
        isFirstPage = true;
        requestCartData();
    }

    @Override
    public void onOftenBuySet() {
        // Reloads the cart through the update event so the often-buy mark is redrawn.
        EventBus.getDefault().post(new MessageEvent("update_cart_info"));
    }

    @Override
    public void showGoodsDetails(GoodsDetails details) {

    }

    @Override
    public void showCategories(List<Category> categories) {

    }

    @Override
    public void showNavCategories(NavCategory category) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the next recommendation request as a later page. The cart adapter is told it has
        // no more to load, since the cart arrives whole.
        isFirstPage = false;
        cartAdapter.loadMoreEnd(true);
        loadRecommendGoods();
    }

    @Override
    public void onAddedToCart() {

    }

    @Override
    public void showDeliveryModules(List<DeliveryModule> modules) {

    }

    @Override
    public void onMovedToFavorites() {
        ToastUtils.showShortToast(getString(R.string.t_operation_successful));
        // Same refresh path as removal: a toast, then an update event that reloads the cart.
        EventBus.getDefault().post(new MessageEvent("update_cart_info"));
    }

    @Override
    public GoodsPresenter createPresenter() {
        return new GoodsPresenter();
    }
}
