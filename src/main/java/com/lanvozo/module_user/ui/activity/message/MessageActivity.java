/*
 * Lists all messages page by page and turns each page into rows of day headers and notifications
 * in sections. loadPage() stores the requested page in pageNum before calling MsgPresenter.
 * showMessages() and showNetworkError() then read pageNum to tell a first page from a later one.
 * The first load, refresh and retry ask for page 1, and load-more asks for pageNum + 1. The
 * category and mark-read callbacks of MsgContract.View do nothing on this screen.
 */
package com.lanvozo.module_user.ui.activity.message;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_user.R;
import com.lanvozo.module_user.adapter.NotificationAdapter;
import com.lanvozo.module_user.entity.MsgCategory;
import com.lanvozo.module_user.entity.MsgList;
import com.lanvozo.module_user.entity.Notification;
import com.lanvozo.module_user.entity.NotificationSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import user.contract.MsgContract;
import user.presenter.MsgPresenter;

/**
 * All messages as notifications, newest first as the server sends them, under a header for each
 * day.
 */
@Route(path = "/user/message_page")
public class MessageActivity extends BaseMVPActivity<MsgPresenter> implements MsgContract.View {

    private final List<NotificationSection> sections = new ArrayList<>();
    private NotificationAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * The page last asked for, set before its response arrives; a failed later page steps it back
     * by one.
     */
    private int pageNum = 1;
    /**
     * The day of the last header added, so a day that goes on in the next page gets no second
     * header.
     */
    private String lastDay;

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
        // A pull-to-refresh asks for page 1, which showMessages() treats as a full reload.
        refreshLayout.setOnRefreshListener(() -> loadPage(1));
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(sections);
        // The next page is pageNum + 1, which works because pageNum holds the last page asked for.
        adapter.setOnLoadMoreListener(() -> loadPage(pageNum + 1), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadPage(1);
    }

    private void loadPage(int page) {
        // Stored before the request so that the response handler knows which page it belongs to.
        pageNum = page;
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(page));
        // 20 records per page; the server's pages count is based on this size.
        params.put("pageSize", "20");
        presenter.loadMessages(params);
    }

    @Override
    protected void onRetry() {
        loadPage(1);
    }

    @Override
    public void showMessages(MsgList msgList) {
        // On page 1 the rows are rebuilt and lastDay is reset, so the first record always opens
        // with a header.
        if (pageNum == 1) {
            sections.clear();
            lastDay = null;
        }
        for (MsgList.RecordsBean record : msgList.getRecords()) {
            String sendTime = record.getSendTime();
            // "yyyy-MM-dd HH:mm:ss": the date part is the day header.
            String day = sendTime == null ? "" : sendTime.split(" ")[0];
            // Records of one day must arrive next to each other; if a day shows up again after
            // another day, it gets a second header.
            if (!TextUtils.equals(day, lastDay)) {
                sections.add(new NotificationSection(true, day));
                lastDay = day;
            }
            sections.add(new NotificationSection(new Notification(record.getTitle(), record.getContent(), sendTime)));
        }
        adapter.notifyDataSetChanged();
        // More pages remain while pageNum is below pages. For example, pageNum 2 with pages "3"
        // keeps load-more open, and pageNum 3 ends it.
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
        // Called when a request finishes, so the refresh spinner stops on success and on failure.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showNetworkError() {
        // No rows means the first load failed, so the full error view is shown. Otherwise the rows
        // stay and only load-more is marked as failed.
        if (sections.isEmpty()) {
            showError();
        } else {
            if (pageNum > 1) {
                // The failed page is stepped back so that pageNum + 1 asks for it again. For
                // example, a failed page 3 sets pageNum to 2, and the next load-more asks for 3.
                pageNum--;
            }
            adapter.loadMoreFail();
        }
    }
}
