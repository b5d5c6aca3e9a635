/*
 * Shows a paged list of group-buy entries, fetched through groupBuyService and backed by
 * GroupBuyCenterAdapter. Pull-to-refresh resets pageIndex to 1 and replaces the list, while the
 * adapter's load-more callback bumps pageIndex and appends. The shared isRefresh flag tells the
 * single callback in loadPage which of the two modes it is answering. loadData must run first,
 * because it registers the load-more listener and requests the first page.
 */
package com.lanvozo.module_coupon.ui.group;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.R;
import com.lanvozo.module_common.api.ext.IGroupBuyService;
import com.lanvozo.module_common.base.BaseListActivity;
import com.lanvozo.module_common.entity.BasePage;
import com.lanvozo.module_common.entity.group.GroupBuyCenterInfo;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_coupon.adapter.GroupBuyCenterAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/coupon/group_center")
public class GroupBuyCenterActivity extends BaseListActivity<GroupBuyCenterInfo, BaseViewHolder> {

    @Autowired(name = "/coupon/groupBuyService")
    IGroupBuyService groupBuyService;

    GroupBuyCenterAdapter adapter;

    /**
     * Last page requested; a failed load-more rolls it back so the same page is asked for again.
     */
    private int pageIndex = 1;
    private boolean isRefresh = true;
    private boolean isFirstLoad = true;

    private void loadPage(int pageNum) {
        // Only the very first load of page 1 shows the full loading view; later refreshes rely on
        // the swipe spinner.
        if (pageNum == 1 && isFirstLoad) {
            showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        groupBuyService.getGroupBuyCenter(new IGroupBuyService.GroupBuyCallback<BasePage<GroupBuyCenterInfo>>() {
            @Override
            public void onSuccess(BasePage<GroupBuyCenterInfo> data) {
                List<GroupBuyCenterInfo> list = data.getRecords();

                showContent();
                isFirstLoad = false;
                refreshLayout.setRefreshing(false);
                // A refresh replaces the rows and a load-more appends them.
                if (isRefresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // Paging stops only when a page comes back empty; any non-empty page, even a short
                // one, leaves load-more enabled.
                updateLoadMoreState(list);

                // The empty view appears only when a page-1 response leaves the adapter with no
                // rows.
                if (pageNum == 1 && adapter.getData().isEmpty()) {
                    showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isRefresh) {
                    showError();
                } else {
                    // Example: loading page 3 fails, pageIndex drops back to 2, and the next
                    // load-more pre-increments to 3 again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }
        }, params);
    }

    private void updateLoadMoreState(List<GroupBuyCenterInfo> list) {
        if (!list.isEmpty()) {
            getAdapter().loadMoreComplete();
        } else {
            getAdapter().loadMoreEnd();
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        onRefresh();
    }

    @Override
    public BaseQuickAdapter<GroupBuyCenterInfo, BaseViewHolder> getAdapter() {
        // Created lazily so the field and getAdapter always hand out the same instance, whichever
        // is used first.
        if (adapter == null) {
            adapter = new GroupBuyCenterAdapter();
        }
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(RecyclerView.VERTICAL, getResources().getColor(R.color.background),
                AutoSizeUtils.mm2px(context, 3));
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        isRefresh = true;
        loadPage(1);
    }

    @Override
    public void loadData() {
        setTitleText(getString(R.string.multi_person_group));
        //设置加载更多监听
        getAdapter().setOnLoadMoreListener(() -> {
            isRefresh = false;
            // Pre-increment: the counter moves before the request, e.g. from 1 to 2.
            loadPage(++pageIndex);
        }, getRecyclerView());
        loadPage(pageIndex);
    }

    @Override
    public boolean isStaggeredLayout() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the service lets go of its callbacks while the
        // activity still exists.
        groupBuyService.release();
        super.onDestroy();
    }
}
