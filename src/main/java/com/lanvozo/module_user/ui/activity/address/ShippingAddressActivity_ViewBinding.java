/*
 * Binds the shipping-address list into `ShippingAddressActivity` and routes taps on the `btn_add`
 * view to `addAddressClick`, searching the window's decor view unless another root is given. The
 * add button is kept only in `btnAddView`, so `unbind` can remove its listener. The activity holds
 * no field for it.
 */
package com.lanvozo.module_user.ui.activity.address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_user.R;

public class ShippingAddressActivity_ViewBinding implements Unbinder {
  private ShippingAddressActivity target;

  private View btnAddView;

  @UiThread
  public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShippingAddressActivity_ViewBinding(final ShippingAddressActivity target, View source) {
    this.target = target;

    View view;
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    // Looked up only to attach the handler. A missing `btn_add` makes binding throw, with the
    // error naming the `addAddressClick` method.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'addAddressClick'");
    btnAddView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not open the add page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAddressClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddress = null;

    // Removing the listener drops its captured reference to the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
