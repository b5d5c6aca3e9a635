/*
 * Connects EventPromotionResultActivity's fields and click handlers to its layout, and undoes that
 * in unbind. The two-argument constructor finds each required view by id, stores it on the
 * activity, and wires debouncing click listeners. The top card calls clickTop and the search bar
 * calls searchBarClick. Reset, determine, finish and share all call filterClick with the clicked
 * view, so that method has to tell them apart by the view it receives. The constructor also loads
 * the search_filter string array from resources. unbind nulls the view fields and detaches every
 * listener the constructor set.
 */
package com.lanvozo.module_main.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_main.R;

public class EventPromotionResultActivity_ViewBinding implements Unbinder {
  private EventPromotionResultActivity target;

  private View viewCardClickTop;
  private View viewRlSearch;
  private View viewTvReset;
  private View viewTvDetermine;
  private View viewIvFinish;
  private View viewIvShare;

  @UiThread
  public EventPromotionResultActivity_ViewBinding(EventPromotionResultActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this( target, target.getWindow().getDecorView() );
  }

  @UiThread
  public EventPromotionResultActivity_ViewBinding(final EventPromotionResultActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no type check, unlike the typed lookups that follow; ll_content
    // below is bound the same way.
    target.homeNavBarRoot = Utils.findRequiredView( source, R.id.nav_bar_root, "field 'homeNavBarRoot'" );
    target.refreshLayout = Utils.findRequiredViewAsType( source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class );
    target.rvGoods = Utils.findRequiredViewAsType( source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class );
    target.tvWord = Utils.findRequiredViewAsType( source, R.id.tv_word, "field 'tvWord'", TextView.class );
    target.drawerLayout = Utils.findRequiredViewAsType( source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class );
    target.llContent = Utils.findRequiredView( source, R.id.ll_content, "field 'llContent'" );
    view = Utils.findRequiredView( source, R.id.card_click_top, "field 'cardClickTop' and method 'clickTop'" );
    // The same view goes both onto the activity and into viewCardClickTop; unbind clears the
    // listener through the private copy after it has nulled the activity field.
    target.cardClickTop = view;
    viewCardClickTop = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTop();
      }
    } );
    target.rvService = Utils.findRequiredViewAsType( source, R.id.rv_service, "field 'rvService'", RecyclerView.class );
    target.rvCategory = Utils.findRequiredViewAsType( source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class );
    target.rvBrand = Utils.findRequiredViewAsType( source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class );
    target.etMinPrice = Utils.findRequiredViewAsType( source, R.id.et_min_price, "field 'etMinPrice'", EditText.class );
    target.etMaxPrice = Utils.findRequiredViewAsType( source, R.id.et_max_price, "field 'etMaxPrice'", EditText.class );
    // The search bar only has a click method, so no field on the activity holds it.
    view = Utils.findRequiredView( source, R.id.rl_search, "method 'searchBarClick'" );
    viewRlSearch = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchBarClick();
      }
    } );
    // Reset, determine, finish and share share one handler; each passes v so filterClick can
    // branch on which view was tapped.
    view = Utils.findRequiredView( source, R.id.tv_reset, "method 'filterClick'" );
    viewTvReset = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClick( v );
      }
    } );
    view = Utils.findRequiredView( source, R.id.tv_determine, "method 'filterClick'" );
    viewTvDetermine = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClick( v );
      }
    } );
    view = Utils.findRequiredView( source, R.id.iv_finish, "method 'filterClick'" );
    viewIvFinish = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClick( v );
      }
    } );
    view = Utils.findRequiredView( source, R.id.iv_share, "method 'filterClick'" );
    viewIvShare = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClick( v );
      }
    } );
    // The context is taken from the source view, so the resource lookup works with either
    // constructor.
    Context context = source.getContext();
    Resources res = context.getResources();
    // This is a string array, not a view, so unbind does not clear it and it stays set after
    // unbinding.
    target.searchFilterArray = res.getStringArray( R.array.search_filter );
  }

  @Override
  @CallSuper
  public void unbind() {
    EventPromotionResultActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException( "Bindings already cleared." );
    this.target = null;

    target.homeNavBarRoot = null;
    target.refreshLayout = null;
    target.rvGoods = null;
    target.tvWord = null;
    target.drawerLayout = null;
    target.llContent = null;
    target.cardClickTop = null;
    target.rvService = null;
    target.rvCategory = null;
    target.rvBrand = null;
    target.etMinPrice = null;
    target.etMaxPrice = null;

    // Each listener is detached before its reference is dropped, so these views stop calling into
    // the activity.
    viewCardClickTop.setOnClickListener( null );
    viewCardClickTop = null;
    viewRlSearch.setOnClickListener( null );
    viewRlSearch = null;
    viewTvReset.setOnClickListener( null );
    viewTvReset = null;
    viewTvDetermine.setOnClickListener( null );
    viewTvDetermine = null;
    viewIvFinish.setOnClickListener( null );
    viewIvFinish = null;
    viewIvShare.setOnClickListener( null );
    viewIvShare = null;
  }
}
