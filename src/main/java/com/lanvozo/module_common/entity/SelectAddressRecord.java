/*
 * Wraps a list of Area records; while none is set, the getter returns a new empty list.
 */
package com.lanvozo.module_common.entity;

import java.util.ArrayList;

public class SelectAddressRecord {
    private ArrayList<Area> records;

    public ArrayList<Area> getRecords() {
        if (records == null) return new ArrayList<>();
        return records;
    }

    public void setRecords(ArrayList<Area> records) {
        this.records = records;
    }
}
