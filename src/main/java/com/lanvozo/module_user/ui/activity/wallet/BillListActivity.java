/*
 * Shows the wallet bill history as a paged list grouped by day, with an optional title search.
 * requestPage builds each request from pageNum and the search box, and BillPresenter answers
 * through showBill. showBill appends day headers and their entries to the shared sections list,
 * then sets the adapter's load-more state and the empty or content state. The isRefreshing flag
 * decides whether a request starts over at page 1 and clears the list, or fetches the next page
 * and appends to it. A skeleton covers the list only during the first load.
 */
package com.lanvozo.module_user.ui.activity.wallet;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_user.R;
import com.lanvozo.module_user.R2;
import com.lanvozo.module_user.adapter.BillAdapter;
import user.contract.BillContract;
import com.lanvozo.module_user.entity.Bill;
import com.lanvozo.module_user.entity.BillDetails;
import com.lanvozo.module_user.entity.BillSection;
import com.lanvozo.module_user.entity.RechargeCard;
import com.lanvozo.module_user.presenter.BillPresenter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/user/bill_list")
public class BillListActivity extends BaseMVPActivity<BillPresenter> implements BillContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R2.id.et_word)
    EditText etWord;

    private BillAdapter billAdapter;
    private SkeletonScreen skeletonScreen;

    /**
     * Flat list handed to BillAdapter: each day adds a header section followed by one section per
     * bill, so list positions include the headers.
     */
    private final List<BillSection> sections = new ArrayList<>();
    /**
     * True until the first hideLoading; only while it is true do showLoading and hideLoading show
     * and remove the skeleton.
     */
    private boolean isFirstLoad = true;
    private int pageNum = 1;
    /**
     * True for the first load, refresh, retry and search, and set false by load-more; it decides
     * both the page number and whether sections is cleared.
     */
    private boolean isRefreshing = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_list;
    }

    @Override
    protected View getContentContainer() {
        return rvBill;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText(getString(R.string.bill));
        // 设置搜索框监听
        etWord.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action reloads; returning false lets the editor handle
            // the action as usual.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 监听到搜索按钮按下事件
                reloadFromStart();
            }
            return false;
        });

        // init recycler view
        billAdapter = new BillAdapter(sections);
        billAdapter.openLoadAnimation();
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setAdapter(billAdapter);
        // Reaching the end asks for the next page, appended to the list.
        billAdapter.setOnLoadMoreListener(() -> {
            // Clearing the flag makes requestPage advance to the next page and makes
            // appendSections keep the existing rows.
            isRefreshing = false;
            requestPage();
        }, rvBill);
        billAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_bill) {
                // Opens the details screen for the tapped entry's id through AppRouter.
                AppRouter.openBillDetails(sections.get(position).t.getId());
            }
        });
        // isRefreshing starts true, so this first request asks for page 1.
        requestPage();
    }

    private void requestPage() {
        // A refresh resets to page 1; otherwise the counter is incremented first. For example,
        // after pages 1 and 2 have loaded, a load-more sets pageNum to 3.
        this.pageNum = isRefreshing ? 1 : ++pageNum;
        String word = getTextTrimmed(etWord);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        // Each page holds three day records, the search word is sent as title only when it is
        // non-empty, and type is always 0.
        params.put("pageSize", "3");
        if (!TextUtils.isEmpty(word)) {
            params.put("title", word);
        }
        params.put("type", "0");
        presenter.getBillList(params);
    }

    @Override
    public void showLoading() {
        if (isFirstLoad) {
            showSkeleton();
        }
    }

    private void showSkeleton() {
        skeletonScreen = Skeleton.bind(rvBill)
                .adapter(billAdapter)
                .load(R.layout.skeleton_item_bill)
                .show();
    }

    @Override
    public void showBill(Bill entity) {
        appendSections(entity);

        updateLoadState(entity);
    }

    private void appendSections(Bill entity) {
        if(entity == null) {
            return;
        }
        // A refreshing response replaces the list, while a load-more response appends to it.
        if (isRefreshing) {
            sections.clear();
        }

        List<Bill.RecordsBean> records = entity.getRecords();
        for (Bill.RecordsBean record : records) {
            // The header shows that day's expenditure and income totals, each prefixed with the
            // app currency and formatted by formatFixedTwo.
            String header = String.format(getString(R.string.expenses_income),
                    BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(record.getExpenditureAmount()),
                    BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(record.getIncomeAmount())
            );
            BillSection billSection = new BillSection(true, record.getDateTime(), header);
            sections.add(billSection);
            List<Bill.RecordsBean.InfosBean> infos = record.getInfos();
            for (Bill.RecordsBean.InfosBean info : infos) {
                BillSection section = new BillSection(info);
                sections.add(section);
            }
        }
    }

    private void updateLoadState(Bill entity) {
        int pages = entity == null ? 0 : DecimalUtils.toInt(entity.getPages());
        // More pages remain while pageNum is below the server's page count. With 4 pages, pageNum
        // 3 keeps load-more active and pageNum 4 ends it. A null entity counts as 0 pages and ends
        // loading.
        if (pageNum < pages) {
            billAdapter.loadMoreComplete();
        } else {
            billAdapter.loadMoreEnd();
        }
        // The empty or content state changes only on a refresh; appended pages leave it as it is.
        if (isRefreshing) {
            if (sections.isEmpty()) {
                showEmpty();
            } else {
                showContent();
            }
        }
        billAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBillDetails(BillDetails entity) {

    }

    @Override
    public void showRechargeCard(RechargeCard entity) {


    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        requestPage();
    }

    @Override
    protected void onRetry() {
        onRefresh();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideLoading() {
        // The dialog shown by a search or keyboard reload is dismissed here, and the skeleton is
        // removed only after the first load.
        dismissLoadingDialog();
        if (isFirstLoad) {
            hideSkeleton();
        }
        isFirstLoad = false;
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError() {
        super.showError();
    }

    public void onComplete() {

    }

    @Override
    public BillPresenter createPresenter() {
        return new BillPresenter();
    }

    /**
     * The search button and the keyboard search action both reload from page 1 with the current
     * word.
     */
    @OnClick(R2.id.tv_search)
    public void search() {
        reloadFromStart();
    }

    private void reloadFromStart() {
        isRefreshing = true;
        showLoadingDialog();
        requestPage();
    }
}
