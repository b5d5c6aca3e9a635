/*
 * Holds a page number that starts at 0 and a refresh flag that starts as true, both changed only
 * through their setters.
 */
package com.lanvozo.module_main.entity;

public class PageInfo {
    private int page;
    private boolean isRefresh=true;

    public int getPage() {
        return page;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
