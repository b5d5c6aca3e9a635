package com.lanvozo.module_common.entity;

/**
 * One delivery option of a goods item. The JSON key is spelled "estimeate".
 */
public class DeliveryModule {
    private String type;
    private String sendType;
    private String estimeate;
    private String freightPrice;

    public String getType() {
        return type;
    }

    public String getSendType() {
        return sendType;
    }

    public String getEstimeate() {
        return estimeate;
    }

    public String getFreightPrice() {
        return freightPrice;
    }
}
