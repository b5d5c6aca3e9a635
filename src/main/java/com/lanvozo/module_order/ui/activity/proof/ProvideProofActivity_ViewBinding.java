/*
 * Wires the proof screen's views into ProvideProofActivity's fields and connects the submit button
 * and the reason row to submit() and chooseReason(). unbind() later clears those fields and
 * listeners. Every lookup is required, so the activity's layout must be in place before this
 * binding is built.
 */
package com.lanvozo.module_order.ui.activity.proof;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_order.R;

/**
 * 提供凭证view绑定
 */

public class ProvideProofActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  private ProvideProofActivity target;

  private View btnSubmitView;
  private View rlReasonView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity layout.
   */
  @UiThread public ProvideProofActivity_ViewBinding(ProvideProofActivity activity) {
    this(activity, activity.getWindow()
        .getDecorView());
  }

  @UiThread public ProvideProofActivity_ViewBinding(final ProvideProofActivity target, View view) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.scrollView =
        Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.rvRequireProof = Utils.findRequiredViewAsType(view, R.id.rv_pictures, "field 'rvRequireProof'",
        RecyclerView.class);
    target.rvScreenshot = Utils.findRequiredViewAsType(view, R.id.rv_screenshot, "field 'rvScreenshot'",
        RecyclerView.class);

    // One view backs both the btnSubmit field and the click handler. It is also kept in
    // btnSubmitView so unbind() can detach the listener.
    View view2 = Utils.findRequiredView(view, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view2, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view2;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap does not call submit() twice.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });

    target.etDesc = Utils.findRequiredViewAsType(view, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvCountDown = Utils.findRequiredViewAsType(view, R.id.tv_countdown, "field 'tvCountDown'", TextView.class);
    target.tvAppealReason = Utils.findRequiredViewAsType(view, R.id.tv_appeal_reason, "field 'tvAppealReason'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    // rl_reason fills no activity field; only its click handler and the rlReasonView reference are
    // kept.
    view2 = Utils.findRequiredView(view, R.id.rl_reason, "method 'chooseReason'");
    rlReasonView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseReason();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    ProvideProofActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.rvRequireProof = null;
    target.rvScreenshot = null;
    target.btnSubmit = null;
    target.etDesc = null;
    target.tvCountDown = null;
    target.tvAppealReason = null;
    target.ivNext = null;

    // Listeners are removed because their anonymous classes capture the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rlReasonView.setOnClickListener(null);
    rlReasonView = null;
  }
}
