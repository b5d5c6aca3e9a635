/*
 * A lazily loaded swipe-to-refresh list fragment whose items are multi-type entities, backed by a
 * presenter. onCreate() creates the presenter through createPresenter() and attaches this fragment
 * as its view, and onDestroy() detaches it, so the presenter outlives any single view. initView()
 * sets up refresh, the layout manager, the decoration and the adapter, then calls lazyLoad(),
 * which runs loadData() only once the fragment is visible and its view exists. onDestroyView()
 * re-arms the load for the next view.
 */
package com.lanvozo.module_common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.lanvozo.module_common.R;
import com.lanvozo.module_common.R2;

public abstract class BaseLazyMultiListMVPFragment<P extends MvpContract.MvpPresenter, T extends MultiItemEntity, K extends BaseViewHolder> extends BaseFragment implements MvpContract.MvpView,
        SwipeRefreshLayout.OnRefreshListener {
    private static final int SPAN_COUNT = 2;

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    protected P presenter;

    /**
     * Starts true, so a fragment that never gets a visibility hint loads directly from initView().
     */
    private boolean userVisible = true;
    private boolean viewCreated = false;
    /**
     * Example: the hint is false, then initView() runs (skipped), then the hint turns true
     * (loads). Later toggles skip until onDestroyView() resets this flag.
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
        // Has to come before the lazyLoad() call that ends this method, or that call returns
        // without loading.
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

        // Only a RecyclerView without decorations gets one. getItemDecoration() is called twice,
        // so the attached object is whatever the second call returns.
        if (getItemDecoration() != null && recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
        // getAdapter() supplies the adapter, which must be a BaseMultiItemQuickAdapter over
        // T.
        recyclerView.setAdapter(getAdapter());
        lazyLoad();
    }

    public abstract BaseMultiItemQuickAdapter<T,K> getAdapter();


    public abstract RecyclerView.ItemDecoration getItemDecoration();

    @Override
    public abstract void onRefresh();

    public abstract void loadData();

    public abstract boolean isStaggeredLayout();

    // Loads data once, when the fragment is visible and its view has been set up.
    public void lazyLoad() {
        if (!userVisible || !viewCreated || !needLoad) return;
        loadData();
        // Set only after loadData() returns, so if loadData() throws, the next visible hint or
        // initView() tries again.
        needLoad = false;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching here ties the presenter to the fragment's life from onCreate() to onDestroy(),
        // not to its view.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
    }

    public abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after detachView() keeps a repeated onDestroy() from detaching twice.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes initView() on a recreated view load again.
        viewCreated = false;
        needLoad = true;
    }
}
