/*
 * Wires ContactActivity's annotated fields and click handlers to views under a root view. The
 * constructor assigns each field and attaches one DebouncingOnClickListener per clickable view,
 * each calling the matching activity method. It keeps those views so that unbind can detach the
 * listeners. unbind then clears everything and may run only once.
 */
package com.lanvozo.module_settings.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_settings.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  /**
   * These five view fields exist only so unbind can remove their listeners.
   */
  private View view3111;

  private View view3192;

  private View view3193;

  private View view3178;

  private View view3209;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups fail.
   */
  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'llStatusBar'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvContactEmail = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'tvContactEmail'", TextView.class);
    target.tvContactWhatsapp = Utils.findRequiredViewAsType(source, R.id.contact_whatsapp, "field 'tvContactWhatsapp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'back'");
    view3111 = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables clicks, so back
    // is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online, "method 'online'");
    view3192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.online();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'phone'");
    view3193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'email'");
    view3178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.email();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_whatsapp, "method 'whatsapp'");
    view3209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whatsapp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStatusBar = null;
    target.tvContent = null;
    target.tvContactPhone = null;
    target.tvContactEmail = null;
    target.tvContactWhatsapp = null;

    // Each listener captures target, so detaching them stops these views from keeping the finished
    // activity reachable.
    view3111.setOnClickListener(null);
    view3111 = null;
    view3192.setOnClickListener(null);
    view3192 = null;
    view3193.setOnClickListener(null);
    view3193 = null;
    view3178.setOnClickListener(null);
    view3178 = null;
    view3209.setOnClickListener(null);
    view3209 = null;
  }
}
