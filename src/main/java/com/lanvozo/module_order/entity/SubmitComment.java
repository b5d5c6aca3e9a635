/*
 * Carries one product review as submitted for an order item: free text, several scores, picture,
 * video and anonymity flags, the order, item, shop and SKU it belongs to, and the attached media.
 * It is a plain mutable bean with no validation, so every value arrives already formatted by the
 * caller and leaves unchanged through the getters. It implements Serializable, and so does its
 * nested PicturesBean, so a whole instance, including its pictures list, can go through Java
 * serialization.
 */
package com.lanvozo.module_order.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or renaming a field changes it and breaks reading instances serialized before the
 * change.
 */
public class SubmitComment implements Serializable {
    private String content;
    /**
     * All score fields are Strings: nothing here parses them or checks a range, so a value such as
     * "5" is stored and returned exactly as set, and null stays null.
     */
    private String distServiceScores;
    private String expressPackingScores;
    private String expressScores;
    private String goodsScores;
    /**
     * These flags are Strings rather than booleans, and the class gives no meaning to any value,
     * so callers must agree on the text they use.
     */
    private String hasPicture;
    private String hasVideo;
    private String isAnonymous;
    private String logisticsScores;
    private String orderId;
    private String orderItemId;
    private String orderSn;
    private String parentEvaluateId;
    /**
     * picture is a single String kept alongside the pictures list; neither setter touches the
     * other field, so the two can disagree.
     */
    private String picture;
    private List<PicturesBean> pictures;
    private String saleAttr;
    private String serviceScores;
    private String shopId;
    private String skuId;

    public String getContent() {
        return content;
    }

    public String getDistServiceScores() {
        return distServiceScores;
    }

    public String getExpressPackingScores() {
        return expressPackingScores;
    }

    public String getExpressScores() {
        return expressScores;
    }

    public String getGoodsScores() {
        return goodsScores;
    }

    public String getHasPicture() {
        return hasPicture;
    }

    public String getHasVideo() {
        return hasVideo;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public String getLogisticsScores() {
        return logisticsScores;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getParentEvaluateId() {
        return parentEvaluateId;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show on this object;
     * it is null until setPictures is called.
     */
    public List<PicturesBean> getPictures() {
        return pictures;
    }

    public String getSaleAttr() {
        return saleAttr;
    }

    public String getServiceScores() {
        return serviceScores;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDistServiceScores(String distServiceScores) {
        this.distServiceScores = distServiceScores;
    }

    public void setExpressPackingScores(String expressPackingScores) {
        this.expressPackingScores = expressPackingScores;
    }

    public void setExpressScores(String expressScores) {
        this.expressScores = expressScores;
    }

    public void setGoodsScores(String goodsScores) {
        this.goodsScores = goodsScores;
    }

    public void setHasPicture(String hasPicture) {
        this.hasPicture = hasPicture;
    }

    public void setHasVideo(String hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setLogisticsScores(String logisticsScores) {
        this.logisticsScores = logisticsScores;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setParentEvaluateId(String parentEvaluateId) {
        this.parentEvaluateId = parentEvaluateId;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPictures(List<PicturesBean> pictures) {
        this.pictures = pictures;
    }

    public void setSaleAttr(String saleAttr) {
        this.saleAttr = saleAttr;
    }

    public void setServiceScores(String serviceScores) {
        this.serviceScores = serviceScores;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * Static nested, so it holds no reference to a SubmitComment and can be created on its own; it
     * must stay Serializable because serializing a non-empty pictures list writes each element.
     */
    public static class PicturesBean implements Serializable {
        private String fileType;
        private String imgUrl;

        public String getFileType() {
            return fileType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
