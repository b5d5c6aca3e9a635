/*
 * Holds one page of followed shops, with the page count and the shop rows. Each row mixes fields
 * from the server, read through getters, with two local flags, checked and showOption. These flags
 * are the only fields with setters and start as false.
 */
package com.lanvozo.module_user.entity;

import java.util.List;

/**
 * One page of the shops the user follows.
 */
public class CollectShop {

    private String pages;
    private List<RecordsBean> records;

    public String getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String storeId;
        private String sellerId;
        private String storeName;
        private String storeLogoUrl;
        /**
         * The follower count arrives as a string.
         */
        private String collectNum;
        /**
         * A string flag from the server, not a boolean.
         */
        private String isTop;
        /**
         * Local list state, not sent by the server.
         */
        private boolean checked;
        /**
         * Local state like checked; it stays false until the app sets it.
         */
        private boolean showOption;

        public String getStoreId() {
            return storeId;
        }

        public String getSellerId() {
            return sellerId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreLogoUrl() {
            return storeLogoUrl;
        }

        public String getCollectNum() {
            return collectNum;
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
