/*
 * Connects CartFragment to its inflated layout. The constructor looks up each view by id, stores
 * it in the fragment's fields and attaches click listeners that call the fragment's handler
 * methods. unbind reverses all of this. Views that carry a listener are also kept in fields here
 * so unbind can detach them. unbind may be called only once per binding.
 */
package com.lanvozo.module_goods.ui.fragment.cart;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_goods.R;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks this binding as already released.
   */
  private CartFragment target;

  /**
   * Clickable views held only so unbind can remove their listeners later.
   */
  private View editView;
  private View allView;
  private View priceCutView;
  private View oftenBuyView;
  private View checkoutView;
  private View deleteView;
  private View collectView;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout and uses the description
    // string in its message; castView checks the view's type and reports a mismatch the same way.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'editClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    // A debouncing listener ignores a click that arrives too soon after an earlier one, so a quick
    // double tap does not toggle edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick();
      }
    });
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.llCheckout = Utils.findRequiredViewAsType(source, R.id.ll_checkout, "field 'llCheckout'", LinearLayout.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'tabClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so tabClick can tell the three tabs apart by id.
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_cut, "field 'tvPriceCut' and method 'tabClick'");
    target.tvPriceCut = Utils.castView(view, R.id.tv_price_cut, "field 'tvPriceCut'", TextView.class);
    priceCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_often_buy, "field 'tvOftenBuy' and method 'tabClick'");
    target.tvOftenBuy = Utils.castView(view, R.id.tv_often_buy, "field 'tvOftenBuy'", TextView.class);
    oftenBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_checkout, "field 'btnCheckout' and method 'checkout'");
    target.btnCheckout = Utils.castView(view, R.id.btn_checkout, "field 'btnCheckout'", Button.class);
    checkoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkout();
      }
    });
    // The delete and collect buttons have no field in the fragment; only their listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'deleteClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "method 'collectClick'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // A second call fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above rejects any later call.
    this.target = null;

    target.tvEdit = null;
    target.llDelete = null;
    target.llCheckout = null;
    target.cbSelectAll = null;
    target.tvTitle = null;
    target.tvAll = null;
    target.tvPriceCut = null;
    target.tvOftenBuy = null;
    target.tvTotalPrice = null;
    target.btnCheckout = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so these
    // views no longer keep the fragment reachable.
    editView.setOnClickListener(null);
    editView = null;
    allView.setOnClickListener(null);
    allView = null;
    priceCutView.setOnClickListener(null);
    priceCutView = null;
    oftenBuyView.setOnClickListener(null);
    oftenBuyView = null;
    checkoutView.setOnClickListener(null);
    checkoutView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
