/*
 * Binds GoodsProduceFragment's single RecyclerView with ButterKnife. The constructor fails if the
 * layout has no rv_produce of that type, and unbind, allowed only once, clears the field again so
 * the view can be released.
 */
package com.lanvozo.module_goods.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_goods.R;

public class GoodsProduceFragment_ViewBinding implements Unbinder {
  private GoodsProduceFragment target;

  @UiThread
  public GoodsProduceFragment_ViewBinding(GoodsProduceFragment target, View source) {
    this.target = target;

    target.rvProduce = Utils.findRequiredViewAsType(source, R.id.rv_produce, "field 'rvProduce'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsProduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProduce = null;
  }
}
