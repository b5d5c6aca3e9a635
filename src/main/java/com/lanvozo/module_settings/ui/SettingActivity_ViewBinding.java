/*
 * Connects SettingActivity to its layout. It assigns five view fields by id and attaches click
 * listeners on seven views, each forwarding to one handler method on the activity.
 * DebouncingOnClickListener ignores further clicks until the first has been handled on the main
 * thread, so a double tap does not start a screen or logout twice. unbind reverses every
 * assignment and listener and may be called only once.
 */
package com.lanvozo.module_settings.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.SettingsOptionView;

import com.lanvozo.module_settings.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewLogOut;

  private View viewClean;

  private View viewLanguage;

  private View viewAddress;

  private View viewAvatar;

  private View viewPaymentSettings;

  private View viewSecurity;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's window are found.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is missing from the layout. The description string names
   * the field or method in that error message.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneEmail = Utils.findRequiredViewAsType(source, R.id.tv_phone_email, "field 'tvPhoneEmail'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // Views that have both a field and a handler are looked up once and then cast, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'tvLogout' and method 'logoutClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_log_out, "field 'tvLogout'", TextView.class);
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sov_clean, "field 'sovClean' and method 'cleanClick'");
    target.sovClean = Utils.castView(view, R.id.sov_clean, "field 'sovClean'", SettingsOptionView.class);
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cleanClick();
      }
    });
    // Handler-only views are kept only in these binding fields, so that unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.sov_address, "method 'address'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'clickEvent'");
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sov_payment_settings, "method 'paymentSettingsClick'");
    viewPaymentSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.paymentSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sov_security, "method 'securityClick'");
    viewSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.securityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sov_language, "method 'languageClick'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.languageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views.
    target.tvName = null;
    target.tvPhoneEmail = null;
    target.ivAvatar = null;
    target.tvLogout = null;
    target.sovClean = null;

    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewPaymentSettings.setOnClickListener(null);
    viewPaymentSettings = null;
    viewSecurity.setOnClickListener(null);
    viewSecurity = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
  }
}
