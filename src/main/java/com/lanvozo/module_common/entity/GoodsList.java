/*
 * Holds one page of goods search results together with the brand and category values and counts
 * the filter can offer. The list getters shield callers from null, but at a cost described below.
 * The nested beans are static and Serializable, so an item, its promotion data or a filter value
 * can be serialized on its own even though GoodsList itself is not Serializable.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a goods search. Its beans are also held by the Serializable ActivityGoods. As in
 * ActivityGoods, an unset list reads as a new empty list.
 */
public class GoodsList {
    private String queryId;
    /**
     * A string count; parse it before any arithmetic or paging.
     */
    private String total;
    private List<ItemsBean> items;
    private List<BrandListBean> brandList;
    private List<CategoryListBean> categoryList;

    public String getQueryId() {
        return queryId;
    }

    public String getTotal() {
        return total;
    }

    /**
     * With items unset, each call returns a different empty list, so getItems().add(x) is lost and
     * getItems().size() stays 0; once the field is set, the same list comes back each time and
     * changes to it stick.
     */
    public List<ItemsBean> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public List<BrandListBean> getBrandList() {
        return brandList == null ? new ArrayList<>() : brandList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList == null ? new ArrayList<>() : categoryList;
    }

    /**
     * isActivity (JSON "isActivity", as in GoodsDetails) is true while the goods is in a promotion;
     * activityInfo then holds the promotion price and stock. Prices and counts come as strings.
     */
    public static class ItemsBean implements Serializable {
        private String productId;
        private String productTitle;
        private String mainPictureUrl;
        private String minPrice;
        private String productPrice;
        private String saleCount;
        private String starLevel;
        private String stock;
        private String shopId;
        private String shopName;
        private String deliveryType;
        private String transportMode;
        private String supplyCountryName;
        /**
         * A primitive, so when it is never set it stays false.
         */
        private boolean isActivity;
        /**
         * Serializing an item also serializes this, adsInfo and goodsDiscountInfo, so those
         * objects take part in serialization too.
         */
        private ActivityInfo activityInfo;
        private AdsInfo adsInfo;
        private GoodsDiscountInfo goodsDiscountInfo;

        public String getProductId() {
            return productId;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getMainPictureUrl() {
            return mainPictureUrl;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public String getStock() {
            return stock;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public String getTransportMode() {
            return transportMode;
        }

        public String getSupplyCountryName() {
            return supplyCountryName;
        }

        public boolean isActivity() {
            return isActivity;
        }

        public ActivityInfo getActivityInfo() {
            return activityInfo;
        }

        public AdsInfo getAdsInfo() {
            return adsInfo;
        }

        public GoodsDiscountInfo getGoodsDiscountInfo() {
            return goodsDiscountInfo;
        }
    }

    /**
     * Static, so it has no hidden link to a GoodsList and serializes without one. Its minPrice is
     * the promotion price, separate from the item's own minPrice.
     */
    public static class ActivityInfo implements Serializable {
        private String activityId;
        private String minPrice;
        /**
         * Kept as a string; parse it before using it in price math.
         */
        private String discountRate;
        /**
         * The three stock counts are strings; parse each one before comparing or subtracting.
         */
        private String sumStockNum;
        private String useStockNum;
        private String nowStockNum;

        public String getActivityId() {
            return activityId;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public String getSumStockNum() {
            return sumStockNum;
        }

        public String getUseStockNum() {
            return useStockNum;
        }

        public String getNowStockNum() {
            return nowStockNum;
        }
    }

    /**
     * A brand filter value with its goods count.
     */
    public static class BrandListBean implements Serializable {
        /**
         * Both value and count are strings; count must be parsed to show or sort it numerically.
         */
        private String value;
        private String count;

        public String getValue() {
            return value;
        }

        public String getCount() {
            return count;
        }
    }

    /**
     * Same shape as BrandListBean but a distinct type, so a list of one cannot be passed where the
     * other is expected.
     */
    public static class CategoryListBean implements Serializable {
        private String value;
        private String count;

        public String getValue() {
            return value;
        }

        public String getCount() {
            return count;
        }
    }
}
