/*
 * Holds one order as a flat set of text fields for amounts, times, states, receiver address and
 * notes, plus a list of ItemsBean lines, each describing one product in the order. Every value,
 * including money, counts and flags, is stored as a String and exposed through plain getters and
 * setters with no validation, parsing or defaults, so any field never set reads as null. Both
 * classes are Serializable, and an item can point back to an OrderDetails through its order field,
 * so the data can form a nested graph rather than a strict tree.
 */
package com.lanvozo.module_order.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before the change no longer deserialize.
 * The default constructor leaves every field null until set.
 */
public class OrderDetails implements Serializable {

    /**
     * Plain text like the other ids here; nothing in this class checks that it is present or
     * unique.
     */
    private String id;
    //订单编号
    private String orderSn;
    /** 平台优惠金额 */
    private String platformDisAmount;
    /** 店铺优惠金额 */
    private String storeDisAmount;
    /** 运费 */
    private String buyerFreightAmount;
    /** 应配送金额 */
    private String sellerFreightAmount;
    /** 发货时间 */
    private String deliveryTime;
    /** 来源 */
    private String sourceType;
    /** 自动确认时间（天数） */
    private String autoConfirmDay;
    /** 支付金额 */
    private String payAmount;
    /** 支付方式 */
    private String paymentType;
    /**
     * Kept apart from paymentType above; nothing here relates the two, so each must be read and
     * set on its own.
     */
    private String payType;
    /** 订单状态 */
    private String status;
    /** 退货状态 */
    private String returnStatus;
    /** 付款状态 */
    private String payState;
    /** 是否预售 */
    private String isPresale;
    /** 购物车、立即购买标识 */
    private String traderType;
    /** 送货方式 */
    private String deliveryType;
    /** 主订单ID */
    private String basicOrderId;
    /** 商品数量 */
    private String totalQuantity;
    /** 商品金额 */
    private String productAmount;
    /** 收货人姓名 */
    private String receiverName;
    /** 收货人手机号 */
    private String receiverPhone;
    /** 收货人国家码 */
    private String receiverCountryCode;
    /** 收货人国家名称 */
    private String receiverCountry;
    /** 收货人省份码 */
    private String receiverProvinceCode;
    /** 收货人省份名称 */
    private String receiverProvince;
    /** 收货人城市码 */
    private String receiverCityCode;
    /** 收货人城市名称 */
    private String receiverCity;
    /** 收货人地区码 */
    private String receiverRegionCode;
    /** 收货人地区名称 */
    private String receiverRegion;
    /** 收货人邮政编号 */
    private String receiverPostCode;
    /** 收货人详细地址 */
    private String receiverDetailAddress;
    /** 收货人完整地址 */
    private String receiverCompleteAddress;
    /** 地址ID */
    private String receiverAddressId;
    /** 支付时间 */
    private String paymentTime;
    /** 配送商 */
    private String deliveryCompany;
    /** 快递单单号 */
    private String deliverySn;
    /** 买家id */
    private String buyerId;
    /** 收货时间 */
    private String receiveTime;
    /** 评论时间 */
    private String commentTime;
    /** 税 */
    private String valueAddedTax;
    /** 取消时间 */
    private String cancelTime;
    /** 取消原因 */
    private String cancelReason;
    /** 创建时间 */
    private String createTime;
    /** 创建者 */
    private String createUser;
    /** 更新时间 */
    private String updateTime;
    /** 更新者 */
    private String updateUser;
    /** 删除标记 */
    private String delFlag;
    /** fbt是否配送完成 */
    private String fbtDeliveryStatus;
    /** 佣金 */
    private String commission;
    /** 物流信息 */
    private String latestLogistics;
    /** 备注 */
    private String note;
    /** 商家备注 */
    private String mnote;
    /** 店铺名称 */
    private String storeName;
    /** 出库时间 */
    private String outStorageTime;
    /**
     * serviceInfo, storeId and remainCloseMills are plain text like the rest; any numeric use of
     * remainCloseMills needs parsing by the caller, which must also handle null and non-numeric
     * text.
     */
    private String serviceInfo;
    private String storeId;
    private String remainCloseMills;

    /**
     * Order lines; the list is stored and returned as the same reference with no copy, so a caller
     * editing the returned list edits this order. It is null, not empty, until setItems is called.
     */
    private List<ItemsBean> items;

    /**
     * Static nested, so an item carries no hidden link to an enclosing OrderDetails; its only tie
     * to an order is the order field. Several names repeat order-level fields (orderSn,
     * productAmount, valueAddedTax, commission, storeDisAmount, returnStatus, status), but no code
     * here keeps them in step with the order's values.
     */
    public static class ItemsBean implements Serializable {
        /**
         * Separate from the order-level orderSn; setting one does not change the other.
         */
        private String orderSn;

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }


        /**
         * If this refers back to an order that lists this item, Java serialization writes the
         * shared object once and restores the same cycle instead of recursing without end.
         */
        private OrderDetails order;

        /**
         * Returns whatever order was set, or null; nothing here sets it when an item is placed in
         * an order's items list.
         */
        public OrderDetails getOrder() {
            return order;
        }

        /**
         * Setting this does not add the item to that order's items list; the two links are kept
         * separately, so code relying on both must set both.
         */
        public void setOrder(OrderDetails order) {
            this.order = order;
        }


        /**
         * All item fields are text and none is computed from another: goodPrice "10.00" with
         * goodQuantity "3" does not make productAmount "30.00" here, it stays whatever was set.
         */
        private String id;
        /** 订单ID */
        private String orderId;
        /** 商品ID */
        private String goodId;
        /** 分类ID */
        private String categoryId;
        /** 品牌ID */
        private String goodBrandId;
        /** 商品名称 */
        private String goodName;
        /** 商品图片 */
        private String goodImg;
        /** 商品售价 */
        private String goodPrice;
        /** 单位 */
        private String unit;
        /** 重量 */
        private String weight;
        /** 重量单位 */
        private String weightUnit;
        /** 体积 */
        private String volume;
        /** 数量 */
        private String goodQuantity;
        /** 评价状态 */
        private String isComment;
        /** SKUID */
        private String skuId;
        /** SKU编码 */
        private String skuCode;
        /** SKU tsin */
        private String skuTsin;
        /** SKU fnsku */
        private String skuFnsku;
        /** 商品金额 */
        private String productAmount;
        /** 税 */
        private String valueAddedTax;
        /** 佣金 */
        private String commission;
        /** 是否售后 */
        private String showAfterSale;
        /** 退货状态 */
        private String returnStatus;
        /** 状态 */
        private String status;
        /** 创建时间 */
        private String createTime;
        /** 创建人 */
        private String createUser;
        /** 更新时间 */
        private String updateTime;
        /** 更新人 */
        private String updateUser;
        /** 删除标记 */
        private String delFlag;
        /** 销售属性名-属性值列表 */
        private String goodAttr;
        /** 店铺优惠金额 */
        private String storeDisAmount;

        /**
         * Item getters, like the order ones, return the stored String as is, with null for
         * anything never set.
         */
        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        /**
         * Holds the whole attribute list as one String; splitting it into names and values is left
         * to the caller.
         */
        public String getGoodAttr() {
            return goodAttr;
        }

        public void setGoodAttr(String goodAttr) {
            this.goodAttr = goodAttr;
        }

        public String getGoodBrandId() {
            return goodBrandId;
        }

        public void setGoodBrandId(String goodBrandId) {
            this.goodBrandId = goodBrandId;
        }

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public String getGoodImg() {
            return goodImg;
        }

        public void setGoodImg(String goodImg) {
            this.goodImg = goodImg;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getGoodPrice() {
            return goodPrice;
        }

        public void setGoodPrice(String goodPrice) {
            this.goodPrice = goodPrice;
        }

        /**
         * Quantity is text too, so a count for arithmetic or ordering needs parsing; compared as
         * strings, "10" sorts before "9".
         */
        public String getGoodQuantity() {
            return goodQuantity;
        }

        public void setGoodQuantity(String goodQuantity) {
            this.goodQuantity = goodQuantity;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Flag-like fields are Strings, so checks compare text exactly; "1", "1.0" and "true" are
         * three different values here.
         */
        public String getIsComment() {
            return isComment;
        }

        public void setIsComment(String isComment) {
            this.isComment = isComment;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getProductAmount() {
            return productAmount;
        }

        public void setProductAmount(String productAmount) {
            this.productAmount = productAmount;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        /**
         * Declared below its accessors; Java lets fields be used anywhere in the class, so this
         * position has no effect.
         */
        private String realAmount;

        public String getReturnStatus() {
            return returnStatus;
        }

        public void setReturnStatus(String returnStatus) {
            this.returnStatus = returnStatus;
        }

        public String getShowAfterSale() {
            return showAfterSale;
        }

        public void setShowAfterSale(String showAfterSale) {
            this.showAfterSale = showAfterSale;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getSkuFnsku() {
            return skuFnsku;
        }

        public void setSkuFnsku(String skuFnsku) {
            this.skuFnsku = skuFnsku;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuTsin() {
            return skuTsin;
        }

        public void setSkuTsin(String skuTsin) {
            this.skuTsin = skuTsin;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStoreDisAmount() {
            return storeDisAmount;
        }

        public void setStoreDisAmount(String storeDisAmount) {
            this.storeDisAmount = storeDisAmount;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public String getValueAddedTax() {
            return valueAddedTax;
        }

        public void setValueAddedTax(String valueAddedTax) {
            this.valueAddedTax = valueAddedTax;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        /**
         * volumeUnit pairs with volume only by name; the two are set and read independently.
         */
        public String getVolumeUnit() {
            return volumeUnit;
        }

        public void setVolumeUnit(String volumeUnit) {
            this.volumeUnit = volumeUnit;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeightUnit() {
            return weightUnit;
        }

        public void setWeightUnit(String weightUnit) {
            this.weightUnit = weightUnit;
        }

        /**
         * Declared last in the item class, which does not affect getVolumeUnit or setVolumeUnit
         * above.
         */
        private String volumeUnit;
    }

    /**
     * Top-level getters return the stored reference unchanged, with no trimming, formatting or
     * default, so a field absent from the source reads as null and callers must check before
     * parsing or displaying.
     */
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

    public String getFbtDeliveryStatus() {
        return fbtDeliveryStatus;
    }

    public String getId() {
        return id;
    }

    public String getIsPresale() {
        return isPresale;
    }

    /**
     * Returns the live list, not a copy, and may be null.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public String getLatestLogistics() {
        return latestLogistics;
    }

    public String getMnote() {
        return mnote;
    }

    public String getNote() {
        return note;
    }

    /**
     * Items hold their own orderSn, which nothing here checks against this one.
     */
    public String getOrderSn() {
        return orderSn;
    }

    public String getOutStorageTime() {
        return outStorageTime;
    }

    /**
     * Amount getters such as this return text; arithmetic needs parsing first, and a null or empty
     * value will not parse as a number.
     */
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

    /**
     * Address parts and codes are separate fields; receiverCompleteAddress is not assembled from
     * them here, so changing the city does not change the complete address.
     */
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

    /**
     * storeId and storeName are independent fields; setting one never updates the other.
     */
    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Stored independently of items and not recomputed from the list size or the item quantities,
     * so the two can disagree if only one is set.
     */
    public String getTotalQuantity() {
        return totalQuantity;
    }

    public String getTraderType() {
        return traderType;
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
     * Setters store the argument as given, null included, with no checks and no effect on any
     * other field.
     */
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

    public void setFbtDeliveryStatus(String fbtDeliveryStatus) {
        this.fbtDeliveryStatus = fbtDeliveryStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPresale(String isPresale) {
        this.isPresale = isPresale;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show through
     * getItems.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setLatestLogistics(String latestLogistics) {
        this.latestLogistics = latestLogistics;
    }

    public void setMnote(String mnote) {
        this.mnote = mnote;
    }

    public void setNote(String note) {
        this.note = note;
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

    /**
     * Not derived from the items' amounts: with items of "5" and "7" it stays whatever was set,
     * not "12".
     */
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

    /**
     * status, payState and returnStatus are separate text fields; no allowed values or transitions
     * are enforced, so any string, including null, can be stored.
     */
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
     * Declared last but used by getBuyerAccount and setBuyerAccount above; field position does not
     * affect access in Java.
     */
    private String buyerAccount;
}
