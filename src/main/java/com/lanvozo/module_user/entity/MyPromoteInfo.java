package com.lanvozo.module_user.entity;

/**
 * The user's own promote (invitation) code.
 */
public class MyPromoteInfo {

    private String promoteCode;

    public String getPromoteCode() {
        return promoteCode;
    }
}
