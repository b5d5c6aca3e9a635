/*
 * Holds one recharge request. Callers fill it through setters, and it is only read when
 * serialized, since it exposes no getters. Every field, amount and type codes included, is a
 * String passed through unchanged, so values must already be in the form the server expects.
 */
package com.lanvozo.module_order.entity;

/**
 * Request body of a wallet recharge (sent as JSON).
 */
public class RechargeInfo {
    private String amount;
    private String payType;
    private String platformPayType;
    private String platformPayTypeName;
    private String type;
    private String countryCode;
    private String phone;
    private String phonePrefix;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlatformPayType(String platformPayType) {
        this.platformPayType = platformPayType;
    }

    public void setPlatformPayTypeName(String platformPayTypeName) {
        this.platformPayTypeName = platformPayTypeName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }
}
