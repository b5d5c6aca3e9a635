/*
 * Holds one page of results as plain fields, with page figures (current, size, pages, total),
 * count flags, a list of sort orders and a list of records. There is no logic: setters store
 * values and getters return them unchanged, so the lists are the same instances the caller passed
 * in. The class and both nested classes implement Serializable, so the whole page, including order
 * and record items, can go through Java serialization.
 */
package com.lanvozo.module_user.entity;

import java.io.Serializable;
import java.util.List;

public class RecentlyViewed implements Serializable {

    /**
     * The paging figures are held as strings, not numbers, so a caller must parse them before
     * doing arithmetic, and a null or non-numeric value reaches the caller unchanged.
     */
    private String countId;
    private String current;
    /**
     * The flags use the Boolean wrapper, so they are null until set, and unboxing an unset flag
     * into a boolean throws NullPointerException.
     */
    private Boolean hitCount;
    private String maxLimit;
    private Boolean optimizeCountSql;
    private String pages;
    private Boolean searchCount;
    private String size;
    private String total;
    /**
     * Null until setOrders is called, so callers must check for null before iterating.
     */
    private List<OrdersBean> orders;
    /**
     * Null until setRecords; getRecords returns this same list, so a caller that edits it changes
     * this object's contents too.
     */
    private List<RecordsBean> records;

    public String getCountId() {
        return countId;
    }

    public String getCurrent() {
        return current;
    }

    public Boolean getHitCount() {
        return hitCount;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public Boolean getOptimizeCountSql() {
        return optimizeCountSql;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public String getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public Boolean getSearchCount() {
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

    public void setHitCount(Boolean hitCount) {
        this.hitCount = hitCount;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setOptimizeCountSql(Boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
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
     * Pairs a column name with a direction flag; asc is a wrapper and may be null when the
     * direction was never set.
     */
    public static class OrdersBean implements Serializable {

        private Boolean asc;
        private String column;

        public Boolean getAsc() {
            return asc;
        }

        public String getColumn() {
            return column;
        }

        public void setAsc(Boolean asc) {
            this.asc = asc;
        }

        public void setColumn(String column) {
            this.column = column;
        }
    }

    /**
     * One entry in the records list; every value except checked is stored as text.
     */
    public static class RecordsBean implements Serializable {

        /**
         * A primitive boolean, so it starts false, never null, unlike the Boolean flags of the
         * outer class.
         */
        private boolean checked;
        private String id;
        private String second;
        private String price;
        private String img;
        /**
         * Stored as a String rather than a boolean, so any test on it has to compare text.
         */
        private String isValid;
        private String goodId;
        private String goodTitle;

        public String getGoodId() {
            return goodId;
        }

        public String getGoodTitle() {
            return goodTitle;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getIsValid() {
            return isValid;
        }

        public String getPrice() {
            return price;
        }

        public String getSecond() {
            return second;
        }

        /**
         * Named with the is- prefix because checked is a primitive boolean, the bean convention
         * for such getters.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public void setGoodTitle(String goodTitle) {
            this.goodTitle = goodTitle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSecond(String second) {
            this.second = second;
        }
    }
}
