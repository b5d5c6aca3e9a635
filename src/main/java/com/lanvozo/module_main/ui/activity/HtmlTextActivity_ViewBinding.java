/*
 * Binds and unbinds HtmlTextActivity's single TextView; the one-argument constructor searches the
 * window's decor view, the other any root view it is given.
 */
package com.lanvozo.module_main.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_main.R;

public class HtmlTextActivity_ViewBinding implements Unbinder {
  private HtmlTextActivity target;

  @UiThread
  public HtmlTextActivity_ViewBinding(HtmlTextActivity target) {
    this( target, target.getWindow().getDecorView() );
  }

  @UiThread
  public HtmlTextActivity_ViewBinding(HtmlTextActivity target, View source) {
    this.target = target;

    // Throws if tv_html_text is absent from the source or is not a TextView.
    target.tvHtmlText = Utils.findRequiredViewAsType( source, R.id.tv_html_text, "field 'tvHtmlText'", TextView.class );
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlTextActivity target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException( "Bindings already cleared." );
    this.target = null;

    target.tvHtmlText = null;
  }
}
