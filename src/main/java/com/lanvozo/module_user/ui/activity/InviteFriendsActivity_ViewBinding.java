/*
 * Binds InviteFriendsActivity's views and click handlers. The constructor finds four views by id
 * and writes them into the activity's fields, then attaches debounced click listeners on three
 * more views that call onClick, onRewardClick and mobileContactsClick. Those three views are kept
 * in fields so unbind can detach the listeners later. unbind clears all of this and may run only
 * once.
 */
package com.lanvozo.module_user.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_user.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  private View viewCopyCode;

  private View viewDetail;

  private View viewMobileContacts;

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // Uses the window's decor view as the root from which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the description string names the field in that error.
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    target.tvInvitationFriendsCount = Utils.findRequiredViewAsType(source, R.id.tv_invitation_friends_count, "field 'tvInvitationFriendsCount'", TextView.class);
    target.rvPromoteUsers = Utils.findRequiredViewAsType(source, R.id.rv_promote_users, "field 'rvPromoteUsers'", RecyclerView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy_code, "method 'onClick'");
    viewCopyCode = view;
    // A debouncing listener keeps rapid repeated taps from firing the handler more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onRewardClick'");
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRewardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mobile_contacts, "method 'mobileContactsClick'");
    viewMobileContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mobileContactsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else so the guard above catches any repeat call.
    this.target = null;

    target.tvInvitationCode = null;
    target.tvInvitationFriendsCount = null;
    target.rvPromoteUsers = null;
    target.tvBalance = null;

    // Removing each listener drops the views' references to the activity before the fields are
    // nulled.
    viewCopyCode.setOnClickListener(null);
    viewCopyCode = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewMobileContacts.setOnClickListener(null);
    viewMobileContacts = null;
  }
}
