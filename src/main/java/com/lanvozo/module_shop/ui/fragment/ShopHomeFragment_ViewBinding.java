/*
 * Binds ShopHomeFragment's RecyclerView field from the inflated view and clears it on unbind.
 */
package com.lanvozo.module_shop.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_shop.R;

public class ShopHomeFragment_ViewBinding implements Unbinder {
  private ShopHomeFragment target;

  @UiThread
  public ShopHomeFragment_ViewBinding(ShopHomeFragment target, View source) {
    this.target = target;

    // Throws if rv_shop_home is missing from the layout or is not a RecyclerView.
    target.rvShopHome = Utils.findRequiredViewAsType(source, R.id.rv_shop_home, "field 'rvShopHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeFragment target = this.target;
    // Unbinding twice fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShopHome = null;
  }
}
