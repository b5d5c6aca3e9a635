/*
 * Shows the web page named by the "url" intent extra in a WebView with JavaScript and file access
 * turned on, and connects the page's file-upload requests to the system content picker. Each
 * chooser hook in the WebChromeClient answers any pending request with null, stores the page's
 * callback in the shared filePathCallback field and starts ACTION_GET_CONTENT under
 * FILE_CHOOSER_REQUEST_CODE. onActivityResult then turns the picked content URI into a file URI,
 * passes it to that callback and clears the field. The WebViewClient keeps every navigation inside
 * this WebView and shows the loading indicator while a page loads, and the back key steps through
 * the WebView history before leaving the screen.
 */
package com.lanvozo.module_settings.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.utils.FileUtils;

import com.lanvozo.module_settings.R;

import java.io.File;

@Route(path = "/settings/moor_web")
public class MoorWebCenter extends BaseActivity {
    private WebView webView;
    /**
     * Raw type, so it can hold either the Uri[] callback from onShowFileChooser or the single-Uri
     * callbacks from the openFileChooser methods; null means no chooser is waiting for a result.
     */
    private ValueCallback filePathCallback;
    private static final int FILE_CHOOSER_REQUEST_CODE = 10000;

    /**
     * Starts as the intent extra and is overwritten by shouldOverrideUrlLoading with each address
     * the page navigates to.
     */
    String url = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_web;
    }

    @Override
    public boolean isKeyboardEnabled() {
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void inflateContent() {
        setTitleText(getResources().getString(R.string.contact_customer_service));
        webView = findViewById(R.id.webView1);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        url = getIntent().getStringExtra("url");

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            @SuppressLint("NewApi")
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A request that is still waiting is answered with null before it is replaced, so
                // the page is not left waiting on a callback that would never be called.
                if (MoorWebCenter.this.filePathCallback != null) {
                    MoorWebCenter.this.filePathCallback.onReceiveValue(null);
                }

                MoorWebCenter.this.filePathCallback = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams
                        .getAcceptTypes().length > 0
                        && !"".equals(fileChooserParams.getAcceptTypes()[0])
                        ? fileChooserParams.getAcceptTypes()[0] : "*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
                // Returning true tells the WebView that the result will come back later through
                // the stored callback.
                return true;
            }

            // Not overrides of the public API; these match the older single-Uri chooser signatures
            // and feed the same filePathCallback and request code.
            public void openFileChooser(ValueCallback uploadFile, String acceptType) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);

                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
            }

            // The capture argument is ignored; only the accept type decides what the picker shows.
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                runOnUiThread(() -> {
                    hideLoading();
                });
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                runOnUiThread(() -> {
                    showLoading();
                });

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
                // Returning true stops the WebView from loading the address itself, so the loadUrl
                // here is what opens every link in this same view.
                url = webUrl;
                view.loadUrl(url);
                return true;
            }
        });

        // Set before the first loadUrl so that the first page also skips the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // No pending callback means the page has nothing to receive, so the result is dropped.
            if (null == filePathCallback) {
                return;
            }
            Uri result = null;
            // A cancelled pick or missing data leaves result null, and the page then gets null
            // below.
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }

            if (result != null) {
                // A picked file whose path FileUtils cannot resolve is reported to the page in the
                // same way as a cancel.
                String path = FileUtils.getPathFromUri(MoorWebCenter.this, result);
                if (!TextUtils.isEmpty(path)) {
                    result = Uri.fromFile(new File(path));
                    // From Lollipop on, the stored callback came from onShowFileChooser and
                    // expects an array; before that it came from the openFileChooser methods and
                    // takes a single Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        filePathCallback.onReceiveValue(new Uri[]{result});
                    } else {
                        filePathCallback.onReceiveValue(result);
                    }
                    // Cleared after answering, so the next chooser call does not answer this
                    // callback a second time.
                    filePathCallback = null;
                    return;
                }
            }
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history; only then does the default
        // handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
