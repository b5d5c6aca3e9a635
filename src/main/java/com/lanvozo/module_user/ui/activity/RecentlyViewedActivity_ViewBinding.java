/*
 * Binds four views into RecentlyViewedActivity and routes clicks on the delete text to deleteClick
 * through ButterKnife's DebouncingOnClickListener, which ignores rapid repeat clicks. The
 * one-argument constructor searches the activity window's decor view. deleteView is kept so unbind
 * can detach that listener. unbind nulls the stored activity and the view fields, so a second call
 * throws IllegalStateException.
 */
package com.lanvozo.module_user.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_user.R;

public class RecentlyViewedActivity_ViewBinding implements Unbinder {
  private RecentlyViewedActivity activity;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View deleteView;

  @UiThread
  public RecentlyViewedActivity_ViewBinding(RecentlyViewedActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RecentlyViewedActivity_ViewBinding(final RecentlyViewedActivity target,
      View source) {
    this.activity = target;
    target.rvRecentlyViewed = Utils.findRequiredViewAsType(source, R.id.rv_recently_viewed, "field 'rvRecentlyViewed'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    // The delete view must exist in the layout, though its type is not checked because only a
    // click listener is attached.
    View view = Utils.findRequiredView(source, R.id.tv_delete, "method \'deleteClick\'");
    this.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentlyViewedActivity target = this.activity;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.activity = null;
      target.rvRecentlyViewed = null;
      target.refreshLayout = null;
      target.rlEdit = null;
      target.cbAll = null;
      // Detaching the listener drops its reference to the activity, which the anonymous listener
      // captured.
      this.deleteView.setOnClickListener(null);
      this.deleteView = null;
    }
  }
}
