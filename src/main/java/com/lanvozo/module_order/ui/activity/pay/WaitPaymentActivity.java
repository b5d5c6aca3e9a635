/*
 * Shows a waiting screen after a payment has started and polls until the payment succeeds, fails
 * or a two-minute countdown runs out. The completed button, the delayed handler message and the
 * countdown all call completed(). Replies handed to showPaymentUrl or showPaymentError go to
 * handlePaymentResult. That method either leaves through exitPaymentFlow after a success, shows
 * the failure dialog or schedules the next poll. The shared flags canGoBack, pop, runable and
 * doing decide whether back is allowed, whether the countdown still has to start, whether polling
 * continues and whether the loading dialog appears.
 */
package com.lanvozo.module_order.ui.activity.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.app.ActivityStack;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.BrijPaymentResult;
import com.lanvozo.module_common.entity.PaymentResult;
import com.lanvozo.module_common.entity.SubPayment;
import com.lanvozo.module_common.entity.TinggPaymentResult;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_common.ui.widget.CountdownTextTimer;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_order.R;
import com.lanvozo.module_order.R2;
import app.order.contract.PaymentContract;
import app.order.presenter.PaymentPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 等待支付结果
 */
@Route(path = "/order/wait_payment")
public class WaitPaymentActivity extends BaseMVPActivity<PaymentPresenter>  implements PaymentContract.View {

    /**
     * Message code for a poll; ActivityHandler ignores any other code.
     */
    private static final int POLL_WHAT = 1000;
    /**
     * Cleared while the countdown runs, so back presses and the title back button do nothing; set
     * again on success or when the countdown ends.
     */
    private boolean canGoBack = true;
    /**
     * True until the first non-final reply starts the countdown, so the countdown starts only
     * once.
     */
    private boolean pop = true;
    /**
     * Polling goes on while this is true. It is cleared on success, at the end of the countdown
     * and in onDestroy, after which a non-success reply shows the failure dialog instead of
     * scheduling another poll.
     */
    private boolean runable = true;
    @BindView(R2.id.iv_logo)
    ImageView ivLogo;
    @BindView(R2.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R2.id.ll_countdown)
    LinearLayout llCountDown;
    @BindView(R2.id.tv_countdown)
    TextView tvCountDown;
    @BindView(R2.id.iv_payment)
    ImageView ivPayment;
    /**
     * Supplies the transaction id used by every presenter request on this screen.
     */
    @Autowired(name = "payment_result")
    BrijPaymentResult paymentResult;
    @Autowired(name = "order_id_list")
    ArrayList<String> orderIdList;
    @Autowired(name = "account")
    String account;
    @Autowired(name = "price")
    String price;
    @Autowired(name = "pay_type")
    String payType;
    /**
     * Selects the recharge variant of each step: direct exit on back, sub-payment loading, bill
     * list on success and different failure texts.
     */
    @Autowired(name = "is_recharge")
    boolean isRecharge;
    @Autowired(name = "url")
    String logoUrl;
    /**
     * Set while a request from completed() is outstanding, so showRequestLoading skips the loading
     * dialog during polling; handlePaymentResult clears it.
     */
    private boolean doing;
    /**
     * Kept so repeated failures reuse one dialog instance.
     */
    private CommonDialog dialog;

    /**
     * Does nothing while canGoBack is false; a recharge leaves at once, and any other payment asks
     * for confirmation first.
     */
    private void back() {
        if (canGoBack) {
            if (isRecharge) {
                exitPaymentFlow();
            } else {
                showLeaveConfirm();
            }
        }
    }

    /**
     * Finishes every PaymentListActivity and PaymentSectionListActivity on the activity stack
     * before closing this one, so leaving does not return to the payment method pages.
     */
    private void exitPaymentFlow() {
        ActivityStack.getInstance().finishActivitiesOf(PaymentListActivity.class);
        ActivityStack.getInstance().finishActivitiesOf(PaymentSectionListActivity.class);
        finish();
    }

    private void updatePromptText() {
        String str = String.format(getString(R.string.paid_receive_prompt_tip), account, BaseApplication.getCurrency() + price);
        // 账号
        int start = str.indexOf(account);
        int end = start + account.length();
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.priceRed));
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The size is given to AutoSizeUtils.mm2px, which converts it to pixels for this screen.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(AutoSizeUtils.mm2px(this, 48));
        spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 价格
        int priceStart = str.indexOf(BaseApplication.getCurrency() + price);
        int priceEnd = priceStart + (BaseApplication.getCurrency() + price).length();
        ForegroundColorSpan priceColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.priceRed));
        spannableString.setSpan(priceColorSpan, priceStart, priceEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(AutoSizeUtils.mm2px(this, 54));
        spannableString.setSpan(priceSizeSpan, priceStart, priceEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrompt.setText(spannableString);
    }

    /**
     * The cancel button is labelled leave and exits the payment flow; the confirm button only
     * closes the dialog, so waiting goes on.
     */
    private void showLeaveConfirm() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle(getString(R.string.are_you_sure_want_to_leave));
        commonDialog.setContent(getString(R.string.paid_wait_time_tip));
        commonDialog.setCancelText(getString(R.string.leave));
        commonDialog.setConfirmText(getString(R.string.reconsider));
        commonDialog.setCancelListener(()->{
            commonDialog.dismiss();
            exitPaymentFlow();
        });
        commonDialog.setConfirmListener(()->{
            commonDialog.dismiss();
        });
        commonDialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_payment;
    }

    @Override
    public PaymentPresenter createPresenter() {
        return new PaymentPresenter();
    }

    @Override
    public void showPaymentMethods(List<String> paymentMethods) {

    }

    @Override
    public void showPaymentUrl(String paymentUrl) {
        // The value is read as a numeric status by handlePaymentResult, the same handling that
        // showPaymentError gets.
        handlePaymentResult(paymentUrl);
    }

    @Override
    public void showPaymentResult(PaymentResult result) {

    }

    @Override
    public void showTinggResult(TinggPaymentResult result) {

    }

    @Override
    public void showTinggStatus(TinggPaymentResult result) {

    }

    @Override
    public void showBrijResult(BrijPaymentResult result) {

    }

    @Override
    public void showSubPayments(List<SubPayment> paymentResult, int total) {

    }

    @Override
    public void onPaymentDone() {

    }

    @Override
    public void onPaymentSuccess() {

    }

    @Override
    public void onPaymentFailed() {
        // Closes only this screen and leaves the payment list pages open.
        finish();
    }

    @Override
    public void onPaymentCancel() {
        finish();
    }

    /**
     * Single entry for results from both showPaymentUrl and showPaymentError(String). Status 1 is
     * success, a recharge with status 0 fails at once, and any other value keeps polling. A null
     * result only clears doing.
     */
    private void handlePaymentResult(String paymentUrl) {
        doing = false;
        if(paymentUrl==null){
            return;
        }
        // For example, "1" means success, while "2" on a recharge later gives the failure dialog a
        // timeout title.
        int status = DecimalUtils.toInt(paymentUrl);
        if (status == 1) {
            // Cancelling here keeps the countdown's finish listener from calling completed() after
            // the flow has left.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            llCountDown.setVisibility(View.GONE);
            canGoBack = true;
            // Keeps any reply that arrives later from scheduling another poll.
            runable = false;
            if (isRecharge) {
                AppRouter.openBillList();
            } else {
                AppRouter.openPaymentResult(1, 0,orderIdList);
            }
            // Leaves only after the next screen has been opened, and closes the payment list pages
            // with it.
            exitPaymentFlow();
        } else {
            // A recharge reply of 0 goes straight to the failure dialog. A 0 for an order payment,
            // or a 2 for either kind, keeps polling while runable holds.
            if (isRecharge && status == 0) {
                showFailureDialog(status);
            } else {
                pollPaymentStatus(status);
            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        // The title back button goes through the same back() check as the system back key.
        setTitleText(getString(R.string.payment));
        getTitleContainer().findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        String url = logoUrl;
        GlideUtils.loadImage(this,url, ivLogo);
        GlideUtils.loadImage(this,url, ivPayment);
        updatePromptText();

        // The handler is only created here, so polling cannot be scheduled before the content is
        // inflated.
        handler = new ActivityHandler(this);
    }

    /**
     * 取消
     */
    @OnClick(R2.id.tv_cancel)
    public void cancel() {
        showCancelConfirm();
    }

    /**
     * Choosing leave sends the transaction id to loadTinggPayment for a recharge or to
     * checkPayment otherwise. These are the same requests change() sends without asking. Continue
     * pay only closes the dialog.
     */
    private void showCancelConfirm() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent(getString(R.string.are_you_sure_you_want_to_cancel_the_payment));
        commonDialog.setCancelText(getString(R.string.leave));
        commonDialog.setConfirmText(getString(R.string.continue_pay));
        commonDialog.setCancelListener(new CommonDialog.CancelListener() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();

                if(isRecharge){
                    presenter.loadTinggPayment(paymentResult.getTransactionId());
                }else{
                    presenter.checkPayment(paymentResult.getTransactionId());
                }
            }
        });
        commonDialog.setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * 更换支付方式
     */
    @OnClick(R2.id.btn_change)
    public void change() {
        if(isRecharge){
            presenter.loadTinggPayment(paymentResult.getTransactionId());
        }else{
            presenter.checkPayment(paymentResult.getTransactionId());
        }
    }

    /**
     * Marks a request as outstanding and asks for the current status: sub-payments for a recharge,
     * the payment otherwise. Called from the button, the poll handler and the countdown.
     */
    @OnClick(R2.id.btn_completed)
    public void completed(){
        doing = true;
        if (isRecharge) {
            presenter.loadSubPayments(paymentResult.getTransactionId());
        } else {
            presenter.loadPayment(paymentResult.getTransactionId());
        }
    }

    /**
     * The first call starts the countdown. Each call then schedules the next completed() after
     * 2000 ms while runable holds, so the 120000 ms countdown leaves room for at most 60 scheduled
     * polls.
     */
    private void pollPaymentStatus(int status) {
        if (pop) {
            startCountDown();
            pop = false;
        }
        if (runable) {
            handler.sendEmptyMessageDelayed(POLL_WHAT, 2000);
        } else {
            showFailureDialog(status);
        }
    }

    private CountdownTextTimer countDownTimer;
    /**
     * Hides the title back button and blocks back presses for two minutes. It also sends a status
     * request at once, in addition to the poll that pollPaymentStatus schedules.
     */
    private void startCountDown() {
        getTitleContainer().findViewById(R.id.iv_back).setVisibility(View.GONE);
        completed();
        canGoBack = false;
        llCountDown.setVisibility(View.VISIBLE);
        // 2min
        final long countDownMills = 120 * 1000;
        countDownTimer = new CountdownTextTimer(tvCountDown, null, countDownMills);
        // When time runs out, back is restored, polling stops and one last completed() asks for a
        // final status. Any non-null reply other than 1 then ends in the failure dialog.
        countDownTimer.setOnFinishListener(() -> {
            llCountDown.setVisibility(View.GONE);
            getTitleContainer().findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
            canGoBack = true;
            runable = false;
            completed();
        });
        countDownTimer.start();
    }

    /**
     * Holds the activity weakly so a pending delayed poll does not keep a destroyed screen in
     * memory; a message that arrives after the activity is collected is dropped.
     */
    private static class ActivityHandler extends Handler {

        public WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case POLL_WHAT:
                    WaitPaymentActivity activity = (WaitPaymentActivity) activityRef.get();
                    if (activity != null) {
                        activity.completed();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops scheduling, drops pending poll messages and cancels the countdown, so no
        // completed() call runs after destruction.
        runable = false;
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The dialog is built only on the first call, with a timeout title for a recharge status of 2;
     * later calls only reshow it when hidden. Back and outside touches cannot dismiss it, so its
     * button is the only way out. That button opens the bill list or a failed result page and
     * leaves the payment flow.
     */
    private void showFailureDialog(int status) {
        if (dialog == null) {
            String title = getString(R.string.payment_failed);
            if(isRecharge && status == 2){
                title = getString(R.string.payment_time_out);
            }
            dialog = showCommonDialog(title, getString(isRecharge ?R.string.payment_failed_tip: R.string.order_payment_failed_tips), new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    if(isRecharge){
                        AppRouter.openBillList();
                    }else{
                        AppRouter.openPaymentResult(1, 1);
                    }
                    exitPaymentFlow();
                }
            }, true, getString(R.string.ok));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private ActivityHandler handler;

    @Override
    public void showPaymentError(String result) {
        handlePaymentResult(result);
    }

    @Override
    public void onSuccessWithoutData() {

    }

    @Override
    public void showRequestLoading() {
        // Skipped while doing is set, so requests triggered by polling run without a loading
        // dialog.
        if(!doing){
            showLoadingDialog();
        }

    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showNetworkError() {
        dismissLoadingDialog();
    }
}
