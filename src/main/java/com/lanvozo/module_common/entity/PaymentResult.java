/*
 * Carries the outcome of a payment as a plain holder: top-level response fields (code, message,
 * status, reference and transaction identifiers, balance) plus up to three nested detail objects,
 * two of the shared PayInfoBean shape and one TinggPayInfo. Nothing is computed or checked here;
 * each getter returns the stored value, which is null until its setter runs, and number-like
 * values such as amount and balance stay strings.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so Java serialization writes each non-null field of an instance,
 * including the nested objects it references.
 */
public class PaymentResult implements Serializable {

    /**
     * Kept as text, unlike PayInfoBean.amount which is a Double, so convert it explicitly before
     * doing arithmetic or comparing it with that value.
     */
    private String amount;
    private String balance;
    private String mobileNumber;
    private String name;
    private String networkTransactionId;
    /**
     * payInfo and brijPayInfo share the PayInfoBean type but are separate fields; setting one
     * leaves the other unchanged and null if it was never set.
     */
    private PayInfoBean payInfo;
    private PayInfoBean brijPayInfo;
    /**
     * Holds its identifiers one level deeper, under results, so a read goes through
     * getTinggPayInfo().getResults() and each step can be null.
     */
    private TinggPayInfo tinggPayInfo;
    private String refNo;
    private String responseCode;
    private String responseMessage;
    private String status;
    private String timestamp;
    private String uniwalletTransactionId;
    /**
     * setOrderIds stores the given list reference and getOrderIds returns that same reference, so
     * a change made through either is visible through both.
     */
    private List<String> orderIds;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAmount() {
        return amount;
    }

    public PayInfoBean getBrijPayInfo() {
        return brijPayInfo;
    }

    public void setBrijPayInfo(PayInfoBean brijPayInfo) {
        this.brijPayInfo = brijPayInfo;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public String getNetworkTransactionId() {
        return networkTransactionId;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public TinggPayInfo getTinggPayInfo() {
        return tinggPayInfo;
    }

    public String getUniwalletTransactionId() {
        return uniwalletTransactionId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetworkTransactionId(String networkTransactionId) {
        this.networkTransactionId = networkTransactionId;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTinggPayInfo(TinggPayInfo tinggPayInfo) {
        this.tinggPayInfo = tinggPayInfo;
    }

    public void setUniwalletTransactionId(String uniwalletTransactionId) {
        this.uniwalletTransactionId = uniwalletTransactionId;
    }

    public List<String> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<String> orderIds) {
        this.orderIds = orderIds;
    }

    /**
     * Used for both payInfo and brijPayInfo. Its amount is a boxed Double, so it can be null, and
     * unboxing it to a double without a null check throws NullPointerException.
     */
    public static class PayInfoBean implements Serializable {

        private Double amount;
        private String merchantTransactionID;
        private String payLoadUrl;
        private String paymentMethodId;
        private String transactionId;

        public Double getAmount() {
            return amount;
        }

        public String getMerchantTransactionID() {
            return merchantTransactionID;
        }

        public String getPayLoadUrl() {
            return payLoadUrl;
        }

        public String getPaymentMethodId() {
            return paymentMethodId;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setMerchantTransactionID(String merchantTransactionID) {
            this.merchantTransactionID = merchantTransactionID;
        }

        public void setPayLoadUrl(String payLoadUrl) {
            this.payLoadUrl = payLoadUrl;
        }

        public void setPaymentMethodId(String paymentMethodId) {
            this.paymentMethodId = paymentMethodId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }
    }

    /**
     * Wraps a single ResultsBean and adds no fields of its own, so all of its data lives in
     * results.
     */
    public static class TinggPayInfo implements Serializable {

        private ResultsBean results;

        public ResultsBean getResults() {
            return results;
        }

        public void setResults(ResultsBean results) {
            this.results = results;
        }

        public static class ResultsBean {

            /**
             * A primitive long, so it reads 0 when never set instead of null, and an unset value
             * cannot be told apart from a real value of zero.
             */
            private long checkoutRequestID;
            private String merchantTransactionID;

            public long getCheckoutRequestID() {
                return checkoutRequestID;
            }

            public String getMerchantTransactionID() {
                return merchantTransactionID;
            }

            public void setCheckoutRequestID(long checkoutRequestID) {
                this.checkoutRequestID = checkoutRequestID;
            }

            public void setMerchantTransactionID(String merchantTransactionID) {
                this.merchantTransactionID = merchantTransactionID;
            }
        }
    }
}
