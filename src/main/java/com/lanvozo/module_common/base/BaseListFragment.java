/*
 * Base fragment that shows a swipe-to-refresh RecyclerView list and loads its data every time
 * initView() runs, whether or not the fragment is visible. initView() enables refresh according to
 * isRefreshEnabled(), picks a staggered-grid or linear layout manager, attaches the decoration and
 * the adapter, and then calls loadData(). Subclasses supply the adapter, the decoration, the
 * layout choice and the loadData() and onRefresh() bodies.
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

public abstract class BaseListFragment<T, K extends BaseViewHolder> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {
    private static final int SPAN_COUNT = 2;

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    @BindView(R2.id.ll_root)
    public LinearLayout llRoot;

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
    public void initView() {
        refreshLayout.setEnabled(isRefreshEnabled());
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);

        if (isStaggeredLayout()) {
            // A true isStaggeredLayout() gives a vertical StaggeredGridLayoutManager with
            // getSpanCount() columns (2 by default).
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(getSpanCount(), RecyclerView.VERTICAL));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }

        // The count check keeps a second decoration off a RecyclerView that already has one.
        // getItemDecoration() is called twice, and the second result is the one attached.
        if (getItemDecoration() != null && recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
        recyclerView.setAdapter(getAdapter());
        // There is no visibility or once-only gate, so each call to initView() starts another
        // load.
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
