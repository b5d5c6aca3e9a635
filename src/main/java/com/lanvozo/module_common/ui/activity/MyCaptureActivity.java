/*
 * Shows a camera barcode scanner with back, torch and album buttons, and can also read a barcode
 * from a chosen picture. inflateContent hands the scanner view to a CaptureManager and starts
 * decoding with the launching intent's options; every lifecycle and permission callback is then
 * forwarded to that manager. Picking a picture decodes it on an I/O thread, and the activity then
 * finishes with result code 20001 and a qr_content extra.
 */
package com.lanvozo.module_common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvozo.module_common.R;
import com.lanvozo.module_common.R2;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.BarcodeDecoder;
import com.lanvozo.module_common.utils.GlideImageLoader;
import com.gyf.immersionbar.ImmersionBar;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import com.lcw.library.imagepicker.ImagePicker;

public class MyCaptureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to the image picker and checked in onActivityResult to recognise the
     * picker's reply.
     */
    private static final int REQUEST_PICK_IMAGE = 10000;

    @BindView(R2.id.iv_back)
    ImageView ivBack;

    @BindView(R2.id.iv_flash)
    ImageView ivFlash;

    @BindView(R2.id.decoratedBarcodeView)
    DecoratedBarcodeView barcodeScannerView;

    private CaptureManager captureManager;
    /**
     * Mirrors the torch state. It changes only in the torch listener callbacks, not when the
     * button is pressed.
     */
    private boolean flashOn = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_capture;
    }

    @Override
    public boolean isTitleBarAttached() {
        return false;
    }

    @Override
    public void inflateContent() {
        getTitleContainer().setVisibility(View.GONE);
        ImmersionBar.with(this)
                .titleBar(ivBack)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();

        barcodeScannerView.setTorchListener(new DecoratedBarcodeView.TorchListener() {
            @Override
            public void onTorchOff() {
                flashOn = false;
                ivFlash.setImageResource(R.drawable.ic_flash_close);
            }

            @Override
            public void onTorchOn() {
                flashOn = true;
                ivFlash.setImageResource(R.drawable.ic_flash_open);
            }
        });
        captureManager = new CaptureManager(this, barcodeScannerView);

        // Reads the scan options from the launching intent. Null is passed as the saved state, so
        // nothing stored in onSaveInstanceState is fed back here.
        captureManager.initializeFromIntent(getIntent(), null);
        captureManager.decode();
    }

    @OnClick(R2.id.iv_album)
    public void albumClick() {
        openAlbum();
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R2.id.iv_flash)
    public void flashClick() {
        // Worked case: with the torch off, flashOn is false, so setTorchOn is called; onTorchOn
        // then sets flashOn to true and shows the open icon.
        if (flashOn) {
            barcodeScannerView.setTorchOff();
        } else {
            barcodeScannerView.setTorchOn();
        }
    }

    private void openAlbum() {
        ImagePicker.getInstance()
                .setTitle(DisplayUtils.getStringFromContext(this, R.string.photos))
                .showCamera(false)
                .showImage(true)
                .showVideo(false)
                .filterGif(true)
                .setSingleType(true)
                .setMaxCount(1)
                .setImageLoader(new GlideImageLoader())
                .start(this, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> selectPathList = data.getStringArrayListExtra("selectItems");
                // A missing or empty selection returns before any loading indicator is shown,
                // leaving the scanner running.
                if (selectPathList == null || selectPathList.isEmpty())
                {
                    return;
                }
                // Hidden again in finishWithResult, and in onDestroy as a fallback.
                showLoading();

                // decode the first selected picture off the main thread
                Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    // Only the first path is decoded, matching the picker's limit of one. If
                    // decodePath returns null, RxJava 2 turns onNext(null) into onError, and if it
                    // throws, the exception also reaches onError. In both cases content stays null
                    // and the result carries a null qr_content.
                    emitter.onNext(BarcodeDecoder.decodePath(selectPathList.get(0)));
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            // Holds the decoded text from onNext until onComplete or onError
                            // finishes the activity.
                            String content;
                            Disposable disposable;

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public void onNext(String tmp) {
                                content = tmp;
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (disposable != null) {
                                    disposable.dispose();
                                }
                                // A failed decode still finishes the activity with content still
                                // null, so the caller gets the 20001 result either way.
                                finishWithResult(content);
                            }

                            @Override
                            public void onComplete() {
                                if (disposable != null) {
                                    disposable.dispose();
                                }
                                finishWithResult(content);
                            }
                        });
            }
        }
    }

    private void finishWithResult(String content) {
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("qr_content", content);
        // Callers must check for result code 20001, not RESULT_OK, before reading qr_content.
        setResult(20001, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (R.id.iv_back == id) {
            finish();
        }

        else if (R.id.iv_album == id) {
            openAlbum();
        }

        else if (R.id.iv_flash == id) {
            if (flashOn) {
                barcodeScannerView.setTorchOff();
            } else {
                barcodeScannerView.setTorchOn();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where the activity is destroyed while a picture decode's loading
        // indicator is still shown.
        hideLoading();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The scanner view gets the key first, so keys it handles, such as the volume keys it uses
        // for the torch, are not passed on to the base class.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // This and the callbacks below forward to the CaptureManager, so the camera pauses,
        // resumes and is released in step with the activity.
        captureManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        captureManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        captureManager.onSaveInstanceState(outState);
    }
}
