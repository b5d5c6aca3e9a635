/*
 * Share text and link with getters only; nothing in this class sets either field.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    private String textContent;
    private String url;

    public String getTextContent() {
        return textContent;
    }

    public String getUrl() {
        return url;
    }
}
