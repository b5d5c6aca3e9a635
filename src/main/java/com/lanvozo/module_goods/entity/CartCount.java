/*
 * Holds a cart summary as seven independent string fields, filled through setters and read back
 * through getters with no parsing or checks. Every amount and count stays a string, so callers
 * must convert it themselves and handle null for any field never set. The class is Serializable,
 * so a filled instance can pass through Java serialization as one object.
 */
package com.lanvozo.module_goods.entity;

import java.io.Serializable;

public class CartCount implements Serializable {

    private String allTotal;
    private String discountAmount;
    private String followTotal;
    private String oftenBuyTotal;
    private String priceCutTotal;
    /**
     * totalAmount and totalQuantity sit beside the other totals, and nothing here derives one
     * value from another or sums them.
     */
    private String totalAmount;
    private String totalQuantity;

    public void setAllTotal(String allTotal) {
        this.allTotal = allTotal;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFollowTotal(String followTotal) {
        this.followTotal = followTotal;
    }

    public void setOftenBuyTotal(String oftenBuyTotal) {
        this.oftenBuyTotal = oftenBuyTotal;
    }

    public void setPriceCutTotal(String priceCutTotal) {
        this.priceCutTotal = priceCutTotal;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getAllTotal() {
        return allTotal;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getFollowTotal() {
        return followTotal;
    }

    public String getOftenBuyTotal() {
        return oftenBuyTotal;
    }

    public String getPriceCutTotal() {
        return priceCutTotal;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }
}
