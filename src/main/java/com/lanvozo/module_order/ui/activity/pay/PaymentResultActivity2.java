/*
 * Shows the outcome of a payment or checkout, with a paged two-column list of recommended goods
 * below it. inflateContent sets everything up once. It closes the payment section screens and asks
 * order lists to refresh. It builds the list with a result header and a second header, requests
 * page 0 and prepares the Facebook share dialog. It then starts two side tasks: one loads a single
 * order's details and may fetch share info and open the group share dialog, and the other reports
 * an ad conversion for a successful order. Scrolling fades in the top bar, and both back and "view
 * order" lead to the order list.
 */
package com.lanvozo.module_order.ui.activity.pay;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.adapter.RecommendGoodsAdapter;
import com.lanvozo.module_common.api.ext.IAdService;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.ext.IGroupBuyService;
import com.lanvozo.module_common.api.ext.IOrderService;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.app.ActivityStack;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.AdsInfo;
import com.lanvozo.module_common.entity.AdsRequest;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.OrderDetails;
import com.lanvozo.module_common.entity.RecommendGoods;
import com.lanvozo.module_common.entity.RecommendGoodsRequest;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.entity.group.GroupShareInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_common.utils.TimeUtils;
import com.lanvozo.module_order.ui.activity.OrderListActivity;
import com.lanvozo.module_order.ui.widget.GroupOrderShareDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.gyf.immersionbar.ImmersionBar;

import com.lanvozo.module_order.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 支付结果页
 *
 */
@Route(path = "/order/payment_result")
public class PaymentResultActivity2 extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_finish)
    ImageView ivBack;
    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;

    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;
    @Autowired(name = "/order/orderService")
    IOrderService orderService;

    /**
     * 0 means success, and any other value shows the failure header. The value 1 together with
     * payBy 1 opens order list tab 1.
     */
    @Autowired(name = "payment_result")
    public int operateResult;
    /**
     * 1 selects the payment wording in the header, and any other value selects the checkout
     * wording.
     */
    @Autowired(name = "pay_by")
    public int payBy;
    /**
     * The group share lookup runs only when this holds exactly one id. The ad conversion uses the
     * first id.
     */
    @Autowired(name = "order_id_list")
    ArrayList<String> orderIdList;
    @Autowired(name = "/coupon/groupBuyService")
    IGroupBuyService groupBuyService;
    @Autowired(name = "/ads/adsService")
    IAdService adsService;
    @Autowired(name = "ads_info")
    AdsInfo adsInfo;

    @BindView(R.id.rv_goods)
    RecyclerView rvRecommendGoods;

    private RecommendScrollListener scrollListener;
    /**
     * The measured heights of both headers set how far the list must scroll before the top bar is
     * fully opaque.
     */
    private View headerView, mayAlsoLikeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_result2;
    }

    @Override
    public void inflateContent() {
        getTitleContainer().setVisibility(View.GONE);
        // Payment section screens are closed so they are no longer on the back stack. Order lists
        // elsewhere learn of the new order through the refresh event.
        ActivityStack.getInstance().finishActivitiesOf(PaymentSectionListActivity.class);
        EventBus.getDefault().post(new MessageEvent("refresh_order_list"));
        ImmersionBar.with(this).titleBar(llTopBar).navigationBarColor(R.color.white).statusBarDarkFont(true)
                .navigationBarDarkIcon(true).init();
        // The list and adapter must exist before loadRecommendGoods, because its callback writes
        // into them. shareDialog must exist before the group share dialog's action can call show
        // on it.
        setupRecyclerView();
        loadRecommendGoods();
        setupShareDialog();
        fetchGroupHeadIfNeeded();
        reportAdsConversion();
    }

    /**
     * Built from the first share info received and then reused. Its share action keeps the url of
     * that first info.
     */
    private GroupOrderShareDialog groupOrderShareDialog;

    private void showGroupShare(GroupShareInfo shareInfo) {
        if (shareInfo != null) {
            if (groupOrderShareDialog == null) {
                groupOrderShareDialog = new GroupOrderShareDialog(this, this, shareInfo, () -> {
                    ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareInfo.getUrl())).build();
                    shareDialog.show(content);
                });
            }
            if (groupOrderShareDialog.isShowing()) {
                groupOrderShareDialog.dismiss();
            }
            groupOrderShareDialog.show();
        }
    }

    private void fetchGroupHeadIfNeeded() {
        // Only a payment for exactly one order can start a group share. With several orders, or
        // none, the step is skipped, and a failed lookup below is ignored.
        if (orderIdList != null && orderIdList.size() == 1) {
            orderService.getOrderDetails(orderIdList.get(0), new IOrderService.OrderCallback<OrderDetails>() {
                @Override
                public void onSuccess(OrderDetails orderDetails) {
                    // Only a discount type that converts to 2, together with a non-empty group
                    // head id, leads on to the share lookup.
                    if (orderDetails != null
                            && 2 == DecimalUtils.toInt(orderDetails.getDiscountType())
                            && !TextUtils.isEmpty(orderDetails.getGroupHeadId())) {
                        fetchGroupShare(orderDetails.getGroupHeadId());
                    }
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        }
    }

    /**
     * The first call asks for page 0, and each load-more call asks for the next page. The queryId
     * from the previous response is sent back. For example, after pages 0 and 1 have loaded, a
     * load-more asks for page 2.
     */
    private void loadRecommendGoods() {
        if (isFirstPage) pageNum = 0;
        else pageNum += 1;
        RecommendGoodsRequest request = new RecommendGoodsRequest();
        request.setPageNum(pageNum);
        request.setType(2);
        request.setUserId(BaseApplication.getCurrentUserId());
        if (!TextUtils.isEmpty(queryId)) {
            request.setQueryId(queryId);
        }
        goodsService.getRecommendGoods(JsonUtils.toJson(request), new IGoodsService.GoodsCallback<RecommendGoods>() {
            @Override
            public void onSuccess(RecommendGoods recommendGoods) {
                if (null != recommendGoods) {
                    // Any non-null response replaces queryId, even one without items.
                    queryId = recommendGoods.getQueryId();
                }
                if (recommendGoods != null && recommendGoods.getItems() != null) {
                    // A first-page response replaces the list, and later pages append to it.
                    if (isFirstPage) recommendGoodsList.clear();
                    recommendGoodsList.addAll(recommendGoods.getItems());
                    // An empty first page changes neither the list's visibility nor the load-more
                    // state. Otherwise a non-empty page marks loading complete, and an empty later
                    // page marks the end.
                    if (!isFirstPage || !recommendGoods.getItems().isEmpty()) {
                        rvRecommendGoods.setVisibility(View.VISIBLE);
                        if (!recommendGoods.getItems().isEmpty()) {
                            recommendGoodsAdapter.loadMoreComplete();
                        } else {
                            recommendGoodsAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    // A missing response or a missing item list stops further load-more requests.
                    recommendGoodsAdapter.loadMoreEnd();
                }
                recommendGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed later page rolls pageNum back so a retry asks for the same page. If
                // page 2 fails, pageNum returns to 1 and the next request is again page 2. A
                // failed first page changes nothing.
                if (!isFirstPage) {
                    pageNum -= 1;
                    recommendGoodsAdapter.loadMoreFail();
                }
            }
        });
    }

    private void setupResultHeader(View headerView) {
        TextView tvPayResult = headerView.findViewById(R.id.tv_pay_result);
        ImageView ivResult = headerView.findViewById(R.id.iv_result);
        if (operateResult == 0) {
            tvPayResult.setText(payBy == 1 ? R.string.payment_successful : R.string.checkout_successfully);
            ivResult.setImageResource(R.drawable.payment_result_success);
        } else {
            tvPayResult.setText(payBy == 1 ? R.string.payment_failed : R.string.checkout_failed);
            ivResult.setImageResource(R.drawable.payment_result_failed);
        }
        TextView tvReturnHomepage = headerView.findViewById(R.id.tv_return_home);
        TextView tvViewOrder = headerView.findViewById(R.id.tv_view_order);
        tvReturnHomepage.setOnClickListener(v -> AppRouter.openMainPageDefault());
        tvViewOrder.setOnClickListener(v -> navigateToOrderList());
    }

    private void setupShareDialog() {
        // The callback manager receives the share results that onActivityResult forwards. The
        // share outcome itself is not acted on.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    private void reportAdsConversion() {
        // Conversions are reported only for a successful result with at least one order id and ad
        // info flagged as an ad.
        if (operateResult != 0) {
            return;
        }

        if (null == orderIdList || orderIdList.isEmpty() || null == adsInfo || !adsInfo.isIsAds()) {
            return;
        }
        UserInfo userInfo = BaseApplication.getUserInfo();
        List<AdsRequest> params = new ArrayList<>();
        AdsRequest ad = new AdsRequest();
        ad.setCreateTime(TimeUtils.formatDateTime(System.currentTimeMillis()));
        ad.setPlanId(adsInfo.getPlanId());
        ad.setUnitId(adsInfo.getUnitId());
        // With no stored user, the user number is left null rather than failing.
        ad.setUserNo(null != userInfo ? String.valueOf(userInfo.getId()) : null);
        ad.setProductId(adsInfo.getProductId());
        // Only the first order id is sent, even when several orders were paid.
        ad.setOrderNo(orderIdList.get(0));
        ad.setKeywordId(adsInfo.getKeywordId());
        params.add(ad);
        // The single request is sent as a JSON array. No callback is passed, so the outcome is not
        // observed here.
        adsService.uploadAdsConversion(JsonUtils.toJson(params), null);
    }

    /**
     * Item clicks index into this list. Load callbacks clear it on a first page and append to it
     * on later pages.
     */
    private final List<RecommendGoods.ItemsBean> recommendGoodsList = new ArrayList<>();
    private RecommendGoodsAdapter recommendGoodsAdapter;

    private void setupRecyclerView() {
        scrollListener = new RecommendScrollListener();
        // Items are laid out in two columns, so each one is given half the screen width.
        recommendGoodsAdapter = new RecommendGoodsAdapter(recommendGoodsList, ScreenUtils.getScreenWidth(this) / 2);
        rvRecommendGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvRecommendGoods.addOnScrollListener(scrollListener);
        // The spacing is 30 mm units, converted to pixels by AutoSizeUtils.
        GridItemSpacingDecoration spacingDecoration = new GridItemSpacingDecoration(2, AutoSizeUtils.mm2px(activity, 30), true, 1);
        rvRecommendGoods.addItemDecoration(spacingDecoration);
        rvRecommendGoods.setAdapter(recommendGoodsAdapter);
        recommendGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppRouter.openGoodsDetailsById(recommendGoodsList.get(position).getProductId());
        });
        rvRecommendGoods.setNestedScrollingEnabled(false);
        recommendGoodsAdapter.setOnLoadMoreListener(this, rvRecommendGoods);
        // The result header comes first and the "may also like" header second. The scroll listener
        // adds up their measured heights.
        headerView = View.inflate(activity, R.layout.header_payment_result, null);
        setupResultHeader(headerView);
        recommendGoodsAdapter.addHeaderView(headerView);
        mayAlsoLikeView = View.inflate(activity, R.layout.may_also_like_layout, null);
        recommendGoodsAdapter.addHeaderView(mayAlsoLikeView);
    }

    /**
     * Taken from the last response; null until one arrives.
     */
    private String queryId;
    /**
     * Stays true until the first load-more request and is never reset.
     */
    private boolean isFirstPage = true;
    /**
     * The page most recently requested, or the last page that loaded after a failed request.
     */
    private int pageNum = 0;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    /**
     * This runs only when isLoggedIn() is true. getUserInfo() is dereferenced directly, so a
     * logged-in user must exist.
     */
    private void fetchGroupShare(String groupHeadId) {
        if (isLoggedIn()) groupBuyService.getGroupShareInfo(BaseApplication.getUserInfo().getId() + "", groupHeadId, new ICouponService.CouponCallback<GroupShareInfo>() {
            @Override
            public void onSuccess(GroupShareInfo groupShareInfo) {
                showGroupShare(groupShareInfo);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Fades in the top bar as the list scrolls. Opacity is the total scrolled distance divided by
     * the two headers' height minus the status bar, clamped to 0..1. With headers of 600 and 100
     * px and a 60 px status bar, the threshold is 640. Scrolling 320 px then gives 0.5: the white
     * back icon stays, the title is half visible and the bar background alpha is 127.
     */
    private class RecommendScrollListener extends RecyclerView.OnScrollListener {
        private int totalDy;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // The listener only receives deltas, so they are summed here. Scrolling back up lowers
            // the total again.
            totalDy += dy;
            float deltaY = totalDy;
            int thresholdDeltaY = headerView.getMeasuredHeight() + mayAlsoLikeView.getMeasuredHeight() - ImmersionBar.getStatusBarHeight(activity);
            float transAlpha = deltaY / thresholdDeltaY;
            if (transAlpha < 0) transAlpha = 0;
            if (transAlpha > 1) transAlpha = 1;
            ivBack.setImageResource(transAlpha > 0.5f ? R.drawable.ic_back : R.drawable.ic_back_white);
            tvRecommendTitle.setAlpha(transAlpha);
            // mutate keeps this alpha change from reaching other users of the same drawable state.
            llTopBar.getBackground().mutate().setAlpha((int) (255 * transAlpha));
        }
    }

    @OnClick(R.id.iv_finish)
    public void back() {
        // The back arrow goes to the order list instead of returning to the previous screen.
        navigateToOrderList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the Facebook share dialog can deliver its outcome to the callback
        // registered in setupShareDialog.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The listener touches headerView and the top bar, so it is detached before the activity
        // is destroyed.
        if (null != scrollListener && null != rvRecommendGoods)
            rvRecommendGoods.removeOnScrollListener(scrollListener);
        // Each service injected through the router is released here.
        goodsService.release();
        orderService.release();
        groupBuyService.release();
        adsService.release();
        super.onDestroy();
    }

    private void navigateToOrderList() {
        // Any open order list is closed first, so the one opened below is not stacked on an old
        // one.
        ActivityStack.getInstance().finishActivitiesOf(OrderListActivity.class);
        // A failed payment with payBy 1 opens tab 1, and every other combination opens tab 0. For
        // example, operateResult 0 with payBy 1 opens tab 0.
        if (operateResult == 1 && payBy == 1)
            AppRouter.openOrderListAt(1);
        else
            AppRouter.openOrderListAt(0);
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // Once this is false, every later load is treated as a following page.
        isFirstPage = false;
        loadRecommendGoods();
    }
}
