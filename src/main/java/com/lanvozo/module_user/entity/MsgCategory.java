package com.lanvozo.module_user.entity;

/**
 * A message category with its unread count and its latest message. Id "0" is the service
 * notification category.
 */
public class MsgCategory {

    private String id;
    private String title;
    private String categoryName;
    private String icon;
    private String msgCount;
    private String sendTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIcon() {
        return icon;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public String getSendTime() {
        return sendTime;
    }
}
