/*
 * Looks up the add-address screen's widgets under a root view, stores them in the fields of
 * `AddAddressActivity`, and wires tap handlers on some of them to the activity's methods. The
 * constructor does all the binding. The one-argument form searches the whole window, and the
 * two-argument form searches any given root. The eight `...View` fields keep every view that got a
 * listener, so `unbind` can detach those listeners later. `unbind` nulls every activity field it
 * set and may run only once for each binding.
 */
package com.lanvozo.module_user.ui.activity.address;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_user.R;
import com.lanvozo.module_user.ui.widget.CustomAddressTag;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`. `unbind` uses null here as its "already cleared"
   * marker.
   */
  private AddAddressActivity target;

  /**
   * Each of the eight `...View` fields keeps a view only so that `unbind` can remove the listener
   * set on it. For `iv_scan_qr` and `iv_location` these are the only references, because the
   * activity has no field for either view.
   */
  private View areaCodeView;

  private View backupAreaCodeView;

  private View regionView;

  private View saveView;

  private View customView;

  private View questionView;

  private View scanQrView;

  private View locationView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // `Utils.findRequiredViewAsType` throws if the id is absent or the view has the wrong type.
    // The quoted text only names the member in that error message.
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Find and cast are split here because the same view fills a field and also receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'areaCodeClick'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    areaCodeView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // does not open the area-code picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.areaCodeClick(v);
      }
    });
    target.etBackupPhone = Utils.findRequiredViewAsType(source, R.id.et_backup_phone, "field 'etBackupPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_backup_area_code, "field 'tvBackupAreaCode' and method 'areaCodeClick'");
    target.tvBackupAreaCode = Utils.castView(view, R.id.tv_backup_area_code, "field 'tvBackupAreaCode'", TextView.class);
    backupAreaCodeView = view;
    // Both area-code views call the same `areaCodeClick(v)`. The view argument is the only thing
    // that tells the handler whether the main phone or the backup phone was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.areaCodeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'tvRegion' and method 'regionClick'");
    target.tvRegion = Utils.castView(view, R.id.tv_region, "field 'tvRegion'", TextView.class);
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.regionClick();
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.switchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switchDefault'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'submit'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveView = view;
    // Tapping save calls `submit()`. Debouncing keeps a fast double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.cat = Utils.findRequiredViewAsType(source, R.id.cat, "field 'cat'", CustomAddressTag.class);
    view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'customClick'");
    target.tvCustom = Utils.castView(view, R.id.tv_custom, "field 'tvCustom'", TextView.class);
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.customClick();
      }
    });
    target.cbHome = Utils.findRequiredViewAsType(source, R.id.cb_home, "field 'cbHome'", CheckBox.class);
    target.cbCompany = Utils.findRequiredViewAsType(source, R.id.cb_company, "field 'cbCompany'", CheckBox.class);
    target.cbSchool = Utils.findRequiredViewAsType(source, R.id.cb_school, "field 'cbSchool'", CheckBox.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // Bound as a plain `View` with no cast, so any view type with this id is accepted.
    target.rlRegion = Utils.findRequiredView(source, R.id.rl_region, "field 'rlRegion'");
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'showQuestion'");
    // No `castView` call is made here: the field is given the raw `View` returned by
    // `findRequiredView`.
    target.ivQuestion = view;
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showQuestion();
      }
    });
    // This view gets only a click handler. No activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_scan_qr, "method 'qrScanClick'");
    scanQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qrScanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'locationClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.locationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second call to `unbind` throws `IllegalStateException` instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a partly finished unbind counts as done.
    this.target = null;

    target.etConsignee = null;
    target.etPhone = null;
    target.tvAreaCode = null;
    target.etBackupPhone = null;
    target.tvBackupAreaCode = null;
    target.tvRegion = null;
    target.etDetailAddress = null;
    target.switchDefault = null;
    target.btnSave = null;
    target.cat = null;
    target.tvCustom = null;
    target.cbHome = null;
    target.cbCompany = null;
    target.cbSchool = null;
    target.spinner = null;
    target.rlRegion = null;
    target.ivQuestion = null;

    // Each listener captures the activity, so clearing it stops the views from keeping the
    // activity reachable after unbinding.
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
    backupAreaCodeView.setOnClickListener(null);
    backupAreaCodeView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    customView.setOnClickListener(null);
    customView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    scanQrView.setOnClickListener(null);
    scanQrView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
