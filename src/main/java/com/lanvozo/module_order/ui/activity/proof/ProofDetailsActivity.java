/*
 * Shows one proof record, chosen by workId, for reading only. inflateContent sets the title,
 * prepares a non-scrolling list inside the scroll view and asks the AfterSalePresenter to load the
 * record. The answer arrives in showProofDetails, which fills the reason text and hands the proof
 * items to a ProofAdapter. showRequestLoading and hideLoading switch between the base activity's
 * loading and content views. The other callbacks of the shared after-sale view contract do nothing
 * on this page.
 */
package com.lanvozo.module_order.ui.activity.proof;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_order.adapter.ProofAdapter;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;
import com.lanvozo.module_order.entity.ProofDetails;
import com.lanvozo.module_order.entity.SubmitAfterSale;

import com.lanvozo.module_order.R;
import com.lanvozo.module_order.R2;
import app.order.contract.AfterSaleContract;
import app.order.presenter.AfterSalePresenter;

@Route(path = "/order/proof_details")
public class ProofDetailsActivity extends BaseMVPActivity<AfterSalePresenter> implements AfterSaleContract.View {
    @BindView(R2.id.tv_reason)
    TextView tvReason;
    @BindView(R2.id.rv_proof)
    RecyclerView rvProof;
    @BindView(R2.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * The ARouter injector fills this from the "work_id" extra. It stays null if the extra is
     * absent and is passed to the presenter unchanged.
     */
    @Autowired(name = "work_id")
    String workId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_proof_details;
    }

    @Override
    public void showRequestLoading() {
        showLoading();
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        setTitleText(getString(R.string.details_of_proof));
        // initViews runs before the request, so the list already has its layout manager and
        // divider when showProofDetails sets the adapter.
        initViews();
        presenter.loadProofDetails(workId);
    }

    @Override
    public AfterSalePresenter createPresenter() {
        return new AfterSalePresenter();
    }

    private void initViews() {
        // Nested scrolling is off here and the layout manager refuses vertical scrolling. The list
        // therefore lays out at full height and the outer scroll view does all the scrolling.
        scrollView.setNestedScrollingEnabled(false);
        rvProof.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvProof.addItemDecoration(new DividerItemDecoration());
    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public void showReturnDetails(ReturnDetails details) {

    }

    @Override
    public void showProofDetails(ProofDetails details) {
        // A null result leaves the page as it was.
        if (details == null) return;
        tvReason.setText(details.getWorkName());
        // Each result gets a new adapter, which replaces any earlier list.
        rvProof.setAdapter(new ProofAdapter(details.getOmsOrderReturnWorkAlleges()));
    }

    @Override
    public void onInterveneApplied() {

    }

    @Override
    public void showSubmitResult(SubmitAfterSale sale) {

    }

    @Override
    public void onAfterSaleRemoved() {

    }

    @Override
    public void showReturnStatus(ReturnDetails details) {

    }

    public void onProofSubmitted() {

    }

    @Override
    public void onProofAdded() {

    }

    @Override
    public void showOrder(Order order) {

    }

    public void onRequestFailed() {

    }

    @Override
    public void onWorkApplyCancelled() {

    }

    @Override
    public void showProcessOrder(ProcessAfterSaleOrder order) {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void hideLoading() {
        showContent();
    }

    @Override
    public void onApplyRevoked() {

    }
}
