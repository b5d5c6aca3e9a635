/*
 * Holds ad-tracking identifiers and a position index for one item as plain fields with accessors.
 * Each string identifier is stored and returned as is, and reads as null when unset.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;

public class AdsInfo implements Serializable {
    private String adsObjectID;
    /**
     * A primitive int, so an unset index reads as 0 and cannot be told apart from an index
     * explicitly set to 0.
     */
    private int index;
    /**
     * Defaults to false. The accessors are isIsAds() and setIsAds(), so under JavaBeans naming the
     * property is isAds.
     */
    private boolean isAds;
    private String keywordId;
    private String planId;
    private String productId;
    private String shopId;
    private String unitId;

    public String getAdsObjectID() {
        return adsObjectID;
    }

    public int getIndex() {
        return index;
    }

    public String getKeywordId() {
        return keywordId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getProductId() {
        return productId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getUnitId() {
        return unitId;
    }

    public boolean isIsAds() {
        return isAds;
    }

    public void setAdsObjectID(String adsObjectID) {
        this.adsObjectID = adsObjectID;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsAds(boolean isAds) {
        this.isAds = isAds;
    }

    public void setKeywordId(String keywordId) {
        this.keywordId = keywordId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
