/*
 * Holds one data item as a plain serializable bean, with a getter and setter for each field and
 * three nested beans for its discount, link and position. Nothing is computed: each getter returns
 * its field as stored. The exception is five id-list getters, which give back a fresh empty list
 * when their field is null. State is filled in field by field through the setters, so no call
 * order is needed, and any field can stay null until it is set.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because this class implements Serializable, the runtime value of every field must also be
 * serializable when a Detail is written. The three nested classes below implement Serializable for
 * that reason.
 */
public class Detail implements Serializable {

    private List<String> areaCodes;
    private List<String> backCategoryIds;
    private List<String> brandIds;
    private String componentID;
    private String deliveryType;
    /**
     * This object is stored separately from discountID; setting one does not update the other.
     */
    private Discount discount;
    private String discountID;
    private List<String> frontCategoryIds;
    private List<String> frontCategoryIdsToBackCategoryIds;
    private List<String> frontCategoryIdsToGoodsIds;
    private List<Category> frontCategoryList;
    private String frontCategoryTemplateID;
    private List<String> goodsIds;
    private String id;
    private DataListLink link;
    /**
     * This boxed Integer is null until set, so unboxing getMsort() into an int while it is null
     * throws NullPointerException.
     */
    private Integer msort;
    private Position position;
    private List<String> shopIds;
    private String site;
    private HomeDataV2.HomeStyle style;
    private String templateID;
    private String topicID;

    /**
     * Returns the field as stored, which may be null. Unlike getGoodsIds, it has no empty-list
     * fallback, so callers must check for null.
     */
    public List<String> getAreaCodes() {
        return areaCodes;
    }

    /**
     * When the field is null, this builds a new empty list on every call and does not store it, so
     * items added to the returned list are lost; call setBackCategoryIds to keep a list. Otherwise
     * it returns the stored list itself, so changes made to that list show up in this Detail.
     */
    public List<String> getBackCategoryIds() {
        if (backCategoryIds == null) {
            return new ArrayList<>();
        }
        return backCategoryIds;
    }

    public List<String> getBrandIds() {
        return brandIds;
    }

    public String getComponentID() {
        return componentID;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public Discount getDiscount() {
        return discount;
    }

    public String getDiscountID() {
        return discountID;
    }

    /**
     * Returns null if the field was never set; there is no empty-list fallback, unlike the
     * back-category getter.
     */
    public List<String> getFrontCategoryIds() {
        return frontCategoryIds;
    }

    /**
     * Uses the same fallback as getBackCategoryIds: a fresh, unstored empty list when the field is
     * null, and the stored list otherwise.
     */
    public List<String> getFrontCategoryIdsToBackCategoryIds() {
        if (frontCategoryIdsToBackCategoryIds == null) {
            return new ArrayList<>();
        }
        return frontCategoryIdsToBackCategoryIds;
    }

    /**
     * Uses the same null-to-fresh-empty-list fallback as getBackCategoryIds.
     */
    public List<String> getFrontCategoryIdsToGoodsIds() {
        if (frontCategoryIdsToGoodsIds == null) {
            return new ArrayList<>();
        }
        return frontCategoryIdsToGoodsIds;
    }

    public List<Category> getFrontCategoryList() {
        return frontCategoryList;
    }

    public String getFrontCategoryTemplateID() {
        return frontCategoryTemplateID;
    }

    /**
     * Uses the same null fallback. For example, after setGoodsIds(null), calling
     * getGoodsIds().add("x") changes nothing, and getGoodsIds() still returns an empty list.
     */
    public List<String> getGoodsIds() {
        if (goodsIds == null) {
            return new ArrayList<>();
        }
        return goodsIds;
    }

    public String getId() {
        return id;
    }

    public DataListLink getLink() {
        return link;
    }

    public Integer getMsort() {
        return msort;
    }

    public Position getPosition() {
        return position;
    }

    /**
     * Uses the same null-to-fresh-empty-list fallback; setShopIds is the only way to store a list.
     */
    public List<String> getShopIds() {
        if (shopIds == null) {
            return new ArrayList<>();
        }
        return shopIds;
    }

    public String getSite() {
        return site;
    }

    public HomeDataV2.HomeStyle getStyle() {
        return style;
    }

    public String getTemplateID() {
        return templateID;
    }

    public String getTopicID() {
        return topicID;
    }

    public void setAreaCodes(List<String> areaCodes) {
        this.areaCodes = areaCodes;
    }

    public void setBackCategoryIds(List<String> backCategoryIds) {
        this.backCategoryIds = backCategoryIds;
    }

    public void setBrandIds(List<String> brandIds) {
        this.brandIds = brandIds;
    }

    public void setComponentID(String componentID) {
        this.componentID = componentID;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public void setDiscountID(String discountID) {
        this.discountID = discountID;
    }

    public void setFrontCategoryIds(List<String> frontCategoryIds) {
        this.frontCategoryIds = frontCategoryIds;
    }

    public void setFrontCategoryIdsToBackCategoryIds(List<String> frontCategoryIdsToBackCategoryIds) {
        this.frontCategoryIdsToBackCategoryIds = frontCategoryIdsToBackCategoryIds;
    }

    public void setFrontCategoryIdsToGoodsIds(List<String> frontCategoryIdsToGoodsIds) {
        this.frontCategoryIdsToGoodsIds = frontCategoryIdsToGoodsIds;
    }

    public void setFrontCategoryList(List<Category> frontCategoryList) {
        this.frontCategoryList = frontCategoryList;
    }

    public void setFrontCategoryTemplateID(String frontCategoryTemplateID) {
        this.frontCategoryTemplateID = frontCategoryTemplateID;
    }

    public void setGoodsIds(List<String> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(DataListLink link) {
        this.link = link;
    }

    public void setMsort(Integer msort) {
        this.msort = msort;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setShopIds(List<String> shopIds) {
        this.shopIds = shopIds;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setStyle(HomeDataV2.HomeStyle style) {
        this.style = style;
    }

    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    /**
     * Nested bean for the discount attached to a Detail. All three fields are plain strings with
     * no checks, and the class implements Serializable so that the Detail holding it can be
     * serialized.
     */
    public static class Discount implements Serializable {
        private String discountCode;
        private String discountName;
        private String discountType;

        public String getDiscountCode() {
            return discountCode;
        }

        public String getDiscountName() {
            return discountName;
        }

        public String getDiscountType() {
            return discountType;
        }

        public void setDiscountCode(String discountCode) {
            this.discountCode = discountCode;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }
    }

    /**
     * Nested bean for the item's image and link target. Every value is a string, including
     * relationTypes, which holds one string rather than a list.
     */
    public static class DataListLink implements Serializable {
        private String imageLink;
        private String imageName;
        private String linkAddress;
        private String linkType;
        private String relationTypes;

        public String getImageLink() {
            return imageLink;
        }

        public String getImageName() {
            return imageName;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getRelationTypes() {
            return relationTypes;
        }

        public void setImageLink(String imageLink) {
            this.imageLink = imageLink;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public void setLinkAddress(String linkAddress) {
            this.linkAddress = linkAddress;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public void setRelationTypes(String relationTypes) {
            this.relationTypes = relationTypes;
        }
    }

    /**
     * Holds height, left, top and width as strings, not numbers. Code that lays out with them must
     * parse the values itself and handle null or non-numeric text.
     */
    public static class Position implements Serializable {
        private String height;
        private String left;
        private String top;
        private String width;

        public String getHeight() {
            return height;
        }

        public String getLeft() {
            return left;
        }

        public String getTop() {
            return top;
        }

        public String getWidth() {
            return width;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
