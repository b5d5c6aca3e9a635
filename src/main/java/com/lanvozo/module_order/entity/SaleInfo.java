/*
 * Holds a checkout summary as plain data: totals, two flags, an order token, a type, an
 * AddressBean and a list of per-store StoreSaleInfoListBean entries. Most getters return their
 * field as stored, but four amount getters substitute "0" for null, so those totals can be read
 * without a null check while the other amounts may still come back null. Setters store values as
 * given, and both this class and AddressBean implement Serializable.
 */
package com.lanvozo.module_order.entity;

import com.lanvozo.module_common.entity.StoreSaleInfoListBean;

import java.io.Serializable;
import java.util.List;

public class SaleInfo implements Serializable {

    private AddressBean address;
    /**
     * isCashDelivery and isRestraintDelayPayment are flags held as text, not Boolean, so callers
     * compare exact strings and must allow for null.
     */
    private String isCashDelivery;
    private String isRestraintDelayPayment;
    private String orderToken;
    /**
     * totalPayAmount has no null fallback in its getter, unlike totalProductAmount, so
     * getTotalPayAmount returns null when unset.
     */
    private String totalPayAmount;
    private String totalProductAmount;
    private String type;
    /**
     * Kept by reference: the setter stores the caller's list and the getter returns that same
     * object; it is null until set.
     */
    private List<StoreSaleInfoListBean> storeSaleInfoList;
    private String totalBuyerFreightAmount;//买家承担运费
    private String totalGoodsDisAmount;//商品优惠总金额
    private String totalPlatformDisAmount;//平台优惠总金额
    private String totalSellerFreightAmount;//商家承担运费
    private String totalStoreDisAmount;

    public AddressBean getAddress() {
        return address;
    }

    public String getIsCashDelivery() {
        return isCashDelivery;
    }

    public String getIsRestraintDelayPayment() {
        return isRestraintDelayPayment;
    }

    public String getOrderToken() {
        return orderToken;
    }

    public List<StoreSaleInfoListBean> getStoreSaleInfoList() {
        return storeSaleInfoList;
    }

    /**
     * Returns null when unset; the "0" fallback used by the discount getters is not applied to
     * either freight amount.
     */
    public String getTotalBuyerFreightAmount() {
        return totalBuyerFreightAmount;
    }

    public String getTotalGoodsDisAmount() {
        // Substitutes "0" only for null: the field itself stays null, an empty string comes back
        // empty, and passing null to the setter brings the "0" result back. For example, never set
        // gives "0", while set to "5.00" gives "5.00".
        return totalGoodsDisAmount == null ? "0" : totalGoodsDisAmount;
    }

    public String getTotalPayAmount() {
        return totalPayAmount;
    }

    public String getTotalPlatformDisAmount() {
        // Same null-to-"0" rule as getTotalGoodsDisAmount; only the returned value changes, not
        // the stored field.
        return totalPlatformDisAmount == null ? "0" : totalPlatformDisAmount;
    }

    public String getTotalProductAmount() {
        // Also falls back to "0" on null, so a missing product total reads the same as an explicit
        // "0".
        return totalProductAmount == null ? "0" : totalProductAmount;
    }

    public String getTotalSellerFreightAmount() {
        return totalSellerFreightAmount;
    }

    public String getTotalStoreDisAmount() {
        // Same null-to-"0" rule as the platform and goods discount totals.
        return totalStoreDisAmount == null ? "0" : totalStoreDisAmount;
    }

    public String getType() {
        return type;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setIsCashDelivery(String isCashDelivery) {
        this.isCashDelivery = isCashDelivery;
    }

    public void setIsRestraintDelayPayment(String isRestraintDelayPayment) {
        this.isRestraintDelayPayment = isRestraintDelayPayment;
    }

    public void setOrderToken(String orderToken) {
        this.orderToken = orderToken;
    }

    public void setStoreSaleInfoList(List<StoreSaleInfoListBean> storeSaleInfoList) {
        this.storeSaleInfoList = storeSaleInfoList;
    }

    public void setTotalBuyerFreightAmount(String totalBuyerFreightAmount) {
        this.totalBuyerFreightAmount = totalBuyerFreightAmount;
    }

    public void setTotalGoodsDisAmount(String totalGoodsDisAmount) {
        this.totalGoodsDisAmount = totalGoodsDisAmount;
    }

    public void setTotalPayAmount(String totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public void setTotalPlatformDisAmount(String totalPlatformDisAmount) {
        this.totalPlatformDisAmount = totalPlatformDisAmount;
    }

    public void setTotalProductAmount(String totalProductAmount) {
        this.totalProductAmount = totalProductAmount;
    }

    public void setTotalSellerFreightAmount(String totalSellerFreightAmount) {
        this.totalSellerFreightAmount = totalSellerFreightAmount;
    }

    /**
     * Storing null here does not make the reading null: getTotalStoreDisAmount then reports "0".
     */
    public void setTotalStoreDisAmount(String totalStoreDisAmount) {
        this.totalStoreDisAmount = totalStoreDisAmount;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One address held as text. completeAddress is stored separately from the parts countryName,
     * provinceName, cityName, districtName and detailAddress, and nothing here rebuilds it when a
     * part changes, so setting only a part leaves it stale.
     */
    public static class AddressBean implements Serializable {

        private String address;
        /**
         * Each code and its matching name, such as cityCode and cityName, are set separately;
         * nothing keeps a pair in agreement.
         */
        private String cityCode;
        private String cityName;
        private String completeAddress;
        private String countryCode;
        private String countryName;
        private String detailAddress;
        private String districtCode;
        private String districtName;
        private String id;
        /**
         * isDefault is a String, not a boolean, so a default check is an exact text comparison and
         * a null value has to be handled.
         */
        private String isDefault;
        private String name;
        private String phone;
        /**
         * phonePrefix and phone are separate fields; nothing joins them, so a full number is
         * assembled by the caller.
         */
        private String phonePrefix;
        private String provinceCode;
        private String provinceName;
        private String tag;
        private String tagEditor;

        public String getAddress() {
            return address;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCompleteAddress() {
            return completeAddress;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getDistrictName() {
            return districtName;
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

        public String getProvinceName() {
            return provinceName;
        }

        public String getTag() {
            return tag;
        }

        public String getTagEditor() {
            return tagEditor;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCompleteAddress(String completeAddress) {
            this.completeAddress = completeAddress;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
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

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTagEditor(String tagEditor) {
            this.tagEditor = tagEditor;
        }
    }


}
