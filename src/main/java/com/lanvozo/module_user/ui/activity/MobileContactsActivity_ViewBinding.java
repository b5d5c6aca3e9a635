/*
 * Binds the RecyclerView and SwipeRefreshLayout into MobileContactsActivity from a view tree and
 * clears them on unbind. The one-argument constructor searches the activity window's decor view.
 * Both lookups require the id to exist with the matching view type. unbind nulls the stored
 * activity first, so calling it a second time throws IllegalStateException instead of clearing
 * twice.
 */
package com.lanvozo.module_user.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_user.R;

public class MobileContactsActivity_ViewBinding implements Unbinder {
  private MobileContactsActivity activity;

  @UiThread
  public MobileContactsActivity_ViewBinding(MobileContactsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MobileContactsActivity_ViewBinding(MobileContactsActivity target,
      View source) {
    this.activity = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileContactsActivity target = this.activity;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.activity = null;
      target.recyclerView = null;
      // The activity must not touch these views after unbinding, since both fields are now null.
      target.refreshLayout = null;
    }
  }
}
