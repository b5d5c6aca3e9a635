/*
 * Holds the parameters of one product search as mutable fields: keyword, category and brand
 * filters, price bounds, paging, sorting, activity, shop, template and user fields. It implements
 * Serializable, so Java serialization of an instance also needs every list, map and
 * GlobalSearchScreen it holds to be serializable at runtime. Setters keep the references they are
 * given, and getters return them as they are. The one exception is the two name-list getters,
 * which return a new empty list in place of null.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchInfo implements Serializable {

    /**
     * Static int codes, 3 and 2. No instance field refers to them, and the static getters below
     * just return them.
     */
    public static final int KEYWORD = 3;
    public static final int CATEGORY_NAV_ID = 2;
    /**
     * Every field starts null and is filled only through setters or the keyword constructor.
     */
    private String queryId;
    private String searchKeyword;
    private String brandName;
    private String deliveryType;
    private String isCashDelivery;
    private String supplyCountry;
    private String categoryId;
    private String categoryName;
    private List<String> categoryIds;
    private List<String> brandIds;
    private List<String> brandNameList;
    private List<String> categoryNameList;
    private List<String> navCategoryIds;
    /**
     * Paging values are held as strings, like the price bounds and flags below, so callers do
     * their own number formatting and parsing.
     */
    private String pageIndex;
    private String pageNum;
    private String pageSize;
    private String topicId;
    /**
     * String-to-string sort options. The setter stores the caller's map itself, so later changes
     * to that map show through here.
     */
    private Map<String, String> sortMap;
    private String activityCode;
    private String promotionPrice;
    private String overseas;
    private String recommend;
    private String starLevel;
    private String activityId;
    private String available;
    private List<String> goodsIdList;
    /**
     * These three lists hold GlobalSearchScreen entries instead of plain strings, and their
     * getters return null until set.
     */
    private List<GlobalSearchScreen> services;
    private List<GlobalSearchScreen> brandNameAlgolia;
    private List<GlobalSearchScreen> categoryNameAlgolia;
    private List<String> countryCodes;
    private List<String> productIds;
    private String type;
    private String templateType;
    private String templateID;
    private String userId;
    private String queryMaxPrice;
    private String queryMinPrice;
    private String shopId;
    private String shopName;

    /**
     * Leaves all fields null; no list or map is created.
     */
    public SearchInfo() {
    }

    /**
     * Sets only the keyword; every other filter stays null.
     */
    public SearchInfo(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /**
     * Returns the constant directly, the same value as reading the field.
     */
    public static int getCategoryNavId() {
        return CATEGORY_NAV_ID;
    }

    public static int getKEYWORD() {
        return KEYWORD;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getAvailable() {
        return available;
    }

    public List<String> getBrandIds() {
        return brandIds;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<GlobalSearchScreen> getBrandNameAlgolia() {
        return brandNameAlgolia;
    }

    /**
     * With no list set this returns a new empty list each time. Adding to it stores nothing, so
     * use setBrandNameList to keep values.
     */
    public List<String> getBrandNameList() {
        if (brandNameList == null) return new ArrayList<>();
        return brandNameList;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Unlike the two name-list getters, this and the other list getters return null when unset.
     */
    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<GlobalSearchScreen> getCategoryNameAlgolia() {
        return categoryNameAlgolia;
    }

    /**
     * Same fallback as the brand name list: a fresh empty list whose changes are not kept.
     */
    public List<String> getCategoryNameList() {
        if (categoryNameList == null) return new ArrayList<>();
        return categoryNameList;
    }

    public List<String> getCountryCodes() {
        return countryCodes;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public List<String> getGoodsIdList() {
        return goodsIdList;
    }

    public String getIsCashDelivery() {
        return isCashDelivery;
    }

    public List<String> getNavCategoryIds() {
        return navCategoryIds;
    }

    public String getOverseas() {
        return overseas;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getQueryId() {
        return queryId;
    }

    public String getQueryMaxPrice() {
        return queryMaxPrice;
    }

    public String getQueryMinPrice() {
        return queryMinPrice;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public List<GlobalSearchScreen> getServices() {
        return services;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public Map<String, String> getSortMap() {
        return sortMap;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public String getSupplyCountry() {
        return supplyCountry;
    }

    public String getTemplateID() {
        return templateID;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setBrandIds(List<String> brandIds) {
        this.brandIds = brandIds;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandNameAlgolia(List<GlobalSearchScreen> brandNameAlgolia) {
        this.brandNameAlgolia = brandNameAlgolia;
    }

    /**
     * Stores the given list itself, not a copy. Passing null makes the getter fall back to a new
     * empty list again.
     */
    public void setBrandNameList(List<String> brandNameList) {
        this.brandNameList = brandNameList;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryNameAlgolia(List<GlobalSearchScreen> categoryNameAlgolia) {
        this.categoryNameAlgolia = categoryNameAlgolia;
    }

    public void setCategoryNameList(List<String> categoryNameList) {
        this.categoryNameList = categoryNameList;
    }

    public void setCountryCodes(List<String> countryCodes) {
        this.countryCodes = countryCodes;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setGoodsIdList(List<String> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public void setIsCashDelivery(String isCashDelivery) {
        this.isCashDelivery = isCashDelivery;
    }

    public void setNavCategoryIds(List<String> navCategoryIds) {
        this.navCategoryIds = navCategoryIds;
    }

    public void setOverseas(String overseas) {
        this.overseas = overseas;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    /**
     * Both price bounds are stored as given; nothing here checks that the minimum is below the
     * maximum.
     */
    public void setQueryMaxPrice(String queryMaxPrice) {
        this.queryMaxPrice = queryMaxPrice;
    }

    public void setQueryMinPrice(String queryMinPrice) {
        this.queryMinPrice = queryMinPrice;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void setServices(List<GlobalSearchScreen> services) {
        this.services = services;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSortMap(Map<String, String> sortMap) {
        this.sortMap = sortMap;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public void setSupplyCountry(String supplyCountry) {
        this.supplyCountry = supplyCountry;
    }

    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Empty nested type with no fields; the sort options above use a plain string map instead.
     */
    public static class SortMapBean implements Serializable {

    }
}
