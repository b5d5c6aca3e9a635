/*
 * Holds one page of recommended products: the outer object carries counts and a query identifier
 * as strings, and items lists the products. Each ItemsBean extends BaseRecommendGoods and
 * overrides getItemType to report 1, so every product built from this class carries that same type
 * value. All other members only store and return what their setters receive, with no parsing or
 * checks, so prices, stock levels and counts remain text.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.util.List;

//商品推荐的model
public class RecommendGoods implements Serializable {

    /**
     * num, total and viewtotal are strings, so compare or add them only after parsing; a null or
     * non-numeric value makes Integer.parseInt throw.
     */
    private String num;
    /**
     * The field is spelled queryID while its accessors are getQueryId and setQueryId, so anything
     * that maps names by field sees queryID and anything that goes through the accessors sees
     * queryId.
     */
    private String queryID;
    private String total;
    private String viewtotal;
    /**
     * setItems stores the given list without copying it and getItems returns it as is; it stays
     * null until setItems runs, so check it before iterating.
     */
    private List<ItemsBean> items;
    public String getNum() {
        return num;
    }

    public String getQueryId() {
        return queryID;
    }

    public String getTotal() {
        return total;
    }

    public String getViewtotal() {
        return viewtotal;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setQueryId(String queryId) {
        this.queryID = queryId;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setViewtotal(String viewtotal) {
        this.viewtotal = viewtotal;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }
    /**
     * Implements Serializable itself, so an item can be serialized on its own as well as through
     * the outer object's list.
     */
    public static class ItemsBean extends BaseRecommendGoods implements Serializable{
        /**
         * Returns the constant 1 whatever the item's data, so any caller that switches on
         * getItemType gets the same answer for every ItemsBean.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        private String brandId;
        private String brandName;
        private String categoryId;
        private String categoryName;
        private String commentCount;
        private String createTime;
        private String deliveryType;
        /**
         * fbmStocks and fbtStocks are kept apart from stock, and none of the three is derived from
         * the others here, so each has to be set on its own.
         */
        private String fbmStocks;
        private String fbtStocks;
        private String indexName;
        /**
         * A string rather than a boolean, so its true or false form is whatever text the sender
         * supplies; compare it against that exact text.
         */
        private String isCashDelivery;
        private String mainPictureUrl;
        /**
         * maxPrice and minPrice are independent strings: nothing keeps minPrice at or below
         * maxPrice, and neither is tied to productPrice or promotionPrice.
         */
        private String maxPrice;
        private String minPrice;
        private String peoductKeyword;
        private String productCode;
        private String productId;
        private String productPrice;
        private String productTitle;
        private String promotionPrice;
        private String putawayTime;
        private String recommend;
        private String saleCount;
        private String shopId;
        private String shopName;
        /**
         * Text, not a number, so parse it before comparing or sorting items by rating; a plain
         * string comparison would rank 10 below 9.
         */
        private String starLevel;
        private String stock;
        private String supplyCountry;
        /**
         * Stored apart from supplyCountry and supplyCountryName; the three are not kept in step
         * here, so changing one leaves the others as they were.
         */
        private String supplyCountryIcon;
        private String supplyCountryName;
        private String transportMode;
        private String updateTime;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public String getFbmStocks() {
            return fbmStocks;
        }

        public String getFbtStocks() {
            return fbtStocks;
        }

        public String getIndexName() {
            return indexName;
        }

        public String getIsCashDelivery() {
            return isCashDelivery;
        }

        public String getMainPictureUrl() {
            return mainPictureUrl;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getPeoductKeyword() {
            return peoductKeyword;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public String getPutawayTime() {
            return putawayTime;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public String getStock() {
            return stock;
        }

        public String getSupplyCountry() {
            return supplyCountry;
        }

        public String getSupplyCountryIcon() {
            return supplyCountryIcon;
        }

        public String getSupplyCountryName() {
            return supplyCountryName;
        }

        public String getTransportMode() {
            return transportMode;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public void setFbmStocks(String fbmStocks) {
            this.fbmStocks = fbmStocks;
        }

        public void setFbtStocks(String fbtStocks) {
            this.fbtStocks = fbtStocks;
        }

        public void setIndexName(String indexName) {
            this.indexName = indexName;
        }

        public void setIsCashDelivery(String isCashDelivery) {
            this.isCashDelivery = isCashDelivery;
        }

        public void setMainPictureUrl(String mainPictureUrl) {
            this.mainPictureUrl = mainPictureUrl;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public void setPeoductKeyword(String peoductKeyword) {
            this.peoductKeyword = peoductKeyword;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public void setProductTitle(String productTitle) {
            this.productTitle = productTitle;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public void setPutawayTime(String putawayTime) {
            this.putawayTime = putawayTime;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public void setSaleCount(String saleCount) {
            this.saleCount = saleCount;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setSupplyCountry(String supplyCountry) {
            this.supplyCountry = supplyCountry;
        }

        public void setSupplyCountryIcon(String supplyCountryIcon) {
            this.supplyCountryIcon = supplyCountryIcon;
        }

        public void setSupplyCountryName(String supplyCountryName) {
            this.supplyCountryName = supplyCountryName;
        }

        public void setTransportMode(String transportMode) {
            this.transportMode = transportMode;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
