/*
 * Pairs a user id with a request URL; both are set at construction and can be replaced through
 * setters.
 */
package com.lanvozo.module_common.entity;

/**
 * Unlike most classes here, it does not implement Serializable.
 */
public class UserLogoutLog {
    private String userID;
    private String requestUrl;

    public UserLogoutLog(String userID, String requestUrl) {
        this.userID = userID;
        this.requestUrl = requestUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getUserID() {
        return userID;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
