/*
 * Carries the inputs of a freight request as strings. These are the delivery, send, trade, payment
 * and order types, a location coded as country, province, city and area, and the goods' amount,
 * weight, piece count, dimensions and volume together with their units. Callers set each value and
 * read it back unchanged; no member converts units, parses numbers or checks that related fields
 * agree. The class implements Serializable, and every field is null until set.
 */
package com.lanvozo.module_order.entity;

import java.io.Serializable;

public class FreightRequest implements Serializable {

    private String deliveryType;
    /**
     * areaCode, cityCode, provinceCode and countryCode are stored separately; nothing here checks
     * that they describe the same place.
     */
    private String areaCode;
    private String goodsWeight;
    private String cityCode;
    /**
     * length, width and height hold bare numbers as text, and their unit sits in lengthUnit, so a
     * reader has to pair the two itself.
     */
    private String length;
    private String pieceCount;
    private String provinceCode;
    private String tradeType;
    private String width;

    /**
     * The amount is text like the rest; any rounding or number format is up to the caller.
     */
    private String amount;
    private String paymentType;
    private String countryCode;

    /**
     * goodsWeightUnit qualifies goodsWeight and volumeUnit qualifies volume; no conversion between
     * units happens in this class.
     */
    private String goodsWeightUnit;
    private String height;
    private String promisedDeliveryTime;
    private String sendType;
    /**
     * volume is stored independently of length, width and height, so nothing keeps it equal to
     * their product.
     */
    private String volume;
    private String volumeUnit;
    private String orderType;
    private String lengthUnit;

    /**
     * Getters return the stored string with no default, so unset fields read as null.
     */
    public String getAmount() {
        return amount;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getGoodsWeightUnit() {
        return goodsWeightUnit;
    }

    public String getHeight() {
        return height;
    }

    public String getLength() {
        return length;
    }

    public String getLengthUnit() {
        return lengthUnit;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPieceCount() {
        return pieceCount;
    }

    public String getPromisedDeliveryTime() {
        return promisedDeliveryTime;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getSendType() {
        return sendType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getVolume() {
        return volume;
    }

    public String getVolumeUnit() {
        return volumeUnit;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Setters store whatever they get, including null or empty text.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public void setGoodsWeightUnit(String goodsWeightUnit) {
        this.goodsWeightUnit = goodsWeightUnit;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setLengthUnit(String lengthUnit) {
        this.lengthUnit = lengthUnit;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPieceCount(String pieceCount) {
        this.pieceCount = pieceCount;
    }

    public void setPromisedDeliveryTime(String promisedDeliveryTime) {
        this.promisedDeliveryTime = promisedDeliveryTime;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setVolumeUnit(String volumeUnit) {
        this.volumeUnit = volumeUnit;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
