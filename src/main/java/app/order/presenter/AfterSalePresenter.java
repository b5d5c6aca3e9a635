/*
 * Turns after-sale screen actions into OrderApi requests and hands each parsed result back to an
 * AfterSaleContract.View. Every public method follows one pattern: it gets the OrderApi through
 * getApi, passes the call to subscribe together with a ResponseObserver built around the current
 * view, and in onSuccess forwards the data to a single view method. Each callback checks
 * isViewAttached before it touches the view, so a response that comes back after the view is gone
 * makes no view call. The presenter declares no fields of its own, so its requests do not depend
 * on each other or on the order they are made in.
 */
package app.order.presenter;

import app.order.contract.AfterSaleContract;
import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_order.api.OrderApi;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;
import com.lanvozo.module_order.entity.ProofDetails;
import com.lanvozo.module_order.entity.SubmitAfterSale;

import java.util.Map;

import okhttp3.RequestBody;

public class AfterSalePresenter extends BasePresenter<AfterSaleContract.View>
        implements AfterSaleContract.Presenter {

    @Override
    public void loadReturnDetail(String id) {
        // The id is sent to getReturnDetail and the ReturnDetails result goes to showReturnStatus,
        // while loadReturnDetailForUpdate sends a similar result to showReturnDetails instead.
        subscribe(getApi(OrderApi.class).getReturnDetail(id),
                new ResponseObserver<ReturnDetails>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<ReturnDetails> response, ReturnDetails data) {
                        if (isViewAttached()) getView().showReturnStatus(data);
                    }
                });
    }

    @Override
    public void writeRefundOrder(RequestBody body) {
        // writeRefund gets the request body exactly as the caller built it; the Boolean in the
        // response is not read, so any successful response leads to onSubmitSuccess.
        subscribe(getApi(OrderApi.class).writeRefund(body),
                new ResponseObserver<Boolean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                        if (isViewAttached()) getView().onSubmitSuccess();
                    }
                });
    }

    @Override
    public void loadAfterSalesPage(Map<String, String> params) {
        // The query map goes to getAfterSalesPage and the whole Order page is passed to showOrder
        // as received, with no check on its records as loadOrderPage in the order detail presenter
        // does.
        subscribe(getApi(OrderApi.class).getAfterSalesPage(params),
                new ResponseObserver<Order>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Order> response, Order data) {
                        if (isViewAttached()) getView().showOrder(data);
                    }
                });
    }

    @Override
    public void revokeApply(String id) {
        // Calls revokeApply with the id. The Boolean is never read, so any successful response
        // triggers onApplyRevoked.
        subscribe(getApi(OrderApi.class).revokeApply(id),
                new ResponseObserver<Boolean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                        if (isViewAttached()) getView().onApplyRevoked();
                    }
                });
    }

    @Override
    public void updateLogistics(RequestBody body) {
        // The body is posted to updateLogistics, and success calls onLogisticsUpdated without
        // reading the returned Boolean.
        subscribe(getApi(OrderApi.class).updateLogistics(body),
                new ResponseObserver<Boolean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                        if (isViewAttached()) getView().onLogisticsUpdated();
                    }
                });
    }

    @Override
    public void loadProofDetails(String id) {
        // getProofDetails is looked up by id and its ProofDetails result goes straight to
        // showProofDetails.
        subscribe(getApi(OrderApi.class).getProofDetails(id),
                new ResponseObserver<ProofDetails>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<ProofDetails> response, ProofDetails data) {
                        if (isViewAttached()) getView().showProofDetails(data);
                    }
                });
    }

    @Override
    public void loadAfterSaleList(Map<String, String> params) {
        // The params map is passed to getReturnAfterSales, and the single ProcessAfterSaleOrder it
        // returns goes to showProcessOrder.
        subscribe(getApi(OrderApi.class).getReturnAfterSales(params),
                new ResponseObserver<ProcessAfterSaleOrder>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<ProcessAfterSaleOrder> response, ProcessAfterSaleOrder data) {
                        if (isViewAttached()) getView().showProcessOrder(data);
                    }
                });
    }

    @Override
    public void updateAfterSale(RequestBody body) {
        // updateAfterSale returns a SubmitAfterSale, which is handed to showSubmitResult as is,
        // unlike the Boolean-returning calls in this class whose result is dropped.
        subscribe(getApi(OrderApi.class).updateAfterSale(body),
                new ResponseObserver<SubmitAfterSale>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<SubmitAfterSale> response, SubmitAfterSale data) {
                        if (isViewAttached()) getView().showSubmitResult(data);
                    }
                });
    }

    @Override
    public void applyIntervene(Map<String, String> params) {
        // Sends applyIntervene with the params. A successful response calls onInterveneApplied
        // whatever the Boolean holds.
        subscribe(getApi(OrderApi.class).applyIntervene(params),
                new ResponseObserver<Boolean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                        if (isViewAttached()) getView().onInterveneApplied();
                    }
                });
    }

    @Override
    public void loadReturnDetailForUpdate(String orderItemId) {
        // updateReturnDetail is keyed by orderItemId and returns ReturnDetails, which the view shows with
        // showReturnDetails.
        subscribe(getApi(OrderApi.class).updateReturnDetail(orderItemId),
                new ResponseObserver<ReturnDetails>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<ReturnDetails> response, ReturnDetails data) {
                        if (isViewAttached()) getView().showReturnDetails(data);
                    }
                });
    }

    @Override
    public void addProof(Map<String, String> params) {
        // The params map is sent to addProof, and success calls onProofAdded whatever the Boolean
        // holds.
        subscribe(getApi(OrderApi.class).addProof(params),
                new ResponseObserver<Boolean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                        if (isViewAttached()) getView().onProofAdded();
                    }
                });
    }

    @Override
    public void cancelWorkApply(String id) {
        // Calls cancelWorkApply with the id. Success is reported through onWorkApplyCancelled.
        subscribe(getApi(OrderApi.class).cancelWorkApply(id),
                new ResponseObserver<Boolean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                        if (isViewAttached()) getView().onWorkApplyCancelled();
                    }
                });
    }

    @Override
    public void removeOrder(String id) {
        // Calls removeOrder with the id. Success is reported through onAfterSaleRemoved.
        subscribe(getApi(OrderApi.class).removeOrder(id),
                new ResponseObserver<Boolean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                        if (isViewAttached()) getView().onAfterSaleRemoved();
                    }
                });
    }
}
