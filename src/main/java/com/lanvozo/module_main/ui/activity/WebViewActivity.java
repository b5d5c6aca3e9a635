/*
 * Shows a web page in an embedded browser view, taking its link and title from the injected web
 * info, and turns payment-result URLs into broadcast events. inflateContent builds the browser
 * inside the container and starts loading. The custom client checks each loaded resource URL; when
 * the URL's ending marks a result, it posts a "payment_result" event with code 0, 1 or 2 and
 * closes the screen. Leaving by back also posts code 2. The browser's resume, pause and destroy
 * calls follow the activity's lifecycle.
 */
package com.lanvozo.module_main.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.WebInfo;
import com.lanvozo.module_main.R;
import com.lanvozo.module_main.R2;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 网页
 */

@Route(path = "/main/web_view")
public class WebViewActivity extends BaseActivity {

    @BindView(R2.id.web_view_progressbar)
    ProgressBar progressBar;
    @BindView(R2.id.ll_container)
    LinearLayout llContainer;

    /**
     * Set from the "web_info" extra by the autowired injector; inflateContent calls getLink on it,
     * so it must be non-null by then.
     */
    @Autowired(name = "web_info")
    WebInfo webInfo;
    private String link;
    private String title;
    private AgentWeb agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * Hooks resource loading so handlePaymentResult sees every URL; when it reports the URL as
     * handled, the default callback is skipped because the screen is already finishing.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView webView, String url) {
            if (!handlePaymentResult(url)) {
                super.onLoadResource(webView, url);
            }
        }
    };

    @Override
    public void inflateContent() {
        // The title-bar back icon goes through onBackPressed, so it also posts the pending result
        // code 2.
        getTitleContainer().findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        link = webInfo.getLink();
        title = webInfo.getTitle();
        // A null title is shown as empty text until onReceivedTitle replaces it with the page's
        // own title.
        setTitleText(title == null ? "" : title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Builds the web view inside llContainer at full size, uses the theme colour for the
        // progress indicator and starts loading link; onResume, onPause and onDestroy all
        // dereference agentWeb, so they rely on this assignment having happened.
        agentWeb = AgentWeb.with(this).setAgentWebParent(llContainer, params)
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.theme))
                .setWebViewClient(webViewClient)
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        WebViewActivity.this.setTitleText(title);
                    }
                }).createAgentWeb().ready().go(link);
        // Together with overview mode, this lays the page out on its declared wide viewport and
        // zooms out so the page fits the screen width.
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);

        // Returning true marks the long press as consumed, so the web view's default long-press
        // handling never runs.
        agentWeb.getWebCreator().getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //禁用长按事件
                return true;
            }
        });
    }


    private void openInBrowser() {
        if (link.startsWith("http://") || link.startsWith("https://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        }
    }


    /**
     * 处理支付结果
     *
     * @param url 链接
     * @return true表示处理了
     */
    private boolean handlePaymentResult(String url) {
        if (url.endsWith("success")) {
           //支付成功
           EventBus.getDefault().post(new MessageEvent("payment_result", 0));
        } else if (url.endsWith("fail")) {
            //支付失败
            EventBus.getDefault().post(new MessageEvent("payment_result", 1));
        } else if (url.endsWith("pending")) {
            //待处理
            EventBus.getDefault().post(new MessageEvent("payment_result", 2));
        } else {
            return false;
        }
        // Closes the page once a result has been posted; returning true tells the client not to
        // run its default resource handling.
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Every back exit posts code 2 before leaving, so a listener treats an abandoned page as a
        // pending payment.
        EventBus.getDefault().post(new MessageEvent("payment_result", 2));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // The browser is resumed before the activity, and on pause and destroy it is likewise
        // notified before the superclass call.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
