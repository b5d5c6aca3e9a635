/*
 * Holds the answer of a recharge: reference number, account, MSISDN and due date, each as a
 * string.
 */
package com.lanvozo.module_common.entity;

public class RechargeResult {
    private String refNo;
    private String account;
    private String MSISDN;
    private String dueDate;

    public String getRefNo() {
        return refNo;
    }

    public String getAccount() {
        return account;
    }

    public String getMSISDN() {
        return MSISDN;
    }

    public String getDueDate() {
        return dueDate;
    }
}
