/*
 * A WebView that applies its own settings and clients in every constructor, so instances behave
 * the same whether made in code or inflated from XML. Requested URLs are logged and not followed,
 * page titles are logged, and long presses are consumed.
 */
package com.lanvozo.module_goods.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvozo.module_common.utils.LogUtils;

public class ProduceWebView extends WebView {
    public ProduceWebView(@NonNull Context context) {
        super(context);
        initWebView();
    }

    public ProduceWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public ProduceWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    private void initWebView() {
        addJavascriptInterface(true, "android");
        setWebChromeClient(webChromeClient);
        setWebViewClient(webViewClient);
        WebSettings settings = getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // Initial scale and text zoom are both percentages, so pages open at 144% and text renders
        // at 220% of its default size.
        setInitialScale(144);
        settings.setTextZoom(220);
        // Pages are loaded from the network, never from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setLongClickable(true);
        // Returning true consumes every long press, so the WebView's default long-press handling,
        // such as text selection, does not start.
        setOnLongClickListener(view -> true);
    }

    /**
     * Field initializers run before the constructor body, so both clients already exist when
     * initWebView installs them.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.info("拦截url:" + url);
            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.info("网页标题:" + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };
}
