/*
 * Carries a SKU id and the country, province, city and district codes as five string fields. There
 * is only the default constructor, so each field stays null until its setter is called. Nothing
 * checks that the codes are consistent with one another.
 */
package com.lanvozo.module_goods.entity;

import java.io.Serializable;

public class DeliveryRequest implements Serializable {

    private String cityCode;
    private String countryCode;
    private String districtCode;
    private String provinceCode;
    private String skuId;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getSkuId() {
        return skuId;
    }
}
