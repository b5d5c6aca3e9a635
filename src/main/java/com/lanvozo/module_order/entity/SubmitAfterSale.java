/*
 * Wraps a single orderReturnId string, null until set, with no checks and no Serializable.
 */
package com.lanvozo.module_order.entity;

public class SubmitAfterSale {
    private String orderReturnId;

    public String getOrderReturnId() {
        return orderReturnId;
    }

    public void setOrderReturnId(String orderReturnId) {
        this.orderReturnId = orderReturnId;
    }
}
