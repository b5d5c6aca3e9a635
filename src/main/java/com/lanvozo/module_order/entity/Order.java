/*
 * Holds one page of order results: an outer envelope with paging counters and a list of order
 * records, where each record carries buyer, payment, delivery and receiver details plus a list of
 * line items. Every scalar value except the record's checked flag is a String, so any arithmetic
 * or comparison needs parsing first, and isGroupOrder is the only place here that parses anything.
 * The three classes store and return what they are given with no checks, copies or links between
 * levels. All three implement Serializable, so a whole page with its records and items can be
 * serialized together as long as the lists set into it are serializable too.
 */
package com.lanvozo.module_order.entity;

import com.lanvozo.module_common.utils.DecimalUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Paging envelope around the records list. No serialVersionUID is declared, so the JVM derives one
 * from the class shape; changing its fields or non-private methods can change that value and make
 * previously serialized instances fail to read back with InvalidClassException.
 */
public class Order implements Serializable {

    /**
     * The paging counters are Strings, so comparing them as text goes wrong past one digit:
     * "10".compareTo("9") is negative. Parse them before comparing current with pages or size with
     * total.
     */
    private String current;
    private String hitCount;
    private String pages;
    private String searchCount;
    private String size;
    private String total;
    /**
     * Null until setRecords is called, so code iterating it must handle null as well as an empty
     * page.
     */
    private List<RecordsBean> records;

    public String getCurrent() {
        return current;
    }

    public String getHitCount() {
        return hitCount;
    }

    public String getPages() {
        return pages;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this page's records
     * in place.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getSearchCount() {
        return searchCount;
    }

    public String getSize() {
        return size;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Setters in this class store the given String as is, including null or empty text, with no
     * trimming, parsing or range check.
     */
    public void setCurrent(String current) {
        this.current = current;
    }

    public void setHitCount(String hitCount) {
        this.hitCount = hitCount;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    /**
     * Keeps the caller's list by reference with no copy; later changes the caller makes to that
     * list show up through getRecords, and null is accepted.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSearchCount(String searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One order record. Being a static nested class it holds no reference to an enclosing Order,
     * so records can be created, moved between pages or serialized on their own. Like Order it
     * declares no serialVersionUID, so changes to its fields alter its serialized form.
     */
    public static class RecordsBean implements Serializable {

        private String autoConfirmDay;
        /**
         * basicOrderId, id and orderSn are three separate identifiers; nothing in this class
         * derives one from another or keeps them consistent, so each must be set on its own.
         */
        private String basicOrderId;
        private String buyerAccount;
        /**
         * Money fields such as this, commission, groupPrice, payAmount, productAmount and the
         * discount amounts are Strings with no format enforced, so sums need parsing first:
         * concatenating "10" and "5" as Strings gives "105", not 15.
         */
        private String buyerFreightAmount;
        private String buyerId;
        private String cancelReason;
        /**
         * Time fields here and below are stored as Strings exactly as set; no format is checked,
         * so sorting or comparing them only works if every caller supplies the same format.
         */
        private String cancelTime;
        private String commentTime;
        private String commission;
        private String createTime;
        private String createUser;
        private String delFlag;
        private String deliveryCompany;
        private String deliverySn;
        private String deliveryTime;
        private String deliveryType;
        /**
         * Parsed by isGroupOrder on every call, so a new value set here changes that result
         * immediately; no other field takes part in that test.
         */
        private String discountType;
        private String fbtDeliveryStatus;
        private String groupPrice;
        /**
         * Flag-like fields such as this, delFlag, isPresale and showAfterSale are Strings rather
         * than booleans, so a test must compare against the exact text the data uses.
         */
        private String hasComment;
        private String id;
        private String isPresale;
        private String mnote;
        private String note;
        private String orderSn;
        private String outStorageTime;
        private String payAmount;
        private String payState;
        private String payType;
        private String paymentTime;
        private String paymentType;
        private String platformDisAmount;
        private String productAmount;
        private String receiveTime;
        /**
         * The receiver address is split over separate Strings for country, province, city, region,
         * detail and post code; nothing here joins or validates them, so anything showing a full
         * address must assemble them in its own order.
         */
        private String receiverCity;
        private String receiverCountry;
        private String receiverDetailAddress;
        private String receiverName;
        private String receiverPhone;
        private String receiverPostCode;
        private String receiverProvince;
        private String receiverRegion;
        private String returnStatus;
        private String sellerFreightAmount;
        private String sellerId;
        private String serviceInfo;
        private String showAfterSale;
        private String sourceType;
        private String status;
        private String storeDisAmount;
        private String storeId;
        private String storeName;
        private String totalQuantity;
        private String traderType;
        private String updateTime;
        private String updateUser;
        private String valueAddedTax;
        /**
         * Line items of this record; null until setItems is called and held by reference, the same
         * way records is held in Order.
         */
        private List<ItemsBean> items;

        /**
         * A plain boolean beside the String data: it starts false, changes only through setChecked
         * and is not derived from any other field. It is not transient, so its value is serialized
         * along with the record.
         */
        private boolean checked;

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

        public String getDiscountType() {
            return discountType;
        }

        public String getFbtDeliveryStatus() {
            return fbtDeliveryStatus;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public String getHasComment() {
            return hasComment;
        }

        public String getId() {
            return id;
        }

        public String getIsPresale() {
            return isPresale;
        }

        public String getMnote() {
            return mnote;
        }

        public String getNote() {
            return note;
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

        public String getReceiverCity() {
            return receiverCity;
        }

        public String getReceiverCountry() {
            return receiverCountry;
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

        public String getReceiverRegion() {
            return receiverRegion;
        }

        public String getReturnStatus() {
            return returnStatus;
        }

        public String getSellerFreightAmount() {
            return sellerFreightAmount;
        }

        public String getSellerId() {
            return sellerId;
        }

        public String getServiceInfo() {
            return serviceInfo;
        }

        public String getShowAfterSale() {
            return showAfterSale;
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
         * Returns the live list, not a copy, so edits through it change this record's items.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Like the envelope's setters, every setter of this class stores its argument unchanged
         * and accepts null.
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

        /**
         * Sets only the flag; the items and every other field of the record are left untouched.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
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

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public void setFbtDeliveryStatus(String fbtDeliveryStatus) {
            this.fbtDeliveryStatus = fbtDeliveryStatus;
        }

        public void setGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
        }

        public void setHasComment(String hasComment) {
            this.hasComment = hasComment;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsPresale(String isPresale) {
            this.isPresale = isPresale;
        }

        /**
         * Replaces the list reference without copying it; the items' own orderId and orderSn are
         * not compared with this record's identifiers.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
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

        public void setProductAmount(String productAmount) {
            this.productAmount = productAmount;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public void setReceiverCity(String receiverCity) {
            this.receiverCity = receiverCity;
        }

        public void setReceiverCountry(String receiverCountry) {
            this.receiverCountry = receiverCountry;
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

        public void setReceiverRegion(String receiverRegion) {
            this.receiverRegion = receiverRegion;
        }

        public void setReturnStatus(String returnStatus) {
            this.returnStatus = returnStatus;
        }

        public void setSellerFreightAmount(String sellerFreightAmount) {
            this.sellerFreightAmount = sellerFreightAmount;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public void setServiceInfo(String serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public void setShowAfterSale(String showAfterSale) {
            this.showAfterSale = showAfterSale;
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

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public void setValueAddedTax(String valueAddedTax) {
            this.valueAddedTax = valueAddedTax;
        }

        // discount type 2 marks a group order
        public boolean isGroupOrder(){
            // Converts discountType with DecimalUtils.toInt and compares the result with 2: a
            // value that converts to 2 gives true, and any other converted value gives false.
            // Nothing is cached, so each call converts again.
            return DecimalUtils.toInt(discountType) == 2;
        }

        /**
         * One line item of a record. It is also a static nested Serializable class, so an item
         * list can be serialized with its record; it has no logic beyond its getters and setters.
         */
        public static class ItemsBean implements Serializable {

            private String categoryId;
            private String commission;
            private String createTime;
            private String createUser;
            private String delFlag;
            private String deliveryType;
            private String goodAttr;
            private String goodBrandId;
            private String goodId;
            private String goodImg;
            private String goodName;
            /**
             * goodPrice, goodQuantity and realAmount are Strings, so a line total must be computed
             * after parsing: price "2.50" and quantity "3" give 7.50. Nothing here relates
             * realAmount to that product.
             */
            private String goodPrice;
            private String goodQuantity;
            private String id;
            private String isComment;
            /**
             * orderId and orderSn repeat identifiers that the enclosing record also holds; nothing
             * keeps them in step with that record's id or orderSn.
             */
            private String orderId;
            private String orderSn;
            private String orderType;
            private String realAmount;
            /**
             * returnStatus, showAfterSale, status, storeDisAmount, commission, deliveryType and
             * valueAddedTax also exist on the enclosing record; the two levels are set
             * independently and can hold different values.
             */
            private String returnStatus;
            private String returnType;
            private String showAfterSale;
            private String skuCode;
            private String skuFnsku;
            /**
             * skuCode, skuFnsku, skuId and skuTsin are four separate Strings, each with its own
             * setter; none is derived from another.
             */
            private String skuId;
            private String skuTsin;
            private String status;
            private String storeDisAmount;
            private String unit;
            private String updateTime;
            private String updateUser;
            private String valueAddedTax;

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

            public String getDeliveryType() {
                return deliveryType;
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

            public String getOrderType() {
                return orderType;
            }

            public String getRealAmount() {
                return realAmount;
            }

            public String getReturnStatus() {
                return returnStatus;
            }

            public String getReturnType() {
                return returnType;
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

            /**
             * Each setter stores its String unchanged, including null or empty text, and affects
             * no other field.
             */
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

            public void setDeliveryType(String deliveryType) {
                this.deliveryType = deliveryType;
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

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public void setRealAmount(String realAmount) {
                this.realAmount = realAmount;
            }

            public void setReturnStatus(String returnStatus) {
                this.returnStatus = returnStatus;
            }

            public void setReturnType(String returnType) {
                this.returnType = returnType;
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
        }
    }
}
