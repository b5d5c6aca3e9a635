/*
 * Holds one after-sale request as plain string fields that callers fill through setters and read
 * back through getters. No method parses, converts or checks a value, so the amount, quantity and
 * batch flag stay as whatever text was set, and each field is null until its setter runs. Being
 * Serializable, an instance can be carried wherever Java serialization is used.
 */
package com.lanvozo.module_order.entity;

import java.io.Serializable;

public class AfterSale implements Serializable{

    /**
     * 退款原因
     */
    private String applyReason;
    /**
     * 退货方式
     */
    private String returnType;
    /**
     * 退款金额
     */
    private String returnAmount;
    /**
     * 联系人
     */
    private String contactPerson;
    /**
     * 商品数量
     */
    private String productQuantity;
    /**
     * 详细说明
     */
    private String applyDesc;
    /**
     * 传送凭证
     */
    private String proofPics;
    /**
     * 是否批量退货
     */
    private String isBatchReturn;
    /**
     * The address is referenced only by its id string; no address data is held here.
     */
    private String sendAddressId;
    /**
     * 配送方式
     */
    private String deliveryType;
    /**
     * 商品状态
     */
    private String goodState;
    /**
     * 联系电话
     */
    private String contactPhone;
    /**
     * orderId, id and orderItemId are independent strings; nothing here checks that the item id
     * belongs to the order id.
     */
    private String orderId;
    private String id;
    private String orderItemId;

    /**
     * Getters return the stored reference as is, so an unset field comes back null rather than
     * empty.
     */
    public String getApplyDesc() {
        return applyDesc;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getGoodState() {
        return goodState;
    }

    public String getId() {
        return id;
    }

    public String getIsBatchReturn() {
        return isBatchReturn;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public String getProofPics() {
        return proofPics;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public String getReturnType() {
        return returnType;
    }

    public String getSendAddressId() {
        return sendAddressId;
    }

    /**
     * Setters accept any value, including null or empty text, with no trimming or format check; a
     * quantity of "abc" is stored just like "2".
     */
    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setGoodState(String goodState) {
        this.goodState = goodState;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBatchReturn(String isBatchReturn) {
        this.isBatchReturn = isBatchReturn;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public void setProofPics(String proofPics) {
        this.proofPics = proofPics;
    }

    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    /**
     * Fields have no defaults, so any field not set before serialization travels as null.
     */
    public void setSendAddressId(String sendAddressId) {
        this.sendAddressId = sendAddressId;
    }
}
