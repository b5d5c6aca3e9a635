/*
 * Defines the payment presenter and view: the presenter loads, creates, submits, queries and
 * cancels payments, including sub-payments and separate Brij and Tingg flows. The view receives a
 * payment URL, error text, result entities, and no-argument success, failure, done and cancel
 * callbacks.
 */
package app.order.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_common.entity.BrijPaymentResult;
import com.lanvozo.module_common.entity.PaymentResult;
import com.lanvozo.module_common.entity.SubPayment;
import com.lanvozo.module_common.entity.TinggPaymentResult;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 支付
 */
public interface PaymentContract {

    interface View extends MvpContract.MvpView {
        /**
         * payType is a bare int, and its values are not defined in this contract.
         */
        void showSubPayments(List<SubPayment> data, int payType);

        void showPaymentUrl(String url);

        void showPaymentError(String error);

        void showPaymentResult(PaymentResult data);

        void showBrijResult(BrijPaymentResult data);

        /**
         * showTinggResult and showTinggStatus take the same TinggPaymentResult type, so a view can
         * tell them apart only by which method is called.
         */
        void showTinggResult(TinggPaymentResult data);

        void showTinggStatus(TinggPaymentResult data);

        void onPaymentSuccess();

        void onPaymentFailed();

        void onPaymentDone();

        void onPaymentCancel();

        void showPaymentMethods(List<String> data);
    }

    /**
     * Presenter is typed on View through MvpContract.MvpPresenter. Request bodies are built by
     * the caller.
     */
    interface Presenter extends MvpContract.MvpPresenter<View> {
        void loadSubPayments(String orderNo);

        void loadPayment(String paymentNo);

        void submitSubPayment(RequestBody requestBody);

        void createPayment(RequestBody requestBody);

        void cancelPayment();

        void queryPayment(String orderNo);

        /**
         * times is a plain int. The contract sets no range for it and does not say what happens at
         * zero.
         */
        void queryPaymentWithRetry(String orderNo, int times);

        /**
         * type is also a bare int, with no values fixed here.
         */
        void loadPaymentStatus(String orderNo, int type);

        void submitBrijPayment(RequestBody requestBody);

        void loadTinggPayment(String orderNo);

        void submitTinggPayment(RequestBody requestBody);

        void checkPayment(String orderNo);

    }
}
