/*
 * Holds one selectable filter value with its type, a count and a checked flag that the drawer
 * toggles.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;

/**
 * One option of the search filter drawer. It is kept in the Serializable SearchInfo.
 */
public class GlobalSearchScreen implements Serializable {
    private String value;
    private String type;
    private String count;
    /**
     * View state set through setChecked; it defaults to false, so a new option starts unchecked.
     */
    private boolean checked;

    /**
     * Leaves value and type null; the two-argument constructor sets both.
     */
    public GlobalSearchScreen() {
    }

    public GlobalSearchScreen(String value, String type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
