package com.lanvozo.module_user.ui.activity.message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_user.R;
import com.lanvozo.module_user.adapter.MsgListAdapter;
import com.lanvozo.module_user.entity.MsgCategory;
import com.lanvozo.module_user.entity.MsgList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import user.contract.MsgContract;
import user.presenter.MsgPresenter;

/**
 * The messages of one category, page by page. Opening it clears the category's unread count.
 */
@Route(path = "/user/msg_list_page")
public class MsgListActivity extends BaseMVPActivity<MsgPresenter> implements MsgContract.View {
    /**
     * The category id.
     */
    @Autowired(name = "id")
    String id;

    private final List<MsgList.RecordsBean> messages = new ArrayList<>();
    private MsgListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private int pageNum = 1;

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
        setTitleText(getString(R.string.message));
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(() -> loadPage(1));
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgListAdapter(messages);
        adapter.setOnLoadMoreListener(() -> loadPage(pageNum + 1), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.markCategoryRead(id);
        loadPage(1);
    }

    private void loadPage(int page) {
        pageNum = page;
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", id);
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
        presenter.loadMessages(params);
    }

    @Override
    protected void onRetry() {
        loadPage(1);
    }

    @Override
    public void showMessages(MsgList msgList) {
        // Page 1 replaces the list, later pages are appended.
        if (pageNum == 1) {
            messages.clear();
        }
        messages.addAll(msgList.getRecords());
        adapter.notifyDataSetChanged();
        if (pageNum < DecimalUtils.toInt(msgList.getPages())) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onCategoryMarkedRead() {
    }

    @Override
    public void onMarkedRead() {
    }

    @Override
    public void showCategories(List<MsgCategory> list) {
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showNetworkError() {
        if (messages.isEmpty()) {
            showError();
        } else {
            adapter.loadMoreFail();
        }
    }
}
