/*
 * A lazily loaded swipe-to-refresh list fragment that also owns a presenter. onCreate() gets the
 * presenter from createPresenter() and attaches this fragment as its view, and onDestroy()
 * detaches and drops it, so the presenter lives across any view teardown and recreation.
 * initView() sets up the refresh layout, the layout manager, the decoration and the adapter, then
 * calls lazyLoad(). lazyLoad() runs loadData() only when the visibility, view and pending-load
 * flags all allow it, and onDestroyView() resets the last two.
 */
package com.lanvozo.module_common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.lanvozo.module_common.R;
import com.lanvozo.module_common.R2;

public abstract class BaseLazyListMVPFragment<P extends MvpContract.MvpPresenter, T, K extends BaseViewHolder> extends BaseFragment implements MvpContract.MvpView,
        SwipeRefreshLayout.OnRefreshListener {
    private static final int SPAN_COUNT = 2;

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    /**
     * Set in onCreate(), before any view exists. It may be null if createPresenter() returns
     * null.
     */
    protected P presenter;

    /**
     * Starts true, so without any setUserVisibleHint() call the first load happens in initView().
     */
    private boolean userVisible = true;
    private boolean viewCreated = false;
    /**
     * Example: the hint is false, then initView() runs (no load), then the hint turns true (loads
     * once). Later hint changes do nothing until onDestroyView() sets this back to true.
     */
    private boolean needLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser)
            lazyLoad();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getSpanCount() {
        return SPAN_COUNT;
    }

    @Override
    public void initView() {
        // Needed before the lazyLoad() call below, which otherwise returns early.
        viewCreated = true;
        // isRefreshEnabled() decides whether swipe-to-refresh is enabled; it defaults to true.
        refreshLayout.setEnabled(isRefreshEnabled());
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);

        if (isStaggeredLayout()) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(getSpanCount(), RecyclerView.VERTICAL));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }

        // Adds a decoration only when the RecyclerView has none. getItemDecoration() is called
        // twice, so a fresh object per call means the second one is attached.
        if (getItemDecoration() != null && recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
        // The adapter comes from getAdapter() and is attached before lazyLoad(), so loaded
        // items have an adapter to land in.
        recyclerView.setAdapter(getAdapter());
        lazyLoad();
    }

    public abstract BaseQuickAdapter<T,K> getAdapter();


    public abstract RecyclerView.ItemDecoration getItemDecoration();

    @Override
    public abstract void onRefresh();

    public abstract void loadData();

    public abstract boolean isStaggeredLayout();

    // Loads data once, when the fragment is visible and its view has been set up.
    public void lazyLoad() {
        if (!userVisible || !viewCreated || !needLoad) return;
        loadData();
        // Cleared only after loadData() returns, so an exception from it keeps the load pending.
        needLoad = false;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here rather than with the view, so it stays attached from
        // onCreate() to onDestroy() across view recreation.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
    }

    public abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after detaching means a repeated onDestroy() skips detachView().
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Lets a recreated view trigger one more loadData() through initView().
        viewCreated = false;
        needLoad = true;
    }
}
