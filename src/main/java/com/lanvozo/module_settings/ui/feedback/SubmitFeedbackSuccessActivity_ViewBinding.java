/*
 * Wires SubmitFeedbackSuccessActivity's description text and button from a root view and sends
 * debounced button taps to next(). unbind clears the fields and the listener, and it throws if
 * called twice.
 */
package com.lanvozo.module_settings.ui.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_settings.R;

public class SubmitFeedbackSuccessActivity_ViewBinding implements Unbinder {
  private SubmitFeedbackSuccessActivity target;

  private View viewButton;

  @UiThread
  public SubmitFeedbackSuccessActivity_ViewBinding(SubmitFeedbackSuccessActivity target) {
    // Uses the window's decor view as the default root, so the views are found in the layout
    // already set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitFeedbackSuccessActivity_ViewBinding(final SubmitFeedbackSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Throws with the field name in the message if the button id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'next'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    viewButton = view;
    // The debouncing listener helps keep rapid taps from reaching next() more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitFeedbackSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.tvDesc = null;
    target.button = null;

    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
