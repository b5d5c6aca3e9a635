/*
 * Binds ProofDetailsActivity's three view fields by id and clears them again. The constructors
 * look up each view in the given tree, and unbind sets the fields to null so the activity stops
 * holding its views.
 */
package com.lanvozo.module_order.ui.activity.proof;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_order.R;

public class ProofDetailsActivity_ViewBinding implements Unbinder {
  private ProofDetailsActivity target;

  @UiThread
  public ProofDetailsActivity_ViewBinding(ProofDetailsActivity target) {
    // Searches the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProofDetailsActivity_ViewBinding(ProofDetailsActivity target, View source) {
    this.target = target;
    // A missing id, or a view of another type, throws an error that names the field given in the
    // text argument.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.rvProof = Utils.findRequiredViewAsType(source, R.id.rv_proof, "field 'rvProof'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProofDetailsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReason = null;
    target.rvProof = null;
    target.scrollView = null;
  }
}
