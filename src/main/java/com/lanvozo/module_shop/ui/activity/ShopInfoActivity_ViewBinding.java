/*
 * Puts three views of a ShopInfoActivity layout into its ivShop, tvShopName and tvFollower fields,
 * and clears those fields again in unbind(). The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any root it is given. Each lookup throws if the id
 * is absent or the view has another type. unbind() may run once only.
 */
package com.lanvozo.module_shop.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_shop.R;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  private ShopInfoActivity target;

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // The decor view is the window's top view, so it holds every view the activity has inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target, View source) {
    this.target = target;

    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvFollower = Utils.findRequiredViewAsType(source, R.id.tv_follower, "field 'tvFollower'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind() call fails at the check above.
    this.target = null;

    target.ivShop = null;
    target.tvShopName = null;
    target.tvFollower = null;
  }
}
