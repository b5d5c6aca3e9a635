package com.lanvozo.module_common.entity;

/**
 * A recommended search word.
 */
public class HomeRecommend {
    private String name;

    public String getName() {
        return name;
    }
}
