/*
 * Models a payment response made of a free-text message, a results block and a status block, with
 * each nested type following the sample in its class comment. A caller reads getStatus() for the
 * code and description and getResults() for the charge details. Either may be null if never set,
 * so both need a check before chained calls. Only the charge amount getter substitutes a default;
 * every other accessor returns the stored value as is.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class TinggPaymentResult implements Serializable {

    /**
     * message : string
     * results : {"chargeAmount":0,"chargeMsisdn":"string","chargeRequestDate":"string","chargeRequestID":0,"checkoutRequestID":0,"languageCode":"string","merchantTransactionID":"string","paymentInstructions":"string","paymentRedirectUrl":"string"}
     * status : {"statusCode":0,"statusDescription":"string"}
     */

    private String message;
    /**
     * Null until setResults is called; nothing here builds a default PayResult.
     */
    private PayResult results;
    private Status status;
    /**
     * Nested block holding the ids, amount, date, instructions and redirect target for one charge.
     */
    public static class PayResult {
        /**
         * chargeAmount : 0
         * chargeMsisdn : string
         * chargeRequestDate : string
         * chargeRequestID : 0
         * checkoutRequestID : 0
         * languageCode : string
         * merchantTransactionID : string
         * paymentInstructions : string
         * paymentRedirectUrl : string
         */

        private BigDecimal chargeAmount;
        private String chargeMsisdn;
        /**
         * The date is stored as text with no parsing, so its format is whatever the setter was
         * given.
         */
        private String chargeRequestDate;
        /**
         * Both id fields are primitive longs defaulting to 0, so an absent id reads as 0.
         */
        private long chargeRequestID;
        private long checkoutRequestID;
        private String languageCode;
        private String merchantTransactionID;
        private String paymentInstructions;
        private String paymentRedirectUrl;

        /**
         * Returns BigDecimal.ZERO instead of null so callers can add or compare without a null
         * check. As a result, a missing amount and a real zero look the same: an unset field and
         * an amount of 0 both yield ZERO. The stored field itself stays null.
         */
        public BigDecimal getChargeAmount() {
            return chargeAmount == null ? BigDecimal.ZERO : chargeAmount;
        }

        public String getChargeMsisdn() {
            return chargeMsisdn;
        }

        public String getChargeRequestDate() {
            return chargeRequestDate;
        }

        public long getChargeRequestID() {
            return chargeRequestID;
        }

        public long getCheckoutRequestID() {
            return checkoutRequestID;
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public String getMerchantTransactionID() {
            return merchantTransactionID;
        }

        public String getPaymentInstructions() {
            return paymentInstructions;
        }

        public String getPaymentRedirectUrl() {
            return paymentRedirectUrl;
        }

        /**
         * Null may be stored here; the getter above hides it.
         */
        public void setChargeAmount(BigDecimal chargeAmount) {
            this.chargeAmount = chargeAmount;
        }

        public void setChargeMsisdn(String chargeMsisdn) {
            this.chargeMsisdn = chargeMsisdn;
        }

        public void setChargeRequestDate(String chargeRequestDate) {
            this.chargeRequestDate = chargeRequestDate;
        }

        public void setChargeRequestID(long chargeRequestID) {
            this.chargeRequestID = chargeRequestID;
        }

        public void setCheckoutRequestID(long checkoutRequestID) {
            this.checkoutRequestID = checkoutRequestID;
        }

        public void setLanguageCode(String languageCode) {
            this.languageCode = languageCode;
        }

        public void setMerchantTransactionID(String merchantTransactionID) {
            this.merchantTransactionID = merchantTransactionID;
        }

        public void setPaymentInstructions(String paymentInstructions) {
            this.paymentInstructions = paymentInstructions;
        }

        public void setPaymentRedirectUrl(String paymentRedirectUrl) {
            this.paymentRedirectUrl = paymentRedirectUrl;
        }
    }

    /**
     * Status block; statusCode is a primitive int defaulting to 0, so an unset code reads as 0.
     */
    public static class Status {
        /**
         * statusCode : 0
         * statusDescription : string
         */

        private int statusCode;
        private String statusDescription;

        public int getStatusCode() {
            return statusCode;
        }

        public String getStatusDescription() {
            return statusDescription;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusDescription(String statusDescription) {
            this.statusDescription = statusDescription;
        }
    }

    public String getMessage() {
        return message;
    }

    public PayResult getResults() {
        return results;
    }

    public Status getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResults(PayResult results) {
        this.results = results;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
