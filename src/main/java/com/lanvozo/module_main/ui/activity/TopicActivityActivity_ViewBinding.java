/*
 * Binds TopicActivityActivity's fields and click handlers to views in a given layout, and undoes
 * that binding. The constructor finds each view by ID, failing if one is absent, stores five in
 * the activity's fields, and attaches debouncing listeners that forward taps to clickTop,
 * searchBarClick and onClick. Back and share both go to onClick, which tells them apart by view
 * ID. The clicked views are kept here so unbind can detach their listeners.
 */
package com.lanvozo.module_main.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_main.R;

public class TopicActivityActivity_ViewBinding implements Unbinder {
  private TopicActivityActivity target;

  private View cardClickTopView;

  private View searchBarView;

  private View finishView;

  private View shareView;

  @UiThread
  public TopicActivityActivity_ViewBinding(TopicActivityActivity target) {
    // The one-argument form searches the activity's whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivityActivity_ViewBinding(final TopicActivityActivity target, View source) {
    this.target = target;

    View view;
    target.homeNavBarRoot = Utils.findRequiredView(source, R.id.nav_bar_root, "field 'homeNavBarRoot'");
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    // This view is both a field and a click target, so it is stored on the activity and also kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.card_click_top, "field 'cardClickTop' and method 'clickTop'");
    target.cardClickTop = view;
    cardClickTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTop();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'searchBarClick'");
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivityActivity target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these views; listeners are detached below so the
    // views no longer call into it.
    target.homeNavBarRoot = null;
    target.llContent = null;
    target.cardClickTop = null;
    target.refreshLayout = null;
    target.rvGoods = null;

    cardClickTopView.setOnClickListener(null);
    cardClickTopView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
