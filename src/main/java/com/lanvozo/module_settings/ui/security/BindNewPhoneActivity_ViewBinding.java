/*
 * Connects the views of BindNewPhoneActivity's layout to that activity's fields and sends clicks
 * on three of those views to its handler methods. unbind undoes all of it. The one-argument
 * constructor searches the activity's window decor view and passes it to the two-argument
 * constructor, which does the work. The private View fields keep the click targets so that unbind
 * can remove their listeners later. unbind may run only once.
 */
package com.lanvozo.module_settings.ui.security;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_settings.R;

import com.lanvozo.module_common.ui.widget.GetCodeButton;

public class BindNewPhoneActivity_ViewBinding implements Unbinder {
  private BindNewPhoneActivity target;

  private View tvAreaCodeView;

  private View btnNextView;

  private View tvOtherView;

  @UiThread
  public BindNewPhoneActivity_ViewBinding(BindNewPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindNewPhoneActivity_ViewBinding(final BindNewPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the layout has no view with this id, and the
    // description names the field and method in that error. The same view both fills a field and
    // gets a click handler.
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'areaCodeClick'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    tvAreaCodeView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap calls areaCodeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.areaCodeClick();
      }
    });
    target.getCodeButton = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'getCodeButton'", GetCodeButton.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'nextClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Only the click handler is bound here. The activity has no field for tv_other, so the view is
    // kept only in tvOtherView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'otherClick'");
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindNewPhoneActivity target = this.target;
    // A second unbind call ends here with an exception, because target was cleared to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaCode = null;
    target.getCodeButton = null;
    target.btnNext = null;
    target.etCode = null;
    target.etPhone = null;

    // The listeners hold the target, so they are detached before the view references are dropped.
    // Otherwise a late click could reach a torn-down activity.
    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
  }
}
