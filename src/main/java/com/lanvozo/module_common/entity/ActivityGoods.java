/*
 * Holds one activity's data in three parts: an ActivityDetails with descriptive, price, stock and
 * time fields, an ActivityGoodsResult with brand, category and item lists of GoodsList beans, and
 * a show flag. The types only store and return values. Nothing is computed, validated or shared
 * between them. Most getters return the stored value, null included. Two string getters in
 * ActivityDetails and all three list getters in ActivityGoodsResult replace null with an empty
 * value.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityGoods implements Serializable {
    /**
     * Null until setDmsCountsActivityDTO is called, and the getter returns it as is, so callers
     * must check for null before reading activity fields.
     */
    private ActivityDetails dmsCountsActivityDTO;
    private ActivityGoodsResult queryResultDTO;
    /**
     * Defaults to false. The field is named isShow but its accessors are isShow() and setShow(),
     * so under JavaBeans naming the property is show.
     */
    private boolean isShow;


    public ActivityDetails getDmsCountsActivityDTO() {
        return dmsCountsActivityDTO;
    }

    public ActivityGoods.ActivityGoodsResult getQueryResultDTO() {
        return queryResultDTO;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setDmsCountsActivityDTO(ActivityDetails dmsCountsActivityDTO) {
        this.dmsCountsActivityDTO = dmsCountsActivityDTO;
    }

    public void setQueryResultDTO(ActivityGoods.ActivityGoodsResult queryResultDTO) {
        this.queryResultDTO = queryResultDTO;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Every field is a String, including the price, stock and time fields, so callers parse them.
     * The class checks no format or range.
     */
    public static class ActivityDetails implements Serializable {

        /**
         * activityCode : 活动编号
         * activityDesc : 活动描述
         * activityIcon : 活动图标
         * activityId : 活动ID
         * activityName : 活动名称
         * activityStatus : 活动状态
         * activityType : 活动类型
         * endActivityTime : 活动结束时间
         * minActivityPrice : 最小活动价格
         * startActivityTime : 活动开始时间
         * sumStockNum : 库存
         * useStockNum : 已使用库存
         */

        private String activityCode;
        private String activityDesc;
        private String activityIcon;
        private String activityId;
        private String activityName;
        private String activityStatus;
        private String activityType;
        private String discountRate;
        private String endActivityTime;
        private String minActivityPrice;
        private String startActivityTime;
        private String sumStockNum;
        private String useStockNum;
        private String cycleType;
        private String nowStockNum;


        public String getActivityCode() {
            return activityCode;
        }

        public String getActivityDesc() {
            return activityDesc;
        }

        public String getActivityIcon() {
            return activityIcon;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public String getActivityType() {
            return activityType;
        }

        public String getCycleType() {
            return cycleType;
        }

        /**
         * Returns an empty string instead of null, so callers can use string methods without a
         * null check. An unset rate and one set to an empty string look the same.
         */
        public String getDiscountRate() {
            return discountRate == null ? "" : discountRate;
        }

        public String getEndActivityTime() {
            return endActivityTime;
        }

        public String getMinActivityPrice() {
            return minActivityPrice;
        }

        /**
         * Follows the same null-to-empty rule. The value is only what setNowStockNum stored and is
         * never derived from the other stock fields: with sumStockNum "100" and useStockNum "30"
         * it still reads "" if never set.
         */
        public String getNowStockNum() {
            return nowStockNum == null ? "" : nowStockNum;
        }

        public String getStartActivityTime() {
            return startActivityTime;
        }

        public String getSumStockNum() {
            return sumStockNum;
        }

        public String getUseStockNum() {
            return useStockNum;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public void setActivityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
        }

        public void setActivityIcon(String activityIcon) {
            this.activityIcon = activityIcon;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityStatus(String activityStatus) {
            this.activityStatus = activityStatus;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setCycleType(String cycleType) {
            this.cycleType = cycleType;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public void setEndActivityTime(String endActivityTime) {
            this.endActivityTime = endActivityTime;
        }

        public void setMinActivityPrice(String minActivityPrice) {
            this.minActivityPrice = minActivityPrice;
        }

        public void setNowStockNum(String nowStockNum) {
            this.nowStockNum = nowStockNum;
        }

        public void setStartActivityTime(String startActivityTime) {
            this.startActivityTime = startActivityTime;
        }

        public void setSumStockNum(String sumStockNum) {
            this.sumStockNum = sumStockNum;
        }

        public void setUseStockNum(String useStockNum) {
            this.useStockNum = useStockNum;
        }
    }

    /**
     * The setters store the given list reference as is.
     */
    public static class ActivityGoodsResult implements Serializable {
        private List<GoodsList.BrandListBean> brandList;
        private List<GoodsList.CategoryListBean> categoryList;
        private List<GoodsList.ItemsBean> items;

        public List<GoodsList.BrandListBean> getBrandList() {
            // When brandList is null, this returns a new empty ArrayList that is not stored in the
            // field. Each call then yields a different list, and elements added to it are lost.
            // Call setBrandList first if additions must persist. A stored list is returned by
            // reference, so changes made to it show in later calls.
            return brandList == null ? new ArrayList<>() : brandList;
        }

        public List<GoodsList.CategoryListBean> getCategoryList() {
            // Applies the same rule as getBrandList: when categoryList is null, it returns a fresh
            // empty list that is not kept.
            return categoryList == null ? new ArrayList<>() : categoryList;
        }

        public List<GoodsList.ItemsBean> getItems() {
            // Applies the same rule: when items is null, iterating the result sees zero items
            // instead of throwing NullPointerException, but additions to that list are discarded.
            return items == null ? new ArrayList<>() : items;
        }

        public void setBrandList(List<GoodsList.BrandListBean> brandList) {
            this.brandList = brandList;
        }

        public void setCategoryList(List<GoodsList.CategoryListBean> categoryList) {
            this.categoryList = categoryList;
        }

        public void setItems(List<GoodsList.ItemsBean> items) {
            this.items = items;
        }
    }
}
