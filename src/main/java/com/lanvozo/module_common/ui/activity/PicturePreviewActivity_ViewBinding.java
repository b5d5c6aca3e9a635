/*
 * Binds PicturePreviewActivity's pager, counter and finish-row fields to its layout views, and
 * routes clicks on the close icon to back(). unbind sets those fields to null and removes the
 * click listener.
 */
package com.lanvozo.module_common.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.R;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  private PicturePreviewActivity target;

  private View viewIvFinish;

  @UiThread
  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the view is missing or of another type, so a layout
    // lacking any of these views fails at bind time.
    target.picturePager = Utils.findRequiredViewAsType(source, R.id.picture_pager, "field 'picturePager'", ViewPager.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    // Only iv_finish gets a listener; ll_finish is bound as a field but has no click handling
    // here.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'back'");
    this.viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicturePreviewActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picturePager = null;
    target.tvCount = null;
    target.llFinish = null;

    viewIvFinish.setOnClickListener(null);
    this.viewIvFinish = null;
  }
}
