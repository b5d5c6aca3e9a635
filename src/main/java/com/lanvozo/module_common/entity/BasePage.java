/*
 * Wraps one page of records of any type; getRecords never returns null.
 */
package com.lanvozo.module_common.entity;

import java.util.ArrayList;
import java.util.List;

public class BasePage<T>{

    private List<T> records;

    public List<T> getRecords() {
        if (this.records == null){
            // This new list is not stored, so items added to it are lost.
            return new ArrayList<>();
        }else {
            return records;
        }
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }
}
