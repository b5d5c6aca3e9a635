package com.lanvozo.module_user.entity;

import java.util.List;

/**
 * One page of the users who registered with the user's promote code.
 */
public class MyPromoteUserInfo {

    private String total;
    private String pages;
    private List<RecordsBean> records;

    public String getTotal() {
        return total;
    }

    public String getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String account;

        public String getAccount() {
            return account;
        }
    }
}
