/*
 * Binds the search result screen's views into fields of the activity and wires taps on them to the
 * activity's filterClick, back or hiddeChange methods. It also loads the search_filter string
 * array into the activity. Every view that gets a click listener is also kept in a private field
 * here, because unbind must detach those listeners again. The binding is built once when views are
 * available and can be unbound only once.
 */
package com.lanvozo.module_main.ui.activity.search;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import com.lanvozo.module_main.R;

public class GlobalSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value means the bindings have already been
   * cleared.
   */
  private GlobalSearchResultActivity target;

  /**
   * This field and the twelve view fields after it hold each view that has a click listener, so
   * that unbind can detach the listener later.
   */
  private View viewTvSale;

  private View viewTvStore;

  private View viewIvShowStyle;

  private View viewTvWord;

  private View viewIvFinish;

  private View viewLlAll;

  private View viewLlPrice;

  private View viewLlFiltrate;

  private View viewTvReset;

  private View viewTvDetermine;

  private View viewLlService;

  private View viewLlBrand;

  private View viewLlCategory;

  /**
   * Uses the window's decor view as the lookup root. setContentView must already have run, or the
   * required lookups below fail.
   */
  @UiThread
  public GlobalSearchResultActivity_ViewBinding(GlobalSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalSearchResultActivity_ViewBinding(final GlobalSearchResultActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or a listener only.
    View view;
    // Butterknife's findRequiredViewAsType throws IllegalStateException if the id is missing or
    // the view has the wrong type. The quoted text names the field in that error.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivExpandPrice = Utils.findRequiredViewAsType(source, R.id.iv_expand_price, "field 'ivExpandPrice'", ImageView.class);
    // The lookup and the cast are separate steps here because the raw view is also needed to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'filterClick'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    viewTvSale = view;
    // DebouncingOnClickListener drops repeated clicks that come in quickly. doClick passes the
    // tapped view to filterClick, so the activity can tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'filterClick'");
    target.tvStore = Utils.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
    viewTvStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClick(v);
      }
    });
    target.tvFiltrate = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'tvFiltrate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_show_style, "field 'ivShowStyle' and method 'filterClick'");
    target.ivShowStyle = Utils.castView(view, R.id.iv_show_style, "field 'ivShowStyle'", ImageView.class);
    viewIvShowStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClick(v);
      }
    });
    // The search word text goes back instead of filtering, the same as iv_finish below.
    view = Utils.findRequiredView(source, R.id.tv_word, "field 'tvWord' and method 'back'");
    target.tvWord = Utils.castView(view, R.id.tv_word, "field 'tvWord'", TextView.class);
    viewTvWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The views from here to fblTab are bound to fields only and get no listener.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.etMinPrice = Utils.findRequiredViewAsType(source, R.id.et_min_price, "field 'etMinPrice'", EditText.class);
    target.etMaxPrice = Utils.findRequiredViewAsType(source, R.id.et_max_price, "field 'etMaxPrice'", EditText.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
    target.fblTab = Utils.findRequiredViewAsType(source, R.id.fbl_tab, "field 'fblTab'", FlexboxLayout.class);
    // Method binding only, so the activity has no field for this view and it is kept only in
    // viewIvFinish.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'back'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // ll_all, ll_price, ll_filtrate, tv_reset and tv_determine all share filterClick, together
    // with tv_sale, tv_store and iv_show_style. filterClick must branch on v.getId().
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'filterClick'");
    viewLlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'filterClick'");
    viewLlPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filtrate, "method 'filterClick'");
    viewLlFiltrate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'filterClick'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_determine, "method 'filterClick'");
    viewTvDetermine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClick(v);
      }
    });
    // The service, brand and category rows all call hiddeChange with the tapped row, which tells
    // them apart.
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'hiddeChange'");
    viewLlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hiddeChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brand, "method 'hiddeChange'");
    viewLlBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hiddeChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'hiddeChange'");
    viewLlCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hiddeChange(v);
      }
    });
    // The string array is read through the root view's context after all views are bound. It is a
    // resource, not a view, so unbind never clears it.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.searchFilterArray = res.getStringArray(R.array.search_filter);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalSearchResultActivity target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a later call fails at once, even though the rest of this
    // method still uses the local copy.
    this.target = null;

    // Nulls the activity's view fields so the activity keeps no views after unbinding.
    target.tvAll = null;
    target.ivExpand = null;
    target.tvPrice = null;
    target.ivExpandPrice = null;
    target.tvSale = null;
    target.tvStore = null;
    target.tvFiltrate = null;
    target.ivShowStyle = null;
    target.tvWord = null;
    target.drawerLayout = null;
    target.llContent = null;
    target.rvService = null;
    target.rvBrand = null;
    target.rvCategory = null;
    target.etMinPrice = null;
    target.etMaxPrice = null;
    target.ivService = null;
    target.ivBrand = null;
    target.ivCategory = null;
    target.fblTab = null;

    // Each listener captures the activity. Removing it stops the views from keeping the activity
    // reachable. The view fields are then nulled.
    viewTvSale.setOnClickListener(null);
    viewTvSale = null;
    viewTvStore.setOnClickListener(null);
    viewTvStore = null;
    viewIvShowStyle.setOnClickListener(null);
    viewIvShowStyle = null;
    viewTvWord.setOnClickListener(null);
    viewTvWord = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewLlAll.setOnClickListener(null);
    viewLlAll = null;
    viewLlPrice.setOnClickListener(null);
    viewLlPrice = null;
    viewLlFiltrate.setOnClickListener(null);
    viewLlFiltrate = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvDetermine.setOnClickListener(null);
    viewTvDetermine = null;
    viewLlService.setOnClickListener(null);
    viewLlService = null;
    viewLlBrand.setOnClickListener(null);
    viewLlBrand = null;
    viewLlCategory.setOnClickListener(null);
    viewLlCategory = null;
  }
}
