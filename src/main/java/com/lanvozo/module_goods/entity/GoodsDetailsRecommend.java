/*
 * Holds one product record as thirty-one string fields, each with a matching setter and getter.
 * Prices, counts, stock, ratings, times and flags are all left as text, so parsing, formatting and
 * null handling fall to the caller. No field is derived from another and no pair is cross-checked,
 * so ids and names, minimum and maximum prices, or the two stock figures can disagree without any
 * error.
 */
package com.lanvozo.module_goods.entity;

import java.io.Serializable;

public class GoodsDetailsRecommend implements Serializable {

    private String createTime;
    /**
     * starLevel, commentCount and saleCount are stored as text; a blank or non-numeric value is
     * accepted as given, so callers must parse defensively.
     */
    private String starLevel;
    private String brandId;
    private String categoryName;
    private String recommend;
    private String indexName;
    /**
     * productPrice and promotionPrice are independent strings; nothing here picks which one to
     * show or checks that one is lower.
     */
    private String productPrice;
    /**
     * The field and its accessors share the spelling peoductKeyword, so changing it renames
     * setPeoductKeyword and getPeoductKeyword for every caller and for any mapping that goes by
     * property name.
     */
    private String peoductKeyword;
    private String commentCount;
    private String categoryId;
    private String productTitle;
    private String promotionPrice;
    private String productId;
    private String shopName;
    /**
     * maxPrice and minPrice are not compared, so a minimum above the maximum is stored unchanged;
     * as strings they compare textually, with "9" after "10".
     */
    private String maxPrice;
    private String minPrice;
    private String mainPictureUrl;
    /**
     * supplyCountry, supplyCountryIcon and supplyCountryName are three separate values set one by
     * one; nothing links them.
     */
    private String supplyCountry;
    private String supplyCountryIcon;
    private String transportMode;
    private String saleCount;
    private String supplyCountryName;
    private String brandName;
    private String productCode;
    private String updateTime;
    /**
     * fbtStocks and fbmStocks are two separate stock strings; no combined stock is computed here,
     * so the caller must parse both and sum them for a total.
     */
    private String fbtStocks;
    /**
     * putawayTime, like createTime and updateTime, is an unparsed string, so ordering by it is
     * text ordering unless the caller parses it.
     */
    private String putawayTime;
    private String fbmStocks;
    /**
     * isCashDelivery is a text flag rather than a boolean; callers compare its string value, and
     * null means it was never set.
     */
    private String isCashDelivery;
    /**
     * shopId and shopName, like brandId and brandName or categoryId and categoryName, are set
     * separately, so nothing guarantees that a name belongs to its id.
     */
    private String shopId;
    /**
     * deliveryType and transportMode are free strings; no set of allowed values is enforced.
     */
    private String deliveryType;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setPeoductKeyword(String peoductKeyword) {
        this.peoductKeyword = peoductKeyword;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

    public void setSupplyCountry(String supplyCountry) {
        this.supplyCountry = supplyCountry;
    }

    public void setSupplyCountryIcon(String supplyCountryIcon) {
        this.supplyCountryIcon = supplyCountryIcon;
    }

    public void setTransportMode(String transportMode) {
        this.transportMode = transportMode;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setSupplyCountryName(String supplyCountryName) {
        this.supplyCountryName = supplyCountryName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setFbtStocks(String fbtStocks) {
        this.fbtStocks = fbtStocks;
    }

    public void setPutawayTime(String putawayTime) {
        this.putawayTime = putawayTime;
    }

    public void setFbmStocks(String fbmStocks) {
        this.fbmStocks = fbmStocks;
    }

    public void setIsCashDelivery(String isCashDelivery) {
        this.isCashDelivery = isCashDelivery;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getIndexName() {
        return indexName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getPeoductKeyword() {
        return peoductKeyword;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public String getSupplyCountry() {
        return supplyCountry;
    }

    public String getSupplyCountryIcon() {
        return supplyCountryIcon;
    }

    public String getTransportMode() {
        return transportMode;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getSupplyCountryName() {
        return supplyCountryName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getFbtStocks() {
        return fbtStocks;
    }

    public String getPutawayTime() {
        return putawayTime;
    }

    public String getFbmStocks() {
        return fbmStocks;
    }

    public String getIsCashDelivery() {
        return isCashDelivery;
    }

    public String getShopId() {
        return shopId;
    }

    public String getDeliveryType() {
        return deliveryType;
    }
}
