/*
 * Holds one page of coupon records with paging values, most of them kept as strings, and two count
 * flags kept as boxed Booleans. Each RecordsBean carries a coupon's ids, type, status, code, two
 * sets of validity dates, linked goods and store, amounts and a use status, plus local invalid and
 * expand flags. Unlike CouponInfo, getRecords returns the stored list as is, including null.
 */
package com.lanvozo.module_common.entity.coupon;

import java.io.Serializable;
import java.util.List;

public class MyCouponInfo implements Serializable {

    /**
     * The paging values current, pages, size and total are strings, so numeric comparisons need
     * parsing first.
     */
    private String current;
    /**
     * hitCount and searchCount are Boolean objects that stay null when unset, so using isHitCount
     * or isSearchCount directly in a condition throws NullPointerException on unboxing;
     * Boolean.TRUE.equals avoids that.
     */
    private Boolean hitCount;
    private String pages;
    private List<RecordsBean> records;
    private Boolean searchCount;
    private String size;
    private String total;

    public String getCurrent() {
        return current;
    }

    public String getPages() {
        return pages;
    }

    /**
     * Returns null when no list was set, so callers must check before iterating. A list that was
     * set is returned by reference, so edits to it change this object.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getSize() {
        return size;
    }

    public String getTotal() {
        return total;
    }

    public Boolean isHitCount() {
        return hitCount;
    }

    public Boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setHitCount(Boolean hitCount) {
        this.hitCount = hitCount;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSearchCount(Boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One coupon entry; discountType is a primitive int defaulting to 0, while ids, status,
     * amounts and dates are strings returned unparsed.
     */
    public static class RecordsBean implements Serializable {
        /**
         * Two pairs of validity dates are kept, couponsDiscountValid* and discountValid*, plus the
         * combined discountValidDate; nothing here relates or checks them.
         */
        private String couponsDiscountValidEndDate;
        private String couponsDiscountValidStartDate;
        private String discountDescription;
        private String discountName;
        private int discountType;
        private String discountValidDate;
        private String discountValidEndDate;
        private String discountValidStartDate;
        private String id;

        /**
         * These goods and store fields match those in CouponInfo.RecordsBean, but the two classes
         * are separate types with no conversion between them here.
         */
        private String goodTitle;
        private String goodsId;
        private String mainPictureUrl;
        private String satisfyAmount;
        private String storeId;
        private String storeLogoUrl;
        private String storeName;
        private String subtractAmount;

        private String discountCode;

        /**
         * Boxed Boolean: null, true and false are three distinct states, and unboxing null throws.
         */
        private Boolean useStatus;

        /**
         * couponType and couponsStatus are text, so comparisons must match the exact strings that
         * were set.
         */
        private String couponId;
        private String couponType;
        private String couponsStatus;
        /**
         * 无效
         */
        private boolean invalid;
        /**
         * 展开说明
         */
        private boolean expand;

        public String getCouponId() {
            return couponId;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getCouponsDiscountValidEndDate() {
            return couponsDiscountValidEndDate;
        }

        public String getCouponsDiscountValidStartDate() {
            return couponsDiscountValidStartDate;
        }

        public String getCouponsStatus() {
            return couponsStatus;
        }

        public String getDiscountCode() {
            return discountCode;
        }

        public String getDiscountDescription() {
            return discountDescription;
        }

        public String getDiscountName() {
            return discountName;
        }

        public int getDiscountType() {
            return discountType;
        }

        public String getDiscountValidDate() {
            return discountValidDate;
        }

        public String getDiscountValidEndDate() {
            return discountValidEndDate;
        }

        public String getDiscountValidStartDate() {
            return discountValidStartDate;
        }

        public String getGoodTitle() {
            return goodTitle;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getId() {
            return id;
        }

        public String getMainPictureUrl() {
            return mainPictureUrl;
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

        /**
         * getUseStatus and isUseStatus below both return this same field, so either name reads the
         * same value.
         */
        public Boolean getUseStatus() {
            return useStatus;
        }

        public String getSatisfyAmount() {
            return satisfyAmount;
        }

        public String getSubtractAmount() {
            return subtractAmount;
        }

        /**
         * Both flags start false and change only through their setters; nothing here derives
         * invalid from the status or dates.
         */
        public boolean isExpand() {
            return expand;
        }

        public boolean isInvalid() {
            return invalid;
        }

        public Boolean isUseStatus() {
            return useStatus;
        }

        /**
         * Setters store their arguments unchanged, with no validation.
         */
        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setCouponsDiscountValidEndDate(String couponsDiscountValidEndDate) {
            this.couponsDiscountValidEndDate = couponsDiscountValidEndDate;
        }

        public void setCouponsDiscountValidStartDate(String couponsDiscountValidStartDate) {
            this.couponsDiscountValidStartDate = couponsDiscountValidStartDate;
        }

        public void setCouponsStatus(String couponsStatus) {
            this.couponsStatus = couponsStatus;
        }

        public void setDiscountCode(String discountCode) {
            this.discountCode = discountCode;
        }

        public void setDiscountDescription(String discountDescription) {
            this.discountDescription = discountDescription;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public void setDiscountValidDate(String discountValidDate) {
            this.discountValidDate = discountValidDate;
        }

        public void setDiscountValidEndDate(String discountValidEndDate) {
            this.discountValidEndDate = discountValidEndDate;
        }

        public void setDiscountValidStartDate(String discountValidStartDate) {
            this.discountValidStartDate = discountValidStartDate;
        }

        /**
         * Changes this record in place, so anyone holding the same record sees the new value.
         */
        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public void setGoodTitle(String goodTitle) {
            this.goodTitle = goodTitle;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvalid(boolean invalid) {
            this.invalid = invalid;
        }

        public void setMainPictureUrl(String mainPictureUrl) {
            this.mainPictureUrl = mainPictureUrl;
        }

        public void setSatisfyAmount(String satisfyAmount) {
            this.satisfyAmount = satisfyAmount;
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

        public void setSubtractAmount(String subtractAmount) {
            this.subtractAmount = subtractAmount;
        }

        /**
         * Accepts null, which leaves the use status unknown rather than false.
         */
        public void setUseStatus(Boolean useStatus) {
            this.useStatus = useStatus;
        }
    }
}
