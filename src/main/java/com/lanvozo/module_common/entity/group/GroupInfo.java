/*
 * Wraps one page of group-buy listings: a countId, a page total and the list of RecordsBean
 * entries for that page. RecordsBean repeats most of GroupBuyCenterInfo's fields but keeps
 * soldOutMark as a String, has no deliveryType or traderType, and returns soldOutTime without a
 * null guard. All accessors pass values straight through, so nothing here sorts, filters or bounds
 * the records, and callers paging through results must read pages and records themselves.
 */
package com.lanvozo.module_common.entity.group;

import java.util.List;

public class GroupInfo {

    private String countId;
    /**
     * A primitive int, so an unset page total reads 0; a caller looping from 1 to pages then runs
     * no iterations rather than failing.
     */
    private int pages;
    /**
     * Left null until setRecords is called, and getRecords returns it unchanged, so callers must
     * check for null before iterating, unlike GroupSpuVo.getHeadList which substitutes an empty
     * list.
     */
    private List<RecordsBean> records;

    public String getCountId() {
        return countId;
    }

    public int getPages() {
        return pages;
    }

    /**
     * The returned list is the stored reference itself, so adding or removing items through it
     * changes this object's records.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setCountId(String countId) {
        this.countId = countId;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Declared static, so a record can be created on its own without an enclosing GroupInfo
     * instance.
     */
    public static class RecordsBean {
        private String endTime;
        private String goodTitle;
        private String goodsId;
        private String groupId;
        private String groupMode;
        private String groupPriceMin;
        private String groupStock;
        private String headcount;
        private String mainPictureUrl;
        private String price;
        /**
         * Held as a String here but as an int in GroupBuyCenterInfo, so code copying between the
         * two types must convert it and decide what to do with null or non-numeric text.
         */
        private String soldOutMark;
        private String soldOutTime;
        private String stock;
        private String storeCode;
        private String storeId;
        private String storeLogoUrl;
        private String storeName;
        private String tsin;

        public String getEndTime() {
            return endTime;
        }

        public String getGoodTitle() {
            return goodTitle;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupMode() {
            return groupMode;
        }

        public String getGroupPriceMin() {
            return groupPriceMin;
        }

        public String getGroupStock() {
            return groupStock;
        }

        public String getHeadcount() {
            return headcount;
        }

        public String getMainPictureUrl() {
            return mainPictureUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getSoldOutMark() {
            return soldOutMark;
        }

        public String getSoldOutTime() {
            // Returns null when unset, whereas GroupBuyCenterInfo.getSoldOutTime returns an empty
            // string, so shared display code cannot assume the same behaviour from both.
            return soldOutTime;
        }

        public String getStock() {
            return stock;
        }

        public String getStoreCode() {
            return storeCode;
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

        public String getTsin() {
            return tsin;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGoodTitle(String goodTitle) {
            this.goodTitle = goodTitle;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupMode(String groupMode) {
            this.groupMode = groupMode;
        }

        public void setGroupPriceMin(String groupPriceMin) {
            this.groupPriceMin = groupPriceMin;
        }

        public void setGroupStock(String groupStock) {
            this.groupStock = groupStock;
        }

        public void setHeadcount(String headcount) {
            this.headcount = headcount;
        }

        public void setMainPictureUrl(String mainPictureUrl) {
            this.mainPictureUrl = mainPictureUrl;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSoldOutMark(String soldOutMark) {
            this.soldOutMark = soldOutMark;
        }

        public void setSoldOutTime(String soldOutTime) {
            this.soldOutTime = soldOutTime;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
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

        public void setTsin(String tsin) {
            this.tsin = tsin;
        }
    }
}
