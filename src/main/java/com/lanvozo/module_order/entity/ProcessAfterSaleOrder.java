/*
 * Holds one page of after-sale records as plain data: the outer object carries the paging values,
 * each RecordsBean carries one record, and each record nests a list of OrderReturnItemsBean
 * entries. No method computes or checks anything; each getter returns its field as stored and each
 * setter overwrites it, so callers fill the tree level by level and read it back the same way. All
 * three classes implement Serializable, so the whole tree can be serialized together, provided the
 * list objects placed in it are serializable as well.
 */
package com.lanvozo.module_order.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null until its setter
 * runs, and readers must expect null for each value, the records list included.
 */
public class ProcessAfterSaleOrder implements Serializable {

    private String countId;
    /**
     * current, pages, size, total and maxLimit are kept as text rather than numbers, so a caller
     * parses them before any arithmetic; compared as strings they order wrongly, since "10" sorts
     * before "9".
     */
    private String current;
    /**
     * hitCount, optimizeCountSql and searchCount are Boolean objects, not primitives, so each can
     * be null; using one directly as a condition unboxes it and throws NullPointerException when
     * it was never set.
     */
    private Boolean hitCount;
    private String maxLimit;
    private Boolean optimizeCountSql;
    private String pages;
    private Boolean searchCount;
    private String size;
    private String total;
    /**
     * Stored by reference: setRecords keeps the caller's list object and getRecords hands back
     * that same object, so adding to or removing from it on either side changes what this page
     * holds. It is null rather than empty when never set, so a loop over getRecords needs a null
     * check first.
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

    public void setPages(String pages) {
        this.pages = pages;
    }

    /**
     * Replaces the whole list in one step; passing null returns the page to its unset state rather
     * than to an empty one.
     */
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
     * One record of the page. Every value here, amounts, quantities, times and status codes alike,
     * is a String, so no format or range is enforced and whatever text was set comes back
     * unchanged.
     */
    public static class RecordsBean implements Serializable {

        private String deliveryType;
        private String expirationDate;
        private String id;
        private String involvedStatus;
        private String orderType;
        private String paymentType;
        /**
         * realAmount and returnAmount are text; parse them into a decimal type before comparing or
         * summing, because as strings "100.00" ranks below "20.00".
         */
        private String realAmount;
        private String refundJudage;
        private String responsJudage;
        private String returnAmount;
        /**
         * returnQuantity also exists on each OrderReturnItemsBean; nothing in this class ties the
         * record's value to the sum of its items' values, so the two can disagree.
         */
        private String returnQuantity;
        private String returnSn;
        private String returnType;
        private String sellerId;
        private String status;
        private String storeId;
        private String storeLogo;
        private String storeName;
        /**
         * surplusTime and expirationDate are stored independently; nothing recomputes one when the
         * other is set, so updating only one of them leaves the pair out of step.
         */
        private String surplusTime;
        private String traderType;
        private String workId;
        /**
         * Like the page's records list, this list is kept and returned by reference and stays null
         * until setOrderReturnItems runs.
         */
        private List<OrderReturnItemsBean> orderReturnItems;

        public String getDeliveryType() {
            return deliveryType;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public String getId() {
            return id;
        }

        public String getInvolvedStatus() {
            return involvedStatus;
        }

        public List<OrderReturnItemsBean> getOrderReturnItems() {
            return orderReturnItems;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public String getRefundJudage() {
            return refundJudage;
        }

        public String getResponsJudage() {
            return responsJudage;
        }

        public String getReturnAmount() {
            return returnAmount;
        }

        public String getReturnQuantity() {
            return returnQuantity;
        }

        public String getReturnSn() {
            return returnSn;
        }

        public String getReturnType() {
            return returnType;
        }

        public String getSellerId() {
            return sellerId;
        }

        public String getStatus() {
            return status;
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

        public String getSurplusTime() {
            return surplusTime;
        }

        public String getTraderType() {
            return traderType;
        }

        public String getWorkId() {
            return workId;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvolvedStatus(String involvedStatus) {
            this.involvedStatus = involvedStatus;
        }

        public void setOrderReturnItems(List<OrderReturnItemsBean> orderReturnItems) {
            this.orderReturnItems = orderReturnItems;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        public void setRefundJudage(String refundJudage) {
            this.refundJudage = refundJudage;
        }

        public void setResponsJudage(String responsJudage) {
            this.responsJudage = responsJudage;
        }

        public void setReturnAmount(String returnAmount) {
            this.returnAmount = returnAmount;
        }

        public void setReturnQuantity(String returnQuantity) {
            this.returnQuantity = returnQuantity;
        }

        public void setReturnSn(String returnSn) {
            this.returnSn = returnSn;
        }

        public void setReturnType(String returnType) {
            this.returnType = returnType;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public void setSurplusTime(String surplusTime) {
            this.surplusTime = surplusTime;
        }

        public void setTraderType(String traderType) {
            this.traderType = traderType;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        /**
         * One item line inside a record. It holds no reference back to the RecordsBean whose list
         * contains it, so code that needs the record's id alongside an item has to carry it
         * separately.
         */
        public static class OrderReturnItemsBean implements Serializable{

            /**
             * id here is the item's own value, separate from the holding record's id, and no code
             * in this class links the two.
             */
            private String id;
            private String productAttr;
            private String productFnsku;
            private String productId;
            private String productImage;
            private String productName;
            private String productNo;
            /**
             * productPrice and productRealAmount are separate stored texts; nothing here
             * multiplies price by returnQuantity or checks one against the other, so any line
             * total is worked out by the caller.
             */
            private String productPrice;
            private String productRealAmount;
            private String returnQuantity;
            private String skuFnsku;
            private String skuTsin;
            /**
             * Each measure is split into a value field and a unit field, set separately, so
             * setting volume without volumeUnit, or weight without weightUnit, leaves the unit
             * null; convert or compare only when both parts are present.
             */
            private String volume;
            private String volumeUnit;
            private String weight;
            private String weightUnit;

            public String getId() {
                return id;
            }

            public String getProductAttr() {
                return productAttr;
            }

            public String getProductFnsku() {
                return productFnsku;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductImage() {
                return productImage;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductNo() {
                return productNo;
            }

            public String getProductPrice() {
                return productPrice;
            }

            public String getProductRealAmount() {
                return productRealAmount;
            }

            public String getReturnQuantity() {
                return returnQuantity;
            }

            public String getSkuFnsku() {
                return skuFnsku;
            }

            public String getSkuTsin() {
                return skuTsin;
            }

            public String getVolume() {
                return volume;
            }

            public String getVolumeUnit() {
                return volumeUnit;
            }

            public String getWeight() {
                return weight;
            }

            public String getWeightUnit() {
                return weightUnit;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setProductAttr(String productAttr) {
                this.productAttr = productAttr;
            }

            public void setProductFnsku(String productFnsku) {
                this.productFnsku = productFnsku;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProductImage(String productImage) {
                this.productImage = productImage;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            public void setProductPrice(String productPrice) {
                this.productPrice = productPrice;
            }

            public void setProductRealAmount(String productRealAmount) {
                this.productRealAmount = productRealAmount;
            }

            public void setReturnQuantity(String returnQuantity) {
                this.returnQuantity = returnQuantity;
            }

            public void setSkuFnsku(String skuFnsku) {
                this.skuFnsku = skuFnsku;
            }

            public void setSkuTsin(String skuTsin) {
                this.skuTsin = skuTsin;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public void setVolumeUnit(String volumeUnit) {
                this.volumeUnit = volumeUnit;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public void setWeightUnit(String weightUnit) {
                this.weightUnit = weightUnit;
            }
        }
    }
}
