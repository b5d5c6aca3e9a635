/*
 * Holds paging state: a page number starting at 0 and a refresh flag that stays true until
 * setRefresh changes it.
 */
package com.lanvozo.module_common.entity;

public class PageInfo {

    private boolean isRefresh = true;
    private int page;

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
