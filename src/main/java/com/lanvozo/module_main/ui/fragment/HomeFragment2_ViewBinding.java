package com.lanvozo.module_main.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.i_2;
import androidx.annotation.x0;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.c.c_2;
import butterknife.c.g_2;

import com.lanvozo.module_common.ui.widget.CoordinatorLayoutFix;
import com.lanvozo.module_common.ui.widget.TMSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.main.config.R;

public class HomeFragment2_ViewBinding implements Unbinder {
  private HomeFragment2 target;

  private View searchBarView;

  private View msgView;

  @x0
  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = g_2.c(source, R.id.refreshLayout, "field 'refreshLayout'", TMSwipeRefreshLayout.class);
    target.rvHome = g_2.c(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    // rl_search_bar is bound as a field and as a click target. searchBarView keeps it so unbind
    // can drop the listener.
    view = g_2.a(source, R.id.rl_search_bar, "field 'rlSearchBar' and method 'searchBarClick'");
    target.rlSearchBar = g_2.a(view, R.id.rl_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
    searchBarView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.searchBarClick();
      }
    });
    target.tvSearch = g_2.c(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // msg_dot is bound as a plain View, matching the msgDot field type.
    target.msgDot = g_2.a(source, R.id.msg_dot, "field 'msgDot'");
    target.coordinator = g_2.c(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayoutFix.class);
    target.appBarLayout = g_2.c(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = g_2.c(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpGoods = g_2.c(source, R.id.vp_goods, "field 'vpGoods'", ViewPager.class);
    target.pbCategory = g_2.c(source, R.id.pb_category, "field 'pbCategory'", ProgressBar.class);
    target.rootView = g_2.c(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    // rl_msg has only a click handler and no field. msgView keeps it for unbind.
    view = g_2.a(source, R.id.rl_msg, "method 'msg'");
    msgView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.msg();
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    HomeFragment2 target = this.target;
    // Bindings can be cleared once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvHome = null;
    target.rlSearchBar = null;
    target.tvSearch = null;
    target.msgDot = null;
    target.coordinator = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.vpGoods = null;
    target.pbCategory = null;
    target.rootView = null;

    // Click listeners are removed so these views no longer hold the binding or the fragment.
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    msgView.setOnClickListener(null);
    msgView = null;
  }
}
