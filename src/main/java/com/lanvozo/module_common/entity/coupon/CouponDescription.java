/*
 * Pairs a discount description with an int discount type; the type defaults to 0 when never set,
 * and no range is checked.
 */
package com.lanvozo.module_common.entity.coupon;

public class CouponDescription {
    private String discountDescription;
    private int discountType;

    public String getDiscountDescription() {
        return discountDescription;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountDescription(String discountDescription) {
        this.discountDescription = discountDescription;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }
}
