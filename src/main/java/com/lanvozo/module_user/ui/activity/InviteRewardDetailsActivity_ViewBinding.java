/*
 * Binds the reward-total TextView and the records RecyclerView into InviteRewardDetailsActivity,
 * then clears them on unbind. The one-argument constructor searches the activity window's decor
 * view. unbind works once: it nulls the stored activity, so a second call throws
 * IllegalStateException.
 */
package com.lanvozo.module_user.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvozo.module_user.R;

public class InviteRewardDetailsActivity_ViewBinding implements Unbinder {
  private InviteRewardDetailsActivity activity;

  @UiThread
  public InviteRewardDetailsActivity_ViewBinding(InviteRewardDetailsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public InviteRewardDetailsActivity_ViewBinding(InviteRewardDetailsActivity target,
      View source) {
    this.activity = target;
    // findRequiredViewAsType fails when the id is absent or holds another view type, so the layout
    // must keep both ids with these types.
    target.tvInvitationReward = Utils.findRequiredViewAsType(source, R.id.tv_invitation_reward, "field 'tvInvitationReward'", TextView.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'rvRecords'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRewardDetailsActivity target = this.activity;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.activity = null;
      target.tvInvitationReward = null;
      // After this, the activity's view fields are null, so no code may touch them after
      // unbinding.
      target.rvRecords = null;
    }
  }
}
