/*
 * Holds one page of order items for the review centre as read from JSON: a page count string and a
 * list of RecordsBean, each tying an order item to its goods, store and review state. Values
 * arrive as strings, and no getter converts them or guards against null.
 */
package com.lanvozo.module_common.entity;

import java.util.List;

/**
 * One page of order items for the review centre.
 */
public class CommentOrder {
    /**
     * Kept as a string; parse it before comparing it with a page number.
     */
    private String pages;
    /**
     * Null when the answer has no records key; no empty list is put in its place.
     */
    private List<RecordsBean> records;

    public String getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String id;
        private String goodId;
        private String evaluateId;
        private String storeId;
        private String sellerId;
        private String storeName;
        private String goodName;
        private String goodImg;
        private String goodAttr;
        private String goodQuantity;
        private String productAmount;
        /**
         * A string flag, not a boolean, so compare it as text.
         */
        private String isComment;

        public String getId() {
            return id;
        }

        public String getGoodId() {
            return goodId;
        }

        public String getEvaluateId() {
            return evaluateId;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getSellerId() {
            return sellerId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getGoodImg() {
            return goodImg;
        }

        public String getGoodAttr() {
            return goodAttr;
        }

        public String getGoodQuantity() {
            return goodQuantity;
        }

        public String getProductAmount() {
            return productAmount;
        }

        public String getIsComment() {
            return isComment;
        }
    }
}
