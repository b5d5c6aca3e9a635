/*
 * Models a shopping cart as a tree: the cart holds store entries, each store holds product lines,
 * and each product holds attribute rows. Data goes in through setters and comes out through
 * getters. Nothing recomputes the cart's amount or quantity from the lists, so whoever fills the
 * object must keep those strings in step. The one piece of logic is in ProductsBean, which stores
 * its selection in the isSelect string and converts it to and from a boolean in isChecked and
 * setChecked. Every nested type is Serializable, so the whole tree can pass through Java
 * serialization.
 */
package com.lanvozo.module_goods.entity;

import com.lanvozo.module_common.entity.ActivitySkuInfo;
import com.lanvozo.module_common.entity.GoodsDiscountInfo;
import com.lanvozo.module_common.entity.RecommendGoods;
import com.lanvozo.module_common.utils.DisplayUtils;

import java.io.Serializable;
import java.util.List;

public class CartGoods implements Serializable {

    /**
     * Null until setStoreList is called; the getter returns this same list reference, so edits
     * made through it change this cart.
     */
    private List<StoreListBean> storeList;

    /**
     * Held as strings beside storeList; adding or removing products, or changing a product's
     * quantity, does not update them.
     */
    private String totalAmount;
    private String totalQuantity;

    public void setStoreList(List<StoreListBean> storeList) {
        this.storeList = storeList;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public List<StoreListBean> getStoreList() {
        return storeList;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    /**
     * One store in the cart: its identifying and display fields plus the product lines that belong
     * to it.
     */
    public static class StoreListBean implements Serializable {

        /**
         * A string rather than a boolean, so any test of it is a text comparison made by the
         * caller.
         */
        private String isHaveCoupon;

        /**
         * Null until set; getProducts returns the stored list itself, not a copy.
         */
        private List<ProductsBean> products;

        private String sellerId;
        private String storeId;
        private String storeLogo;
        private String storeName;

        public void setIsHaveCoupon(String isHaveCoupon) {
            this.isHaveCoupon = isHaveCoupon;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getIsHaveCoupon() {
            return isHaveCoupon;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public String getSellerId() {
            return sellerId;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public String getStoreName() {
            return storeName;
        }

        /**
         * One product line in a store. Price, stock, quantity, delivery and time fields are kept
         * as strings, alongside optional discount, activity and recommendation data and a
         * selection state.
         */
        public static class ProductsBean implements Serializable {

            private String id;
            /**
             * productPrice and addCartPrice are separate strings; nothing here compares them or
             * picks one for totals.
             */
            private String productPrice;
            /**
             * storeId, storeLogo and storeName repeat fields of StoreListBean; they are set
             * independently, and nothing keeps the two copies equal.
             */
            private String storeId;
            private String mainPictureUrl;
            private String productName;
            private String productId;
            private String addCartPrice;
            private String productSku;
            /**
             * deliveryType and transportMode are plain strings; no set of allowed values is
             * enforced here.
             */
            private String deliveryType;
            private String transportMode;
            /**
             * createTime and updateTime stay unparsed strings, so any ordering or date arithmetic
             * needs the caller to parse them first.
             */
            private String createTime;
            /**
             * isOftenBuy, like isPriceReduction and isSelect, is a text flag; only isSelect has a
             * boolean view, through isChecked.
             */
            private String isOftenBuy;
            private String buyerId;
            /**
             * quantity and stock are strings with no check between them, so a quantity above
             * stock, or non-numeric text, is stored as given.
             */
            private String quantity;
            private String storeLogo;
            private String storeName;
            private String stock;
            /**
             * status is a raw string; no values are defined or checked in this class.
             */
            private String status;
            private String updateTime;
            private String isPriceReduction;
            private List<ProductAttrBean> productAttr;
            /**
             * goodsDiscountInfo, recommendGoodsList and activitySkuInfo use types from the common
             * module. Serializing a product while any of them is non-null needs those classes to
             * be Serializable too, or writing fails with NotSerializableException.
             */
            private GoodsDiscountInfo goodsDiscountInfo;
            private String supplyCountryName;

            private String shipAddress;
            /**
             * Single backing value for selection: setIsSelect writes it raw, setChecked writes "1"
             * or "0", and isChecked reads it, so the last write wins.
             */
            private String isSelect;
            private List<RecommendGoods.ItemsBean> recommendGoodsList;
            private ActivitySkuInfo activitySkuInfo;

            private boolean checked;
            /**
             * Independent of isSelect; it is false for a new instance and changes only through
             * setShowOption.
             */
            private boolean showOption;

            // The checked state is derived from isSelect ("1" / "0")
            public boolean isChecked() {

                // Read on every call rather than cached, so it follows any later setIsSelect or
                // setChecked; how null or strings other than "1" and "0" are treated is up to
                // DisplayUtils.isTrue.
                return DisplayUtils.isTrue(isSelect);
            }

            public void setChecked(boolean checked) {
                // Example: setChecked(false) stores "0", so getIsSelect then returns "0", and any
                // earlier value from setIsSelect is overwritten.
                isSelect = checked ? "1" : "0";
            }

            public void setShowOption(boolean showOption) {
                this.showOption = showOption;
            }

            public boolean isShowOption() {
                return showOption;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setProductPrice(String productPrice) {
                this.productPrice = productPrice;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public void setMainPictureUrl(String mainPictureUrl) {
                this.mainPictureUrl = mainPictureUrl;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public void setStoreLogo(String storeLogo) {
                this.storeLogo = storeLogo;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public void setProductSku(String productSku) {
                this.productSku = productSku;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setIsPriceReduction(String isPriceReduction) {
                this.isPriceReduction = isPriceReduction;
            }

            /**
             * The attribute list is stored by reference and stays null until set; getProductAttr
             * returns the same list.
             */
            public void setProductAttr(List<ProductAttrBean> productAttr) {
                this.productAttr = productAttr;
            }

            public String getId() {
                return id;
            }

            public String getProductPrice() {
                return productPrice;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getMainPictureUrl() {
                return mainPictureUrl;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductId() {
                return productId;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getStoreLogo() {
                return storeLogo;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getProductSku() {
                return productSku;
            }

            public String getStock() {
                return stock;
            }

            public String getStatus() {
                return status;
            }

            public String getIsPriceReduction() {
                return isPriceReduction;
            }

            public List<ProductAttrBean> getProductAttr() {
                return productAttr;
            }

            public void setAddCartPrice(String addCartPrice) {
                this.addCartPrice = addCartPrice;
            }

            public void setDeliveryType(String deliveryType) {
                this.deliveryType = deliveryType;
            }

            public void setTransportMode(String transportMode) {
                this.transportMode = transportMode;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsOftenBuy(String isOftenBuy) {
                this.isOftenBuy = isOftenBuy;
            }

            public void setBuyerId(String buyerId) {
                this.buyerId = buyerId;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getAddCartPrice() {
                return addCartPrice;
            }

            public String getDeliveryType() {
                return deliveryType;
            }

            public String getTransportMode() {
                return transportMode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getIsOftenBuy() {
                return isOftenBuy;
            }

            public String getBuyerId() {
                return buyerId;
            }

            public String getUpdateTime() {
                return updateTime;
            }


            public void setGoodsDiscountInfo(GoodsDiscountInfo goodsDiscountInfo) {
                this.goodsDiscountInfo = goodsDiscountInfo;
            }

            public void setSupplyCountryName(String supplyCountryName) {
                this.supplyCountryName = supplyCountryName;
            }

            public GoodsDiscountInfo getGoodsDiscountInfo() {
                return goodsDiscountInfo;
            }

            public String getSupplyCountryName() {
                return supplyCountryName;
            }


            public void setShipAddress(String shipAddress) {
                this.shipAddress = shipAddress;
            }

            /**
             * Stores the string unchanged. For example, setChecked(true) followed by
             * setIsSelect("0") leaves "0", and isChecked reads that latest value.
             */
            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }

            public void setRecommendGoodsList(List<RecommendGoods.ItemsBean> recommendGoodsList) {
                this.recommendGoodsList = recommendGoodsList;
            }

            public String getShipAddress() {
                return shipAddress;
            }

            public String getIsSelect() {
                return isSelect;
            }

            public List<RecommendGoods.ItemsBean> getRecommendGoodsList() {
                return recommendGoodsList;
            }

            public void setActivitySkuInfo(ActivitySkuInfo activitySkuInfo) {
                this.activitySkuInfo = activitySkuInfo;
            }

            public ActivitySkuInfo getActivitySkuInfo() {
                return activitySkuInfo;
            }


            /**
             * One attribute row of a product: ids, name, value, sort key and skuId, all kept as
             * strings.
             */
            public static class ProductAttrBean implements Serializable {

                private String id;
                private String attrId;
                /**
                 * attrSort is a string, so sorting rows on it directly is textual: "10" sorts
                 * before "2" unless the caller parses it to a number first.
                 */
                private String attrSort;
                private String attrName;
                private String attrValue;
                private String attrValueId;
                /**
                 * Each row's skuId is stored separately from ProductsBean.productSku; nothing here
                 * checks that they agree.
                 */
                private String skuId;

                public void setId(String id) {
                    this.id = id;
                }

                public void setAttrId(String attrId) {
                    this.attrId = attrId;
                }

                public void setAttrSort(String attrSort) {
                    this.attrSort = attrSort;
                }

                public void setAttrName(String attrName) {
                    this.attrName = attrName;
                }

                public void setAttrValue(String attrValue) {
                    this.attrValue = attrValue;
                }

                public void setAttrValueId(String attrValueId) {
                    this.attrValueId = attrValueId;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }

                public String getId() {
                    return id;
                }

                public String getAttrId() {
                    return attrId;
                }

                public String getAttrSort() {
                    return attrSort;
                }

                public String getAttrName() {
                    return attrName;
                }

                public String getAttrValue() {
                    return attrValue;
                }

                public String getAttrValueId() {
                    return attrValueId;
                }

                public String getSkuId() {
                    return skuId;
                }
            }
        }
    }


}
