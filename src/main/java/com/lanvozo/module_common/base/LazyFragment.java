package com.lanvozo.module_common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fragment with a presenter that sets up its views (initView()) and loads its data (onLazyLoad())
 * only when it is first shown, e.g. when its page of a ViewPager is selected. A view made again
 * is set up again the next time it is shown.
 */
public abstract class LazyFragment<P extends MvpContract.MvpPresenter> extends PresenterFragment<P> {
    private boolean loaded;

    protected abstract void onLazyLoad();

    /** Whether the loading view shows until the first load ends. */
    public boolean isLoadingEnabled() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView() runs when the page is first shown, not here.
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            loadIfShown();
        }
    }

    private void loadIfShown() {
        if (loaded || !getUserVisibleHint()) {
            return;
        }
        loaded = true;
        if (isLoadingEnabled()) {
            showLoadingView();
        }
        initView();
        onLazyLoad();
    }

    @Override
    public void onDestroyView() {
        loaded = false;
        super.onDestroyView();
    }
}
