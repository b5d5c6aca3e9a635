/*
 * Holds one order as plain data. An OrderBean carries the order-level fields, an optional
 * LocusListBean and its own list of ItemsBean lines, and OrderItem pairs it with a separate
 * top-level list of OrderItemListBean lines. Every value is kept as a String, including those
 * named for amounts, counts, flags and times, and no method parses, validates, computes or
 * cross-checks anything. Objects link only by containment: the holder references the header and
 * the list, and the header references its items. Instances are filled through the implicit
 * no-argument constructors and the setters in any order, and any field read before its setter runs
 * is null. All five classes implement Serializable, so the whole graph can be written out as one
 * object.
 */
package com.lanvozo.module_order.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder with two independent parts: the order header in order and a line list in
 * orderItemList. No method ties them together, so nothing checks that these lines match
 * OrderBean.items or that their orderId or orderSn values match the header. A caller that needs
 * them to agree must compare them itself. equals and hashCode are inherited from Object, so two
 * holders with identical contents compare unequal and a HashSet keeps both of them.
 */
public class OrderItem implements Serializable {

    /**
     * Stored as given with no copy, so this holder and whoever passed in the OrderBean share one
     * instance, and a change made through either reference is seen by both. The field is null
     * until setOrder runs.
     */
    private OrderBean order;
    /**
     * Declared as the List interface, so the concrete type is whatever the setter received.
     * Serializing this holder succeeds only if that concrete list and every element in it are
     * Serializable. OrderItemListBean is Serializable and so is a standard ArrayList, but a list
     * type that is not makes writeObject throw NotSerializableException.
     */
    private List<OrderItemListBean> orderItemList;

    /**
     * Returns the stored reference itself, not a copy, so changing the returned OrderBean through
     * its setters changes this holder's state. Null comes back when nothing has been set, so a
     * chained read such as getOrder().getItems() needs a null check at each step.
     */
    public OrderBean getOrder() {
        return order;
    }

    /**
     * Hands out the internal list directly. Adding, removing or clearing elements on the returned
     * list changes what this holder contains. If the stored list is unmodifiable, those calls
     * throw UnsupportedOperationException. Null, not an empty list, comes back until
     * setOrderItemList has been called.
     */
    public List<OrderItemListBean> getOrderItemList() {
        return orderItemList;
    }

    /**
     * Accepts null and replaces any earlier header without merging, so setting a partly filled
     * OrderBean discards every value the previous one held.
     */
    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too. Passing null clears the lines, while an empty list is kept as empty, so readers
     * see different results for the two cases.
     */
    public void setOrderItemList(List<OrderItemListBean> orderItemList) {
        this.orderItemList = orderItemList;
    }

    /**
     * Static nested class, so it holds no hidden reference to an enclosing OrderItem. It can be
     * created on its own with new OrderItem.OrderBean() and serializes without pulling in an outer
     * instance. None of its methods does more than read or write one field. No serialVersionUID is
     * declared, so Java derives one from the class structure, and adding or removing a field
     * changes it. Bytes written before such a change then fail to read back with
     * InvalidClassException.
     */
    public static class OrderBean implements Serializable{

        /**
         * Every header field starts as null and is typed String, whatever its name suggests.
         * Nothing here parses or checks format, so a caller doing arithmetic must convert first.
         * For example, new BigDecimal(text) throws NumberFormatException on an empty string and
         * NullPointerException on null.
         */
        private String autoConfirmDay;
        private String basicOrderId;
        private String basicOrderSn;
        private String buyerAccount;
        /**
         * Amount-named fields such as this one, disAmount, payAmount and productAmount are
         * independent strings. No method computes one from the others or checks that they add up.
         * Comparing them as text gives the wrong order when lengths differ: "9".compareTo("10") is
         * positive, so parse them before sorting or comparing.
         */
        private String buyerFreightAmount;
        private String buyerId;
        private String cancelReason;
        /**
         * Time-named fields are plain strings whose format this class neither fixes nor checks.
         * Sorting them with String ordering matches time order only if every value uses the same
         * fixed-width layout.
         */
        private String cancelTime;
        private String choiceTransportMode;
        /**
         * closeMills and remainCloseMills are two separate strings. Neither is derived from the
         * other or from createTime, so a read returns whatever was last set, not a value
         * recalculated at read time.
         */
        private String closeMills;
        private String commentTime;
        /**
         * This header commission and the commission on each line item are separate fields. The
         * header value is not summed from the items, and changing an item's value leaves this one
         * unchanged.
         */
        private String commission;
        private String createTime;
        private String createUser;
        /**
         * Flag-like fields such as delBuyerFlag, delFlag, the has-prefixed fields and the
         * is-prefixed fields are Strings, not booleans. Test them with equals rather than ==,
         * since two equal strings can be different objects. Calling equals on the flag itself
         * throws NullPointerException when it is unset, while calling equals on the expected
         * constant with the flag as its argument returns false.
         */
        private String delBuyerFlag;
        private String delFlag;
        private String deliveryCompany;
        private String deliveryCompanyType;
        private String deliverySn;
        private String deliveryTime;
        private String deliveryType;
        private String disAmount;
        private String expressType;
        private String extra;
        private String fbtDeliveryStatus;
        private String hasComment;
        private String hasDelivery;
        private String hasSign;
        private String hasTransfer;
        /**
         * Shares its name with ItemsBean.id and OrderItemListBean.id, but each is a separate field
         * and nothing here links an item to this header through it. The item classes carry orderId
         * for that purpose, and no method compares the two.
         */
        private String id;
        private String isAutoTake;
        private String isCart;
        private String isPresale;
        private String latestLogistics;
        /**
         * This is the only OrderBean field that is neither a String nor a list. Its type declares
         * no fields, so the value held here is either null or an instance with no readable
         * content.
         */
        private LocusListBean locusList;
        private String mnote;
        private String networkTransactionId;
        private String note;
        /**
         * orderSn also appears on ItemsBean and OrderItemListBean. The copies are set
         * independently and can disagree, since no setter carries a change from the header down to
         * its items.
         */
        private String orderSn;
        private String outStorageTime;
        private String payAmount;
        private String payPhone;
        private String payState;
        private String payType;
        private String paymentTime;
        private String paymentType;
        private String platformDisAmount;
        private String productAmount;
        private String promisedDeliveryTime;
        private String receiveTime;
        private String receiverAddressId;
        /**
         * The receiver fields store each address part and its code separately, next to
         * receiverCompleteAddress. The complete form is not assembled from the parts, so updating
         * one part through its setter leaves the other parts and the complete address unchanged.
         */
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
        private String rejectTime;
        private String remainCloseMills;
        private String returnAddress;
        private String returnAddressId;
        private String returnStatus;
        private String sellerFreightAmount;
        private String sellerId;
        private String sellerRealIncome;
        private String sendAddress;
        private String sendAddressId;
        private String sendWmsTime;
        /**
         * The name is kept exactly as spelled and the accessors are getSerivalNo and setSerivalNo.
         * Any code or property mapping that matches by name must use this same spelling.
         */
        private String serivalNo;
        private String serviceInfo;
        private String showAfterSale;
        private String sourceType;
        private String status;
        private String storeCode;
        private String storeDisAmount;
        private String storeId;
        private String storeName;
        /**
         * Not derived from items. Adding or removing an ItemsBean, or changing its goodQuantity,
         * leaves this value as it was.
         */
        private String totalQuantity;
        private String traderType;
        private String transportModes;
        private String uniwalletNetwork;
        private String uniwalletTransactionId;
        private String updateTime;
        private String updateUser;
        /**
         * Stored apart from the item-level valueAddedTax and vatRatio fields. No method applies a
         * ratio to an amount or totals item tax into this header value.
         */
        private String valueAddedTax;
        private String wmsDealTime;

        /**
         * The header's own line list. It is separate from OrderItem.orderItemList and holds
         * ItemsBean, not OrderItemListBean. It belongs to the same serialized state as the String
         * fields, so a non-Serializable list implementation here also makes writing the whole
         * OrderItem fail.
         */
        private List<ItemsBean> items;

        /**
         * The getters that follow return each field as stored, with no defaulting. An unset field
         * yields null, never an empty string, so display or parsing code must handle null for
         * every one of them.
         */
        public String getAutoConfirmDay() {
            return autoConfirmDay;
        }

        public String getBasicOrderId() {
            return basicOrderId;
        }

        public String getBasicOrderSn() {
            return basicOrderSn;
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

        public String getChoiceTransportMode() {
            return choiceTransportMode;
        }

        public String getCloseMills() {
            return closeMills;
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

        public String getDelBuyerFlag() {
            return delBuyerFlag;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getDeliveryCompany() {
            return deliveryCompany;
        }

        public String getDeliveryCompanyType() {
            return deliveryCompanyType;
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

        public String getExpressType() {
            return expressType;
        }

        public String getExtra() {
            return extra;
        }

        public String getFbtDeliveryStatus() {
            return fbtDeliveryStatus;
        }

        public String getHasComment() {
            return hasComment;
        }

        public String getHasDelivery() {
            return hasDelivery;
        }

        public String getHasSign() {
            return hasSign;
        }

        public String getHasTransfer() {
            return hasTransfer;
        }

        public String getId() {
            return id;
        }

        public String getIsAutoTake() {
            return isAutoTake;
        }

        public String getIsCart() {
            return isCart;
        }

        public String getIsPresale() {
            return isPresale;
        }

        public String getLatestLogistics() {
            return latestLogistics;
        }

        public LocusListBean getLocusList() {
            return locusList;
        }

        public String getMnote() {
            return mnote;
        }

        public String getNetworkTransactionId() {
            return networkTransactionId;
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

        public String getPayPhone() {
            return payPhone;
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

        public String getPromisedDeliveryTime() {
            return promisedDeliveryTime;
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

        public String getRejectTime() {
            return rejectTime;
        }

        public String getRemainCloseMills() {
            return remainCloseMills;
        }

        public String getReturnAddress() {
            return returnAddress;
        }

        public String getReturnAddressId() {
            return returnAddressId;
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

        public String getSellerRealIncome() {
            return sellerRealIncome;
        }

        public String getSendAddress() {
            return sendAddress;
        }

        public String getSendAddressId() {
            return sendAddressId;
        }

        public String getSendWmsTime() {
            return sendWmsTime;
        }

        public String getSerivalNo() {
            return serivalNo;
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

        public String getStoreCode() {
            return storeCode;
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

        public String getUniwalletNetwork() {
            return uniwalletNetwork;
        }

        public String getUniwalletTransactionId() {
            return uniwalletTransactionId;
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

        public String getWmsDealTime() {
            return wmsDealTime;
        }



        /**
         * The setters assign the argument unchanged and accept null, empty or malformed text. They
         * may be called in any order, and none of them updates another field. Related values, such
         * as the amounts or the receiver address parts, must each be set explicitly.
         */
        public void setAutoConfirmDay(String autoConfirmDay) {
            this.autoConfirmDay = autoConfirmDay;
        }

        public void setBasicOrderId(String basicOrderId) {
            this.basicOrderId = basicOrderId;
        }

        public void setBasicOrderSn(String basicOrderSn) {
            this.basicOrderSn = basicOrderSn;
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

        public void setChoiceTransportMode(String choiceTransportMode) {
            this.choiceTransportMode = choiceTransportMode;
        }

        public void setCloseMills(String closeMills) {
            this.closeMills = closeMills;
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

        public void setDelBuyerFlag(String delBuyerFlag) {
            this.delBuyerFlag = delBuyerFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setDeliveryCompany(String deliveryCompany) {
            this.deliveryCompany = deliveryCompany;
        }

        public void setDeliveryCompanyType(String deliveryCompanyType) {
            this.deliveryCompanyType = deliveryCompanyType;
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

        public void setExpressType(String expressType) {
            this.expressType = expressType;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setFbtDeliveryStatus(String fbtDeliveryStatus) {
            this.fbtDeliveryStatus = fbtDeliveryStatus;
        }

        public void setHasComment(String hasComment) {
            this.hasComment = hasComment;
        }

        public void setHasDelivery(String hasDelivery) {
            this.hasDelivery = hasDelivery;
        }

        public void setHasSign(String hasSign) {
            this.hasSign = hasSign;
        }

        public void setHasTransfer(String hasTransfer) {
            this.hasTransfer = hasTransfer;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsAutoTake(String isAutoTake) {
            this.isAutoTake = isAutoTake;
        }

        public void setIsCart(String isCart) {
            this.isCart = isCart;
        }

        public void setIsPresale(String isPresale) {
            this.isPresale = isPresale;
        }

        public void setLatestLogistics(String latestLogistics) {
            this.latestLogistics = latestLogistics;
        }

        /**
         * The only setter here whose argument is neither a String nor a list. Passing null clears
         * the field, and because LocusListBean holds no data, an instance set here adds nothing
         * beyond being non-null.
         */
        public void setLocusList(LocusListBean locusList) {
            this.locusList = locusList;
        }

        public void setMnote(String mnote) {
            this.mnote = mnote;
        }

        public void setNetworkTransactionId(String networkTransactionId) {
            this.networkTransactionId = networkTransactionId;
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

        public void setPayPhone(String payPhone) {
            this.payPhone = payPhone;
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

        public void setPromisedDeliveryTime(String promisedDeliveryTime) {
            this.promisedDeliveryTime = promisedDeliveryTime;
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

        public void setRejectTime(String rejectTime) {
            this.rejectTime = rejectTime;
        }

        public void setRemainCloseMills(String remainCloseMills) {
            this.remainCloseMills = remainCloseMills;
        }

        public void setReturnAddress(String returnAddress) {
            this.returnAddress = returnAddress;
        }

        public void setReturnAddressId(String returnAddressId) {
            this.returnAddressId = returnAddressId;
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

        public void setSellerRealIncome(String sellerRealIncome) {
            this.sellerRealIncome = sellerRealIncome;
        }

        public void setSendAddress(String sendAddress) {
            this.sendAddress = sendAddress;
        }

        public void setSendAddressId(String sendAddressId) {
            this.sendAddressId = sendAddressId;
        }

        public void setSendWmsTime(String sendWmsTime) {
            this.sendWmsTime = sendWmsTime;
        }

        public void setSerivalNo(String serivalNo) {
            this.serivalNo = serivalNo;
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

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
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

        public void setUniwalletNetwork(String uniwalletNetwork) {
            this.uniwalletNetwork = uniwalletNetwork;
        }

        public void setUniwalletTransactionId(String uniwalletTransactionId) {
            this.uniwalletTransactionId = uniwalletTransactionId;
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

        public void setWmsDealTime(String wmsDealTime) {
            this.wmsDealTime = wmsDealTime;
        }


        /**
         * Returns the internal list itself, or null if setItems has not run. Structural changes
         * made through the returned reference change this OrderBean. Modifying an ArrayList while
         * a for-each loop over it is running throws ConcurrentModificationException.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Stores the reference without copying or checking its elements. A list with null entries
         * is accepted, so code looping over items has to handle a null element. A new list
         * replaces the old one wholesale rather than being appended.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Declares no fields or methods, so apart from the implicit constructor it has no state.
         * Serializing an instance writes only its class information, and reading one back yields
         * another empty instance.
         */
        public static class LocusListBean implements Serializable {
        }

        /**
         * Line record held in OrderBean.items. Its fields match OrderItemListBean's except that it
         * has no realPrice, so converting between the two needs a field-by-field copy, and
         * realPrice has nowhere to go. The generic types make the compiler reject putting an
         * ItemsBean into OrderItem.orderItemList.
         */
        public static class ItemsBean implements Serializable {

            /**
             * All line fields are Strings that start as null. Quantity, price, ratio, weight and
             * volume values must be parsed before any arithmetic. Each measure is paired with a
             * separate unit string that nothing checks or applies.
             */
            private String canAfterApplyNum;
            private String categoryId;
            private String commission;
            private String commissionRatio;
            private String createTime;
            private String extra;
            private String goodAttr;
            private String goodBrandId;
            private String goodId;
            private String goodImg;
            private String goodName;
            /**
             * goodPrice, goodQuantity, productAmount and realAmount are stored independently. No
             * method multiplies price by quantity or checks realAmount against the others. For
             * example, goodPrice "2.50" and goodQuantity "3" must each be parsed and then
             * multiplied explicitly to reach 7.50.
             */
            private String goodPrice;
            private String goodQuantity;
            private String id;
            private String isComment;
            /**
             * orderId and orderSn refer back to a header by value only. The class holds no
             * reference to the OrderBean whose items list contains it, so the same ItemsBean could
             * sit in two headers' lists without either of them detecting it.
             */
            private String orderId;
            private String orderSn;
            private String productAmount;
            private String realAmount;
            private String returnStatus;
            private String showAfterSale;
            private String skuCode;
            private String skuFnsku;
            private String skuId;
            private String skuInfo;
            private String skuTsin;
            private String status;
            private String storeDisAmount;
            private String unit;
            private String updateTime;
            private String valueAddedTax;
            private String vatRatio;
            private String volume;
            private String volumeUnit;
            private String weight;
            private String weightUnit;

            /**
             * Like OrderBean's accessors, these return the stored reference unchanged. String is
             * immutable, so handing out a field cannot let a caller alter it, unlike the list
             * getters on the outer classes.
             */
            public String getCanAfterApplyNum() {
                return canAfterApplyNum;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getCommission() {
                return commission;
            }

            public String getCommissionRatio() {
                return commissionRatio;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getExtra() {
                return extra;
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

            public String getProductAmount() {
                return productAmount;
            }

            public String getRealAmount() {
                return realAmount;
            }



            /**
             * This class has no realPrice accessor next to getRealAmount, unlike
             * OrderItemListBean. Code calling getRealPrice on a line does not compile when the
             * line is an ItemsBean.
             */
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

            public String getSkuInfo() {
                return skuInfo;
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

            public String getValueAddedTax() {
                return valueAddedTax;
            }

            public String getVatRatio() {
                return vatRatio;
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

            /**
             * The setters store the argument as given. Nothing recomputes productAmount,
             * realAmount or commission when goodPrice, goodQuantity or commissionRatio changes, so
             * after one is edited the others still hold their old text.
             */
            public void setCanAfterApplyNum(String canAfterApplyNum) {
                this.canAfterApplyNum = canAfterApplyNum;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public void setCommissionRatio(String commissionRatio) {
                this.commissionRatio = commissionRatio;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setExtra(String extra) {
                this.extra = extra;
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

            public void setSkuInfo(String skuInfo) {
                this.skuInfo = skuInfo;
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

            public void setValueAddedTax(String valueAddedTax) {
                this.valueAddedTax = valueAddedTax;
            }

            public void setVatRatio(String vatRatio) {
                this.vatRatio = vatRatio;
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
        }
    }

    /**
     * Static nested class whose instances fill OrderItem.orderItemList. It repeats ItemsBean's
     * fields and adds realPrice, but it neither extends ItemsBean nor shares an interface with it,
     * so a method written for one type cannot take the other. equals, hashCode and toString all
     * come from Object, so two lines with identical text are distinct to a Set.
     */
    public static class OrderItemListBean implements Serializable{

        /**
         * Fields start as null and stay Strings. Quantities, prices and ratios need parsing by the
         * caller, and the same String.compareTo length problem as for the header amounts applies
         * when sorting by them.
         */
        private String canAfterApplyNum;
        private String categoryId;
        private String commission;
        private String commissionRatio;
        private String createTime;
        private String extra;
        private String goodAttr;
        private String goodBrandId;
        private String goodId;
        private String goodImg;
        private String goodName;
        private String goodPrice;
        private String goodQuantity;
        private String id;
        private String isComment;
        private String orderId;
        private String orderSn;
        private String productAmount;
        private String realAmount;
        /**
         * The one field this class has beyond ItemsBean. Like goodPrice it is plain text, and no
         * relation to goodPrice, realAmount or goodQuantity is enforced.
         */
        private String realPrice;
        private String returnStatus;
        private String showAfterSale;
        private String skuCode;
        private String skuFnsku;
        private String skuId;
        private String skuInfo;
        private String skuTsin;
        private String status;
        private String storeDisAmount;
        private String unit;
        private String updateTime;
        private String valueAddedTax;
        private String vatRatio;
        private String volume;
        private String volumeUnit;
        private String weight;
        private String weightUnit;

        /**
         * The getters return the stored String as is, and null when it is unset. None has side
         * effects, so they can be called in any order and as often as needed.
         */
        public String getCanAfterApplyNum() {
            return canAfterApplyNum;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCommission() {
            return commission;
        }

        public String getCommissionRatio() {
            return commissionRatio;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExtra() {
            return extra;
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

        public String getProductAmount() {
            return productAmount;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public String getRealPrice() {
            return realPrice;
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

        public String getSkuInfo() {
            return skuInfo;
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

        public String getValueAddedTax() {
            return valueAddedTax;
        }

        public String getVatRatio() {
            return vatRatio;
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

        /**
         * Each setter overwrites one field and accepts null. No change reaches an OrderBean or
         * ItemsBean that describes the same line through matching id, orderId or skuId values.
         */
        public void setCanAfterApplyNum(String canAfterApplyNum) {
            this.canAfterApplyNum = canAfterApplyNum;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setCommissionRatio(String commissionRatio) {
            this.commissionRatio = commissionRatio;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExtra(String extra) {
            this.extra = extra;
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

        public void setProductAmount(String productAmount) {
            this.productAmount = productAmount;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        /**
         * Writes only realPrice. If the caller needs it to agree with goodPrice or realAmount,
         * those must be set separately, because this setter does not touch them.
         */
        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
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

        public void setSkuInfo(String skuInfo) {
            this.skuInfo = skuInfo;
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

        public void setValueAddedTax(String valueAddedTax) {
            this.valueAddedTax = valueAddedTax;
        }

        public void setVatRatio(String vatRatio) {
            this.vatRatio = vatRatio;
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
    }
}
