package com.lanvozo.module_common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_common.ui.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import com.lanvozo.module_common.R;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates getLayoutId() under a status view (loading, empty, error with retry),
 * binds it and runs initView() before the view is handed back (pages override onViewCreated freely). Its helpers:
 * registerEventBus() / unregisterEventBus() register and unregister EventBus, showLoadingView() shows
 * the loading view, hideLoadingView() hides it, showEmptyView() shows the empty view and
 * onRetry() is the retry hook.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected FragmentActivity parentActivity;
    protected View rootView;
    /** The status view; a page that sets it to null shows none. */
    protected View statusLayout;
    private View statusProgress;
    private TextView statusText;
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public void initView() {
    }

    /** The error view was tapped. */
    protected void onRetry() {
    }

    /** Whether this page sets up the status bar (setupStatusBar()). */
    public boolean isImmersionBarEnabled() {
        return true;
    }

    public void setupStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        parentActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        rootView = inflater.inflate(getLayoutId(), frame, false);
        frame.addView(rootView);
        statusLayout = inflater.inflate(R.layout.base_status_layout, frame, false);
        frame.addView(statusLayout);
        statusProgress = statusLayout.findViewById(R.id.status_progress);
        statusText = statusLayout.findViewById(R.id.status_text);
        statusText.setOnClickListener(v -> {
            if (getString(R.string.base_status_error).contentEquals(statusText.getText())) {
                onRetry();
            }
        });
        unbinder = ButterKnife.bind(this, frame);
        if (isImmersionBarEnabled()) {
            setupStatusBar();
        }
        initView();
        return frame;
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /** Registers this page with EventBus. */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Unregisters this page from EventBus. */
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /** Shows the loading view. */
    public void showLoadingView() {
        showStatus(true, null);
    }

    /** Hides the loading view (an empty or error view stays). */
    public void hideLoadingView() {
        if (statusLayout != null && statusProgress.getVisibility() == View.VISIBLE) {
            statusLayout.setVisibility(View.GONE);
        }
    }

    /** Hides the empty view (a loading or error view stays). */
    public void hideEmpty() {
        if (statusLayout != null && getString(R.string.base_status_empty).contentEquals(statusText.getText())) {
            statusLayout.setVisibility(View.GONE);
        }
    }

    /** Shows the empty view. */
    public void showEmptyView() {
        showStatus(false, getString(R.string.base_status_empty));
    }

    public void showErrorView() {
        showStatus(false, getString(R.string.base_status_error));
    }

    private void showStatus(boolean loading, String text) {
        if (statusLayout == null) {
            return;
        }
        statusProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        statusText.setVisibility(loading ? View.GONE : View.VISIBLE);
        statusText.setText(text);
        statusLayout.setVisibility(View.VISIBLE);
    }

    /** Whether a user is signed in. */
    public boolean isLoggedIn() {
        return BaseApplication.isLoggedIn();
    }

    public View createDividerView(int height) {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showCommonDialog(String content, CommonDialog.ConfirmListener listener) {
        new CommonDialog(context).setContent(content).setConfirmListener(listener).show();
    }
}
