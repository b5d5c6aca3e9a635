/*
 * Binds SMSShareDialog's preview text view and routes clicks on the send button to the dialog's
 * onClick. unbind clears both references and removes the click listener.
 */
package com.lanvozo.module_user.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_user.R;

public class SMSShareDialog_ViewBinding implements Unbinder {
  private SMSShareDialog target;

  private View sendView;

  @UiThread
  public SMSShareDialog_ViewBinding(SMSShareDialog target) {
    // Uses the dialog window's decor view as the root for view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMSShareDialog_ViewBinding(final SMSShareDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the view is missing from the layout.
    target.tvShareInfo = Utils.findRequiredViewAsType(source, R.id.tv_share_info, "field 'tvShareInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    sendView = view;
    // The debouncing listener drops a click that arrives right after another, so one tap triggers
    // one send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSShareDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareInfo = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
