/*
 * Shows one after-sale request, either a refund only or a return and refund, identified by
 * orderReturnId. The page reloads through presenter.loadReturnDetail on every onResume, on retry,
 * after a cancelled intervention and when a countdown ends. showReturnStatus stores the received
 * ReturnDetails and calls refreshView, which redraws the progress steps, amounts, addresses,
 * action buttons and countdown from the status codes. Click handlers read the stored details and
 * either confirm and call a presenter action or open another screen through AppRouter. Success
 * callbacks post EventBus messages so after-sale lists and counts refresh. A single countdown
 * timer field is replaced on each refresh and cancelled in onDestroy.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_common.entity.ReturnExpress;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_common.ui.widget.SettingsOptionView;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.OrderTextHelper;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_order.R;
import com.lanvozo.module_order.R2;
import com.lanvozo.module_order.adapter.AfterSaleGoodsAdapter;
import app.order.contract.AfterSaleContract;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;
import com.lanvozo.module_order.entity.ProofDetails;
import com.lanvozo.module_order.entity.SubmitAfterSale;
import app.order.presenter.AfterSalePresenter;
import com.lanvozo.module_order.ui.widget.RefundCountDownTimer;
import com.lanvozo.module_order.ui.widget.RefundProcessLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 退款详情
 */
@Route(path = "/order/refund_details")
public class RefundDetailsActivity extends BaseMVPActivity<AfterSalePresenter> implements AfterSaleContract.View {

    @BindView(R2.id.nested_scroll_view)
    NestedScrollView scrollView;

    @BindView(R2.id.refund_process_layout)
    RefundProcessLayout refundProcessLayout;

    @BindView(R2.id.tv_main_status)
    TextView tvMainStatus;

    @BindView(R2.id.tv_sub_status)
    TextView tvSubStatus;

    @BindView(R2.id.tv_sub_status_desc)
    TextView tvSubStatusDesc;

    @BindView(R2.id.refund_result_layout)
    LinearLayout refundResultLayout;

    @BindView(R2.id.iv_refund_result)
    ImageView ivRefundResult;

    @BindView(R2.id.tv_refund_result)
    TextView tvRefundResult;

    @BindView(R2.id.tv_date)
    TextView tvDate;

    @BindView(R2.id.tv_count_down)
    TextView tvCountDown;

    @BindView(R2.id.ll_refund_process)
    LinearLayout llRefundProcess;

    @BindView(R2.id.rl_total_refund)
    RelativeLayout rlTotalRefund;

    @BindView(R2.id.tv_real_refund_amount)
    TextView tvRealRefundAmount;

    @BindView(R2.id.tv_apply_reason)
    TextView tvApplyReason;

    @BindView(R2.id.tv_apply_time)
    TextView tvApplyTime;

    @BindView(R2.id.tv_refund_amount)
    TextView tvRefundAmount;

    @BindView(R2.id.tv_refund_number)
    TextView tvRefundNumber;

    @BindView(R2.id.tv_shop)
    TextView tvShop;

    @BindView(R2.id.rv_goods)
    RecyclerView rvGoods;

    @BindView(R2.id.tv_return_way)
    TextView tvReturnWay;

    @BindView(R2.id.line_return_way)
    View lineReturnWay;

    @BindView(R2.id.ll_return_way)
    LinearLayout llReturnWay;

    @BindView(R2.id.rl_contacts)
    RelativeLayout rlContacts;

    @BindView(R2.id.tv_contacts)
    TextView tvContacts;

    @BindView(R2.id.tv_address)
    TextView tvAddress;

    @BindView(R2.id.tv_goods_status)
    TextView tvGoodsStatus;

    @BindView(R2.id.ll_pick_up)
    LinearLayout llPickUp;

    @BindView(R2.id.tv_pick_up_contacts)
    TextView tvPickUpContacts;

    @BindView(R2.id.tv_pick_up_address)
    TextView tvPickUpAddress;

    @BindView(R2.id.sov_proof_details)
    SettingsOptionView sovProofDetail;

    @BindView(R2.id.btn_cancel)
    Button btnCancel;

    @BindView(R2.id.btn_cancel_work)
    Button btnCancelWork;

    @BindView(R2.id.btn_modify)
    Button btnModify;

    @BindView(R2.id.btn_express_number)
    Button btnExpressNumber;

    @BindView(R2.id.tv_after_type)
    TextView tvAfterType;

    @BindView(R2.id.btn_custom_service)
    Button btnCustomService;

    @BindView(R2.id.btn_proof)
    Button btnProof;

    /**
     * Filled by the generated Autowired injector from the "order_return_id" extra. It is the key
     * for every loadReturnDetail call and is passed to the express-number and proof screens.
     */
    @Autowired(name = "order_return_id")
    String orderReturnId;

    /**
     * Latest loaded details. It is null until the first showReturnStatus, so every click handler
     * returns early while it is null.
     */
    private ReturnDetails returnDetails;
    /**
     * At most one timer is kept. refreshView cancels and drops the old one before starting
     * another, so two timers never write to the same view.
     */
    private RefundCountDownTimer countDownTimer;
    /**
     * True until the first hideLoading. After that, showRequestLoading uses the loading dialog instead
     * of the page state.
     */
    private boolean firstLoad = true;

    @Override
    public void showProofDetails(ProofDetails proofDetails) {

    }

    /**
     * A revoked request is not reloaded. Both list events are posted and the page closes.
     */
    @Override
    public void onApplyRevoked() {
        EventBus.getDefault().post(new MessageEvent("update_after_sale_count"));
        EventBus.getDefault().post(new MessageEvent("refresh_after_sale_list"));
        finish();
    }

    @Override
    public void onAfterSaleRemoved() {

    }

    @Override
    public void onInterveneApplied() {

    }

    @Override
    public void onSubmitSuccess() {

    }

    /**
     * Unlike a revoke, cancelling the intervention keeps the page open and reloads it, so the
     * status after the cancellation is shown.
     */
    @Override
    public void onWorkApplyCancelled() {
        EventBus.getDefault().post(new MessageEvent("update_after_sale_count"));
        EventBus.getDefault().post(new MessageEvent("refresh_after_sale_list"));

        presenter.loadReturnDetail(orderReturnId);
    }

    @Override
    public void showProcessOrder(ProcessAfterSaleOrder processAfterSaleOrder) {

    }

    @Override
    public void showOrder(Order order) {

    }

    @Override
    public void showReturnDetails(ReturnDetails returnDetails) {
    }

    @Override
    public void showSubmitResult(SubmitAfterSale submitAfterSale) {

    }

    /**
     * The field must be set before refreshView, because refreshView reads the field and not a
     * parameter.
     */
    @Override
    public void showReturnStatus(ReturnDetails returnDetails) {
        this.returnDetails = returnDetails;

        refreshView();
    }

    @Override
    public void showEmpty3() {
    }

    @Override
    public void showError2() {
    }

    /**
     * The first load from onResume shows the full-page loading state. Once hideLoading has run,
     * later reloads, such as returning to this page, show a dialog over the existing content
     * instead.
     */
    @Override
    public void showRequestLoading() {
        if (firstLoad) {
            showLoading();
        } else {
            showLoadingDialog();
        }
    }

    /**
     * Both indicators are cleared because either one may be showing, depending on firstLoad.
     */
    @Override
    public void hideLoading() {
        showContent();
        dismissLoadingDialog();
        firstLoad = false;
    }

    /**
     * Shows the page error state, whose retry leads to onRetry. firstLoad is left unchanged, so a
     * retry before any success still uses the full-page loading state.
     */
    @Override
    public void showNetworkError() {
        showError();
        dismissLoadingDialog();
    }

    /**
     * The layout manager refuses vertical scrolling, so the goods list scrolls with the outer
     * NestedScrollView rather than on its own. A new adapter is set on every refresh.
     */
    private void bindGoods(ReturnDetails returnDetails) {
        if (returnDetails == null) {
            return;
        }

        rvGoods.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvGoods.setAdapter(new AfterSaleGoodsAdapter(returnDetails.getOrderReturnItems()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_details;
    }

    /**
     * Sets the default refund title. refreshView later replaces it with the return title when
     * returnType is "1".
     */
    @Override
    public void inflateContent() {
        super.inflateContent();

        setTitleText(getString(R.string.detail_of_the_refund));
        scrollView.setNestedScrollingEnabled(false);
    }

    /**
     * Does nothing until details exist. Status codes arrive as strings and are converted once, and
     * each view group is then set from them. The status texts are bound last by OrderTextHelper.
     */
    public void refreshView() {
        if (returnDetails == null) {
            return;
        }

        int status = DecimalUtils.toInt(returnDetails.getStatus());
        int orderType = DecimalUtils.toInt(returnDetails.getOrderType());
        int involvedStatus = DecimalUtils.toInt(returnDetails.getInvolvedStatus());
        int deliveryType = DecimalUtils.toInt(returnDetails.getDeliveryType());

        // Refund only: the return-way row and its divider are hidden, and the progress layout uses
        // its compact size.
        if ("0".equals(returnDetails.getReturnType())) { // 退款
            setTitleText(getString(R.string.detail_of_the_refund));
            refundProcessLayout.setLayoutSize(false);

            llReturnWay.setVisibility(View.GONE);
            lineReturnWay.setVisibility(View.GONE);

            // involvedStatus 0, 3 or 4 uses the normal three-step flow at step 1. Any other value
            // uses the platform-intervention labels, at step 1 for 1 and step 2 for 2. For other
            // values the progress is left as it was.
            if (involvedStatus == 0 || involvedStatus == 3 || involvedStatus == 4 ) {
                refundProcessLayout.setStepLabels(getString(R.string.submit_application), getString(R.string.in_process), getString(R.string.refund_successfully));
                refundProcessLayout.setProgress(1);
            } else {
                refundProcessLayout.setStepLabels(getString(R.string.apply_platform_intervention), getString(R.string.wait_proof), getString(R.string.platform_arbitration));

                if (involvedStatus == 1) {
                    refundProcessLayout.setProgress(1);
                } else if (involvedStatus == 2) {
                    refundProcessLayout.setProgress(2);
                }
            }
        } else if ("1".equals(returnDetails.getReturnType())) { // 退货退款
            setTitleText(getString(R.string.detail_of_the_return));

            llReturnWay.setVisibility(View.VISIBLE);
            lineReturnWay.setVisibility(View.VISIBLE);

            if (involvedStatus == 0 || involvedStatus == 3 || involvedStatus == 4) {
                refundProcessLayout.setLayoutSize(true);
                refundProcessLayout.setIdentity("2".equals(returnDetails.getOrderType()));

                if (status == 1) {
                    refundProcessLayout.setProgress(1);
                } else if (status == 2) {
                    refundProcessLayout.setProgress(2);
                } else if (status == 3 || status == 4) {
                    refundProcessLayout.setProgress(3);
                }
            } else {
                refundProcessLayout.setLayoutSize(false);
                refundProcessLayout.setStepLabels(getString(R.string.apply_platform_intervention), getString(R.string.wait_proof), getString(R.string.platform_arbitration));

                if (involvedStatus == 1) {
                    refundProcessLayout.setProgress(1);
                } else if (involvedStatus == 2) {
                    refundProcessLayout.setProgress(2);
                }
            }
        }

        // Only status 5 shows the actual refunded amount, with the currency prefix and two fixed
        // decimals. The requested amount below is shown as received, without formatting.
        if (status == 5) {
            rlTotalRefund.setVisibility(View.VISIBLE);
            tvRealRefundAmount.setText(BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(returnDetails.getRealAmount()));
        } else {
            rlTotalRefund.setVisibility(View.GONE);
        }

        tvApplyReason.setText(returnDetails.getApplyReason());
        tvApplyTime.setText(returnDetails.getCreateTime());
        tvRefundAmount.setText(BaseApplication.getCurrency() + returnDetails.getReturnAmount());
        tvRefundNumber.setText(returnDetails.getReturnSn());
        tvShop.setText(returnDetails.getStoreName());

        bindGoods(returnDetails);

        // Delivery type "2" reads as pick-up and anything else as self return. The text is set
        // even when the row is hidden for refunds.
        tvReturnWay.setText(getString("2".equals(returnDetails.getDeliveryType()) ? R.string.pick_up : R.string.self_return));

        // 构建收货地址显示信息
        if ("1".equals(returnDetails.getReturnType()) && !TextUtils.isEmpty(returnDetails.getReceiverName())) {
            rlContacts.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvContacts.setText(returnDetails.getReceiverName() + "  " + returnDetails.getReceiverPhone());
            tvAddress.setText(getResources().getString(R.string.address_) + returnDetails.getReceiverCompleteAddress());
        }

        // 构建取件信息
        if ("1".equals(returnDetails.getReturnType()) && "2".equals(returnDetails.getDeliveryType()) && !TextUtils.isEmpty(returnDetails.getSendName())) {
            llPickUp.setVisibility(View.VISIBLE);
            tvPickUpContacts.setText(returnDetails.getSendName() + "  " + returnDetails.getSendPhone());
            tvPickUpAddress.setText(getResources().getString(R.string.address_) + returnDetails.getSendCompleteAddress());
        } else {
            llPickUp.setVisibility(View.GONE);
        }

        // 货物状态，0未收到货，其他已收到货
        tvGoodsStatus.setText("0".equals(returnDetails.getGoodState()) ? R.string.not_yet_received_the_goods : R.string.have_received_the_goods);

        // 售后类型，0仅退款，1退货退款
        tvAfterType.setText("0".equals(returnDetails.getReturnType()) ? R.string.refund : R.string.return_refund);

        // 各状态按钮显示控制
        btnExpressNumber.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnCancelWork.setVisibility(View.GONE);
        btnModify.setVisibility(View.GONE);
        btnCustomService.setVisibility(View.GONE);
        btnProof.setVisibility(View.GONE);
        sovProofDetail.setVisibility(View.GONE);

        // Cancel is offered for status 1 or 2, or for 7 or 8 with no intervention. For 7 or 8
        // under intervention, the separate cancel-intervention button below is used instead.
        if (status == 1 || status == 2 || (status == 7 && involvedStatus == 0) || (status == 8 && involvedStatus == 0)) {
            btnCancel.setVisibility(View.VISIBLE);
        }

        if (((status == 7 || status == 8) && (involvedStatus == 1 || involvedStatus == 2))) {
            btnCancelWork.setVisibility(View.VISIBLE);
        }

        // Modify is offered only for status 1 or 7 with no intervention.
        if ((status == 1 || status == 7) && (involvedStatus == 0)) {
            btnModify.setVisibility(View.VISIBLE);
        }

        // Only delivery type 1 gets this button, as "fill" for status 2 and "modify" for status 3.
        // expressNumber applies the same split to its modify flag.
        if (status == 2 && deliveryType == 1) {
            btnExpressNumber.setVisibility(View.VISIBLE);
            btnExpressNumber.setText(R.string.fill_express_number2);
        } else if (status == 3 && deliveryType == 1) {
            btnExpressNumber.setVisibility(View.VISIBLE);
            btnExpressNumber.setText(R.string.modify_express_number);
        }

        // Example: status 7, orderType 1 and surplus "3600" show customer service when
        // involvedStatus is 0, and show add proof instead when involvedStatus is 1.
        long surplusSeconds = DecimalUtils.toLong(returnDetails.getSurplusTime());
        if (((status == 7 || status == 8) && involvedStatus == 0 && orderType == 1 && surplusSeconds > 0)) {
            btnCustomService.setVisibility(View.VISIBLE);
        }

        if (((status == 7 || status == 8) && involvedStatus == 1 && orderType == 1 && surplusSeconds > 0)) {
            btnProof.setVisibility(View.VISIBLE);
        }

        // The result layout starts hidden and is shown below only for result statuses. The
        // proof-details row appears for any intervention state of 1 or more.
        refundResultLayout.setVisibility(View.GONE);
        if (involvedStatus >= 1) {
            sovProofDetail.setVisibility(View.VISIBLE);
        }

        String surplusTime = returnDetails.getSurplusTime(); // 剩余秒数
        // Status above 4 switches to the result layout, unless it is 7 or 8 under intervention 1
        // or 2 on orderType 1, which keeps the progress view. Example: status 5 shows the result
        // with the update time, while status 7, involvedStatus 2 and orderType 1 stay in the
        // progress view.
        if ((status > 4 && (!((status == 7 || status == 8) && (involvedStatus == 1 || involvedStatus == 2) && orderType == 1)))) {
            llRefundProcess.setVisibility(View.GONE);
            refundResultLayout.setVisibility(View.VISIBLE);

            // For 7 or 8, the remaining time counts down in tvDate. With no remaining time, tvDate
            // is not written and keeps its previous text.
            if (status == 7 || status == 8) {
                if (!TextUtils.isEmpty(surplusTime) && DecimalUtils.toLong(surplusTime) > 0) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    // Remaining seconds become milliseconds, so "90" starts a 90000 ms countdown.
                    countDownTimer = new RefundCountDownTimer(tvDate, DecimalUtils.toLong(surplusTime) * 1000);
                    countDownTimer.setOnFinishListener(new RefundCountDownTimer.RefundFinishListener() {
                        @Override
                        public void onFinished() {
                            EventBus.getDefault().post(new MessageEvent("refresh_after_sale_list"));
                            EventBus.getDefault().post(new MessageEvent("update_after_sale_count"));

                            presenter.loadReturnDetail(orderReturnId);
                        }
                    });
                    countDownTimer.start();
                }
            } else {
                // For the other result statuses, any running timer is stopped so it cannot
                // overwrite tvDate, which then shows the update time.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                tvDate.setText(returnDetails.getUpdateTime());
            }
        } else {
            // In the progress view the countdown is visible by default and is hidden, with any
            // timer stopped, when the remaining time is empty or not positive.
            llRefundProcess.setVisibility(View.VISIBLE);
            tvCountDown.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(surplusTime) || DecimalUtils.toLong(surplusTime) <= 0) {
                tvCountDown.setVisibility(View.GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            } else {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                countDownTimer = new RefundCountDownTimer(tvCountDown, DecimalUtils.toLong(surplusTime) * 1000);
                countDownTimer.setOnFinishListener(new RefundCountDownTimer.RefundFinishListener() {
                    @Override
                    public void onFinished() {
                        EventBus.getDefault().post(new MessageEvent("refresh_after_sale_list"));
                        EventBus.getDefault().post(new MessageEvent("update_after_sale_count"));
                        // The countdown is hidden before the reload, so the expired value is not
                        // left on screen while the new details load.
                        tvCountDown.setVisibility(View.GONE);
                        presenter.loadReturnDetail(orderReturnId);
                    }
                });
                countDownTimer.start();
            }
        }

        OrderTextHelper.bindReturnDetails(this, returnDetails, tvMainStatus, tvSubStatus, tvSubStatusDesc, tvRefundResult);
    }

    /**
     * After confirmation, shows the loading dialog and revokes by the request id. On success,
     * onApplyRevoked closes the page.
     */
    @OnClick(R2.id.btn_cancel)
    public void cancel() {
        if (returnDetails == null) {
            return;
        }

        showCommonDialog(getString(R.string.cancel_the_after_sales_order), new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showLoadingDialog();
                presenter.revokeApply(returnDetails.getId());
            }
        });
    }

    /**
     * Same confirmation text as cancel, but it cancels the intervention ticket by workId. On
     * success, onWorkApplyCancelled reloads the page.
     */
    @OnClick(R2.id.btn_cancel_work)
    public void cancelWork() {
        if (returnDetails == null) {
            return;
        }

        showCommonDialog(getString(R.string.cancel_the_after_sales_order), new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showLoadingDialog();
                presenter.cancelWorkApply(returnDetails.getWorkId());
            }
        });
    }

    /**
     * Reopens after-sale type selection for this request, passing true as the second argument.
     */
    @OnClick(R2.id.btn_modify)
    public void modify() {
        if (returnDetails == null) {
            return;
        }

        AppRouter.openSelectAfterSaleType(returnDetails.getId(), true);
    }

    /**
     * Status 2 opens entry of a new express number and status 3 opens it in modify mode. Any other
     * status returns. The existing delivery company, note, number and pictures are carried along
     * with orderReturnId.
     */
    @OnClick(R2.id.btn_express_number)
    public void expressNumber() {
        if (returnDetails == null) {
            return;
        }

        int status = DecimalUtils.toInt(returnDetails.getStatus());
        boolean modify = false;

        if (status == 2) {

        } else if (status == 3) {
            modify = true;
        } else {
            return;
        }

        ReturnExpress returnExpress = new ReturnExpress();
        returnExpress.setDeliveryCompany(returnDetails.getDeliveryCompany());
        returnExpress.setDeliveryNote(returnDetails.getDeliveryNote());
        returnExpress.setDeliverySn(returnDetails.getDeliverySn());
        returnExpress.setDeliveryPics(returnDetails.getDeliveryPics());
        returnExpress.setOrderReturnId(orderReturnId);

        AppRouter.openInputExpressNumber(returnExpress, modify);
    }

    /**
     * Opens the provide-proof screen with the final flag true. customService opens the same screen
     * with false.
     */
    @OnClick(R2.id.btn_proof)
    public void appendProof() {
        if (returnDetails == null) {
            return;
        }

        AppRouter.openProvideProof(returnDetails.getReturnType(), orderReturnId, returnDetails.getWorkId(), true);
    }

    @OnClick(R2.id.btn_custom_service)
    public void customService() {
        if (returnDetails == null) {
            return;
        }

        AppRouter.openProvideProof(returnDetails.getReturnType(), orderReturnId, returnDetails.getWorkId(), false);
    }

    @OnClick(R2.id.sov_proof_details)
    public void proofDetails() {
        if (returnDetails == null) {
            return;
        }

        AppRouter.openProofDetails(returnDetails.getWorkId());
    }

    /**
     * Negotiation history is keyed by the request id from the details, not by orderReturnId.
     */
    @OnClick(R2.id.sov_history)
    public void historyClick() {
        if (returnDetails == null) {
            return;
        }

        AppRouter.openNegotiationHistory(returnDetails.getId());
    }

    /**
     * Copies the trimmed text of the return-number view, so before details load it copies whatever
     * that view already shows.
     */
    @OnClick(R2.id.iv_copy)
    public void copy() {
        ScreenUtils.copyToClipboard(this, tvRefundNumber.getText().toString().trim());
        ToastUtils.showShortToast(getString(R.string.t_copied_to_clipboard));
    }

    /**
     * Retry from the error state repeats the same detail request used by onResume.
     */
    @Override
    protected void onRetry() {
        presenter.loadReturnDetail(orderReturnId);
    }

    /**
     * Stops the countdown so its finish callback cannot post events or call the presenter after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Reloads every time the page comes to the foreground, so it shows current details after
     * returning from screens opened here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        presenter.loadReturnDetail(orderReturnId);
    }

    @Override
    public AfterSalePresenter createPresenter() {
        return new AfterSalePresenter();
    }
}
