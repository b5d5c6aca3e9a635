/*
 * Holds an order record with buyer identity, audit fields, pay state, sale and submit data, the
 * related order IDs and several money totals. Every value except orderIds is a String, so totals
 * such as totalPayAmount travel as text and no arithmetic or formatting happens here. It is
 * Serializable, and the order detail view contract receives it through showSubmitOrder.
 */
package com.lanvozo.module_order.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmitOrder implements Serializable {
    private String buyerAccount;
    private String buyerId;
    private String createTime;
    private String createUser;
    /**
     * delFlag, payState and the time fields are Strings too; this class assigns no meaning to
     * their values.
     */
    private String delFlag;
    private String id;
    /**
     * Declared as ArrayList rather than List, so setOrderIds accepts only an ArrayList; ArrayList
     * is itself Serializable, which keeps this field serializable with String elements.
     */
    private ArrayList<String> orderIds;
    private String orderSaleInfo;
    private String orderSn;
    private String orderSubmitParam;
    private String payState;
    /**
     * The money totals are plain Strings with no parsing, rounding or sign checks, so "12.50" and
     * "12.5" are stored as different values.
     */
    private String totalBuyerFreightAmount;
    private String totalPayAmount;
    private String totalPlatformDisAmount;
    private String totalSellerFreightAmount;
    private String totalStoreDisAmount;
    private String updateTime;
    private String updateUser;

    public String getBuyerAccount() {
        return buyerAccount;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object; it is null
     * until setOrderIds runs.
     */
    public ArrayList<String> getOrderIds() {
        return orderIds;
    }

    public String getOrderSaleInfo() {
        return orderSaleInfo;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderSubmitParam() {
        return orderSubmitParam;
    }

    public String getPayState() {
        return payState;
    }

    public String getTotalBuyerFreightAmount() {
        return totalBuyerFreightAmount;
    }

    public String getTotalPayAmount() {
        return totalPayAmount;
    }

    public String getTotalPlatformDisAmount() {
        return totalPlatformDisAmount;
    }

    public String getTotalSellerFreightAmount() {
        return totalSellerFreightAmount;
    }

    public String getTotalStoreDisAmount() {
        return totalStoreDisAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setBuyerAccount(String buyerAccount) {
        this.buyerAccount = buyerAccount;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderIds(ArrayList<String> orderIds) {
        this.orderIds = orderIds;
    }

    public void setOrderSaleInfo(String orderSaleInfo) {
        this.orderSaleInfo = orderSaleInfo;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderSubmitParam(String orderSubmitParam) {
        this.orderSubmitParam = orderSubmitParam;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setTotalBuyerFreightAmount(String totalBuyerFreightAmount) {
        this.totalBuyerFreightAmount = totalBuyerFreightAmount;
    }

    public void setTotalPayAmount(String totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public void setTotalPlatformDisAmount(String totalPlatformDisAmount) {
        this.totalPlatformDisAmount = totalPlatformDisAmount;
    }

    public void setTotalSellerFreightAmount(String totalSellerFreightAmount) {
        this.totalSellerFreightAmount = totalSellerFreightAmount;
    }

    public void setTotalStoreDisAmount(String totalStoreDisAmount) {
        this.totalStoreDisAmount = totalStoreDisAmount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }
}
