package com.lanvozo.module_goods.ui.activity.comment;

import android.view.View;

import androidx.annotation.i_2;
import androidx.annotation.x0;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.c.g_2;

import com.google.android.material.tabs.TabLayout;

import app.goods.module.R;

/**
 * Finds the three views by resource id and assigns them to the activity's fields. unbind sets them
 * back to null.
 */
public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  @x0
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @x0
  public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
    this.target = target;

    target.refreshLayout = g_2.c(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tabLayout = g_2.c(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rvComment = g_2.c(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
  }

  @Override
  @i_2
  public void unbind() {
    CommentListActivity target = this.target;
    // unbind works only once, and a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.refreshLayout = null;
    target.tabLayout = null;
    target.rvComment = null;
  }
}
