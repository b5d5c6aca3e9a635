package com.lanvozo.module_common.entity;

import java.io.Serializable;

/**
 * Title and address of a web page, passed to the web view as a Serializable route extra.
 */
public class WebInfo implements Serializable {
    private String title;
    private String link;

    public WebInfo(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
