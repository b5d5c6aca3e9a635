/*
 * Looks up each view of the shop details layout by id, assigns it to the activity's field and
 * attaches click listeners that forward to the activity's handlers. The clickable views are kept
 * here so their listeners can be removed later. Lookups go through the source view, which the
 * one-argument constructor takes from the window's decor view.
 */
package com.lanvozo.module_shop.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.ShopNavigationBar;
import com.google.android.material.appbar.AppBarLayout;

import com.lanvozo.module_shop.R;

/**
 * Wires views and click handlers into the activity; unbind() undoes the wiring once.
 */
public class ShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; null marks the binding as already undone.
   */
  private ShopDetailsActivity target;

  private View followView;

  private View couponView;

  private View shopView;

  private View searchView;

  private View closeView;

  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    // Uses the window's decor view as root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type, so the layout must contain all these ids.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", ShopNavigationBar.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvFollower = Utils.findRequiredViewAsType(source, R.id.tv_follower, "field 'tvFollower'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, kept for
    // unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'follow'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    followView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // follow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_coupon, "field 'ivCoupon' and method 'showCouponClick'");
    target.ivCoupon = Utils.castView(view, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCouponClick();
      }
    });
    // rl_shop, rl_search and iv_close get only click handlers and no activity field.
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'shopClick'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'back'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the view fields drops the activity's references to the views.
    target.navigationBar = null;
    target.ivShop = null;
    target.tvShopName = null;
    target.tvFollower = null;
    target.tvFollow = null;
    target.appBarLayout = null;
    target.tvWord = null;
    target.container = null;
    target.llSearch = null;
    target.ivCoupon = null;

    // Listeners are removed so the views no longer call back into the activity.
    followView.setOnClickListener(null);
    followView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
