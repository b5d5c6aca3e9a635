/*
 * Holds a payment-options answer: a message and a list of TinggSubPayment entries, each describing
 * one way to pay with its codes, names, logo, instructions, country, currency, language and charge
 * range. Both classes are plain mutable beans with no logic, so any limits or lookups are left to
 * the code that reads them.
 */
package com.lanvozo.module_order.entity;

import java.math.BigDecimal;
import java.util.List;

public class TinggSubPaymentResult {
    private String message;
    /**
     * Null until setPaymentOptions runs; the getter hands back this same list, not a copy.
     */
    private List<TinggSubPayment> paymentOptions;

    public String getMessage() {
        return message;
    }

    public List<TinggSubPayment> getPaymentOptions() {
        return paymentOptions;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaymentOptions(List<TinggSubPayment> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    /**
     * Static nested, so an instance needs no enclosing TinggSubPaymentResult and can be built on
     * its own.
     */
    public static class TinggSubPayment {
        private String clientLogo;
        private String countryCode;
        private String currencyCode;
        private String languageCode;
        /**
         * The charge limits are BigDecimal; compare amounts with compareTo, because
         * BigDecimal.equals also compares scale, so 10.0 and 10.00 differ under equals. Both stay
         * null until set, and nothing here checks that minChargeAmount is at most maxChargeAmount.
         */
        private BigDecimal maxChargeAmount;
        private BigDecimal minChargeAmount;
        private String payerClientCode;
        private String payerClientName;
        /**
         * The two ID fields are primitive ints, so an unset ID reads as 0 rather than null.
         */
        private int payerModeID;
        private String paymentInstructions;
        private String paymentMode;
        private int paymentModeID;
        /**
         * The option, client and mode codes are free Strings; nothing ties them to the numeric IDs
         * above.
         */
        private String paymentOptionCode;

        public String getClientLogo() {
            return clientLogo;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public BigDecimal getMaxChargeAmount() {
            return maxChargeAmount;
        }

        public BigDecimal getMinChargeAmount() {
            return minChargeAmount;
        }

        public String getPayerClientCode() {
            return payerClientCode;
        }

        public String getPayerClientName() {
            return payerClientName;
        }

        public int getPayerModeID() {
            return payerModeID;
        }

        public String getPaymentInstructions() {
            return paymentInstructions;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public int getPaymentModeID() {
            return paymentModeID;
        }

        public String getPaymentOptionCode() {
            return paymentOptionCode;
        }

        public void setClientLogo(String clientLogo) {
            this.clientLogo = clientLogo;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setLanguageCode(String languageCode) {
            this.languageCode = languageCode;
        }

        public void setMaxChargeAmount(BigDecimal maxChargeAmount) {
            this.maxChargeAmount = maxChargeAmount;
        }

        public void setMinChargeAmount(BigDecimal minChargeAmount) {
            this.minChargeAmount = minChargeAmount;
        }

        public void setPayerClientCode(String payerClientCode) {
            this.payerClientCode = payerClientCode;
        }

        public void setPayerClientName(String payerClientName) {
            this.payerClientName = payerClientName;
        }

        public void setPayerModeID(int payerModeID) {
            this.payerModeID = payerModeID;
        }

        public void setPaymentInstructions(String paymentInstructions) {
            this.paymentInstructions = paymentInstructions;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setPaymentModeID(int paymentModeID) {
            this.paymentModeID = paymentModeID;
        }

        public void setPaymentOptionCode(String paymentOptionCode) {
            this.paymentOptionCode = paymentOptionCode;
        }
    }
}
