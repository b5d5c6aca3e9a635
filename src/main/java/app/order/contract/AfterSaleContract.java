package app.order.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;
import com.lanvozo.module_order.entity.ProofDetails;
import com.lanvozo.module_order.entity.SubmitAfterSale;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Presenter is typed on View through MvpContract.MvpPresenter. Results of its load and submit
 * calls come back through View's callbacks.
 */
public interface AfterSaleContract {
    interface Presenter extends MvpContract.MvpPresenter<View> {
        /**
         * A page of orders open to after-sale.
         */
        void loadAfterSalesPage(Map<String, String> map);

        /**
         * 售后列表
         */
        void loadAfterSaleList(Map<String, String> map);

        /**
         * Adds proof to a work order.
         */
        void addProof(Map<String, String> map);

        void applyIntervene(Map<String, String> map);

        /**
         * Order and after-sale identifiers are passed as plain strings, and request bodies are
         * built by the caller.
         */
        void loadProofDetails(String workId);

        void writeRefundOrder(RequestBody requestBody);

        void loadReturnDetail(String afterSaleId);

        void cancelWorkApply(String workId);

        void revokeApply(String afterSaleId);

        void updateLogistics(RequestBody requestBody);

        void updateAfterSale(RequestBody requestBody);

        void loadReturnDetailForUpdate(String orderItemId);

        void removeOrder(String afterSaleId);
    }

    /**
     * Success callbacks carry no data, so the view must reload anything it shows after an action.
     */
    interface View extends MvpContract.MvpView {
        void showReturnDetails(ReturnDetails data);

        void showReturnStatus(ReturnDetails data);

        void showProcessOrder(ProcessAfterSaleOrder data);

        void showOrder(Order data);

        void showSubmitResult(SubmitAfterSale data);

        void showProofDetails(ProofDetails data);

        default void showEmpty3() {
        }

        default void showError2() {
        }

        void onSubmitSuccess();

        void onApplyRevoked();

        void onInterveneApplied();

        void onAfterSaleRemoved();

        void onWorkApplyCancelled();

        /** The return shipment was changed. */
        default void onLogisticsUpdated() {
        }

        /** Proof was added to a work order. */
        default void onProofAdded() {
        }
    }


}
