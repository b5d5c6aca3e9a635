/*
 * Plain data holder for one return shipment. Callers fill it through setters. The return id and
 * delivery company can be set but not read back through this class, while the delivery number,
 * note and pictures also have getters.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;

/**
 * Return shipment details, passed to the express number screen as a Serializable route extra.
 */
public class ReturnExpress implements Serializable {
    /**
     * No constructor sets anything, so every field stays null until its setter is called.
     */
    private String orderReturnId;
    private String deliveryCompany;
    private String deliverySn;
    private String deliveryNote;
    private String deliveryPics;

    public void setOrderReturnId(String orderReturnId) {
        this.orderReturnId = orderReturnId;
    }

    public void setDeliveryCompany(String deliveryCompany) {
        this.deliveryCompany = deliveryCompany;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public void setDeliverySn(String deliverySn) {
        this.deliverySn = deliverySn;
    }

    public String getDeliveryNote() {
        return deliveryNote;
    }

    public void setDeliveryNote(String deliveryNote) {
        this.deliveryNote = deliveryNote;
    }

    public String getDeliveryPics() {
        return deliveryPics;
    }

    public void setDeliveryPics(String deliveryPics) {
        this.deliveryPics = deliveryPics;
    }
}
