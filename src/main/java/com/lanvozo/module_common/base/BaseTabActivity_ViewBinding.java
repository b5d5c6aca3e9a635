/*
 * Finds the tab activity's TabLayout, ViewPager and extra FrameLayout by id and stores them in its
 * fields; unbind() nulls them. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws if any of the three ids is absent or the view has another type.
 */
package com.lanvozo.module_common.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import com.lanvozo.module_common.R;

public class BaseTabActivity_ViewBinding implements Unbinder {
  private BaseTabActivity target;

  @UiThread
  public BaseTabActivity_ViewBinding(BaseTabActivity target) {
    // The decor view is the root of the activity's whole window, so the search covers its entire
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTabActivity_ViewBinding(BaseTabActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.flExt = Utils.findRequiredViewAsType(source, R.id.fl_ext, "field 'flExt'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTabActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind() throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.flExt = null;
  }
}
