/*
 * Carries the fields of a payment request: the orders to pay as a basic order id and a list of
 * order ids, the chosen pay types, phone number parts, locale codes and a password string. It only
 * stores and returns values, with no checks or derived values, and unlike the order classes it
 * does not implement Serializable.
 */
package com.lanvozo.module_order.entity;

import java.util.ArrayList;

public class PayInfo {

    private String basicOrderId;
    private String countryCode;
    private String currencyCode;
    private String languageCode;
    /**
     * Stored by reference through setOrderIds and returned the same way, so edits to the caller's
     * list after setting it change this request; null until set.
     */
    private ArrayList<String> orderIds;
    private String payType;
    private String phone;
    private String phonePrefix;
    /**
     * platformPayType and platformPayTypeName are set independently of each other and of payType;
     * nothing here derives the name from the type.
     */
    private String platformPayType;
    private String platformPayTypeName;
    /**
     * Held as a plain String like every other field here; the class only stores and returns it.
     */
    private String pwd;
    private String sourceType;

    public String getBasicOrderId() {
        return basicOrderId;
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

    public ArrayList<String> getOrderIds() {
        return orderIds;
    }

    public String getPayType() {
        return payType;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public String getPlatformPayType() {
        return platformPayType;
    }

    public String getPlatformPayTypeName() {
        return platformPayTypeName;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setBasicOrderId(String basicOrderId) {
        this.basicOrderId = basicOrderId;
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

    public void setOrderIds(ArrayList<String> orderIds) {
        this.orderIds = orderIds;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public void setPlatformPayType(String platformPayType) {
        this.platformPayType = platformPayType;
    }

    public void setPlatformPayTypeName(String platformPayTypeName) {
        this.platformPayTypeName = platformPayTypeName;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
