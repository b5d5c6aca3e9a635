/*
 * Binds the search activity's nine view fields by id under a source view, and routes clicks on the
 * search text, delete icon and close icon to search, delete and clickFinish. The one-argument
 * constructor uses the window's decor view as the source. unbind nulls the fields, detaches the
 * three click listeners and drops the stored views.
 */
package com.lanvozo.module_main.ui.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import com.lanvozo.module_main.R;

public class GlobalSearchActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private GlobalSearchActivity target;

  /**
   * The views that carry click listeners are kept only so that unbind can detach those listeners.
   */
  private View viewIvDelete;

  private View viewIvFinish;

  private View viewTvSearch;

  @UiThread
  public GlobalSearchActivity_ViewBinding(GlobalSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalSearchActivity_ViewBinding(final GlobalSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description when the view is missing or has the wrong
    // type.
    target.etWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'etWord'", EditText.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.fblHistory = Utils.findRequiredViewAsType(source, R.id.fbl_history, "field 'fblHistory'", FlexboxLayout.class);
    target.fblSearchFound = Utils.findRequiredViewAsType(source, R.id.fbl_search_found, "field 'fblSearchFound'", FlexboxLayout.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.rvAssociation = Utils.findRequiredViewAsType(source, R.id.rv_association, "field 'rvAssociation'", RecyclerView.class);
    target.rlSearchFound = Utils.findRequiredViewAsType(source, R.id.rl_search_found, "field 'rlSearchFound'", RelativeLayout.class);
    // Bound as a plain View, so no type check is needed.
    target.llTopBar = Utils.findRequiredView(source, R.id.ll_top_bar, "field 'llTopBar'");
    // The same view serves both as the tvSearch field and as the click target; castView checks its
    // type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'search'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // The debouncing listener drops a click that follows another before it re-enables, so a fast
    // double tap runs search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // iv_delete and iv_finish have only click methods, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'delete'");
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'clickFinish'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalSearchActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWord = null;
    target.rlHistory = null;
    target.fblHistory = null;
    target.fblSearchFound = null;
    target.llTag = null;
    target.rvAssociation = null;
    target.rlSearchFound = null;
    target.llTopBar = null;
    target.tvSearch = null;

    // Detaching the listeners stops the views from keeping references to the activity after
    // unbind.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
