/*
 * Connects InviteFriendsDialog to its inflated layout. The constructor looks up four required
 * views and writes them into the dialog's fields. It also hooks the four share containers so that
 * a click calls the dialog's onClick. unbind undoes both and may be called only once.
 */
package com.lanvozo.module_common.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.R;

public class InviteFriendsDialog_ViewBinding implements Unbinder {
  private InviteFriendsDialog target;

  /**
   * The click containers are kept so that unbind can remove their listeners.
   */
  private View viewFacebook;

  private View viewWhatsapp;

  private View viewTweet;

  private View viewInstagram;

  @UiThread
  public InviteFriendsDialog_ViewBinding(final InviteFriendsDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // names the field in the message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvShareInfo = Utils.findRequiredViewAsType(source, R.id.tv_share_info, "field 'tvShareInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_facebook, "method 'onClick'");
    viewFacebook = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession,
    // then forwards the view to the dialog's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_whatsapp, "method 'onClick'");
    viewWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tweet, "method 'onClick'");
    viewTweet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_instagram, "method 'onClick'");
    viewInstagram = view;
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
    InviteFriendsDialog target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvInviteCode = null;
    target.tvShareInfo = null;

    // Clearing the listeners drops the anonymous classes that hold a reference to the dialog.
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewWhatsapp.setOnClickListener(null);
    viewWhatsapp = null;
    viewTweet.setOnClickListener(null);
    viewTweet = null;
    viewInstagram.setOnClickListener(null);
    viewInstagram = null;
  }
}
