/*
 * Carries activity data for a single SKU as a flat set of String fields, set and read one at a
 * time through plain accessors. No getter substitutes a default, so any field never set reads as
 * null, unlike the null-to-empty getters of ActivityGoods.ActivityDetails. Nothing is computed or
 * checked here. Price, stock and time values keep whatever text they were given.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;

public class ActivitySkuInfo implements Serializable {
    private String activityCode;
    private String activityId;
    private String activityName;
    /**
     * Held as text with no range or format check, so values like "80" and "0.8" are both stored
     * unchanged. Callers that parse it must settle the scale themselves.
     */
    private String activityPercentage;
    private String activityPrice;
    /**
     * activityStock, availableNum and useStock are stored independently. The class never derives
     * one from the others, so they agree only if whoever sets them keeps them in step.
     */
    private String activityStock;
    private String activityType;
    private String apId;
    private String apdId;
    private String availableNum;
    private String cycleType;
    /**
     * Start and end times are plain strings with no ordering enforced between them, so an end
     * earlier than the start is stored unchanged.
     */
    private String endActivityTime;
    private String funSku;
    private String goodsId;
    private String skuId;
    private String startActivityTime;
    private String useStock;

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityPercentage() {
        return activityPercentage;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public String getActivityStock() {
        return activityStock;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getApId() {
        return apId;
    }

    public String getApdId() {
        return apdId;
    }

    public String getAvailableNum() {
        return availableNum;
    }

    public String getCycleType() {
        return cycleType;
    }

    public String getEndActivityTime() {
        return endActivityTime;
    }

    public String getFunSku() {
        return funSku;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getStartActivityTime() {
        return startActivityTime;
    }

    public String getUseStock() {
        return useStock;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityPercentage(String activityPercentage) {
        this.activityPercentage = activityPercentage;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setActivityStock(String activityStock) {
        this.activityStock = activityStock;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }

    public void setApdId(String apdId) {
        this.apdId = apdId;
    }

    public void setAvailableNum(String availableNum) {
        this.availableNum = availableNum;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public void setEndActivityTime(String endActivityTime) {
        this.endActivityTime = endActivityTime;
    }

    public void setFunSku(String funSku) {
        this.funSku = funSku;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStartActivityTime(String startActivityTime) {
        this.startActivityTime = startActivityTime;
    }

    public void setUseStock(String useStock) {
        this.useStock = useStock;
    }
}
