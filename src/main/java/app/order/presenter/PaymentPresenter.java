/*
 * Runs the payment flow for an order against OrderApi: it fetches a payment URL, lists sub payment
 * methods, creates and charges payments, and cancels them. Each method subscribes one request with
 * a ResponseObserver tied to the PaymentContract.View and reports success through one view call
 * after an isViewAttached check. loadPaymentStatus converts Tingg payment options into SubPayment
 * objects, so it and queryPaymentWithRetry both feed showSubPayments with the same type, and each
 * passes the caller's payModel through unchanged. createPayment is the only method that overrides
 * onError, so only its view hears onPaymentDone after a failure.
 */
package app.order.presenter;

import app.order.contract.PaymentContract;
import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.BrijPaymentResult;
import com.lanvozo.module_common.entity.PaymentResult;
import com.lanvozo.module_common.entity.SubPayment;
import com.lanvozo.module_common.entity.TinggPaymentResult;
import com.lanvozo.module_order.api.OrderApi;
import com.lanvozo.module_order.entity.TinggSubPaymentResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class PaymentPresenter extends BasePresenter<PaymentContract.View>
        implements PaymentContract.Presenter {


    @Override
    public void loadPayment(String mchId) {
        // checkPayStatus is called with mchId, and its String result is handed to showPaymentUrl.
        subscribe(getApi(OrderApi.class).checkPayStatus(mchId),
                new ResponseObserver<String>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<String> response, String data) {
                        if (isViewAttached()) getView().showPaymentUrl(data);
                    }
                });
    }

    @Override
    public void loadPaymentStatus(String token, int payModel) {
        // payModel is not sent with the request; the observer captures it and hands it back with
        // the list, so the view receives it alongside the options.
        subscribe(getApi(OrderApi.class).getTinggServiceOptions(token),
                new ResponseObserver<TinggSubPaymentResult>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<TinggSubPaymentResult> response, TinggSubPaymentResult data) {
                        if (isViewAttached()) {
                            // Map the Tingg payment options to sub payments
                            List<SubPayment> list = new ArrayList<>();
                            // A null options list still leads to a call to showSubPayments, with
                            // an empty list.
                            if (data.getPaymentOptions() != null) {
                                for (TinggSubPaymentResult.TinggSubPayment option : data.getPaymentOptions()) {
                                    SubPayment payment = new SubPayment();
                                    // String.valueOf turns the payer mode id into the text id, the
                                    // option code is stored as the description, and the client
                                    // logo becomes the icon URL.
                                    payment.setId(String.valueOf(option.getPayerModeID()));
                                    payment.setName(option.getPayerClientName());
                                    payment.setDescription(option.getPaymentOptionCode());
                                    payment.setIconUrl(option.getClientLogo());
                                    payment.setMinChargeAmount(option.getMinChargeAmount());
                                    payment.setMaxChargeAmount(option.getMaxChargeAmount());
                                    payment.setCountryCode(option.getCountryCode());
                                    payment.setCurrencyCode(option.getCurrencyCode());
                                    // Options are added in the order the response lists them, so
                                    // the view shows them in that order.
                                    list.add(payment);
                                }
                            }
                            getView().showSubPayments(list, payModel);
                        }
                    }
                });
    }

    @Override
    public void createPayment(RequestBody body) {
        subscribe(getApi(OrderApi.class).payOrder(body),
                new ResponseObserver<PaymentResult>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<PaymentResult> response, PaymentResult data) {
                        if (isViewAttached()) getView().showPaymentResult(data);
                    }

                    @Override
                    public void onError(final Throwable d) {
                        // The base error handling runs first. After it, onPaymentDone is called
                        // on failure too. On success only showPaymentResult runs.
                        super.onError(d);
                        if (isViewAttached()) getView().onPaymentDone();
                    }
                });
    }

    @Override
    public void queryPayment(String token) {
        // sendMoMoOtp receives the token; its String result is not read, and any successful
        // response calls onPaymentSuccess.
        subscribe(getApi(OrderApi.class).sendMoMoOtp(token),
                new ResponseObserver<String>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<String> response, String data) {
                        if (isViewAttached()) getView().onPaymentSuccess();
                    }
                });
    }

    @Override
    public void queryPaymentWithRetry(String token, int payModel) {
        // getSubPaymentMethods already returns SubPayment objects, so unlike loadPaymentStatus no
        // mapping is done, and the list goes straight to showSubPayments even when it is null.
        subscribe(getApi(OrderApi.class).getSubPaymentMethods(token),
                new ResponseObserver<List<SubPayment>>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<List<SubPayment>> response, List<SubPayment> data) {
                        if (isViewAttached()) getView().showSubPayments(data, payModel);
                    }
                });
    }

    @Override
    public void submitBrijPayment(RequestBody body) {
        // payBrij takes the body exactly as the caller built it, and its BrijPaymentResult goes to
        // showBrijResult.
        subscribe(getApi(OrderApi.class).payBrij(body),
                new ResponseObserver<BrijPaymentResult>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<BrijPaymentResult> response, BrijPaymentResult data) {
                        if (isViewAttached()) getView().showBrijResult(data);
                    }
                });
    }

    @Override
    public void loadTinggPayment(String paymentId) {
        // The paymentId goes to cancelRecharge, and a successful response calls onPaymentFailed,
        // ignoring the Boolean.
        subscribe(getApi(OrderApi.class).cancelRecharge(paymentId),
                new ResponseObserver<Boolean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                        if (isViewAttached()) getView().onPaymentFailed();
                    }
                });
    }

    @Override
    public void submitTinggPayment(RequestBody body) {
        // chargeTingg and initiateTingg both return a TinggPaymentResult; this method reports it
        // through showTinggResult, while submitSubPayment uses showTinggStatus.
        subscribe(getApi(OrderApi.class).chargeTingg(body),
                new ResponseObserver<TinggPaymentResult>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<TinggPaymentResult> response, TinggPaymentResult data) {
                        if (isViewAttached()) getView().showTinggResult(data);
                    }
                });
    }

    @Override
    public void cancelPayment() {
        // No arguments are sent, and the list of strings from getAvailableNetworks is shown
        // through showPaymentMethods.
        subscribe(getApi(OrderApi.class).getAvailableNetworks(),
                new ResponseObserver<List<String>>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<List<String>> response, List<String> data) {
                        if (isViewAttached()) getView().showPaymentMethods(data);
                    }
                });
    }

    @Override
    public void submitSubPayment(RequestBody body) {
        subscribe(getApi(OrderApi.class).initiateTingg(body),
                new ResponseObserver<TinggPaymentResult>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<TinggPaymentResult> response, TinggPaymentResult data) {
                        if (isViewAttached()) getView().showTinggStatus(data);
                    }
                });
    }

    @Override
    public void loadSubPayments(String token) {
        // isPaymentSuccess is called with the token, and its String result is passed to
        // showPaymentError.
        subscribe(getApi(OrderApi.class).isPaymentSuccess(token),
                new ResponseObserver<String>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<String> response, String data) {
                        if (isViewAttached()) getView().showPaymentError(data);
                    }
                });
    }

    @Override
    public void checkPayment(String orderNo) {
        // The order number goes to cancelPayment, and success calls onPaymentCancel without
        // reading the Boolean.
        subscribe(getApi(OrderApi.class).cancelPayment(orderNo),
                new ResponseObserver<Boolean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                        if (isViewAttached()) getView().onPaymentCancel();
                    }
                });
    }
}
