/*
 * Binds ShopHome2Fragment's refresh layout and RecyclerView fields from the inflated view; unbind
 * clears them once.
 */
package com.lanvozo.module_shop.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_shop.R;

public class ShopHome2Fragment_ViewBinding implements Unbinder {
  private ShopHome2Fragment target;

  @UiThread
  public ShopHome2Fragment_ViewBinding(ShopHome2Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the layout or belongs to a view
    // of another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvShopHome = Utils.findRequiredViewAsType(source, R.id.rv_shop_home, "field 'rvShopHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHome2Fragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvShopHome = null;
  }
}
