/*
 * Binds HomeFragment3's six view fields and two click handlers from the inflated layout, and
 * undoes all of it in unbind. Every lookup is required, so a missing id or a wrong view type fails
 * at bind time, naming the field or method in the message. The search bar and message views are
 * kept in fields so unbind can clear their listeners.
 */
package com.lanvozo.module_main.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import com.lanvozo.module_main.R;

public class HomeFragment3_ViewBinding implements Unbinder {
  private HomeFragment3 target;

  private View searchBarView;

  private View msgView;

  @UiThread
  public HomeFragment3_ViewBinding(final HomeFragment3 target, View source) {
    this.target = target;

    View view;
    target.flTopBar = Utils.findRequiredViewAsType(source, R.id.fl_top_bar, "field 'flTopBar'", FrameLayout.class);
    target.ivBarBackground = Utils.findRequiredViewAsType(source, R.id.iv_bar_background, "field 'ivBarBackground'", ImageView.class);
    target.msgDot = Utils.findRequiredView(source, R.id.msg_dot, "field 'msgDot'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_search_bar, "method 'searchBarClick'");
    searchBarView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'msg'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.msg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment3 target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment itself lives on.
    target.flTopBar = null;
    target.ivBarBackground = null;
    target.msgDot = null;
    target.tabLayout = null;
    target.rvHotSearch = null;
    target.vpHome = null;

    // Removing the listeners stops the views holding references back to the fragment.
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    msgView.setOnClickListener(null);
    msgView = null;
  }
}
