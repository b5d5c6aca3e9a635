package com.lanvozo.module_common.entity;

/**
 * Third-party account data sent with a social sign-in.
 */
public class ThirdUserInfo {
    private String userId;
    private String name;
    private String email;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
