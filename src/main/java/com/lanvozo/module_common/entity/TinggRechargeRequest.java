/*
 * Holds the values for one recharge request: account, country and currency codes, customer first
 * and last names, a due date, an MSISDN, a merchant transaction id and an amount. Every field is a
 * plain holder with no validation and matches the sample keys in the class comment. Required
 * values and formats must therefore be ensured by the code that fills it.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class TinggRechargeRequest implements Serializable {
    /**
     * accountNumber : string
     * countryCode : string
     * currencyCode : string
     * customerFirstName : string
     * customerLastName : string
     * dueDate : string
     * MSISDN : string
     * merchantTransactionID : string
     * requestAmount : 0.00
     */

    private String accountNumber;
    private String countryCode;
    private String currencyCode;
    private String customerFirstName;
    private String customerLastName;
    /**
     * The due date is plain text; no parsing or format check happens here.
     */
    private String dueDate;
    /**
     * The field keeps its upper-case name, and its accessors are getMSISDN and setMSISDN, which
     * any code mapping this object by property name must match.
     */
    private String MSISDN;
    private String merchantTransactionID;
    /**
     * Null until set; unlike the amount getter in TinggPaymentResult.PayResult, getRequestAmount
     * returns null rather than zero.
     */
    private BigDecimal requestAmount;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getMSISDN() {
        return MSISDN;
    }

    public String getMerchantTransactionID() {
        return merchantTransactionID;
    }

    public BigDecimal getRequestAmount() {
        return requestAmount;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setMSISDN(String MSISDN) {
        this.MSISDN = MSISDN;
    }

    public void setMerchantTransactionID(String merchantTransactionID) {
        this.merchantTransactionID = merchantTransactionID;
    }

    public void setRequestAmount(BigDecimal requestAmount) {
        this.requestAmount = requestAmount;
    }
}
