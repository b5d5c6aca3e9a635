/*
 * Shows the message categories and their unread counts in a pull-to-refresh list, driven by
 * MsgPresenter through the MsgContract.View callbacks. The categories are requested on every
 * resume, on a pull, on retry and again after mark-all-read succeeds. Each successful load
 * replaces the whole list through showCategories. Tapping a row routes to the message list page
 * with that row's category id. hideLoading stops the refresh spinner, and a network failure
 * switches the page to the error view only while nothing is shown.
 */
package com.lanvozo.module_user.ui.activity.message;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_user.R;
import com.lanvozo.module_user.adapter.MsgCategoryAdapter;
import com.lanvozo.module_user.entity.MsgCategory;
import com.lanvozo.module_user.entity.MsgList;

import java.util.ArrayList;
import java.util.List;

import user.contract.MsgContract;
import user.presenter.MsgPresenter;

/**
 * 消息中心: the message categories with their unread counts. A category opens its messages; the
 * right title text marks every message read.
 */
@Route(path = "/user/msg_page")
public class MsgActivity extends BaseMVPActivity<MsgPresenter> implements MsgContract.View {

    /**
     * Holds the rows the adapter draws. Only showCategories fills it, and the click handler reads
     * ids from it by adapter position.
     */
    private final List<MsgCategory> categories = new ArrayList<>();
    private MsgCategoryAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public MsgPresenter createPresenter() {
        return new MsgPresenter();
    }

    @Override
    public void initView() {
        setTitleAndRightText(getString(R.string.message), getString(R.string.read_all));
        refreshLayout = findViewById(R.id.refresh_layout);
        // A pull re-requests the categories. The spinner is stopped later in hideLoading, not
        // here.
        refreshLayout.setOnRefreshListener(() -> presenter.loadCategories());
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration());
        adapter = new MsgCategoryAdapter(categories);
        // The position indexes into categories, so it names the right category only while the
        // adapter shows exactly this list in this order.
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                AppRouter.openMsgListPage(categories.get(position).getId()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so the counts of a category just read are updated.
        presenter.loadCategories();
    }

    @Override
    protected void onRightTextClick(TextView rightText) {
        presenter.markAllRead();
    }

    @Override
    protected void onRetry() {
        presenter.loadCategories();
    }

    @Override
    public void showCategories(List<MsgCategory> list) {
        // The list is refilled in place rather than reassigned, so it stays the same object that
        // was handed to the adapter in initView. An empty result empties the page.
        categories.clear();
        categories.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMarkedRead() {
        presenter.loadCategories();
    }

    @Override
    public void showMessages(MsgList msgList) {
    }

    @Override
    public void onCategoryMarkedRead() {
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showNetworkError() {
        // Only a page with nothing shown yet turns into the error view.
        if (categories.isEmpty()) {
            showError();
        }
    }
}
