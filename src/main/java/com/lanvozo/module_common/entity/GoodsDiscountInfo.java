/*
 * Carries discount figures for one product, a group price and a post-coupon price each with its
 * reduction ratio, all as strings and keyed by a numeric goods id.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;

public class GoodsDiscountInfo implements Serializable {

    /**
     * A boxed Long, so it can be null, and unlike the String goodsId fields in GoodsDetails it
     * must be converted before the two are compared.
     */
    private Long goodsId;
    private String groupPrice;
    private String groupPriceReductionRatio;
    private String postCouponPrice;
    private String postCouponPriceReductionRatio;

    public Long getGoodsId() {
        return goodsId;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getGroupPriceReductionRatio() {
        return groupPriceReductionRatio;
    }

    public String getPostCouponPrice() {
        return postCouponPrice;
    }

    public String getPostCouponPriceReductionRatio() {
        return postCouponPriceReductionRatio;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setGroupPriceReductionRatio(String groupPriceReductionRatio) {
        this.groupPriceReductionRatio = groupPriceReductionRatio;
    }

    public void setPostCouponPrice(String postCouponPrice) {
        this.postCouponPrice = postCouponPrice;
    }

    public void setPostCouponPriceReductionRatio(String postCouponPriceReductionRatio) {
        this.postCouponPriceReductionRatio = postCouponPriceReductionRatio;
    }
}
