package com.lanvozo.module_shop.entity;

import java.io.Serializable;

/**
 * Payload of findBuyerInfo (one store as the signed-in buyer sees it). isAttention is "1" when the
 * buyer follows the store; collectNum is the follower count. All fields are Strings as received.
 */
public class ShopInfo implements Serializable {

    private String storeName;
    private String storeLogoUrl;
    private String collectNum;
    private String isAttention;

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogoUrl() {
        return storeLogoUrl;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
}
