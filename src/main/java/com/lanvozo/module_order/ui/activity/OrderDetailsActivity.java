/*
 * Shows one order's details inside the header of a two-column recommended-goods grid.
 * inflateContent builds the grid and header, asks the presenter for the order by orderId, and
 * loads coupons and the first recommendation page. The presenter answers through the
 * OrderDetailContract.View callbacks, mainly showOrderDetail. That callback stores the order,
 * rebuilds the goods list, starts the group-buy lookups and fills each header field. The action
 * buttons, the cancel-reason dialog, the countdown timer and the share dialog all read the
 * orderDetails field set there. More recommendations load through onLoadMoreRequested, and a
 * scroll listener fades the title bar in as the grid scrolls.
 */
package com.lanvozo.module_order.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.adapter.RecommendGoodsAdapter;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.ext.IGroupBuyService;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.OrderDetails;
import com.lanvozo.module_common.entity.RecommendGoods;
import com.lanvozo.module_common.entity.RecommendGoodsRequest;
import com.lanvozo.module_common.entity.SimpleKV;
import com.lanvozo.module_common.entity.StoreSkuInfo;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.entity.group.GroupHead;
import com.lanvozo.module_common.entity.group.GroupShareInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.OrderTextHelper;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_order.R;
import com.lanvozo.module_order.R2;
import com.lanvozo.module_order.adapter.OrderDetailsGoodsAdapter;
import com.lanvozo.module_order.adapter.OrderSimpleCouponAdapter;
import com.lanvozo.module_order.adapter.OrderSimpleDiscountAdapter;
import app.order.contract.OrderDetailContract;
import com.lanvozo.module_order.entity.CancelOrderReason;
import com.lanvozo.module_order.entity.LogisticsTrack;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.OrderItem;
import com.lanvozo.module_order.entity.SaleInfo;
import com.lanvozo.module_order.entity.SubmitAfterSale;
import com.lanvozo.module_order.entity.SubmitOrder;
import app.order.presenter.OrderDetailPresenter;
import com.lanvozo.module_order.ui.widget.CancelOrderReasonDialog;
import com.lanvozo.module_order.ui.widget.GroupOrderShareDialog;
import com.lanvozo.module_order.ui.widget.OrderCloseCountDownTimer;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.warkiz.tickseekbar.TickSeekBar;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/order/order_details")
public class OrderDetailsActivity extends BaseMVPActivity<OrderDetailPresenter>
        implements OrderDetailContract.View, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    /**
     * These views sit in the header layout, which is inflated on its own, so initHeaderView
     * assigns them with findViewById instead of ButterKnife. They stay null until
     * setupRecommendList has run.
     */
    TextView tvUser;
    TextView tvStartTime;
    TextView tvShop;
    RecyclerView rvGoods;
    TextView tvContent;
    TextView tvPayType;
    TextView tvPayTime;
    TextView tvDeliveryMethod;

    @Autowired(name = "/coupon/groupBuyService")
    IGroupBuyService groupBuyService;
    /**
     * Created in inflateContent before setupRecommendList attaches it to the grid. onDestroy
     * removes it again.
     */
    private StatusBarScrollListener scrollListener;
    @Autowired(name = "order_id")
    String orderId;

    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;
    /**
     * Set by each showOrderDetail and read later by click handlers, the cancel dialog and the
     * group-buy loads. It is null until the first order arrives, which is why onClick,
     * loadGroupHead and showOrderDetails check it.
     */
    private OrderDetails orderDetails;
    private OrderDetailsGoodsAdapter goodsAdapter;

    /**
     * Starts true and is set to false by hideLoading, and nothing sets it back, so showRequestLoading
     * takes its first branch only until the first hideLoading.
     */
    private boolean loadingVisible = true;
    /**
     * Backing list shared with goodsAdapter. showOrderDetails clears and refills it in place, and
     * the click handler indexes it by adapter position.
     */
    private final List<OrderDetails.ItemsBean> goodsList = new ArrayList<>();
    private final List<RecommendGoods.ItemsBean> recommendList = new ArrayList<>();
    private RecommendGoodsAdapter recommendAdapter;
    /**
     * Recommendation page index. The first request sends 0, and each later request raises it by
     * one before sending. A failed later page lowers it back, so a retry asks for the same page.
     */
    private int pageNum = 0;
    /**
     * True only until the first onLoadMoreRequested. After that, each response is appended to
     * recommendList instead of replacing it.
     */
    private boolean isFirstPage = true;
    /**
     * Value returned with each recommendation page and sent back with the next request. It stays
     * unset for the very first request.
     */
    private String queryId;
    /**
     * Filled by loadGroupShareInfo. The group share button does nothing until it is non-null.
     */
    private GroupShareInfo groupShareInfo;
    private GroupOrderShareDialog groupShareDialog;
    private ShareDialog shareDialog;
    /**
     * Receives the share dialog's result through onActivityResult. It is created in initShare,
     * which inflateContent runs before any share can start.
     */
    private CallbackManager callbackManager;

    @BindView(R2.id.btn_right)
    Button btnRight;

    @BindView(R2.id.iv_finish)
    ImageView ivFinish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Until hideLoading first runs, this uses the page loading state. Once content has shown,
     * later requests such as confirm or cancel use a dialog over the visible content instead.
     */
    @Override
    public void showRequestLoading() {
        if (loadingVisible) {
            showLoading();
        } else {
            showLoadingDialog();
        }
    }

    TextView tvAddress;
    TextView tvOrderId;
    TextView tvLogistics;
    RelativeLayout rlLogistics;
    ImageView ivCopy;
    TextView tvSubtitle;
    TextView tvFreight;
    TextView tvSum;
    @BindView(R2.id.tv_status)
    TextView tvStatus;

    View rlCoupon;
    TextView tvCoupon;
    RecyclerView rvCoupon;
    RecyclerView rvDiscount;
    Space spaceView;

    View layoutGroupInfo;
    TextView tvStateGoing;
    TextView tvStateComplete;
    TickSeekBar progressSeekBar;
    TextView tvGroupStartTime;
    TextView tvGroupEndTime;
    TextView tvGroupStatus;
    TextView tvGroupId;
    TextView tvGroupProgress;
    ImageView ivHeadAvatar;
    TextView tvHeadName;
    Button btnGroupShare;
    TextView tvTransMode;
    @BindView(R2.id.tv_left)
    TextView tvLeft;
    private OrderCloseCountDownTimer countdownTimer;

    /**
     * Binds every header view and wires the logistics row, copy icon and group share button to
     * this activity's onClick. It must run before showOrderDetails or showGroupHead touch these
     * fields.
     */
    private void initHeaderView(View view) {
        tvUser = view.findViewById(R.id.tv_user);
        tvAddress = view.findViewById(R.id.tv_address);
        tvOrderId = view.findViewById(R.id.tv_order_id);
        tvStartTime = view.findViewById(R.id.tv_start);
        tvShop = view.findViewById(R.id.tv_shop);
        rvGoods = view.findViewById(R.id.rv_goods);
        tvContent = view.findViewById(R.id.tv_content);
        tvPayType = view.findViewById(R.id.tv_pay_type);
        tvPayTime = view.findViewById(R.id.tv_pay_time);
        tvDeliveryMethod = view.findViewById(R.id.tv_delivery_method);
        tvTransMode = view.findViewById(R.id.tv_trans_mode);
        tvSubtitle = view.findViewById(R.id.tv_subtitle);
        tvFreight = view.findViewById(R.id.tv_freight);
        tvSum = view.findViewById(R.id.tv_sum);
        tvLogistics = view.findViewById(R.id.tv_logistics);
        rlLogistics = view.findViewById(R.id.rl_logistics);
        ivCopy = view.findViewById(R.id.iv_copy);
        rlCoupon = view.findViewById(R.id.rl_coupon);
        tvCoupon = view.findViewById(R.id.tv_coupon);
        rlLogistics.setOnClickListener(this);
        ivCopy.setOnClickListener(this);
        spaceView = view.findViewById(R.id.space);
        rvCoupon = view.findViewById(R.id.rv_coupon);
        rvDiscount = view.findViewById(R.id.rv_discount);
        layoutGroupInfo = view.findViewById(R.id.layout_group_info);
        progressSeekBar = view.findViewById(R.id.seek_bar);
        tvStateGoing = view.findViewById(R.id.state_going);
        tvStateComplete = view.findViewById(R.id.state_complete);
        tvGroupStartTime = view.findViewById(R.id.group_start_time);
        tvGroupEndTime = view.findViewById(R.id.group_end_time);
        tvGroupStatus = view.findViewById(R.id.group_status);
        tvGroupId = view.findViewById(R.id.group_id);
        tvGroupProgress = view.findViewById(R.id.group_progress);
        ivHeadAvatar = view.findViewById(R.id.head_avatar);
        tvHeadName = view.findViewById(R.id.head_name);
        btnGroupShare = view.findViewById(R.id.group_share);
        btnGroupShare.setOnClickListener(this);
    }

    /**
     * Maps the parsed status to a seek bar step: 1 gives 2, 0 gives 1, and any other value gives
     * 0. Example: status "1" sets progress 2 and colours both the in-progress and complete labels
     * with the theme colour. Status "0" colours only the in-progress label.
     */
    private void showGroupHead(GroupHead groupHead) {
        layoutGroupInfo.setVisibility(View.VISIBLE);
        int type = DecimalUtils.toInt(groupHead.getStatus());
        // map the group status to a step on the seek bar
        int progress = 0;
        if (type == 1) {
            progress = 2;
        } else if (type == 0) {
            progress = 1;
        }
        progressSeekBar.setProgress(progress);
        if (progress > 0) {
            tvStateGoing.setTextColor(getResources().getColor(R.color.theme));
        }
        if (progress > 1) {
            tvStateComplete.setTextColor(getResources().getColor(R.color.theme));
        }
        tvGroupStartTime.setText(groupHead.getCreateTime());
        tvGroupEndTime.setText(groupHead.getCompleteTime());
        tvGroupStatus.setText(OrderTextHelper.getGroupBuyText(this, type));
        tvGroupId.setText(groupHead.getGroupHeadId());
        // For 3 joined out of 5, the text is "3/5". The span runs from 0 to indexOf("/"), which is
        // 1, so only the joined count takes the price colour.
        SpannableString stringBuilder = new SpannableString("" + groupHead.getJoinHeadcount() + "/" + groupHead.getHeadcount());
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.priceColor)), 0,
                stringBuilder.toString().indexOf("/"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGroupProgress.setText(stringBuilder);
        GlideUtils.loadImageWithPlaceholder(this, groupHead.getHeadPictureUrl(),
                ivHeadAvatar, R.drawable.ic_default_avatar);
        tvHeadName.setText(groupHead.getNickname());
    }

    @Autowired(name = "/coupon/CouponService")
    ICouponService couponService;

    /**
     * Inflated without a parent and then handed to the recommendation adapter as header 0. All
     * order fields therefore live inside the grid's first row.
     */
    private View createHeaderView() {
        View headerView = View.inflate(this, R.layout.header_order_details, null);
        initHeaderView(headerView);
        return headerView;
    }

    /**
     * Replaces both click listeners with lambdas that capture this status. The buttons therefore
     * act on the status from the latest load, while orderDetails is read at click time. Statuses
     * outside 0 to 3 leave the left button without an action, matching updateActionButtons hiding
     * it.
     */
    private void bindActionButtons(String status) {
        tvLeft.setOnClickListener(v -> {
            if ("0".equals(status)) { // 待付款
                loadCancelReasons();
            } else if ("1".equals(status)) {
                if ("1".equals(orderDetails.getPaymentType())) { // 在线支付
                    AppRouter.openAfterSaleOrder(orderId);
                } else {// 货到付款
                    loadCancelReasons();
                }
            } else if ("2".equals(status)) { // 待收货
                presenter.confirmReceipt(orderDetails.getId());
            } else if ("3".equals(status)) { // 待评价
                AppRouter.openCommentCenter();
            }
        });
        // Status "0" sends just this order's id and pay amount to the payment list. Any other
        // status starts a new order from this order's SKUs and quantities through buildSkuInfo.
        btnRight.setOnClickListener(v -> {
            if ("0".equals(status)) {
                ArrayList<String> ids = new ArrayList<>();
                ids.add(orderDetails.getId());
                AppRouter.openPaymentSectionList(ids, null, orderDetails.getPayAmount(), null);
            } else {
                AppRouter.openSubmitOrder(buildSkuInfo(orderDetails.getItems()), false);
            }
        });
    }

    /**
     * Sets the labels that pair with bindActionButtons. The left button is made visible first and
     * hidden again only for statuses 4 to 8. A status outside 0 to 8 keeps whatever texts the
     * buttons already had.
     */
    private void updateActionButtons(String status) {
        tvLeft.setVisibility(View.VISIBLE);
        if ("0".equals(status)) { // 待付款
            tvLeft.setText(R.string.cancel_order);
            btnRight.setText(R.string.pay_now);
        } else if ("1".equals(status)) {
            if ("1".equals(orderDetails.getPaymentType())) { // 在线支付
                tvLeft.setText(R.string.apply_for_refund);
            } else { // 货到付款
                tvLeft.setText(R.string.cancel_order);
            }
            btnRight.setText(R.string.buy_again);
        } else if ("2".equals(status)) { // 待收货
            tvLeft.setText(R.string.confirm_receipt);
            btnRight.setText(R.string.buy_again);
        } else if ("3".equals(status)) { // 待评价
            tvLeft.setText(R.string.evaluation);
            btnRight.setText(R.string.buy_again);
        } else if ("4".equals(status) || "5".equals(status)) {
            tvLeft.setVisibility(View.GONE);
            btnRight.setText(R.string.buy_again);
        } else if ("6".equals(status) || "7".equals(status) || "8".equals(status)) {
            tvLeft.setVisibility(View.GONE);
            btnRight.setText(R.string.buy_again);
        }
    }

    @OnClick(R2.id.iv_finish)
    public void finishClick() {
        finish();
    }

    /**
     * Sends a fixed set of filter values. The presenter answers through showCancelReasons, which
     * opens the picker, and a chosen reason then goes to cancelOrder.
     */
    private void loadCancelReasons() {
        Map<String, String> params = new HashMap<>();
        params.put("orderType", "1");
        params.put("applyType", "0");
        params.put("goodsStatus", "0");
        presenter.loadCancelReasons(params);
    }

    /**
     * Runs only when discountType parses to 2 and the order has a group head id. A failed request
     * is ignored, so the group section stays as it was.
     */
    private void loadGroupHead() {
        if (orderDetails == null) {
            return;
        }
        if (DecimalUtils.toInt(orderDetails.getDiscountType())
                == 2 && !TextUtils.isEmpty(orderDetails.getGroupHeadId())) {
            groupBuyService.getGroupHead(orderDetails.getGroupHeadId(), new ICouponService.CouponCallback<GroupHead>() {
                @Override
                public void onSuccess(GroupHead data) {
                    if (data != null) {
                        showGroupHead(data);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Same group-order test as loadGroupHead, and it also requires a logged-in user, whose id is
     * sent as a string. Only a non-null result replaces groupShareInfo, and errors are ignored.
     */
    private void loadGroupShareInfo() {
        if (!isLoggedIn()) {
            return;
        }
        if (orderDetails == null) {
            return;
        }
        if (DecimalUtils.toInt(orderDetails.getDiscountType())
                == 2 && !TextUtils.isEmpty(
                orderDetails.getGroupHeadId())) {
            groupBuyService.getGroupShareInfo("" + BaseApplication.getUserInfo().getId(),
                    orderDetails.getGroupHeadId(), new ICouponService.CouponCallback<GroupShareInfo>() {
                        @Override
                        public void onSuccess(GroupShareInfo data) {
                            if (data != null) {
                                groupShareInfo = data;
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
        }
    }

    /**
     * Always adds a quantity of 1. The cart update event is posted sticky, so a subscriber that
     * registers later still receives the most recent one.
     */
    private void addToCart(String skuId) {
        showLoadingDialog();
        goodsService.addToCart(skuId, 1, new IGoodsService.GoodsCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoadingDialog();
                ToastUtils.showShortToast(getString(R.string.t_add_shopping_cart_successfully));
                EventBus.getDefault().postSticky(new MessageEvent("update_cart_info"));
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Called once from inflateContent. onNewIntent reloads the order but not its coupons. On
     * error, rvCoupon is left without an adapter.
     */
    private void loadCoupons() {
        couponService.getCouponList(orderId, new ICouponService.CouponCallback<List<CouponInfo.RecordsBean>>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSuccess(List<CouponInfo.RecordsBean> data) {
                showCoupons(data);
            }
        });
    }

    /**
     * Each of the three amounts is listed only when it is non-empty and greater than zero.
     * Example: "0" and "" are skipped, while "1.5" adds a row. The list's layout manager refuses
     * vertical scrolling, so the rows scroll with the outer grid.
     */
    private void showDiscounts() {
        List<SimpleKV> data = new ArrayList<>();
        if (!TextUtils.isEmpty(orderDetails.getMarketingActivityDisAmount())
                && DecimalUtils.toBigDecimal(orderDetails.getMarketingActivityDisAmount())
                .compareTo(BigDecimal.ZERO) > 0) {
            data.add(new SimpleKV(DisplayUtils.getStringFromContext(this, R.string.activity_discount),
                    orderDetails.getMarketingActivityDisAmount()));
        }
        if (!TextUtils.isEmpty(orderDetails.getMarketingSubsidyActivityPrice())
                && DecimalUtils.toBigDecimal(orderDetails.getMarketingSubsidyActivityPrice())
                .compareTo(BigDecimal.ZERO) > 0) {
            data.add(new SimpleKV(DisplayUtils.getStringFromContext(this, R.string.marketing_subsidy),
                    orderDetails.getMarketingSubsidyActivityPrice()));
        }
        if (!TextUtils.isEmpty(orderDetails.getOrderFreightDisAmount())
                && DecimalUtils.toBigDecimal(orderDetails.getOrderFreightDisAmount())
                .compareTo(BigDecimal.ZERO) > 0) {
            data.add(new SimpleKV(DisplayUtils.getStringFromContext(this, R.string.order_freight_subsidy),
                    orderDetails.getOrderFreightDisAmount()));
        }
        if (!data.isEmpty()) {
            rvDiscount.setVisibility(View.VISIBLE);
            rvDiscount.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvDiscount.setAdapter(new OrderSimpleDiscountAdapter(data));
        } else {
            rvDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * Non-scrolling like the other nested lists. A new layout manager and adapter are set on each
     * call.
     */
    private void showCoupons(List<CouponInfo.RecordsBean> list) {
        rvCoupon.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        OrderSimpleCouponAdapter adapter = new OrderSimpleCouponAdapter(list);
        rvCoupon.setAdapter(adapter);
    }

    /**
     * One SKU entry per order item, carrying its sku id and ordered quantity. Empty items give an
     * empty SKU list.
     */
    private StoreSkuInfo buildSkuInfo(List<OrderDetails.ItemsBean> items) {
        StoreSkuInfo storeSkuInfo = new StoreSkuInfo();
        List<StoreSkuInfo.SkuItemBean> skuItems = new ArrayList<>();
        for (OrderDetails.ItemsBean item : items) {
            StoreSkuInfo.SkuItemBean skuItem = new StoreSkuInfo.SkuItemBean();
            skuItem.setCount(item.getGoodQuantity());
            skuItem.setSkuId(item.getSkuId());
            skuItems.add(skuItem);
        }
        storeSkuInfo.setSkuItems(skuItems);
        return storeSkuInfo;
    }

    @Override
    public void showOrderItem(OrderDetails.ItemsBean item) {

    }

    /**
     * Order matters here. setupGoodsList must create goodsAdapter before showOrderDetails refills
     * goodsList and notifies it. The group lookups need the new orderDetails.
     */
    @Override
    public void showOrderDetail(OrderDetails orderDetails) {
        this.orderDetails = orderDetails;
        setupGoodsList();
        loadGroupHead();
        loadGroupShareInfo();
        showOrderDetails();
    }

    /**
     * Runs on every load, replacing the adapter so the group-order flag matches the current order.
     * Child clicks are told apart by view id: the after-sale and add-to-cart buttons, or the goods
     * row opening that product.
     */
    private void setupGoodsList() {
        goodsAdapter = new OrderDetailsGoodsAdapter(goodsList, orderDetails.isGroupOrder());
        rvGoods.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderDetails.ItemsBean orderItem = goodsList.get(position);
            int id = view.getId();
            if (id == R.id.tv_after_sale) {
                AppRouter.openSelectAfterSaleType(orderItem.getId(), false);
            } else if (id == R.id.tv_add_cart) {
                addToCart(orderItem.getSkuId());
            } else if (id == R.id.ll_goods) {
                AppRouter.openGoodsDetailsById(orderItem.getGoodId());
            }
        });
    }

    private void loadRecommendGoods() {
        // Example: on the first call pageNum is 0. The first load-more makes it 1, then 2. A
        // failure on page 2 returns it to 1, so the next attempt asks for 2 again.
        pageNum = isFirstPage ? 0 : ++pageNum;
        RecommendGoodsRequest request = new RecommendGoodsRequest();
        request.setPageNum(pageNum);
        request.setType(2);
        request.setUserId(BaseApplication.getCurrentUserId());
        if (!TextUtils.isEmpty(queryId)) {
            request.setQueryId(queryId);
        }
        goodsService.getRecommendGoods(JsonUtils.toJson(request), new IGoodsService.GoodsCallback<RecommendGoods>() {
            @Override
            public void onSuccess(RecommendGoods data) {
                // The query id is kept from any non-null response, even one without items.
                if (data != null) {
                    queryId = data.getQueryId();
                }
                if (data != null && data.getItems() != null) {
                    if (isFirstPage) {
                        recommendList.clear();
                    }
                    recommendList.addAll(data.getItems());
                    // A first page with no items leaves the grid's visibility and load-more state
                    // unchanged. Any later page, or a first page with items, shows the grid. Items
                    // mean more may follow, and an empty list ends paging.
                    if (!isFirstPage || !data.getItems().isEmpty()) {
                        rvOrderDetails.setVisibility(View.VISIBLE);
                        if (!data.getItems().isEmpty()) {
                            recommendAdapter.loadMoreComplete();
                        } else {
                            recommendAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    recommendAdapter.loadMoreEnd();
                }
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable) {
                if (!isFirstPage) {
                    pageNum--;
                }
                recommendAdapter.loadMoreFail();
            }
        });
    }

    @BindView(R2.id.rv_order_details)
    RecyclerView rvOrderDetails;

    /**
     * Builds the grid that carries the whole screen. Header 0 is the order header and header 1 is
     * the "may also like" banner, so the order is part of the scrolling content. scrollListener
     * must already exist, which inflateContent ensures.
     */
    private void setupRecommendList() {
        rvOrderDetails.addOnScrollListener(scrollListener);
        // Each recommendation cell is given half the screen width, matching the two-column
        // staggered layout.
        recommendAdapter = new RecommendGoodsAdapter(recommendList, ScreenUtils.getScreenWidth(this) / 2);
        rvOrderDetails.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        GridItemSpacingDecoration decoration = new GridItemSpacingDecoration(2,
                AutoSizeUtils.mm2px(this.activity, 30), true, 1);
        rvOrderDetails.addItemDecoration(decoration);
        recommendAdapter.setHeaderView(createHeaderView(), 0);
        View mayAlsoLike = View.inflate(this.activity,
                R.layout.may_also_like_layout, null);
        recommendAdapter.setHeaderView(mayAlsoLike, 1);
        rvOrderDetails.setAdapter(recommendAdapter);
        recommendAdapter.setOnLoadMoreListener(this, rvOrderDetails);
        rvOrderDetails.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });
        // The adapter reports positions within its data, not counting the two headers, so they
        // index recommendList directly.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppRouter.openGoodsDetailsById(recommendList.get(position).getProductId());
        });
    }

    @SuppressLint("SetTextI18n")
    private void showOrderDetails() {
        if (orderDetails == null) {
            return;
        }
        String deliveryType = orderDetails.getDeliveryType();
        String transportModes = orderDetails.getTransportModes();
        // The transport row appears only for delivery type "1" with a mode set. Mode "1" shows
        // air, "2" shows sea, and any other value shows land.
        if ("1".equals(deliveryType) && !TextUtils.isEmpty(transportModes)) {
            tvTransMode.setVisibility(View.VISIBLE);
            tvTransMode.setText(getString(R.string.logistics_methods_) + DisplayUtils.getStringFromContext(this, "1".equals(transportModes) ? R.string.by_air : "2".equals(transportModes) ? R.string.by_sea : R.string.by_land));
        } else {
            tvTransMode.setVisibility(View.GONE);
        }
        goodsList.clear();
        String latestLogistics = orderDetails.getLatestLogistics();
        if (!TextUtils.isEmpty(latestLogistics)) {
            rlLogistics.setVisibility(View.VISIBLE);
            tvLogistics.setText(latestLogistics);
        } else {
            rlLogistics.setVisibility(View.GONE);
        }

        tvStatus.setText(OrderTextHelper.getDeliveryStatusText(this, true, orderDetails.getStatus(), deliveryType, orderDetails.getFbtDeliveryStatus()));

        tvUser.setText(orderDetails.getReceiverName() + " " + orderDetails.getReceiverPhone());
        String address = orderDetails.getReceiverCompleteAddress();
        tvAddress.setText(address);

        tvOrderId.setText(getString(R.string.order_no) + orderDetails.getOrderSn());

        tvStartTime.setText(getString(R.string.start_from) + orderDetails.getCreateTime());

        tvShop.setText(orderDetails.getStoreName());

        goodsList.addAll(orderDetails.getItems());
        goodsAdapter.notifyDataSetChanged();
        // A timer already running from an earlier load is kept, with its original remaining time,
        // rather than restarted. When it finishes it builds a "refresh_order_list" event and calls
        // loadOrderDetail for this order id.
        if ("0".equals(orderDetails.getStatus())) {// 待支付
            if (countdownTimer == null) {
                countdownTimer = new OrderCloseCountDownTimer(tvContent,
                        DecimalUtils.toLong(orderDetails.getRemainCloseMills()));
                countdownTimer.setOnFinishListener(new OrderCloseCountDownTimer.OrderCloseFinishListener() {

                    @Override
                    public void onFinished() {
                        EventBus.getDefault().post(new MessageEvent("refresh_order_list"));
                        presenter.loadOrderDetail(orderId);
                    }
                });
                countdownTimer.start();
            }
        } else {
            // For every status other than "0", tvContent gets the refund status text instead of a
            // countdown.
            tvContent.setText(OrderTextHelper.getRefundStatusText(this, orderDetails.getStatus(), deliveryType, orderDetails.getFbtDeliveryStatus()));
        }
        String payType = "1".equals(orderDetails.getPaymentType()) ? getString(R.string.online_payments) : getString(R.string.cash_on_delivery);

        tvPayType.setText(getString(R.string.pay_by) + payType);

        if (!TextUtils.isEmpty(orderDetails.getDeliveryCompany())) {
            tvDeliveryMethod.setVisibility(View.VISIBLE);
            tvDeliveryMethod.setText(getString(R.string.delivery_method_) + orderDetails.getDeliveryCompany());
        } else {
            tvDeliveryMethod.setVisibility(View.GONE);
        }

        String paymentTime = orderDetails.getPaymentTime();
        if (!TextUtils.isEmpty(paymentTime)) {
            tvPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText(getString(R.string.time_of_payment) + paymentTime);
        } else {
            tvPayTime.setVisibility(View.GONE);
        }

        // Group orders show the group price and all others the product amount.
        tvSubtitle.setText(BaseApplication.getCurrency() + DecimalUtils.toDecimalString(orderDetails.isGroupOrder() ? orderDetails.getGroupPrice() : orderDetails.getProductAmount()));

        // The actual buyer freight wins when present. Otherwise the quoted buyer freight is shown.
        String freight = !TextUtils.isEmpty(orderDetails.getActualBuyerFreightAmount()) ?
                orderDetails.getActualBuyerFreightAmount() : orderDetails.getBuyerFreightAmount();

        tvFreight.setText(BaseApplication.getCurrency() + DecimalUtils.toDecimalString(freight));

        tvSum.setText(BaseApplication.getCurrency() + DecimalUtils.toDecimalString(orderDetails.getPayAmount()));

        updateActionButtons(orderDetails.getStatus());
        bindActionButtons(orderDetails.getStatus());

        // Falls back to disAmount only when the order discount is zero or less and disAmount is
        // positive. Example: orderDisAmount "0" and disAmount "2" shows a minus sign before the
        // currency-prefixed 2. When both are zero, the coupon row hides and the spacer takes its
        // place.
        String disAmount = orderDetails.getOrderDisAmount();
        if (DecimalUtils.toDouble(disAmount)
                <= 0 && DecimalUtils.toDouble(orderDetails.getDisAmount())
                > 0) {
            disAmount = orderDetails.getDisAmount();
        }

        if (DecimalUtils.toDouble(disAmount) > 0) {
            rlCoupon.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.GONE);
            tvCoupon.setText("-" + BaseApplication.prefixCurrency(DecimalUtils.toDecimalString(disAmount)));
        } else {
            rlCoupon.setVisibility(View.GONE);
            spaceView.setVisibility(View.VISIBLE);
        }
        showDiscounts();
    }

    /**
     * Shows the base error page. onRetry then reloads only the order detail.
     */
    @Override
    public void showNetworkError() {
        showError();
        dismissLoadingDialog();
    }

    @Override
    public void showOrderPage(Order data) {
    }

    @Override
    protected void onRetry() {
        presenter.loadOrderDetail(orderId);
    }

    /**
     * Opens the reason picker. Picking a reason cancels this order through the presenter, and
     * success arrives in onOrderCancelled, which closes the screen.
     */
    @Override
    public void showCancelReasons(List<CancelOrderReason> list) {
        CancelOrderReasonDialog alertDialog = CancelOrderReasonDialog.newInstance((ArrayList<CancelOrderReason>) list);

        alertDialog.setListener(new CancelOrderReasonDialog.CancelOrderReasonListener() {

            @Override
            public void onReasonSelected(CancelOrderReason reason, int position) {
                Map<String, String> params = new HashMap<>();
                params.put("orderId", orderDetails.getId());
                params.put("reason", reason.getApplyReason());
                presenter.cancelOrder(params);
            }
        });
        alertDialog.show(getSupportFragmentManager(), "CancelOrderReasonListDialog");
    }

    @Override
    public void showItem(OrderItem orderItem) {
    }

    @Override
    public void showSaleInfo(SaleInfo orderItem) {

    }

    @Override
    public void showSubmitOrder(SubmitOrder order) {

    }

    @Override
    public void showAfterSaleSubmitted(SubmitAfterSale orderId) {
    }

    @Override
    public void showLogistics(LogisticsTrack track) {
    }

    /**
     * Steps run in a required order. The title bar starts fully transparent to match a scroll
     * ratio of 0. scrollListener must exist before setupRecommendList adds it, and the header
     * views must be bound before the order request can answer.
     */
    @Override
    public void inflateContent() {
        super.inflateContent();
        getTitleContainer().setVisibility(View.GONE);
        ImmersionBar.with(this)
                .titleBar(llStatusBar)
                .init();
        llStatusBar.getBackground().mutate().setAlpha(0);
        scrollListener = new StatusBarScrollListener();
        initShare();
        setupRecommendList();
        presenter.loadOrderDetail(orderId);
        loadCoupons();
        loadRecommendGoods();
    }

    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public void hideLoading() {
        showContent();
        dismissLoadingDialog();
        loadingVisible = false;
    }

    @Override
    public void onOrderDeleted() {

    }

    /**
     * Other screens are told to refresh their order lists, and this order is reloaded so the
     * status and buttons update.
     */
    @Override
    public void onOrderConfirmed() {
        EventBus.getDefault().post(new MessageEvent("refresh_order_list"));
        presenter.loadOrderDetail(orderId);
    }

    /**
     * After broadcasting the refresh, the screen closes instead of reloading.
     */
    @Override
    public void onOrderCancelled() {
        EventBus.getDefault().post(new MessageEvent("refresh_order_list"));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share dialog's registered callback is invoked.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Tracking opens only when a delivery number exists, and the order details are passed
        // along with it.
        if (v.getId() == R.id.rl_logistics) {
            if (orderDetails != null && !TextUtils.isEmpty(orderDetails.getDeliverySn())) {
                AppRouter.openLogisticsTracking(orderDetails.getDeliverySn(),
                        orderDetails.getDeliveryType(), orderDetails.getOrderSn(), orderId);
            }
        } else if (v.getId() == R.id.iv_copy) {
            if (orderDetails != null) {
                ScreenUtils.copyToClipboard(this, orderDetails.getOrderSn());
                ToastUtils.showShortToast(getString(R.string.t_copied_to_clipboard));
            }
        } else if (v.getId() == R.id.group_share) {
            if (groupShareInfo != null) {
                // The dialog is built once with the share info current at that time. Later share
                // info is not passed to an existing dialog. A showing dialog is dismissed and then
                // shown again.
                if (groupShareDialog == null) {
                    groupShareDialog = new GroupOrderShareDialog(this, this, groupShareInfo,
                            () -> showShareDialog());
                }
                if (groupShareDialog.isShowing()) {
                    groupShareDialog.dismiss();
                }
                groupShareDialog.show();
            }
        }
    }

    private void initShare() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onError(FacebookException error) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Shares only the link from the latest group share info. It is reached from the group share
     * dialog, which exists only after that info has loaded.
     */
    private void showShareDialog() {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(groupShareInfo.getUrl()))
                .build();
        shareDialog.show(content);
    }

    /**
     * Releases the three injected services and stops the countdown so its finish listener cannot
     * reload the order after the screen has gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        goodsService.release();
        couponService.release();
        groupBuyService.release();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (scrollListener != null && rvOrderDetails != null) {
            rvOrderDetails.removeOnScrollListener(scrollListener);
        }
    }

    /**
     * Switching to later pages is permanent for this screen, so a load-more request never clears
     * recommendList.
     */
    @Override
    public void onLoadMoreRequested() {
        isFirstPage = false;
        loadRecommendGoods();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's order_id replaces the one from the first launch before reloading.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        // Only the order detail is reloaded. Coupons and recommendations keep what was loaded for
        // the earlier order.
        presenter.loadOrderDetail(orderId);
    }

    @BindView(R2.id.ll_status_bar)
    LinearLayout llStatusBar;

    // fades the title bar in and switches its colors as the list scrolls
    private class StatusBarScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Running total of vertical scroll. It grows with downward dy and shrinks with upward dy.
         */
        private int scrolledDistance;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            scrolledDistance += dy;

            // The ratio is the scroll distance over the bar height minus the status bar height,
            // clamped to 0..1. Example: bar 200px and status bar 80px with 60px scrolled gives
            // 0.5, alpha 127, and white icons still, because the switch needs more than 0.5. At
            // 90px the ratio is 0.75, giving alpha 191 and the dark back icon.
            float scrollRatio = (float) (scrolledDistance) / (
                    llStatusBar.getMeasuredHeight()
                            - ImmersionBar.getStatusBarHeight(OrderDetailsActivity.this.activity));

            if (scrollRatio < 0) {
                scrollRatio = 0;
            }
            if (scrollRatio > 1) {
                scrollRatio = 1;
            }

            if (scrollRatio > 0.5f) {
                ivFinish.setImageResource(R.drawable.ic_back);
                tvStatus.setTextColor(getResources().getColor(R.color.content));
            } else {
                ivFinish.setImageResource(R.drawable.ic_back_white);
                tvStatus.setTextColor(getResources().getColor(R.color.white));
            }
            llStatusBar.getBackground().mutate().setAlpha(((int) (255 * scrollRatio)));
        }
    }
}
