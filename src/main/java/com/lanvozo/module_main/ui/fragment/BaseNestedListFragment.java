/*
 * Abstract fragment base for a pull-to-refresh list inside a nested-scroll container. initView
 * sets up swipe refresh, picks a staggered grid or a linear layout, adds at most one decoration,
 * sets the adapter and then calls onViewReady. Subclasses supply the adapter, the decoration, the
 * layout choice, loadData and the onRefresh callback that this class registers.
 */
package com.lanvozo.module_main.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.base.BaseFragment;
import com.lanvozo.module_main.ui.widget.nestedrecyclerview.ChildRecyclerView;

import com.lanvozo.module_main.R;

public abstract class BaseNestedListFragment<T, K extends BaseViewHolder> extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled by the generated binding from fragment_base_nested_list before initView uses them.
     */
    @BindView(R.id.recyclerview)
    ChildRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Default column count for the staggered grid. Subclasses can change it by overriding
     * getSpanCount.
     */
    private static final int SPAN_COUNT = 2;

    public abstract BaseQuickAdapter<T, K> getAdapter();

    public abstract RecyclerView.ItemDecoration getItemDecoration();

    public ChildRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getSpanCount() {
        return SPAN_COUNT;
    }


    public abstract void onViewReady();

    public abstract boolean isStaggeredLayout();

    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_nested_list;
    }

    @Override
    public void initView() {
        // With refresh disabled, the pull gesture is off but the listener below is still
        // registered.
        refreshLayout.setEnabled(isRefreshEnabled());
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);
        if (isStaggeredLayout()) {
            // Two columns by default, taken from getSpanCount.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(getSpanCount(), StaggeredGridLayoutManager.VERTICAL));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        // Add the decoration only once, since initView may run again on the same view
        if (getItemDecoration() != null && recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
        // The adapter is set after the layout manager, so the list is fully set up before
        // onViewReady runs.
        recyclerView.setAdapter(getAdapter());
        // Runs last, so subclasses can rely on the layout, decoration and adapter being in place.
        onViewReady();
    }

    @Override
    public abstract void loadData();

}
