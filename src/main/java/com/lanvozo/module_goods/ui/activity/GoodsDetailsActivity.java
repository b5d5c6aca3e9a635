/*
 * Shows one goods item and lets the user pick specs, collect it, share it, see freight and
 * coupons, and join group buys. inflateContent sets up views and starts the requests for details,
 * coupons, share info and platform settings. The presenter answers through the CartView callbacks.
 * showGoodsDetails stores the details and runs the bind steps in a fixed order, then asks for
 * delivery data for the default or cached address and for recommended goods. GoodsSpecDialog
 * writes the chosen specs and SKU back into fields that later freight quotes and dialogs read.
 * EventBus events bring in area choices, picture taps and login changes.
 */
package com.lanvozo.module_goods.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IAdService;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.api.ext.UserServiceRouter;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.ActivityGoods;
import com.lanvozo.module_common.entity.Address;
import com.lanvozo.module_common.entity.AdsInfo;
import com.lanvozo.module_common.entity.AdsRequest;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.Area;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.entity.DeliveryModule;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.entity.GoodsDiscountInfo;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.NavCategory;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.entity.ShareInfo;
import com.lanvozo.module_common.entity.UrlInfo;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.entity.group.GroupHead;
import com.lanvozo.module_common.entity.group.GroupSpuVo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.ui.widget.MyScrollView;
import com.lanvozo.module_common.ui.widget.RemainingTimeCounter;
import com.lanvozo.module_common.ui.widget.SimpleSpacingDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_common.utils.ShareUtils;
import com.lanvozo.module_common.utils.TextSpanUtils;
import com.lanvozo.module_common.utils.TimeUtils;
import com.lanvozo.module_goods.R;
import com.lanvozo.module_goods.R2;
import com.lanvozo.module_goods.adapter.GoodsDetailCouponsAdapter;
import com.lanvozo.module_goods.adapter.GoodsDetailPagerAdapter;
import com.lanvozo.module_goods.adapter.GoodsDetailsCommentAdapter;
import com.lanvozo.module_goods.adapter.GoodsDetailsRecommendAdapter;
import com.lanvozo.module_goods.adapter.GoodsGroupHeadAdapter;
import com.lanvozo.module_goods.adapter.GoodsProduceAdapter;
import com.lanvozo.module_goods.adapter.GoodsPromiseAdapter;
import com.lanvozo.module_goods.adapter.GoodsSpecPictureAdapter;
import app.goods.contract.GoodsContract.CartView;
import com.lanvozo.module_goods.entity.CartCount;
import com.lanvozo.module_goods.entity.CartGoods;
import com.lanvozo.module_goods.entity.DeliveryRequest;
import com.lanvozo.module_goods.entity.GoodsDetailsRecommend;
import app.goods.presenter.GoodsPresenter;
import com.lanvozo.module_goods.ui.fragment.GoodsDetailImgFragment;
import com.lanvozo.module_goods.ui.widget.FreightDialog;
import com.lanvozo.module_goods.ui.widget.GoodsSpecDialog;
import com.lanvozo.module_goods.ui.widget.GroupHeadDialog;
import com.lanvozo.module_goods.ui.widget.ProduceWebView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.tencent.mmkv.MMKV;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

@Route(path = "/goods/goods_details")
@SuppressLint({"SetTextI18n", "NonConstantResourceId", "NotifyDataSetChanged"})
public class GoodsDetailsActivity extends BaseMVPActivity<GoodsPresenter> implements CartView {
    // Service fields are looked up by ARouter path. The goods_id, activity_id and ads_info fields
    // come from intent extras of those names.
    @Autowired(name = "/user/userService")
    IUserService userService;
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;
    @Autowired(name = "/basic/basicService")
    IBasicService basicService;
    @Autowired(name = "/coupon/CouponService")
    ICouponService couponService;
    // Product id used by nearly every request here: details, coupons, share info, favorites,
    // comments and delivery.
    @Autowired(name = "goods_id")
    String goodId;
    // When non-empty, details are loaded through the channel request instead of the plain one.
    @Autowired(name = "activity_id")
    String activityId;
    // Ad context of the launch. It is attached to the loaded details, passed to the shop page, and
    // drives reportAds.
    @Autowired(name = "ads_info")
    AdsInfo adsInfo;
    @Autowired(name = "/ads/adsService")
    IAdService adsService;

    @BindView(R2.id.tv_shot)
    TextView tvShot;
    @BindView(R2.id.tv_param)
    TextView tvParam;
    @BindView(R2.id.tv_detail)
    TextView tvDetail;
    @BindView(R2.id.tv_similar)
    TextView tvSimilar;
    @BindView(R2.id.iv_transport)
    ImageView ivTransport;
    @BindView(R2.id.tv_freight_amount)
    TextView tvFreightAmount;
    @BindView(R2.id.tv_trans_mode)
    TextView tvTransMode;
    @BindView(R2.id.tv_fbt)
    TextView tvFbt;
    @BindView(R2.id.tv_estimated_time)
    TextView tvEstimatedTime;
    @BindView(R2.id.tv_freight)
    TextView tvFreight;
    @BindView(R2.id.iv_shop)
    ImageView ivShop;
    @BindView(R2.id.tv_country)
    TextView tvCountry;
    @BindView(R2.id.tv_target)
    TextView tvTarget;
    @BindView(R2.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R2.id.iv_user)
    ImageView ivUser;
    @BindView(R2.id.tv_spec)
    TextView tvSpec;
    @BindView(R2.id.img_pager)
    ViewPager imgPager;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.tv_price_origin)
    TextView tvPriceOrigin;
    @BindView(R2.id.activity_progress_bar)
    ProgressBar pbActivity;
    @BindView(R2.id.tv_remaining_count)
    TextView tvActivityRemainingCount;
    @BindView(R2.id.tv_activity_remaining_time)
    TextView tvActivityRemainingTime;
    @BindView(R2.id.rv_produce)
    RecyclerView rvProduce;
    @BindView(R2.id.iv_collect)
    ImageView ivCollect;
    @BindView(R2.id.btn_add_cart)
    Button btnAddCart;
    @BindView(R2.id.btn_buy)
    Button btnBuy;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.star_view)
    SimpleRatingBar svStarView;
    @BindView(R2.id.tv_goods_star)
    TextView tvGoodsStar;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_price_reduce_ratio)
    TextView tvPriceReduceRatio;
    @BindView(R2.id.ll_normal_price_info)
    View llNormalPriceInfo;
    @BindView(R2.id.ll_activity_price_info)
    View llActivityPriceInfo;
    @BindView(R2.id.scroll_view)
    MyScrollView scrollView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.ll_warehouse)
    LinearLayout llWarehouse;
    @BindView(R2.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R2.id.ll_comment)
    View llComment;
    @BindView(R2.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R2.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R2.id.ll_module_index)
    LinearLayout llModuleIndex;
    @BindView(R2.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R2.id.ll_top_bar_function)
    LinearLayout llTopBarFun;
    @BindView(R2.id.ll_top_bar_function_circle)
    LinearLayout llTopBarFunCircle;
    //偏移量
    private float detailOffset = 0;
    // Replaced in inflateContent with 249 mm converted to pixels for the current screen.
    private float specOffset = 249;

    @BindView(R2.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R2.id.ll_web_view)
    LinearLayout llWebView;
    @BindView(R2.id.ll_spec)
    LinearLayout llSpec;//规格布局，动画执行的时候使用

    @BindView(R2.id.iv_more_circle)
    ImageView ivMoreCircle;
    @BindView(R2.id.iv_share_circle)
    ImageView ivShareCircle;
    @BindView(R2.id.iv_cart_circle)
    ImageView ivCartCircle;
    @BindView(R2.id.iv_goods_back_circle)
    ImageView ivGoodsBackCircle;

    @BindView(R2.id.iv_cart)
    ImageView ivCart;
    @BindView(R2.id.iv_goods_back)
    ImageView ivGoodsBack;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.group_price)
    TextView tvGroupPrice;
    @BindView(R2.id.group_single_buy)
    TextView btnGroupSingleBuy;
    @BindView(R2.id.tv_group_activity_desc)
    TextView tvGroupActivityDesc;
    @BindView(R2.id.tv_group_total)
    TextView tvGroupTotal;
    @BindView(R2.id.rv_coupons)
    RecyclerView rvCoupons;
    @BindView(R2.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R2.id.rv_promise)
    RecyclerView rvPromise;
    @BindView(R2.id.v_promise_line)
    View vPromiseLine;
    @BindView(R2.id.rv_group_leader)
    RecyclerView rvGroupLeader;
    @BindView(R2.id.check_all_group)
    TextView tvCheckAllGroup;
    @BindView(R2.id.ll_root)
    LinearLayout llRoot;
    @BindView(R2.id.group_leader_info)
    View layoutGroupLeaderInfo;
    @BindView(R2.id.layout_group)
    View layoutGroupBtn;
    @BindView(R2.id.layout_normal)
    View layoutNormalBtn;
    @BindView(R2.id.rv_spec)
    RecyclerView rvSpec;
    @BindView(R2.id.tv_goods_id)
    TextView tvGoodsId;
    @BindView(R2.id.rl_transport)
    RelativeLayout rlTransport;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.rl_freight)
    RelativeLayout rlFreight;
    @BindView(R2.id.ll_freight)
    View llFreight;
    @BindView(R2.id.ll_price_origin)
    View llPriceOrigin;
    private ShareDialog shareDialog;
    private ShareInfo shareInfo;
    private GoodsSpecDialog specDialog;

    // Order is shot, param, similar, detail, which fixes the meaning of the indexes 0 to 3 used by
    // selectTab, updateTabByScroll and moduleIndexClick.
    private final List<TextView> tabViews = new ArrayList<>();
    // Kept parallel to imageFragments, one entry per carousel item. It is handed to the picture
    // preview with currentImageIndex.
    private final ArrayList<UrlInfo> urlInfos = new ArrayList<>();
    // True until the first hideLoading. While true, a network error replaces the page with the
    // error view; after that, errors leave the shown content in place.
    private boolean isFirstLoad = true;
    // Set before the initial details request and the recommend request, so showLoading shows no
    // loading dialog for them. hideLoading clears it.
    private boolean isLoading = false;
    private CallbackManager callbackManager;
    // Page index of the image pager, updated by pageChangeListener and used to open the preview at
    // the same image.
    private int currentImageIndex;
    private ProduceWebView produceWebView;

    // Created on first use and reused, so bindDescription can re-add the same web view on every
    // details load. onDestroy destroys it.
    private ProduceWebView getProduceWebView() {
        if (produceWebView == null) {
            produceWebView = new ProduceWebView(this);
        }
        return produceWebView;
    }

    private final List<GoodsDetailImgFragment> imageFragments = new ArrayList<>();
    private GoodsDetailPagerAdapter imageAdapter;
    private GoodsProduceAdapter produceAdapter;
    private final List<GoodsDetails.DetailsPicsBean> produceImages = new ArrayList<>();
    private GoodsSpecPictureAdapter specPictureAdapter;
    private final List<GoodsDetails.SaleAttrBean.AttrValuesBean> specValues = new ArrayList<>();
    private GoodsPromiseAdapter promiseAdapter;
    private final List<String> servicePromises = new ArrayList<>();
    private GoodsDetailsCommentAdapter commentAdapter;
    private GoodsDetailsRecommendAdapter recommendAdapter;
    private final List<GoodsDetailsRecommend> recommendList = new ArrayList<>();
    private GoodsDetails goodsDetails;
    private GroupHeadDialog groupHeadDialog;
    private RemainingTimeCounter countDownText;
    private ViewSkeletonScreen skeletonScreen;
    private Address address;


    // Picks the tab whose section contains the scroll position. With llSpec top 800, llRecommend
    // top 2000 and llWebView top 3000, scrollY 1500 selects tab 1 and scrollY 3200 selects tab 3.
    // Tab 2 maps to the recommend section and tab 3 to the description web view, matching the
    // tabViews order.
    private void updateTabByScroll(int scrollY) {
        //以下确定精准位置
        int offsetY = 0;
        int shotY = llSpec.getTop() - offsetY;
        int parameterY = llRecommend.getTop() - offsetY;
        int recommendY = llWebView.getTop() - offsetY;
        if (scrollY >= 0 && scrollY < shotY) {
            selectTab(0);
        } else if (scrollY >= shotY && scrollY < parameterY) {
            selectTab(1);
        } else if (scrollY >= parameterY && scrollY < recommendY) {
            selectTab(2);
        } else {
            selectTab(3);
        }
    }

    private void setScrollListener() {
        // Runs on every scroll, so manual scrolling and the smooth scrolls started by tab clicks
        // both keep the highlighted tab in step.
        scrollView.setOnScrollListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            updateTabByScroll(scrollY);
        });
    }

    // Creates the Facebook callback manager that onActivityResult forwards to. It must run before
    // any activity result arrives. The share callbacks themselves take no action.
    private void initShare() {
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
            public void onError(@NonNull FacebookException error) {
            }
        });
    }

    // Three-column grid with nested scrolling off, so the outer scroll view scrolls it. Tapping an
    // item opens that product's own details page by its product id.
    private void initRecommend() {
        recommendAdapter = new GoodsDetailsRecommendAdapter(recommendList);
        rvRecommend.setNestedScrollingEnabled(false);
        rvRecommend.setLayoutManager(new GridLayoutManager(this, 3));
        rvRecommend.addItemDecoration(new GridItemSpacingDecoration(3, AutoSizeUtils.mm2px(this, 15), false));
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsDetailsRecommend item = recommendList.get(position);
            AppRouter.openGoodsDetailsById(item.getProductId());
        });
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    // Waits 500 ms on the scroll view's handler before requesting user info. fromLogin is false at
    // start-up and true after a login_change event.
    private void loadUserData(boolean fromLogin) {
        scrollView.postDelayed(() -> {
            UserServiceRouter.requestUserInfo(new UserInfoReloadCallback(this, fromLogin));
        }, 500);
    }

    // Parses the description with Jsoup and forces every img tag to full width and automatic
    // height. It returns the whole serialized document, so a bare fragment comes back wrapped in
    // html, head and body. Any exception returns the input unchanged.
    public static String formatHtmlImages(String htmlContent) {
        try {
            Document doc = Jsoup.parse(htmlContent);
            for (Element img : doc.getElementsByTag("img")) {
                img.attr("width", "100%");
                img.attr("height", "auto");
            }

            // 输出处理后的HTML
            return doc.toString();
        } catch (Exception e) {
            // 发生错误时返回原始内容
        }
        return htmlContent;
    }

    // Also used by onRetry, so retrying repeats the same channel-or-plain choice based on
    // activityId.
    private void loadGoodsDetail() {
        if (!TextUtils.isEmpty(activityId)) {
            presenter.loadGoodsDetailsForChannel(goodId, activityId);
        } else {
            presenter.loadGoodsDetails(goodId);
        }
    }

    // Despite its name, this sends the shop, product, category and user ids to the presenter's
    // recommended-goods request, whose result arrives in showRecommendGoods. It does nothing until
    // details are loaded, because it reads the store and category from them.
    private void loadPriceInfo() {
        if (goodsDetails == null) {
            return;
        }
        // Keeps showLoading from popping a dialog for this background request.
        isLoading = true;
        Map<String, String> map = new HashMap<>();
        map.put("shopId", goodsDetails.getStoreInfo().getStoreId());
        map.put("productId", goodId);
        map.put("categoryId", goodsDetails.getGoodSpuVo().getCategoryId());
        map.put("userId", BaseApplication.getCurrentUserId());
        presenter.loadRecommendGoods(map);
    }

    // Until this succeeds, shareInfo stays null and shareClick does nothing. Errors are ignored,
    // so a failed load leaves sharing inert for this page.
    private void loadShareInfo() {
        basicService.getShareInfoById(goodId, new IBasicService.BasicCallback<ShareInfo>() {
            @Override
            public void onSuccess(ShareInfo shareInfo) {
                GoodsDetailsActivity.this.shareInfo = shareInfo;
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    // Overlays llRoot with the skeleton layout. The handle is kept so hideSkeleton can remove it
    // when details arrive.
    private void showSkeleton() {
        skeletonScreen = Skeleton.bind(llRoot)
                .load(R.layout.skeleton_goods_details)
                .show();
    }

    // Builds the coupon query. buyerId is added only for a logged-in user with loaded info,
    // goodsId only when non-empty, and the page is always the first one.
    private void loadCoupons() {
        Map<String, String> map = new HashMap<>();
        if (BaseApplication.isLoggedIn() && BaseApplication.getUserInfo() != null) {
            map.put("buyerId", BaseApplication.getUserInfo().getId() + "");
        }
        if (!TextUtils.isEmpty(goodId)) {
            map.put("goodsId", goodId);
        }
        map.put("pageNum", String.valueOf(1));
        couponService.getCouponInfo(new ICouponService.CouponCallback<CouponInfo>() {
            @Override
            public void onSuccess(CouponInfo couponInfo) {
                // With no records the coupon row keeps its layout visibility, so nothing is shown
                // for goods without coupons.
                if (couponInfo.getRecords() != null && !couponInfo.getRecords().isEmpty()) {
                    rlCoupon.setVisibility(View.VISIBLE);
                    rvCoupons.setLayoutManager(new LinearLayoutManager(GoodsDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    // Guarded so a repeated coupon load does not stack a second spacing
                    // decoration.
                    if (rvCoupons.getItemDecorationCount() == 0) {
                        rvCoupons.addItemDecoration(new SimpleSpacingDecoration(0,
                                AutoSizeUtils.mm2px(GoodsDetailsActivity.this, 30)));
                    }
                    BaseQuickAdapter couponsAdapter = new GoodsDetailCouponsAdapter(couponInfo.getRecords());
                    // Tapping any coupon opens the same coupon dialog as tapping the row.
                    couponsAdapter.setOnItemClickListener((adapter, view, position) -> getCoupon());
                    rvCoupons.setAdapter(couponsAdapter);
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        }, map);
    }

    // The result is read by showSpecDialog to decide stock visibility. While it is null, the
    // dialog keeps its own default.
    private void loadPlatformSet() {
        basicService.getPlatformSet(new IBasicService.BasicCallback<AppInitData.PlatformSet>() {
            @Override
            public void onSuccess(AppInitData.PlatformSet t) {
                platformSet = t;
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    // Tab labels and the search box always share one clickable state.
    private void setTabsClickable(boolean clickable) {
        tvShot.setClickable(clickable);
        tvParam.setClickable(clickable);
        tvDetail.setClickable(clickable);
        tvSimilar.setClickable(clickable);
        rlSearch.setClickable(clickable);


    }

    // Highlights only the tab at index and greys the rest. An index outside 0 to 3 greys every
    // tab.
    private void selectTab(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(getResources().getColor(i == index ? R.color.content : R.color.tint_999999));
        }
    }

    // In each plain and circle pair of toolbar icons, exactly one is clickable: the circle set
    // when useCircle is true, the plain set otherwise.
    private void setToolbarClickable(boolean useCircle) {
        ivShare.setClickable(!useCircle);
        ivShareCircle.setClickable(useCircle);
        ivCart.setClickable(!useCircle);

        ivCartCircle.setClickable(useCircle);

        ivMore.setClickable(!useCircle);
        ivMoreCircle.setClickable(useCircle);

        ivGoodsBack.setClickable(!useCircle);
        ivGoodsBackCircle.setClickable(useCircle);
    }

    // Starting state for animateSpecIn. Every spec child is transparent and pushed 60 mm down, the
    // block is invisible, and the transport row and image counter are hidden until details arrive.
    private void hideSpecViews() {
        for (int i = 0; i < llSpec.getChildCount(); i++) {
            View child = llSpec.getChildAt(i);
            child.setAlpha(0f);
            child.setTranslationY(AutoSizeUtils.mm2px(activity, 60));
        }
        llSpec.setVisibility(View.INVISIBLE);
        rlTransport.setAlpha(0f);
        tvCount.setVisibility(View.INVISIBLE);
    }

    // Runs once from inflateContent, before any data, so every adapter exists by the time the bind
    // steps call notifyDataSetChanged.
    public void initViews() {
        progressBar.setIndeterminate(true);
        //内容区让出顶部栏和状态栏的高度
        llTopBar.post(() -> {
            // Posted so llTopBar has been measured. Padding by its height plus the status bar
            // starts the content below the overlaid top bar.
            scrollView.setPadding(0, llTopBar.getHeight() + ImmersionBar.getStatusBarHeight(this), 0, 0);
        });
        llModuleIndex.setAlpha(1f);
        llTopBarFunCircle.setVisibility(View.GONE);
        ivGoodsBackCircle.setVisibility(View.INVISIBLE);
        setTabsClickable(true);
        setToolbarClickable(false);
        imageAdapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(), imageFragments);
        imgPager.setAdapter(imageAdapter);
        imgPager.addOnPageChangeListener(pageChangeListener);
        // Shows "1/0" until bindImages fills the fragments.
        tvCount.setText("1/" + imageFragments.size());
        tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPriceOrigin.getPaint().setAntiAlias(true);
        tabViews.add(tvShot);
        tabViews.add(tvParam);
        tabViews.add(tvSimilar);
        tabViews.add(tvDetail);
        produceAdapter = new GoodsProduceAdapter(produceImages, ScreenUtils.getItemWidth(activity));
        // Vertical scrolling is turned off for this and the next inner lists, so the outer
        // MyScrollView scrolls the page as one piece.
        rvProduce.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //竖向滚动禁止
                return false;
            }
        });
        rvProduce.setAdapter(produceAdapter);
        specPictureAdapter = new GoodsSpecPictureAdapter(specValues);
        rvSpec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSpec.addItemDecoration(new DividerItemDecoration(RecyclerView.HORIZONTAL, getResources().getColor(R.color.transparent), AutoSizeUtils.mm2px(this, 18)));
        rvSpec.setAdapter(specPictureAdapter);
        // Tapping any spec picture opens the spec dialog, the same as tapping the spec row.
        specPictureAdapter.setOnItemClickListener((adapter, view, position) -> showDefaultSpecDialog());

        promiseAdapter = new GoodsPromiseAdapter(servicePromises);
        rvPromise.setLayoutManager(new LinearLayoutManager(this) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        rvPromise.setAdapter(promiseAdapter);

        commentAdapter = new GoodsDetailsCommentAdapter();
        rvComment.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvComment.addItemDecoration(new DividerItemDecoration());
        rvComment.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppRouter.openCommentList(goodId);
        });

        // Must run after the views are bound, so the spec block starts hidden for the entry
        // animation.
        hideSpecViews();
    }

    // Joins names and values as "name:value;" for each entry, e.g. "Color:Red;Size:M;". The order
    // follows HashMap iteration, not the attribute order of the goods.
    private String formatSpecs(HashMap<String, String> attrNames) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : attrNames.entrySet()) {
            sb.append(entry.getKey()).append(":").append(entry.getValue()).append(";");
        }

        return sb.toString();
    }

    private HashMap<String, String> selectedSpecs;

    // Ids are kept for the spec dialog and SKU lookup; only names are shown.
    private void updateSpecs(HashMap<String, String> attrIds, HashMap<String, String> attrNames) {
        selectedSpecs = attrIds;
        tvSpec.setText(formatSpecs(attrNames));
    }

    // Opens global search scoped to this item's shop. It does nothing before details load.
    @OnClick(R2.id.rl_search)
    public void search() {
        if (goodsDetails == null) {
            return;
        }
        SearchInfo searchInfo = new SearchInfo();
        searchInfo.setShopId(goodsDetails.getStoreInfo().getStoreId());
        AppRouter.openGlobalSearch(searchInfo);
    }

    // Logged-out users go to login with source 2 instead of collecting.
    @OnClick(R2.id.iv_collect)
    public void collectClick() {
        if (BaseApplication.isLoggedIn()) {
            toggleCollect();
        } else {
            AppRouter.openLoginFrom(2);
        }

    }

    // R.id values are compared with if/else because in a library module they are not compile-time
    // constants and can't be switch cases. Each tab highlights itself and smooth-scrolls to the
    // top of its section. The scroll listener then keeps the highlight in step.
    @OnClick({R2.id.tv_shot, R2.id.tv_param, R2.id.tv_detail, R2.id.tv_similar})
    public void moduleIndexClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_shot) {
            selectTab(0);
            scrollView.smoothScrollTo(0, 0);
        } else if (id == R.id.tv_param) {
            selectTab(1);
            scrollView.smoothScrollTo(0, llSpec.getTop());
        } else if (id == R.id.tv_similar) {
            selectTab(2);
            scrollView.smoothScrollTo(0, llRecommend.getTop());
        } else if (id == R.id.tv_detail) {
            selectTab(3);
            scrollView.smoothScrollTo(0, llWebView.getTop());
        }
    }

    @OnClick({R2.id.iv_goods_back_circle, R2.id.iv_goods_back})
    public void backClick() {
        finish();
    }

    // Shares only the loaded URL through ShareUtils.
    @OnClick({R2.id.iv_share, R2.id.iv_share_circle})
    public void shareClick() {
        // 分享信息尚未加载时不处理
        if (shareInfo == null) {
            return;
        }
        ShareUtils.share(this, shareInfo.getUrl(), getString(R.string.share));
    }

    // Logged in, it opens main page 2; otherwise it opens login with source 2.
    @OnClick({R2.id.iv_cart, R2.id.iv_cart_circle})
    public void goCart() {
        if (BaseApplication.isLoggedIn()) {
            AppRouter.openMainPage(2);
        } else {
            AppRouter.openLoginFrom(2);
        }
    }

    // Acts only when ScreenUtils.isFastClick(500) returns true. Without an address it opens the
    // area picker, whose choice returns through the area_list event; with one it opens the freight
    // dialog.
    @OnClick(R2.id.rl_freight)
    public void freightClick() {
        if (ScreenUtils.isFastClick(500)) {
            if (address == null) {
                showAreaDialog();
            } else {
                showFreightDialog();
            }
        }
    }

    private void showAreaDialog() {
        AppRouter.getAreaCodeListDialog().show(getSupportFragmentManager(), "ChooseAreaDialog");
    }

    // The freight is quoted for the SKU of the chosen specs (getChosenSkuId). Does nothing without
    // an address or a first SKU.
    private void showFreightDialog() {
        if (address != null && goodsDetails != null && goodsDetails.getSaleAttr() != null
                && !goodsDetails.getSaleAttr().isEmpty() && !goodsDetails.getSaleAttr().get(0).getAttrValues().isEmpty()
                && !goodsDetails.getSaleAttr().get(0).getAttrValues().get(0).getSkuList().isEmpty()) {
            FreightDialog.newInstance(address,
                            getChosenSkuId(),
                            goodsDetails.getStoreInfo().getDeliveryCountryName())
                    .show(getSupportFragmentManager(), "FreightDialog");
        }
    }

    // Turns the picked area chain into an Address. The names are joined with a trailing "/" each,
    // and the codes are assigned by position: country, province, city, district. For example, [A
    // with code 10, B with code 20] gives "A/B/", country 10, province 20, and no city or
    // district. Areas past the fourth only add to the name, and a null list gives an empty
    // Address.
    private Address buildAddress(ArrayList<Area> areas) {
        Address address = new Address();
        if (areas != null) {
            StringBuilder builder = new StringBuilder();
            for (Area area : areas) {
                builder.append(area.getName()).append("/");
            }
            address.setCompleteAddress(builder.toString());
            if (areas.size() > 0) {
                address.setCountryCode(areas.get(0).getCode());
            }
            if (areas.size() > 1) {
                address.setProvinceCode(areas.get(1).getCode());
            }
            if (areas.size() > 2) {
                address.setCityCode(areas.get(2).getCode());
            }
            if (areas.size() > 3) {
                address.setDistrictCode(areas.get(3).getCode());
            }
        }
        return address;
    }

    // Unlike moreGoods, this passes false and the ad info to the shop page.
    @OnClick(R2.id.iv_shop)
    public void shopClick() {
        if (goodsDetails != null && goodsDetails.getStoreInfo() != null) {
            AppRouter.openShopDetails(goodsDetails.getStoreInfo().getStoreId(), goodsDetails.getStoreInfo().getSellerId()
                    , false, adsInfo);
        }
    }

    // Used for logged-in users. With no default address the delivery views are hidden and the hint
    // is shown; otherwise the address goes through applyAddress. Errors leave the views as they
    // were.
    private void loadAddressDelivery() {
        userService.getDefaultAddress(new IUserService.UserCallback<Address>() {
            @Override
            public void onSuccess(Address address, int recordNum) {
                if (address == null) {
                    rlTransport.setVisibility(View.GONE);
                    tvEstimatedTime.setVisibility(View.GONE);
                    llFreight.setVisibility(View.GONE);
                    tvFreight.setText(R.string.please_select_delivery_address);
                } else {
                    applyAddress(address);
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    // Always stores the address for freightClick and showDeliveryModules. Only when the first sale
    // attribute has a first SKU does it cache the address and request delivery modules.
    private void applyAddress(Address address) {
        this.address = address;
        if (goodsDetails != null && goodsDetails.getSaleAttr() != null
                && !goodsDetails.getSaleAttr().isEmpty() && !goodsDetails.getSaleAttr().get(0).getAttrValues().isEmpty()
                && !goodsDetails.getSaleAttr().get(0).getAttrValues().get(0).getSkuList().isEmpty()) {
            // Saved as JSON under "old_address", which loadCachedAddress reads for logged-out
            // users.
            MMKV.defaultMMKV().encode("old_address", new Gson().toJson(address));
            DeliveryRequest deliveryRequest = new DeliveryRequest();
            deliveryRequest.setCountryCode(address.getCountryCode());
            deliveryRequest.setCityCode(address.getCityCode());
            deliveryRequest.setProvinceCode(address.getProvinceCode());
            deliveryRequest.setDistrictCode(address.getDistrictCode());
            // The quote uses the SKU of the current spec selection, so it depends on bindSpecs or
            // the spec dialog having run first.
            deliveryRequest.setSkuId(getChosenSkuId());
            presenter.loadDeliveryModules(JsonUtils.toJson(deliveryRequest));
        }
    }

    // The SKU of the specs chosen (selectedSpecs) when they name one, else the first SKU of the
    // first value of the first sale attribute.
    private String getChosenSkuId() {
        // For each sale attribute, keeps the value whose id equals the selected id for that
        // attribute. For example, with Color and Size but a selection holding only a color, chosen
        // has 1 entry against 2 attributes, so the first-SKU fallback is used. Callers must ensure
        // details are loaded and that a first SKU exists.
        Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> chosen = new HashMap<>();
        for (GoodsDetails.SaleAttrBean saleAttr : goodsDetails.getSaleAttr()) {
            for (GoodsDetails.SaleAttrBean.AttrValuesBean value : saleAttr.getAttrValues()) {
                if (selectedSpecs != null && value.getAttrValueId().equals(selectedSpecs.get(saleAttr.getAttrId()))) {
                    chosen.put(saleAttr, value);
                }
            }
        }
        GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean sku = chosen.size() == goodsDetails.getSaleAttr().size()
                ? GoodsSpecDialog.findSkuForAttrs(chosen) : null;
        return sku != null ? sku.getSkuId() : goodsDetails.getSaleAttr().get(0).getAttrValues().get(0).getSkuList().get(0).getSkuId();
    }

    // Plain spec dialog: not delivery, not single buy, no group head.
    private void showDefaultSpecDialog() {
        showSpecDialog(false, false, null);
    }

    // Calls within 1000 ms of the last are dropped. The dialog starts from the current selection,
    // SKU and ladder, and its listeners write changes back through updateSpecs and setSelectedSku.
    // It does nothing before details load.
    private void showSpecDialog(boolean isDelivery, boolean isSingleBuy, GroupHead head) {
        if (!ScreenUtils.isFastClick(1000)) {
            return;
        }
        if (goodsDetails != null) {
            specDialog = GoodsSpecDialog.newGroupInstance(goodsDetails, selectedSpecs, isDelivery, isSingleBuy, head, selectedSku, selectedLadder);
            specDialog.setOnAttrsChangedListener((attrIds, attrNames) -> updateSpecs(attrIds, attrNames));
            specDialog.setOnGroupSkuSelectedListener(((sku, ladder) -> setSelectedSku(sku, ladder)));
            // Delivery type "1" uses the FBM stock flag and "2" the FBT flag; any other type shows
            // stock.
            if (platformSet != null) {
                String deliveryType = goodsDetails.getGoodSpuVo().getDeliveryType();
                boolean visibility = true;
                if ("1".equals(deliveryType)) {
                    visibility = DisplayUtils.isTrue(platformSet.getFbmIsShowStock());
                } else if ("2".equals(deliveryType)) {
                    visibility = DisplayUtils.isTrue(platformSet.getFbtIsShowStock());
                }
                specDialog.setStockVisible(visibility);
            }
            specDialog.show(getSupportFragmentManager(), "goods_spec_dialog");
        }
    }

    @OnClick(R2.id.rl_spec)
    public void specClick() {
        showDefaultSpecDialog();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    // Retry only re-requests the details. Coupons, share info and platform settings are not
    // requested again.
    @Override
    protected void onRetry() {
        loadGoodsDetail();
    }

    // Order matters. Views and adapters are set up before any request can answer, and isLoading is
    // raised before loadGoodsDetail so no loading dialog covers the skeleton. The event bus is
    // registered last.
    @Override
    public void inflateContent() {
        super.inflateContent();
        detailOffset = AutoSizeUtils.mm2px(this, 1257);
        specOffset = AutoSizeUtils.mm2px(this, 249);
        // The page draws its own top bar, so the base title bar is hidden.
        getTitleContainer().setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(llTopBar)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        initViews();
        setScrollListener();
        initShare();
        initRecommend();
        isLoading = true;
        loadGoodsDetail();
        loadCoupons();
        loadShareInfo();
        loadPlatformSet();
        if (isLoggedIn()) {
            loadUserData(false);
        }
        registerEventBus();
    }

    // Rebuilds the carousel from scratch. Items with file type "2" are videos and use the main
    // picture as their cover. The pager fades in over 500 ms after being made transparent.
    @SuppressLint("SetTextI18n")
    private void bindImages(GoodsDetails goodsDetails) {
        imgPager.setAlpha(0f);
        imageFragments.clear();
        urlInfos.clear();
        for (GoodsDetails.CarouselMapUrlsBean url : goodsDetails.getCarouselMapUrls()) {
            imageFragments.add(GoodsDetailImgFragment.newInstance(url.getImgUrl(), "2".equals(url.getFileType()), goodsDetails.getGoodSpuVo().getMainPictureUrl()));
            UrlInfo urlInfo = new UrlInfo(url.getImgUrl(), "2".equals(url.getFileType()));
            urlInfo.setVideoCoverUrl(goodsDetails.getGoodSpuVo().getMainPictureUrl());
            urlInfos.add(urlInfo);
        }
        // Resets the counter to "1/n" for the new image count.
        tvCount.setText("1/" + imageFragments.size());
        imgPager.animate().alpha(1f).setDuration(500).start();
        imageAdapter.notifyDataSetChanged();
    }

    // Reveals the spec block with a staggered slide-up. Child i takes 100 × (i + 1) ms, so the
    // third child finishes in 300 ms.
    private void animateSpecIn() {
        tvCount.setVisibility(View.VISIBLE);
        llSpec.setVisibility(View.VISIBLE);
        for (int i = 0; i < llSpec.getChildCount(); i++) {
            View child = llSpec.getChildAt(i);
            child.animate().translationY(0f).alpha(1.0f).setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(100 * (i + 1)).start();
        }
    }

    // Resets to the normal price panel, then sets labels, buttons, title, collect icon, price and
    // stars. bindActivityPrice runs after this and may replace the price.
    @SuppressLint("SetTextI18n")
    private void bindBasicInfo(GoodsDetails goodsDetails) {
        tvGoodsId.setText(goodId);
        llNormalPriceInfo.setVisibility(View.VISIBLE);
        llActivityPriceInfo.setVisibility(View.GONE);
        String deliveryType = goodsDetails.getGoodSpuVo().getDeliveryType();
        List<String> transportModes = goodsDetails.getGoodSpuVo().getTransportModes();
        // Delivery type "1" labels the first transport mode: "1" is air, "2" is sea, anything else
        // is land. Type "2" shows the FBT label instead.
        if ("1".equals(deliveryType) && transportModes != null && !transportModes.isEmpty()) {
            String mode = transportModes.get(0);
            tvTransMode.setVisibility(View.VISIBLE);
            tvTransMode.setText(DisplayUtils.getStringFromContext(this, "1".equals(mode) ? R.string.by_air :
                    "2".equals(mode) ? R.string.by_sea : R.string.by_land));
        } else if ("2".equals(deliveryType)) {
            tvFbt.setVisibility(View.VISIBLE);
        }
        // Items not in sale get both buy buttons disabled and half transparent.
        if (DisplayUtils.isTrue(goodsDetails.getGoodSpuVo().getInSale())) {
            btnAddCart.setEnabled(true);
            btnBuy.setEnabled(true);
            btnAddCart.setAlpha(1f);
            btnBuy.setAlpha(1f);
        } else {
            btnAddCart.setEnabled(false);
            btnBuy.setEnabled(false);
            btnAddCart.setAlpha(0.5f);
            btnBuy.setAlpha(0.5f);
        }
        tvDesc.setText(goodsDetails.getGoodSpuVo().getGoodTitle());
        ivCollect.setImageResource(DisplayUtils.isTrue(goodsDetails.getGoodSpuVo().getIsAttention())
                ? R.drawable.ic_collect_checked : R.drawable.ic_collect_unchecked);

        // The shown price starts at minPrice. If discount info with a goods id exists, the group
        // price wins over the post-coupon price, and the ratio follows the same order. For
        // example, minPrice 100, groupPrice 80 and postCouponPrice 90 show the group label with
        // 80, and 100 struck through as the original.
        String price = goodsDetails.getGoodSpuVo().getMinPrice();
        String hint = "";
        GoodsDiscountInfo goodsDiscount = goodsDetails.getGoodsDiscountInfo();
        if (goodsDiscount != null && goodsDiscount.getGoodsId() != null) {
            String discountText = null;
            if (!TextUtils.isEmpty(goodsDiscount.getGroupPriceReductionRatio())) {
                discountText = goodsDiscount.getGroupPriceReductionRatio();
            } else if (!TextUtils.isEmpty(goodsDiscount.getPostCouponPriceReductionRatio())) {
                discountText = goodsDiscount.getPostCouponPriceReductionRatio();
            }
            if (!TextUtils.isEmpty(goodsDiscount.getGroupPrice())) {
                price = goodsDiscount.getGroupPrice();
                hint = getString(R.string.group_price) + " ";
            } else if (!TextUtils.isEmpty(goodsDiscount.getPostCouponPrice())) {
                price = goodsDiscount.getPostCouponPrice();
                hint = getString(R.string.after_discount) + " ";
            }
            if (!TextUtils.isEmpty(discountText)) {
                tvPriceReduceRatio.setVisibility(View.VISIBLE);
                tvPriceReduceRatio.setText("-" + discountText);
            }
            llPriceOrigin.setVisibility(View.VISIBLE);
            tvPriceOrigin.setVisibility(View.VISIBLE);
            // With discount info present, the struck-through original is always minPrice.
            tvPriceOrigin.setText("" + BaseApplication.getCurrency() + DecimalUtils.toDecimalString(goodsDetails.getGoodSpuVo().getMinPrice()));

        }
        tvPrice.setText(hint + BaseApplication.getCurrency() + DecimalUtils.toDecimalString(price));

        String starLevel = goodsDetails.getGoodSpuVo().getStarLevel();
        // Stars show only when the level converts to an int above 0; otherwise they keep their
        // layout visibility.
        if (!TextUtils.isEmpty(starLevel)) {
            if (DecimalUtils.toInt(starLevel) > 0) {
                tvGoodsStar.setVisibility(View.VISIBLE);
                svStarView.setVisibility(View.VISIBLE);
                tvGoodsStar.setText(starLevel);
                svStarView.setRating(DecimalUtils.toInt(starLevel));
            }
        }
    }

    // Wraps a body fragment in a page with a device-width viewport and CSS that forces images to
    // full width and removes margins.
    private String wrapHtml(String source) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>";
        return head + source + "</body></html>";
    }

    // Removes and re-adds the single web view, so repeated loads never stack copies. The
    // description is loaded with no base URL after image widths are normalised. The detail picture
    // list is replaced, not appended to.
    private void bindDescription(GoodsDetails goodsDetails) {
        llWebView.removeAllViews();
        llWebView.addView(getProduceWebView());
        String htmlContent = goodsDetails.getGoodSpuVo().getDescription();
        String content = formatHtmlImages(htmlContent);
        getProduceWebView().loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        produceImages.clear();
        produceImages.addAll(goodsDetails.getDetailsPics());
        produceAdapter.notifyDataSetChanged();
    }

    // Preselects the first value of every sale attribute. Only if that combination maps to a SKU
    // with stock above 0 does it record the selection and fill the picture strip with the first
    // attribute's values. For example, Color [Red, Blue] and Size [S, M] try Red+S. If Red+S has
    // no stock, selectedSpecs and the spec text stay as they were.
    private void bindSpecs(GoodsDetails goodDetails) {
        if (goodDetails != null && goodDetails.getSaleAttr() != null && !goodDetails.getSaleAttr().isEmpty()) {
            HashMap<String, String> selectedAttrs = new HashMap<>();
            HashMap<String, String> selectedAttrNames = new HashMap<>();
            Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> selectedValues = new HashMap<>();
            for (GoodsDetails.SaleAttrBean saleAttr : goodDetails.getSaleAttr()) {
                selectedAttrs.put(saleAttr.getAttrId(), saleAttr.getAttrValues().get(0).getAttrValueId());
                selectedAttrNames.put(saleAttr.getAttrName(), saleAttr.getAttrValues().get(0).getAttrValue());
                selectedValues.put(saleAttr, saleAttr.getAttrValues().get(0));
            }
            GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean sku = GoodsSpecDialog.findSkuForAttrs(selectedValues);
            if (sku != null) {
                int stockNum = DecimalUtils.toInt(sku.getStockNum());
                if (stockNum > 0) {
                    updateSpecs(selectedAttrs, selectedAttrNames);
                    specValues.clear();
                    specValues.addAll(goodDetails.getSaleAttr().get(0).getAttrValues());
                    specPictureAdapter.notifyDataSetChanged();
                }
            }
        }
        // The strip shows only when its first value has a picture; values without pictures hide
        // it.
        rvSpec.setVisibility(!specValues.isEmpty() && !TextUtils.isEmpty(specValues.get(0).getAttrPicture()) ? View.VISIBLE : View.GONE);
    }

    // Applies only when the details are an activity with a non-empty activity id. It then replaces
    // the price from bindBasicInfo with the activity minimum.
    @SuppressLint("SetTextI18n")
    private void bindActivityPrice(GoodsDetails goodsDetails) {
        if (goodsDetails.isActivity() && goodsDetails.getActivityGoodsVO() != null && !TextUtils.isEmpty(goodsDetails.getActivityGoodsVO().getActivityId())) {
            llActivityPriceInfo.setVisibility(View.VISIBLE);
            ActivityGoods.ActivityDetails activityVO = goodsDetails.getActivityGoodsVO();
            if (activityVO != null) {
                if ("1".equals(activityVO.getCycleType())) {
                    long timeDiff = TimeUtils.getTimeDiff(activityVO.getEndActivityTime(), TimeUtils.getNowTime(), 1);
                    // Milliseconds to whole days. For example, 200,000,000 ms gives 2 and shows
                    // "remaining 2 days", while anything under 86,400,000 ms starts a live
                    // countdown.
                    long day = timeDiff / 1000 / 60 / 60 / 24;
                    if (day > 0) {
                        tvActivityRemainingTime.setText(DisplayUtils.getStringFromContext(activity, R.string.remaining_time)
                                + " " + day + DisplayUtils.getStringFromContext(activity, R.string.days));
                    } else {
                        // Kept so onDestroy can cancel it and detach the text view.
                        countDownText = (RemainingTimeCounter) new RemainingTimeCounter(tvActivityRemainingTime, timeDiff, true, 2).start();
                    }
                }
                //活动价格显示
                tvPrice.setText(BaseApplication.getCurrency() + DecimalUtils.toDecimalString(activityVO.getMinActivityPrice()));
                llPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText(BaseApplication.getCurrency() + DecimalUtils.toDecimalString(goodsDetails.getGoodSpuVo().getMinPrice()));
                tvPriceReduceRatio.setVisibility(View.VISIBLE);
                tvPriceReduceRatio.setText(activityVO.getDiscountRate());
                // The bar's maximum is the total activity stock and its progress the used stock,
                // so it fills as stock sells.
                pbActivity.setMax(DecimalUtils.toInt(activityVO.getSumStockNum()));
                pbActivity.setProgress(DecimalUtils.toInt(activityVO.getUseStockNum()));
                tvActivityRemainingCount.setText(String.format(getString(R.string.items_left), activityVO.getNowStockNum()));

            }
        }
    }

    // Replaces the promise list and shows it with its divider, or hides both when empty.
    private void bindPromises(GoodsDetails goodsDetails) {
        List<String> promises =
                goodsDetails.getServicePromises();
        if (!promises.isEmpty()) {
            vPromiseLine.setVisibility(View.VISIBLE);
            rvPromise.setVisibility(View.VISIBLE);
            servicePromises.clear();
            servicePromises.addAll(promises);
            promiseAdapter.notifyDataSetChanged();
        } else {
            vPromiseLine.setVisibility(View.GONE);
            rvPromise.setVisibility(View.GONE);
        }
    }

    // The section is hidden when the adapter holds no hot evaluations after setNewData.
    private void bindComments(GoodsDetails goodsDetails) {
        tvCommentCount.setText(String.format(getString(R.string.Evaluations), goodsDetails.getTotalEvaluateNum()));
        commentAdapter.setNewData(goodsDetails.getHotEvaluates());
        llComment.setVisibility(commentAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);

    }

    // Runs only when the activity SPU has a group id. It swaps the normal buy buttons for group
    // ones and shows both prices.
    @SuppressLint("SetTextI18n")
    private void bindGroupInfo(GoodsDetails goodsDetails) {
        //拼团专用
        GroupSpuVo activityVO
                = goodsDetails.getActivitySpuVO();
        if (activityVO != null && !TextUtils.isEmpty(activityVO.getGroupId())) {
            layoutNormalBtn.setVisibility(View.GONE);
            layoutGroupBtn.setVisibility(View.VISIBLE);
            // Single buy follows the same not-in-sale rule as the normal buttons.
            if (!DisplayUtils.isTrue(goodsDetails.getGoodSpuVo().getInSale())) {
                btnGroupSingleBuy.setEnabled(false);
                btnGroupSingleBuy.setAlpha(0.5f);
            }
            btnGroupSingleBuy.setText(BaseApplication.getCurrency() + DecimalUtils.toBigDecimal(activityVO.getPrice())
                    + "\n" + getString(R.string.purchased_separately));
            tvGroupPrice.setText(BaseApplication.getCurrency() + DecimalUtils.toBigDecimal(activityVO.getGroupPrice()));

            // The leader list shows at most 3 leaders. With more, "check all" appears and opens
            // the full list in GroupHeadDialog.
            if (!activityVO.getHeadList().isEmpty()) {
                layoutGroupLeaderInfo.setVisibility(View.VISIBLE);
                // The count is highlighted in red inside the formatted sentence by matching its
                // own text.
                String count = activityVO.getGroupHeadcount() + "";
                tvGroupTotal.setText(TextSpanUtils.highlightKeyword(getResources().getColor(R.color.priceRed),
                        String.format(getString(R.string.curren_group_head_count), count), count));
                tvGroupActivityDesc.setText(Html.fromHtml(activityVO.getGroupDescription()));
                rvGroupLeader.setLayoutManager(new LinearLayoutManager(this));
                rvGroupLeader.addItemDecoration(new DividerItemDecoration(RecyclerView.VERTICAL,
                        getResources().getColor(R.color.white), AutoSizeUtils.mm2px(activity, 36)));
                List<GroupHead> headList = activityVO.getHeadList();
                if (activityVO.getHeadList().size() > 3) {
                    headList = activityVO.getHeadList().subList(0, 3);
                    tvCheckAllGroup.setVisibility(View.VISIBLE);
                }
                GoodsGroupHeadAdapter adapter = new GoodsGroupHeadAdapter(headList, this);
                adapter.bindToRecyclerView(rvGroupLeader);
                // Child clicks pass the tapped leader to onGroupHeadClick.
                adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    onGroupHeadClick(adapter.getItem(position));
                });
            }
        }
    }

    @OnClick(R2.id.iv_customer_service)
    public void customerService() {
        BaseApplication.openWhatsApp(this, true);
    }

    // Re-enables the icon first, so a result that arrives before details still unblocks it. It
    // then mirrors the new state into the local details as "1" or "0" and redraws the icon.
    private void setCollected(boolean collected) {
        this.ivCollect.setEnabled(true);
        if (goodsDetails == null) {
            return;
        }
        goodsDetails.getGoodSpuVo().setIsAttention(collected ? "1" : "0");
        ivCollect.setImageResource(DisplayUtils.isTrue(goodsDetails.getGoodSpuVo().getIsAttention())
                ? R.drawable.ic_collect_checked : R.drawable.ic_collect_unchecked);
    }

    // Disables the icon until the request answers, so repeated taps can't send overlapping
    // requests. Removal goes through goodsService. Adding goes through the presenter, which
    // answers in onFavoriteAdded, and is also reported as an ad event.
    private void toggleCollect() {
        if (goodsDetails == null) {
            return;
        }
        if (BaseApplication.getLoginUserInfo() == null) {
            AppRouter.openLoginFrom(2);
            return;
        }
        ivCollect.setEnabled(false);
        if (DisplayUtils.isTrue(goodsDetails.getGoodSpuVo().getIsAttention())) {
            cancelCollect();
        } else {
            presenter.addToFavorites(goodId);
            reportAds();

        }
    }


    // Sends the id as a one-item JSON list. On error the icon is re-enabled but the collected
    // state is unchanged.
    private void cancelCollect() {
        showLoadingDialog();
        List<String> ids = new ArrayList<>();
        ids.add(goodId);
        goodsService.cancelGoodsAttention(JsonUtils.toJson(ids)
                , new IGoodsService.GoodsCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        dismissLoadingDialog();
                        setCollected(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        dismissLoadingDialog();
                        ivCollect.setEnabled(true);
                    }
                });
    }

    @Override
    public void onFavoriteAdded() {
        setCollected(true);
    }

    // Single buy opens the dialog in delivery mode with isSingleBuy true.
    @OnClick(R2.id.group_single_buy)
    public void groupSingleBuyClick() {
        showSpecDialog(true, true, null);
    }

    // Add to cart and buy both open the plain spec dialog; the dialog itself carries on from
    // there.
    @OnClick(R2.id.btn_add_cart)
    public void addCartClick() {
        showDefaultSpecDialog();
    }

    @OnClick(R2.id.btn_buy)
    public void buyClick() {
        showDefaultSpecDialog();
    }

    // Starting a group opens delivery mode without single buy and without a leader.
    @OnClick(R2.id.group_buy_now)
    public void openGroupBuyClick() {
        showSpecDialog(true, false, null);
    }

    // Tapping your own group opens its order. Any other leader opens the spec dialog to join that
    // group.
    private void onGroupHeadClick(GroupHead groupHead) {
        if (groupHead != null) {
            if (isLoggedIn() && TextUtils.equals(String.valueOf(BaseApplication.getUserInfo().getId()), groupHead.getBuyerId())) {
                AppRouter.openOrderDetails(groupHead.getCurrentBuyerOrderId());
            } else {
                showSpecDialog(true, false, groupHead);
            }
        }
    }

    // Returns early when there are no leaders. The dialog is built once with the leader list at
    // that moment and reused, and a selection closes it after handling the leader.
    @OnClick(R2.id.check_all_group)
    public void checkAllGroup() {
        if (goodsDetails.getActivitySpuVO() == null || goodsDetails.getActivitySpuVO().getHeadList().isEmpty()) {
            return;
        }
        if (groupHeadDialog == null) {
            groupHeadDialog = new GroupHeadDialog(this, goodsDetails.getActivitySpuVO().getHeadList(), new GroupHeadDialog.GroupHeadSelectListener() {
                @Override
                public void onGroupHeadSelected(GroupHead groupHead) {
                    onGroupHeadClick(groupHead);
                    groupHeadDialog.dismiss();
                }
            });
        }
        groupHeadDialog.show();
    }

    @Override
    public void showCartSummary(CartCount cartCount) {

    }

    // Skipped while isLoading marks a request that needs no dialog.
    @Override
    public void showLoading() {
        if (!isLoading) {
            showLoadingDialog();
        }
    }

    // Ends every load: shows content, closes any dialog and clears both loading flags.
    @Override
    public void hideLoading() {
        showContent();
        dismissLoadingDialog();
        isFirstLoad = false;
        isLoading = false;
    }

    // Only the first load falls back to the error view.
    @Override
    public void showNetworkError() {
        if (isFirstLoad) {
            showError();
        }
    }

    public void onRequestFailed() {
        showError();
    }

    @Override
    public void onAddedToCart() {

    }

    @Override
    public void showCategories(List<Category> categories) {

    }

    @Override
    public void showNavCategories(NavCategory navCategory) {

    }

    // No modules hides the delivery views and shows the address hint. Otherwise only the first
    // module is used. A freight of "0.00" counts as free because BigDecimal compareTo ignores
    // scale.
    @Override
    public void showDeliveryModules(List<DeliveryModule> deliveryModules) {
        if (deliveryModules == null || deliveryModules.isEmpty()) {
            rlTransport.setVisibility(View.GONE);
            tvEstimatedTime.setVisibility(View.GONE);
            llFreight.setVisibility(View.GONE);
            tvFreight.setText(R.string.please_select_delivery_address);
            return;
        }
        // The avatar marks the destination end of the transport row.
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo != null) {
            GlideUtils.loadAvatar(this, userInfo.getHeadPictureUrl(), ivUser);
        }
        rlTransport.setVisibility(View.VISIBLE);
        rlTransport.animate().alpha(1f).setDuration(500).start();
        tvEstimatedTime.setVisibility(View.VISIBLE);
        DeliveryModule deliveryModule = deliveryModules.get(0);
        tvEstimatedTime.setText(deliveryModule.getEstimeate());
        llFreight.setVisibility(View.VISIBLE);
        BigDecimal price = DecimalUtils.toBigDecimal(deliveryModule.getFreightPrice());
        if (BigDecimal.ZERO.compareTo(price) == 0) {
            tvFreightAmount.setText(R.string.free_shipping);
        } else {
            tvFreightAmount.setText(BaseApplication.getCurrency() + price);
        }
        // Type "1" shows free shipping, "2" the delivery price and "3" an unsupported region.
        // Other types leave the previous text.
        if ("1".equals(deliveryModule.getType())) {
            tvFreight.setText(R.string.free_shipping);
        } else if ("2".equals(deliveryModule.getType())) {
            tvFreight.setText(String.format(getString(R.string.delivery_), BaseApplication.getCurrency() + deliveryModules.get(0).getFreightPrice()));
        } else if ("3".equals(deliveryModule.getType())) {
            tvFreight.setText(R.string.the_region_does_not_support_sales);
        }
        // Send type 1 shows the air icon, 2 the ship icon and anything else the truck icon.
        int sendType = DecimalUtils.toInt(deliveryModules.get(0).getSendType());
        ivTransport.setImageResource(sendType == 1 ? R.drawable.ic_goods_details_transport_air :
                sendType == 2 ? R.drawable.ic_goods_details_transport_ship : R.drawable.ic_goods_details_transport_car);
        tvCountry.setText("1".equals(goodsDetails.getGoodSpuVo().getDeliveryType()) ?
                goodsDetails.getStoreInfo().getDeliveryCountryName() : getString(R.string.local_warehouse));
        tvTarget.setText(getString(R.string.you));
        //跨境发货时显示国内仓物流信息布局
        if ("1".equals(goodsDetails.getGoodSpuVo().getDeliveryType()) && !address.getCountryCode().equals(goodsDetails.getStoreInfo().getDeliveryCountryCode())) {
            llWarehouse.setVisibility(View.VISIBLE);
        } else {
            llWarehouse.setVisibility(View.GONE);
        }
    }

    // Fewer than 3 items hides the section. Otherwise at most 9 are shown, three full rows of the
    // grid, so 11 items show the first 9.
    @Override
    public void showRecommendGoods(List<GoodsDetailsRecommend> goods) {
        if (goods == null || goods.isEmpty() || goods.size() < 3) {
            llRecommend.setVisibility(View.GONE);
            return;
        }
        llRecommend.setVisibility(View.VISIBLE);
        recommendList.clear();
        if (goods.size() > 9) {
            recommendList.addAll(goods.subList(0, 9));
        } else {
            recommendList.addAll(goods);
        }

        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMovedToFavorites() {
    }

    // Keeps the counter and preview index in step with the pager. Any playing video is stopped
    // when the page changes.
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentImageIndex = position;
            tvCount.setText((position + 1) + "/" + imageFragments.size());
            Jzvd.releaseAllVideos();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    private AppInitData.PlatformSet platformSet;

    @Override
    public GoodsPresenter createPresenter() {
        return new GoodsPresenter();
    }

    // Forwards results to the Facebook callback manager, so it relies on initShare having run.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the video player handles back, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    // Releases the web view, services, pager listener, event bus and countdown before the base
    // class finishes teardown.
    @Override
    protected void onDestroy() {
        if (produceWebView != null) {
            produceWebView.destroy();
            produceWebView = null;
        }
        userService.release();
        basicService.release();
        couponService.release();
        UserServiceRouter.logout();
        if (imgPager != null && pageChangeListener != null) {
            imgPager.removeOnPageChangeListener(pageChangeListener);
        }
        unregisterEventBus();
        if (countDownText != null) {
            countDownText.cancel();
            countDownText.clearTextView();
        }
        super.onDestroy();

    }

    // Picture and area events act only while this page is resumed, so instances in the back stack
    // ignore them. A login change reloads user info whether or not the page is resumed.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pictureClick(MessageEvent event) {
        if (resumed) {
            if ("goods_detail_picture_clicked".equals(event.getType())) {
                AppRouter.openPicturePreview(urlInfos, currentImageIndex);
            } else if ("area_list".equals(event.getType())) {
                // The area_list event's object must be a list of Area, or this cast fails.
                ArrayList<Area> areas = (ArrayList<Area>) event.getObject();
                applyAddress(buildAddress(areas));
            }
        }
        if ("login_change".equals(event.getType())) {
            if (isLoggedIn()) {
                loadUserData(true);
            }
        }
    }

    // Marks the page as not resumed, releases the goods and ads services, and stops any video.
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        goodsService.release();
        adsService.release();
        Jzvd.releaseAllVideos();
    }

    private boolean resumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    // The skeleton shows on the first focus gain only, because skeletonScreen stays non-null
    // afterwards, even once hidden.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && skeletonScreen == null) {
            showSkeleton();
        }
    }

    // A dialog built from older details is closed first. The bind steps run in order: activity
    // price after basic info so it can override the price, and specs before the delivery lookup so
    // getChosenSkuId sees the default selection. The reveal animation and recommend request come
    // last.
    @Override
    public void showGoodsDetails(GoodsDetails goodsDetails) {
        hideSkeleton();
        if (specDialog != null) {
            specDialog.dismissAllowingStateLoss();
        }
        // Attaches the launch's ad info to the details so later readers of the object get it.
        goodsDetails.setAdsInfo(adsInfo);
        this.goodsDetails = goodsDetails;
        bindImages(goodsDetails);
        bindBasicInfo(goodsDetails);
        bindActivityPrice(goodsDetails);
        bindDescription(goodsDetails);
        bindSpecs(goodsDetails);
        bindPromises(goodsDetails);
        bindComments(goodsDetails);
        bindGroupInfo(goodsDetails);
        if (isLoggedIn()) {
            loadAddressDelivery();
        } else {
            rlTransport.setVisibility(View.GONE);
            tvEstimatedTime.setVisibility(View.GONE);
            llFreight.setVisibility(View.GONE);
            tvFreight.setText(R.string.please_select_delivery_address);
            loadCachedAddress();
        }
        animateSpecIn();
        loadPriceInfo();
    }

    // For logged-out users only, it reapplies the address cached by an earlier applyAddress.
    private void loadCachedAddress() {
        if (!BaseApplication.isLoggedIn()) {
            String address = MMKV.defaultMMKV().decodeString("old_address");
            if (!TextUtils.isEmpty(address)) {
                applyAddress(new Gson().fromJson(address, Address.class));
            }
        }
    }


    @Override
    public void showGoodsDetailsWithParams(GoodsDetails goodsDetails, String tags, HashMap<String, String> extra) {
    }

    @Override
    public void showCartCount(CartCount cartCount) {
    }

    @Override
    public void showCartGoods(CartGoods goods) {
    }

    @Override
    public void onOftenBuySet() {
    }


    @Override
    public void onCartItemRemoved() {
    }

    @OnClick(R2.id.ll_comment)
    public void commentMoreClick() {
        AppRouter.openCommentList(goodId);
    }

    // Opens the shop page with true and without ad info.
    @OnClick(R2.id.rl_goods_more)
    public void moreGoods() {
        if (goodsDetails != null && goodsDetails.getStoreInfo() != null) {
            AppRouter.openShopDetails(goodsDetails.getStoreInfo().getStoreId(), goodsDetails.getStoreInfo().getSellerId(), true);
        }
    }

    // Opens the coupon sheet for this goods id.
    @OnClick(R2.id.rl_coupon)
    public void getCoupon() {
        AppRouter.getCouponBottomDialog("goodsDetails", goodId, (ArrayList) null, (String) null).show(getSupportFragmentManager(), "goodsDetails");
    }

    // Reports only when the page was opened from an ad. It sends one request with the current
    // time, plan, unit, keyword, product id and user id, and uses null as the user id when no user
    // info exists.
    private void reportAds() {
        if (goodsDetails != null && adsInfo != null && adsInfo.isIsAds()) {
            UserInfo userInfo = BaseApplication.getUserInfo();
            List<AdsRequest> requests = new ArrayList<>();
            AdsRequest adsRequest = new AdsRequest();
            adsRequest.setCreateTime(TimeUtils.formatTimestamp(System.currentTimeMillis()));
            adsRequest.setPlanId(adsInfo.getPlanId());
            adsRequest.setUnitId(adsInfo.getUnitId());
            adsRequest.setUserNo(userInfo != null ? String.valueOf(userInfo.getId()) : null);
            adsRequest.setProductId(goodsDetails.getGoodSpuVo().getId());
            adsRequest.setKeywordId(adsInfo.getKeywordId());
            requests.add(adsRequest);
            adsService.reportAd(JsonUtils.toJson(requests), null);
        }
    }

    // Group SKU and price ladder last picked in the spec dialog. They are passed back in when the
    // dialog is opened again.
    private GroupSpuVo.SkuListBean selectedSku;
    @Nullable
    private GroupSpuVo.SkuListBean.LadderListBean selectedLadder;

    private void setSelectedSku(GroupSpuVo.SkuListBean skuListBean1, GroupSpuVo.SkuListBean.LadderListBean ladderListBean) {
        this.selectedSku = skuListBean1;
        this.selectedLadder = ladderListBean;
    }
}
