/*
 * Holds one page of followed goods, with the page count and the goods records. Each record extends
 * BaseRecommendGoods and overrides getItemType() with a fixed value, so a list that mixes kinds of
 * rows by item type can tell collected goods apart. Server fields are read-only, and checked and
 * showOption are local flags with setters that start as false.
 */
package com.lanvozo.module_user.entity;

import com.lanvozo.module_common.entity.BaseRecommendGoods;

import java.math.BigDecimal;
import java.util.List;

/**
 * One page of the goods the user follows.
 */
public class CollectionGoods {

    private String pages;
    private List<RecordsBean> records;

    public String getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * A collected goods row of the collection list (item type 2).
     */
    public static class RecordsBean extends BaseRecommendGoods {

        private String productId;
        private String productName;
        /**
         * The price is a BigDecimal so that it stays exact for display and comparison.
         */
        private BigDecimal productPrice;
        private String productImg;
        /**
         * Validity arrives as a string flag, not a boolean.
         */
        private String isValid;
        private String isTop;
        /**
         * Local list state, not sent by the server.
         */
        private boolean checked;
        private boolean showOption;

        @Override
        public int getItemType() {
            // The type does not depend on content, so a record whose isValid marks it invalid
            // still reports 2.
            return 2;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public BigDecimal getProductPrice() {
            return productPrice;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getIsValid() {
            return isValid;
        }

        public String getIsTop() {
            return isTop;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isShowOption() {
            return showOption;
        }

        public void setShowOption(boolean showOption) {
            this.showOption = showOption;
        }
    }
}
