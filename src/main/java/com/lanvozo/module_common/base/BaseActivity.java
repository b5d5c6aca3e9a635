/*
 * A subclass supplies getLayoutId() and overrides the hooks. onCreate registers the page in
 * ActivityStack, injects the ARouter fields, builds the shared frame from activity_base, inflates
 * the page layout into its content container, binds ButterKnife and sets up the status bar before
 * any hook runs; onDestroy undoes the registration and the binding. When getContentContainer()
 * returns one part of the page, the status view is moved next to that part so only it is covered.
 */
package com.lanvozo.module_common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvozo.module_common.app.ActivityStack;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_common.ui.widget.LoadingDialog;
import com.lanvozo.module_common.utils.LocaleUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

import com.lanvozo.module_common.R;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Page base: a title bar (back, title, right text) over the page's own layout (getLayoutId()),
 * a status view (loading, empty, error with retry) over the content, the loading dialog, and the
 * hooks inflateContent() / initView() / initData() run in that order once the views are bound.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Both refer to this page and are set at the start of onCreate, before any hook runs.
     */
    protected BaseActivity activity;
    protected Context context;
    private View titleContainer;
    private View titleLine;
    private TextView titleText;
    private TextView rightText;
    private FrameLayout contentLayout;
    private View statusLayout;
    private View statusProgress;
    private TextView statusText;
    /**
     * Created on the first showLoadingDialog and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set by ButterKnife.bind in onCreate; onDestroy checks for null in case onCreate never
     * reached that point.
     */
    private Unbinder unbinder;

    /**
     * The page layout, inflated into the content container under the title bar before ButterKnife
     * binds, so bound views must be in it.
     */
    public abstract int getLayoutId();

    public void inflateContent() {
    }

    public void initView() {
    }

    protected void initData() {
    }

    /** The error view was tapped. */
    protected void onRetry() {
    }

    protected void onRightTextClick(TextView rightText) {
    }

    /**
     * Passed to ImmersionBar's keyboardEnable, and only used when isImmersionBarEnabled() returns
     * true.
     */
    public boolean isKeyboardEnabled() {
        return false;
    }

    /** Whether the status bar padding goes on the title bar. */
    public boolean isTitleBarAttached() {
        return true;
    }

    /**
     * The opposite of this value goes to statusBarDarkFont, so the default false gives dark status
     * bar icons.
     */
    public boolean useLightStatusBar() {
        return false;
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    /** The view that the status view stands in for: the whole content, or one part of it (a list under the page's own controls). */
    protected View getContentContainer() {
        return contentLayout;
    }

    /** The language chosen in Settings (none saved: the system's). */
    @Override
    protected void attachBaseContext(Context newBase) {
        // A null saved locale leaves the base context as it is.
        Locale locale = LocaleUtils.loadSavedLocale(newBase);
        super.attachBaseContext(locale == null ? newBase : LocaleUtils.wrapContext(newBase, locale));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // Registered before the layout is built, so exitApp and finishActivitiesOf can reach this
        // page from this point on.
        ActivityStack.getInstance().addActivity(this);
        // Route arguments are injected before the hooks run, so inflateContent, initView and
        // initData can read them.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_base);
        titleContainer = findViewById(R.id.title_container);
        titleLine = findViewById(R.id.title_line);
        titleText = findViewById(R.id.tv_title);
        rightText = findViewById(R.id.tv_right);
        contentLayout = findViewById(R.id.content_container);
        statusLayout = findViewById(R.id.status_layout);
        statusProgress = findViewById(R.id.status_progress);
        statusText = findViewById(R.id.status_text);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        rightText.setOnClickListener(v -> onRightTextClick(rightText));
        statusText.setOnClickListener(v -> {
            // Retry fires only when the spinner is hidden and the text equals the error string.
            // For example, after showError() a tap calls onRetry, but after showEmpty() the text
            // is base_status_empty, so a tap does nothing.
            if (statusProgress.getVisibility() != View.VISIBLE && getString(R.string.base_status_error).contentEquals(statusText.getText())) {
                onRetry();
            }
        });
        // Attached to contentLayout right away, so ButterKnife on the next line finds the page's
        // views.
        LayoutInflater.from(this).inflate(getLayoutId(), contentLayout, true);
        unbinder = ButterKnife.bind(this);
        if (isImmersionBarEnabled()) {
            ImmersionBar bar = ImmersionBar.with(this).statusBarDarkFont(!useLightStatusBar()).keyboardEnable(isKeyboardEnabled());
            // titleBar pads the title container by the status bar height; when this returns false,
            // ImmersionBar gives the title container no such padding.
            if (isTitleBarAttached()) {
                bar.titleBar(titleContainer);
            }
            bar.init();
        }
        inflateContent();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, so the dialog does not outlive the page.
        dismissLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public View getTitleContainer() {
        return titleContainer;
    }

    public View getTitleLine() {
        return titleLine;
    }

    public TextView getRightText() {
        return rightText;
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setTitleAndRightText(String title, String right) {
        setTitleText(title);
        rightText.setText(right);
        // Only this call makes the right text visible; nothing in this class hides it again.
        rightText.setVisibility(View.VISIBLE);
    }

    public String getTextTrimmed(TextView textView) {
        return textView.getText().toString().trim();
    }

    /** An empty view of the given height, e.g. a list header or footer that spaces it out. */
    public View createDividerView(int height) {
        View view = new View(this);
        // The height is in pixels, as ViewGroup.LayoutParams takes it, and the width fills the
        // parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /** createDividerView(height) filled with the given colour. */
    public View createSpacerView(int height, int color) {
        View view = createDividerView(height);
        view.setBackgroundColor(color);
        return view;
    }

    /** Whether a user is signed in (pages show their signed-in parts, else they open login). */
    public boolean isLoggedIn() {
        return BaseApplication.isLoggedIn();
    }

    public void registerEventBus() {
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Not shown once the page is finishing, so no dialog is attached to a closing window.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showCommonDialog(String content, CommonDialog.ConfirmListener listener) {
        // Uses two buttons unless the caller asks otherwise.
        showCommonDialog(content, listener, false);
    }

    public void showCommonDialog(String content, CommonDialog.ConfirmListener listener, boolean singleButton) {
        new CommonDialog(this).setContent(content).setConfirmListener(listener).setSingleButton(singleButton).show();
    }

    public CommonDialog showCommonDialog(String title, String content, CommonDialog.ConfirmListener listener, boolean singleButton, String confirmText) {
        CommonDialog dialog = new CommonDialog(this).setTitle(title).setContent(content).setConfirmListener(listener)
                .setSingleButton(singleButton).setConfirmText(confirmText);
        dialog.show();
        // Returned so the caller can change or dismiss the dialog later.
        return dialog;
    }

    public void showLoading() {
        // The text is null, so only the spinner is shown.
        showStatus(true, null);
    }

    public void showEmpty() {
        showStatus(false, getString(R.string.base_status_empty));
    }

    public void showError() {
        showStatus(false, getString(R.string.base_status_error));
    }

    public void showContent() {
        statusLayout.setVisibility(View.GONE);
        View content = getContentContainer();
        // getContentContainer() may return null, and then only the status view is hidden.
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        // This clears only the loading state, so after showEmpty() or showError() the status view
        // stays.
        if (statusProgress.getVisibility() == View.VISIBLE) {
            showContent();
        }
    }

    private void showStatus(boolean loading, String text) {
        View content = getContentContainer();
        // Example: a page returns its list. On the first call the status view leaves the base
        // frame and is inserted just after the list in the list's parent with the list's layout
        // params, then the list is set to GONE so the status view takes its space.
        if (content != null && content != contentLayout) {
            // A part of the page: the status view takes its place there, the rest of the page stays usable.
            ViewGroup parent = (ViewGroup) content.getParent();
            // Already moved by an earlier call, so it is not inserted again.
            if (statusLayout.getParent() != parent) {
                ((ViewGroup) statusLayout.getParent()).removeView(statusLayout);
                parent.addView(statusLayout, parent.indexOfChild(content) + 1, content.getLayoutParams());
            }
            content.setVisibility(View.GONE);
        } else if (content != null) {
            // The whole content is made INVISIBLE rather than GONE, so it keeps its layout under
            // the status view.
            content.setVisibility(View.INVISIBLE);
        }
        // Exactly one of the spinner and the text is visible, and that decides whether a tap on
        // the text can reach onRetry.
        statusProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        statusText.setVisibility(loading ? View.GONE : View.VISIBLE);
        statusText.setText(text);
        statusLayout.setVisibility(View.VISIBLE);
    }
}
