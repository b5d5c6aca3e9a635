/*
 * Holds the data for one product's detail view as a tree of serializable beans: the top-level
 * object carries carousel and detail pictures, the product record, discount and review data, sale
 * attributes, service promises, store details and two activity payloads. Sale attributes nest
 * three levels deep, from an attribute to its values to the SKUs under each value, and a SKU can
 * point to another SKU for its limited-purchase data. The classes hold fields with getters and
 * setters, and the only logic is SKU equality, which uses skuId alone. Prices, stock figures and
 * review counts are strings, so callers do any parsing or arithmetic.
 */
package com.lanvozo.module_common.entity;

import com.lanvozo.module_common.entity.group.GroupSpuVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Java serialization of an instance writes every non-null object it references, so each one must
 * itself be Serializable or writing fails with NotSerializableException; all the nested bean
 * classes below implement the interface.
 */
public class GoodsDetails implements Serializable {

    private AdsInfo adsInfo;
    private List<CarouselMapUrlsBean> carouselMapUrls;//轮播图
    /**
     * Typed as ArrayList rather than List, so setDetailsPics accepts no other List implementation
     * and callers of the getter can use ArrayList methods; changing the type changes both accessor
     * signatures.
     */
    private ArrayList<DetailsPicsBean> detailsPics;//详情图片
    private GoodSpuVoBean goodSpuVo;//商品对象信息
    private GoodsDiscountInfo goodsDiscountInfo;//商品优惠金额
    private List<HotEvaluates> hotEvaluates;//商品评价

    /**
     * Because the accessors are isActivity() and setActivity(), the JavaBeans property name is
     * activity, not isActivity, so tools that bind by accessor and tools that bind by field see
     * different names for this flag.
     */
    private boolean isActivity;//判断是否为活动商品
    private GroupSpuVo activitySpuVO;
    /**
     * A string rather than a number, so code that sums or compares review totals must parse it and
     * handle null or non-numeric text.
     */
    private String totalEvaluateNum;//总评价数
    private List<SaleAttrBean> saleAttr;//商品销售属性
    private List<String> servicePromises;//服务承诺信息
    private StoreInfoBean storeInfo;//店铺信息
    /**
     * Nothing in this class ties isActivity to whether activitySpuVO or activityGoodsVO is set;
     * whoever fills the object must keep the flag and the two payloads consistent.
     */
    private ActivityGoods.ActivityDetails activityGoodsVO;

    public ActivityGoods.ActivityDetails getActivityGoodsVO() {
        return activityGoodsVO;
    }

    public GroupSpuVo getActivitySpuVO() {
        return activitySpuVO;
    }

    public AdsInfo getAdsInfo() {
        return adsInfo;
    }

    public List<CarouselMapUrlsBean> getCarouselMapUrls() {
        return carouselMapUrls;
    }

    public ArrayList<DetailsPicsBean> getDetailsPics() {
        return detailsPics;
    }

    public GoodSpuVoBean getGoodSpuVo() {
        return goodSpuVo;
    }

    public GoodsDiscountInfo getGoodsDiscountInfo() {
        return goodsDiscountInfo;
    }

    public List<HotEvaluates> getHotEvaluates() {
        return hotEvaluates;
    }

    public List<SaleAttrBean> getSaleAttr() {
        return saleAttr;
    }

    public List<String> getServicePromises() {
        return servicePromises;
    }

    public StoreInfoBean getStoreInfo() {
        return storeInfo;
    }

    public String getTotalEvaluateNum() {
        return totalEvaluateNum;
    }

    public boolean isActivity() {
        return isActivity;
    }

    public void setActivity(boolean activity) {
        isActivity = activity;
    }

    public void setActivityGoodsVO(ActivityGoods.ActivityDetails activityGoodsVO) {
        this.activityGoodsVO = activityGoodsVO;
    }

    public void setActivitySpuVO(GroupSpuVo activitySpuVO) {
        this.activitySpuVO = activitySpuVO;
    }

    public void setAdsInfo(AdsInfo adsInfo) {
        this.adsInfo = adsInfo;
    }

    public void setCarouselMapUrls(List<CarouselMapUrlsBean> carouselMapUrls) {
        this.carouselMapUrls = carouselMapUrls;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getDetailsPics; every list setter in this class works the same way.
     */
    public void setDetailsPics(ArrayList<DetailsPicsBean> detailsPics) {
        this.detailsPics = detailsPics;
    }

    public void setGoodSpuVo(GoodSpuVoBean goodSpuVo) {
        this.goodSpuVo = goodSpuVo;
    }

    public void setGoodsDiscountInfo(GoodsDiscountInfo goodsDiscountInfo) {
        this.goodsDiscountInfo = goodsDiscountInfo;
    }

    public void setHotEvaluates(List<HotEvaluates> hotEvaluates) {
        this.hotEvaluates = hotEvaluates;
    }

    public void setSaleAttr(List<SaleAttrBean> saleAttr) {
        this.saleAttr = saleAttr;
    }

    public void setServicePromises(List<String> servicePromises) {
        this.servicePromises = servicePromises;
    }

    public void setStoreInfo(StoreInfoBean storeInfo) {
        this.storeInfo = storeInfo;
    }

    public void setTotalEvaluateNum(String totalEvaluateNum) {
        this.totalEvaluateNum = totalEvaluateNum;
    }

    /**
     * Has the same five string fields as DetailsPicsBean, but the two are unrelated types, so an
     * entry cannot move between carouselMapUrls and detailsPics without copying field by field.
     */
    public static class CarouselMapUrlsBean implements Serializable {

        private String fileType;
        private String goodsId;
        private String id;
        private String imgUrl;
        private String type;

        public String getFileType() {
            return fileType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getType() {
            return type;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Element type of detailsPics; since it shares no supertype with CarouselMapUrlsBean besides
     * Object and Serializable, code that handles both kinds of picture needs a separate path for
     * each.
     */
    public static class DetailsPicsBean implements Serializable {

        private String fileType;
        private String goodsId;
        private String id;
        private String imgUrl;
        private String type;

        public String getFileType() {
            return fileType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getType() {
            return type;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Top of the attribute, value, SKU chain; minPrice and maxPrice are plain strings, and nothing
     * here checks that the minimum does not exceed the maximum or that they agree with the SKU
     * prices below.
     */
    public static class SaleAttrBean implements Serializable {

        private String attrId;
        private String attrName;
        private String maxPrice;
        private String minPrice;
        private List<AttrValuesBean> attrValues;

        public String getAttrId() {
            return attrId;
        }

        public String getAttrName() {
            return attrName;
        }

        public List<AttrValuesBean> getAttrValues() {
            return attrValues;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setAttrId(String attrId) {
            this.attrId = attrId;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrValues(List<AttrValuesBean> attrValues) {
            this.attrValues = attrValues;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        /**
         * Holds both flat sku* strings and a structured skuList; the class does not keep the two
         * in step, so whoever fills one must fill the other as needed.
         */
        public static class AttrValuesBean implements Serializable {

            private String attrPicture;
            private String attrValue;
            private String attrValueId;
            /**
             * Every new instance starts enabled while checked starts false, and a value stays
             * enabled until setEnable(false) is called; Java deserialization restores whatever was
             * written instead of rerunning this initializer.
             */
            private boolean enable = true;
            private String skuIds;
            private String skuPictures;
            private String skuPrices;
            private String stock;

            private List<SkuListBean> skuList;
            /**
             * Independent of enable: nothing here stops a value from being both checked and
             * disabled.
             */
            private boolean checked;

            public String getAttrPicture() {
                return attrPicture;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public String getAttrValueId() {
                return attrValueId;
            }

            public String getSkuIds() {
                return skuIds;
            }

            public List<SkuListBean> getSkuList() {
                return skuList;
            }

            public String getSkuPictures() {
                return skuPictures;
            }

            public String getSkuPrices() {
                return skuPrices;
            }

            public String getStock() {
                return stock;
            }

            public boolean isChecked() {
                return checked;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setAttrPicture(String attrPicture) {
                this.attrPicture = attrPicture;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public void setAttrValueId(String attrValueId) {
                this.attrValueId = attrValueId;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public void setSkuIds(String skuIds) {
                this.skuIds = skuIds;
            }

            public void setSkuList(List<SkuListBean> skuList) {
                this.skuList = skuList;
            }

            public void setSkuPictures(String skuPictures) {
                this.skuPictures = skuPictures;
            }

            public void setSkuPrices(String skuPrices) {
                this.skuPrices = skuPrices;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            /**
             * Because equality uses skuId alone, sets, map keys, contains and indexOf treat two
             * SKU beans with the same id as one element even when their price, stock or picture
             * differ.
             */
            public static class SkuListBean implements Serializable {

                private String skuId;
                private String skuPicture;
                private String skuPrice;
                private String stockNum; //库存数量
                private String availableNum;//限购数量
                //限购活动数据
                private SkuListBean marketingActivitySku;

                // 仅按 skuId 判断相等
                @Override
                public boolean equals(Object obj) {
                    // An identical reference matches at once; otherwise the other object's class
                    // must be exactly SkuListBean, so a subclass instance never equals a plain
                    // one, and Objects.equals makes two beans with null skuId equal.
                    if (this == obj) {
                        return true;
                    } else if (obj != null && SkuListBean.class == obj.getClass()) {
                        final SkuListBean that = (SkuListBean) obj;
                        return Objects.equals(this.skuId, that.skuId);
                    }
                    return false;
                }

                public String getAvailableNum() {
                    return availableNum;
                }

                public SkuListBean getMarketingActivitySku() {
                    return marketingActivitySku;
                }

                public String getSkuId() {
                    return skuId;
                }

                public String getSkuPicture() {
                    return skuPicture;
                }

                public String getSkuPrice() {
                    return skuPrice;
                }

                public String getStockNum() {
                    return stockNum;
                }

                /**
                 * Hashes the same single field that equals compares, which keeps the two
                 * consistent; Objects.hash wraps skuId in a one-element array, so a null id hashes
                 * to 31 * 1 + 0 = 31 and an id s to 31 + s.hashCode(). Changing skuId while the
                 * bean sits in a HashSet or as a HashMap key leaves it in the wrong bucket, so
                 * lookups then miss it.
                 */
                @Override
                public int hashCode() {
                    return Objects.hash(skuId);
                }

                public void setAvailableNum(String availableNum) {
                    this.availableNum = availableNum;
                }

                /**
                 * The linked value is another SkuListBean, so the data can nest; equals and
                 * hashCode ignore it, and serializing this bean also writes the linked one.
                 */
                public void setMarketingActivitySku(SkuListBean marketingActivitySku) {
                    this.marketingActivitySku = marketingActivitySku;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }

                public void setSkuPicture(String skuPicture) {
                    this.skuPicture = skuPicture;
                }

                public void setSkuPrice(String skuPrice) {
                    this.skuPrice = skuPrice;
                }

                public void setStockNum(String stockNum) {
                    this.stockNum = stockNum;
                }
            }
        }
    }

    /**
     * Store and shipping-origin data; hasAdornment is a string rather than a boolean, so callers
     * test its text and must decide how to treat null.
     */
    public static class StoreInfoBean implements Serializable {

        private String deliveryAddress;
        private String sellerId;
        private String storeId;
        private String storeImg;
        private String storeName;
        private String hasAdornment; //是否装修
        private String deliveryCountryCode; //发货地国家地区码
        private String deliveryCountryName; //发货地国家地区名称

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public String getDeliveryCountryCode() {
            return deliveryCountryCode;
        }

        public String getDeliveryCountryName() {
            return deliveryCountryName;
        }

        public String getHasAdornment() {
            return hasAdornment;
        }

        public String getSellerId() {
            return sellerId;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreImg() {
            return storeImg;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setDeliveryAddress(String deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public void setDeliveryCountryCode(String deliveryCountryCode) {
            this.deliveryCountryCode = deliveryCountryCode;
        }

        public void setDeliveryCountryName(String deliveryCountryName) {
            this.deliveryCountryName = deliveryCountryName;
        }

        public void setHasAdornment(String hasAdornment) {
            this.hasAdornment = hasAdornment;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setStoreImg(String storeImg) {
            this.storeImg = storeImg;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }

    /**
     * Product-level record; its price range, sale state and attention state are all strings, and
     * transportModes is its only list field.
     */
    public static class GoodSpuVoBean implements Serializable {

        private String brandId;
        private String categoryId;
        private String deliveryType;//发货方式
        private String description;
        private String goodCode;
        private String goodTitle;
        private String id;
        private String inSale;
        private String mainPictureUrl;
        /**
         * Kept apart from the minimum and maximum in each SaleAttrBean; no code here derives one
         * pair from the other.
         */
        private String maxPrice;
        private String minPrice;
        private String starLevel;
        private List<String> transportModes;

        /**
         * With getIsAttention and setIsAttention the bean property keeps the name isAttention,
         * unlike the top-level isActivity flag, whose property is activity.
         */
        private String isAttention; //是否关注

        public String getBrandId() {
            return brandId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public String getDescription() {
            return description;
        }

        public String getGoodCode() {
            return goodCode;
        }

        public String getGoodTitle() {
            return goodTitle;
        }

        public String getId() {
            return id;
        }

        public String getInSale() {
            return inSale;
        }

        public String getIsAttention() {
            return isAttention;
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

        public String getStarLevel() {
            return starLevel;
        }

        public List<String> getTransportModes() {
            return transportModes;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGoodCode(String goodCode) {
            this.goodCode = goodCode;
        }

        public void setGoodTitle(String goodTitle) {
            this.goodTitle = goodTitle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInSale(String inSale) {
            this.inSale = inSale;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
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

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }

        public void setTransportModes(List<String> transportModes) {
            this.transportModes = transportModes;
        }
    }
}
