/*
 * Holds the freight price of an answer, kept as a string.
 */
package com.lanvozo.module_common.entity;

public class Freight {
    private String freightPrice;

    public String getFreightPrice() {
        return freightPrice;
    }
}
