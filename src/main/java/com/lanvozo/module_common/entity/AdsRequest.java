/*
 * Collects ad identifiers together with order, store and user numbers and a creation time in one
 * request object, filled through setters and read through getters with no logic. Unlike the other
 * entities in this package, it does not implement Serializable.
 */
package com.lanvozo.module_common.entity;

public class AdsRequest {

    /**
     * Plain text with no parsing or format check.
     */
    private String createTime;
    /**
     * An Integer rather than the int used by AdsInfo.index, so it reads as null when unset.
     * Unboxing a null value from here into an int throws NullPointerException.
     */
    private Integer index;
    private String keywordId;
    private String objectId;
    private String orderNo;
    private String planId;
    private String productId;
    private String storeNo;
    private String unitId;
    private String userNo;

    public String getCreateTime() {
        return createTime;
    }

    public Integer getIndex() {
        return index;
    }

    public String getKeywordId() {
        return keywordId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPlanId() {
        return planId;
    }

    public String getProductId() {
        return productId;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setKeywordId(String keywordId) {
        this.keywordId = keywordId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
