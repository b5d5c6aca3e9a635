/*
 * Holds one page of coupon records plus its paging values (current page, page count, page size,
 * total and count flags), all kept as strings as laid out in the sample class comment. Each entry
 * in records is a RecordsBean carrying a coupon's code, name, type, validity dates, linked goods
 * and store, and its amounts. The invalid and expand booleans on each record default to false and
 * change only through their setters. Only getRecords substitutes a default; every other accessor
 * returns the stored value.
 */
package com.lanvozo.module_common.entity.coupon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponInfo implements Serializable {


    /**
     * countId : null
     * current : 1
     * hitCount : false
     * maxLimit : null
     * optimizeCountSql : true
     * pages : 0
     * records : []
     * searchCount : true
     * size : 10
     * total : 0
     */

    private String countId;
    /**
     * Paging values are strings even where the sample shows numbers or booleans, such as current 1
     * and size 10, so comparisons against numbers or booleans need parsing first.
     */
    private String current;
    private String hitCount;
    /**
     * maxLimit and countId are null in the sample and stay null unless set.
     */
    private String maxLimit;
    private String optimizeCountSql;
    private String pages;
    private List<RecordsBean> records;
    private String searchCount;
    private String size;
    private String total;

    public String getCountId() {
        return countId;
    }

    public String getCurrent() {
        return current;
    }

    public String getHitCount() {
        return hitCount;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public String getOptimizeCountSql() {
        return optimizeCountSql;
    }

    public String getPages() {
        return pages;
    }

    /**
     * Returns a new empty ArrayList when records is null, so loops never hit a null. That list is
     * not stored, so items added to it are lost and each such call yields a different list. When
     * records is set, the stored list itself is returned and changes to it affect this object.
     */
    public List<RecordsBean> getRecords() {
        return records == null ? new ArrayList<>() : records;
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

    public void setCountId(String countId) {
        this.countId = countId;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setHitCount(String hitCount) {
        this.hitCount = hitCount;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setOptimizeCountSql(String optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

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
     * One coupon entry; discountType is a primitive int defaulting to 0, while the amounts and
     * dates are strings returned unparsed.
     */
    public static class RecordsBean implements Serializable {
        private String discountCode;
        private String discountDescription;
        private String discountName;
        private int discountType;
        private String discountValidDate;

        /**
         * Separate start and end dates are kept beside the combined discountValidDate; nothing
         * keeps them consistent.
         */
        private String discountValidEndDate;
        private String discountValidStartDate;
        private String goodTitle;
        private String goodsId;
        private String id;
        private String mainPictureUrl;
        private String storeId;
        private String storeLogoUrl;
        private String storeName;
        /**
         * The two amounts are text, so any arithmetic on them needs parsing first.
         */
        private String satisfyAmount;
        private String subtractAmount;
        /**
         * 无效
         */
        private boolean invalid;
        /**
         * 展开说明
         */
        private boolean expand;

        /**
         * The receive state is a string rather than a boolean, so callers must compare against
         * whatever text was set.
         */
        private String isReceive;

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

        public String getIsReceive() {
            return isReceive;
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
         * Both flags start false; isExpand and isInvalid read back whatever the matching setters
         * last stored.
         */
        public boolean isExpand() {
            return expand;
        }

        public boolean isInvalid() {
            return invalid;
        }

        public String getSatisfyAmount() {
            return satisfyAmount;
        }

        public String getSubtractAmount() {
            return subtractAmount;
        }

        /**
         * Each setter stores its argument unchanged, including null, with no validation.
         */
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
         * Changes this record in place, so every holder of the same RecordsBean, such as a
         * CouponMultiRecords wrapper, sees the new value.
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

        public void setIsReceive(String isReceive) {
            this.isReceive = isReceive;
        }

        public void setMainPictureUrl(String mainPictureUrl) {
            this.mainPictureUrl = mainPictureUrl;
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

        public void setSatisfyAmount(String satisfyAmount) {
            this.satisfyAmount = satisfyAmount;
        }

        public void setSubtractAmount(String subtractAmount) {
            this.subtractAmount = subtractAmount;
        }
    }
}
