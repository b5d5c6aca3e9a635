package com.lanvozo.module_main.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.SettingsOptionView;

import com.lanvozo.module_main.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewSovService;
  private View viewSovPolicy;
  private View viewSovCopyright;
  private View viewSovCheckUpdate;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The layout must already be set on the activity, otherwise the required lookups below find
    // nothing and throw.
    this( target, target.getWindow().getDecorView() );
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.tvNew = Utils.findRequiredViewAsType( source, R.id.tv_new, "field 'tvNew'", TextView.class );
    view = Utils.findRequiredView( source, R.id.sov_service, "field 'sovService' and method 'service'" );
    target.sovService = Utils.castView( view, R.id.sov_service, "field 'sovService'", SettingsOptionView.class );
    viewSovService = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the activity method.
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.service();
      }
    } );
    view = Utils.findRequiredView( source, R.id.sov_policy, "field 'sovPolicy' and method 'policy'" );
    target.sovPolicy = Utils.castView( view, R.id.sov_policy, "field 'sovPolicy'", SettingsOptionView.class );
    viewSovPolicy = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.policy();
      }
    } );
    view = Utils.findRequiredView( source, R.id.sov_copyright, "field 'sovCopyright' and method 'copyright'" );
    target.sovCopyright = Utils.castView( view, R.id.sov_copyright, "field 'sovCopyright'", SettingsOptionView.class );
    viewSovCopyright = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyright();
      }
    } );
    target.tvVersion = Utils.findRequiredViewAsType( source, R.id.tv_version, "field 'tvVersion'", TextView.class );
    // The check-update row is only needed for its click, so no activity field holds it; only
    // viewSovCheckUpdate keeps it for unbind.
    view = Utils.findRequiredView( source, R.id.sov_check_update, "method 'checkUpdateClick'" );
    viewSovCheckUpdate = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkUpdateClick();
      }
    } );
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException( "Bindings already cleared." );
    this.target = null;

    target.tvNew = null;
    target.sovService = null;
    target.sovPolicy = null;
    target.sovCopyright = null;
    target.tvVersion = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    viewSovService.setOnClickListener( null );
    viewSovService = null;
    viewSovPolicy.setOnClickListener( null );
    viewSovPolicy = null;
    viewSovCopyright.setOnClickListener( null );
    viewSovCopyright = null;
    viewSovCheckUpdate.setOnClickListener( null );
    viewSovCheckUpdate = null;
  }
}
