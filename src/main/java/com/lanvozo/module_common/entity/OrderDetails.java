/*
 * Carries one order and its line items as plain serializable data, with every value, including
 * amounts, quantities, times and flags, stored as a String and passed through unchanged by its
 * getters and setters. The only derived value is isGroupOrder, which parses discountType on each
 * call. Line items live in a list of the nested ItemsBean type, and each item can hold a reference
 * back to an order. Nothing in the class links the two directions automatically, so whoever builds
 * the object must call setItems and each item's setOrder if both links are wanted.
 */
package com.lanvozo.module_common.entity;

import com.lanvozo.module_common.utils.DecimalUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets Java serialization write the whole order, and because ItemsBean is also
 * Serializable the items list can be written with it. The list's concrete class must be
 * serializable as well, which the declared List type does not guarantee.
 */
public class OrderDetails implements Serializable {

    /**
     * Every field is a String, so amounts, counts and day numbers keep whatever text was set,
     * formatting included, and must be parsed before arithmetic, as isGroupOrder does with
     * DecimalUtils.toInt. The freight fields (actual buyer, buyer, seller, freight discount) are
     * separate values that are never summed or checked against payAmount.
     */
    private String actualBuyerFreightAmount;
    private String autoConfirmDay;
    /**
     * basicOrderId, id and orderSn are three unrelated strings here; none is derived from another,
     * so each must be set on its own.
     */
    private String basicOrderId;
    private String buyerAccount;
    private String buyerFreightAmount;
    private String buyerId;
    private String cancelReason;
    private String cancelTime;
    private String commentTime;
    /**
     * Order-level commission, distinct from each item's own commission field; item values are not
     * summed into this one.
     */
    private String commission;
    /**
     * Times are strings too, so sorting or comparing them depends on their text format rather than
     * on a date type.
     */
    private String createTime;
    private String createUser;
    /**
     * Kept as text rather than a boolean, and no method here reads it, so its meaning rests on the
     * values the code that fills it uses.
     */
    private String delFlag;
    private String deliveryCompany;
    private String deliverySn;
    private String deliveryTime;
    private String deliveryType;
    /**
     * One of several discount amounts (disAmount, marketingActivityDisAmount, orderDisAmount,
     * orderFreightDisAmount, platformDisAmount, storeDisAmount). Each is stored separately and the
     * class never totals them, so a combined discount has to be computed by the caller.
     */
    private String disAmount;
    /**
     * The only field the class interprets: isGroupOrder reads it as an integer and treats 2 as a
     * group order, so changing the codes stored here changes that check.
     */
    private String discountType;
    private String fbtDeliveryStatus;
    /**
     * Set independently of discountType, and isGroupOrder does not look at it, so an order may
     * carry group values while isGroupOrder is false, or the reverse.
     */
    private String groupHeadId;
    private String groupPrice;
    private String id;
    /**
     * Because this is a String, its accessors are getIsPresale and setIsPresale, which under
     * JavaBeans naming gives a property named isPresale rather than presale.
     */
    private String isPresale;
    private String latestLogistics;
    private String marketingActivityDisAmount;
    private String marketingSubsidyActivityPrice;
    private String mnote;
    private String note;
    private String orderDisAmount;
    private String orderFreightDisAmount;
    private String orderSn;
    private String outStorageTime;
    /**
     * Not recomputed from productAmount, freight and discounts; it holds whatever text was last
     * set.
     */
    private String payAmount;
    /**
     * payState, payType and paymentType are three separate strings with no rule here tying them
     * together.
     */
    private String payState;
    private String payType;
    private String paymentTime;
    private String paymentType;
    private String platformDisAmount;
    private String productAmount;
    private String receiveTime;
    /**
     * The receiver address is held both as parts with matching codes (country, province, city,
     * region) and as receiverCompleteAddress. Setting the parts does not rebuild the complete
     * address, so both must be set to stay consistent.
     */
    private String receiverAddressId;
    private String receiverCity;
    private String receiverCityCode;
    private String receiverCompleteAddress;
    private String receiverCountry;
    private String receiverCountryCode;
    private String receiverDetailAddress;
    private String receiverName;
    private String receiverPhone;
    private String receiverPostCode;
    private String receiverProvince;
    private String receiverProvinceCode;
    private String receiverRegion;
    private String receiverRegionCode;
    /**
     * A count kept as text that the object never decrements, so it reflects the moment it was set,
     * not the present.
     */
    private String remainCloseMills;
    private String returnStatus;
    private String sellerFreightAmount;
    private String serviceInfo;
    private String sourceType;
    private String status;
    private String storeDisAmount;
    private String storeId;
    private String storeName;
    /**
     * Not derived from the items' goodQuantity values, so it can disagree with the sum over the
     * list if the two are set separately.
     */
    private String totalQuantity;
    private String traderType;
    private String transportModes;
    private String updateTime;
    private String updateUser;
    private String valueAddedTax;
    /**
     * Null until setItems is called. The list held is the caller's own object, since setItems
     * keeps the reference it is given.
     */
    private List<ItemsBean> items;

    public String getActualBuyerFreightAmount() {
        return actualBuyerFreightAmount;
    }

    public String getAutoConfirmDay() {
        return autoConfirmDay;
    }

    public String getBasicOrderId() {
        return basicOrderId;
    }

    public String getBuyerAccount() {
        return buyerAccount;
    }

    public String getBuyerFreightAmount() {
        return buyerFreightAmount;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommission() {
        return commission;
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

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDisAmount() {
        return disAmount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getFbtDeliveryStatus() {
        return fbtDeliveryStatus;
    }

    public String getGroupHeadId() {
        return groupHeadId;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getId() {
        return id;
    }

    public String getIsPresale() {
        return isPresale;
    }

    public String getLatestLogistics() {
        return latestLogistics;
    }

    public String getMarketingActivityDisAmount() {
        return marketingActivityDisAmount;
    }

    public String getMarketingSubsidyActivityPrice() {
        return marketingSubsidyActivityPrice;
    }

    public String getMnote() {
        return mnote;
    }

    public String getNote() {
        return note;
    }

    public String getOrderDisAmount() {
        return orderDisAmount;
    }

    public String getOrderFreightDisAmount() {
        return orderFreightDisAmount;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOutStorageTime() {
        return outStorageTime;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayState() {
        return payState;
    }

    public String getPayType() {
        return payType;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPlatformDisAmount() {
        return platformDisAmount;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getReceiverAddressId() {
        return receiverAddressId;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReceiverCityCode() {
        return receiverCityCode;
    }

    public String getReceiverCompleteAddress() {
        return receiverCompleteAddress;
    }

    public String getReceiverCountry() {
        return receiverCountry;
    }

    public String getReceiverCountryCode() {
        return receiverCountryCode;
    }

    public String getReceiverDetailAddress() {
        return receiverDetailAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverPostCode() {
        return receiverPostCode;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public String getReceiverProvinceCode() {
        return receiverProvinceCode;
    }

    public String getReceiverRegion() {
        return receiverRegion;
    }

    public String getReceiverRegionCode() {
        return receiverRegionCode;
    }

    public String getRemainCloseMills() {
        return remainCloseMills;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public String getSellerFreightAmount() {
        return sellerFreightAmount;
    }

    public String getServiceInfo() {
        return serviceInfo;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreDisAmount() {
        return storeDisAmount;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public String getTraderType() {
        return traderType;
    }

    public String getTransportModes() {
        return transportModes;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getValueAddedTax() {
        return valueAddedTax;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * order's items. The result is null when no list was ever set.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * True only when DecimalUtils.toInt(discountType) returns 2. For example, discountType "2"
     * gives true if toInt parses it to 2, while "1" gives false. The outcome for null or
     * non-numeric text is decided by DecimalUtils.toInt. Under JavaBeans naming this boolean
     * is-method also appears as a read-only property named groupOrder.
     */
    public boolean isGroupOrder() {
        return DecimalUtils.toInt(discountType) == 2;
    }

    public void setActualBuyerFreightAmount(String actualBuyerFreightAmount) {
        this.actualBuyerFreightAmount = actualBuyerFreightAmount;
    }

    public void setAutoConfirmDay(String autoConfirmDay) {
        this.autoConfirmDay = autoConfirmDay;
    }

    public void setBasicOrderId(String basicOrderId) {
        this.basicOrderId = basicOrderId;
    }

    public void setBuyerAccount(String buyerAccount) {
        this.buyerAccount = buyerAccount;
    }

    public void setBuyerFreightAmount(String buyerFreightAmount) {
        this.buyerFreightAmount = buyerFreightAmount;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCommission(String commission) {
        this.commission = commission;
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

    public void setDeliveryCompany(String deliveryCompany) {
        this.deliveryCompany = deliveryCompany;
    }

    public void setDeliverySn(String deliverySn) {
        this.deliverySn = deliverySn;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDisAmount(String disAmount) {
        this.disAmount = disAmount;
    }

    /**
     * Changing this value changes what isGroupOrder returns, because that method reads the field
     * on every call instead of caching a result.
     */
    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setFbtDeliveryStatus(String fbtDeliveryStatus) {
        this.fbtDeliveryStatus = fbtDeliveryStatus;
    }

    public void setGroupHeadId(String groupHeadId) {
        this.groupHeadId = groupHeadId;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPresale(String isPresale) {
        this.isPresale = isPresale;
    }

    public void setLatestLogistics(String latestLogistics) {
        this.latestLogistics = latestLogistics;
    }

    public void setMarketingActivityDisAmount(String marketingActivityDisAmount) {
        this.marketingActivityDisAmount = marketingActivityDisAmount;
    }

    public void setMarketingSubsidyActivityPrice(String marketingSubsidyActivityPrice) {
        this.marketingSubsidyActivityPrice = marketingSubsidyActivityPrice;
    }

    public void setMnote(String mnote) {
        this.mnote = mnote;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderDisAmount(String orderDisAmount) {
        this.orderDisAmount = orderDisAmount;
    }

    public void setOrderFreightDisAmount(String orderFreightDisAmount) {
        this.orderFreightDisAmount = orderFreightDisAmount;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOutStorageTime(String outStorageTime) {
        this.outStorageTime = outStorageTime;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPlatformDisAmount(String platformDisAmount) {
        this.platformDisAmount = platformDisAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setReceiverAddressId(String receiverAddressId) {
        this.receiverAddressId = receiverAddressId;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public void setReceiverCityCode(String receiverCityCode) {
        this.receiverCityCode = receiverCityCode;
    }

    public void setReceiverCompleteAddress(String receiverCompleteAddress) {
        this.receiverCompleteAddress = receiverCompleteAddress;
    }

    public void setReceiverCountry(String receiverCountry) {
        this.receiverCountry = receiverCountry;
    }

    public void setReceiverCountryCode(String receiverCountryCode) {
        this.receiverCountryCode = receiverCountryCode;
    }

    public void setReceiverDetailAddress(String receiverDetailAddress) {
        this.receiverDetailAddress = receiverDetailAddress;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReceiverPostCode(String receiverPostCode) {
        this.receiverPostCode = receiverPostCode;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public void setReceiverProvinceCode(String receiverProvinceCode) {
        this.receiverProvinceCode = receiverProvinceCode;
    }

    public void setReceiverRegion(String receiverRegion) {
        this.receiverRegion = receiverRegion;
    }

    public void setReceiverRegionCode(String receiverRegionCode) {
        this.receiverRegionCode = receiverRegionCode;
    }

    public void setRemainCloseMills(String remainCloseMills) {
        this.remainCloseMills = remainCloseMills;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }

    public void setSellerFreightAmount(String sellerFreightAmount) {
        this.sellerFreightAmount = sellerFreightAmount;
    }

    public void setServiceInfo(String serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreDisAmount(String storeDisAmount) {
        this.storeDisAmount = storeDisAmount;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setTraderType(String traderType) {
        this.traderType = traderType;
    }

    public void setTransportModes(String transportModes) {
        this.transportModes = transportModes;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setValueAddedTax(String valueAddedTax) {
        this.valueAddedTax = valueAddedTax;
    }

    /**
     * Stores the list as given, without copying it and without calling setOrder on its items, so
     * each item's order reference stays whatever it was before.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * A line item of an order. As a static nested class it carries no hidden link to an enclosing
     * OrderDetails; the only link is the explicit order field.
     */
    public static class ItemsBean implements Serializable {

        /**
         * Several fields repeat names from OrderDetails (commission, groupPrice, storeDisAmount,
         * valueAddedTax, productAmount, returnStatus, status, orderSn). They are separate per-item
         * values, and nothing here copies them to or from the order.
         */
        private String categoryId;
        private String commission;
        private String createTime;
        private String createUser;
        private String delFlag;
        private String goodAttr;
        private String goodBrandId;
        private String goodId;
        private String goodImg;
        private String goodName;
        /**
         * Kept as strings like the order fields. productAmount and realAmount are not computed
         * here from price times quantity, so they can disagree if they are set inconsistently.
         */
        private String goodPrice;
        private String goodQuantity;
        private String groupPrice;
        private String id;
        private String isComment;
        /**
         * orderId and orderSn are plain text. They are not read from the order field, so they may
         * differ from order.getId() and order.getOrderSn() unless the builder keeps them aligned.
         */
        private String orderId;
        private String orderSn;
        private String productAmount;
        private String realAmount;
        private String returnStatus;
        /**
         * Held as text and never interpreted in this class.
         */
        private String showAfterSale;
        /**
         * Four SKU identifiers are stored side by side with no rule here relating them.
         */
        private String skuCode;
        private String skuFnsku;
        private String skuId;
        private String skuTsin;
        private String status;
        private String storeDisAmount;
        private String unit;
        private String updateTime;
        private String updateUser;
        private String valueAddedTax;
        /**
         * Each measure is paired with a separate unit string; the value is neither converted nor
         * validated against its unit.
         */
        private String volume;
        private String volumeUnit;
        private String weight;
        private String weightUnit;
        /**
         * Back-reference to an order, null until setOrder is called. Java serialization handles
         * the cycle from order to items to item to order because shared references are written
         * once, so a deserialized item points at the same order object. A serializer that follows
         * references without tracking identity would recurse endlessly through this cycle.
         */
        private OrderDetails order;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCommission() {
            return commission;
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

        public String getGoodAttr() {
            return goodAttr;
        }

        public String getGoodBrandId() {
            return goodBrandId;
        }

        public String getGoodId() {
            return goodId;
        }

        public String getGoodImg() {
            return goodImg;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getGoodPrice() {
            return goodPrice;
        }

        public String getGoodQuantity() {
            return goodQuantity;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public String getId() {
            return id;
        }

        public String getIsComment() {
            return isComment;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getProductAmount() {
            return productAmount;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public String getReturnStatus() {
            return returnStatus;
        }

        public String getShowAfterSale() {
            return showAfterSale;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public String getSkuFnsku() {
            return skuFnsku;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuTsin() {
            return skuTsin;
        }

        public String getStatus() {
            return status;
        }

        public String getStoreDisAmount() {
            return storeDisAmount;
        }

        public String getUnit() {
            return unit;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public String getValueAddedTax() {
            return valueAddedTax;
        }

        public String getVolume() {
            return volume;
        }

        public String getVolumeUnit() {
            return volumeUnit;
        }

        public String getWeight() {
            return weight;
        }

        public String getWeightUnit() {
            return weightUnit;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCommission(String commission) {
            this.commission = commission;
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

        public void setGoodAttr(String goodAttr) {
            this.goodAttr = goodAttr;
        }

        public void setGoodBrandId(String goodBrandId) {
            this.goodBrandId = goodBrandId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public void setGoodImg(String goodImg) {
            this.goodImg = goodImg;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public void setGoodPrice(String goodPrice) {
            this.goodPrice = goodPrice;
        }

        public void setGoodQuantity(String goodQuantity) {
            this.goodQuantity = goodQuantity;
        }

        public void setGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsComment(String isComment) {
            this.isComment = isComment;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setProductAmount(String productAmount) {
            this.productAmount = productAmount;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        public void setReturnStatus(String returnStatus) {
            this.returnStatus = returnStatus;
        }

        public void setShowAfterSale(String showAfterSale) {
            this.showAfterSale = showAfterSale;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public void setSkuFnsku(String skuFnsku) {
            this.skuFnsku = skuFnsku;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuTsin(String skuTsin) {
            this.skuTsin = skuTsin;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStoreDisAmount(String storeDisAmount) {
            this.storeDisAmount = storeDisAmount;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public void setValueAddedTax(String valueAddedTax) {
            this.valueAddedTax = valueAddedTax;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public void setVolumeUnit(String volumeUnit) {
            this.volumeUnit = volumeUnit;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setWeightUnit(String weightUnit) {
            this.weightUnit = weightUnit;
        }

        /**
         * Returns the stored reference, which may be null; it is not found through any order's
         * items list.
         */
        public OrderDetails getOrder() {
            return order;
        }

        /**
         * Sets only this side of the link. The order's items list is not updated, so adding the
         * item there is a separate step.
         */
        public void setOrder(OrderDetails order) {
            this.order = order;
        }
    }
}
