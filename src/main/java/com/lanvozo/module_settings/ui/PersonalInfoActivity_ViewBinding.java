/*
 * ButterKnife binding for PersonalInfoActivity. It fills the activity's annotated view fields from
 * the given root, attaches debounced click listeners that call the matching click methods, and
 * loads the gender and marital-status arrays from resources. Each required lookup throws, with the
 * field or method named in its message, when the id is missing or the view has the wrong type.
 * unbind clears the activity's fields and the listeners, and it may run only once.
 */
package com.lanvozo.module_settings.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.SettingsOptionView;

import com.lanvozo.module_settings.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View nameView;

  private View nicknameView;

  private View genderView;

  private View dateView;

  private View maritalStatusView;

  private View avatarView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the decor view as root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a field only; its icon click is set up in inflateContent and not through a binding.
    target.sovMemberAccount = Utils.findRequiredViewAsType(source, R.id.sov_member_account, "field 'sovMemberAccount'", SettingsOptionView.class);
    // One lookup serves both the field and the click method, and the view is kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.sov_name, "field 'sovName' and method 'nameClick'");
    target.sovName = Utils.<SettingsOptionView>castView(view, R.id.sov_name, "field 'sovName'", SettingsOptionView.class);
    nameView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap opens one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sov_nickname, "field 'sovNickname' and method 'nicknameClick'");
    target.sovNickname = Utils.<SettingsOptionView>castView(view, R.id.sov_nickname, "field 'sovNickname'", SettingsOptionView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nicknameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sov_gender, "field 'sovGender' and method 'genderClick'");
    target.sovGender = Utils.<SettingsOptionView>castView(view, R.id.sov_gender, "field 'sovGender'", SettingsOptionView.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.genderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sov_date, "field 'sovDate' and method 'birthClick'");
    target.sovDate = Utils.<SettingsOptionView>castView(view, R.id.sov_date, "field 'sovDate'", SettingsOptionView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sov_marital_status, "field 'sovMaritalStatus' and method 'maritalClick'");
    target.sovMaritalStatus = Utils.<SettingsOptionView>castView(view, R.id.sov_marital_status, "field 'sovMaritalStatus'", SettingsOptionView.class);
    maritalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maritalClick();
      }
    });
    // The image is bound only as a field; avatar clicks come from the surrounding rl_avatar
    // container.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'avatarClick'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The arrays come from the source view's context, and their order sets the index that the
    // pickers turn into saved codes.
    target.genderType = res.getStringArray(R.array.gender_type);
    target.maritalStatus = res.getStringArray(R.array.marital_status);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so the activity's fields can still be cleared after this.target is set to
    // null.
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sovMemberAccount = null;
    target.sovName = null;
    target.sovNickname = null;
    target.sovGender = null;
    target.sovDate = null;
    target.sovMaritalStatus = null;
    target.ivAvatar = null;

    // Each kept view loses its listener, so the views no longer hold the callbacks into the
    // activity.
    nameView.setOnClickListener(null);
    nameView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    maritalStatusView.setOnClickListener(null);
    maritalStatusView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
