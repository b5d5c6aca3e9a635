package com.lanvozo.module_common.entity;

import java.io.Serializable;

/**
 * One sort option of the filter pop-up. It is kept in the Serializable FilterInfo.
 */
public class SearchFilter implements Serializable {
    private String filter;
    private boolean selected;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
