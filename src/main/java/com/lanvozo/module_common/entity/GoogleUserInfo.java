package com.lanvozo.module_common.entity;

/**
 * The parts of Google's token info answer that the app reads.
 */
public class GoogleUserInfo {
    private String sub;
    private String name;

    public String getSub() {
        return sub;
    }

    public String getName() {
        return name;
    }
}
