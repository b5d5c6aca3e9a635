/*
 * Describes one goods line of an order: count, image, name, spec and two prices. Unlike the other
 * entities here it is not Serializable.
 */
package com.lanvozo.module_order.entity;

public class SubmitOrderGoods {
    private int goodsCount;
    private String goodsImg;
    private String goodsName;
    /**
     * Prices are doubles, unlike the BigDecimal amounts in TinggSubPayment, so a value like 0.1 is
     * approximate; both prices and goodsCount default to 0 when never set.
     */
    private double price;
    private double realPrice;
    private String spec;

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getPrice() {
        return price;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public String getSpec() {
        return spec;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
