/*
 * Binds the web activity's progress bar and container fields to views found by id under a source
 * view, and clears those fields on unbind. The one-argument constructor uses the window's decor
 * view as the source.
 */
package com.lanvozo.module_main.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_common.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the view is missing or has a different
    // type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.web_view_progressbar, "field 'progressBar'", ProgressBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.llContainer = null;
  }
}
