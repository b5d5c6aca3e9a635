/*
 * Binds the area-code screen's list, its floating letter tip and its letter bar into
 * `AreaCodeActivity` fields, searching the window's decor view unless another root is given. No
 * click handlers are attached, so `unbind` only nulls the three fields. It throws if called a
 * second time.
 */
package com.lanvozo.module_user.ui.activity.address;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.letterindex.LetterBar;
import com.lanvozo.module_user.R;

public class AreaCodeActivity_ViewBinding implements Unbinder {
  private AreaCodeActivity target;

  @UiThread
  public AreaCodeActivity_ViewBinding(AreaCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaCodeActivity_ViewBinding(AreaCodeActivity target, View source) {
    this.target = target;

    target.rvAreaCode = Utils.findRequiredViewAsType(source, R.id.rv_area_code, "field 'rvAreaCode'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.letterBar = Utils.findRequiredViewAsType(source, R.id.letter_bar, "field 'letterBar'", LetterBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaCodeActivity target = this.target;
    // A second `unbind` call is rejected, because `target` was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAreaCode = null;
    target.tvTip = null;
    target.letterBar = null;
  }
}
