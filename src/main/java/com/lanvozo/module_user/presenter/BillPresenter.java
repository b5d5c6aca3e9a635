/*
 * Runs the wallet requests against UserApi and passes each result to the BillContract.View: the
 * recharge card data, one page of bills, or one bill's details. Each success callback checks
 * isViewAttached() first, so late answers after the view has gone are dropped. Only the bill list
 * also holds back a null body; the card and details values are passed on as they arrive.
 */
package com.lanvozo.module_user.presenter;

import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_user.api.UserApi;
import com.lanvozo.module_user.entity.Bill;
import com.lanvozo.module_user.entity.BillDetails;
import com.lanvozo.module_user.entity.RechargeCard;

import java.util.Map;

import user.contract.BillContract;

/**
 * Wallet: balance with the recharge cards, the paged bill list and one bill's details.
 */
public class BillPresenter extends BasePresenter<BillContract.View> {

    /**
     * The view receives the card object as it arrived, with no null check.
     */
    public void getRechargeCard() {
        subscribe(getApi(UserApi.class).getRechargeCards(), new ResponseObserver<RechargeCard>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<RechargeCard> response, RechargeCard card) {
                if (isViewAttached()) {
                    getView().showRechargeCard(card);
                }
            }
        });
    }

    /**
     * params: pageNum, pageSize, type and an optional title keyword.
     */
    public void getBillList(Map<String, String> params) {
        // The map goes to UserApi as given, so the caller controls paging and filtering.
        subscribe(getApi(UserApi.class).getBills(params), new ResponseObserver<Bill>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Bill> response, Bill bill) {
                if (isViewAttached() && bill != null) {
                    getView().showBill(bill);
                }
            }
        });
    }

    /**
     * The details come back as BillDetails, whose amount is a string, not the BigDecimal of the
     * list entry.
     */
    public void getBillDetails(String id) {
        subscribe(getApi(UserApi.class).getBillDetails(id), new ResponseObserver<BillDetails>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<BillDetails> response, BillDetails details) {
                if (isViewAttached()) {
                    getView().showBillDetails(details);
                }
            }
        });
    }
}
