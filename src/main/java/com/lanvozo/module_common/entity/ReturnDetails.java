/*
 * Holds one after-sale order as read from JSON: its ids and status codes, the reason and proof,
 * the amounts, the contact, the return delivery, the receiver and sender addresses, and the
 * returned items. Every value is a string, so codes must be compared as text, and amounts, counts
 * and times must be parsed before use. The getters return fields as read, with no defaults, so any
 * of them, the item list included, can be null.
 */
package com.lanvozo.module_common.entity;

import java.util.List;

/**
 * An after-sale (return/refund) order. Codes and amounts come as strings.
 */
public class ReturnDetails {
    private String id;
    private String workId;
    private String returnSn;
    /**
     * status, orderStatus, orderType, returnType, closeType and involvedStatus are separate codes,
     * and each one is compared as text on its own.
     */
    private String status;
    private String orderStatus;
    private String orderType;
    private String returnType;
    private String closeType;
    private String involvedStatus;
    /**
     * isAutoAudit is a string, not a boolean.
     */
    private String isAutoAudit;
    /**
     * Keep these spellings; renaming a field without also mapping its key would leave it unset.
     */
    private String responsJudage;
    private String refundJudage;
    private String traderType;
    private String reason;
    private String applyReason;
    private String applyDesc;
    /**
     * A single string holding the proof pictures, not a list; deliveryPics is likewise one string.
     */
    private String proofPics;
    private String goodState;
    private String storeName;
    /**
     * returnAmount, realAmount and realPrice are separate strings; parse each one before comparing
     * or summing.
     */
    private String returnAmount;
    private String realAmount;
    private String realPrice;
    /**
     * A string count; parse it before using it as a limit.
     */
    private String canAfterApplyNum;
    /**
     * A string; parse it before any arithmetic.
     */
    private String surplusTime;
    private String createTime;
    private String updateTime;
    private String contactPerson;
    private String contactPhone;
    /**
     * deliveryType, deliveryCompany, deliverySn and deliveryNote are separate strings, and each
     * may be null.
     */
    private String deliveryType;
    private String deliveryCompany;
    private String deliverySn;
    private String deliveryNote;
    private String deliveryPics;
    /**
     * Receiver data comes as a name, a phone and one complete address string, with no separate
     * codes.
     */
    private String receiverName;
    private String receiverPhone;
    private String receiverCompleteAddress;
    /**
     * Unlike the receiver, the sender also has an address id and country, province, city and
     * district codes next to its complete address.
     */
    private String sendAddressId;
    private String sendName;
    private String sendPhone;
    private String sendCompleteAddress;
    private String sendCountryCode;
    private String sendProvinceCode;
    private String sendCityCode;
    private String sendDistrictCode;
    /**
     * Null when the answer has no orderReturnItems key.
     */
    private List<OrderReturnItemsBean> orderReturnItems;

    public String getId() {
        return id;
    }

    public String getWorkId() {
        return workId;
    }

    public String getReturnSn() {
        return returnSn;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getReturnType() {
        return returnType;
    }

    public String getCloseType() {
        return closeType;
    }

    public String getInvolvedStatus() {
        return involvedStatus;
    }

    public String getIsAutoAudit() {
        return isAutoAudit;
    }

    public String getResponsJudage() {
        return responsJudage;
    }

    public String getRefundJudage() {
        return refundJudage;
    }

    public String getTraderType() {
        return traderType;
    }

    public String getReason() {
        return reason;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public String getApplyDesc() {
        return applyDesc;
    }

    public String getProofPics() {
        return proofPics;
    }

    public String getGoodState() {
        return goodState;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public String getCanAfterApplyNum() {
        return canAfterApplyNum;
    }

    public String getSurplusTime() {
        return surplusTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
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

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public String getDeliveryNote() {
        return deliveryNote;
    }

    public String getDeliveryPics() {
        return deliveryPics;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverCompleteAddress() {
        return receiverCompleteAddress;
    }

    public String getSendAddressId() {
        return sendAddressId;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public String getSendCompleteAddress() {
        return sendCompleteAddress;
    }

    public String getSendCountryCode() {
        return sendCountryCode;
    }

    public String getSendProvinceCode() {
        return sendProvinceCode;
    }

    public String getSendCityCode() {
        return sendCityCode;
    }

    public String getSendDistrictCode() {
        return sendDistrictCode;
    }

    public List<OrderReturnItemsBean> getOrderReturnItems() {
        return orderReturnItems;
    }

    /**
     * One returned goods line: name, image, attributes, price and quantity, plus weight and
     * volume, each with its own unit.
     */
    public static class OrderReturnItemsBean {
        private String productName;
        private String productImage;
        private String productAttr;
        private String productPrice;
        /**
         * A string; parse it before any arithmetic.
         */
        private String returnQuantity;
        /**
         * Each value has its unit in the next field, so show weight with weightUnit and volume
         * with volumeUnit.
         */
        private String weight;
        private String weightUnit;
        private String volume;
        private String volumeUnit;

        public String getProductName() {
            return productName;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductAttr() {
            return productAttr;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getReturnQuantity() {
            return returnQuantity;
        }

        public String getWeight() {
            return weight;
        }

        public String getWeightUnit() {
            return weightUnit;
        }

        public String getVolume() {
            return volume;
        }

        public String getVolumeUnit() {
            return volumeUnit;
        }
    }
}
