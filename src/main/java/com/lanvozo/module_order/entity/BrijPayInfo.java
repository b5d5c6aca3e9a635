/*
 * Holds the fields of one payment request. They are set one by one through setters and read only
 * when the object is serialized, since it has no getters. All values, amount included, are
 * Strings, so any formatting such as decimal places is up to the caller. paymentDetails nests the
 * mobile-money number as an object of its own.
 */
package com.lanvozo.module_order.entity;

/**
 * Request body of a Brij mobile-money payment (sent as JSON).
 */
public class BrijPayInfo {
    private String phone;
    private String phonePrefix;
    private String currency;
    private String transactionId;
    private String name;
    private String paymentMethodId;
    private String amount;
    private String otp;
    private PaymentDetailsBean paymentDetails;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPaymentDetails(PaymentDetailsBean paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    /**
     * The mobile-money details of a Brij payment.
     */
    public static class PaymentDetailsBean {
        /**
         * Named in snake_case; a serializer that keys by field name emits it as momo_number.
         */
        private String momo_number;

        public void setMomo_number(String momo_number) {
            this.momo_number = momo_number;
        }
    }
}
