/*
 * Holds the fields of one order-style request: an address, discount, group, cart, token, payment
 * and source settings, plus item lines and per-store entries. Each getter returns exactly the
 * value last stored, or null when nothing was set. Each setter overwrites its field with no
 * checks, so any validation or defaulting must happen where the object is built or read. No field
 * depends on another, so the setters may be called in any order.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.util.List;

public class StoreSkuInfo implements Serializable {

    private String addressId;
    private Integer discountType;
    private String groupHeadId;
    private String groupId;
    private Integer groupType;
    private String isCart;
    private String orderToken;
    private String paymentType;
    /**
     * Separate from the serialNumber inside each SkuItemBean; nothing here ties the two together.
     */
    private Integer serialNumber;
    private String sourceType;
    /**
     * The getter returns this list reference itself, so changes a caller makes to the returned
     * list alter this object's contents.
     */
    private List<SkuItemBean> skuItems;
    /**
     * Java serialization of the whole object succeeds only if this list and every element in it
     * are serializable too.
     */
    private List<StoreSaleInfoListBean> storeSaleInfoList;

    public String getAddressId() {
        return addressId;
    }

    public Integer getDiscountType() {
        return discountType;
    }

    public String getGroupHeadId() {
        return groupHeadId;
    }

    public String getGroupId() {
        return groupId;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public String getIsCart() {
        return isCart;
    }

    public String getOrderToken() {
        return orderToken;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public Integer getSerialNumber() {
        return serialNumber;
    }

    public List<SkuItemBean> getSkuItems() {
        return skuItems;
    }

    public String getSourceType() {
        return sourceType;
    }

    public List<StoreSaleInfoListBean> getStoreSaleInfoList() {
        return storeSaleInfoList;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setDiscountType(Integer discountType) {
        this.discountType = discountType;
    }

    public void setGroupHeadId(String groupHeadId) {
        this.groupHeadId = groupHeadId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public void setIsCart(String isCart) {
        this.isCart = isCart;
    }

    public void setOrderToken(String orderToken) {
        this.orderToken = orderToken;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setSerialNumber(Integer serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSkuItems(List<SkuItemBean> skuItems) {
        this.skuItems = skuItems;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStoreSaleInfoList(List<StoreSaleInfoListBean> storeSaleInfoList) {
        this.storeSaleInfoList = storeSaleInfoList;
    }

    /**
     * One item line inside skuItems, holding a sku id, an activity id, a count and its own serial
     * number.
     */
    public static class SkuItemBean implements Serializable {

        private String activityId;
        /**
         * The count is kept as text, so any arithmetic needs parsing first, and a null or
         * non-numeric value is left for the caller to handle.
         */
        private String count;
        private Integer serialNumber;
        private String skuId;

        public String getActivityId() {
            return activityId;
        }

        public String getCount() {
            return count;
        }

        public Integer getSerialNumber() {
            return serialNumber;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setSerialNumber(Integer serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }
}
