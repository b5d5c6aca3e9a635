package com.lanvozo.module_user.entity;

/**
 * One browse record to delete, sent as JSON: the goods id and the record's time key.
 */
public class BrowserRequest {

    private String goodId;
    private String second;

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
