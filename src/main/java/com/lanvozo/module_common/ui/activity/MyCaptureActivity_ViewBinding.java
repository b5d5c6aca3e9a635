/*
 * Connects MyCaptureActivity's annotated fields and click methods to the views in its layout, and
 * undoes that link on unbind. The constructor looks up the back, torch, scanner and album views
 * and stores them in the activity's fields. It also sets click listeners that call back,
 * flashClick and albumClick, and unbind clears the same fields and listeners.
 */
package com.lanvozo.module_common.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class MyCaptureActivity_ViewBinding implements Unbinder {
  private MyCaptureActivity target;

  private View viewIvBack;

  private View viewIvFlash;

  private View viewIvAlbum;

  @UiThread
  public MyCaptureActivity_ViewBinding(MyCaptureActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCaptureActivity_ViewBinding(final MyCaptureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'flashClick'");
    target.ivFlash = Utils.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    this.viewIvFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flashClick();
      }
    });
    target.barcodeScannerView = Utils.findRequiredViewAsType(source, R.id.decoratedBarcodeView, "field 'barcodeScannerView'", DecoratedBarcodeView.class);
    view = Utils.findRequiredView(source, R.id.iv_album, "method 'albumClick'");
    this.viewIvAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.albumClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCaptureActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivFlash = null;
    target.barcodeScannerView = null;

    viewIvBack.setOnClickListener(null);
    this.viewIvBack = null;
    viewIvFlash.setOnClickListener(null);
    this.viewIvFlash = null;
    viewIvAlbum.setOnClickListener(null);
    this.viewIvAlbum = null;
  }
}
