/*
 * Holds three coupon counts kept as text: platform, store and all.
 */
package com.lanvozo.module_common.entity.coupon;

import java.io.Serializable;

public class CouponCenterCount implements Serializable {
    /**
     * 平台
     */
    private String platformCount;
    /**
     * 店铺
     */
    private String storeCount;
    /**
     * 全部
     */
    private String allCount;

    /**
     * Nothing here checks that the all count equals platform plus store; each value is returned
     * exactly as set, or null when unset.
     */
    public String getAllCount() {
        return allCount;
    }

    public String getPlatformCount() {
        return platformCount;
    }

    public String getStoreCount() {
        return storeCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public void setPlatformCount(String platformCount) {
        this.platformCount = platformCount;
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }
}
