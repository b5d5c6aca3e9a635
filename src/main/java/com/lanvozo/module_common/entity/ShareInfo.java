package com.lanvozo.module_common.entity;

public class ShareInfo {
    private String textContent;
    private String url;

    public String getTextContent() {
        return textContent;
    }

    public String getUrl() {
        return url;
    }
}
