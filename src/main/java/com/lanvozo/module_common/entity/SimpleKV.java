/*
 * Label/value pair fixed at construction: both strings are private, and there are no setters to
 * change them.
 */
package com.lanvozo.module_common.entity;

/**
 * A label and an amount row.
 */
public class SimpleKV {
    private String key;
    private String value;

    public SimpleKV(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
