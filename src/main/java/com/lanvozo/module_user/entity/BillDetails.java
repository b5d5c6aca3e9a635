/*
 * Carries one bill for the details page, with every value as a string. realAmount is a string
 * here, unlike the BigDecimal of the list entry, so it has to be parsed before any arithmetic.
 * Each field is private and read-only through its getter, and voucherPictrue has to be split
 * before its pictures can be shown.
 */
package com.lanvozo.module_user.entity;

/**
 * One income/expenditure entry as shown on the bill details page.
 */
public class BillDetails {

    private String collectPaymentType;
    /**
     * 3 is an order refund.
     */
    private String type;
    private String status;
    private String payType;
    /**
     * Text, not a number; parse it before comparing or adding amounts.
     */
    private String realAmount;
    private String createTime;
    private String merchantNumber;
    private String tradeNo;
    private String voucherExplain;
    /**
     * Comma-separated picture urls (the server's spelling).
     */
    private String voucherPictrue;

    public String getCollectPaymentType() {
        return collectPaymentType;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getPayType() {
        return payType;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMerchantNumber() {
        return merchantNumber;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getVoucherExplain() {
        return voucherExplain;
    }

    public String getVoucherPictrue() {
        return voucherPictrue;
    }
}
