/*
 * Stores one address record as String fields plus a list of Area values, filled and read through
 * plain accessors with no logic. Getters return the stored value, so unset fields, including the
 * list, read as null. The text and code fields are independent: setting address or any code never
 * updates completeAddress or completeAddressDetail, so callers must set each field they later
 * read.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.util.List;

public class Address implements Serializable {
    private String address;
    /**
     * getAreaList returns the same reference that was set, with no null-to-empty substitution.
     * Callers must check for null before iterating, and changes made to the returned list alter
     * this object's list.
     */
    private List<Area> areaList;
    private String cityCode;
    private String completeAddress;
    private String completeAddressDetail;
    private String countryCode;
    /**
     * createTime and updateTime are plain strings that are never parsed, so their format is
     * whatever the source supplied.
     */
    private String createTime;
    private String districtCode;
    private String id;
    /**
     * A String, not a boolean, so callers compare its text. The class imposes no set of allowed
     * values.
     */
    private String isDefault;
    private String name;
    /**
     * phone and phonePrefix are kept separately, as are sparePhone and sparePhonePrefix. No
     * combined number is built here, so a display that needs both must join them.
     */
    private String phone;
    private String phonePrefix;
    private String provinceCode;
    private String sparePhone;
    private String sparePhonePrefix;
    /**
     * status and tag are free text, with no check against a fixed set of values.
     */
    private String status;
    private String tag;
    private String tagEditor;
    private String updateTime;
    private String userId;

    public String getAddress() {
        return address;
    }

    public List<Area> getAreaList() {
        return areaList;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCompleteAddress() {
        return completeAddress;
    }

    public String getCompleteAddressDetail() {
        return completeAddressDetail;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getId() {
        return id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getSparePhone() {
        return sparePhone;
    }

    public String getSparePhonePrefix() {
        return sparePhonePrefix;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getTagEditor() {
        return tagEditor;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaList(List<Area> areaList) {
        this.areaList = areaList;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCompleteAddress(String completeAddress) {
        this.completeAddress = completeAddress;
    }

    public void setCompleteAddressDetail(String completeAddressDetail) {
        this.completeAddressDetail = completeAddressDetail;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setSparePhone(String sparePhone) {
        this.sparePhone = sparePhone;
    }

    public void setSparePhonePrefix(String sparePhonePrefix) {
        this.sparePhonePrefix = sparePhonePrefix;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagEditor(String tagEditor) {
        this.tagEditor = tagEditor;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
