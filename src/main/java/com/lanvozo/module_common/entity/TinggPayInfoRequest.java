/*
 * Holds the values for one charge request: an amount, the MSISDN to charge, currency and language
 * codes, a merchant transaction id, a checkout request id and a payer mode. The fields follow the
 * sample layout in the class comment, and the accessors only store and return them.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class TinggPayInfoRequest implements Serializable {
    /**
     * chargeAmount : 0.00
     * chargeMsisdn : string
     * checkoutRequestID : 0
     * currencyCode : string
     * languageCode : string
     * merchantTransactionID : string
     * payerModeID : 0
     */

    private BigDecimal chargeAmount;
    private String chargeMsisdn;
    /**
     * The primitive long and int fields start at 0, so a request whose id or mode was never set
     * cannot be told apart from one set to 0.
     */
    private long checkoutRequestID;
    private String currencyCode;
    private String languageCode;
    private String merchantTransactionID;
    private int payerModeID;

    /**
     * Returns null if no amount was set; a BigDecimal keeps the scale it was given, so 0.00 and 0
     * differ in scale although compareTo treats them as equal.
     */
    public BigDecimal getChargeAmount() {
        return chargeAmount;
    }

    public String getChargeMsisdn() {
        return chargeMsisdn;
    }

    public long getCheckoutRequestID() {
        return checkoutRequestID;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getMerchantTransactionID() {
        return merchantTransactionID;
    }

    public int getPayerModeID() {
        return payerModeID;
    }

    public void setChargeAmount(BigDecimal chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setChargeMsisdn(String chargeMsisdn) {
        this.chargeMsisdn = chargeMsisdn;
    }

    public void setCheckoutRequestID(long checkoutRequestID) {
        this.checkoutRequestID = checkoutRequestID;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setMerchantTransactionID(String merchantTransactionID) {
        this.merchantTransactionID = merchantTransactionID;
    }

    public void setPayerModeID(int payerModeID) {
        this.payerModeID = payerModeID;
    }
}
