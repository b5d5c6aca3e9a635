/*
 * Defines the bill screens' presenter and view. Three load requests return a Bill, a RechargeCard
 * or a BillDetails, each with its own show method. submitRecharge takes a body built by the
 * caller, and showMessage carries plain text to the view.
 */
package user.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_user.entity.Bill;
import com.lanvozo.module_user.entity.BillDetails;
import com.lanvozo.module_user.entity.RechargeCard;

import java.util.Map;

import okhttp3.RequestBody;

public interface BillContract {
    interface Presenter extends MvpContract.MvpPresenter<View> {
        void loadBills(Map<String, String> params);

        void loadRechargeCard();

        /**
         * Uses a single id to select the bill, unlike loadBills, which takes a map of filters.
         */
        void loadBillDetails(String id);

        void submitRecharge(RequestBody requstBody);
    }

    interface View extends MvpContract.MvpView {

        void showBill(Bill t);

        void showRechargeCard(RechargeCard t);

        void showBillDetails(BillDetails t);

        /**
         * The only callback that carries plain text rather than an entity.
         */
        void showMessage(String t);
    }
}
