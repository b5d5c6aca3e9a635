/*
 * Binds CommentCenterActivity's views through the base tab binding, then fills in the one resource
 * this activity needs.
 */
package com.lanvozo.module_order.ui.activity.comment;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import com.lanvozo.module_common.base.BaseTabActivity_ViewBinding;

import com.lanvozo.module_order.R;

public class CommentCenterActivity_ViewBinding extends BaseTabActivity_ViewBinding {
  @UiThread
  public CommentCenterActivity_ViewBinding(CommentCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentCenterActivity_ViewBinding(CommentCenterActivity target, View source) {
    super(target, source);

    Context context = source.getContext();
    // Loads the comment_status string array into commentStatus, which supplies getTitles and the
    // pager adapter's first titles.
    target.commentStatus = context.getResources().getStringArray(R.array.comment_status);
  }
}
