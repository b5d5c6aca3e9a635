/*
 * Holds six strings about a goods item and is created through its nested Builder: callers chain
 * the Builder's setters, then build() hands the builder to the constructor, which copies each
 * value once. After that the five display fields can still change through ordinary setters, while
 * orderId can be set only through the Builder.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
    private String goodsCount;//商品数量
    private String goodsImg;//商品图片
    private String goodsName;//商品名
    private String goodsPrice;//商品价格
    private String goodsSpec;//商品规格

    private String orderId;

    /**
     * Reads the builder's fields at this moment, so later builder changes do not affect this
     * object and one builder can produce several independent instances; any field never set on the
     * builder stays null.
     */
    public GoodsInfo(Builder builder) {
        this.goodsName = builder.goodsName;
        this.goodsSpec = builder.goodsSpec;
        this.goodsImg = builder.goodsImg;
        this.goodsCount = builder.goodsCount;
        this.goodsPrice = builder.goodsPrice;
        this.orderId = builder.orderId;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public static class Builder {

        private String goodsCount;
        private String goodsImg;
        private String goodsName;
        private String goodsPrice;
        private String goodsSpec;
        private String orderId;

        /**
         * Example: new GoodsInfo.Builder().setGoodsName("Cup").setGoodsCount("2").build() yields
         * goodsName "Cup", goodsCount "2", and null image, price, spec and order id.
         */
        public GoodsInfo build() {
            return new GoodsInfo(this);
        }


        /**
         * Each setter returns the same builder so calls can be chained; calling one twice keeps
         * the last value.
         */
        public Builder setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
            return this;
        }

        public Builder setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
            return this;
        }

        public Builder setGoodsName(String goodsName) {
            this.goodsName = goodsName;
            return this;
        }

        public Builder setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
            return this;
        }

        public Builder setGoodsSpec(String goodsSpec) {
            this.goodsSpec = goodsSpec;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }
    }

}
