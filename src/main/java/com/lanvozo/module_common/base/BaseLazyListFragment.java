/*
 * Shows a swipe-to-refresh RecyclerView list and holds back the first data load until the fragment
 * is visible and has its view. initView() sets up the refresh layout, picks a staggered-grid or
 * linear layout manager, attaches the subclass's decoration and adapter, then calls lazyLoad().
 * setUserVisibleHint(true) calls lazyLoad() as well. Three flags shared by these methods decide
 * whether loadData() runs, and onDestroyView() resets them so that a recreated view loads once
 * more. Subclasses supply the adapter, the decoration, the layout choice and the loadData() and
 * onRefresh() bodies.
 */
package com.lanvozo.module_common.base;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.lanvozo.module_common.R;
import com.lanvozo.module_common.R2;

public abstract class BaseLazyListFragment<T, K extends BaseViewHolder> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {
    private static final int SPAN_COUNT = 2;

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    @BindView(R2.id.ll_root)
    public LinearLayout llRoot;

    /**
     * Starts true, so a fragment that never receives setUserVisibleHint() still loads as soon as
     * initView() runs.
     */
    private boolean userVisible = true;
    private boolean viewCreated = false;
    /**
     * Example: the hint is false, then initView() runs (no load), then the hint turns true
     * (loads), then the hint toggles again (no second load).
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
        // Must be set before the lazyLoad() call at the end of this method, or that call returns
        // without loading.
        viewCreated = true;
        refreshLayout.setEnabled(isRefreshEnabled());
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);

        if (isStaggeredLayout()) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(getSpanCount(), RecyclerView.VERTICAL));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }

        // The count check adds a decoration only when the RecyclerView has none.
        // getItemDecoration() is called twice, so an implementation that builds a new object on
        // each call attaches the second object.
        if (getItemDecoration() != null && recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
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
        // Cleared only after loadData() returns, so an exception thrown from it leaves the load
        // pending for the next call.
        needLoad = false;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    // Scrolls the list to the given position with the given offset.
    public void scrollToPositionWithOffset(int position,int offset){
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager and takes the second branch; any other
        // manager leaves the list unscrolled. Calling this while recyclerView is null throws a
        // NullPointerException.
        if (layoutManager instanceof StaggeredGridLayoutManager)
            ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(position,offset);
        else if (layoutManager instanceof LinearLayoutManager)
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position,offset);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // With both flags reset, the next initView() on a new view runs loadData() again, as long
        // as the fragment is still marked visible.
        viewCreated = false;
        needLoad = true;
    }
}
