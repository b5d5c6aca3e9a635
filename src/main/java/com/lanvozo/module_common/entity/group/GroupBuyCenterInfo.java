/*
 * Holds one group-buy listing as flat fields with paired getters and setters, keeping goods,
 * store, pricing, stock and timing values side by side. Nothing is computed or validated: each
 * setter stores its argument as given and each getter returns it, apart from getSoldOutTime, which
 * gives an empty string in place of null. Prices, stock and headcounts are kept as strings, so any
 * arithmetic or comparison is left to callers, who must parse them and handle null or malformed
 * text.
 */
package com.lanvozo.module_common.entity.group;

/**
 * The class does not implement Serializable, unlike GroupHead and GroupSpuVo beside it, so an
 * instance cannot be passed to an API that requires a Serializable value.
 */
public class GroupBuyCenterInfo {
    private String deliveryType;
    private String endTime;
    private String goodTitle;
    private String goodsId;
    private String groupId;
    private String groupMode;
    /**
     * groupPriceMin and price are separate unparsed strings, and the class never checks how one
     * relates to the other.
     */
    private String groupPriceMin;
    private String groupStock;
    private String headcount;
    private String mainPictureUrl;
    private String price;
    /**
     * Unlike the other fields here this is a primitive int, so an instance whose setter was never
     * called reads 0, never null; GroupInfo.RecordsBean keeps the same field as a String.
     */
    private int soldOutMark;
    private String soldOutTime;
    private String stock;
    private String storeCode;
    private String storeId;
    private String storeLogoUrl;
    private String storeName;
    private String traderType;
    private String tsin;

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGoodTitle() {
        return goodTitle;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupMode() {
        return groupMode;
    }

    public String getGroupPriceMin() {
        return groupPriceMin;
    }

    public String getGroupStock() {
        return groupStock;
    }

    public String getHeadcount() {
        return headcount;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public String getPrice() {
        return price;
    }

    public int getSoldOutMark() {
        return soldOutMark;
    }

    public String getSoldOutTime() {
        // Returning an empty string for null lets callers test its length or concatenate it
        // without a null check; every other getter in this class can still return null.
        return soldOutTime == null ? "" : soldOutTime;
    }

    public String getStock() {
        return stock;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreLogoUrl() {
        return storeLogoUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTraderType() {
        return traderType;
    }

    public String getTsin() {
        return tsin;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGoodTitle(String goodTitle) {
        this.goodTitle = goodTitle;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupMode(String groupMode) {
        this.groupMode = groupMode;
    }

    public void setGroupPriceMin(String groupPriceMin) {
        this.groupPriceMin = groupPriceMin;
    }

    public void setGroupStock(String groupStock) {
        this.groupStock = groupStock;
    }

    public void setHeadcount(String headcount) {
        this.headcount = headcount;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSoldOutMark(int soldOutMark) {
        this.soldOutMark = soldOutMark;
    }

    public void setSoldOutTime(String soldOutTime) {
        this.soldOutTime = soldOutTime;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreLogoUrl(String storeLogoUrl) {
        this.storeLogoUrl = storeLogoUrl;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTraderType(String traderType) {
        this.traderType = traderType;
    }

    public void setTsin(String tsin) {
        this.tsin = tsin;
    }
}
