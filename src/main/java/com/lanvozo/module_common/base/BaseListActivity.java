/*
 * Base activity that shows a swipe-to-refresh RecyclerView list and loads its data as soon as the
 * content is inflated. inflateContent() enables refresh according to isRefreshEnabled(), registers
 * the activity as the refresh listener, picks a grid or linear layout manager, attaches the
 * decoration and the adapter, then calls loadData() with no visibility check. Subclasses supply
 * the adapter, the decoration, the layout choice and the loadData() and onRefresh() bodies.
 */
package com.lanvozo.module_common.base;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.lanvozo.module_common.R;
import com.lanvozo.module_common.R2;

public abstract class BaseListActivity<T, K extends BaseViewHolder> extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    private static final int SPAN_COUNT = 2;

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getSpanCount() {
        return SPAN_COUNT;
    }

    @Override
    public void inflateContent() {
        refreshLayout.setEnabled(isRefreshEnabled());
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);

        if (isStaggeredLayout()) {
            // A true isStaggeredLayout() gives a GridLayoutManager with getSpanCount() columns (2
            // unless overridden), not a staggered one.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, getSpanCount()));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }

        // A decoration is added only when the RecyclerView has none. Because getItemDecoration()
        // is called twice, the second returned object is the one attached.
        if (getItemDecoration() != null && recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
        // The adapter is attached before loadData() so that loaded items have an adapter to go
        // into.
        recyclerView.setAdapter(getAdapter());
        loadData();
    }

    public abstract BaseQuickAdapter<T,K> getAdapter();


    public abstract RecyclerView.ItemDecoration getItemDecoration();

    @Override
    public abstract void onRefresh();

    public abstract void loadData();

    public abstract boolean isStaggeredLayout();

    public boolean isRefreshEnabled() {
        return true;
    }
}
