/*
 * Connects a GoodsDetailsActivity to its layout. The constructor looks up each view by resource id
 * under one root view and stores it in the activity's matching field. For clickable ids it also
 * attaches a DebouncingOnClickListener that calls one of the activity's handler methods. Each view
 * that received a listener is also kept in a private field here, because unbind later needs it to
 * remove that listener. unbind reverses the constructor by nulling every activity field and every
 * kept view, and it can succeed only once per binding. Handlers can fire only between construction
 * and unbind, since the listeners exist only in that window.
 */
package com.lanvozo.module_goods.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.MyScrollView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_goods.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding owns it and is expected to
 * call unbind once when the views are no longer needed.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private GoodsDetailsActivity target;

  /**
   * These views are held only so unbind can detach their click listeners. Several of them
   * (group_buy_now, rl_spec, iv_customer_service, rl_goods_more) have no activity field, so this
   * binding holds the only reference to them.
   */
  private View viewCart;

  private View viewCartCircle;

  private View viewGoodsBack;

  private View viewGoodsBackCircle;

  private View viewShare;

  private View viewShareCircle;

  private View viewFreight;

  private View viewCollect;

  private View viewSearch;

  private View viewShop;

  private View viewDetail;

  private View viewGroupSingleBuy;

  private View viewCoupon;

  private View viewShot;

  private View viewParam;

  private View viewSpec;

  private View viewBuy;

  private View viewSimilar;

  private View viewAddCart;

  private View viewGoodsMore;

  private View viewCustomerService;

  private View viewComment;

  private View viewCheckAllGroup;

  private View viewGroupBuyNow;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    // Stored first so unbind can reach the activity. The anonymous listeners below capture the
    // final parameter, not this field, so they keep calling the activity until the listener itself
    // is removed from its view.
    this.target = target;

    // Temporary reused for each clickable id: the view is found once, cast into the typed activity
    // field, remembered in a private field, then given its listener.
    View view;
    target.imgPager = Utils.findRequiredViewAsType(source, R.id.img_pager, "field 'imgPager'", ViewPager.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    target.llModuleIndex = Utils.findRequiredViewAsType(source, R.id.ll_module_index, "field 'llModuleIndex'", LinearLayout.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvTransMode = Utils.findRequiredViewAsType(source, R.id.tv_trans_mode, "field 'tvTransMode'", TextView.class);
    target.tvFbt = Utils.findRequiredViewAsType(source, R.id.tv_fbt, "field 'tvFbt'", TextView.class);
    target.tvGoodsStar = Utils.findRequiredViewAsType(source, R.id.tv_goods_star, "field 'tvGoodsStar'", TextView.class);
    target.svStarView = Utils.findRequiredViewAsType(source, R.id.star_view, "field 'svStarView'", SimpleRatingBar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Looked up without a type check, so the activity's llPriceOrigin receives a plain View.
    target.llPriceOrigin = Utils.findRequiredView(source, R.id.ll_price_origin, "field 'llPriceOrigin'");
    target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tvPriceOrigin'", TextView.class);
    target.tvPriceReduceRatio = Utils.findRequiredViewAsType(source, R.id.tv_price_reduce_ratio, "field 'tvPriceReduceRatio'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rvProduce = Utils.findRequiredViewAsType(source, R.id.rv_produce, "field 'rvProduce'", RecyclerView.class);
    target.rvSpec = Utils.findRequiredViewAsType(source, R.id.rv_spec, "field 'rvSpec'", RecyclerView.class);
    target.rvPromise = Utils.findRequiredViewAsType(source, R.id.rv_promise, "field 'rvPromise'", RecyclerView.class);
    target.vPromiseLine = Utils.findRequiredView(source, R.id.v_promise_line, "field 'vPromiseLine'");
    target.llTopBarFunCircle = Utils.findRequiredViewAsType(source, R.id.ll_top_bar_function_circle, "field 'llTopBarFunCircle'", LinearLayout.class);
    target.llTopBarFun = Utils.findRequiredViewAsType(source, R.id.ll_top_bar_function, "field 'llTopBarFun'", LinearLayout.class);
    // The description names both the field and the handler, so a lookup failure says which binding
    // needed this id.
    view = Utils.findRequiredView(source, R.id.iv_goods_back, "field 'ivGoodsBack' and method 'backClick'");
    // castView checks that the found view is an ImageView and reuses the same id in its error
    // message. The uncast view is what gets the listener below.
    target.ivGoodsBack = Utils.castView(view, R.id.iv_goods_back, "field 'ivGoodsBack'", ImageView.class);
    viewGoodsBack = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances, so a
    // quick second tap on any of these views right after the first is dropped and backClick runs
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    // Second id routed to the same backClick handler as iv_goods_back. Both ids must exist in the
    // layout, and any change to backClick affects both.
    view = Utils.findRequiredView(source, R.id.iv_goods_back_circle, "field 'ivGoodsBackCircle' and method 'backClick'");
    target.ivGoodsBackCircle = Utils.castView(view, R.id.iv_goods_back_circle, "field 'ivGoodsBackCircle'", ImageView.class);
    viewGoodsBackCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    // iv_share and iv_share_circle both call shareClick, the same way the two back icons share
    // backClick.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'shareClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick();
      }
    });
    // iv_cart and iv_cart_circle both call goCart.
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'goCart'");
    target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    viewCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCart();
      }
    });
    // Bound with no listener. This binding gives ivMore, and likewise ivMoreCircle, no click
    // handling.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_circle, "field 'ivShareCircle' and method 'shareClick'");
    target.ivShareCircle = Utils.castView(view, R.id.iv_share_circle, "field 'ivShareCircle'", ImageView.class);
    viewShareCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cart_circle, "field 'ivCartCircle' and method 'goCart'");
    target.ivCartCircle = Utils.castView(view, R.id.iv_cart_circle, "field 'ivCartCircle'", ImageView.class);
    viewCartCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCart();
      }
    });
    target.ivMoreCircle = Utils.findRequiredViewAsType(source, R.id.iv_more_circle, "field 'ivMoreCircle'", ImageView.class);
    // tv_shot, tv_param, tv_detail and tv_similar all call moduleIndexClick and pass the clicked
    // view. That view is the only thing the handler gets to tell the four apart, for example by
    // comparing v.getId().
    view = Utils.findRequiredView(source, R.id.tv_shot, "field 'tvShot' and method 'moduleIndexClick'");
    target.tvShot = Utils.castView(view, R.id.tv_shot, "field 'tvShot'", TextView.class);
    viewShot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moduleIndexClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_param, "field 'tvParam' and method 'moduleIndexClick'");
    target.tvParam = Utils.castView(view, R.id.tv_param, "field 'tvParam'", TextView.class);
    viewParam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moduleIndexClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'moduleIndexClick'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moduleIndexClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_similar, "field 'tvSimilar' and method 'moduleIndexClick'");
    target.tvSimilar = Utils.castView(view, R.id.tv_similar, "field 'tvSimilar'", TextView.class);
    viewSimilar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moduleIndexClick(v);
      }
    });
    target.llSpec = Utils.findRequiredViewAsType(source, R.id.ll_spec, "field 'llSpec'", LinearLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    // The whole RelativeLayout row is the click target for freightClick, not just the text inside
    // it, and it is cast to RelativeLayout for the activity field.
    view = Utils.findRequiredView(source, R.id.rl_freight, "field 'rlFreight' and method 'freightClick'");
    target.rlFreight = Utils.castView(view, R.id.rl_freight, "field 'rlFreight'", RelativeLayout.class);
    viewFreight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.freightClick();
      }
    });
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.rlTransport = Utils.findRequiredViewAsType(source, R.id.rl_transport, "field 'rlTransport'", RelativeLayout.class);
    target.ivTransport = Utils.findRequiredViewAsType(source, R.id.iv_transport, "field 'ivTransport'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    target.tvEstimatedTime = Utils.findRequiredViewAsType(source, R.id.tv_estimated_time, "field 'tvEstimatedTime'", TextView.class);
    target.llFreight = Utils.findRequiredView(source, R.id.ll_freight, "field 'llFreight'");
    target.tvFreightAmount = Utils.findRequiredViewAsType(source, R.id.tv_freight_amount, "field 'tvFreightAmount'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.llWarehouse = Utils.findRequiredViewAsType(source, R.id.ll_warehouse, "field 'llWarehouse'", LinearLayout.class);
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.ll_web_view, "field 'llWebView'", LinearLayout.class);
    // rl_search is a RelativeLayout cast like rl_freight, with its click routed to search.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'search'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'collectClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collectClick();
      }
    });
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop, "field 'ivShop' and method 'shopClick'");
    target.ivShop = Utils.castView(view, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    viewShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shopClick();
      }
    });
    // The two bottom actions are cast to Button. A layout that swaps either one for a view that is
    // not a Button fails here with a wrong-type exception.
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'addCartClick'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    viewAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'buyClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyClick();
      }
    });
    // rl_coupon is clickable and calls getCoupon, while rv_coupons, bound just after, gets no
    // listener from this binding.
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'getCoupon'");
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCoupon();
      }
    });
    target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'commentMoreClick'");
    // Assigned without castView, so llComment is held as a plain View, and the same object serves
    // as both the field and the listener holder.
    target.llComment = view;
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentMoreClick();
      }
    });
    // layout_normal, layout_group and group_leader_info are bound as plain Views with no type
    // check.
    target.layoutNormalBtn = Utils.findRequiredView(source, R.id.layout_normal, "field 'layoutNormalBtn'");
    target.layoutGroupBtn = Utils.findRequiredView(source, R.id.layout_group, "field 'layoutGroupBtn'");
    target.layoutGroupLeaderInfo = Utils.findRequiredView(source, R.id.group_leader_info, "field 'layoutGroupLeaderInfo'");
    view = Utils.findRequiredView(source, R.id.group_single_buy, "field 'btnGroupSingleBuy' and method 'groupSingleBuyClick'");
    // Cast to TextView rather than Button, so any TextView subclass in the layout, Button
    // included, passes the check.
    target.btnGroupSingleBuy = Utils.castView(view, R.id.group_single_buy, "field 'btnGroupSingleBuy'", TextView.class);
    viewGroupSingleBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.groupSingleBuyClick();
      }
    });
    target.tvGroupPrice = Utils.findRequiredViewAsType(source, R.id.group_price, "field 'tvGroupPrice'", TextView.class);
    target.tvGroupTotal = Utils.findRequiredViewAsType(source, R.id.tv_group_total, "field 'tvGroupTotal'", TextView.class);
    target.rvGroupLeader = Utils.findRequiredViewAsType(source, R.id.rv_group_leader, "field 'rvGroupLeader'", RecyclerView.class);
    target.tvGroupActivityDesc = Utils.findRequiredViewAsType(source, R.id.tv_group_activity_desc, "field 'tvGroupActivityDesc'", TextView.class);
    // check_all_group is cast to TextView and routes its clicks to checkAllGroup.
    view = Utils.findRequiredView(source, R.id.check_all_group, "field 'tvCheckAllGroup' and method 'checkAllGroup'");
    target.tvCheckAllGroup = Utils.castView(view, R.id.check_all_group, "field 'tvCheckAllGroup'", TextView.class);
    viewCheckAllGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkAllGroup();
      }
    });
    target.tvGoodsId = Utils.findRequiredViewAsType(source, R.id.tv_goods_id, "field 'tvGoodsId'", TextView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llNormalPriceInfo = Utils.findRequiredView(source, R.id.ll_normal_price_info, "field 'llNormalPriceInfo'");
    target.llActivityPriceInfo = Utils.findRequiredView(source, R.id.ll_activity_price_info, "field 'llActivityPriceInfo'");
    target.tvActivityRemainingCount = Utils.findRequiredViewAsType(source, R.id.tv_remaining_count, "field 'tvActivityRemainingCount'", TextView.class);
    target.tvActivityRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_remaining_time, "field 'tvActivityRemainingTime'", TextView.class);
    target.pbActivity = Utils.findRequiredViewAsType(source, R.id.activity_progress_bar, "field 'pbActivity'", ProgressBar.class);
    // The description names only a method. group_buy_now gets no activity field, so
    // viewGroupBuyNow is its only reference and exists solely so unbind can remove the listener.
    // rl_spec, iv_customer_service and rl_goods_more below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.group_buy_now, "method 'openGroupBuyClick'");
    viewGroupBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openGroupBuyClick();
      }
    });
    // The rl_spec row triggers specClick. tv_spec and rv_spec are bound separately above without
    // listeners.
    view = Utils.findRequiredView(source, R.id.rl_spec, "method 'specClick'");
    viewSpec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.specClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "method 'customerService'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.customerService();
      }
    });
    // rl_goods_more is the last binding. A lookup failure on any id earlier in the constructor
    // means this listener is never attached.
    view = Utils.findRequiredView(source, R.id.rl_goods_more, "method 'moreGoods'");
    viewGoodsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreGoods();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, because this null is the flag that makes a repeated unbind
    // fail fast.
    this.target = null;

    // After this block, activity code that reads these fields gets null rather than a stale view.
    // The list has to cover every field the constructor assigns, or that view stays referenced
    // after unbind.
    target.imgPager = null;
    target.tvCount = null;
    target.scrollView = null;
    target.llTopBar = null;
    target.llModuleIndex = null;
    target.rvComment = null;
    target.tvSpec = null;
    target.tvTransMode = null;
    target.tvFbt = null;
    target.tvGoodsStar = null;
    target.svStarView = null;
    target.tvPrice = null;
    target.llPriceOrigin = null;
    target.tvPriceOrigin = null;
    target.tvPriceReduceRatio = null;
    target.tvDesc = null;
    target.rvProduce = null;
    target.rvSpec = null;
    target.rvPromise = null;
    target.vPromiseLine = null;
    target.llTopBarFunCircle = null;
    target.llTopBarFun = null;
    target.ivGoodsBack = null;
    target.ivGoodsBackCircle = null;
    target.ivShare = null;
    target.ivCart = null;
    target.ivMore = null;
    target.ivShareCircle = null;
    target.ivCartCircle = null;
    target.ivMoreCircle = null;
    target.tvShot = null;
    target.tvParam = null;
    target.tvDetail = null;
    target.tvSimilar = null;
    target.llSpec = null;
    target.llRecommend = null;
    target.rlFreight = null;
    target.tvFreight = null;
    target.rlTransport = null;
    target.ivTransport = null;
    target.tvCountry = null;
    target.tvWarehouse = null;
    target.tvTarget = null;
    target.tvEstimatedTime = null;
    target.llFreight = null;
    target.tvFreightAmount = null;
    target.ivUser = null;
    target.llWarehouse = null;
    target.llWebView = null;
    target.rlSearch = null;
    target.ivCollect = null;
    target.tvCommentCount = null;
    target.ivShop = null;
    target.btnAddCart = null;
    target.btnBuy = null;
    target.rlCoupon = null;
    target.rvCoupons = null;
    target.progressBar = null;
    target.llRoot = null;
    target.llComment = null;
    target.layoutNormalBtn = null;
    target.layoutGroupBtn = null;
    target.layoutGroupLeaderInfo = null;
    target.btnGroupSingleBuy = null;
    target.tvGroupPrice = null;
    target.tvGroupTotal = null;
    target.rvGroupLeader = null;
    target.tvGroupActivityDesc = null;
    target.tvCheckAllGroup = null;
    target.tvGoodsId = null;
    target.rvRecommend = null;
    target.llNormalPriceInfo = null;
    target.llActivityPriceInfo = null;
    target.tvActivityRemainingCount = null;
    target.tvActivityRemainingTime = null;
    target.pbActivity = null;

    // Removing each listener matters because every anonymous listener captured the activity
    // through the constructor's final parameter. While a view still holds one, that view keeps the
    // activity reachable. After a complete bind each kept view is non-null here, and each is
    // nulled once its listener is gone.
    viewGoodsBack.setOnClickListener(null);
    viewGoodsBack = null;
    viewGoodsBackCircle.setOnClickListener(null);
    viewGoodsBackCircle = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCart.setOnClickListener(null);
    viewCart = null;
    viewShareCircle.setOnClickListener(null);
    viewShareCircle = null;
    viewCartCircle.setOnClickListener(null);
    viewCartCircle = null;
    viewShot.setOnClickListener(null);
    viewShot = null;
    viewParam.setOnClickListener(null);
    viewParam = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewSimilar.setOnClickListener(null);
    viewSimilar = null;
    viewFreight.setOnClickListener(null);
    viewFreight = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewShop.setOnClickListener(null);
    viewShop = null;
    viewAddCart.setOnClickListener(null);
    viewAddCart = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewGroupSingleBuy.setOnClickListener(null);
    viewGroupSingleBuy = null;
    viewCheckAllGroup.setOnClickListener(null);
    viewCheckAllGroup = null;
    viewGroupBuyNow.setOnClickListener(null);
    viewGroupBuyNow = null;
    viewSpec.setOnClickListener(null);
    viewSpec = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewGoodsMore.setOnClickListener(null);
    viewGoodsMore = null;
  }
}
